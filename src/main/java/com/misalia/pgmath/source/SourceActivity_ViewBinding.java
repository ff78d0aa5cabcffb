/*
 * Looks up SourceActivity's recycler view in a view tree, stores it in the activity's field, and
 * clears that field again on unbind. One binding object serves one target and can be unbound only
 * once.
 */
package com.misalia.pgmath.source;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.misalia.pgmath.R;

/**
 * Binds the views and clicks that SourceActivity declares with ButterKnife annotations.
 */
public class SourceActivity_ViewBinding implements Unbinder {
  private SourceActivity target;

  @UiThread
  public SourceActivity_ViewBinding(SourceActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SourceActivity_ViewBinding(final SourceActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SourceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
