/*
 * Shows a list of classes as RecyclerView rows, one TextView per class holding its name.
 * setClassList replaces the adapter's own list and redraws every row. Each bind then picks the
 * text colour and background from the class's selected flag.
 */
package com.misalia.pgmath.teacher.newgeneral;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseViewHolder;
import com.misalia.pgmath.beans.SetProblemBean;

import java.util.ArrayList;
import java.util.List;

public class ClassAdapter extends RecyclerView.Adapter<ClassAdapter.ClassViewHolder> {

    private Context context;
    /**
     * A separate list of its own, so replacing or reordering entries in the caller's list has no
     * effect here until setClassList is called again.
     */
    private List<SetProblemBean.ClassListBean> classList = new ArrayList<>();

    public ClassAdapter(Context context) {
        this.context = context;
    }

    class ClassViewHolder extends BaseViewHolder{

        @BindView(R.id.tv_classname) TextView tv_classname;

        public ClassViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        public void bindData(SetProblemBean.ClassListBean classBean){
            tv_classname.setText(classBean.getClassName());
            // Both branches set both the colour and the background. A recycled holder therefore
            // never keeps the look of the class it showed before.
            if (classBean.isSelectstate()){
                tv_classname.setTextColor(context.getResources().getColor(2131099679));
                tv_classname.setBackgroundResource(2131230866);
            }else{
                tv_classname.setTextColor(context.getResources().getColor(2131099732));
                tv_classname.setBackgroundResource(2131230865);
            }
        }
    }

    public void setClassList(List<SetProblemBean.ClassListBean> classList) {
        // Clearing before addAll makes this a replace rather than an append; notifyDataSetChanged
        // then rebinds every visible row.
        this.classList.clear();
        this.classList.addAll(classList);
        notifyDataSetChanged();
    }

    @Override
    public ClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout resource, so viewType is ignored.
        return new ClassViewHolder(parent, 2131427474);
    }

    @Override
    public void onBindViewHolder(ClassViewHolder holder, int position) {
        SetProblemBean.ClassListBean classBean = classList.get(position);
        holder.bindData(classBean);
    }

    @Override
    public int getItemCount() {
        return classList.size();
    }
}
