/*
 * Lists AllDataBean.DateItem rows in a RecyclerView. Each holder shows a row's abbreviation and
 * rate. A tap starts AllDataDetailActivity with that row's item id, paper id and abbreviation,
 * plus the class number given at construction. setItems copies the rows into the adapter's own
 * list and redraws everything.
 */
package com.misalia.pgmath.teacher.alldata;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseViewHolder;
import com.misalia.pgmath.beans.AllDataBean;
import com.misalia.pgmath.teacher.alldata.detail.AllDataDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per question of the class's overall data: the question and its rate. A tap opens that
 * question's class-wide data.
 */
public class AllDataAdapter extends RecyclerView.Adapter<AllDataAdapter.AllDataViewHolder> {
    private List<AllDataBean.DateItem> items = new ArrayList<>();
    private Context context;
    /**
     * Fixed for the adapter's whole life, so every row's detail screen gets the same class.
     */
    private String classNo;

    public AllDataAdapter(Context context, String classNo) {
        this.context = context;
        this.classNo = classNo;
    }

    /**
     * Copies the items into this adapter's own list.
     */
    public void setItems(List<AllDataBean.DateItem> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public AllDataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AllDataViewHolder(parent, R.layout.teacher_alldata_item);
    }

    @Override
    public void onBindViewHolder(AllDataViewHolder holder, int position) {
        // Captured as final so the listener opens the row bound into this holder; a rebind
        // replaces both the row and the listener.
        final AllDataBean.DateItem item = items.get(position);
        holder.bind(item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AllDataDetailActivity.class);
                // The item id travels under the key "questionId" and the abbreviation under
                // "questionName".
                intent.putExtra("questionId", item.getItem_id());
                intent.putExtra("classNo", classNo);
                intent.putExtra("questionName", item.getAbbreviation());
                intent.putExtra("paperId", item.getPaper_id());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class AllDataViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_question_name)
        TextView tv_question_name;
        @BindView(R.id.tv_rate)
        TextView tv_rate;

        public AllDataViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
            super(parent, layoutId);
        }

        public void bind(AllDataBean.DateItem item) {
            tv_question_name.setText(item.getAbbreviation());
            // The rate is shown as given with a percent sign appended, so 85 becomes "85%"; no
            // rounding or scaling is done here.
            tv_rate.setText(item.getRate() + "%");
        }
    }
}
