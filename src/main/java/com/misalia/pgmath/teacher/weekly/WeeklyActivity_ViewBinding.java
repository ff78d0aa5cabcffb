/*
 * Finds WeeklyActivity's toolbar and report list in the view tree and stores them on its fields,
 * then routes taps on the send view to sendWeekly through a debouncing listener. unbind nulls the
 * fields and removes the listener, and may run only once. There is no decor-view constructor, so
 * the caller must supply the root view.
 */
package com.misalia.pgmath.teacher.weekly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;

/**
 * Binds the toolbar and the report list, and wires the send button to sendWeekly.
 */
public class WeeklyActivity_ViewBinding implements Unbinder {
  private WeeklyActivity target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View sendWeeklyView;

  @UiThread
  public WeeklyActivity_ViewBinding(final WeeklyActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_weekly, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_weekly, "method 'sendWeekly'");
    sendWeeklyView = view;
    // Debouncing keeps a double tap from saving and sharing the image twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendWeekly(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeeklyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRecyclerView = null;

    sendWeeklyView.setOnClickListener(null);
    sendWeeklyView = null;
  }
}
