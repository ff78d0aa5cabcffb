/*
 * Shows the student's task list on the home screen and serves as the StudentTaskView that
 * StudentTaskPresenter drives. onCreateView binds the views, sets up the list and presenter,
 * creates the loading dialog and asks the presenter for a pending message. onResume, and the
 * fragment becoming visible again, each ask the presenter to reload the task list. The presenter
 * answers through the show/hide methods below, so loadingDialog must exist before any load starts.
 * Two header buttons open the calendar and notice screens.
 */
package com.misalia.pgmath.student.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.misalia.pgmath.beans.MessageBean;
import com.misalia.pgmath.beans.TaskBean;
import com.misalia.pgmath.framework.utils.DialogUtils;
import com.misalia.pgmath.student.calendar.CalendarActivity;
import com.misalia.pgmath.student.notice.NoticeActivity;
import com.misalia.pgmath.student.starttask.StartTaskActivity;

import java.util.List;

public class StudentTaskFragment extends Fragment  implements StudentTaskView {

    private String TAG = "StudentTaskFragment";

    /**
     * Created empty in initRecyclerView; showTaskList replaces its rows.
     */
    private StudyTaskAdapter adapter;
    /**
     * Attached in initPresenter and detached in onDestroy.
     */
    private StudentTaskPresenter presenter;

    /**
     * Rebuilt on every showMessage; the dialog's click listener reads this field to dismiss
     * itself.
     */
    private Dialog messageDialog;
    /**
     * Created once in onCreateView; the presenter opens and closes it through showLoading and
     * dismissLoading.
     */
    private Dialog loadingDialog;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    /**
     * Uses the shared TaskRepositoryImpl; onCreateView runs this before loadMessage, whose results
     * come back through the view.
     */
    private void initPresenter() {
        presenter = new StudentTaskPresenter(getActivity(), TaskRepositoryImpl.getInstance());
        presenter.attachView(this);
    }

    public static StudentTaskFragment newInstance() {
        return new StudentTaskFragment();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        // The RecyclerView's own size does not depend on how many tasks the adapter holds.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new StudyTaskAdapter(getContext());
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void hideTaskList() {
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void dismissLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showMessage(final MessageBean.Message message) {
        // Clicking the dialog always closes it; for message type 1 or 2 it also opens
        // StartTaskActivity with the message's task date and paper id. Type 0, or any other type,
        // only closes the dialog.
        messageDialog = DialogUtils.createThankYouDialog(getContext(), message.getMessage(), message.getType(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageDialog.dismiss();
                switch (message.getType()) {
                    case 0:
                        break;
                    case 1:
                    case 2:
                        Intent intent2Start = new Intent(getActivity(), StartTaskActivity.class);
                        intent2Start.putExtra("date",message.getTask_date());
                        intent2Start.putExtra("paperId", message.getPaper_id());
                        getActivity().startActivity(intent2Start);
                        break;
                }
            }
        });
        messageDialog.show();
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideEmptyView() {
        ll_empty.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_calendar)
    public void navigateToCalendar(View view){
        Intent intent = new Intent(getActivity(), CalendarActivity.class);
        startActivity(intent);
    }
    @OnClick(R.id.tv_notice)
    public void navigateToNotice(View view){
        Intent intent = new Intent(getActivity(), NoticeActivity.class);
        startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_student_home_task, container, false);
        ButterKnife.bind(this, rootView);
        initRecyclerView();
        initPresenter();
        // Created before loadMessage because that request's error path calls dismissLoading.
        loadingDialog = DialogUtils.createLoadingDialog(getContext(),"数据正在加载，请稍候...");
        presenter.loadMessage();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches on destroy so later request callbacks are not routed to this fragment.
        presenter.detachView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fires when a transaction shows or hides the fragment; reload only when it becomes
        // visible, so switching back to this tab refreshes the list.
        if (!hidden) {
            Log.e(TAG,"StudentTask可见");
            presenter.loadTaskList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG,"onResume");
        // Reloads on every resume, for example after returning from StartTaskActivity.
        presenter.loadTaskList();
    }

    @Override
    public void showTaskList(List<TaskBean.TaskListBean> list) {
        // Undoes any earlier hideTaskList before the new rows are set.
        mRecyclerView.setVisibility(View.VISIBLE);
        adapter.setTasks(list);
    }

    @Override
    public void showEmptyView() {
        ll_empty.setVisibility(View.VISIBLE);
    }
}
