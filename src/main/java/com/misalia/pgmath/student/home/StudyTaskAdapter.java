/*
 * Shows task entries in the home list and starts a task when one is tapped. setTasks copies the
 * given list into the adapter's own list and redraws every row. Each row shows the formatted date,
 * whether the task was returned, and the video and question counts, with the number in large text
 * and the unit in small text. Tapping a row asks for permission to write to external storage and
 * opens StartTaskActivity with the task's date and paper id only if the permission is granted.
 */
package com.misalia.pgmath.student.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseViewHolder;
import com.misalia.pgmath.beans.TaskBean;
import com.misalia.pgmath.framework.utils.DateUtils;
import com.misalia.pgmath.student.starttask.StartTaskActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class StudyTaskAdapter extends RecyclerView.Adapter<StudyTaskAdapter.StudyTaskViewHolder> {

    /**
     * Owned by the adapter: setTasks clears and refills it, so later changes to the caller's list
     * don't reach the rows until setTasks is called again.
     */
    private List<TaskBean.TaskListBean> tasks = new ArrayList<>();
    /**
     * Used both for the permission request and to start StartTaskActivity.
     */
    private Context context;
    public StudyTaskAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    @Override
    public StudyTaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StudyTaskViewHolder(parent, R.layout.layout_student_task_item);
    }

    @Override
    public void onBindViewHolder(StudyTaskAdapter.StudyTaskViewHolder holder, int position) {
        // The listener captures the row's task at bind time. A recycled holder gets a fresh
        // listener for its new task each time it is rebound.
        final TaskBean.TaskListBean bean = tasks.get(position);
        holder.bindData(bean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxPermissions rxPermissions = RxPermissions.getInstance(context);
                rxPermissions.request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                // A refused permission does nothing, and the row stays on screen.
                                if (aBoolean) {
                                    Intent intent2Start = new Intent(context, StartTaskActivity.class);
                                    intent2Start.putExtra("date", bean.getDate());
                                    intent2Start.putExtra("paperId", bean.getPaper_id());
                                    context.startActivity(intent2Start);
                                }
                            }
                });
            }
        });
    }



    /**
     * Redraws every row because the whole list may differ; an empty list clears all rows.
     */
    public void setTasks(List<TaskBean.TaskListBean> tasks) {
        this.tasks.clear();
        this.tasks.addAll(tasks);

        notifyDataSetChanged();
    }

    class StudyTaskViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_task_state)
        ImageView iv_task_state;
        @BindView(R.id.tv_task_date)
        TextView tv_task_date;
        @BindView(R.id.tv_task_videonum)
        TextView tv_task_videonum;
        @BindView(R.id.tv_task_questionnum)
        TextView tv_task_questionnum;
        @BindView(R.id.iv_isreturn)
        ImageView iv_isreturn;

        public StudyTaskViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
            super(parent, layoutId);
        }

        public void bindData(TaskBean.TaskListBean bean) {
            // Appends a fixed suffix to the date formatted by DateUtils.
            tv_task_date.setText(DateUtils.formatDate(bean.getDate()) + "练习");

            String videoNum = String.valueOf(bean.getVideoNum());
            String questionNum = String.valueOf(bean.getItemNum());

            // Set in both cases because holders are reused; otherwise a recycled row could keep
            // the previous task's returned mark.
            if (bean.isIs_return()) {
                iv_isreturn.setVisibility(View.VISIBLE);
            }else{
                iv_isreturn.setVisibility(View.GONE);
            }

            // 数字用大字号，单位用小字号
            int videoNumLength = videoNum.length();
            // Worked example: a count of 12 gives "12段", so characters 0 to 2 get 25dp and the
            // unit at 2 to 3 gets 11dp.
            String videoNumTxt = videoNum + "段";
            SpannableString videoNumSpan = new SpannableString(videoNumTxt);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(25, true);
            videoNumSpan.setSpan(absoluteSizeSpan, 0, videoNumLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            AbsoluteSizeSpan absoluteSizeSpanunit = new AbsoluteSizeSpan(11, true);
            videoNumSpan.setSpan(absoluteSizeSpanunit, videoNumLength, videoNumTxt.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tv_task_videonum.setText(videoNumSpan);

            int questionLength = questionNum.length();
            // Same split as the video count: the number's characters in large text, the one
            // trailing unit character in small text.
            String questionTxt = questionNum + "道";
            SpannableString questionSpan = new SpannableString(questionTxt);
            AbsoluteSizeSpan absoluteSizeQuestion = new AbsoluteSizeSpan(25, true);
            questionSpan.setSpan(absoluteSizeQuestion, 0, questionLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            AbsoluteSizeSpan absoluteSizeQuestionUnit = new AbsoluteSizeSpan(11, true);
            questionSpan.setSpan(absoluteSizeQuestionUnit, questionLength, questionTxt.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tv_task_questionnum.setText(questionSpan);

        }


    }



}
