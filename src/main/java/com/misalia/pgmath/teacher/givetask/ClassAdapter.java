/*
 * Shows classes as grid tiles whose background and enabled state follow each ClassBean's select
 * state, and forwards tile clicks to a single listener. setClasses replaces the adapter's list
 * contents and redraws every tile. onBindViewHolder attaches a click handler that reports the bean
 * bound at that position. The adapter never changes a selection itself; the listener decides, and
 * new state comes back through setClasses.
 */
package com.misalia.pgmath.teacher.givetask;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseViewHolder;
import com.misalia.pgmath.beans.ClassBean;

import java.util.ArrayList;
import java.util.List;

public class ClassAdapter extends RecyclerView.Adapter<ClassAdapter.ClassViewHolder> {

    /**
     * Only the list is the adapter's own; the ClassBean objects in it are the same ones the caller
     * holds, so state changes made on them show after the next redraw.
     */
    private List<ClassBean> classes = new ArrayList<>();
    private ClassClickListener clickListener;

    public ClassAdapter(Context context) {
    }

    @Override
    public ClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClassViewHolder(parent, 2131427467);
    }

    @Override
    public void onBindViewHolder(ClassViewHolder holder, int position) {
        final ClassBean bean = classes.get(position);
        holder.bind(bean);

        // A fresh handler is attached on every bind and captures this position's bean, so a
        // recycled view reports the bean it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClassClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return classes.size();
    }

    public void setOnClassClickListener(ClassClickListener listener) {
        this.clickListener = listener;
    }

    public void setClasses(List<ClassBean> classes) {
        this.classes.clear();
        this.classes.addAll(classes);
        // No per-item diff is computed, so every tile is rebound, including ones whose state did
        // not change.
        notifyDataSetChanged();
    }

    class ClassViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_class_name)
        TextView tv_class_name;

        public ClassViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
            super(parent, layoutId);
        }

        public void bind(ClassBean bean) {
            tv_class_name.setText(bean.getClassName() + "班");
            // 0: selectable, 1: not selectable, 2: selected
            switch (bean.getSelectState()) {
                // A state outside 0 to 2 matches no case, so the tile keeps the background and
                // enabled state left over from the last bean its recycled view showed.
                case 0:
                    itemView.setBackgroundResource(2131230927);
                    itemView.setEnabled(true);
                    break;
                case 1:
                    // A disabled view does not run its click listener, so the listener never hears
                    // about state 1 tiles.
                    itemView.setBackgroundResource(2131230982);
                    itemView.setEnabled(false);
                    break;
                // A selected tile is enabled, so it stays clickable and
                // can be toggled back to 0.
                case 2:
                    itemView.setBackgroundResource(2131231054);
                    itemView.setEnabled(true);
                    break;
            }
        }
    }

    public interface ClassClickListener {
        void onClassClick(ClassBean bean);
    }
}
