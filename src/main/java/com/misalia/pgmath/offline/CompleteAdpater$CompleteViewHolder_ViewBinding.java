/*
 * Connects the three text views of a completed-catalog row to a CompleteAdpater.CompleteViewHolder
 * by looking each one up by id in the row view, and sets those fields back to null on unbind.
 */
package com.misalia.pgmath.offline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;

public class CompleteAdpater$CompleteViewHolder_ViewBinding implements Unbinder {
  private CompleteAdpater.CompleteViewHolder target;

  @UiThread
  public CompleteAdpater$CompleteViewHolder_ViewBinding(CompleteAdpater.CompleteViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing or the view is not a TextView, so
    // the row layout must contain all three ids.
    target.tv_catalogname = Utils.findRequiredViewAsType(source, R.id.tv_catalogname, "field 'tv_catalogname'", TextView.class);
    target.tv_catalogTotaSize = Utils.findRequiredViewAsType(source, R.id.tv_catalogTotaSize, "field 'tv_catalogTotaSize'", TextView.class);
    target.tv_videonum = Utils.findRequiredViewAsType(source, R.id.tv_videonum, "field 'tv_videonum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteAdpater.CompleteViewHolder target = this.target;
    // The target is cleared on the first unbind, so a second call ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_catalogname = null;
    target.tv_catalogTotaSize = null;
    target.tv_videonum = null;
  }
}
