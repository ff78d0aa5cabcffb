/*
 * Connects a catalog row's two TextViews to its view holder. The constructor finds catalog_title
 * and catalog_schedule in the row view and stores them in the holder's fields, and unbind sets
 * both to null. findRequiredViewAsType throws if either id is missing or points to a view of
 * another type.
 */
package com.misalia.pgmath.catalog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;

public class CataLogAdpater$CataLogViewHolder_ViewBinding implements Unbinder {
  private CataLogAdpater.CataLogViewHolder target;

  @UiThread
  public CataLogAdpater$CataLogViewHolder_ViewBinding(CataLogAdpater.CataLogViewHolder target,
      View source) {
    this.target = target;

    target.catalog_title = Utils.findRequiredViewAsType(source, R.id.catalog_title, "field 'catalog_title'", TextView.class);
    target.catalog_schedule = Utils.findRequiredViewAsType(source, R.id.catalog_schedule, "field 'catalog_schedule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CataLogAdpater.CataLogViewHolder target = this.target;
    // A second unbind throws instead of doing nothing, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.catalog_title = null;
    target.catalog_schedule = null;
  }
}
