/*
 * Attaches and releases the views of a task list row for NewGeneralAdapter.NewGeneralViewHolder.
 * The constructor looks up five child views by id in the row and stores them in the holder's
 * fields, and unbind sets those fields back to null. Each binding may be unbound only once.
 */
package com.misalia.pgmath.teacher.newgeneral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;

public class NewGeneralAdapter$NewGeneralViewHolder_ViewBinding implements Unbinder {
    private NewGeneralAdapter.NewGeneralViewHolder target;

    @UiThread
    public NewGeneralAdapter$NewGeneralViewHolder_ViewBinding(NewGeneralAdapter.NewGeneralViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the row or the view is of another type; the
        // quoted text names the field in that message.
        target.iv_selectstate = Utils.findRequiredViewAsType(source, R.id.iv_selectstate, "field 'iv_selectstate'", ImageView.class);
        target.tv_task_date = Utils.findRequiredViewAsType(source, R.id.tv_task_date, "field 'tv_task_date'", TextView.class);
        target.tv_task_week = Utils.findRequiredViewAsType(source, R.id.tv_task_week, "field 'tv_task_week'", TextView.class);
        target.tv_task_name = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tv_task_name'", TextView.class);
        target.fl_arror_right = Utils.findRequiredViewAsType(source, R.id.fl_arror_right, "field 'fl_arror_right'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewGeneralAdapter.NewGeneralViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields makes any later unbind call fail the check above.
        this.target = null;

        target.iv_selectstate = null;
        target.tv_task_date = null;
        target.tv_task_week = null;
        target.tv_task_name = null;
        target.fl_arror_right = null;
    }
}
