/*
 * Binds SettingsActivity's annotated fields and click methods to views under a given root. The
 * constructor looks up each view and installs debouncing click listeners, and unbind reverses all
 * of it. The three clickable views are kept in fields so unbind can remove their listeners.
 */
package com.misalia.pgmath.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;

public class SettingsActivity_ViewBinding implements Unbinder {
    private SettingsActivity target;

    private View viewSwitch;

    private View viewOutLogin;

    private View viewCheckNew;

    @UiThread
    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        this.target = target;

        View view;
        // These required lookups throw an exception naming the field or method when the view is
        // missing or has the wrong type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ib_swtch, "field 'ib_swtch' and method 'toSwtch'");
        target.ib_swtch = Utils.castView(view, R.id.ib_swtch, "field 'ib_swtch'", ImageButton.class);
        viewSwitch = view;
        // DebouncingOnClickListener ignores a click that follows another one too closely, so a
        // fast double tap runs the method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSwtch(p0);
            }
        });
        target.tv_versionName = Utils.findRequiredViewAsType(source, R.id.tv_versionName, "field 'tv_versionName'",
                TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_out, "method 'outLogin'");
        viewOutLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.outLogin(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_check, "method 'toCheckNew'");
        viewCheckNew = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toCheckNew(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingsActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's view fields and the click listeners, so neither side keeps a
        // reference to the other after unbinding.
        target.toolbar = null;
        target.ib_swtch = null;
        target.tv_versionName = null;

        viewSwitch.setOnClickListener(null);
        viewSwitch = null;
        viewOutLogin.setOnClickListener(null);
        viewOutLogin = null;
        viewCheckNew.setOnClickListener(null);
        viewCheckNew = null;
    }
}
