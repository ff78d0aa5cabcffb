/*
 * Runs one paper attempt. onCreate reads paperId and date, builds an ExercisePresenter on
 * ExerciseRepository, sets up the WebView and loads the paper page at question 0. The page talks
 * back through intercepted "android:" URLs, which handlePageCall turns into presenter calls. The
 * presenter answers through the ExerciseView methods, which push JSON into the page with
 * javascript: URLs or update the timer and dialogs. On pause the timer stops and the attempt is
 * saved; on return the timer restarts; on destroy the presenter is detached; a successful submit
 * replaces this screen with the work detail screen.
 */
package com.misalia.pgmath.student.exercise;

import android.app.Dialog;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseActivity;
import com.misalia.pgmath.framework.ApiUrls;
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.framework.utils.DateUtils;
import com.misalia.pgmath.framework.utils.DialogUtils;
import com.misalia.pgmath.framework.utils.ImageCompressor;
import com.misalia.pgmath.framework.utils.SpUtils;
import com.misalia.pgmath.student.preview.PreViewActivity;
import com.misalia.pgmath.student.verify.VerifyActivity;
import com.misalia.pgmath.student.workdetail.WorkDetailActivity;
import com.misalia.pgmath.widgets.global.getphoto.GridGalleryActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;

/**
 * Exercise screen: the paper's questions are shown by the stuDoPaper.html page in a WebView; the
 * answers, photo answers, timer, local cache and submission go through ExercisePresenter.
 * Started by StartTaskActivity with "paperId" and "date"; the answer sheet (PreViewActivity)
 * comes back to the running instance with "num" and "origin" ("item" opens question num,
 * "continue" returns to the page as it was), so the manifest declares it singleTask.
 * <p>
 * The page calls the app through "android:" URLs, as the other paper pages of the app do:
 * andItemId (item viewed), andIndex + andAnswer (answer of question index), andImgIndex (add a
 * photo to question index), andDelImg + andIndex (remove that photo). The app hands the answer
 * sheet and uploaded photos to the page's showAnswerData / showImage functions.
 */
public class ExerciseActivity extends BaseActivity implements ExerciseView {

