/*
 * ButterKnife binding for VideoListActivity: it looks up the four view fields, wires the offline
 * button's click to toOffLine, and unbind clears them again.
 */
package com.misalia.pgmath.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;
import com.misalia.player.widget.VideoPlayerView;

public class VideoListActivity_ViewBinding implements Unbinder {
  private VideoListActivity target;

  private View tvToOffLineView;

  @UiThread
  public VideoListActivity_ViewBinding(VideoListActivity target) {
    // With no explicit root view, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoListActivity_ViewBinding(final VideoListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.catalog_name = Utils.findRequiredViewAsType(source, R.id.tv_catalog_name, "field 'catalog_name'", TextView.class);
    target.tv_downNum = Utils.findRequiredViewAsType(source, R.id.tv_downNum, "field 'tv_downNum'", TextView.class);
    target.mVideoPlayerView = Utils.findRequiredViewAsType(source, R.id.exo_play_context_id, "field 'mVideoPlayerView'", VideoPlayerView.class);
    view = Utils.findRequiredView(source, R.id.tv_toOffLine, "method 'toOffLine'");
    tvToOffLineView = view;
    // ButterKnife's debouncing listener ignores repeat clicks until the main thread has handled
    // the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOffLine(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListActivity target = this.target;
    // Clearing target first is what makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.catalog_name = null;
    target.tv_downNum = null;
    target.mVideoPlayerView = null;

    // Removing the listener drops its reference to the activity.
    tvToOffLineView.setOnClickListener(null);
    tvToOffLineView = null;
  }
}
