/*
 * Connects the offline screen's toolbar, disk-info text, and the layouts and lists for downloading
 * and completed items to an OffLineActivity. It also routes taps on the delete-all view to
 * delCompleteList. The one-argument constructor searches the activity's whole window. unbind sets
 * every field back to null and removes the click listener, and it can run only once.
 */
package com.misalia.pgmath.offline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;

public class OffLineActivity_ViewBinding implements Unbinder {
  private OffLineActivity target;

  /**
   * Holds the delete-all view so that unbind can remove its click listener.
   */
  private View view2131755208;

  @UiThread
  public OffLineActivity_ViewBinding(OffLineActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OffLineActivity_ViewBinding(final OffLineActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_diskInfo = Utils.findRequiredViewAsType(source, R.id.tv_diskInfo, "field 'tv_diskInfo'", TextView.class);
    target.ll_downLayout = Utils.findRequiredViewAsType(source, R.id.ll_downLayout, "field 'll_downLayout'", LinearLayout.class);
    target.mDownRecyclerView = Utils.findRequiredViewAsType(source, R.id.mDownRecyclerView, "field 'mDownRecyclerView'", RecyclerView.class);
    target.ll_completeLayout = Utils.findRequiredViewAsType(source, R.id.ll_completeLayout, "field 'll_completeLayout'", LinearLayout.class);
    target.mCompleteRecyclerView = Utils.findRequiredViewAsType(source, R.id.mCompleteRecyclerView, "field 'mCompleteRecyclerView'", RecyclerView.class);
    view2131755208 = Utils.findRequiredView(source, R.id.tv_delComplete, "method 'delCompleteList'");
    // DebouncingOnClickListener ignores more clicks until the current one is handled, so a fast
    // double tap calls delCompleteList once.
    view2131755208.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delCompleteList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OffLineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_diskInfo = null;
    target.ll_downLayout = null;
    target.mDownRecyclerView = null;
    target.ll_completeLayout = null;
    target.mCompleteRecyclerView = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the activity.
    view2131755208.setOnClickListener(null);
    view2131755208 = null;
  }
}
