/*
 * Shows a month of CalendarBean cells in a RecyclerView and turns taps into navigation. setItems
 * replaces the whole list and redraws. onBindViewHolder has the holder draw its bean and attaches
 * a click listener that reads the same bean, so the drawing and the click always agree on the
 * cell's data. Padding cells are hidden and ignore taps. Today's date string is taken once, when
 * the adapter is built, and compared with each bean's show date.
 */
package com.misalia.pgmath.student.calendar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseViewHolder;
import com.misalia.pgmath.beans.CalendarBean;
import com.misalia.pgmath.student.starttask.StartTaskActivity;
import com.misalia.pgmath.teacher.taskshow.TaskShowActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Month-grid adapter of the student's practice calendar. Leading cells can be empty padding
 * before day 1. A day with several papers opens the list of that day's tasks; a day with one
 * paper opens it; a day without practice does nothing.
 */
public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.CalendarViewHolder> {
    private List<CalendarBean> items = new ArrayList<>();
    private Context context;
    /**
     * Today's date as "yyyy-MM-dd", fixed at construction and matched against getShowDate to pick
     * the highlight colour; a bean's show date must use the same format to match.
     */
    private String today;

    public CalendarAdapter(Context context) {
        this.context = context;
        today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    @Override
    public CalendarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CalendarViewHolder(parent, R.layout.student_calendar_item);
    }

    @Override
    public void onBindViewHolder(CalendarViewHolder holder, int position) {
        // The bean is captured as final so the listener acts on the cell bound here; rebinding a
        // recycled holder replaces both its text and its listener.
        final CalendarBean bean = items.get(position);
        holder.bind(bean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 0 means no practice that day.
                if (bean.isEmpty() || bean.getStatus() == 0) {
                    return;
                }
                // More than one task opens the date's task list. A count of 1 or less, including 0
                // with a nonzero status, opens the single paper by paperId.
                if (bean.getTaskNum() > 1) {
                    // Without a classNo the task list is the student's own for that date.
                    Intent intent = new Intent(context, TaskShowActivity.class);
                    intent.putExtra("date", bean.getShowDate());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, StartTaskActivity.class);
                    intent.putExtra("date", bean.getShowDate());
                    intent.putExtra("paperId", bean.getPaperId());
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Replaces the contents; callers pass a full month grid each time.
     */
    public void setItems(ArrayList<CalendarBean> beans) {
        // The adapter keeps its own list and copies the caller's elements into it, so later
        // changes to the caller's list do not show until setItems runs again.
        items.clear();
        items.addAll(beans);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class CalendarViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_calendar_date)
        TextView tv_calendar_date;
        @BindView(R.id.tv_knowledge_name)
        TextView tv_knowledge_name;

        public CalendarViewHolder(ViewGroup parent, int layoutRes) {
            super(parent, layoutRes);
        }

        public void bind(CalendarBean bean) {
            // A recycled holder may have shown another cell before, so every branch sets
            // visibility and, for real days, the background explicitly.
            if (bean.isEmpty()) {
                tv_calendar_date.setVisibility(View.GONE);
                tv_knowledge_name.setVisibility(View.GONE);
                return;
            }
            tv_calendar_date.setVisibility(View.VISIBLE);
            tv_knowledge_name.setVisibility(View.VISIBLE);
            tv_calendar_date.setText(bean.getShowNum());
            if (bean.getStatus() == 0) {
                tv_knowledge_name.setText("无练习");
                tv_knowledge_name.setBackgroundColor(Color.parseColor("#CECECE"));
            } else {
                tv_knowledge_name.setText(bean.getKownlegeName());
                // Today's practice is marked in yellow, other days in blue.
                if (today.equals(bean.getShowDate())) {
                    tv_knowledge_name.setBackgroundColor(Color.parseColor("#FFCC33"));
                } else {
                    tv_knowledge_name.setBackgroundColor(Color.parseColor("#0099FF"));
                }
            }
        }
    }
}
