/*
 * Binds StudentMainActivity's tab buttons, tab icons and labels, and guide image to its fields by
 * layout id, and clears those fields again on unbind. The constructor does all lookups at once
 * against the given source view, so every id must be present in the layout it inflated.
 */
package com.misalia.pgmath.student.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StudentMainActivity_ViewBinding implements Unbinder {
    private StudentMainActivity target;

    @UiThread
    public StudentMainActivity_ViewBinding(StudentMainActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the view is missing or has another
        // type. A layout without one of these ids therefore stops binding at that field.
        target.rl_home = Utils.findRequiredViewAsType(source, 2131296572, "field 'rl_home'",
                RelativeLayout.class);
        target.rl_course = Utils.findRequiredViewAsType(source, 2131296569, "field 'rl_course'",
                RelativeLayout.class);
        target.rl_me = Utils.findRequiredViewAsType(source, 2131296573, "field 'rl_me'",
                RelativeLayout.class);
        target.iv_home = Utils.findRequiredViewAsType(source, 2131296467, "field 'iv_home'",
                ImageView.class);
        target.tv_home = Utils.findRequiredViewAsType(source, 2131296698, "field 'tv_home'",
                TextView.class);
        target.iv_course = Utils.findRequiredViewAsType(source, 2131296455, "field 'iv_course'",
                ImageView.class);
        target.tv_course = Utils.findRequiredViewAsType(source, 2131296674, "field 'tv_course'",
                TextView.class);
        target.iv_me = Utils.findRequiredViewAsType(source, 2131296471, "field 'iv_me'",
                ImageView.class);
        target.tv_me = Utils.findRequiredViewAsType(source, 2131296710, "field 'tv_me'",
                TextView.class);
        target.iv_guide_student_home = Utils.findRequiredViewAsType(source,
                2131296462, "field 'iv_guide_student_home'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target before the fields makes a second unbind throw instead of running twice.
        // Nulling the fields then drops the activity's references to its view tree.
        StudentMainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rl_home = null;
        target.rl_course = null;
        target.rl_me = null;

        target.iv_home = null;
        target.tv_home = null;

        target.iv_course = null;
        target.tv_course = null;

        target.iv_me = null;
        target.tv_me = null;

        target.iv_guide_student_home = null;

    }
}
