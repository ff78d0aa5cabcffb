/*
 * Connects FinishFragment's annotated fields to views found by id in the inflated layout, and
 * wires two click handlers; unbind undoes both. Every lookup is required, so a layout missing any
 * of the twelve ids fails at bind time rather than leaving a field null. The two clickable views
 * get debouncing listeners that call encourageOragain and toFilter. Those views are kept in fields
 * only so that unbind can detach their listeners.
 */
package com.misalia.pgmath.teacher.workstate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;

public class FinishFragment_ViewBinding implements Unbinder {
  private FinishFragment target;

  /**
   * Kept so unbind can remove the listener even after the fragment's field has been nulled.
   */
  private View viewEncourageOragain;

  private View viewFilter;

  @UiThread
  public FinishFragment_ViewBinding(final FinishFragment target, View source) {
    this.target = target;

    View view;
    target.normalFinishList = Utils.findRequiredViewAsType(source, 2131296541, "field 'normalFinishList'", RecyclerView.class);
    target.abnormalFinishList = Utils.findRequiredViewAsType(source, 2131296263, "field 'abnormalFinishList'", RecyclerView.class);
    target.rv_eightyList = Utils.findRequiredViewAsType(source, R.id.rv_eightyList, "field 'rv_eightyList'", RecyclerView.class);
    target.rv_fiftyList = Utils.findRequiredViewAsType(source, R.id.rv_fiftyList, "field 'rv_fiftyList'", RecyclerView.class);
    target.rv_belowList = Utils.findRequiredViewAsType(source, R.id.rv_belowList, "field 'rv_belowList'", RecyclerView.class);
    target.ll_allFinish = Utils.findRequiredViewAsType(source, R.id.ll_allFinish, "field 'll_allFinish'", LinearLayout.class);
    target.ll_abnormalFinish = Utils.findRequiredViewAsType(source, R.id.ll_abnormalFinish, "field 'll_abnormalFinish'", LinearLayout.class);
    target.ll_normalFinish = Utils.findRequiredViewAsType(source, R.id.ll_normalFinish, "field 'll_normalFinish'", LinearLayout.class);
    // The lookup and the cast are separate steps because this view serves as both a field and a
    // click source. The description text names both in any error.
    view = Utils.findRequiredView(source, R.id.tv_encourageOragain, "field 'tv_encourageOragain' and method 'encourageOragain'");
    target.tv_encourageOragain = Utils.castView(view, R.id.tv_encourageOragain, "field 'tv_encourageOragain'", TextView.class);
    viewEncourageOragain = view;
    // The debouncing listener ignores rapid repeat taps, so one tap cannot open several filter
    // dialogs or send the same list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.encourageOragain(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tv_filter' and method 'toFilter'");
    target.tv_filter = Utils.castView(view, R.id.tv_filter, "field 'tv_filter'", TextView.class);
    viewFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toFilter(v);
      }
    });
    // The edit frames are only assigned here. The fragment sets their click listener itself.
    target.fl_edit = Utils.findRequiredViewAsType(source, R.id.fl_edit, "field 'fl_edit'", FrameLayout.class);
    target.fl_edit1 = Utils.findRequiredViewAsType(source, R.id.fl_edit1, "field 'fl_edit1'", FrameLayout.class);
  }

  /**
   * Nulling target first makes a second call throw. Removing the listeners stops later clicks from
   * reaching a fragment whose fields are now null.
   */
  @Override
  @CallSuper
  public void unbind() {
    FinishFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.normalFinishList = null;
    target.abnormalFinishList = null;
    target.rv_eightyList = null;
    target.rv_fiftyList = null;
    target.rv_belowList = null;
    target.ll_allFinish = null;
    target.ll_abnormalFinish = null;
    target.ll_normalFinish = null;
    target.tv_encourageOragain = null;
    target.tv_filter = null;
    target.fl_edit = null;
    target.fl_edit1 = null;

    viewEncourageOragain.setOnClickListener(null);
    viewEncourageOragain = null;
    viewFilter.setOnClickListener(null);
    viewFilter = null;
  }
}
