/*
 * Binds WorkListActivity's annotated fields and click handlers to views in its layout, and undoes
 * this in unbind. The lookups use the required-view helpers, so a missing id or a wrong view type
 * fails at bind time with a message naming the field or method. The clickable views are kept in
 * fields so unbind can remove their listeners.
 */
package com.misalia.pgmath.teacher.worklist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;

public class WorkListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target means the bindings are already gone.
   */
  private WorkListActivity target;

  /**
   * Kept, like the two below, only so unbind can remove its click listener.
   */
  private View monthLastView;

  private View monthNextView;

  private View allDataView;

  @UiThread
  public WorkListActivity_ViewBinding(final WorkListActivity target, View source) {
    this.target = target;

    View view;
    // Runs during ButterKnife.bind, which the activity calls right after setContentView, so the
    // fields are set before the rest of onCreate.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    // Looked up once and used both as the field and as the click source; the description names
    // both for error messages.
    view = Utils.findRequiredView(source, R.id.fl_month_last, "field 'fl_month_last' and method 'toMonthLast'");
    target.fl_month_last = Utils.castView(view, R.id.fl_month_last, "field 'fl_month_last'", FrameLayout.class);
    monthLastView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before passing the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toMonthLast(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_month_next, "field 'fl_month_next' and method 'toMonthNext'");
    target.fl_month_next = Utils.castView(view, R.id.fl_month_next, "field 'fl_month_next'", FrameLayout.class);
    monthNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toMonthNext(v);
      }
    });
    target.iv_guide_teacher_worklist = Utils.findRequiredViewAsType(source, R.id.iv_guide_teacher_worklist, "field 'iv_guide_teacher_worklist'", ImageView.class);
    // This id has only a click handler; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_all_data_analyse, "method 'toAlldata'");
    allDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toAlldata(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkListActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_month = null;
    target.mViewPager = null;
    target.fl_month_last = null;
    target.fl_month_next = null;
    target.iv_guide_teacher_worklist = null;

    // Removes the listeners so the views no longer hold handlers that reference the activity.
    monthLastView.setOnClickListener(null);
    monthLastView = null;
    monthNextView.setOnClickListener(null);
    monthNextView = null;
    allDataView.setOnClickListener(null);
    allDataView = null;
  }
}
