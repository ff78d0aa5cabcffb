package com.misalia.pgmath.teacher.worklist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseViewHolder;
import com.misalia.pgmath.beans.CanendarBean;
import com.misalia.pgmath.teacher.workstate.WorkStateActivity;
import com.misalia.pgmath.teacher.workstate.detail.WorkStateDetailActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Month grid of a class's homework: each item is one cell of a seven-column calendar, leading
 * cells can be empty padding before day 1. The selected date is marked; a day with a paper opens
 * its detail (future day) or its completion state (today or earlier).
 */
public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.CalendarViewHolder> {
    private List<CanendarBean> items = new ArrayList<>();
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private Context context;
    private String classNo;
    private String selectedDate;

    public CalendarAdapter(Context context, String classNo) {
        this.context = context;
        this.classNo = classNo;
    }

    /**
     * Replaces the contents with a full month grid.
     */
    public void setData(List<CanendarBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Marks the cell of this date (yyyy-MM-dd); null marks none.
     */
    public void setSelectedDate(String date) {
        selectedDate = date;
        notifyDataSetChanged();
    }

    @Override
    public CalendarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CalendarViewHolder(parent, R.layout.teacher_worklist_calendar_item);
    }

    @Override
    public void onBindViewHolder(CalendarViewHolder holder, int position) {
        final CanendarBean bean = items.get(position);
        holder.bind(bean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Padding cells and days without practice do nothing.
                if (bean.isEmpty() || bean.getStatus() == 0) {
                    return;
                }
                try {
                    // Today at midnight, so a paper of today counts as "not after today".
                    Date today = dateFormat.parse(dateFormat.format(new Date()));
                    Date day = dateFormat.parse(bean.getShowDate());
                    if (day.getTime() > today.getTime()) {
                        Intent intent = new Intent(context, WorkStateDetailActivity.class);
                        intent.putExtra("classNo", classNo);
                        intent.putExtra("paperId", bean.getPaperId());
                        intent.putExtra("paperName", bean.getKownlegeName());
                        context.startActivity(intent);
                    } else {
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
        });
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

        public CalendarViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
            super(parent, layoutId);
        }

        public void bind(CanendarBean bean) {
            if (bean.isEmpty()) {
                tv_calendar_date.setVisibility(View.GONE);
                tv_knowledge_name.setVisibility(View.GONE);
                itemView.setBackgroundResource(R.drawable.calendar_item_bg);
                return;
            }
            tv_calendar_date.setVisibility(View.VISIBLE);
            tv_knowledge_name.setVisibility(View.VISIBLE);
            tv_calendar_date.setText(bean.getShowNum());
            if (bean.getShowDate().equals(selectedDate)) {
                itemView.setBackgroundResource(R.drawable.calendar_item_today_bg);
            } else {
                itemView.setBackgroundResource(R.drawable.calendar_item_bg);
            }
            if (bean.getStatus() == 0) {//无练习
                tv_knowledge_name.setText("无练习");
                tv_knowledge_name.setBackgroundColor(Color.parseColor("#CECECE"));
            } else {
                tv_knowledge_name.setText(bean.getKownlegeName());
                tv_knowledge_name.setBackgroundColor(Color.parseColor("#0099FF"));
            }
        }
    }
}
