/*
 * Binds PreViewHolder's single tv_problem_index field to the view with that id inside the item
 * view, and clears it on unbind; a second unbind throws IllegalStateException.
 */
package com.misalia.pgmath.student.preview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;

public class PreViewAdapter$PreViewHolder_ViewBinding implements Unbinder {
  private PreViewAdapter.PreViewHolder target;

  @UiThread
  public PreViewAdapter$PreViewHolder_ViewBinding(PreViewAdapter.PreViewHolder target, View source) {
    this.target = target;

    target.tv_problem_index = Utils.findRequiredViewAsType(source, R.id.tv_problem_index, "field 'tv_problem_index'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreViewAdapter.PreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_problem_index = null;
  }
}
