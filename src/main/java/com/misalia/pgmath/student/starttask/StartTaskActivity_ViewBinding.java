/*
 * ButterKnife binding for StartTaskActivity. The constructor finds each required view by id, casts
 * it to the field's type and assigns it. It also wires debounced click listeners so that
 * fl_task_down calls taskDown and tv_start_exercise calls startExercise. unbind reverses this by
 * clearing the fields and removing both listeners.
 */
package com.misalia.pgmath.student.starttask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;
import com.misalia.player.widget.VideoPlayerView;

public class StartTaskActivity_ViewBinding implements Unbinder {
  private StartTaskActivity target;

  /**
   * The two clickable views are kept here so that unbind can remove their listeners.
   */
  private View taskDownView;

  private View startExerciseView;

  @UiThread
  public StartTaskActivity_ViewBinding(final StartTaskActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.tv_titleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_titleName'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.mVideoPlayerView = Utils.findRequiredViewAsType(source, R.id.mVideoPlayerView, "field 'mVideoPlayerView'", VideoPlayerView.class);
    target.iv_default = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'iv_default'", ImageView.class);
    // fl_task_down is both a bound field and a click target, so it is found once, then cast and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.fl_task_down, "field 'fl_task_down' and method 'taskDown'");
    target.fl_task_down = Utils.castView(view, R.id.fl_task_down, "field 'fl_task_down'", FrameLayout.class);
    taskDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.taskDown(p0);
      }
    });
    // tv_start_exercise has no field in the activity; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.tv_start_exercise, "method 'startExercise'");
    startExerciseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startExercise(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StartTaskActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_titleName = null;
    target.tv_desc = null;
    target.mVideoPlayerView = null;
    target.iv_default = null;
    target.fl_task_down = null;

    taskDownView.setOnClickListener(null);
    taskDownView = null;
    startExerciseView.setOnClickListener(null);
    startExerciseView = null;
  }
}
