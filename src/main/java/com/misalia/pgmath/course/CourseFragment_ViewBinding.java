/*
 * Fills the fragment's two view fields from its root view and turns taps on tv_record into calls
 * to findRecord. unbind nulls those fields and removes the click listener, and it may be called
 * only once.
 */
package com.misalia.pgmath.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;

/**
 * Binds the horn count and the course list, and wires "continue learning" to findRecord.
 */
public class CourseFragment_ViewBinding implements Unbinder {
  private CourseFragment target;

  /**
   * Kept so that unbind can remove the listener it set.
   */
  private View findRecordView;

  @UiThread
  public CourseFragment_ViewBinding(final CourseFragment target, View source) {
    this.target = target;

    View view;
    target.tv_horn = Utils.findRequiredViewAsType(source, R.id.tv_horn, "field 'tv_horn'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_record, "method 'findRecord'");
    findRecordView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks that come in right after one
    // it has already handled, so one burst of taps calls findRecord once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.findRecord(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_horn = null;
    target.mRecyclerView = null;

    // Clearing the listener drops the view's reference to the anonymous listener and, through it,
    // to the fragment.
    findRecordView.setOnClickListener(null);
    findRecordView = null;
  }
}
