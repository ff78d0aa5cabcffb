/*
 * Finds the student name, right-count and rate TextViews in one weekly report row and stores them
 * on WeeklyViewHolder, which fills them in bind; unbind sets them back to null. All three are
 * required, so a row layout missing one fails when the holder is created, not when data arrives.
 */
package com.misalia.pgmath.teacher.weekly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;

/**
 * Binds a student row's name, right answers and rate.
 */
public class WeeklyActivity$WeeklyAdapter$WeeklyViewHolder_ViewBinding implements Unbinder {
  private WeeklyActivity.WeeklyAdapter.WeeklyViewHolder target;

  @UiThread
  public WeeklyActivity$WeeklyAdapter$WeeklyViewHolder_ViewBinding(WeeklyActivity.WeeklyAdapter.WeeklyViewHolder target,
      View source) {
    this.target = target;

    target.tv_student_name = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tv_student_name'", TextView.class);
    target.tv_right_num = Utils.findRequiredViewAsType(source, R.id.tv_right_num, "field 'tv_right_num'", TextView.class);
    target.tv_rate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tv_rate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeeklyActivity.WeeklyAdapter.WeeklyViewHolder target = this.target;
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_student_name = null;
    target.tv_right_num = null;
    target.tv_rate = null;
  }
}
