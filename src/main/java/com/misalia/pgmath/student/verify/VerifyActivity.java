/*
 * Shows a web page in a WebView, with a progress bar that tracks how far the page has loaded.
 * onCreate binds the views, sets up the toolbar and presenter, and then calls initWebView.
 * initWebView configures the WebView and loads a base URL with the saved cookie string appended.
 * The WebViewClient catches links with the android scheme so they never load, and onDestroy
 * detaches the presenter.
 */
package com.misalia.pgmath.student.verify;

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
import butterknife.OnClick;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseActivity;
import com.misalia.pgmath.beans.AnswerBean;
import com.misalia.pgmath.framework.ApiUrls;
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.framework.utils.DialogUtils;
import com.misalia.pgmath.framework.utils.SpUtils;

import java.util.Set;

public class VerifyActivity extends BaseActivity implements VerifyView {

	@BindView(R.id.toolbar)
	LinearLayout toolbar;
	private VerifyPresenter presenter;

	@BindView(R.id.webView)
	WebView mWebView;
	@BindView(R.id.pb)
	ProgressBar mProgressBar;

	/**
	 * Cookie string read from shared preferences in initWebView and joined onto the URL that is
	 * loaded.
	 */
	private String cookie;


	@Override
	protected LinearLayout getToolbar() {
		return toolbar;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verify);
		// Binding must come before initToolbar and initWebView, because both use the injected
		// toolbar, WebView and progress bar fields.
		ButterKnife.bind(this);
		initToolbar("核对主观题", R.drawable.back);
		initPresenter();

		DialogUtils.createLoadingDialog(VerifyActivity.this, "正在上传图片，请稍候...");
		AnswerBean answerBean = getIntent().getParcelableExtra("answerBean");

		initWebView();
	}

	private void initWebView() {
		WebSettings webSettings = mWebView.getSettings();

		// Stops the WebView from offering to save form passwords. It also removes these three
		// named JavaScript interfaces so page scripts cannot reach them.
		webSettings.setSavePassword(false);
		mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
		mWebView.removeJavascriptInterface("accessibility");
		mWebView.removeJavascriptInterface("accessibilityTraversal");

		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(false);
		// Lets page scripts call window.open without a user gesture.
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setDefaultTextEncodingName("UTF-8");
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//设置缓存模式
		webSettings.setUseWideViewPort(true);//将图片调整到适合webView的大小
		webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小

		cookie = (String) SpUtils.get(this, IntentKeys.spName, "cookie", "");
		String key = ApiUrls.h5Base;
		// The stored cookie string is joined to the base URL with an ampersand. For example, a
		// stored value of JSESSIONID=abc gives the base followed by &JSESSIONID=abc.
		String url = key + "&" + cookie;
		mWebView.loadUrl(url);
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true for the android scheme tells the WebView the URL is handled here,
				// so it is never navigated to. Any other scheme falls through to the default
				// handling, which lets the WebView load it.
				Uri uri = Uri.parse(url);
				// 判断uri的协议
				if (uri.getScheme().equals("android")) {
					Set<String> set = uri.getQueryParameterNames();
					for (String key : set) {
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
				// Progress runs from 0 to 100. Below 100 the bar is shown and updated on every
				// step. At 100 it becomes INVISIBLE, which keeps its layout space rather than
				// collapsing it.
				if (newProgress ==100) {
					mProgressBar.setVisibility(View.INVISIBLE);
				} else {
					mProgressBar.setVisibility(View.VISIBLE);
					mProgressBar.setProgress(newProgress);
				}
			}
		});

	}

	@OnClick({R.id.tv_submit})
	public void submit(View v) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// presenter is created in onCreate through initPresenter, so it is non-null
		// here unless onCreate failed before that call.
		presenter.detachView();
	}

	/**
	 * This only builds the presenter and attaches this view to it.
	 */
	public void initPresenter() {
		presenter = new VerifyPresenter(this, VerifyModelImpl.getInstance());
		presenter.attachView(this);
	}

}
