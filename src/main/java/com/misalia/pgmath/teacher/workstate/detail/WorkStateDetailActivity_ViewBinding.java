/*
 * Connects the detail activity's toolbar, progress bar and WebView fields to views looked up by id
 * in a source view, and nulls them again on unbind. The constructor fails through
 * findRequiredViewAsType when a view is missing or has the wrong type. unbind may run only once
 * per binding.
 */
package com.misalia.pgmath.teacher.workstate.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;

public class WorkStateDetailActivity_ViewBinding implements Unbinder {
  private WorkStateDetailActivity target;

  @UiThread
  public WorkStateDetailActivity_ViewBinding(WorkStateDetailActivity target, View source) {
    this.target = target;

    // The description string names the field in the exception message when the lookup fails.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkStateDetailActivity target = this.target;
    // target is cleared on the first unbind, so a second call fails fast here instead of silently
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mProgressBar = null;
    target.mWebView = null;
  }
}
