/*
 * A RecyclerView adapter that shows downloads in progress. setItems replaces the whole list and
 * redraws it, and each row shows one Download's name, progress and sizes. Rows have no click
 * handling.
 */
package com.misalia.pgmath.offline;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseViewHolder;
import com.misalia.pgmath.framework.download.Download;

import java.util.ArrayList;
import java.util.List;

public class DownAdoater extends RecyclerView.Adapter<BaseViewHolder> {
    private Context mContext;
    /**
     * This is the adapter's own list. Callers change it only through setItems.
     */
    private List<Download> downloadList = new ArrayList<>();

    public DownAdoater(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DownViewHolder downViewHolder = new DownViewHolder(parent, R.layout.list_item_downlist);
        ButterKnife.bind(downViewHolder.itemView);
        return downViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        Download download = downloadList.get(position);
        DownViewHolder downViewHolder = (DownViewHolder) holder;
        downViewHolder.bind(download);
    }

    @Override
    public int getItemCount() {
        return downloadList.size();
    }

    /**
     * The list is cleared first, so the new list replaces the old one rather than adding to it.
     * Every row is then redrawn.
     */
    public void setItems(List<Download> downloads) {
        downloadList.clear();
        downloadList.addAll(downloads);
        notifyDataSetChanged();
    }

    class DownViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_downname)
        TextView tv_downname;
        @BindView(R.id.pb_progress)
        ProgressBar pb_progress;
        @BindView(R.id.tv_size)
        TextView tv_size;


        public DownViewHolder(ViewGroup parent, @LayoutRes int layout) {
            super(parent, layout);
        }

        public void bind(Download download) {
            tv_downname.setText(download.getName());
            // The progress value is passed straight to the bar and is measured against whatever
            // maximum the bar has.
            pb_progress.setProgress(download.getProgress());
            // Shows the current and total sizes joined by a slash with no unit, for example
            // "12/40".
            tv_size.setText(download.getCurrentFileSize() + "/" + download.getTotalFileSize());

        }
    }
}
