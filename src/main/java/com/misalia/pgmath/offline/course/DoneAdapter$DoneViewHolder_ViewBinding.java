/*
 * Finds the name, total size, video count and delete views in a DoneViewHolder's row by id and
 * stores them in the holder's fields. unbind sets those fields back to null.
 */
package com.misalia.pgmath.offline.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DoneAdapter$DoneViewHolder_ViewBinding implements Unbinder {
  private DoneAdapter.DoneViewHolder target;

  @UiThread
  public DoneAdapter$DoneViewHolder_ViewBinding(DoneAdapter.DoneViewHolder target, View source) {
    this.target = target;

    target.tv_catalogname = Utils.findRequiredViewAsType(source, 2131296667, "field 'tv_catalogname'", TextView.class);
    target.tv_catalogTotaSize = Utils.findRequiredViewAsType(source, 2131296663, "field 'tv_catalogTotaSize'", TextView.class);
    target.tv_videonum = Utils.findRequiredViewAsType(source, 2131296762, "field 'tv_videonum'", TextView.class);
    // ib_del gets its click listener later, in DoneViewHolder.bind.
    target.ib_del = Utils.findRequiredViewAsType(source, 2131296430, "field 'ib_del'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoneAdapter.DoneViewHolder target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_catalogname = null;
    target.tv_catalogTotaSize = null;
    target.tv_videonum = null;
    target.ib_del = null;
  }
}
