/*
 * Adapter for finished courses. It keeps its own copy of the beans and binds each one to a row
 * showing the name, the size in megabytes and the video count. Tapping a row opens
 * ResourceActivity with the course's catalog id. The row's delete button is reported to the
 * DoneDeleteListener set by the fragment.
 */
package com.misalia.pgmath.offline.course;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.misalia.pgmath.base.BaseViewHolder;
import com.misalia.pgmath.beans.CourseDoneBean;
import com.misalia.pgmath.resource.ResourceActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DoneAdapter extends RecyclerView.Adapter<DoneAdapter.DoneViewHolder> {
    /**
     * Changed only through setItems, so the positions handed to the listener index this list.
     */
    private List<CourseDoneBean> items = new ArrayList<>();
    private DecimalFormat sizeFormat = new DecimalFormat("0.00");
    private DoneDeleteListener listener;
    private Context context;

    public interface DoneDeleteListener {
        void onDelete(CourseDoneBean doneBean, int position);
    }

    public DoneAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(DoneViewHolder holder, final int position) {
        // position is captured at bind time. setItems calls notifyDataSetChanged, so rows are
        // rebound with fresh positions whenever the list is replaced.
        final CourseDoneBean bean = items.get(position);
        holder.bind(bean, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ResourceActivity.class);
              //传递课程节ID
                intent.putExtra("noduleId", bean.getCataLogId());
                context.startActivity(intent);
            }
        });
    }

    public void setListener(DoneDeleteListener listener) {
        this.listener = listener;
    }

    public void setItems(List<CourseDoneBean> beans) {
        items.clear();
        // Copying keeps later changes to the caller's list out of the adapter until setItems is
        // called again. A null list makes addAll throw.
        items.addAll(beans);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public DoneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DoneViewHolder(parent, 2131427452);
    }

    class DoneViewHolder extends BaseViewHolder {
        @BindView(2131296667)
        TextView tv_catalogname;
        @BindView(2131296663)
        TextView tv_catalogTotaSize;
        @BindView(2131296762)
        TextView tv_videonum;
        @BindView(2131296430)
        ImageButton ib_del;

        public DoneViewHolder(ViewGroup itemView, @LayoutRes int layoutId) {
            super(itemView, layoutId);
        }

        public void bind(final CourseDoneBean bean, final int position) {
            tv_catalogname.setText(bean.getCataLogName());
            // Converts bytes to megabytes with two decimals; for example, a total of 3,145,728
            // becomes 3.0 and is shown as 3.00M.
            tv_catalogTotaSize.setText(sizeFormat.format((float) Long
                    .valueOf(bean.getTotalSize())/(1024*1024))+"M");
            tv_videonum.setText(bean.getTotalNum()+"个视频");
            ib_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDelete(bean,position);
                }
            });
        }
    }
}
