/*
 * Connects NewGiveTaskActivity's annotated fields and click methods to views found in the given
 * source view, and undoes this on unbind. The constructor looks up each required id, casts it to
 * the field's type and installs debouncing click listeners that forward to onClickFilter and
 * onClickNoStar. It keeps those two views so unbind can remove their listeners. ButterKnife.bind
 * in the activity finds this class by its name, and unbind may run once; afterwards target is
 * null.
 */
package com.misalia.pgmath.teacher.newgivetask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;

public class NewGiveTaskActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the bindings as already released.
   */
  private NewGiveTaskActivity target;

  /**
   * The two views that carry click listeners are kept so unbind can detach them; the no-star view
   * has no field of its own in the activity.
   */
  private View viewIbFilter;

  private View viewNoStar;

  @UiThread
  public NewGiveTaskActivity_ViewBinding(final NewGiveTaskActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw an exception naming the field when the id is missing or the view has
    // another type, so layout mismatches fail at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_filter, "field 'ib_filter' and method 'onClickFilter'");
    target.ib_filter = Utils.castView(view, R.id.ib_filter, "field 'ib_filter'", ImageButton.class);
    viewIbFilter = view;
    // The debouncing listener drops clicks that arrive before the previous click has finished
    // dispatching, so rapid taps trigger the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFilter(p0);
      }
    });
    target.ll_filter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'll_filter'", LinearLayout.class);
    target.ll_category = Utils.findRequiredViewAsType(source, R.id.ll_category, "field 'll_category'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.ll_start = Utils.findRequiredViewAsType(source, R.id.ll_start, "field 'll_start'", LinearLayout.class);
    target.fl_science = Utils.findRequiredViewAsType(source, R.id.fl_science, "field 'fl_science'", FrameLayout.class);
    target.tv_science = Utils.findRequiredViewAsType(source, R.id.tv_science, "field 'tv_science'", TextView.class);
    target.iv_science = Utils.findRequiredViewAsType(source, R.id.iv_science, "field 'iv_science'", ImageView.class);
    target.fl_arts = Utils.findRequiredViewAsType(source, R.id.fl_arts, "field 'fl_arts'", FrameLayout.class);
    target.tv_arts = Utils.findRequiredViewAsType(source, R.id.tv_arts, "field 'tv_arts'", TextView.class);
    target.iv_arts = Utils.findRequiredViewAsType(source, R.id.iv_arts, "field 'iv_arts'", ImageView.class);
    view = Utils.findRequiredView(source, 2131296716, "method 'onClickNoStar'");
    viewNoStar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNoStar(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewGiveTaskActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ib_filter = null;
    target.ll_filter = null;
    target.ll_category = null;
    target.mRecyclerView = null;
    target.ll_start = null;
    target.fl_science = null;
    target.tv_science = null;
    target.iv_science = null;
    target.fl_arts = null;
    target.tv_arts = null;
    target.iv_arts = null;

    viewIbFilter.setOnClickListener(null);
    viewIbFilter = null;
    viewNoStar.setOnClickListener(null);
    viewNoStar = null;
  }
}
