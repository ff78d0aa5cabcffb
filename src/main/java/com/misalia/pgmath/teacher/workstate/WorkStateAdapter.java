/*
 * Lists student work entries in a RecyclerView. Each row shows the student's name, a selected or
 * unselected background and, in detail mode, a mark. setItems replaces the whole list. Tapping a
 * row does nothing when the entry's status is 0. In detail mode a tap asks for permission to write
 * external storage and opens that student's work detail. Otherwise the tap reports the position to
 * the registered listener and redraws that row.
 */
package com.misalia.pgmath.teacher.workstate;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseViewHolder;
import com.misalia.pgmath.beans.WorkStateBean;
import com.misalia.pgmath.teacher.workdetail.WorkDetailActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class WorkStateAdapter extends RecyclerView.Adapter<WorkStateAdapter.WorkStateViewHolder> {
  private List<WorkStateBean.WorkBean> items=new ArrayList<>();
  private Context context;
  private String date;
  /**
   * Fixed at construction. It decides both what a tap does and whether the mark can show.
   */
  private boolean isDetailMode;

  public WorkStateAdapter(Context context,String date,boolean isDetailMode) {
    this.context = context;
    this.date = date;
    this.isDetailMode = isDetailMode;
  }

  @Override
  public WorkStateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new WorkStateViewHolder(parent,2131427466);
  }

  @Override
  public void onBindViewHolder(final WorkStateViewHolder holder, final int position) {
    final WorkStateBean.WorkBean bean=items.get(position);
    holder.bind(bean,position);
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Entries with status 0 can neither be opened nor selected.
        if (bean.getStatus()==0){
          return;
        }
        if (isDetailMode){
          // The detail screen opens only if the permission is granted; if it is refused, nothing
          // happens.
          RxPermissions.getInstance(context).request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
              if (aBoolean){
                Intent intent = new Intent(context, WorkDetailActivity.class);
                intent.putExtra("paperId", bean.getPaper_id());
                intent.putExtra("date", date);
                intent.putExtra("classNo", bean.getClass_no());
                intent.putExtra("studentId", bean.getStudent_id());
                intent.putExtra("studentName", bean.getStudent_name());
                context.startActivity(intent);
              }
            }
          });
        }else {
          // The listener may change the entry's selection. notifyItemChanged then rebinds this
          // row, so bind shows the current background.
          listener.onItemSelected(position);
          WorkStateAdapter.this.notifyItemChanged(position);
        }
      }
    });
  }


  public interface OnItemSelectListener{
    public void onItemSelected(int position);
  }
  public void selectItem(int position){}
  
  private OnItemSelectListener listener;
  public void setListener(OnItemSelectListener listener) {
    this.listener = listener;
  }

  /**
   * The adapter keeps its own list and fills it from the argument, then redraws every row.
   */
  public void setItems(List<WorkStateBean.WorkBean> items) {
    this.items.clear();
    this.items.addAll(items);
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  class WorkStateViewHolder extends BaseViewHolder{
    @BindView(R.id.iv_head_icon)
    ImageView iv_head_icon;
    @BindView(R.id.ib_select_state)
    ImageButton ib_select_state;
    @BindView(R.id.tv_teacher_name)
    TextView tv_teacher_name;
    @BindView(R.id.iv_mark)
    ImageView iv_mark;

    public WorkStateViewHolder(ViewGroup parent, @LayoutRes int resId) {
      super(parent, resId);
    }

    public void bind(WorkStateBean.WorkBean bean,int position){
      tv_teacher_name.setText(bean.getStudent_name());
      if (bean.isSelect()){
        ib_select_state.setBackgroundResource(2131231084);
      }else {
        ib_select_state.setBackgroundResource(2131231060);
      }
      // The else branch matters because a recycled row may still have the mark visible from an
      // earlier entry.
      if (isDetailMode && bean.isFlag()){
        iv_mark.setVisibility(View.VISIBLE);
      }else {
        iv_mark.setVisibility(View.GONE);
      }
    }
  }
}
