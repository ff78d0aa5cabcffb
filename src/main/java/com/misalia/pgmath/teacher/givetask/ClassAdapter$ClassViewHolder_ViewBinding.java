/*
 * Wires a ClassViewHolder's name label with Butterknife's binder pattern. The constructor finds
 * the required TextView in the source view and stores it in the holder; unbind clears the field
 * and the holder reference.
 */
package com.misalia.pgmath.teacher.givetask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;

public class ClassAdapter$ClassViewHolder_ViewBinding implements Unbinder {
    private ClassAdapter.ClassViewHolder holder;

    @UiThread
    public ClassAdapter$ClassViewHolder_ViewBinding(ClassAdapter.ClassViewHolder holder, View source) {
        this.holder = holder;
        // Throws if the layout lacks this id; the description string is used in that error
        // message.
        holder.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassAdapter.ClassViewHolder target = holder;
        // A second unbind throws, because the holder reference is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        holder = null;

        target.tv_class_name = null;
    }
}
