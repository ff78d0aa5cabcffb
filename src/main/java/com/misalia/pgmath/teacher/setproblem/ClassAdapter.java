/*
 * Shows the teacher's classes as tappable chips and keeps each chip's selected flag on its class
 * bean. A tap flips that flag, redraws the row and notifies the listener, which the setup screen
 * uses to refilter the paper list. The adapter keeps its own list, but that list holds the same
 * bean objects the caller passed, so the caller sees flag changes.
 */
package com.misalia.pgmath.teacher.setproblem;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseViewHolder;
import com.misalia.pgmath.beans.SetProblemBean;

import java.util.ArrayList;
import java.util.List;

public class ClassAdapter extends RecyclerView.Adapter<ClassAdapter.ClassViewHolder> {

    private List<SetProblemBean.ClassListBean> classList = new ArrayList<>();
    private Context context;
    /**
     * Must be set before the first tap; otherwise onClassSelectionChanged throws inside the click
     * handler, and the exception is caught and printed there.
     */
    private SelectionListener listener;

    public ClassAdapter(Context context) {
        this.context = context;
    }

    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    public void setClassList(List<SetProblemBean.ClassListBean> classList) {
        this.classList.clear();
        // Copies references into the adapter's own list, so later changes to the caller's list do
        // not change what is shown, though flag changes on the beans do.
        this.classList.addAll(classList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ClassViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ClassViewHolder(parent,R.layout.item_class);
    }

    @Override
    public void onBindViewHolder(@NonNull final ClassViewHolder holder,final int position) {
        final SetProblemBean.ClassListBean classBean = classList.get(position);
        holder.bindClass(classBean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The flag lives on the bean, so it survives row recycling and bindClass can
                    // redraw from it.
                    classBean.setSelectstate(!classBean.isSelectstate());
                    notifyItemChanged(position);
                    // The listener is called after the flag flips, so it reads the new state; an
                    // exception here is printed and the toggle is kept.
                    listener.onClassSelectionChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return classList.size();
    }

    /**
     * 班级
     */
    class ClassViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_classname)
        TextView tv_classname;

        public ClassViewHolder(ViewGroup viewGroup, @LayoutRes int resId) {
            super(viewGroup, resId);
        }

        public void bindClass(SetProblemBean.ClassListBean classBean) {
            tv_classname.setText(classBean.getClassName());

            // Selected chips get white text and class_shape2, others get faded text and
            // class_shape1; both branches set both values, so a recycled row never keeps old
            // styling.
            if (classBean.isSelectstate()) {
                tv_classname.setTextColor(context.getResources().getColor(R.color.white));
                tv_classname.setBackgroundResource(R.drawable.class_shape2);
            } else {
                tv_classname.setTextColor(context.getResources().getColor(R.color.transparent_white40_font_color));
                tv_classname.setBackgroundResource(R.drawable.class_shape1);
            }
        }
    }
}
