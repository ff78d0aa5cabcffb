/*
 * Backs the notice list. It holds its own copy of the messages and binds each one into a row
 * holder that fills in the summary and time. A click on a message of type 1 or 2 asks for storage
 * permission and then opens the task. setMessages replaces the whole list and redraws every row.
 */
package com.misalia.pgmath.student.notice;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.misalia.pgmath.base.BaseViewHolder;
import com.misalia.pgmath.beans.NoticeBean;
import com.misalia.pgmath.student.starttask.StartTaskActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.NoticeViewHolder> {
    private Context context;
    private List<NoticeBean.MessageListBean> messages = new ArrayList<>();
    /**
     * One formatter is shared by all rows. It both parses the stored create date and renders it
     * again.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public NoticeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        return new NoticeViewHolder(parent, 2131427458);
    }

    @Override
    public void onBindViewHolder(NoticeViewHolder holder, int position) {
        final NoticeBean.MessageListBean message = messages.get(position);
        holder.bind(message);
        // The listener is set on every bind, so it captures the message now at this position, not
        // one from an earlier use of the recycled row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int type = message.getType();
                if (type == 1 || type == 2) {
                    NoticeAdapter.this.openTask(message);
                }
            }
        });
    }

    private void openTask(final NoticeBean.MessageListBean message) {
        // The task opens only when the write-storage permission is granted. On refusal the click
        // does nothing.
        RxPermissions permission = RxPermissions.getInstance(context);
        permission.request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    Intent intent = new Intent(context, StartTaskActivity.class);
                    // StartTaskActivity receives the task date and the paper id under the keys
                    // date and paperId.
                    intent.putExtra("date", message.getTask_date());
                    intent.putExtra("paperId", message.getPaper_id());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public void setMessages(List<NoticeBean.MessageListBean> messages) {
        // Copying into the adapter's own list keeps later changes to the caller's list from
        // reaching the rows without a notify.
        this.messages.clear();
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }

    class NoticeViewHolder extends BaseViewHolder {
        @BindView(2131296472)
        ImageView iv_notice_icon;
        @BindView(2131296719)
        TextView tv_notice_type;
        @BindView(2131296718)
        TextView tv_notice_time;
        @BindView(2131296717)
        TextView tv_notice_summary;

        public NoticeViewHolder(ViewGroup group, @LayoutRes int layout) {
            super(group, layout);
        }

        public void bind(NoticeBean.MessageListBean messageListBean) {
            tv_notice_summary.setText(messageListBean.getMessage());
            try {
                // Parsing and re-formatting with the same pattern renders the date as yyyy-MM-dd
                // HH:mm:ss. When parsing fails, the stack trace is printed and the time text is
                // not set.
                tv_notice_time.setText(dateFormat.format(dateFormat.parse(messageListBean.getCreate_date())));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (messageListBean.getType() == 0) {
            } else {
            }
        }
    }
}
