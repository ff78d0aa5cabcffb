/*
 * Looks up ChangeActivity's toolbar, list and homework selector in the given view tree, stores
 * them on the activity, and routes taps on the selector to selectHomeWork; unbind reverses all of
 * it. The one-argument constructor uses the window's decor view as the tree, so it must run after
 * the content view is set. unbind may run once; a second call throws.
 */
package com.misalia.pgmath.teacher.change;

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

/**
 * Binds the views and clicks that ChangeActivity declares with ButterKnife annotations.
 */
public class ChangeActivity_ViewBinding implements Unbinder {
  private ChangeActivity target;

  /**
   * Kept so unbind can detach the click listener; it is the same view as tv_select_homework,
   * looked up a second time untyped.
   */
  private View view0;

  @UiThread
  public ChangeActivity_ViewBinding(ChangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeActivity_ViewBinding(final ChangeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_select_homework = Utils.findRequiredViewAsType(source, R.id.tv_select_homework, "field 'tv_select_homework'", TextView.class);
    view0 = Utils.findRequiredView(source, R.id.tv_select_homework, "method 'selectHomeWork'");
    // The debouncing listener collapses a quick double tap into one selectHomeWork call.
    view0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectHomeWork(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeActivity target = this.target;
    // Clearing target first makes a second unbind fail here rather than null the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRecyclerView = null;
    target.tv_select_homework = null;
    view0.setOnClickListener(null);
    view0 = null;
  }
}
