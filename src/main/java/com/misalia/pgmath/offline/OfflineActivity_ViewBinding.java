/*
 * Fills OfflineActivity's tab bar, title bar and pager from its layout and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view, so it must run
 * after setContentView. The two-argument constructor takes any root view that holds the three ids.
 */
package com.misalia.pgmath.offline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.misalia.pgmath.R;

/**
 * Binds the views and clicks that OfflineActivity declares with ButterKnife annotations.
 */
public class OfflineActivity_ViewBinding implements Unbinder {
  private OfflineActivity target;

  @UiThread
  public OfflineActivity_ViewBinding(OfflineActivity target) {
    // The whole window is used as the search root for the three views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineActivity_ViewBinding(final OfflineActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so a broken layout
    // fails here rather than later through a null field.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_main, "field 'tabLayout'", TabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineActivity target = this.target;
    // unbind works only once: the target is dropped first, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.toolbar = null;
    target.mViewPager = null;
  }
}
