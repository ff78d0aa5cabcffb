/*
 * Connects StudentTaskFragment's annotated fields and click handlers to views in its inflated
 * layout. The constructor looks up the list and empty-state views, failing if a required view is
 * missing. It wires the calendar and notice buttons to navigateToCalendar and navigateToNotice
 * through debouncing listeners. unbind clears these references and listeners and can run only
 * once.
 */
package com.misalia.pgmath.student.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;

public class StudentTaskFragment_ViewBinding implements Unbinder {
  private StudentTaskFragment target;

  /**
   * Kept so unbind can remove the calendar button's listener.
   */
  private View view2131296398;

  /**
   * Kept so unbind can remove the notice button's listener.
   */
  private View view2131296409;

  @UiThread
  public StudentTaskFragment_ViewBinding(final StudentTaskFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_calendar, "method 'navigateToCalendar'");
    view2131296398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateToCalendar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notice, "method 'navigateToNotice'");
    view2131296409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateToNotice(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentTaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running twice.
    this.target = null;

    target.mRecyclerView = null;
    target.ll_empty = null;

    view2131296398.setOnClickListener(null);
    view2131296398 = null;
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
  }
}
