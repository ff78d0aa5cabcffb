/*
 * Finds VerifyActivity's toolbar, page and progress bar under a source view (by default the window
 * decor view) and routes taps on the submit button to the activity's submit method. Unbind clears
 * the activity's fields, removes that listener and may run only once.
 */
package com.misalia.pgmath.student.verify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.misalia.pgmath.R;

/**
 * Binds the views and clicks that VerifyActivity declares with ButterKnife annotations.
 */
public class VerifyActivity_ViewBinding implements Unbinder {
  private VerifyActivity target;

  private View view0;

  @UiThread
  public VerifyActivity_ViewBinding(VerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyActivity_ViewBinding(final VerifyActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    // The field names differ from the layout ids: mWebView comes from webView and mProgressBar
    // from pb.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mProgressBar'", ProgressBar.class);
    view0 = Utils.findRequiredView(source, R.id.tv_submit, "method 'submit'");
    // The debouncing listener ignores a repeated tap that follows the first too closely, so a
    // quick double tap calls submit only once.
    view0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mWebView = null;
    target.mProgressBar = null;
    view0.setOnClickListener(null);
    view0 = null;
  }
}
