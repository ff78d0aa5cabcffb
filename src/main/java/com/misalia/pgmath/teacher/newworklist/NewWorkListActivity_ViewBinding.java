/*
 * Wires the activity's toolbar, month pager, month label and guide overlay to their views by id.
 * Clicks on one more view go to toAlldata through a debouncing listener. unbind clears all four
 * fields and removes that click listener. It throws if the bindings were already cleared.
 */
package com.misalia.pgmath.teacher.newworklist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;

public class NewWorkListActivity_ViewBinding implements Unbinder {
  private NewWorkListActivity target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View allDataView;

  @UiThread
  public NewWorkListActivity_ViewBinding(final NewWorkListActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, 2131296521, "field 'mViewPager'", ViewPager.class);
    target.tv_month = Utils.findRequiredViewAsType(source, 2131296711, "field 'tv_month'", TextView.class);
    target.iv_guide_teacher_worklist = Utils.findRequiredViewAsType(source, 2131296464, "field 'iv_guide_teacher_worklist'", ImageView.class);
    view = Utils.findRequiredView(source, 2131296657, "method 'toAlldata'");
    allDataView = view;
    // The debouncing listener keeps a burst of taps from calling toAlldata over and over.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAlldata(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewWorkListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mViewPager = null;
    target.tv_month = null;
    target.iv_guide_teacher_worklist = null;

    allDataView.setOnClickListener(null);
    allDataView = null;
  }
}
