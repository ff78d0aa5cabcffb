/*
 * Binds a NewCalendarViewHolder's date TextView and its select-state ImageView to the views with
 * matching ids in the given item view. On unbind it sets both fields back to null.
 */
package com.misalia.pgmath.teacher.newgeneral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;

public class NewCalendarAdapter$NewCalendarViewHolder_ViewBinding implements Unbinder {
  private NewCalendarAdapter.NewCalendarViewHolder target;

  @UiThread
  public NewCalendarAdapter$NewCalendarViewHolder_ViewBinding(
      NewCalendarAdapter.NewCalendarViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or has the wrong view type.
    target.tv_calendar_date = Utils.findRequiredViewAsType(source, R.id.tv_calendar_date, "field 'tv_calendar_date'", TextView.class);
    target.iv_selectstate = Utils.findRequiredViewAsType(source, R.id.iv_selectstate, "field 'iv_selectstate'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCalendarAdapter.NewCalendarViewHolder target = this.target;
    // Unbinding twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_calendar_date = null;
    target.iv_selectstate = null;
  }
}
