/*
 * One month page of the calendar, shown as a seven-column grid of day cells. onCreateView binds
 * the grid, creates and attaches a presenter, reads the month from the "date" argument and asks
 * the presenter to load it. The presenter answers through showCalendar, which fills the adapter.
 * showTaskList converts CanendarBean cells to CalendarBean and reuses the same path.
 */
package com.misalia.pgmath.student.calendar;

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
import com.misalia.pgmath.beans.CalendarBean;

import java.util.ArrayList;

public class CalendarFragment extends Fragment implements CalendarView {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private CalendarAdapter adapter;
    private CalendarFragmentPresenter presenter;
    private String date;

    private void initPresenter() {
        presenter = new CalendarFragmentPresenter(getActivity(), CalendarRepository.getInstance());
        presenter.attachView(this);
    }

    public static CalendarFragment newInstance() {
        return new CalendarFragment();
    }

    private void initRecyclerView() {
        // Seven columns give one column per weekday, so the leading blank cells line up the first
        // day under its weekday.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 7, GridLayoutManager.VERTICAL, false);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new CalendarAdapter(getContext());
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showCalendar(ArrayList<CalendarBean> calendarBeans) {

        adapter.setItems(calendarBeans);

    }

    /**
     * Cells built by the older CalendarPresenter; they carry the same fields as CalendarBean.
     */
    @Override
    public void showTaskList(ArrayList<CanendarBean> canendarBeans) {
        // Copies field by field into new CalendarBean objects and leaves the input list untouched.
        ArrayList<CalendarBean> calendarBeans = new ArrayList<>();
        for (CanendarBean canendarBean : canendarBeans) {
            CalendarBean calendarBean = new CalendarBean();
            calendarBean.setShowNum(canendarBean.getShowNum());
            calendarBean.setShowDate(canendarBean.getShowDate());
            calendarBean.setWeekDate(canendarBean.getWeekDate());
            calendarBean.setStatus(canendarBean.getStatus());
            calendarBean.setEmpty(canendarBean.isEmpty());
            calendarBean.setPaperId(canendarBean.getPaperId());
            calendarBean.setKownlegeName(canendarBean.getKownlegeName());
            calendarBeans.add(calendarBean);
        }
        showCalendar(calendarBeans);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131427434, container, false);
        ButterKnife.bind(this, view);
        initRecyclerView();
        // The presenter must exist before loadMonth below, and the adapter before the answer
        // arrives, so both init calls come first.
        initPresenter();

        Bundle bundle = getArguments();
        // The creator must set arguments with a "date" key, as CalendarActivity does; without them
        // getArguments returns null and this line throws.
        date = bundle.getString("date");

        presenter.loadMonth(date);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
