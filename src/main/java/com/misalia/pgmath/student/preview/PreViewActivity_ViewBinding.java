/*
 * Connects PreViewActivity's annotated view fields and its continueTask click handler to views
 * found under a given root, and undoes both on unbind. The constructor looks each required view up
 * by id, casts it to the field's type, and wires tv_continue_task to continueTask. unbind nulls
 * every field and removes the listener, and it may run only once.
 */
package com.misalia.pgmath.student.preview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;

public class PreViewActivity_ViewBinding implements Unbinder {
  private PreViewActivity target;

  /**
   * Kept only so unbind can remove the click listener from it.
   */
  private View continueView;

  @UiThread
  public PreViewActivity_ViewBinding(final PreViewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has the wrong
    // type, so every field here is non-null after construction.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.iv_state_icon = Utils.findRequiredViewAsType(source, R.id.iv_state_icon, "field 'iv_state_icon'", ImageView.class);
    target.mSingleList = Utils.findRequiredViewAsType(source, R.id.mSingleList, "field 'mSingleList'", RecyclerView.class);
    target.tv_mAnswer = Utils.findRequiredViewAsType(source, R.id.tv_mAnswer, "field 'tv_mAnswer'", TextView.class);
    target.tv_single = Utils.findRequiredViewAsType(source, R.id.tv_single, "field 'tv_single'", TextView.class);
    // The field mAnswerList maps to the id mprAnswerList; renaming either side without the other
    // breaks this lookup.
    target.mAnswerList = Utils.findRequiredViewAsType(source, R.id.mprAnswerList, "field 'mAnswerList'", RecyclerView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    target.mMoreList = Utils.findRequiredViewAsType(source, R.id.mMoreList, "field 'mMoreList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_continue_task, "method 'continueTask'");
    continueView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not launch the next
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.continueTask(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreViewActivity target = this.target;
    // target is nulled next, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.iv_state_icon = null;
    target.mSingleList = null;
    target.tv_mAnswer = null;
    target.tv_single = null;
    target.mAnswerList = null;
    target.tv_more = null;
    target.mMoreList = null;

    continueView.setOnClickListener(null);
    continueView = null;
  }
}
