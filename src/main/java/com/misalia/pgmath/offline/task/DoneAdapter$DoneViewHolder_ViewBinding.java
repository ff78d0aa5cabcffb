/*
 * Looks up the name, size and delete views of one finished download row inside the row's root and
 * stores them in the holder. unbind nulls them and forgets the holder, and may be called only
 * once.
 */
package com.misalia.pgmath.offline.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;

/**
 * Binds a finished-download row. All three views are required.
 */
public class DoneAdapter$DoneViewHolder_ViewBinding implements Unbinder {
  private DoneAdapter.DoneViewHolder target;

  @UiThread
  public DoneAdapter$DoneViewHolder_ViewBinding(DoneAdapter.DoneViewHolder target, View source) {
    this.target = target;

    // A row layout lacking any of these ids, or holding a different view type under one, makes
    // this throw when the holder is created.
    target.tv_downname = Utils.findRequiredViewAsType(source, R.id.tv_downname, "field 'tv_downname'", TextView.class);
    target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);
    target.ib_del = Utils.findRequiredViewAsType(source, R.id.ib_del, "field 'ib_del'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoneAdapter.DoneViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder is dropped before its fields are cleared, which is what makes a repeated unbind
    // fail at the check above.
    this.target = null;

    target.tv_downname = null;
    target.tv_size = null;
    target.ib_del = null;
  }
}
