/*
 * Lists the exercises for one date, optionally for one class. It reads classNo, date and className
 * from the launching intent, builds a title from the class name and formatted date, and wires a
 * presenter whose results reach the adapter through showTasks. A non-empty classNo selects the
 * class-and-date query; otherwise the date-only query runs. The adapter gets the same classNo and
 * date, and these decide where a tapped row leads.
 */
package com.misalia.pgmath.teacher.taskshow;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseActivity;
import com.misalia.pgmath.beans.TaskShowBean;
import com.misalia.pgmath.framework.utils.DateUtils;
import com.misalia.pgmath.framework.utils.DialogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class TaskShowActivity extends BaseActivity implements TaskShowView {

  @BindView(R.id.toolbar)
  LinearLayout toolbar;
  @BindView(R.id.mRecyclerView)
  RecyclerView mRecyclerView;

  private String classNo, date;
  private String className;
  private TaskShowAdapter adapter;
  private Dialog loadingDialog;
  private TaskShowPresenter presenter;

  @Override
  protected LinearLayout getToolbar() {
    return toolbar;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(2131427398);
    ButterKnife.bind(this);

    classNo = getIntent().getStringExtra("classNo");
    date = getIntent().getStringExtra("date");
    className = getIntent().getStringExtra("className");
    // A missing class name becomes empty, so the title is just the formatted date followed by
    // "exercises".
    String title = (className == null ? "" : className) + DateUtils.formatDate(date) + "练习";
    initToolbar(title, 2131230841);
    // Order matters: the adapter must exist before results arrive, the presenter before the load
    // call, and the loading dialog before the load calls showLoading.
    initRecyclerView();
    initPresenter();
    loadingDialog = DialogUtils.createLoadingDialog(this, "数据正在加载，请稍候...");
    if (!TextUtils.isEmpty(classNo)) {
      presenter.loadTasksByClassAndDate(classNo, date);
    } else {
      presenter.loadTasksByDate(date);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Pairs with the attachView call in initPresenter.
    presenter.detachView();
  }


  @Override
  protected void onPause() {
    super.onPause();
    // Session tracking for the analytics agent is paired across onResume and onPause.
    MobclickAgent.onPause(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
  }

  public void initPresenter() {
    presenter = new TaskShowPresenter(this, TaskShowRepository.getInstance());
    presenter.attachView(this);
  }


  private void initRecyclerView() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    mRecyclerView.setLayoutManager(layoutManager);
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    adapter = new TaskShowAdapter(this, classNo, date);
    mRecyclerView.setAdapter(adapter);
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
  public void showTasks(List<TaskShowBean.TaskListBean> taskListBeanList) {
    adapter.setTasks(taskListBeanList);
  }
}
