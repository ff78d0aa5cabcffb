/*
 * Connects ExerciseActivity's four views, found by id under a source view, and routes taps on the
 * answer sheet and submit buttons to the activity's preview and submit methods. The two button
 * views are kept so that unbind can remove their listeners. Unbind clears the activity's fields
 * and these references, and may run only once.
 */
package com.misalia.pgmath.student.exercise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;

/**
 * Binds the toolbar, timer, progress bar and page, and wires the answer sheet and submit buttons.
 */
public class ExerciseActivity_ViewBinding implements Unbinder {
  private ExerciseActivity target;

  private View previewView;

  private View submitView;

  @UiThread
  public ExerciseActivity_ViewBinding(final ExerciseActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.tv_timing = Utils.findRequiredViewAsType(source, R.id.tv_timing, "field 'tv_timing'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_preview, "method 'preview'");
    previewView = view;
    // DebouncingOnClickListener drops a tap that follows another in quick succession, so a double
    // tap does not open the answer sheet or the submit dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.preview(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit(v);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_timing = null;
    target.mProgressBar = null;
    target.mWebView = null;

    // Listeners are removed before the view references are dropped, so the buttons no longer reach
    // the activity through them.
    previewView.setOnClickListener(null);
    previewView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
