package com.misalia.pgmath.teacher.workstate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.misalia.pgmath.R;

/**
 * Binds the views and clicks that WorkStateActivity declares with ButterKnife annotations.
 */
public class WorkStateActivity_ViewBinding implements Unbinder {
  private WorkStateActivity target;

  private View view0;
  private View view1;

  @UiThread
  public WorkStateActivity_ViewBinding(WorkStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkStateActivity_ViewBinding(final WorkStateActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.tv_donerate = Utils.findRequiredViewAsType(source, R.id.tv_donerate, "field 'tv_donerate'", TextView.class);
    target.iv_guide_teacher_workstate = Utils.findRequiredViewAsType(source, R.id.iv_guide_teacher_workstate, "field 'iv_guide_teacher_workstate'", ImageView.class);
    view0 = Utils.findRequiredView(source, R.id.btn_look_detail, "method 'lookDetail'");
    view0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookDetail(p0);
      }
    });
    view1 = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkStateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.mViewPager = null;
    target.tv_donerate = null;
    target.iv_guide_teacher_workstate = null;
    view0.setOnClickListener(null);
    view0 = null;
    view1.setOnClickListener(null);
    view1 = null;
  }
}
