/*
 * Binds the date and name text views of a calendar cell holder and releases them again, so the
 * holder stops pointing at them once the binding is undone.
 */
package com.misalia.pgmath.teacher.newworklist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;

public class CalendarAdapter$CalendarViewHolder_ViewBinding implements Unbinder {
  private CalendarAdapter.CalendarViewHolder target;

  @UiThread
  public CalendarAdapter$CalendarViewHolder_ViewBinding(CalendarAdapter.CalendarViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source view or the view is not a
    // TextView, so a layout mismatch shows up at bind time.
    target.tv_calendar_date = Utils.findRequiredViewAsType(source, R.id.tv_calendar_date, "field 'tv_calendar_date'", TextView.class);
    target.tv_knowledge_name = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_name, "field 'tv_knowledge_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarAdapter.CalendarViewHolder target = this.target;
    // Clearing target first makes a repeated unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_calendar_date = null;
    target.tv_knowledge_name = null;
  }
}
