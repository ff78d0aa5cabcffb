/*
 * Binds the check icon, homework icon and name text of a ChangeViewHolder from its item view, and
 * releases them again. The constructor looks up each view by id, requires it to exist with the
 * given class, and stores it in the holder's field. unbind sets those fields back to null.
 */
package com.misalia.pgmath.teacher.change;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChangeAdapter$ChangeViewHolder_ViewBinding implements Unbinder {
    private ChangeAdapter.ChangeViewHolder target;

    @UiThread
    public ChangeAdapter$ChangeViewHolder_ViewBinding(ChangeAdapter.ChangeViewHolder target, View source) {
        this.target = target;

        target.iv_check = Utils.findRequiredViewAsType(source, 2131296454, "field 'iv_check'", ImageView.class);
        target.iv_homework_icon = Utils.findRequiredViewAsType(source, 2131296468, "field 'iv_homework_icon'", ImageView.class);
        target.tv_homework_name = Utils.findRequiredViewAsType(source, 2131296699, "field 'tv_homework_name'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeAdapter.ChangeViewHolder target = this.target;
        // unbind works only once. A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_check = null;
        target.iv_homework_icon = null;
        target.tv_homework_name = null;
    }
}
