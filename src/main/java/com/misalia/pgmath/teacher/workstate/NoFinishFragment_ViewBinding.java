package com.misalia.pgmath.teacher.workstate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;

/**
 * Binds the fragment's recycler view and redo label, and wires the redo label's click to doAgain;
 * unbind must run at most once.
 */
public class NoFinishFragment_ViewBinding implements Unbinder {
  private NoFinishFragment target;

  private View viewDoAgain;

  @UiThread
  public NoFinishFragment_ViewBinding(final NoFinishFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the layout lacks the id, so a layout missing either view fails
    // here rather than later with a null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131296518, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_doAgain, "field 'tv_doAgain' and method 'doAgain'");
    target.tv_doAgain = Utils.castView(view, R.id.tv_doAgain, "field 'tv_doAgain'", TextView.class);
    // The clicked view is kept so unbind can detach its listener even after the fragment's field
    // is nulled.
    viewDoAgain = view;
    // Debouncing drops rapid repeat taps, so doAgain is not fired twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doAgain(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoFinishFragment target = this.target;
    // A second unbind is treated as a caller error, not ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tv_doAgain = null;

    // Detaching the listener drops the anonymous class's reference to the fragment.
    viewDoAgain.setOnClickListener(null);
    viewDoAgain = null;
  }
}
