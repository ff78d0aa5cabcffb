/*
 * Connects the name text, progress bar and size text of an active-download row to a
 * DownAdoater.DownViewHolder by view id, and sets them back to null on unbind.
 */
package com.misalia.pgmath.offline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;

public class DownAdoater$DownViewHolder_ViewBinding implements Unbinder {
  private DownAdoater.DownViewHolder target;

  @UiThread
  public DownAdoater$DownViewHolder_ViewBinding(DownAdoater.DownViewHolder target, View source) {
    this.target = target;

    target.tv_downname = Utils.findRequiredViewAsType(source, R.id.tv_downname, "field 'tv_downname'", TextView.class);
    // The pb_progress view must exist and be a ProgressBar, or the lookup fails while the binding
    // is being built.
    target.pb_progress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pb_progress'", ProgressBar.class);
    target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownAdoater.DownViewHolder target = this.target;
    // Unbinding twice throws, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_downname = null;
    target.pb_progress = null;
    target.tv_size = null;
  }
}
