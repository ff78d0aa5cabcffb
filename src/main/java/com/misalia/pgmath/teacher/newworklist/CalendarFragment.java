/*
 * Shows one month of the calendar. It reads the month, class number and class name from its
 * arguments, builds a seven-column grid backed by a CalendarAdapter, and asks a CalendarPresenter
 * to load that month. The presenter answers through showCalendar, which hands the day list to the
 * adapter. Arguments must be set before the view is created, because newInstance leaves them
 * empty.
 */
package com.misalia.pgmath.teacher.newworklist;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misalia.pgmath.R;
import com.misalia.pgmath.beans.TeacherCalendarBean;

import java.util.List;

public class CalendarFragment extends Fragment implements CalendarView {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private String date;
    private CalendarAdapter adapter;
    private CalendarPresenter presenter;
    private String classNo;
    private String className;

    private void initPresenter() {
        presenter = new CalendarPresenter(getActivity(), CalendarRepository.getInstance());
        presenter.attachView(this);
    }

    public static CalendarFragment newInstance() {
        CalendarFragment fragment = new CalendarFragment();
        return fragment;
    }

    private void initRecyclerView() {
        // Seven columns, one per weekday, so the blank leading cells the presenter adds push day 1
        // under its weekday.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 7, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new CalendarAdapter(getContext(), classNo, className);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showCalendar(List<TeacherCalendarBean> days) {
        adapter.setItems(days);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar, container, false);
        ButterKnife.bind(this, view);
        date = getArguments().getString("date");
        classNo = getArguments().getString("classNo");
        className = getArguments().getString("className");
        // The adapter has to exist before loadCalendar runs, since showCalendar writes into it.
        initRecyclerView();
        initPresenter();
        presenter.loadCalendar(date, classNo);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the attachView call in initPresenter.
        presenter.detachView();
    }
}
