/*
 * Binds NewCalendarFragment's mRecyclerView field to the RecyclerView with that id in the
 * fragment's view, failing if it is absent. On unbind it sets the field back to null.
 */
package com.misalia.pgmath.teacher.newgeneral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;

public class NewCalendarFragment_ViewBinding implements Unbinder {
  private NewCalendarFragment target;

  @UiThread
  public NewCalendarFragment_ViewBinding(NewCalendarFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCalendarFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
