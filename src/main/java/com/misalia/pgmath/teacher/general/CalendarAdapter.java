/*
 * Holds the month's cells in one list that setData replaces wholesale and updateItem patches in
 * place, and renders each cell through CalendarViewHolder.bind. Positions are list indexes with
 * the padding cells included, so a caller turning a day number into a position must add the count
 * of leading padding cells.
 */
package com.misalia.pgmath.teacher.general;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseViewHolder;
import com.misalia.pgmath.beans.CanendarBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Month grid of the task schedule: each item is one cell of a seven-column calendar, leading cells
 * can be empty padding before day 1, and a day shows the paper set for it.
 */
public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.CalendarViewHolder> {
    /**
     * Owned by the adapter; setData fills it, and the host's click listener is stored but nothing
     * here calls it.
     */
    private List<CanendarBean> items = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;

    /**
     * Listener a host sets on the grid; it declares no callbacks.
     */
    public interface OnItemClickListener {
    }

    public CalendarAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the contents with a full month grid.
     */
    public void setData(List<CanendarBean> list) {
        // The list is copied but the beans are shared, so updateItem's edits also show in the
        // beans the caller passed in.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Puts the new paper into the cell at position (padding cells counted) and redraws that cell.
     */
    public void updateItem(int position, CanendarBean bean) {
        // Only paper id, knowledge name and status are taken from bean; the cell keeps its own
        // day. A position outside the grid throws IndexOutOfBoundsException.
        CanendarBean item = items.get(position);
        item.setPaperId(bean.getPaperId());
        item.setKownlegeName(bean.getKownlegeName());
        item.setStatus(bean.getStatus());
        notifyItemChanged(position);
    }

    @Override
    public CalendarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CalendarViewHolder(parent, R.layout.teacher_general_calendar_item);
    }

    @Override
    public void onBindViewHolder(CalendarViewHolder holder, int position) {
        holder.bind(items.get(position));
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
            // Set on every bind, padding or not, so all recycled cells end up with the same
            // background.
            itemView.setBackgroundResource(R.drawable.calendar_item_bg);
            // Padding cells hide both texts instead of clearing them; the VISIBLE calls below are
            // needed because a recycled holder may last have shown a padding cell.
            if (bean.isEmpty()) {
                tv_calendar_date.setVisibility(View.GONE);
                tv_knowledge_name.setVisibility(View.GONE);
                return;
            }
            tv_calendar_date.setVisibility(View.VISIBLE);
            tv_knowledge_name.setVisibility(View.VISIBLE);
            tv_calendar_date.setText(bean.getShowNum());
            tv_knowledge_name.setText(bean.getKownlegeName());
        }
    }
}
