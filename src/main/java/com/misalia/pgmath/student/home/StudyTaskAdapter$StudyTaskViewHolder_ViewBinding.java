/*
 * Fills the task row holder's image and text fields from the row layout when it is constructed,
 * failing if any required view is missing. unbind nulls all five references and clears its target,
 * so a second call throws IllegalStateException.
 */
package com.misalia.pgmath.student.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;

public class StudyTaskAdapter$StudyTaskViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear the holder's fields; set to null once that is done.
   */
  private StudyTaskAdapter.StudyTaskViewHolder target;

  @UiThread
  public StudyTaskAdapter$StudyTaskViewHolder_ViewBinding(StudyTaskAdapter.StudyTaskViewHolder target,
      View source) {
    this.target = target;

    target.iv_task_state = Utils.findRequiredViewAsType(source, R.id.iv_task_state, "field 'iv_task_state'", ImageView.class);
    target.tv_task_date = Utils.findRequiredViewAsType(source, R.id.tv_task_date, "field 'tv_task_date'", TextView.class);
    target.tv_task_videonum = Utils.findRequiredViewAsType(source, R.id.tv_task_videonum, "field 'tv_task_videonum'", TextView.class);
    target.tv_task_questionnum = Utils.findRequiredViewAsType(source, R.id.tv_task_questionnum, "field 'tv_task_questionnum'", TextView.class);
    target.iv_isreturn = Utils.findRequiredViewAsType(source, R.id.iv_isreturn, "field 'iv_isreturn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyTaskAdapter.StudyTaskViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the null check above catches a repeated unbind.
    this.target = null;

    target.iv_task_state = null;
    target.tv_task_date = null;
    target.tv_task_videonum = null;
    target.tv_task_questionnum = null;
    target.iv_isreturn = null;
  }
}
