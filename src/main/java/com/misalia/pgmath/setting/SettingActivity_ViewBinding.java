/*
 * Connects SettingActivity's fields and click handlers to the views in its layout. The constructor
 * looks up each id, casts it to the field's type, stores it on the activity, and attaches click
 * listeners to the switch, logout and check rows; unbind reverses all of this. The three clickable
 * views are also kept here so their listeners can be removed later.
 */
package com.misalia.pgmath.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View swtchView;
  private View outLoginView;
  private View checknewView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Binding to the activity uses its window's decor view as the root, so setContentView must
    // already have run, as it does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing from the layout, so every bound id must exist in
    // activity_setting.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ib_swtch, "field 'ib_swtch' and method 'toSwtch'");
    target.ib_swtch = Utils.castView(view, R.id.ib_swtch, "field 'ib_swtch'", ImageButton.class);
    swtchView = view;
    // Clicks pass through a debouncing listener, so quick repeated taps are collapsed before they
    // reach toSwtch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSwtch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_outLogin, "field 'rl_outLogin' and method 'outLogin'");
    target.rl_outLogin = Utils.castView(view, R.id.rl_outLogin, "field 'rl_outLogin'", RelativeLayout.class);
    outLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.outLogin(p0);
      }
    });
    // Clicks on the rl_checknew row go to toAllClear, which starts the version check.
    view = Utils.findRequiredView(source, R.id.rl_checknew, "field 'rl_checknew' and method 'toAllClear'");
    target.rl_checknew = Utils.castView(view, R.id.rl_checknew, "field 'rl_checknew'", RelativeLayout.class);
    checknewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAllClear(p0);
      }
    });
    target.tv_versionName = Utils.findRequiredViewAsType(source, R.id.tv_versionName, "field 'tv_versionName'", TextView.class);
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // target is cleared first, so a second unbind fails fast; the activity fields are then nulled
    // so they no longer hold views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ib_swtch = null;
    target.rl_outLogin = null;
    target.rl_checknew = null;
    target.tv_versionName = null;
    target.tv_login = null;

    // Each kept view loses its listener, so it no longer references the activity through these
    // anonymous listeners.
    swtchView.setOnClickListener(null);
    swtchView = null;
    outLoginView.setOnClickListener(null);
    outLoginView = null;
    checknewView.setOnClickListener(null);
    checknewView = null;
  }
}
