/*
 * Connects WorkDetailActivity's annotated fields and its tv_ok click handler to views inside a
 * given root view, and undoes that in unbind. The constructor looks up each id, checking both
 * presence and type. It keeps the ok view so that unbind can clear its listener. unbind may run
 * only once; a second call throws IllegalStateException because target is already null.
 */
package com.misalia.pgmath.student.workdetail;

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
import com.misalia.pgmath.widgets.view.RoundProgress;

public class WorkDetailActivity_ViewBinding implements Unbinder {
  private WorkDetailActivity target;

  private View okView;

  @UiThread
  public WorkDetailActivity_ViewBinding(final WorkDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or its view is not of the stated class;
    // the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.mRoundProgress = Utils.findRequiredViewAsType(source, R.id.round_progress, "field 'mRoundProgress'", RoundProgress.class);
    target.tv_rate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tv_rate'", TextView.class);
    target.tv_answerTime = Utils.findRequiredViewAsType(source, R.id.tv_answer_time, "field 'tv_answerTime'", TextView.class);
    target.fl_single = Utils.findRequiredViewAsType(source, R.id.fl_single, "field 'fl_single'", FrameLayout.class);
    target.mSingleList = Utils.findRequiredViewAsType(source, R.id.rv_single, "field 'mSingleList'", RecyclerView.class);
    target.fl_more = Utils.findRequiredViewAsType(source, R.id.fl_more, "field 'fl_more'", FrameLayout.class);
    target.mMoreList = Utils.findRequiredViewAsType(source, R.id.rv_more, "field 'mMoreList'", RecyclerView.class);
    target.fl_answer = Utils.findRequiredViewAsType(source, R.id.fl_short, "field 'fl_answer'", FrameLayout.class);
    target.mAnswerList = Utils.findRequiredViewAsType(source, R.id.rv_short, "field 'mAnswerList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'tv_ok'");
    okView = view;
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so a
    // double tap calls tv_ok once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_ok(v);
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
    target.fl_single = null;
    target.mSingleList = null;
    target.fl_more = null;
    target.mMoreList = null;
    target.fl_answer = null;
    target.mAnswerList = null;

    // Removing the listener drops its reference to the activity before the view reference itself
    // is cleared.
    okView.setOnClickListener(null);
    okView = null;
  }
}
