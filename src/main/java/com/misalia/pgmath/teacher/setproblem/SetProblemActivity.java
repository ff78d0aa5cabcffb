/*
 * Lets a teacher pick classes and practice papers before moving on to choose days. Class chips and
 * papers sit in two RecyclerViews whose taps reach the presenter: a class tap refilters the
 * papers, and a paper tap refreshes the selected count. The presenter sends classes, papers,
 * counts and loading state back through this activity's view methods. onCreate binds views, builds
 * the lists and the presenter, creates the loading dialog, and only then asks the presenter to
 * load the task passed in the Intent.
 */
package com.misalia.pgmath.teacher.setproblem;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseActivity;
import com.misalia.pgmath.beans.PublishTaskBean;
import com.misalia.pgmath.beans.SetProblemBean;
import com.misalia.pgmath.framework.utils.DialogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 老师问题分配活动。包含班级选择和试题列表展示。
 */
public class SetProblemActivity extends BaseActivity implements SetProblemView {

    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.recyclerView_class)
    RecyclerView mClassRecyclerView;
    @BindView(R.id.recyclerView_paper)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_selectedNum)
    TextView tv_selectedNum;

    private Dialog loadingDialog;
    private SetProblemPresenter setProblemPresenter;
    private SetProblemAdapter setProblemAdapter;
    private ClassAdapter classAdapter;

    @Override
    protected LinearLayout getToolbar() {
        return toolbar;
    }

    /**
     * Refers to the most recently created screen; it is set in onCreate.
     */
    public static SetProblemActivity instance = null;

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerViews() {
        // The horizontal layout makes the class chips a single scrolling row.
        LinearLayoutManager classlayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false);
        mClassRecyclerView.setLayoutManager(classlayoutManager);
        mClassRecyclerView.setHasFixedSize(true);
        mClassRecyclerView.setItemAnimator(new DefaultItemAnimator());
        classAdapter = new ClassAdapter(this);
        mClassRecyclerView.setAdapter(classAdapter);
        // The listener reads setProblemPresenter only when a tap happens, so it works even though
        // initPresenter runs after this method.
        classAdapter.setSelectionListener(new SelectionListener() {
            @Override
            public void onSelectionChanged() {

            }

            @Override
            public void onClassSelectionChanged() {
                setProblemPresenter.filterPapers();
            }
        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        setProblemAdapter = new SetProblemAdapter(this);
        mRecyclerView.setAdapter(setProblemAdapter);
        // Paper taps only ask the presenter to update the count shown in tv_selectedNum; the class
        // callback is left empty here.
        setProblemAdapter.setSelectionListener(new SelectionListener() {
            @Override
            public void onSelectionChanged() {
                setProblemPresenter.updateSelectedCount();
            }

            @Override
            public void onClassSelectionChanged() {

            }
        });
    }

    /**
     * @descption 隐藏加载框
     */
    @Override
    public void hideLoading() {
        // loadingDialog must already exist; onCreate builds it before any loading is requested.
        loadingDialog.dismiss();
    }

    @Override
    public void showPapers(List<SetProblemBean.PaperListBean> papers,List<String> classNames) {
        // The selected class names go with the papers so each row can leave out the assigned notes
        // of classes that are selected.
        setProblemAdapter.updatePapers(papers,classNames);
    }

    /**
     * @descption 请求动画加载框
     */
    @Override
    public void showLoading() {
        loadingDialog.show();
    }


    @Override
    public void showSelectedCount(String selectedCount) {
        tv_selectedNum.setText(selectedCount);
    }

    @Override
    public void showClasses(List<SetProblemBean.ClassListBean> classLis) {
        classAdapter.setClassList(classLis);
    }


    /**
     * assembly views in activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_problem);
        instance = this;
        // Binding has to come before initRecyclerViews, which uses the bound RecyclerViews.
        ButterKnife.bind(this);
        initToolbar("选择套题", R.drawable.icon_back);
        initRecyclerViews();
        initPresenter();
        // Created before loadData so that showLoading and hideLoading find a dialog.
        loadingDialog = DialogUtils.createLoadingDialog(SetProblemActivity.this, "数据正在加载，请稍候...");
        Intent intent=getIntent();
        // The task arrives as a Parcelable extra under "publishTaskBean"; if the extra is missing,
        // null is passed on as is.
        PublishTaskBean publishTaskBean = intent.getParcelableExtra("publishTaskBean");
        setProblemPresenter.loadData(publishTaskBean);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the attachView call in initPresenter.
        setProblemPresenter.detachView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are reported to MobclickAgent in matching pairs.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }


    @OnClick({R.id.btn_publishTask})
    public void publishTask(View view) {
        // The button hands over to the presenter's goToSelectDate, which moves on to day
        // selection.
        setProblemPresenter.goToSelectDate();
    }

    /**
     * 创建 Presenter 并绑定视图
     */
    public void initPresenter() {
        // The presenter gets this activity and the shared model instance, and attachView then
        // gives presenter callbacks a view to call.
        setProblemPresenter = new SetProblemPresenter(this, SetProblemModelImpl.getInstance());
        setProblemPresenter.attachView(this);
    }
}
