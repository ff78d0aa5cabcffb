/*
 * Stores TeacherTaskFragment's toolbar and list on its fields and routes taps on two views to
 * navigateToGiveTask and navigateToNotice; unbind clears all of it. The list and the two click
 * views are looked up by integer ids given as values rather than R constants, and each must be
 * present in source or the constructor throws.
 */
package com.misalia.pgmath.teacher.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.misalia.pgmath.R;

/**
 * Binds the views and clicks that TeacherTaskFragment declares with ButterKnife annotations.
 */
public class TeacherTaskFragment_ViewBinding implements Unbinder {
  private TeacherTaskFragment target;

  /**
   * view0 and view1 keep the clicked views so unbind can remove their listeners.
   */
  private View view0;
  private View view1;

  @UiThread
  public TeacherTaskFragment_ViewBinding(final TeacherTaskFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131296518, "field 'mRecyclerView'", RecyclerView.class);
    // Looked up untyped because only its click is used.
    view0 = Utils.findRequiredView(source, 2131296432, "method 'navigateToGiveTask'");
    view0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateToGiveTask(p0);
      }
    });
    view1 = Utils.findRequiredView(source, 2131296409, "method 'navigateToNotice'");
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateToNotice(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherTaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRecyclerView = null;
    // Removing the listeners drops the anonymous classes' references to target.
    view0.setOnClickListener(null);
    view0 = null;
    view1.setOnClickListener(null);
    view1 = null;
  }
}
