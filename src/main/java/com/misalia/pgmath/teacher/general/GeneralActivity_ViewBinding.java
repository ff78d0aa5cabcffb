/*
 * Connects GeneralActivity's annotated fields and click handlers to the inflated layout, and
 * undoes that on unbind. The constructor looks up each view by id, stores it in the activity's
 * field, and attaches click listeners that call toMonthLast, toMonthNext and toPublish. The three
 * clickable views are also kept here so that unbind can clear their listeners. unbind sets the
 * activity's view fields to null, removes the listeners, and may run only once.
 */
package com.misalia.pgmath.teacher.general;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;

public class GeneralActivity_ViewBinding implements Unbinder {
  private GeneralActivity target;

  private View monthLastView;

  private View monthNextView;

  private View publishView;

  @UiThread
  public GeneralActivity_ViewBinding(final GeneralActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view is not of
    // the given class. The description string is used in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.fl_month_last, "field 'fl_month_last' and method 'toMonthLast'");
    target.fl_month_last = Utils.castView(view, R.id.fl_month_last, "field 'fl_month_last'", FrameLayout.class);
    monthLastView = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until the main thread has
    // handled the current one. The flag it uses is shared by all such listeners, so a quick double
    // tap leads to one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMonthLast(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_month_next, "field 'fl_month_next' and method 'toMonthNext'");
    target.fl_month_next = Utils.castView(view, R.id.fl_month_next, "field 'fl_month_next'", FrameLayout.class);
    monthNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMonthNext(p0);
      }
    });
    // The publish view has no field in the activity. It is kept here only so that its listener can
    // be removed.
    view = Utils.findRequiredView(source, R.id.tv_publish, "method 'toPublish'");
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPublish(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GeneralActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_month = null;
    target.mViewPager = null;
    target.fl_month_last = null;
    target.fl_month_next = null;

    monthLastView.setOnClickListener(null);
    monthLastView = null;
    monthNextView.setOnClickListener(null);
    monthNextView = null;
    publishView.setOnClickListener(null);
    publishView = null;
  }
}
