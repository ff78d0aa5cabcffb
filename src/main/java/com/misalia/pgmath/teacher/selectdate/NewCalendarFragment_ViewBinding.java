/*
 * Wires the RecyclerView with id recyclerView into NewCalendarFragment.mRecyclerView. unbind
 * clears that field again. The field must be bound before the fragment sets up its grid.
 */
package com.misalia.pgmath.teacher.selectdate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;

public class NewCalendarFragment_ViewBinding implements Unbinder {
    private NewCalendarFragment target;

    @UiThread
    public NewCalendarFragment_ViewBinding(NewCalendarFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewCalendarFragment target = this.target;
        // Unbinding twice is refused, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
