/*
 * Shows one paper's per-question detail in a WebView. onCreate reads the class number, paper id
 * and paper name from the intent, then initWebView loads a page built from them plus the cookie
 * from shared preferences. The page talks back by navigating to android: scheme URLs, which the
 * WebViewClient intercepts to retitle the toolbar with the current question number or to report a
 * viewed item through sendItem. The WebChromeClient mirrors load progress on the progress bar. The
 * cookie field is filled in initWebView and read again by sendItem, so sendItem depends on
 * initWebView having run first.
 */
package com.misalia.pgmath.teacher.workstate.detail;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misalia.pgmath.R;
import com.misalia.pgmath.HomeWorkApplication;
import com.misalia.pgmath.base.BaseActivity;
import com.misalia.pgmath.beans.LoginBean;
import com.misalia.pgmath.framework.ApiUrls;
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.framework.utils.SpUtils;
import com.misalia.pgmath.analytics.AnalyticsProxySource;

import io.reactivex.functions.Consumer;

/**
 * describe
 * 作业统计的详情
 */
public class WorkStateDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    LinearLayout toolbar;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.webView)
    WebView mWebView;

    /**
     * Filled from shared preferences in initWebView and reused by sendItem. It is appended to the
     * page URL as-is, and sendItem strips its "JSESSIONID=" prefix.
     */
    private String cookie;
    private String classNo;
    private String paperId;
    private String paperName;

    @Override
    protected LinearLayout getToolbar() {
        return toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427404);
        ButterKnife.bind(this);
        // getStringExtra returns null for a missing extra, and string concatenation then puts the
        // text "null" into the title and URL.
        classNo=getIntent().getStringExtra("classNo");
        paperId=getIntent().getStringExtra("paperId");
        paperName=getIntent().getStringExtra("paperName");
        // The title starts at question 1 and changes only when the page reports a different
        // andCurrentnum.
        initToolbar(paperName+"第"+"1"+"题",2131230841);
        initWebView();

    }

    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setSavePassword(false);

        // 移除5.0系统中本地对象的接口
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
        // Defaults to an empty string when nothing is stored, so the URL then ends with a bare
        // '&'.
        cookie= (String) SpUtils.get(this, IntentKeys.spName,"cookie","");
        // Example: with classNo "3" and paperId "12", the URL is h5Base +
        // "terShowtest.html?class_no=3&paper_id=12&" followed by the stored cookie text.
        String url= ApiUrls.h5Base+"terShowtest.html?class_no="+classNo+"&paper_id="+paperId+"&"+cookie;
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                if (uri.getScheme().equals("android")) {
                    for (String name : uri.getQueryParameterNames()) {
                        if ("andCurrentnum".equals(name)) {
                            String andCurrentnum = uri.getQueryParameter(name);
                            initToolbar(paperName + "第" + andCurrentnum + "题", 2131230841);
                        } else if ("iterm_id".equals(name)) {
                            String item_id = uri.getQueryParameter(name);
                            sendItem(item_id);
                        }
                    }
                    return true;
                }
                // URLs with any other scheme get the default handling and load in the WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is made INVISIBLE rather than GONE, so it keeps its layout space.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.INVISIBLE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }
        });
    }

    /**
     * 统计练习点过去题目的意图
     */
    public void sendItem(String item_id){
        // Reads the user details from the application-wide login bean, so a logged-in user with
        // user info must exist when the page reports an item.
        LoginBean loginBean=HomeWorkApplication.getLoginBean();
        LoginBean.UserInfoBean userInfoBean = loginBean.getUserInfo();
        String school = userInfoBean.getSchool();
        String grade = userInfoBean.getGrade();
        String class_no = userInfoBean.getClassNo();
        String user_id = userInfoBean.getUser_id();
        String first_name = userInfoBean.getFirst_name();
        String user_type = String.valueOf(userInfoBean.getUser_type());
        String area = "\u6559\u5e08\u9884\u89c8\u7ec3\u4e60";
        String period = "2019\u5e74\u5bd2\u5047\u7ec3\u4e60";
        // Sends one analytics page event that combines the user details, two fixed labels, this
        // paper id and the reported item id. The cookie is passed with its prefix removed, so
        // "JSESSIONID=abc" becomes "abc". The request runs on the io scheduler and both the result
        // and any error arrive on the main thread, where they are discarded.
        AnalyticsProxySource.getInstance().statisticsPage(IntentKeys.spName, "9", school, grade, class_no,
                user_id, first_name, user_type, area, period,
                paperId , "", item_id,  "/PeiGengAPP/terShowtest.html",cookie.replace("JSESSIONID=",""))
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
