/*
 * Looks up the four views of a WorkStateViewHolder's row layout by id and stores them in the
 * holder's fields: head icon, select button, name text and mark. A lookup fails at once if a view
 * is missing or has the wrong type. unbind clears all four fields again.
 */
package com.misalia.pgmath.teacher.workstate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;

public class WorkStateAdapter$WorkStateViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind, which lets a repeated unbind be detected.
   */
  private WorkStateAdapter.WorkStateViewHolder target;

  @UiThread
  public WorkStateAdapter$WorkStateViewHolder_ViewBinding(WorkStateAdapter.WorkStateViewHolder target,
      View source) {
    this.target = target;

    target.iv_head_icon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'iv_head_icon'", ImageView.class);
    target.ib_select_state = Utils.findRequiredViewAsType(source, R.id.ib_select_state, "field 'ib_select_state'", ImageButton.class);
    target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
    target.iv_mark = Utils.findRequiredViewAsType(source, R.id.iv_mark, "field 'iv_mark'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkStateAdapter.WorkStateViewHolder target = this.target;
    // Unbinding twice throws here, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head_icon = null;
    target.ib_select_state = null;
    target.tv_teacher_name = null;
    target.iv_mark = null;
  }
}
