/*
 * RecyclerView adapter for finished task video downloads. setItems copies the caller's list into
 * the adapter's own list and redraws every row. Each bind writes the name and the size in MB into
 * its row. It also wires the delete button to the listener with that row's Download and the
 * position it was bound at. The listener is supplied separately through setDoneDeleteListener.
 */
package com.misalia.pgmath.offline.task;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseViewHolder;
import com.misalia.pgmath.framework.download.Download;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists finished task-video downloads (name and size); the delete button forwards the row to the
 * listener.
 */
public class DoneAdapter extends RecyclerView.Adapter<DoneAdapter.DoneViewHolder> {
    private List<Download> items = new ArrayList<>();
    /**
     * Always two decimals, so 1.5 MB shows as 1.50. One format instance serves every row.
     */
    private DecimalFormat sizeFormat = new DecimalFormat("0.00");
    private DoneDeleteListener listener;
    private Context context;

    public interface DoneDeleteListener {
        void onDeleteClick(Download download, int position);
    }

    public DoneAdapter(Context context) {
        this.context = context;
    }

    public void setDoneDeleteListener(DoneDeleteListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the given list into this adapter's own list.
     */
    public void setItems(List<Download> downloads) {
        // Because the list is copied, later changes to the caller's list are not shown until
        // setItems runs again. An empty list clears all rows.
        items.clear();
        items.addAll(downloads);
        notifyDataSetChanged();
    }

    @Override
    public DoneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DoneViewHolder(parent, R.layout.offline_task_done_item);
    }

    @Override
    public void onBindViewHolder(DoneViewHolder holder, int position) {
        // The bound position travels with the item, so the delete listener receives both.
        holder.bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class DoneViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_downname)
        TextView tv_downname;
        @BindView(R.id.tv_size)
        TextView tv_size;
        @BindView(R.id.ib_del)
        ImageButton ib_del;

        public DoneViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
            super(parent, layoutId);
        }

        public void bind(final Download download, final int position) {
            tv_downname.setText(download.getName());
            // Shown in MB, for example 10485760 bytes as "10.00M".
            tv_size.setText(sizeFormat.format((float) download.getTotalSize() / (1024 * 1024)) + "M");
            // A new listener is attached on each bind, replacing the one left by the row's
            // previous item when views are recycled.
            ib_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both values were captured when this row was last bound.
                    listener.onDeleteClick(download, position);
                }
            });
        }
    }
}
