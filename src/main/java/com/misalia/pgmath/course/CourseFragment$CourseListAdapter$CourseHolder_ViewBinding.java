/*
 * Looks up a course row's title and seen-count TextViews in the row view and stores them on the
 * holder, then nulls them again when unbind is called. A binding serves one holder and may be
 * unbound once only.
 */
package com.misalia.pgmath.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;

/**
 * Binds a course row's title and seen count.
 */
public class CourseFragment$CourseListAdapter$CourseHolder_ViewBinding implements Unbinder {
  private CourseFragment.CourseListAdapter.CourseHolder target;

  @UiThread
  public CourseFragment$CourseListAdapter$CourseHolder_ViewBinding(CourseFragment.CourseListAdapter.CourseHolder target,
      View source) {
    this.target = target;

    // Throws when the row layout has no view with this id or the view is not a TextView, and the
    // field name appears in the error.
    target.tv_course_title = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tv_course_title'", TextView.class);
    target.tv_course_seen = Utils.findRequiredViewAsType(source, R.id.tv_course_seen, "field 'tv_course_seen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseFragment.CourseListAdapter.CourseHolder target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_course_title = null;
    target.tv_course_seen = null;
  }
}
