/*
 * Wires a PerInfoActivity to its inflated layout as a ButterKnife Unbinder. The constructor looks
 * up each required view in source and stores it in the activity's fields. It also routes clicks on
 * ll_sex and tv_logout to selectSex and toLoginOut through debouncing listeners. unbind undoes all
 * of this and may be called only once.
 */
package com.misalia.pgmath.perinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;
import com.misalia.pgmath.widgets.view.CircleImageView;

public class PerInfoActivity_ViewBinding implements Unbinder {
    private PerInfoActivity target;

    /**
     * Hold the two clickable views so unbind can detach their listeners.
     */
    private View view2131296577;
    private View view2131296707;

    @UiThread
    public PerInfoActivity_ViewBinding(final PerInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
        target.civ_header = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civ_header'", CircleImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
        target.tv_userid = Utils.findRequiredViewAsType(source, R.id.tv_userid, "field 'tv_userid'", TextView.class);
        target.tv_school = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tv_school'", TextView.class);
        target.tv_classname = Utils.findRequiredViewAsType(source, R.id.tv_classname, "field 'tv_classname'", TextView.class);
        target.tv_classno = Utils.findRequiredViewAsType(source, R.id.tv_classno, "field 'tv_classno'", TextView.class);
        target.tv_stage = Utils.findRequiredViewAsType(source, R.id.tv_stage, "field 'tv_stage'", TextView.class);
        target.tv_course = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tv_course'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_sex, "method 'selectSex'");
        view2131296577 = view;
        // The debouncing listener drops rapid repeat clicks, so one tap opens the sex dialog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectSex();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_logout, "method 'toLoginOut'");
        view2131296707 = view;
        // The clicked view is passed through because toLoginOut takes a View parameter.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toLoginOut(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PerInfoActivity target = this.target;
        // A second unbind throws, because target is cleared just below on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.civ_header = null;
        target.tv_name = null;
        target.tv_sex = null;
        target.tv_userid = null;
        target.tv_school = null;
        target.tv_classname = null;
        target.tv_classno = null;
        target.tv_stage = null;
        target.tv_course = null;

        // Removing the listeners stops the views from keeping the activity reachable after unbind.
        view2131296577.setOnClickListener(null);
        view2131296577 = null;
        view2131296707.setOnClickListener(null);
        view2131296707 = null;
    }
}
