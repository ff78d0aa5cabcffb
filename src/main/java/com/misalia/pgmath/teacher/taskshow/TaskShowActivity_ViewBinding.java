/*
 * Looks up the toolbar and the recycler view in the given source view and assigns them to the
 * activity's fields; the lookup fails if either view is missing or has the wrong type. unbind
 * clears both fields and drops the target, and a second unbind throws IllegalStateException.
 */
package com.misalia.pgmath.teacher.taskshow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;

public class TaskShowActivity_ViewBinding implements Unbinder {
  private TaskShowActivity target;

  @UiThread
  public TaskShowActivity_ViewBinding(TaskShowActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRecyclerView = null;
  }
}
