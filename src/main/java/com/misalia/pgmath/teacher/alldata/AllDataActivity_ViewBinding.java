/*
 * Finds AllDataActivity's toolbar and question list under a source view (by default the window
 * decor view), stores them in the activity's fields, and clears them on unbind.
 */
package com.misalia.pgmath.teacher.alldata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.misalia.pgmath.R;

/**
 * Binds the views and clicks that AllDataActivity declares with ButterKnife annotations.
 */
public class AllDataActivity_ViewBinding implements Unbinder {
  private AllDataActivity target;

  @UiThread
  public AllDataActivity_ViewBinding(AllDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllDataActivity_ViewBinding(final AllDataActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    // The list is taken from recyclerView_alldata, so the layout must carry that id rather than a
    // plain recyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_alldata, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllDataActivity target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRecyclerView = null;
  }
}
