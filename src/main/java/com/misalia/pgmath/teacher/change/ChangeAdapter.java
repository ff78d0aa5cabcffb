/*
 * Grid adapter for the homework choices, in which the list's last entry is treated as "no
 * practice". setHomeWorks replaces the contents and redraws the grid. Each bound item gets a click
 * listener that reports either the last-entry case or the tapped homework. Selection lives in each
 * HomeWork's select flag, which the presenter sets, and bind draws the check mark from it.
 */
package com.misalia.pgmath.teacher.change;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.misalia.pgmath.base.BaseViewHolder;
import com.misalia.pgmath.beans.ChangeBean;

import java.util.ArrayList;
import java.util.List;

public class ChangeAdapter extends RecyclerView.Adapter<ChangeAdapter.ChangeViewHolder> {

    /**
     * The list is copied, but the HomeWork objects are shared with the presenter. The presenter's
     * setSelect calls reach these items, and showHomeWorks rebinds them.
     */
    private List<ChangeBean.HomeWork> homeWorks = new ArrayList<>();
    private OnHomeWorkSelectListener listener;

    public ChangeAdapter(Context context) {

    }


    @Override
    public void onBindViewHolder(ChangeViewHolder holder, final int position) {
        final ChangeBean.HomeWork homeWork = homeWorks.get(position);
        holder.bind(homeWork, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is fixed at bind time. With 5 items, position 4 is last and reports
                // onNoHomeWorkClick, while positions 0 to 3 report their own homework.
                if(position + 1 == getItemCount()) {
                    listener.onNoHomeWorkClick();
                }else {
                    listener.onHomeWorkClick(homeWork);
                }
            }
        });
    }

    public void setOnHomeWorkSelectListener(OnHomeWorkSelectListener listener) {
        this.listener = listener;
    }

    public void setHomeWorks(List<ChangeBean.HomeWork> homeWorks) {
        this.homeWorks.clear();
        this.homeWorks.addAll(homeWorks);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return homeWorks.size();
    }

    @Override
    public ChangeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ChangeViewHolder(viewGroup, 2131427464);
    }

    /**
     * 练习选择的回调，最后一项为“无练习”
     */
    public interface OnHomeWorkSelectListener {
        void onNoHomeWorkClick();
        void onHomeWorkClick(ChangeBean.HomeWork homeWork);
    }

    /**
     * ViewHolder定制
     */
    class ChangeViewHolder extends BaseViewHolder {

        @BindView(2131296454)
        ImageView iv_check;
        @BindView(2131296468)
        ImageView iv_homework_icon;
        @BindView(2131296699)
        TextView tv_homework_name;

        public ChangeViewHolder(ViewGroup container, @LayoutRes int resId) {
            super(container, resId);
        }

        public void bind(ChangeBean.HomeWork homeWork, int position) {
            // Uses the same last-item rule as the click listener. With 4 items, position 3 shows
            // "no practice" in grey and the others show their abbreviation.
            if (position + 1 == getItemCount()) {
                // 无练习
                iv_homework_icon.setBackgroundResource(2131230942);
                tv_homework_name.setText("无练习");
                tv_homework_name.setTextColor(Color.parseColor("#9A9A9A"));
            } else {
                // 题目
                tv_homework_name.setText(homeWork.getAbbreviation());
            }
            // The check background follows the select flag for every item, including the last.
            if (homeWork.isSelect()) {
                iv_check.setBackgroundResource(2131230922);
            } else {
                iv_check.setBackgroundResource(2131231060);
            }
        }
    }
}
