/*
 * Connects NewGeneralActivity's view fields and its publish button to the layout. The constructor
 * looks up each required view by id and type, then routes clicks on tv_publish to toPublish
 * through a debouncing listener. unbind sets the fields to null and removes that click listener.
 */
package com.misalia.pgmath.teacher.newgeneral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;

public class NewGeneralActivity_ViewBinding implements Unbinder {
  private NewGeneralActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View toPublishView;

  @UiThread
  public NewGeneralActivity_ViewBinding(final NewGeneralActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or has another view type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mClassRecyclerView = Utils.findRequiredViewAsType(source, R.id.mClassRecyclerView, "field 'mClassRecyclerView'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
    target.tv_selectedNum = Utils.findRequiredViewAsType(source, R.id.tv_selectedNum, "field 'tv_selectedNum'", TextView.class);
    // Only the view's presence is checked, because it is used just for its click listener and not
    // stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_publish, "method 'toPublish'");
    toPublishView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap does
    // not open two confirm dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toPublish(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewGeneralActivity target = this.target;
    // Unbinding a second time throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mViewPager = null;
    target.mClassRecyclerView = null;
    target.mRecyclerView = null;
    target.tv_month = null;
    target.tv_selectedNum = null;

    // Removing the listener lets go of the activity that the anonymous listener holds through
    // target.
    toPublishView.setOnClickListener(null);
    toPublishView = null;
  }
}
