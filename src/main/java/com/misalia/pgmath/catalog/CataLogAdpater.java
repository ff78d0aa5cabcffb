/*
 * Lists a chapter's nodules in a RecyclerView, one row each, showing a numbered title and a
 * seen/total count. setData replaces the whole list and redraws it. Tapping a row first requests
 * the write-external-storage permission, and only when it is granted opens ResourceActivity for
 * that nodule's id.
 */
package com.misalia.pgmath.catalog;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseViewHolder;
import com.misalia.pgmath.beans.CataLogBean;
import com.misalia.pgmath.resource.ResourceActivity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程目录列表
 */
public class CataLogAdpater extends RecyclerView.Adapter<BaseViewHolder> {
    private int selectedPosition;
    private List<CataLogBean.ChapterBean.NoduleListBean> items = new ArrayList<>();
    private Context context;

    public CataLogAdpater(Context context) {
        this.context = context;
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CataLogViewHolder cataLogViewHolder = new CataLogViewHolder(parent,R.layout.course_catalog_container_item_new);
        ButterKnife.bind(cataLogViewHolder.itemView);
        return cataLogViewHolder;
    }



    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // bean is final so the click listener and the permission callback capture this bind's
        // item. A recycled holder gets a new listener the next time it is bound.
        final CataLogBean.ChapterBean.NoduleListBean bean = items.get(position);
        CataLogViewHolder cataLogViewHolder = (CataLogViewHolder) holder;
        cataLogViewHolder.bindData(bean,position,selectedPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The permission result arrives asynchronously through the RxJava subscription. A
                // denial does nothing.
                com.tbruyelle.rxpermissions2.RxPermissions.getInstance(context)
                        .request(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            Intent intent = new Intent(context, ResourceActivity.class);
                            intent.putExtra("noduleId", bean.getNoduleid());
                            context.startActivity(intent);
                        }
                    }
                });

            }
        });
    }

    class CataLogViewHolder extends BaseViewHolder{

        @BindView(R.id.catalog_title)
        TextView catalog_title;
        @BindView(R.id.catalog_schedule)
        TextView catalog_schedule;
        public CataLogViewHolder(ViewGroup viewgroup ,@LayoutRes int resId) {
            super(viewgroup,resId);
        }
        public void bindData(CataLogBean.ChapterBean.NoduleListBean bean, int position,int selectPosition){
            // Numbering is 1-based: position 0 shows "1、" followed by the nodule name.
            catalog_title.setText((position+1)+"、"+bean.getName());
            // Both counts are turned into strings first, so the course_catalog_schedule resource
            // must take two string-compatible placeholders, seen count first and total second.
            catalog_schedule.setText(String.format(context.getResources().getString(R.string.course_catalog_schedule), ""+bean.getSeenCount(), "" + bean.getAllCount()));
        }
    }


    public void setData(List<CataLogBean.ChapterBean.NoduleListBean> list, int index) {
        this.selectedPosition = index;
        // Copies into the adapter's own list. Clearing first means repeated calls never duplicate
        // rows, and later changes to the caller's list do not show until setData is called again.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
