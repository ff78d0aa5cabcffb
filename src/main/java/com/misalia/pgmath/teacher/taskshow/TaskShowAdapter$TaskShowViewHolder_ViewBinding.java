/*
 * Binds the row holder's name text view and difficulty image view from its item view, and requires
 * both to exist with the expected types. unbind nulls the two fields and drops the target; calling
 * it again throws IllegalStateException, so each binding can be unbound only once.
 */
package com.misalia.pgmath.teacher.taskshow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;

public class TaskShowAdapter$TaskShowViewHolder_ViewBinding implements Unbinder {
  private TaskShowAdapter.TaskShowViewHolder target;

  @UiThread
  public TaskShowAdapter$TaskShowViewHolder_ViewBinding(TaskShowAdapter.TaskShowViewHolder target,
      View source) {
    this.target = target;

    target.tv_test_name = Utils.findRequiredViewAsType(source, R.id.tv_test_name, "field 'tv_test_name'", TextView.class);
    target.iv_difficulty = Utils.findRequiredViewAsType(source, R.id.iv_difficulty, "field 'iv_difficulty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskShowAdapter.TaskShowViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_test_name = null;
    target.iv_difficulty = null;
  }
}
