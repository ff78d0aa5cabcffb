/*
 * Shows one month of a practice plan as a seven-column calendar grid and keeps that month's
 * homework list in step with edits. onCreateView reads the month key, the paper id string and the
 * homework list from the arguments, then asks a CalendarPresenter to build the day cells. Those
 * cells come back through showCalendars into the CalendarAdapter. When an edit returns through
 * onActivityResult, the same position is updated in both the presenter's list and the adapter. At
 * publish time the host calls getCalendarList, which matches the homeworks' paper ids against the
 * presenter's cells.
 */
package com.misalia.pgmath.teacher.general;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misalia.pgmath.R;
import com.misalia.pgmath.beans.CanendarBean;
import com.misalia.pgmath.beans.GeneralBean;

import java.util.ArrayList;
import java.util.List;

public class CalendarFragment extends Fragment implements CalendarView {
    private CalendarPresenter presenter;
    private CalendarAdapter calendarAdapter;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private String date;
    /**
     * Filled from the arguments. Its paper ids decide which cells getCalendarList returns, so
     * edits must be written back here as well.
     */
    private ArrayList<GeneralBean.PaperBean.HomeWork> homeWorks;
    private String paperIds;
    private String oldPaperId;

    private void initPresenter() {
        presenter = new CalendarPresenter();
        presenter.attachView(this);
    }

    public static CalendarFragment newInstance() {
        return new CalendarFragment();
    }

    private void initRecyclerView() {
        // Seven columns make each row one week. The presenter's leading blank cells move day 1
        // into its weekday column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 7, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        calendarAdapter = new CalendarAdapter(getContext());
        mRecyclerView.setAdapter(calendarAdapter);
        calendarAdapter.setOnItemClickListener(new CalendarAdapter.OnItemClickListener() {
        });
    }

    @Override
    public void showCalendars(List<CanendarBean> calendars) {
        calendarAdapter.setData(calendars);
    }

    /**
     * Valid only after onCreateView has run loadMonth, because the presenter's cell list is built
     * there.
     */
    public List<CanendarBean> getCalendarList() {
        return presenter.findBeansForHomeWorks(homeWorks);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that carries no Intent changes nothing.
        if (data == null) {
            return;
        }
        int position = data.getIntExtra("position", -1);
        CanendarBean canendarBean = data.getParcelableExtra("canendarBean");
        String paperId = canendarBean.getPaperId();
        // Homeworks that still carry oldPaperId take the returned paper id, and the same id is
        // swapped inside paperIds. replaceAll reads oldPaperId as a regular expression.
        for (GeneralBean.PaperBean.HomeWork homeWork : homeWorks) {
            if (oldPaperId != null && oldPaperId.equals(homeWork.getPaper_id())) {
                homeWork.setPaper_id(paperId);
                paperIds = paperIds.replaceAll(oldPaperId, paperId);
            }
        }
        // The position is the adapter index, blank leading cells included, so the same index
        // addresses both the presenter list and the adapter. Updating the presenter cell and the
        // homework ids keeps findBeansForHomeWorks matching the new paper id at publish time.
        presenter.updateBean(position, canendarBean);
        calendarAdapter.updateItem(position, canendarBean);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar, container, false);
        ButterKnife.bind(this, view);
        // The adapter must exist before loadMonth runs, because the result is delivered to
        // showCalendars, which writes into calendarAdapter.
        initRecyclerView();
        initPresenter();
        // These keys match the Bundle filled by GeneralActivity.showHomeWorks. date is the month
        // key built by GeneralPresenter: the paper's date with "-01" appended.
        date = getArguments().getString("date");
        paperIds = getArguments().getString("paperIds");
        int difficulty = getArguments().getInt("difficulty", -1);
        homeWorks = getArguments().getParcelableArrayList("homeWorkList");
        presenter.loadMonth(date, homeWorks);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
