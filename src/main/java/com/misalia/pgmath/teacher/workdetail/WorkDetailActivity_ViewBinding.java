package com.misalia.pgmath.teacher.workdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;
import com.misalia.pgmath.widgets.view.RoundProgress;

/**
 * Binds the rate, time and question grids, and wires the praise and redo buttons.
 */
public class WorkDetailActivity_ViewBinding implements Unbinder {
  private WorkDetailActivity target;

  private View praiseView;

  private View redoView;

  @UiThread
  public WorkDetailActivity_ViewBinding(final WorkDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.mRoundProgress = Utils.findRequiredViewAsType(source, R.id.round_progress, "field 'mRoundProgress'", RoundProgress.class);
    target.tv_rate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tv_rate'", TextView.class);
    target.tv_answerTime = Utils.findRequiredViewAsType(source, R.id.tv_answer_time, "field 'tv_answerTime'", TextView.class);
    target.ll_single = Utils.findRequiredView(source, R.id.ll_single, "field 'll_single'");
    target.ll_more = Utils.findRequiredView(source, R.id.ll_more, "field 'll_more'");
    target.ll_short = Utils.findRequiredView(source, R.id.ll_short, "field 'll_short'");
    target.rv_single = Utils.findRequiredViewAsType(source, R.id.rv_single, "field 'rv_single'", RecyclerView.class);
    target.rv_more = Utils.findRequiredViewAsType(source, R.id.rv_more, "field 'rv_more'", RecyclerView.class);
    target.rv_short = Utils.findRequiredViewAsType(source, R.id.rv_short, "field 'rv_short'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_praise, "method 'praise'");
    praiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.praise(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_redo, "method 'redo'");
    redoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.redo(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRoundProgress = null;
    target.tv_rate = null;
    target.tv_answerTime = null;
    target.ll_single = null;
    target.ll_more = null;
    target.ll_short = null;
    target.rv_single = null;
    target.rv_more = null;
    target.rv_short = null;

    praiseView.setOnClickListener(null);
    praiseView = null;
    redoView.setOnClickListener(null);
    redoView = null;
  }
}
