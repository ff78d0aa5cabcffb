/*
 * Builds the course tab and hands its data loading to a CoursePresenter, which answers through the
 * CourseView callbacks below. onCreateView binds the views, installs the adapter and creates the
 * loading dialog before it attaches the presenter and calls initialize. The presenter can then
 * fill the list, set the horn count and show or hide the dialog. The presenter stays attached
 * until onDestroy. Row taps go from the adapter straight to CataLogActivity, and the record button
 * passes through the presenter.
 */
package com.misalia.pgmath.course;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseViewHolder;
import com.misalia.pgmath.beans.CourseBean;
import com.misalia.pgmath.catalog.CataLogActivity;
import com.misalia.pgmath.framework.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Course tab of the student and teacher homes: the course list (a tap opens that course's
 * catalogue), the horn count and "continue learning" from the last video record.
 */
public class CourseFragment extends Fragment implements CourseView {

    @BindView(R.id.tv_horn)
    TextView tv_horn;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private CourseListAdapter adapter;
    private Dialog loadDialog;
    private CoursePresenter presenter;

    public static CourseFragment newInstance() {
        return new CourseFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.course_fragment, container, false);
        // Fills tv_horn and mRecyclerView. Both stay null until this call, so it has to come
        // before the RecyclerView setup below.
        ButterKnife.bind(this, view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CourseListAdapter();
        mRecyclerView.setAdapter(adapter);

        // Created before the presenter, which shows it as soon as initialize runs.
        loadDialog = DialogUtils.createLoadingDialog(getContext(), "数据正在加载,请稍候...");
        // attachView comes before initialize, so the first callbacks from initialize already have
        // a view to reach. The adapter and the dialog exist by this point.
        presenter = new CoursePresenter(getActivity(), CourseProxySource.getInstance());
        presenter.attachView(this);
        presenter.initialize();
        return view;
    }

    @OnClick(R.id.tv_record)
    public void findRecord(View v) {
        presenter.findVideoRecard();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the attachment made in onCreateView, once the fragment itself is destroyed.
        presenter.detachView();
    }

    @Override
    public void showCourseList(List<CourseBean.ListBean> list) {
        // Replaces the whole list. The adapter copies the items into its own list and does not
        // keep the caller's.
        adapter.setItems(list);
    }

    @Override
    public void showHorn(int count) {
        // The count goes through String.valueOf because setText(int) would read the number as a
        // string resource id.
        tv_horn.setText(String.valueOf(count));
    }

    @Override
    public void showLoadDialog() {
        loadDialog.show();
    }

    @Override
    public void hideLoadDialog() {
        loadDialog.dismiss();
    }

    /**
     * One row per course; a tap opens CataLogActivity on that course with the whole list, under
     * the "Index" and "courseList" extras it reads.
     */
    class CourseListAdapter extends RecyclerView.Adapter<CourseListAdapter.CourseHolder> {
        /**
         * The adapter owns this list. It is also the list sent to CataLogActivity, so it has to
         * stay an ArrayList.
         */
        private ArrayList<CourseBean.ListBean> items = new ArrayList<>();

        /**
         * The list is cleared before the items are added, so a new list replaces the rows instead
         * of adding to them. An empty list leaves no rows, and a null list throws in addAll.
         */
        void setItems(List<CourseBean.ListBean> beans) {
            items.clear();
            items.addAll(beans);
            notifyDataSetChanged();
        }

        @Override
        public CourseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CourseHolder(parent, R.layout.course_item);
        }

        @Override
        public void onBindViewHolder(CourseHolder holder, final int position) {
            CourseBean.ListBean bean = items.get(position);
            holder.tv_course_title.setText(bean.getName());
            // Shows seen over total, for example "3/10" when 3 of 10 are seen.
            holder.tv_course_seen.setText(bean.getSeenCount() + "/" + bean.getAllCount());
            // A new listener is set on every bind. Each click therefore uses the position from
            // this row's latest bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), CataLogActivity.class);
                    intent.putExtra("Index", position);
                    // items is declared as ArrayList, so this call resolves to putExtra's
                    // Serializable overload.
                    intent.putExtra("courseList", items);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Its two fields are filled by CourseFragment$CourseListAdapter$CourseHolder_ViewBinding.
         */
        class CourseHolder extends BaseViewHolder {
            @BindView(R.id.tv_course_title)
            TextView tv_course_title;
            @BindView(R.id.tv_course_seen)
            TextView tv_course_seen;

            CourseHolder(ViewGroup parent, int layoutId) {
                super(parent, layoutId);
            }
        }
    }
}
