/*
 * Builds each row in code as a centred TextView with 14dp padding and 16sp text, with no layout
 * file. A tap on a row passes the row's DialogItem to the listener, if one is set. The list is
 * only swapped in through setItems, which then redraws every row.
 */
package com.misalia.pgmath.framework.dialoglist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a list dialog: one text row per DialogItem; a tap reports the item.
 */
public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ItemHolder> {

    public interface ItemClickListener {
        void onItemClick(DialogItem item);
    }

    private Context context;
    /**
     * Never null, because setItems puts an empty list in place of null.
     */
    private List<DialogItem> items = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public ListAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<DialogItem> items) {
        // Keeps the caller's list by reference and does not copy it. Changes the caller makes to
        // it afterwards show up at the next redraw.
        this.items = items == null ? new ArrayList<DialogItem>() : items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // Converts 14dp into pixels for the current screen, for example 28px at density 2.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                context.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Uses RecyclerView.LayoutParams so that the row fills the list's width and is only as
        // tall as its text.
        textView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemHolder(textView);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        final DialogItem item = items.get(position);
        holder.label.setText(item.getLabel());
        // label is the row view itself, so a tap anywhere on the row counts. The item is fixed
        // when the row is bound.
        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While no listener is set, taps do nothing.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView label;

        ItemHolder(TextView itemView) {
            super(itemView);
            label = itemView;
        }
    }
}
