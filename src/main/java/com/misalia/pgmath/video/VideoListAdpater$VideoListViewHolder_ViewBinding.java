/*
 * ButterKnife binding for one video row holder: it fills the holder's five view fields from the
 * row view and nulls them again on unbind.
 */
package com.misalia.pgmath.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;

public class VideoListAdpater$VideoListViewHolder_ViewBinding implements Unbinder {
  private VideoListAdpater.VideoListViewHolder target;

  @UiThread
  public VideoListAdpater$VideoListViewHolder_ViewBinding(VideoListAdpater.VideoListViewHolder target,
      View source) {
    this.target = target;

    // Lookups throw when a view id is absent or has another type; iv_downstate is looked up as a
    // TextView, matching its field.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    target.tv_schedule = Utils.findRequiredViewAsType(source, R.id.tv_schedule, "field 'tv_schedule'", TextView.class);
    target.iv_download = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'iv_download'", ImageView.class);
    target.iv_downstate = Utils.findRequiredViewAsType(source, R.id.iv_downstate, "field 'iv_downstate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListAdpater.VideoListViewHolder target = this.target;
    // Unbinding twice throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_duration = null;
    target.tv_schedule = null;
    target.iv_download = null;
    target.iv_downstate = null;
  }
}
