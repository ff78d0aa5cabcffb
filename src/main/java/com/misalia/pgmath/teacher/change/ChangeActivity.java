/*
 * Lets a teacher pick a replacement practice from a grid and returns the choice to the calling
 * screen. onCreate builds the loading dialog and the grid with its adapter, creates a
 * ChangePresenter bound to this view, then asks it to fetch homework. Taps on grid items pass
 * through the adapter's listener to the presenter, which updates the selection and calls
 * showHomeWorks. The confirm button asks the presenter to confirm, and the presenter answers with
 * finishWithResult. The presenter is detached in onDestroy.
 */
package com.misalia.pgmath.teacher.change;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseActivity;
import com.misalia.pgmath.beans.CanendarBean;
import com.misalia.pgmath.beans.ChangeBean;
import com.misalia.pgmath.framework.utils.DialogUtils;
import com.misalia.pgmath.widgets.SpacesItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ChangeActivity extends BaseActivity implements ChangeView {

    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_select_homework)
    TextView tv_select_homework;

    private Dialog loadingDialog;
    private String paperIds;
    private int difficulty;
    private ChangeAdapter adapter;
    private ChangePresenter presenter;

    @Override
    protected LinearLayout getToolbar() {
        return toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427384);
        ButterKnife.bind(this);

        initToolbar("更换练习", 2131230841);
        loadingDialog = DialogUtils.createLoadingDialog(this, "数据正在加载，请稍候...");
        initRecyclerView();
        initPresenter();

        // Extras are read only after the adapter and presenter exist, because fetchHomeWorks shows
        // the loading dialog at once and later calls showHomeWorks. A missing difficulty extra
        // becomes -1 and is sent unchanged.
        paperIds = getIntent().getStringExtra("paperIds");
        difficulty = getIntent().getIntExtra("difficulty", -1);
        presenter.fetchHomeWorks(difficulty, paperIds);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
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

    @OnClick(R.id.tv_select_homework)
    public void selectHomeWork(View view) {
        presenter.confirmSelection();
    }

    @Override
    public void showHomeWorks(List<ChangeBean.HomeWork> homeWorks) {
        adapter.setHomeWorks(homeWorks);
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showNoHomeWork(boolean isEnabled) {
        // Called only when the fetched list is empty. It relabels the confirm button and disables
        // it, so selectHomeWork can no longer trigger confirmSelection.
        tv_select_homework.setText("无题可换");
        tv_select_homework.setEnabled(false);
    }

    @Override
    public void finishWithResult(CanendarBean canendarBean) {
        Intent intent = new Intent();
        intent.putExtra("canendarBean", canendarBean);
        // Result code 200 carries the chosen CanendarBean under the "canendarBean" key, so the
        // caller has to test for 200 rather than RESULT_OK.
        setResult(200, intent);
        finish();
    }

    private void initRecyclerView() {
        // Vertical grid with three columns, not reversed.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        SpacesItemDecoration decoration = new SpacesItemDecoration(3, getResources().getDimensionPixelSize(2131165309), true);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setNestedScrollingEnabled(false);
        // Tells RecyclerView that adapter changes do not alter the list's own size.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter = new ChangeAdapter(this);
        mRecyclerView.setAdapter(adapter);
        // Both callbacks read presenter at click time, so it is fine that initPresenter runs after
        // this method.
        adapter.setOnHomeWorkSelectListener(new ChangeAdapter.OnHomeWorkSelectListener() {
            @Override
            public void onNoHomeWorkClick() {
                presenter.selectNoHomeWork();
            }

            @Override
            public void onHomeWorkClick(ChangeBean.HomeWork homeWork) {
                presenter.selectHomeWork(homeWork);
            }
        });
    }

    public void initPresenter() {
        // This activity serves as the presenter's Activity for toasts and preferences, and through
        // attachView as its ChangeView.
        presenter = new ChangePresenter(this, ChangeRepositoryImpl.getInstance());
        presenter.attachView(this);
    }
}
