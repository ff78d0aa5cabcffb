/*
 * Binds the activity's annotated fields to views found under the given root, and wires the
 * download button to taskDown through a debouncing click listener; unbind reverses both. Each
 * lookup is required, so a missing or wrongly typed view fails during construction rather than
 * later.
 */
package com.misalia.pgmath.teacher.videopreview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;
import com.misalia.player.widget.VideoPlayerView;

public class VideoPreViewActivity_ViewBinding implements Unbinder {
  private VideoPreViewActivity target;

  private View taskDownView;

  @UiThread
  public VideoPreViewActivity_ViewBinding(final VideoPreViewActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.tv_titleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tv_titleName'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_video_desc, "field 'tv_desc'", TextView.class);
    target.mVideoPlayerView = Utils.findRequiredViewAsType(source, R.id.video_player_view, "field 'mVideoPlayerView'", VideoPlayerView.class);
    view = Utils.findRequiredView(source, R.id.btn_task_download, "method 'taskDown'");
    taskDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.taskDown(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPreViewActivity target = this.target;
    // A second call to unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_titleName = null;
    target.tv_desc = null;
    target.mVideoPlayerView = null;

    // Clearing the listener drops the anonymous listener's reference to the activity.
    taskDownView.setOnClickListener(null);
    taskDownView = null;
  }
}
