/*
 * Shows one question's detail page inside a WebView, built from intent extras and the cookie
 * stored in shared preferences. onCreate binds the views and titles the toolbar with the question
 * name. It then calls initWebView, which configures the WebView, reads the cookie and loads the
 * page URL, and finally calls reportPageView to post a page statistic. A WebViewClient stops
 * navigation to android-scheme links, and a WebChromeClient drives the progress bar. MobclickAgent
 * is notified on every pause and resume.
 */
package com.misalia.pgmath.teacher.alldata.detail;

import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misalia.pgmath.R;
import com.misalia.pgmath.HomeWorkApplication;
import com.misalia.pgmath.analytics.AnalyticsProxySource;
import com.misalia.pgmath.base.BaseActivity;
import com.misalia.pgmath.beans.LoginBean;
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.framework.ApiUrls;
import com.misalia.pgmath.framework.utils.SpUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

public class AllDataDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    LinearLayout toolbar;

    @BindView(R.id.pb_main)
    ProgressBar mProgressBar;//进度条
    @BindView(R.id.wv_all_data_detail)
    WebView mWebView;

    /**
     * Assigned in initWebView from shared preferences, with an empty string as the default. It is
     * null before that call, and reportPageView calls replace on it.
     */
    private String cookie;
    private String itemId;
    private String classId;
    private String paperId;
    private String questionName;
    @Override
    protected LinearLayout getToolbar() {
        return toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427383);
        ButterKnife.bind(this);

        // A missing extra gives null. String concatenation in initWebView then writes it into the
        // URL as the text null.
        itemId = getIntent().getStringExtra("questionId");
        classId = getIntent().getStringExtra("classNo");
        questionName = getIntent().getStringExtra("questionName");
        paperId = getIntent().getStringExtra("paperId");

        initToolbar(questionName, 2131230841);
        initWebView();
        // This only records a page-visit statistic; it needs cookie, so it must
        // run after initWebView() has read it.
        reportPageView();
    }

    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setSavePassword(false);
        // Removes these named JavaScript interfaces before JavaScript is enabled below, so page
        // scripts cannot call them.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");

        //支持js脚本，默认false
        webSettings.setJavaScriptEnabled(true);
        //设置是否支持文件的访问，默认true
        webSettings.setAllowFileAccess(false);
        //允许js自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //默认编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        //不使用缓存，每次从网络加载
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setUseWideViewPort(true);// 支持内容重新布局
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // The stored value is cast to String. When no cookie has been saved, the empty-string
        // default is used.
        cookie = (String) SpUtils.get(this, IntentKeys.spName, "cookie", "");
        // In debuggable builds, turns on remote debugging for every WebView in the process, not only this one.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // Example: itemId "12", classId "3", paperId "7" gives ApiUrls.h5Base +
        // "terSingleItem.html?item_id=12&class_no=3&paper_id=7&" + cookie.
        String url = ApiUrls.h5Base+"terSingleItem.html?" +
                "item_id=" + itemId +
                "&class_no=" + classId +
                "&paper_id=" + paperId +
                "&" + cookie;
        //加载
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                // Returning true keeps the WebView from loading android-scheme URLs. Any other
                // scheme falls through to the default handling.
                if (uri.getScheme().equals("android")) {
                    for (String paramName : uri.getQueryParameterNames()) {
                    }
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });
        //显示进度
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is made INVISIBLE, so it keeps its layout space. Any lower value
                // shows the bar and sets it; for example, 40 fills 40 of the default maximum of
                // 100.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.INVISIBLE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each MobclickAgent call comes right after the matching super call, and onPause and
        // onResume are used as a pair.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Combines the logged-in user's profile from HomeWorkApplication with paperId, itemId, the
     * page path and a session value. That value is the cookie with "JSESSIONID=" removed, so
     * "JSESSIONID=ab12" becomes "ab12". The request runs on the io scheduler and is observed on
     * the main thread. Both the result and error handlers are empty.
     */
    public void reportPageView() {
        LoginBean.UserInfoBean userInfo = HomeWorkApplication.getLoginBean().getUserInfo();
        AnalyticsProxySource.getInstance().statisticsPage(IntentKeys.spName,"9",userInfo.getSchool(),userInfo.getGrade(),userInfo.getClassNo(),
                userInfo.getUser_id(),userInfo.getFirst_name(),String.valueOf(userInfo.getUser_type()),
                "教师查看某题的总体数据","2019年寒假练习",paperId,"",
                itemId,"/PeiGengAPP/terSingleItem.html",cookie.replace("JSESSIONID=",""))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }
}
