/*
 * Shows one month as a seven-column calendar grid. onCreateView reads the month key, class number
 * and that month's homework from the arguments, so setArguments must have been called; there is no
 * null check. It then builds the adapter and attaches a CalendarPresenter, which computes the day
 * cells. The presenter delivers results through highlightDate, then showCalendar.
 */
package com.misalia.pgmath.teacher.worklist;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misalia.pgmath.R;
import com.misalia.pgmath.beans.CanendarBean;
import com.misalia.pgmath.beans.WorkListBean;

import java.util.ArrayList;
import java.util.List;

public class CalendarFragment extends Fragment implements CalendarView {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private String date;
    private String classNo;
    /**
     * Homework for this month only, from the "homeWorkList" argument.
     */
    ArrayList<WorkListBean.HomeWorkBean.HomeWork> homeWorks;
    private CalendarPresenter presenter;
    private CalendarAdapter adapter;


    private void initPresenter() {
        presenter = new CalendarPresenter();
        presenter.attachView(this);
    }
    public static CalendarFragment newInstance() {
        return new CalendarFragment();
    }

    private void initRecyclerView() {
        // Seven columns, one per weekday, so the presenter's leading empty cells move day 1 into
        // its weekday column.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 7, OrientationHelper.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Needs classNo, which is why onCreateView reads the arguments before calling this method.
        adapter = new CalendarAdapter(getContext(),classNo);
        mRecyclerView.setAdapter(adapter);

    }

    @Override
    public void showCalendar(List<CanendarBean> list) {
        // Called after highlightDate, because the presenter posts the list to the main thread.
        adapter.setData(list);
    }

    @Override
    public void highlightDate(String date) {
        // Can receive null when no day in the month has status 1.
        adapter.setSelectedDate(date);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar, container, false);
        ButterKnife.bind(this, view);
        date = getArguments().getString("date");
        classNo = getArguments().getString("classNo");
        homeWorks = getArguments().getParcelableArrayList("homeWorkList");
        // The adapter must exist before loadCalendar runs, because the presenter calls
        // highlightDate synchronously and that call goes straight to the adapter.
        initRecyclerView();
        initPresenter();
        presenter.loadCalendar(date,homeWorks);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches in onDestroy, not onDestroyView, so the presenter stays attached while only the
        // view is torn down.
        presenter.detachView();
    }
}