    /**
     * Request code that onActivityResult matches to tell the gallery result apart from other
     * results.
     */
    private static final int REQUEST_PHOTO = 100;

    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.tv_timing)
    TextView tv_timing;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.mWebView)
    WebView mWebView;

    private Dialog loadingDialog;
    private Dialog submitDialog;

    private ExercisePresenter presenter;

    private String paperId;
    private String date;
    /**
     * Cookie string read from the "cookie" preference and appended raw to every page URL.
     */
    private String sessionCookie;
    /**
     * Question index the picked photo belongs to.
     */
    private int photoIndex;
    /**
     * Set by onPause, so onResume restarts only a timer this screen stopped itself.
     */
    private boolean paused;

    @Override
    protected LinearLayout getToolbar() {
        return toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exercise_screen);
        ButterKnife.bind(this);

        // No defaults are applied, so a missing extra leaves the field null, and that null reaches
        // DateUtils.formatDate, the page URL and the presenter.
        paperId = getIntent().getStringExtra("paperId");
        date = getIntent().getStringExtra("date");
        initToolbar(DateUtils.formatDate(date) + "练习", 2131230841);

        loadingDialog = DialogUtils.createLoadingDialog(this, "数据正在加载，请稍候...");

        // The presenter is created and attached before initWebView, because the WebView client
        // calls into it once a page finishes loading.
        presenter = new ExercisePresenter(this, ExerciseRepository.getInstance());
        presenter.attachView(this);
        initWebView();
        // The presenter gets the paper before the first page load, and the page then asks for the
        // answer sheet in onPageFinished.
        presenter.loadPaper(paperId, date);
        loadPage(0);
    }

    @OnClick(R.id.tv_preview)
    public void preview(View v) {
        // The answer sheet reads the local cache, so it is written first.
        presenter.saveLocally(paperId);
        Intent intent = new Intent(ExerciseActivity.this, PreViewActivity.class);
        intent.putExtra("paperId", paperId);
        intent.putExtra("date", date);
        startActivity(intent);
    }

    @OnClick(R.id.tv_submit)
    public void submit(View v) {
        // The dialog is kept in a field so that each button's listener can dismiss it. Only the
        // confirm button submits, and the result comes back through onSubmitSuccess.
        submitDialog = DialogUtils.createConfirmDialog(ExerciseActivity.this, "是否提交？", "取消", "确定",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitDialog.dismiss();
                        presenter.submitPaper();
                    }
                });
        submitDialog.show();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any other origin, such as "continue", reloads nothing and leaves the page on its current
        // question. A missing "num" defaults to 1 and so opens question 0.
        if ("item".equals(intent.getStringExtra("origin"))) {
            // The answer sheet passes the 1-based question number; the page counts from 0.
            loadPage(intent.getIntExtra("num", 1) - 1);
        }
    }

    private void initWebView() {
        // JavaScript is on because the page runs the paper, while file access is off and the
        // bridge interfaces named below are removed from the WebView.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setSavePassword(false);
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP content; the setting exists
            // only from Lollipop, hence the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setDefaultTextEncodingName("UTF-8");
        // Cached responses are not used, so each load fetches the paper page from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        sessionCookie = (String) SpUtils.get(this, IntentKeys.spName, "cookie", "");

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                // Only "android:" URLs are consumed here. Returning true stops the WebView from
                // navigating to them, and any other URL goes to the default handling.
                if ("android".equals(uri.getScheme())) {
                    handlePageCall(uri);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The page gets the answer sheet (cached answers included) once it is loaded.
                presenter.pushAnswerState();
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar hides at 100 and shows again with the new value on any later load,
                // including question jumps from the answer sheet.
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
     * Opens the paper page at question number num; the cookie is appended as the last query
     * segment, as on the other paper pages.
     */
    private void loadPage(int num) {
        // Example: paper p1 at num 2 with stored cookie c gives h5Base +
        // "stuDoPaper.html?paper_id=p1&numbers=2&c".
        String url = ApiUrls.h5Base + "stuDoPaper.html?paper_id=" + paperId
                + "&numbers=" + num + "&" + sessionCookie;
        mWebView.loadUrl(url);
    }

    /**
     * Each parameter is checked on its own, so one URL may carry several calls; they run in this
     * order: item report, answer, photo removal, photo pick, verify.
     */
    private void handlePageCall(Uri uri) {
        String itemId = uri.getQueryParameter("andItemId");
        if (itemId != null) {
            presenter.reportItem(itemId);
        }
        String index = uri.getQueryParameter("andIndex");
        String answer = uri.getQueryParameter("andAnswer");
        if (index != null && answer != null) {
            // andIndex must be a decimal integer, or parseInt throws NumberFormatException; the
            // same holds for andImgIndex below.
            presenter.recordResponse(Integer.parseInt(index), answer);
        }
        String delImg = uri.getQueryParameter("andDelImg");
        // Photo removal reuses andIndex for the question and passes andDelImg as the photo to
        // drop.
        if (index != null && delImg != null) {
            presenter.removeImage(Integer.parseInt(index), delImg);
        }
        String imgIndex = uri.getQueryParameter("andImgIndex");
        if (imgIndex != null) {
            // The question index is stored because the gallery result arrives later, in
            // onActivityResult, without it.
            photoIndex = Integer.parseInt(imgIndex);
            Intent intent = new Intent(this, GridGalleryActivity.class);
            intent.putExtra("title_backgroud", 2131099787);
            // One photo per upload; the presenter keeps at most two per question.
            intent.putExtra("checked_total", 1);
            startActivityForResult(intent, REQUEST_PHOTO);
        }
        // andVerify is only tested for presence, and its value is ignored.
        if (uri.getQueryParameter("andVerify") != null) {
            // The check of the subjective questions gets the answer sheet as it stands.
            Intent intent = new Intent(this, VerifyActivity.class);
            intent.putExtra("answerBean", presenter.getAnswerBean());
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored. Only the first returned path is
        // used, since the gallery was limited to one photo.
        if (resultCode == RESULT_OK && requestCode == REQUEST_PHOTO) {
            ArrayList<String> photos = data.getStringArrayListExtra("photos");
            if (photos != null && !photos.isEmpty()) {
                String path = photos.get(0);
                // When compression returns null, the original file is uploaded instead, so the
                // photo is still sent.
                String target = new ImageCompressor().compressToCache(path, this);
                if (target != null) {
                    path = target;
                }
                presenter.uploadImage(new File(path), photoIndex);
            }
        }
    }

    @Override
    public boolean isDetached() {
        // Reports the screen as detached once it is finishing, which the presenter can check
        // before calling back.
        return isFinishing();
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showElapsedTime(String elapsedTime) {
        tv_timing.setText(elapsedTime);
    }

    @Override
    public void onSubmitSuccess() {
        // The result screen gets the same paperId and date, and finish removes this screen so that
        // Back does not return to the submitted paper.
        Intent intent = new Intent(this, WorkDetailActivity.class);
        intent.putExtra("paperId", paperId);
        intent.putExtra("date", date);
        startActivity(intent);
        finish();
    }

    @Override
    public void showAnswerData(String answerData) {
        // answerData is spliced into the script as it is, so it must already be a valid JavaScript
        // expression such as a JSON literal.
        mWebView.loadUrl("javascript:showAnswerData(" + answerData + ")");
    }

    @Override
    public void showImage(String toJSONString) {
        mWebView.loadUrl("javascript:showImage(" + toJSONString + ")");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (paused) {
            paused = false;
            // The timer restarts only after this screen's own onPause, not on the first resume
            // that follows onCreate.
            presenter.startTimer();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Answers and time are cached whenever the screen is left, so the paper can be resumed.
        presenter.cancelTimer();
        presenter.saveLocally(paperId);
        // The flag is set last, so onResume knows that the timer was stopped here.
        paused = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling before detachView keeps timer ticks from reaching a view that is going away.
        presenter.cancelTimer();
        presenter.detachView();
    }
}
