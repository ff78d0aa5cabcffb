/*
 * Binds the three TextView fields of a ChildTasksViewHolder to views found under a source view,
 * and clears them again on unbind. The constructor must run before the holder reads its fields.
 * unbind may run only once, because a second call finds target already null and throws.
 */
package com.misalia.pgmath.teacher.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;

public class StudyTasksAdapter$ChildTasksAdapter$ChildTasksViewHolder_ViewBinding implements Unbinder {
  private StudyTasksAdapter.ChildTasksAdapter.ChildTasksViewHolder target;

  @UiThread
  public StudyTasksAdapter$ChildTasksAdapter$ChildTasksViewHolder_ViewBinding(StudyTasksAdapter.ChildTasksAdapter.ChildTasksViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source lacks the id or the view found is not a TextView,
    // and the quoted field name goes into that error message.
    target.tv_task_date = Utils.findRequiredViewAsType(source, R.id.tv_task_date, "field 'tv_task_date'", TextView.class);
    target.tv_video_question_num = Utils.findRequiredViewAsType(source, R.id.tv_video_question_num, "field 'tv_video_question_num'", TextView.class);
    target.tv_submit_num = Utils.findRequiredViewAsType(source, R.id.tv_submit_num, "field 'tv_submit_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyTasksAdapter.ChildTasksAdapter.ChildTasksViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_task_date = null;
    target.tv_video_question_num = null;
    target.tv_submit_num = null;
  }
}
