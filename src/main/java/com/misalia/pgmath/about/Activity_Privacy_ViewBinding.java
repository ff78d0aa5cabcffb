/*
 * Fills Activity_Privacy's toolbar field from the given root view and clears it again on unbind.
 * findRequiredViewAsType throws if no view has that id or the view is not a LinearLayout.
 */
package com.misalia.pgmath.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;

/**
 * Binds the page's toolbar.
 */
public class Activity_Privacy_ViewBinding implements Unbinder {
  private Activity_Privacy target;

  @UiThread
  public Activity_Privacy_ViewBinding(Activity_Privacy target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Privacy target = this.target;
    // target is nulled on the first unbind, so a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
