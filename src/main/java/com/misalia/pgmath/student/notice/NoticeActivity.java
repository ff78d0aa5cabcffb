/*
 * Shows the student's message list. onCreate binds views, sets up the toolbar and the RecyclerView
 * with its adapter, creates the presenter and attaches itself as the presenter's view. It then
 * builds the loading dialog and asks the presenter to load notices. The presenter drives the
 * screen back through the NoticeView methods: it toggles the loading dialog, the empty placeholder
 * and the list, and hands messages to the adapter.
 */
package com.misalia.pgmath.student.notice;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseActivity;
import com.misalia.pgmath.beans.NoticeBean;
import com.misalia.pgmath.framework.utils.DialogUtils;
import com.misalia.pgmath.framework.utils.StatusBarUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 消息中心
 */

public class NoticeActivity extends BaseActivity implements NoticeView {
    @BindView(R.id.toolbar)
    LinearLayout toolbar;

    @BindView(2131296518)
    RecyclerView mRecyclerView;
    @BindView(2131296401)
    FrameLayout fl_empty;


    private NoticeAdapter adapter;
    private NoticePresenter presenter;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427376);
        ButterKnife.bind(this);
        initToolbar("\u6D88\u606F\u4E2D\u5FC3", 2131230841);
        initRecyclerView();
        // initPresenter must precede loadNotices, because the presenter can reach this screen only
        // after attachView.
        initPresenter();
        // The dialog must exist before loadNotices runs, because loadNotices calls showLoading at
        // once.
        loadingDialog = DialogUtils.createLoadingDialog(this, "数据正在加载，请稍候...");
        presenter.loadNotices();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Lets the RecyclerView skip re-measuring itself when the adapter content changes.
        mRecyclerView.setHasFixedSize(true);
        adapter = new NoticeAdapter(this);
        mRecyclerView.setAdapter(adapter);
    }

    public void initPresenter() {
        presenter = new NoticePresenter(this, NoticeRepositoryImpl.getInstance());
        presenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the attachment made in initPresenter.
        presenter.detachView();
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
    public void showEmpty() {
        fl_empty.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmpty() {
        fl_empty.setVisibility(View.GONE);
    }

    @Override
    public void showList() {
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideList() {
        mRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Pushes the toolbar down by the status bar height as a top margin, so its content starts
     * below the status bar. For example, a 72 px status bar gives a 72 px margin.
     */
    @Override
    protected void initToolbar(String title, int resId) {
        StatusBarUtils.setStatusBar(this, true, false);
        LinearLayout toolbar = getToolbar();
        // The new params copy the toolbar's current width and height before the margin is added.
        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(toolbar.getLayoutParams());
        lps.setMargins(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        toolbar.setLayoutParams(lps);
        setToolbarContent(title, resId);
    }

    @Override
    protected LinearLayout getToolbar() {
        return toolbar;
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    public void showNotices(List<NoticeBean.MessageListBean> messages) {
        adapter.setMessages(messages);
    }
}
