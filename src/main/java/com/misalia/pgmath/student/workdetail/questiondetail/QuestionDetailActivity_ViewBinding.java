/*
 * Binds and clears the three view fields of QuestionDetailActivity for ButterKnife. The
 * constructor looks each view up by id in the given root and casts it, failing if one is missing
 * or has another type. unbind nulls the fields and the stored target, so a second unbind throws
 * because the target is already null.
 */
package com.misalia.pgmath.student.workdetail.questiondetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;

public class QuestionDetailActivity_ViewBinding implements Unbinder {

    private QuestionDetailActivity target;

    @UiThread
    public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'mProgressBar'", ProgressBar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView1, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mProgressBar = null;
        target.mWebView = null;
    }
}
