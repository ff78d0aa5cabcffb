/*
 * Finds the single number TextView of a question cell and stores it on QuestionViewHolder, where
 * bind writes the question's number and status background; unbind clears the field and throws if
 * called a second time. The view is required, so a cell layout without it fails when the holder is
 * created.
 */
package com.misalia.pgmath.teacher.workdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;

/**
 * Binds a question cell's number.
 */
public class WorkDetailActivity$QuestionAdapter$QuestionViewHolder_ViewBinding implements Unbinder {
  private WorkDetailActivity.QuestionAdapter.QuestionViewHolder target;

  @UiThread
  public WorkDetailActivity$QuestionAdapter$QuestionViewHolder_ViewBinding(WorkDetailActivity.QuestionAdapter.QuestionViewHolder target,
      View source) {
    this.target = target;

    target.tv_problem_index = Utils.findRequiredViewAsType(source, R.id.tv_problem_index, "field 'tv_problem_index'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkDetailActivity.QuestionAdapter.QuestionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_problem_index = null;
  }
}
