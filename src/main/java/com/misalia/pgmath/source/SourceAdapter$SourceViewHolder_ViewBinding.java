/*
 * Binds and releases the name TextView of a source row: the constructor finds the view by id in
 * the row and stores it in the holder, and unbind clears it.
 */
package com.misalia.pgmath.source;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;

public class SourceAdapter$SourceViewHolder_ViewBinding implements Unbinder {
  private SourceAdapter.SourceViewHolder holder;

  @UiThread
  public SourceAdapter$SourceViewHolder_ViewBinding(SourceAdapter.SourceViewHolder holder,
      View source) {
    this.holder = holder;

    holder.tv_sourceName = Utils.findRequiredViewAsType(source, R.id.tv_sourceName, "field 'tv_sourceName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SourceAdapter.SourceViewHolder holder = this.holder;
    if (holder == null) {
      // A second call to unbind lands here, because the first one set holder to null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tv_sourceName = null;
  }
}
