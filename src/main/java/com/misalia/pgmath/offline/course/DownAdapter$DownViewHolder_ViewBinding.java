/*
 * Finds the name, progress bar, delete, continue, pause and size views in a DownViewHolder's row
 * by id, casting each to its field's type. unbind sets all of them back to null.
 */
package com.misalia.pgmath.offline.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DownAdapter$DownViewHolder_ViewBinding implements Unbinder {
  private DownAdapter.DownViewHolder target;

  @UiThread
  public DownAdapter$DownViewHolder_ViewBinding(DownAdapter.DownViewHolder target, View source) {
    this.target = target;

    target.tv_downname = Utils.findRequiredViewAsType(source, 2131296689, "field 'tv_downname'", TextView.class);
    target.pb_progress = Utils.findRequiredViewAsType(source, 2131296551, "field 'pb_progress'", ProgressBar.class);
    target.ib_del = Utils.findRequiredViewAsType(source, 2131296430, "field 'ib_del'", ImageButton.class);
    target.tv_continue = Utils.findRequiredViewAsType(source, 2131296673, "field 'tv_continue'", TextView.class);
    // This lookup searches only the row, so it finds the row's own pause view, even though the
    // fragment's pause button uses the same id.
    target.tv_pause = Utils.findRequiredViewAsType(source, 2131296723, "field 'tv_pause'", TextView.class);
    target.tv_size = Utils.findRequiredViewAsType(source, 2131296739, "field 'tv_size'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownAdapter.DownViewHolder target = this.target;
    // Throws if unbind has already run, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_downname = null;
    target.pb_progress = null;
    target.ib_del = null;
    target.tv_continue = null;
    target.tv_pause = null;
    target.tv_size = null;
  }
}
