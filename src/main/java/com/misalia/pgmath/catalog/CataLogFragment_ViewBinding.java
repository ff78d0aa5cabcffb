/*
 * Sets CataLogFragment's course title, schedule text and list fields from the fragment's root view
 * and clears them on unbind. A lookup fails fast if the layout lacks one of the ids or holds a
 * view of another type.
 */
package com.misalia.pgmath.catalog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.misalia.pgmath.R;

/**
 * Binds the views and clicks that CataLogFragment declares with ButterKnife annotations.
 */
public class CataLogFragment_ViewBinding implements Unbinder {
  private CataLogFragment target;

  @UiThread
  public CataLogFragment_ViewBinding(final CataLogFragment target, View source) {
    this.target = target;

    target.tv_courseTitle = Utils.findRequiredViewAsType(source, R.id.tv_courseTitle, "field 'tv_courseTitle'", TextView.class);
    target.tv_schedule = Utils.findRequiredViewAsType(source, R.id.tv_schedule, "field 'tv_schedule'", TextView.class);
    // The RecyclerView is bound like the text views; adapters are set elsewhere.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CataLogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the old views be collected while the fragment object itself lives
    // on, such as when its view is destroyed and created again.
    target.tv_courseTitle = null;
    target.tv_schedule = null;
    target.mRecyclerView = null;
  }
}
