/*
 * Adapter for downloads in progress. It keeps its own copy of the Download list and binds each
 * item to a row with the name, a progress bar, the downloaded and total size, and delete, continue
 * and pause buttons. Each button reports the row's Download and its bind-time position to the
 * DownActionListener set by the fragment. The download's status decides whether pause or continue
 * is visible.
 */
package com.misalia.pgmath.offline.course;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.misalia.pgmath.base.BaseViewHolder;
import com.misalia.pgmath.framework.download.Download;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DownAdapter extends RecyclerView.Adapter<DownAdapter.DownViewHolder> {
    /**
     * Filled only by setItems, which clears and refills it and then redraws every row. A null
     * argument makes addAll throw.
     */
    private List<Download> items = new ArrayList<>();
    private DownActionListener listener;
    private DecimalFormat sizeFormat = new DecimalFormat("0.00");

    public DownAdapter(Context context) {

    }

    public interface DownActionListener {
        void onPause(Download download, int position);

        void onDelete(Download download, int position);

        void onContinue(Download download, int position);
    }

    @Override
    public void onBindViewHolder(DownViewHolder holder, int position) {
        // Each bind reattaches all three click listeners, so a recycled row always reports the
        // item it currently shows.
        holder.bind(items.get(position), position);
    }

    public void setListener(DownActionListener listener) {
        this.listener = listener;
    }

    public void setItems(List<Download> downloads) {
        items.clear();
        items.addAll(downloads);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public DownViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DownViewHolder(parent, 2131427450);
    }


    class DownViewHolder extends BaseViewHolder {
        @BindView(2131296689)
        TextView tv_downname;
        @BindView(2131296551)
        ProgressBar pb_progress;
        @BindView(2131296430)
        ImageButton ib_del;
        @BindView(2131296673)
        TextView tv_continue;
        @BindView(2131296723)
        TextView tv_pause;
        @BindView(2131296739)
        TextView tv_size;

        public DownViewHolder(ViewGroup itemView, @LayoutRes int layoutId) {
            super(itemView, layoutId);
        }

        public void bind(final Download download, final int position) {
            tv_downname.setText(download.getName());
            // The progress value goes to the ProgressBar unchanged, so it must already be on the
            // bar's scale.
            pb_progress.setProgress(download.getProgress());
            // Converts byte counts to megabytes with two decimals; for example, 1,572,864
            // downloaded of 10,485,760 shows as 1.50/10.00, with no unit suffix.
            String total = sizeFormat.format((float) download.getTotalSize()/(1024*1024));
            String down = sizeFormat.format((float) download.getDownloadedSize()/(1024*1024));

            tv_size.setText(down + "/" + total);

            ib_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDelete(download, position);
                }
            });

            tv_continue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onContinue(download, position);
                }
            });

            tv_pause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPause(download, position);
                }
            });
            // Status 0 shows only pause and -2 shows only continue. Any other status leaves both
            // buttons' visibility unchanged.
            int status = download.getStatus();
            switch (status) {
                case 0:
                    tv_pause.setVisibility(View.VISIBLE);
                    tv_continue.setVisibility(View.GONE);
                    break;
                case -2:
                    tv_pause.setVisibility(View.GONE);
                    tv_continue.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
}
