/*
 * Shows one month as a seven-column calendar grid inside SelectDateActivity's pager. onCreateView
 * binds the views, builds the RecyclerView and adapter, then creates the presenter and asks it to
 * load the month named by the "date" argument. The presenter calls back showDays, which fills the
 * adapter. Day selection events go straight to the host activity. The adapter must exist before
 * loadMonth runs, because showDays uses it.
 */
package com.misalia.pgmath.teacher.selectdate;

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

import java.util.List;

public class NewCalendarFragment extends Fragment implements CalendarView {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private CalendarPresenter presenter;
    private NewCalendarAdapter adapter;
    private String date;

    private void initPresenter() {
        presenter = new CalendarPresenter();
        presenter.attachView(this);
    }

    public static NewCalendarFragment newInstance() {
        return new NewCalendarFragment();
    }

    private void initRecyclerView() {
        //7列分割
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 7, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new NewCalendarAdapter(getContext());
        mRecyclerView.setAdapter(adapter);
        // The host is cast to SelectDateActivity, so this fragment works only inside that
        // activity.
        adapter.setDateListener(new DateSelectionListener() {
            @Override
            public void onDateSelected(String startDate) {
                ((SelectDateActivity) getActivity()).addSelectedDate(startDate);
            }

            @Override
            public void onDateDeselected(String endDate) {
                ((SelectDateActivity) getActivity()).removeSelectedDate(endDate);
            }
        });
    }

    @Override
    public void showDays(List<NewCanendarBean> list) {
        adapter.setItems(list);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_new_calendar, container, false);
        ButterKnife.bind(this, v);
        initRecyclerView();
        initPresenter();
        // The argument is the "yyyy-MM-01" string that SelectDateActivity puts in each page's
        // bundle.
        date = getArguments().getString("date");
        presenter.loadMonth(date);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching stops the presenter from calling back into this fragment after it is
        // destroyed.
        presenter.detachView();
    }
}
