/*
 * Wires the calendar item layout into NewCalendarViewHolder. The constructor looks up the date
 * text and the selection-state image in the inflated item and stores them in the holder's fields.
 * unbind nulls them again.
 */
package com.misalia.pgmath.teacher.selectdate;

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
    public NewCalendarAdapter$NewCalendarViewHolder_ViewBinding(NewCalendarAdapter.NewCalendarViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time if the layout lacks this id or holds another
        // view type.
        target.tv_calendar_date = Utils.findRequiredViewAsType(source, R.id.tv_calendar_date, "field 'tv_calendar_date'", TextView.class);
        target.iv_selectstate = Utils.findRequiredViewAsType(source, R.id.iv_selectstate, "field 'iv_selectstate'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewCalendarAdapter.NewCalendarViewHolder target = this.target;
        // Clearing target first means each binding unbinds only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_calendar_date = null;
        target.iv_selectstate = null;
    }
}
