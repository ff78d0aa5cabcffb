/*
 * Fills a paper row holder's six view fields from the row layout and clears all of them in unbind,
 * which may run only once.
 */
package com.misalia.pgmath.teacher.setproblem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;

public class SetProblemAdapter$SetProblemViewHolder_ViewBinding implements Unbinder {
  private SetProblemAdapter.SetProblemViewHolder target;

  @UiThread
  public SetProblemAdapter$SetProblemViewHolder_ViewBinding(SetProblemAdapter.SetProblemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the row layout lacks the id or holds a view of a different type, so all
    // six views must be present for a row to bind.
    target.ll_selected = Utils.findRequiredViewAsType(source, R.id.ll_selected, "field 'll_selected'", LinearLayout.class);
    target.ll_classname = Utils.findRequiredViewAsType(source, R.id.ll_classname, "field 'll_classname'", LinearLayout.class);
    target.fl_selectstate = Utils.findRequiredViewAsType(source, R.id.fl_selectstate, "field 'fl_selectstate'", FrameLayout.class);
    target.iv_selectstate = Utils.findRequiredViewAsType(source, R.id.iv_selectstate, "field 'iv_selectstate'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_difficulty = Utils.findRequiredViewAsType(source, R.id.iv_difficulty, "field 'iv_difficulty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetProblemAdapter.SetProblemViewHolder target = this.target;
    // Clearing target first makes a repeated unbind throw instead of quietly nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views once it is unbound.
    target.ll_selected = null;
    target.ll_classname = null;
    target.fl_selectstate = null;
    target.iv_selectstate = null;
    target.tv_name = null;
    target.iv_difficulty = null;
  }
}
