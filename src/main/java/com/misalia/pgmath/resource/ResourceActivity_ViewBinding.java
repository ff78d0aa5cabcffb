/*
 * Fills ResourceActivity's title bar, catalog name text, player view and video list from its
 * layout and clears them on unbind. The one-argument constructor searches the window's decor view,
 * so the content view must already be set. Each lookup throws if an id is missing or the view has
 * another type, and unbind can run only once.
 */
package com.misalia.pgmath.resource;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;
import com.misalia.player.widget.VideoPlayerView;

/**
 * Binds the unit video screen's title bar, catalog name, player and video list.
 */
public class ResourceActivity_ViewBinding implements Unbinder {
  private ResourceActivity target;

  @UiThread
  public ResourceActivity_ViewBinding(ResourceActivity target) {
    // Uses the whole window as the root in which the four ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResourceActivity_ViewBinding(ResourceActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.tv_catalog_name = Utils.findRequiredViewAsType(source, R.id.tv_catalog_name, "field 'tv_catalog_name'", TextView.class);
    // The player view is matched by id and checked against the VideoPlayerView type like the
    // standard views.
    target.mVideoPlayerView = Utils.findRequiredViewAsType(source, R.id.mVideoPlayerView, "field 'mVideoPlayerView'", VideoPlayerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceActivity target = this.target;
    // A second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_catalog_name = null;
    target.mVideoPlayerView = null;
    target.mRecyclerView = null;
  }
}
