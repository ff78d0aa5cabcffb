/*
 * Shows one month's day cells in a grid and tracks a date range picked with long presses.
 * onBindViewHolder draws a cell through the holder's bind and attaches two listeners. A long press
 * walks a three-step cycle held in startDate, endDate and their positions: set start, set end and
 * fill the range, then clear the range and start over. A short tap toggles one day on its own.
 * Each change reaches dateListener, which must be set before any touch.
 */
package com.misalia.pgmath.teacher.selectdate;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseViewHolder;
import com.misalia.pgmath.beans.NewCanendarBean;

import java.util.ArrayList;
import java.util.List;

public class NewCalendarAdapter extends RecyclerView.Adapter<NewCalendarAdapter.NewCalendarViewHolder> {


    /**
     * Filled only through setItems, so the list passed in by the presenter is copied rather than
     * shared.
     */
    private List<NewCanendarBean> items = new ArrayList<>();
    private  DateSelectionListener dateListener;
    private  String startDate;
    private  String endDate;
    /**
     * -1 means no position chosen yet; startDate and endDate being empty drive the cycle, not
     * these values.
     */
    private  int startPosition =-1;
    private  int endPosition = -1;
    private Context context;


    public NewCalendarAdapter(Context context){
        this.context = context;
    }

    @Override
    public NewCalendarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewCalendarAdapter.NewCalendarViewHolder(parent, R.layout.item_calendar);
    }

    @Override
    public void onBindViewHolder(final NewCalendarViewHolder holder, final int position) {
        final NewCanendarBean item = items.get(position);
        holder.bind(item);
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The blank cells before the 1st are no day.
                if (item.isEmpty()) return true;
                // First step: no start yet, so this day becomes the start and any old end is
                // dropped.
                if (TextUtils.isEmpty(startDate)) {//开始日期为空
                    startDate =  item.getShowDate();
                    startPosition = position;
                    endDate =null;
                    item.setSelectstate(true);
                    notifyItemChanged(position);
                    dateListener.onDateSelected(item.getShowDate());
                    Toast.makeText(context, "请长按选择截至日期", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(endDate)){//结束日期 为空
                    endDate =  item.getShowDate();
                    endPosition = position;
                    item.setSelectstate(true);
                    notifyItemChanged(position);
                    dateListener.onDateSelected(item.getShowDate());
                    // With start at 20 and end at 10, small is 10 and big is 20, and the loop
                    // below marks positions 11 to 19. Both endpoints are already selected, so it
                    // skips them.
                    int small = startPosition<endPosition?startPosition:endPosition;
                    int big = startPosition>endPosition?startPosition:endPosition;
                    for(int i=0;i<items.size();i++){
                        if((small<i)&&(i<big)){
                            NewCanendarBean selectBean = items.get(i);
                            selectBean.setSelectstate(true);
                            notifyItemChanged((i));
                            dateListener.onDateSelected(selectBean.getShowDate());
                        }
                    }
                }else {//当两个日期都选择了情况下
                    if (!TextUtils.isEmpty(startDate)) {
                        int small = startPosition<endPosition?startPosition:endPosition;
                        int big = startPosition>endPosition?startPosition:endPosition;
                        for(int i=0;i<items.size();i++){
                            if((small<=i)&&(i<=big)){
                                NewCanendarBean selectBean = items.get(i);
                                selectBean.setSelectstate(false);
                                notifyItemChanged((i));
                                dateListener.onDateDeselected(selectBean.getShowDate());
                            }
                        }
                        startDate =  item.getShowDate();
                        startPosition = position;
                        endDate =null;
                        endPosition = -1;
                        item.setSelectstate(true);
                        notifyItemChanged(position);
                        dateListener.onDateSelected(item.getShowDate());
                    }
                }
                return true;
            }
        });
        // A tap toggles just this day and does not change startDate, endDate or their positions.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isEmpty()) return;
                item.setSelectstate(!item.isSelectstate());
                notifyItemChanged(position);
                if (item.isSelectstate()) {
                    dateListener.onDateSelected(item.getShowDate());
                } else {
                    dateListener.onDateDeselected(item.getShowDate());
                }
            }
        });
    }


    public void setDateListener(DateSelectionListener dateListener) {
        this.dateListener = dateListener;
    }

    /**
     * Clears and refills the list in place, then redraws all cells.
     */
    public void setItems(List<NewCanendarBean> list) {
        items.clear();
        items.addAll (list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class NewCalendarViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_calendar_date)
        TextView tv_calendar_date;
        @BindView(R.id.iv_selectstate)
        ImageView iv_selectstate;

        public NewCalendarViewHolder(ViewGroup parent, int layoutResId) {
            super(parent, layoutResId);
        }

        /**
         * Only the date text changes with selection. The state image is always hidden, and the
         * colors come from the adapter's context.
         */
        public void bind(NewCanendarBean bean){
            tv_calendar_date.setText(bean.getShowNum());
            iv_selectstate.setVisibility(View.GONE);
            if(bean.isSelectstate()){
                tv_calendar_date.setBackgroundResource(R.drawable.back_solid_blue_radius4);
                tv_calendar_date.setTextColor(context.getResources().getColor(R.color.white));
            }else {
                tv_calendar_date.setBackgroundResource(R.drawable.back_solid_white_radius4);
                tv_calendar_date.setTextColor(context.getResources().getColor(R.color.gray2));
            }
        }

    }
}
