/*
 * Shows one row per notice and opens the weekly report for the tapped week. setMessages copies the
 * list it is given into the adapter's own list and redraws every row. Each bound row gets a
 * summary line and a creation time. A click starts WeeklyActivity with a formatted title and the
 * raw start and end dates.
 */
package com.misalia.pgmath.teacher.notice;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseViewHolder;
import com.misalia.pgmath.beans.TeacherNoticeBean;
import com.misalia.pgmath.framework.utils.DateUtils;
import com.misalia.pgmath.teacher.weekly.WeeklyActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.NoticeViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 until the first setMessages.
     */
    private List<TeacherNoticeBean.MessageListBean> messageList = new ArrayList<>();

    /**
     * Used both to parse create_date and to print it back, so the shown time always follows this
     * pattern.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private Context context;

    public NoticeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NoticeViewHolder(parent, R.layout.item_notice_list);
    }

    @Override
    public void onBindViewHolder(NoticeViewHolder holder, int position) {
        final TeacherNoticeBean.MessageListBean messageBean = messageList.get(position);
        holder.bindData(messageBean);
        // A new listener is set on every bind and replaces the old one, so a recycled row opens
        // the week of the notice it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String startDate = messageBean.getStart_date();
                String endDate = messageBean.getEnd_date();
                // Joins the formatted start date, a hyphen and the formatted end date, then adds
                // the weekly-report suffix. It is the same date text the row summary shows.
                String formatTitle = DateUtils.formatDate(messageBean.getStart_date()) + "-" + DateUtils.formatDate(messageBean.getEnd_date()) + "练习周报";

                Intent intent = new Intent(context, WeeklyActivity.class);
                intent.putExtra("title", formatTitle);
                // The start and end dates are passed unformatted, next to the formatted title.
                intent.putExtra("startDate", startDate);
                intent.putExtra("endDate", endDate);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    public void setMessages(List<TeacherNoticeBean.MessageListBean> messages) {
        // Clearing before addAll makes this a full replacement; calling it twice with the same
        // list does not duplicate rows.
        messageList.clear();
        messageList.addAll(messages);
        notifyDataSetChanged();
    }

    /**
     * An inner class, so bindData can reach the adapter's shared dateFormat.
     */
    class NoticeViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_notice_icon)
        ImageView iv_notice_icon;

        @BindView(R.id.tv_notice_type)
        TextView tv_notice_type;


        @BindView(R.id.tv_notice_time)
        TextView tv_notice_time;

        @BindView(R.id.tv_notice_summary)
        TextView tv_notice_summary;

        public NoticeViewHolder(ViewGroup parent, @LayoutRes int itemViewRes) {
            super(parent, itemViewRes);
        }

        public void bindData(TeacherNoticeBean.MessageListBean messageBean) {
            // Builds the text from the week number and the formatted start and end dates, for
            // example week 3 followed by its date range and the suffix.
            tv_notice_summary.setText("假期第" + messageBean.getNum() + "周" + DateUtils.formatDate(messageBean.getStart_date()) + "-" + DateUtils.formatDate(messageBean.getEnd_date()) + "练习周报");
            try {
                // When create_date does not match the pattern, setText is skipped, and the row
                // keeps whatever time a recycled view last showed.
                tv_notice_time.setText(dateFormat.format(dateFormat.parse(messageBean.getCreate_date())));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }


}
