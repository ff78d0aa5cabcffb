/*
 * Shows a teacher the overall data of one class as a list. onCreate reads the class number, titles
 * the toolbar with it, sets up the list and its adapter, creates the presenter over the shared
 * repository, builds the loading dialog and then asks the presenter to load. The presenter calls
 * back through the AllDataView methods to show or hide the dialog and to fill the list.
 */
package com.misalia.pgmath.teacher.alldata;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseActivity;
import com.misalia.pgmath.beans.AllDataBean;
import com.misalia.pgmath.framework.utils.DialogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class AllDataActivity extends BaseActivity implements AllDataView {

    // todo toolbar
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @Override
    protected LinearLayout getToolbar() {
        return toolbar;
    }
    @BindView(R.id.recyclerView_alldata)
    RecyclerView mRecyclerView;

    private Dialog loadingDialog;
    private AllDataAdapter adapter;

    private AllDataPresenter presenter;
    private String classNo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_data);
        ButterKnife.bind(this);

        // todo 0. 获取已选的班级no
        classNo = getIntent().getStringExtra("classNo");
        initToolbar(classNo+"班-总体数据", R.drawable.selector_my_back);

        // classNo must already be read here because the adapter is built with it.
        initRecyclerView();
        initPresenter();
        // The dialog must exist before loadAllData, since the presenter calls showLoading at once.
        loadingDialog = DialogUtils.createLoadingDialog(this, "数据正在加载,请稍候...");
        presenter.loadAllData(classNo);

    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new AllDataAdapter(this,classNo);
        mRecyclerView.setAdapter(adapter);
    }

    public void initPresenter() {
        presenter = new AllDataPresenter(this,AllDataRepositoryImpl.getInstance());
        // From here on the presenter's view is this activity, until onDestroy detaches it.
        presenter.attachView(this);
    }


    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showLoading(){
        loadingDialog.show();
    }

    @Override
    public void showDateList(List<AllDataBean.DateItem> list) {
        // Replaces the adapter's items with the list the presenter delivers on the main thread.
        adapter.setItems(list);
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
}
