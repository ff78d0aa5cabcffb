/*
 * RecyclerView adapter that shows chosen tasks, one row per task. Tapping a row clears any other
 * selected row, toggles the tapped one, and reports its date to the DateSelectListener, so taps
 * keep at most one row selected. Tapping a row's arrow opens the video preview for that task's
 * paper. Rows show the date without the year, the week text and the task name.
 */
package com.misalia.pgmath.teacher.newgeneral;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseViewHolder;
import com.misalia.pgmath.beans.NewGeneralBean;
import com.misalia.pgmath.teacher.videopreview.VideoPreViewActivity;

import java.util.ArrayList;
import java.util.List;

public class NewGeneralAdapter extends RecyclerView.Adapter<NewGeneralAdapter.NewGeneralViewHolder> {
    private List<NewGeneralBean> items = new ArrayList<>();
    /**
     * Must be set through setDateListener before any row is tapped, because the click handler
     * calls it without a null check.
     */
    private DateSelectListener dateListener;
    private Context context;

    public NewGeneralAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(NewGeneralViewHolder holder, final int position) {
        final NewGeneralBean item = items.get(position);
        holder.bind(item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unselects every other selected row and refreshes only those positions, so only
                // changed rows rebind.
                for (int i = 0; i < items.size(); i++) {
                    NewGeneralBean newGeneralBean = items.get(i);
                    if (i != position && newGeneralBean.isSelectstate()) {
                        newGeneralBean.setSelectstate(!newGeneralBean.isSelectstate());
                        notifyItemChanged(i);
                    }
                }
                // Because this toggles, a second tap on the selected row unselects it, yet its
                // date is still reported to the listener.
                item.setSelectstate(!item.isSelectstate());
                notifyItemChanged(position);
                dateListener.onDateSelected(item.getDate());
            }
        });
        holder.fl_arror_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the task's name and id as the extras paperName and paperId.
                Intent intent = new Intent(context, VideoPreViewActivity.class);
                intent.putExtra("paperName", item.getTestname());
                intent.putExtra("paperId", item.getTestId());
                context.startActivity(intent);
            }
        });
    }

    public void setDateListener(DateSelectListener dateListener) {
        this.dateListener = dateListener;
    }

    /**
     * Copies the given beans into the adapter's own list, so later changes to the caller's list
     * itself are not seen until setItems runs again; the beans themselves are shared.
     */
    public void setItems(List<NewGeneralBean> daies) {
        items.clear();
        items.addAll(daies);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public NewGeneralViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewGeneralViewHolder(parent, R.layout.general_detail_item);
    }

    class NewGeneralViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_selectstate)
        ImageView iv_selectstate;
        @BindView(R.id.tv_task_date)
        TextView tv_task_date;
        @BindView(R.id.tv_task_week)
        TextView tv_task_week;
        @BindView(R.id.tv_task_name)
        TextView tv_task_name;
        @BindView(R.id.fl_arror_right)
        FrameLayout fl_arror_right;

        public NewGeneralViewHolder(ViewGroup parent, int viewResource) {
            super(parent, viewResource);

        }

        public void bind(NewGeneralBean newGeneralBean) {
            // INVISIBLE rather than GONE keeps the space of the check mark and arrow, so selected
            // and unselected rows keep the same layout.
            if (newGeneralBean.isSelectstate()) {
                iv_selectstate.setVisibility(View.VISIBLE);
                fl_arror_right.setVisibility(View.VISIBLE);
                this.itemView.setBackgroundResource(R.drawable.main_selected_bg);
            } else {
                iv_selectstate.setVisibility(View.INVISIBLE);
                fl_arror_right.setVisibility(View.INVISIBLE);
                this.itemView.setBackgroundResource(R.drawable.item_normal_bg);
            }

            String date = newGeneralBean.getDate();
            // Drops everything up to the first '-', so yyyy-MM-dd shows as MM-dd; a date with no
            // '-' is shown whole, since indexOf returns -1.
            String substring = date.substring(date.indexOf("-") + 1, date.length());
            tv_task_date.setText(substring);
            tv_task_week.setText(newGeneralBean.getWeek());
            tv_task_name.setText(newGeneralBean.getTestname());
        }

    }
}
