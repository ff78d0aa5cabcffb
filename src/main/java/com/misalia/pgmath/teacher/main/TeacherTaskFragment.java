/*
 * Shows the teacher's study task list and implements the view callbacks of TeacherHomeView:
 * showLoading, showStudyTasks, showWeeklyReport and detachView. onCreateView binds views, moves
 * the toolbar below the status bar, sets up the list and builds and attaches the presenter. It
 * then creates the loading dialog and asks the presenter to show loading. The task list is
 * requested again on each onResume and each time the host activity shows this fragment. Two click
 * handlers open the give-task and notice screens.
 */
package com.misalia.pgmath.teacher.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misalia.pgmath.R;
import com.misalia.pgmath.beans.StudyTaskBean;
import com.misalia.pgmath.framework.utils.DialogUtils;
import com.misalia.pgmath.framework.utils.StatusBarUtils;
import com.misalia.pgmath.teacher.home.StudyTasksAdapter;
import com.misalia.pgmath.teacher.home.TeacherHomePresenter;
import com.misalia.pgmath.teacher.home.TeacherHomeRepositoryImpl;
import com.misalia.pgmath.teacher.home.TeacherHomeView;
import com.misalia.pgmath.teacher.newgivetask.NewGiveTaskActivity;
import com.misalia.pgmath.teacher.notice.NoticeActivity;
import com.misalia.pgmath.teacher.weekly.WeeklyActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Teacher Home
 */

public class TeacherTaskFragment extends Fragment implements TeacherHomeView {
    private String logTag = "TeacherTaskFragment";
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(2131296518)
    RecyclerView mRecyclerView;
    private TeacherHomePresenter presenter;
    /**
     * Built once in onCreateView; showLoading and detachView both depend on it being set by then.
     */
    private Dialog loadingDialog;
    /**
     * Replaced on each showWeeklyReport call, and the permission callback dismisses whichever
     * dialog is current when it runs.
     */
    private Dialog messageDialog;
    private StudyTasksAdapter adapter;

    private void adjustToolbarMargin() {
        // Copies the toolbar's current params so that only the top margin changes, and sets that
        // margin to the status bar height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(toolbar.getLayoutParams());
        layoutParams.setMargins(0, StatusBarUtils.getStatusBarHeight(getActivity()), 0, 0);
        toolbar.setLayoutParams(layoutParams);
    }

    private void initPresenter() {
        // Runs after initRecyclerView in onCreateView, so the adapter already exists when the
        // presenter is attached to this view.
        presenter = new TeacherHomePresenter(getActivity(), TeacherHomeRepositoryImpl.getInstance());
        presenter.attachView(this);
    }

    public static TeacherTaskFragment newInstance() {
        return new TeacherTaskFragment();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Fixed size tells the list that adapter changes never alter its own dimensions, so it can
        // skip relaying itself out.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new StudyTasksAdapter(getContext());
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void detachView() {
        // Valid only after onCreateView, where the dialog is created.
        loadingDialog.dismiss();
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void showStudyTasks(List<StudyTaskBean.CompetitionListBean> tasks) {
        adapter.setTasks(tasks);
    }

    @Override
    public void showWeeklyReport(String title, String startDate, String endDate) {
        // The dialog button first requests external storage write permission. Only if it is
        // granted does it close the dialog and open the weekly screen, passing the title and date
        // range as extras. If permission is refused, the dialog stays open.
        messageDialog = DialogUtils.createThankYouDialog(getContext(), title, -1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxPermissions.getInstance(getContext()).request(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted){
                                    messageDialog.dismiss();
                                    Intent intent = new Intent(getActivity(), WeeklyActivity.class);
                                    intent.putExtra("title", title);
                                    intent.putExtra("startDate", startDate);
                                    intent.putExtra("endDate", endDate);
                                    startActivity(intent);
                                }
                            }
                        });

            }
        });
        messageDialog.show();
    }

    /**
     * Click handlers are wired by ID through the bind call in onCreateView.
     */
    @OnClick(2131296432)
    public void navigateToGiveTask(View view) {
        startActivity(new Intent(getActivity(), NewGiveTaskActivity.class));
    }
    @OnClick(2131296409)
    public void navigateToNotice(View view) {
        startActivity(new Intent(getActivity(), NoticeActivity.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(2131427444, container, false);
        ButterKnife.bind(this, v);
        // toolbar section
        adjustToolbarMargin();
        // list section
        initRecyclerView();
        // presenter
        initPresenter();
        // Created before presenter.showLoading is called below.
        loadingDialog = DialogUtils.createLoadingDialog(getContext(), "数据正在加载，请稍候...");

        presenter.showLoading();
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Counterpart of attachView in initPresenter.
        presenter.detachView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming visible reloads; being hidden does nothing. With onResume, this requests
        // the list again both on tab switches and on return from another screen.
        if (!hidden){
            Log.e(logTag,"TeacherTask可见");
            presenter.loadStudyTasks();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(logTag,"onResume");
        // Runs on every resume, including the first after onCreateView, so coming back from the
        // give-task or notice screen requests the tasks again.
        presenter.loadStudyTasks();
    }

}
