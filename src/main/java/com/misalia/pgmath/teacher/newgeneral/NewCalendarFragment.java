/*
 * Hosts one month of the calendar as a seven-column grid. The month string and that month's
 * NewGeneralBean list arrive in the fragment arguments and are passed to
 * NewCalendarPresenter.loadCalendar. showCalendar is the view callback that hands the cells to the
 * adapter. A tapped date goes up to the host activity and is highlighted in this page. selectDate
 * lets the activity highlight a date from outside.
 */
package com.misalia.pgmath.teacher.newgeneral;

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
import com.misalia.pgmath.beans.NewCanendarBean;
import com.misalia.pgmath.beans.NewGeneralBean;

import java.util.ArrayList;
import java.util.List;

public class NewCalendarFragment extends Fragment implements NewCalendarView {
    @BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;

    private NewCalendarPresenter presenter;
    private NewCalendarAdapter adapter;
    private String month;
    private ArrayList<NewGeneralBean> dateList;

    /**
     * No arguments are set here. The caller must call setArguments with "month" and "dateList"
     * before the view is created, because onCreateView reads both.
     */
    public static NewCalendarFragment newInstance(){
        NewCalendarFragment fragment = new NewCalendarFragment();
        return fragment;
    }

    private void initRecyclerView(){
        // Seven columns, one per weekday, so the cells wrap into weeks.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 7, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);

        DefaultItemAnimator animator = new DefaultItemAnimator();
        mRecyclerView.setItemAnimator(animator);

        adapter = new NewCalendarAdapter(getContext());
        mRecyclerView.setAdapter(adapter);
        adapter.setDateClickListener(new DateSelectListener() {
            // Requires the host to be a NewGeneralActivity. The activity's presenter records the
            // chosen date first, then this month's presenter highlights it.
            @Override
            public void onDateSelected(String date) {
                ((NewGeneralActivity)getActivity()).onDateSelected(date);
                presenter.highlightDate(date);
            }
        });
    }

    public void selectDate(String date){
        // Entry point for the activity when a date is picked outside the calendar, such as in the
        // task list.
        presenter.highlightDate(date);
    }

    private void initPresenter(){
        presenter = new NewCalendarPresenter();
        presenter.attachView(this);
    }

    @Override
    public void showCalendar(List<NewCanendarBean> calendarList) {
        adapter.setCalendarList(calendarList);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131427439,container,false);
        ButterKnife.bind(this,view);

        // initRecyclerView runs first so the adapter already exists when showCalendar is called.
        // The presenter is used by the click listener only later, at tap time.
        initRecyclerView();
        initPresenter();

        month = getArguments().getString("month");
        // Unchecked cast. The activity always stores an ArrayList under this key, an empty one
        // when the month has no entries.
        dateList = (ArrayList<NewGeneralBean>) getArguments().getSerializable("dateList");
        presenter.loadCalendar(month,dateList);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the attachment made in initPresenter.
        presenter.detachView();
    }
}
