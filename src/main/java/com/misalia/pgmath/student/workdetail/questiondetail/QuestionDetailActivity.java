/*
 * Shows a student's finished exercise as a web page and reports item taps from that page. onCreate
 * reads the paper, class, date, item number and student extras, titles the toolbar with the
 * formatted date, then calls initWebView. initWebView configures the WebView, builds the page
 * address from those extras plus the stored session cookie, and loads it. The WebView client
 * catches links with the android scheme and passes each andItemId value to reportItemClick, which
 * sends an analytics event in the background, while the chrome client drives the progress bar. The
 * analytics agent is paused and resumed with the activity.
 */
package com.misalia.pgmath.student.workdetail.questiondetail;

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

import com.misalia.pgmath.HomeWorkApplication;
import com.misalia.pgmath.R;
import com.misalia.pgmath.analytics.AnalyticsProxySource;
import com.misalia.pgmath.base.BaseActivity;
import com.misalia.pgmath.beans.LoginBean;
import com.misalia.pgmath.framework.ApiUrls;
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.framework.utils.DateUtils;
import com.misalia.pgmath.framework.utils.SpUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Set;

/**
 * 问题的HTML文件WebView
 */
public class QuestionDetailActivity extends BaseActivity {

    // todo toolbar
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    /**
     * Gives the base class the bound toolbar; the field is null until ButterKnife.bind runs in
     * onCreate.
     */
    @Override
    protected LinearLayout getToolbar() {
        return toolbar;
    }
    @BindView(R.id.progressBar1)
    ProgressBar mProgressBar;
    @BindView(R.id.webView1)
    WebView mWebView;
    //  intent
    private String paperId;
    /**
     * Item number from the intent; it is -1 when the extra is absent, and then -1 is sent as
     * numbers in the page address.
     */
    private int num;
    private String classNo;
    private String date;
    private String studentId;
    /**
     * Stored cookie string, read in initWebView; it is appended to the page address and, with its
     * JSESSIONID= prefix removed, sent with each analytics event, so reportItemClick relies on
     * initWebView having run first.
     */
    private String sessionCookie;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acticity_question_detail);
        ButterKnife.bind(this);

        // todo 1.从intent获取参数
        paperId = getIntent().getStringExtra("paperId");
        classNo = getIntent().getStringExtra("classNo");
        date = getIntent().getStringExtra("date");
        num = getIntent().getIntExtra("num",-1);
        studentId = getIntent().getStringExtra("studentId");

        initToolbar(DateUtils.formatDate(date),R.drawable.selector_my_back);

        // todo 2.WebView加载网址
        initWebView();

    }

    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        //去掉密码保存
        webSettings.setSavePassword(false);
        // Removes three named JavaScript interfaces from the WebView before JavaScript is switched
        // on below.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");

        webSettings.setJavaScriptEnabled(true); //支持js
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//关闭webview中缓存
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true); //设置 WebView 是否使用预览模式加载界面;
        // Empty string when no cookie was saved, in which case the address ends with a bare "&".
        sessionCookie = (String) SpUtils.get(this, IntentKeys.spName, "cookie", "");

        // With paperId p1, classNo 3, studentId s7, num 2 and cookie JSESSIONID=abc this gives
        // h5Base +
        // "stuTaskDetail.html?paper_id=p1&class_no=3&student_id=s7&numbers=2&JSESSIONID=abc".
        String url = ApiUrls.h5Base + "stuTaskDetail.html?paper_id="
                +paperId+ "&class_no="+classNo+"&student_id="+studentId+"&numbers="+num+"&"+sessionCookie;
        mWebView.loadUrl(url);

        mWebView.setWebViewClient(new WebViewClient() {
            //拦截点击事件
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                // 如果url的协议 = 预先约定的 js 协议
                // 就解析往下解析参数
                if (uri.getScheme().equals("android")) {
                    Set<String> params = uri.getQueryParameterNames();
                    // Every query name is checked, so an android link without andItemId is still
                    // swallowed but reports nothing.
                    for (String key : params) {
                        if ("andItemId".equals(key)) {
                            String items = uri.getQueryParameter(key);
                            reportItemClick(items);
                        }
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            //加载进度条
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is hidden, and any lower value shows it again and sets it, so a
                // new page load brings the bar back.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.INVISIBLE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }
        });
    }

    //统计点击事件
    public void reportItemClick(String items) {
        // User fields come from the login data held by the application object.
        LoginBean.UserInfoBean bean = HomeWorkApplication.getInstance().getLoginBean().getUserInfo();
        // The event is sent on an IO thread and both its result and its error are ignored, so a
        // failed report never reaches the page or the user. The session id is the cookie without
        // JSESSIONID=, e.g. JSESSIONID=abc gives abc.
        AnalyticsProxySource.getInstance().statisticsPage(IntentKeys.spName, "9", bean.getSchool(),
                bean.getGrade(), bean.getClassNo(),
                bean.getUser_id(), bean.getFirst_name(),
                String.valueOf(bean.getUser_type()), "学生浏览已完成练习","2019年寒假练习",
                paperId, "",items,"/PeiGengAPP/stuTaskDetail.html",sessionCookie.replace("JSESSIONID=", ""))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                }, throwable -> {
                });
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
