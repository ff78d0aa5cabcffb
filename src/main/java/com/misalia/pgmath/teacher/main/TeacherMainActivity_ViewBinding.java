/*
 * Connects a TeacherMainActivity's annotated view fields to views found under a source view, and
 * later clears them. The constructor looks up each ID and assigns the result to the matching
 * field. unbind nulls every field so the activity no longer holds its views.
 */
package com.misalia.pgmath.teacher.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TeacherMainActivity_ViewBinding implements Unbinder {
  private TeacherMainActivity target;

  @UiThread
  public TeacherMainActivity_ViewBinding(TeacherMainActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the ID is absent or the view has another type, so a layout
    // missing one of these ten views breaks here rather than at first use. These IDs must stay
    // equal to those in the activity's @BindView annotations.
    target.rl_home = Utils.findRequiredViewAsType(source, 2131296572, "field 'rl_home'", RelativeLayout.class);
    target.rl_course = Utils.findRequiredViewAsType(source, 2131296569, "field 'rl_course'", RelativeLayout.class);
    target.rl_me = Utils.findRequiredViewAsType(source, 2131296573, "field 'rl_me'", RelativeLayout.class);
    target.iv_home = Utils.findRequiredViewAsType(source, 2131296467, "field 'iv_home'", ImageView.class);
    target.tv_home = Utils.findRequiredViewAsType(source, 2131296698, "field 'tv_home'", TextView.class);
    target.iv_course = Utils.findRequiredViewAsType(source, 2131296455, "field 'iv_course'", ImageView.class);
    target.tv_course = Utils.findRequiredViewAsType(source, 2131296674, "field 'tv_course'", TextView.class);
    target.iv_me = Utils.findRequiredViewAsType(source, 2131296471, "field 'iv_me'", ImageView.class);
    target.tv_me = Utils.findRequiredViewAsType(source, 2131296710, "field 'tv_me'", TextView.class);
    target.iv_guide_teacher_home = Utils.findRequiredViewAsType(source, 2131296463, "field 'iv_guide_teacher_home'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherMainActivity target = this.target;
    // A second unbind call throws, because the first call clears the target before nulling the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.iv_guide_teacher_home = null;
  }
}
