/*
 * Connects a class row's holder to its name TextView when the holder is created, and releases that
 * reference in unbind, which may run only once.
 */
package com.misalia.pgmath.teacher.setproblem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;

public class ClassAdapter$ClassViewHolder_ViewBinding implements Unbinder {
  private ClassAdapter.ClassViewHolder target;

  @UiThread
  public ClassAdapter$ClassViewHolder_ViewBinding(ClassAdapter.ClassViewHolder target,
      View source) {
    this.target = target;

    // Finds tv_classname in the row view and casts it; the lookup fails if the layout lacks that
    // id.
    target.tv_classname = Utils.findRequiredViewAsType(source, R.id.tv_classname, "field 'tv_classname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassAdapter.ClassViewHolder target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_classname = null;
  }
}
