/*
 * Shows one month of calendar cells in a RecyclerView and reports taps on usable days.
 * setCalendarList replaces the adapter's copy of the cells. Each bind sets the day text and picks
 * a background and text colour from the cell's selected flag. It shows the image only for cells
 * with the yellow flag. A tap on a cell that is non-empty and selected passes its showDate string
 * to the DateSelectListener given to setDateClickListener.
 */
package com.misalia.pgmath.teacher.newgeneral;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseViewHolder;
import com.misalia.pgmath.beans.NewCanendarBean;

import java.util.ArrayList;
import java.util.List;

public class NewCalendarAdapter extends RecyclerView.Adapter<NewCalendarAdapter.NewCalendarViewHolder> {

    private Context context;
    /**
     * Set through setDateClickListener. The click handler in onBindViewHolder calls it, so it must
     * be set before a qualifying cell can be tapped.
     */
    private DateSelectListener dateClickListener;
    private List<NewCanendarBean> calendarList = new ArrayList<>();

    public NewCalendarAdapter(Context context) {
        this.context = context;
    }

    class NewCalendarViewHolder extends BaseViewHolder{

        @BindView(R.id.tv_calendar_date) TextView tv_calendar_date;
        @BindView(R.id.iv_selectstate) ImageView iv_selectstate;

        public NewCalendarViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        public void bindData(NewCanendarBean calendarBean){
            tv_calendar_date.setText(calendarBean.getShowNum());
            if (calendarBean.isSelectstate()){
                tv_calendar_date.setBackgroundResource(2131230860);
                tv_calendar_date.setTextColor(context.getResources().getColor(2131099790));
            }else{
                tv_calendar_date.setBackgroundResource(2131231060);
                tv_calendar_date.setTextColor(context.getResources().getColor(2131099692));
            }
            // Uses GONE rather than INVISIBLE, so a hidden image takes no layout space in the
            // cell.
            iv_selectstate.setVisibility(calendarBean.isYellowstate()?View.VISIBLE:View.GONE);
        }
    }

    public void setDateClickListener(DateSelectListener dateClickListener) {
        this.dateClickListener = dateClickListener;
    }

    public void setCalendarList(List<NewCanendarBean> calendarList) {
        // Replaces rather than appends, then rebinds every visible cell.
        this.calendarList.clear();
        this.calendarList.addAll(calendarList);
        notifyDataSetChanged();
    }

    @Override
    public NewCalendarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewCalendarViewHolder(parent, 2131427468);
    }

    @Override
    public void onBindViewHolder(NewCalendarViewHolder holder, int position) {
        final NewCanendarBean calendarBean = calendarList.get(position);
        holder.bindData(calendarBean);
        // A new listener is attached on every bind and replaces the one from the holder's previous
        // item. A recycled cell therefore always reports its current bean.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty cells and cells without the selected flag ignore taps; only a cell with
                // content and selected state forwards its date.
                if (!calendarBean.isEmpty() && calendarBean.isSelectstate()) {
                    dateClickListener.onDateSelected(calendarBean.getShowDate());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return calendarList.size();
    }
}
