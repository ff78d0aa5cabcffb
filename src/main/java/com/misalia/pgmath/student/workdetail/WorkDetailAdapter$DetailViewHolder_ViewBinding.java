/*
 * Binds DetailViewHolder's tv_problem_index field to its TextView in the item view, and clears the
 * field in unbind. The constructor fails if the id is absent or is not a TextView. unbind throws
 * IllegalStateException if it is called a second time.
 */
package com.misalia.pgmath.student.workdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;

public class WorkDetailAdapter$DetailViewHolder_ViewBinding implements Unbinder {
  private WorkDetailAdapter.DetailViewHolder target;

  @UiThread
  public WorkDetailAdapter$DetailViewHolder_ViewBinding(WorkDetailAdapter.DetailViewHolder target, View source) {
    this.target = target;

    target.tv_problem_index = Utils.findRequiredViewAsType(source, R.id.tv_problem_index, "field 'tv_problem_index'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkDetailAdapter.DetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_problem_index = null;
  }
}
