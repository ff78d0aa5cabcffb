/*
 * Renders sources as rows whose colors show a selected or unselected state. setSources replaces
 * the list. A row click reports the bean to the listener and then moves the single selection mark.
 * bind styles each row from its bean's state.
 */
package com.misalia.pgmath.source;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseViewHolder;
import com.misalia.pgmath.beans.SourceBean;

import java.util.ArrayList;
import java.util.List;

public class SourceAdapter extends RecyclerView.Adapter<SourceAdapter.SourceViewHolder> {
    private List<SourceBean> sourceBeans = new ArrayList<>();
private OnSourceSelectedListener itemClickListener;
    /**
     * Index of the row currently marked selected; it starts at 0, so the first click clears item
     * 0's state before marking the new row.
     */
    private int selectedPosition;

    public SourceAdapter(Context context) {
    }

    // state 0 = unselected, 1 = selected
    public void setSelected(int position){
        // Clears the old row first and then marks the new one, so this path leaves one marked
        // bean; when both indices are equal, the second write wins and the row stays selected.
        SourceBean bean0 = sourceBeans.get(selectedPosition);
        bean0.setState(0);
        notifyItemChanged(selectedPosition,bean0);

        selectedPosition = position;
        SourceBean bean1 = sourceBeans.get(selectedPosition);
        bean1.setState(1);
        notifyItemChanged(selectedPosition,bean1);
    }
    @Override
    public void onBindViewHolder(SourceViewHolder holder, int position) {
        // The position is captured at bind time, so a click selects the index this row had when it
        // was last bound.
        final int mPosition=position;
        final SourceBean bean = sourceBeans.get(position);
        holder.bind(bean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before setSelected, so the handler gets the bean before its
                // state changes.
                itemClickListener.onSourceSelected(bean);
                setSelected(mPosition);

            }
        });

    }



    public void setOnItemClickListener(OnSourceSelectedListener listener) {
        itemClickListener = listener;

    }
    public void setSources(List<SourceBean> sources){
        // Copies into the adapter's own list instead of keeping the caller's list, then redraws
        // every row.
        sourceBeans.clear();
        sourceBeans.addAll(sources);
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return sourceBeans.size();
    }

    @Override
    public SourceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SourceViewHolder(parent, 2131427456);
    }

    class SourceViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_sourceName)
        TextView tv_sourceName;
        public SourceViewHolder(ViewGroup parent,@LayoutRes int layoutId) {

            super(parent, layoutId);

        }

        public void bind(SourceBean sourceBean) {
            if (sourceBean.getState()==1){
                tv_sourceName.setTextColor(Color.parseColor("#FFFFFF"));
                tv_sourceName.setBackgroundResource(2131231028);
            }else {
                tv_sourceName.setTextColor(Color.parseColor("#96A3B5"));
                tv_sourceName.setBackgroundResource(2131231027);
            }
            tv_sourceName.setText(sourceBean.getName());


        }
    }
}
