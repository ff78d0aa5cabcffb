/*
 * Sets CataLogActivity's toolbar, dot row and pager fields from a root view and nulls them on
 * unbind. The one-argument constructor uses the window's decor view as that root.
 */
package com.misalia.pgmath.catalog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.misalia.pgmath.R;

/**
 * Binds the views and clicks that CataLogActivity declares with ButterKnife annotations.
 */
public class CataLogActivity_ViewBinding implements Unbinder {
  private CataLogActivity target;

  @UiThread
  public CataLogActivity_ViewBinding(CataLogActivity target) {
    // The decor view holds the content view only after setContentView, so binding must follow it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CataLogActivity_ViewBinding(final CataLogActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so the layout must
    // contain all three.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.ll_dot = Utils.findRequiredViewAsType(source, R.id.ll_dot, "field 'll_dot'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CataLogActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ll_dot = null;
    target.mViewPager = null;
  }
}
