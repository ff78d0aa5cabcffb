/*
 * Adapter over the list entries of one nodule. setItems takes a copy of the list and redraws every
 * row. Each bind colors the name by selection, labels the download state and attaches two
 * listeners. The whole row asks to play its entry, and the state label asks to download it. Both
 * listeners come from the constructor and receive the position the row was bound at.
 */
package com.misalia.pgmath.resource;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseViewHolder;
import com.misalia.pgmath.beans.ResourceBean;
import com.misalia.pgmath.framework.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * The videos of one nodule. The selected one is shown in blue; a tap on a row hands it to
 * playItem, a tap on its download state to the download listener.
 */
public class ResourceAdapter extends RecyclerView.Adapter<ResourceAdapter.ResourceViewHolder> {
    /**
     * Replaced as a whole by setItems and never edited in place.
     */
    private List<ResourceBean.NoduleBean.ListBean> items = new ArrayList<>();
    private OnItemClickLitener listener;
    private DownloadListener downloadListener;

    public interface DownloadListener {
        void onDownload(ResourceBean.NoduleBean.ListBean.VideoBean video, int position);
    }

    public ResourceAdapter(OnItemClickLitener listener, DownloadListener downloadListener) {
        this.listener = listener;
        this.downloadListener = downloadListener;
    }

    public void setItems(List<ResourceBean.NoduleBean.ListBean> beans) {
        // Later edits to the caller's list show only after another setItems. The beans are shared,
        // though, so changes made on them, such as ResourceActivity setting a download state,
        // appear on the next bind.
        items = new ArrayList<>(beans);
        notifyDataSetChanged();
    }

    @Override
    public ResourceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ResourceViewHolder(parent, R.layout.resource_item);
    }

    @Override
    public void onBindViewHolder(ResourceViewHolder holder, final int position) {
        final ResourceBean.NoduleBean.ListBean bean = items.get(position);
        holder.bind(bean.getVideo());
        // Both listeners are set on every bind, replacing those left by the row's previous item
        // when views are recycled.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.playItem(bean, position);
            }
        });
        // The label has its own click listener, so it takes its taps and a tap on it does not also
        // reach the row's listener.
        holder.tv_downstate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadListener.onDownload(bean.getVideo(), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ResourceViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_downstate)
        TextView tv_downstate;

        public ResourceViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
            super(parent, layoutId);
        }

        /**
         * Download states: 1 done, 0 downloading, -2 paused or failed (with the share already
         * fetched), any other none.
         */
        public void bind(ResourceBean.NoduleBean.ListBean.VideoBean video) {
            tv_name.setText(video.getVideoname());
            // The selected flag lives on the video bean, so selection shows only after the row is
            // bound again.
            tv_name.setTextColor(video.isSelected() ? Color.parseColor("#0099FF") : Color.BLACK);
            // The checks run in order, so a finished state wins regardless of the stored sizes.
            if (video.getDownState() == Constant.DOWNCOMPLETE) {
                tv_downstate.setText("已下载");
            } else if (video.getDownState() == Constant.DOWNING) {
                tv_downstate.setText("下载中");
            } else if (video.getDownState() == Constant.NOTDOWNLOADED && video.getTotalFileSize() > 0) {
                // The percentage uses integer math, multiplying before dividing: 300 of 1200 gives
                // 30000 / 1200 = 25, shown as 25%. The size test on the line above keeps the
                // divisor above zero.
                tv_downstate.setText("继续 " + video.getCurrentFileSize() * 100 / video.getTotalFileSize() + "%");
            } else {
                // Any other state, or a total size of 0, shows the plain download label.
                tv_downstate.setText("下载");
            }
        }
    }
}
