/*
 * Shows one card per class in a RecyclerView. Each card sums up the class's counts and the first
 * entry of its date list, with a collapsible nested RecyclerView listing the remaining dates.
 * setTasks replaces the whole list and refreshes it, and onBindViewHolder hands one bean to
 * StudyTasksViewHolder.bindTask and wires the expand/collapse toggle. bindTask builds a fresh
 * ChildTasksAdapter each time and feeds it every date after the first. Taps start
 * NewWorkListActivity or WorkStateActivity through the shared context, passing the class number
 * and the chosen paper's id, name and date as extras.
 */
package com.misalia.pgmath.teacher.home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseViewHolder;
import com.misalia.pgmath.beans.StudyTaskBean;
import com.misalia.pgmath.teacher.newworklist.NewWorkListActivity;
import com.misalia.pgmath.teacher.workstate.WorkStateActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StudyTasksAdapter extends
        RecyclerView.Adapter<StudyTasksAdapter.StudyTasksViewHolder> {
    /**
     * This is the adapter's own copy of the tasks: setTasks clears and refills it, so later adding
     * or removing on the caller's list does not change the rows.
     */
    private List<StudyTaskBean.CompetitionListBean> competitionList = new
            ArrayList<>();
    /**
     * Starts every activity launched from this adapter's listeners, including the nested
     * ChildTasksAdapter's, which reaches it through the enclosing instance.
     */
    private Context context;

    public StudyTasksAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final StudyTasksViewHolder holder, int position) {
        holder.bindTask(competitionList.get(position));
        // A new listener is set on each bind. It flips the nested list between GONE and VISIBLE
        // and swaps the icon to match.
        holder.fl_open_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only GONE counts as collapsed; a list that is VISIBLE or INVISIBLE becomes GONE
                // on the next tap.
                if (holder.mRecyclerView.getVisibility() == View.GONE) {
                    holder.mRecyclerView.setVisibility(View.VISIBLE);
                    holder.iv_open_close.setBackgroundResource(R.drawable.close_open);
                } else {
                    holder.mRecyclerView.setVisibility(View.GONE);
                    holder.iv_open_close.setBackgroundResource(R.drawable.writework);
                }
            }
        });
    }

    /**
     * Replaces the whole list and redraws every row with notifyDataSetChanged. An empty list
     * clears all cards, and the argument must not be null because addAll reads it.
     */
    public void setTasks(List<StudyTaskBean.CompetitionListBean> competitionList) {
        this.competitionList.clear();
        this.competitionList.addAll(competitionList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return competitionList.size();
    }

    @Override
    public StudyTasksViewHolder onCreateViewHolder(ViewGroup parent, int
            viewType) {
        // Every row uses the same layout, so viewType is not consulted.
        return new StudyTasksViewHolder(parent, R.layout.item_study_tasks);
    }

    /**
     * This is a non-static inner class so that bindTask's listeners and the nested adapter can use
     * the outer context.
     */
    class StudyTasksViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_class_name)
        TextView tv_class_name;
        @BindView(R.id.tv_video_num)
        TextView tv_video_num;
        @BindView(R.id.tv_question_num)
        TextView tv_question_num;
        @BindView(R.id.tv_knowledge_num)
        TextView tv_knowledge_num;
        @BindView(R.id.tv_task_date)
        TextView tv_task_date;
        @BindView(R.id.tv_video_question_num)
        TextView tv_video_question_num;
        @BindView(R.id.tv_submit_num)
        TextView tv_submit_num;
        @BindView(R.id.ll_worklist)
        LinearLayout ll_worklist;
        @BindView(R.id.ll_workstate)
        LinearLayout ll_workstate;
        @BindView(R.id.recycler_view)
        RecyclerView mRecyclerView;
        @BindView(R.id.fl_open_close)
        FrameLayout fl_open_close;
        @BindView(R.id.iv_open_close)
        ImageView iv_open_close;

        public StudyTasksViewHolder(ViewGroup parent, @LayoutRes int resId) {
            super(parent, resId);
        }

        public void bindTask(final StudyTaskBean.CompetitionListBean competition) {
            // Counts are shown as plain numbers, and the class number gets a fixed suffix, e.g.
            // class_no "3" shows as "3班".
            tv_class_name.setText(competition.getClass_no() + "班");
            tv_video_num.setText(String.valueOf(competition.getVideo_num()));
            tv_question_num.setText(String.valueOf(competition.getItem_num()));
            tv_knowledge_num.setText(String.valueOf(competition.getKnowledge_num()));
            final List<StudyTaskBean.CompetitionListBean.DateHomeListBean> dateHome =
                    competition.getDate_home_list();
            // A non-empty date list fills the header from its first entry and enables the submit
            // button. An empty list shows today's date, hides the counts line and disables the
            // button, which keeps taps from reaching the submit listener below, since that
            // listener reads entry 0.
            if (!dateHome.isEmpty()) {
                StudyTaskBean.CompetitionListBean.DateHomeListBean bean =
                        dateHome.get(0);
                tv_video_question_num.setVisibility(View.VISIBLE);
                // Example: 2 videos and 5 items give "2段视频 5道题". Likewise 30 respondents and 28
                // submitted give "30/28已提交" below, with respondents first.
                tv_video_question_num.setText(bean.getCurrent_video_num() + "段视频 " +
                        bean.getCurrent_item_num() + "道题");
                tv_task_date.setText(bean.getCurrent_date() + "日练习/");
                tv_submit_num.setText(bean.getRespondents_num() + "/" + bean
                        .getSubmit_num() + "已提交");
                tv_submit_num.setBackgroundResource(R.drawable.shape_tv_bg);
                tv_submit_num.setEnabled(true);
            } else {
                // The formatter uses the device's default time zone and locale, so the fallback
                // shows the local calendar day.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                tv_task_date.setText(sdf.format(new Date()));
                tv_video_question_num.setVisibility(View.GONE);
                tv_submit_num.setText("今天无练习");
                tv_submit_num.setBackgroundResource(R.drawable.shape_tv_no_bg);
                tv_submit_num.setEnabled(false);
            }
            // The listeners capture this call's competition and dateHome, so each tap uses the
            // bean bound most recently, not one from an earlier use of a recycled row.
            ll_worklist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, NewWorkListActivity.class);
                    intent.putExtra("classNo", competition.getClass_no());
                    intent.putExtra("className", competition.getClass_name());
                    context.startActivity(intent);
                }
            });
            // Opens the work state screen for the header's day, which is entry 0 of the date list.
            tv_submit_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StudyTaskBean.CompetitionListBean.DateHomeListBean dateHomeListBean
                            = dateHome.get(0);
                    Intent intent = new Intent(context, WorkStateActivity.class);
                    intent.putExtra("classNo", competition.getClass_no());
                    intent.putExtra("paperId", dateHomeListBean.getPaper_id());
                    intent.putExtra("paperName", dateHomeListBean.getPaper_name());
                    intent.putExtra("date", dateHomeListBean.getCurrent_date());
                    context.startActivity(intent);
                }
            });
            // The layout manager, animator and adapter are set again on every bind, replacing
            // whatever a recycled row held before.
            LinearLayoutManager layoutManager = new
                    LinearLayoutManager(context);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            // A fresh adapter starts empty, so a class with zero or one date shows no child rows
            // instead of rows left over from another class.
            ChildTasksAdapter adapter = new
                    ChildTasksAdapter(competition.getClass_no());
            mRecyclerView.setAdapter(adapter);
            // The first day is shown in the header; the remaining days go to the child list
            if (dateHome.size() > 1) {
                // subList is a view into dateHome, but setDateHomeList copies its items into the
                // child's own list. For example, four dates leave entries 1 to 3 for the child
                // list.
                adapter.setDateHomeList(dateHome.subList(1, dateHome.size()));
            }
        }

    }

    /**
     * Lists one row per day after the first for a single class. classNo is kept so each row's
     * submit button can pass it on.
     */
    class ChildTasksAdapter extends
            RecyclerView.Adapter<ChildTasksAdapter.ChildTasksViewHolder> {
        private List<StudyTaskBean.CompetitionListBean.DateHomeListBean>
                dateHomeList = new
                ArrayList<>();
        private String classNo;

        public ChildTasksAdapter(String classNo) {
            this.classNo = classNo;
        }

        @Override
        public void onBindViewHolder(ChildTasksViewHolder holder, int position) {
            holder.bindDateHome(this.dateHomeList.get(position));
        }

        /**
         * Replaces any current rows with a copy of the given list and redraws. The only caller in
         * this class passes a sublist with at least one entry.
         */
        public void setDateHomeList(List<StudyTaskBean.CompetitionListBean
                .DateHomeListBean> dateHomeList) {
            this.dateHomeList.clear();
            this.dateHomeList.addAll(dateHomeList);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return dateHomeList.size();
        }

        @Override
        public ChildTasksViewHolder onCreateViewHolder(ViewGroup parent, int
                viewType) {
            return new ChildTasksViewHolder(parent, R.layout.item_child_tasks);
        }

        class ChildTasksViewHolder extends BaseViewHolder {
            @BindView(R.id.tv_task_date)
            TextView tv_task_date;
            @BindView(R.id.tv_video_question_num)
            TextView tv_video_question_num;
            @BindView(R.id.tv_submit_num)
            TextView tv_submit_num;

            public ChildTasksViewHolder(ViewGroup parent, @LayoutRes int resId) {
                super(parent, resId);
            }

            public void bindDateHome(final StudyTaskBean.CompetitionListBean
                                             .DateHomeListBean dateHome) {
                tv_task_date.setText(dateHome.getCurrent_date() + "日练习/");
                tv_video_question_num.setText(dateHome.getCurrent_video_num()
                        + "段视频 " + dateHome.getCurrent_item_num() + "道题");
                // In the child rows, a non-empty paper_id decides whether the day has a paper. If
                // it has one, the counts show and the button is enabled; if not, a fixed label
                // shows and the button is disabled.
                if (!TextUtils.isEmpty(dateHome.getPaper_id())) {
                    tv_submit_num.setText(dateHome.getRespondents_num() + "/" +
                            dateHome.getSubmit_num() + "已提交");
                    tv_submit_num.setBackgroundResource(R.drawable.shape_tv_bg);
                    tv_submit_num.setEnabled(true);
                } else {
                    tv_submit_num.setText("今天无练习");
                    tv_submit_num.setBackgroundResource(R.drawable.shape_tv_no_bg);
                    tv_submit_num.setEnabled(false);
                }
                // The listener is set in both cases, but a disabled button does not deliver taps,
                // so only days with a paper id open WorkStateActivity.
                tv_submit_num.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, WorkStateActivity
                                .class);
                        intent.putExtra("classNo", classNo);
                        intent.putExtra("paperId", dateHome.getPaper_id());
                        intent.putExtra("paperName", dateHome.getPaper_name());
                        intent.putExtra("date", dateHome.getCurrent_date());
                        context.startActivity(intent);
                    }
                });
            }

        }

    }

}
