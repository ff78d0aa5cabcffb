/*
 * Binds the toolbar, progress bar and WebView of AllDataDetailActivity from a source view, and
 * releases them again. The constructor looks up each view by id and writes it into the activity's
 * field. unbind sets those fields back to null and drops the activity.
 */
package com.misalia.pgmath.teacher.alldata.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;

public class AllDataDetailActivity_ViewBinding implements Unbinder {
    private AllDataDetailActivity target;

    @UiThread
    public AllDataDetailActivity_ViewBinding(AllDataDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view has another class. The
        // quoted field name is only used in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_main, "field 'mProgressBar'", ProgressBar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_all_data_detail, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllDataDetailActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding is unbound exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mProgressBar = null;
        target.mWebView = null;
    }
}
