/*
 * Fills one video row's name and download state text views from the row view and nulls them on
 * unbind. Either view missing, or of another type, throws at bind time, and unbind works only
 * once.
 */
package com.misalia.pgmath.resource;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;

/**
 * Binds a unit video row: its name and its download state.
 */
public class ResourceAdapter$ResourceViewHolder_ViewBinding implements Unbinder {
  private ResourceAdapter.ResourceViewHolder target;

  @UiThread
  public ResourceAdapter$ResourceViewHolder_ViewBinding(ResourceAdapter.ResourceViewHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // This view also serves as the row's download button, because ResourceAdapter sets a click
    // listener on it.
    target.tv_downstate = Utils.findRequiredViewAsType(source, R.id.tv_downstate, "field 'tv_downstate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceAdapter.ResourceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_downstate = null;
  }
}
