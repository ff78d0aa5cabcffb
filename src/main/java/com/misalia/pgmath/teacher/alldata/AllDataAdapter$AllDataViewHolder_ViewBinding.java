/*
 * Fills a question row holder's name and rate TextViews from the row's view and nulls them on
 * unbind. The row view is passed in, so there is one binding per holder.
 */
package com.misalia.pgmath.teacher.alldata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;

/**
 * Binds a question row's name and rate.
 */
public class AllDataAdapter$AllDataViewHolder_ViewBinding implements Unbinder {
  private AllDataAdapter.AllDataViewHolder target;

  @UiThread
  public AllDataAdapter$AllDataViewHolder_ViewBinding(AllDataAdapter.AllDataViewHolder target, View source) {
    this.target = target;

    target.tv_question_name = Utils.findRequiredViewAsType(source, R.id.tv_question_name, "field 'tv_question_name'", TextView.class);
    // Both lookups throw if their id is missing from the row, so teacher_alldata_item must contain
    // both ids.
    target.tv_rate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tv_rate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllDataAdapter.AllDataViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_question_name = null;
    target.tv_rate = null;
  }
}
