/*
 * Runs the teacher message-center screen. onCreate binds the views, pushes the toolbar below the
 * status bar, sets up a vertical list and a loading dialog, and then asks a presenter to fetch
 * notices. The presenter drives the screen back through the NoticeView methods: it shows or hides
 * the loading dialog, switches between the list and the empty placeholder, and hands the messages
 * to the adapter. The steps in onCreate depend on their order, and the presenter is attached in
 * onCreate and detached in onDestroy.
 */
package com.misalia.pgmath.teacher.notice;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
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
import com.misalia.pgmath.beans.TeacherNoticeBean;
import com.misalia.pgmath.framework.utils.DialogUtils;
import com.misalia.pgmath.framework.utils.StatusBarUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 教师端消息中心activity
 */
public class NoticeActivity extends BaseActivity implements NoticeView {

    @BindView(R.id.rv_notice_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.toolbar)
    LinearLayout toolbar;

    @BindView(R.id.fl_empty)
    FrameLayout fl_empty;

    private NoticeAdapter adapter;

    private Dialog loadingDialog;

    private NoticePresenter presenter;

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The list view's own size does not depend on how many notices it holds, so content
        // changes need no relayout of the RecyclerView itself.
        mRecyclerView.setHasFixedSize(true);
        adapter = new NoticeAdapter(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        // Must run before initToolbar and initRecyclerView, because both use the fields that
        // ButterKnife fills here.
        ButterKnife.bind(this);
        initToolbar("消息中心", R.drawable.back);
        initRecyclerView();
        // This creates and attaches the presenter; it must run before
        // presenter.loadNotices() or that call hits a null field.
        initPresenter();
        // The dialog must exist before loadNotices runs, because the presenter calls showLoading
        // at once, before any network result arrives.
        loadingDialog = DialogUtils.createLoadingDialog(this, "数据正在加载，请稍候...");
        presenter.loadNotices();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in initPresenter.
        presenter.detachView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng session timing needs onPause and onResume paired on every lifecycle pass.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void initPresenter() {
        presenter = new NoticePresenter(this, NoticeRemoteSource.getInstance());
        presenter.attachView(this);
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

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    protected LinearLayout getToolbar() {
        return toolbar;
    }


    @Override
    protected void initToolbar(String title, @DrawableRes int backIcon) {
        StatusBarUtils.setStatusBar(this,true,false);
        LinearLayout toolbar = getToolbar();
        // Copies the toolbar's current size into RelativeLayout params, so only the margin
        // changes. A top margin of the status-bar height keeps the toolbar from sitting under the
        // status bar.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(toolbar.getLayoutParams());
        lp.setMargins(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        toolbar.setLayoutParams(lp);
        setToolbarContent(title, backIcon);
    }

    @Override
    public void showMessages(List<TeacherNoticeBean.MessageListBean> messages) {
        // Replaces every row with the given list. An empty list clears rows left over from an
        // earlier load.
        adapter.setMessages(messages);
    }
}
