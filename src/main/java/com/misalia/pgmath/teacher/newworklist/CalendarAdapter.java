/*
 * Fills a calendar grid with one cell per TeacherCalendarBean and routes a tap on a cell to one of
 * three screens. setItems replaces the whole list and refreshes the grid. onBindViewHolder paints
 * a cell through CalendarViewHolder.bind and attaches a click listener that reads the same bean.
 * The class number given at construction goes into every intent this adapter starts. Today's date
 * is formatted once in the constructor and decides which cell gets the highlight.
 */
package com.misalia.pgmath.teacher.newworklist;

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
import com.misalia.pgmath.beans.TeacherCalendarBean;
import com.misalia.pgmath.teacher.taskshow.TaskShowActivity;
import com.misalia.pgmath.teacher.workstate.WorkStateActivity;
import com.misalia.pgmath.teacher.workstate.detail.WorkStateDetailActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.CalendarViewHolder> {
    private List<TeacherCalendarBean> items = new ArrayList<>();
    /**
     * The yyyy-MM-dd pattern matches the showDate strings built for each day, so both parsing and
     * string comparison against them line up.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private Context context;
    private String classNo;
    private String className;
    /**
     * Computed once in the constructor, so the highlight reflects the day the adapter was created.
     */
    private String today;

    public CalendarAdapter(Context context, String classNo, String className) {
        this.context = context;
        this.classNo = classNo;
        this.className = className;
        today = dateFormat.format(new Date());
    }

    @Override
    public CalendarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CalendarViewHolder(parent, R.layout.item_calendar);
    }

    @Override
    public void onBindViewHolder(CalendarViewHolder holder, int position) {
        // bean is final so the anonymous listener captures the bean for this position; rebinding a
        // recycled holder replaces the listener with one for the new bean.
        final TeacherCalendarBean bean = items.get(position);
        holder.bind(bean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cells with exactly one task, with zero tasks, and empty padding cells all fall
                // to the date-based branch below.
                if (bean.getTaskNum() > 1) {// 大于一套作业，跳到作业展示界面
                    Intent intent = new Intent(context, TaskShowActivity.class);
                    intent.putExtra("classNo", classNo);
                    intent.putExtra("className", className);
                    intent.putExtra("date", bean.getShowDate());
                    context.startActivity(intent);
                } else {// 否则按日期跳转
                    try {
                        // Status 0 is the no-exercise case that bind paints grey, so tapping such
                        // a cell does nothing.
                        if (bean.getStatus() == 0) {
                            return;
                        }
                        // Formatting now and parsing it back drops the time of day, so both dates
                        // sit at midnight and compare by calendar day only. A cell for tomorrow
                        // tapped today gives date1 one day after date and opens the detail screen.
                        Date ndate = new Date();
                        String ntime = dateFormat.format(ndate);
                        Date date = dateFormat.parse(ntime);
                        String endTime = bean.getShowDate();
                        Date date1 = dateFormat.parse(endTime);

                        // Strictly later only, so a cell dated today takes the else branch.
                        if (date1.getTime() > date.getTime()) {// 日期在今天之后
                            Intent intent = new Intent(context, WorkStateDetailActivity.class);
                            intent.putExtra("classNo", classNo);
                            intent.putExtra("paperId", bean.getPaperId());
                            intent.putExtra("paperName", bean.getKownlegeName());
                            context.startActivity(intent);
                        } else {// 今天或之前
                            Intent intent = new Intent(context, WorkStateActivity.class);
                            intent.putExtra("classNo", classNo);
                            intent.putExtra("paperName", bean.getKownlegeName());
                            intent.putExtra("paperId", bean.getPaperId());
                            intent.putExtra("date", bean.getShowDate());
                            context.startActivity(intent);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * The list is copied into the adapter's own list, but the bean objects are shared with the
     * caller. Passing null throws from addAll.
     */
    public void setItems(List<TeacherCalendarBean> beans) {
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

        /**
         * ViewHolders are recycled, so the empty branch hides the views and the non-empty branch
         * makes them visible again. Status values other than 0 and 1 keep the previous
         * background color.
         */
        public void bind(TeacherCalendarBean bean) {
            if (!bean.isEmpty()) {
                tv_calendar_date.setVisibility(View.VISIBLE);
                tv_knowledge_name.setVisibility(View.VISIBLE);
                tv_calendar_date.setText(bean.getShowNum());
                // Each non-empty cell first gets the default background. Only a status 1 cell
                // dated today switches to the other one below.
                itemView.setBackgroundResource(2131230851);
                // For status 0 this name is replaced by a fixed label.
                tv_knowledge_name.setText(bean.getKownlegeName());

                int status = bean.getStatus();
                switch (status) {
                    case 0://无练习
                        tv_knowledge_name.setText("无练习");
                        tv_knowledge_name.setBackgroundColor(Color.parseColor("#CECECE"));
                        break;
                    case 1:
                        // today and showDate share the yyyy-MM-dd form, so plain string equality
                        // detects the current day.
                        if (today.equals(bean.getShowDate())) {//是当天的作业
                            tv_knowledge_name.setBackgroundColor(Color.parseColor("#FFCC33"));
                            itemView.setBackgroundResource(2131230852);
                        } else {
                            tv_knowledge_name.setBackgroundColor(Color.parseColor("#0099FF"));
                            itemView.setBackgroundResource(2131230851);
                        }
                        break;
                }
            } else {
                tv_calendar_date.setVisibility(View.GONE);
                tv_knowledge_name.setVisibility(View.GONE);
                itemView.setBackgroundResource(2131230851);
            }
        }
    }


}
