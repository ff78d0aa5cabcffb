/*
 * Finds NoticeActivity's toolbar, list and empty-state frame under a source view (by default the
 * window decor view), stores them in the activity's fields, and clears them again on unbind.
 */
package com.misalia.pgmath.student.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.misalia.pgmath.R;

/**
 * Binds the views and clicks that NoticeActivity declares with ButterKnife annotations.
 */
public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeActivity_ViewBinding(final NoticeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    // The list and the empty frame are looked up by numeric ids rather than R.id constants, so
    // these ids must stay in step with the layout's resources.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131296518, "field 'mRecyclerView'", RecyclerView.class);
    target.fl_empty = Utils.findRequiredViewAsType(source, 2131296401, "field 'fl_empty'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeActivity target = this.target;
    // Throws if unbind runs a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRecyclerView = null;
    target.fl_empty = null;
  }
}
