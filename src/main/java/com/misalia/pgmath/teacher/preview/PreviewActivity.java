package com.misalia.pgmath.teacher.preview;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseActivity;
import com.misalia.pgmath.framework.ApiUrls;
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.framework.utils.DateUtils;
import com.misalia.pgmath.framework.utils.SpUtils;
import com.misalia.pgmath.teacher.videopreview.VideoPreViewActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * The teacher's preview of a paper's questions, shown on the H5 paper page. Extras: "paperId",
 * and "paperName" or "date" for the title. Its video opens in VideoPreViewActivity, which takes the
 * same extras.
 */
public class PreviewActivity extends BaseActivity {

    private LinearLayout toolbar;
    private ProgressBar mProgressBar;
    private WebView mWebView;

    private String paperId;
    private String titleName;

    @Override
    protected LinearLayout getToolbar() {
        return toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_preview_screen);
        toolbar = (LinearLayout) findViewById(R.id.toolbar);
        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
        mWebView = (WebView) findViewById(R.id.webView);

        paperId = getIntent().getStringExtra("paperId");
        String paperName = getIntent().getStringExtra("paperName");
        // Without a paper name the title falls back to the formatted date followed by "练习".
        titleName = (paperName == null) ? DateUtils.formatDate(getIntent().getStringExtra("date")) + "练习" : paperName;
        initToolbar(titleName, R.drawable.back);
        initWebView();
        findViewById(R.id.tv_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PreviewActivity.this, VideoPreViewActivity.class);
                intent.putExtras(getIntent());
                startActivity(intent);
            }
        });
    }

    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setSavePassword(false);
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        String cookie = (String) SpUtils.get(this, IntentKeys.emptyValue, "cookie", "");
        // The paper page used by the work state detail screen, asked for the paper alone.
        String url = ApiUrls.apiKey + "terShowtest.html?paper_id=" + paperId + "&" + cookie;
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                // The page reports the current question through "android:" links.
                if ("android".equals(uri.getScheme())) {
                    String current = uri.getQueryParameter("andCurrentnum");
                    if (current != null) {
                        initToolbar(titleName + "第" + current + "题", R.drawable.back);
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.INVISIBLE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }
        });
        mWebView.loadUrl(url);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
