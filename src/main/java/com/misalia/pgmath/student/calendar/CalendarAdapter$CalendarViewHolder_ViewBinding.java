/*
 * Fills a calendar cell holder's date and knowledge-name TextViews from the cell's view and nulls
 * them on unbind, so the holder keeps no views once it is unbound.
 */
package com.misalia.pgmath.student.calendar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;

/**
 * Binds the two TextViews of a calendar cell.
 */
public class CalendarAdapter$CalendarViewHolder_ViewBinding implements Unbinder {
  private CalendarAdapter.CalendarViewHolder target;

  @UiThread
  public CalendarAdapter$CalendarViewHolder_ViewBinding(CalendarAdapter.CalendarViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent under source, so the cell layout must
    // contain both ids.
    target.tv_calendar_date = Utils.findRequiredViewAsType(source, R.id.tv_calendar_date, "field 'tv_calendar_date'", TextView.class);
    target.tv_knowledge_name = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_name, "field 'tv_knowledge_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarAdapter.CalendarViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_calendar_date = null;
    target.tv_knowledge_name = null;
  }
}
