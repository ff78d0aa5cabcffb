/*
 * Shows one four-column grid of items and a button that passes the whole current list to
 * WorkStateActivity.urge. The owner must call setItems after onCreateView, because the adapter is
 * created there, and before the button is tapped.
 */
package com.misalia.pgmath.teacher.workstate;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misalia.pgmath.R;
import com.misalia.pgmath.beans.WorkStateBean;
import com.misalia.pgmath.widgets.SpacesItemDecoration;

import java.util.List;

public class NoFinishFragment extends Fragment {

    @BindView(2131296518)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_doAgain)
    TextView tv_doAgain;

    private WorkStateAdapter adapter;
    private List<WorkStateBean.WorkBean> items;
    private String date;

    public static NoFinishFragment newInstance() {
        return new NoFinishFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_no_finish, container, false);
        ButterKnife.bind(this, view);

        // Read before setupRecycler because the adapter is built with this date.
        date = getArguments().getString("date");

        setupRecycler();

        return view;
    }

    private void setupRecycler() {
        GridLayoutManager manager1 = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);

        mRecyclerView.setLayoutManager(manager1);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(4, getResources().getDimensionPixelSize(2131165312), true));
        mRecyclerView.setHasFixedSize(true);

        adapter = new WorkStateAdapter(getContext(), date, false);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Stores the list for doAgain and gives it to the adapter. An empty list disables the button.
     * A non-empty list does not enable it here, so its enabled state otherwise comes from the
     * layout.
     */
    public void setItems(List<WorkStateBean.WorkBean> items) {
        this.items = items;
        adapter.setItems(items);

        if (this.items.isEmpty()) tv_doAgain.setEnabled(false);
    }

    @OnClick(R.id.tv_doAgain)
    public void doAgain(View view) {
        // Throws a ClassCastException unless the host is a WorkStateActivity. The list passed is
        // whatever setItems last stored.
        WorkStateActivity activity = (WorkStateActivity) getActivity();
        activity.urge(items);
    }

}
