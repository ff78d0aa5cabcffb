/*
 * Binds the name text and difficulty image fields of TaskTestAdpater.TestViewHolder to views in
 * the item's source view, and sets them back to null on unbind. Both lookups are required, so a
 * missing id or wrong view type fails when the holder is bound. unbind may run only once and
 * throws if repeated.
 */
package com.misalia.pgmath.teacher.newgivetask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;

public class TaskTestAdpater$TestViewHolder_ViewBinding implements Unbinder {
  private TaskTestAdpater.TestViewHolder holder;

  @UiThread
  public TaskTestAdpater$TestViewHolder_ViewBinding(TaskTestAdpater.TestViewHolder holder, View source) {
    this.holder = holder;

    holder.tv_test_name = Utils.findRequiredViewAsType(source, R.id.tv_test_name, "field 'tv_test_name'", TextView.class);
    holder.iv_difficulty = Utils.findRequiredViewAsType(source, R.id.iv_difficulty, "field 'iv_difficulty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskTestAdpater.TestViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.tv_test_name = null;
    holder.iv_difficulty = null;
  }
}
