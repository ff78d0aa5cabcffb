/*
 * Fills the setup screen's view fields from its layout and routes the publish button to
 * publishTask. unbind nulls those fields and removes the click listener, and it may be called only
 * once.
 */
package com.misalia.pgmath.teacher.setproblem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;

public class SetProblemActivity_ViewBinding implements Unbinder {
  private SetProblemActivity target;

  private View viewPublishTask;

  @UiThread
  public SetProblemActivity_ViewBinding(final SetProblemActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the layout lacks the id or holds a view of
    // another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.mClassRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_class, "field 'mClassRecyclerView'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_paper, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_selectedNum = Utils.findRequiredViewAsType(source, R.id.tv_selectedNum, "field 'tv_selectedNum'", TextView.class);
    // The button is kept in viewPublishTask so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_publishTask, "method 'publishTask'");
    viewPublishTask = view;
    // DebouncingOnClickListener drops a click that follows another one too closely, so a quick
    // double tap calls publishTask once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.publishTask(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetProblemActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mClassRecyclerView = null;
    target.mRecyclerView = null;
    target.tv_selectedNum = null;

    viewPublishTask.setOnClickListener(null);
    viewPublishTask = null;
  }
}
