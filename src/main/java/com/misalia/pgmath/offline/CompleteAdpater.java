/*
 * A RecyclerView adapter listing finished catalog downloads. setItems replaces the rows and
 * redraws them, and onBindViewHolder fills each row from a CompleteBean. Tapping a row or its
 * delete button sends that bean's catalog id to the OnItemClickLitener. The click handlers read
 * the listener field when the click happens, so it can be set or replaced after rows are bound.
 */
package com.misalia.pgmath.offline;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CompleteAdpater extends RecyclerView.Adapter<BaseViewHolder> {
    private Context mContext;
    /**
     * This is the adapter's own list. setItems copies entries into it instead of keeping the
     * caller's list.
     */
    private List<CompleteBean> mCompleteBeanList = new ArrayList<>();
    public CompleteAdpater(Context mContext) {
        this.mContext = mContext;
    }
    private OnItemClickLitener mOnItemClickLitener;
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent and the row layout id go to BaseViewHolder, which builds itemView from them.
        CompleteViewHolder completeViewHolder=new CompleteViewHolder(parent,R.layout.list_item_completelist);
        ButterKnife.bind(completeViewHolder.itemView);
        return completeViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {

        // RecyclerView passes positions in the range 0 to getItemCount() - 1, so this lookup stays
        // inside the list.
        final CompleteBean completeBean=mCompleteBeanList.get(position);
        CompleteViewHolder completeViewHolder=(CompleteViewHolder ) holder;
        completeViewHolder.bind(completeBean);
        // Both listeners are set again on every bind and replace those of the item this recycled
        // row showed before, so a click always reports the bean bound now.
        completeViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickLitener.palyerItem(completeBean.getCataLogId());
            }
        });
        // The delete button ib_del sits inside the row layout and is looked up again from itemView
        // on each bind.
        completeViewHolder.itemView.findViewById(R.id.ib_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             mOnItemClickLitener.delItem(completeBean.getCataLogId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCompleteBeanList.size();
    }
    /**
     * The list is cleared before the new items are added, so an empty argument empties the view.
     * notifyDataSetChanged then redraws every row.
     */
    public void setItems(List<CompleteBean> completeBeanList){
        mCompleteBeanList.clear();
        mCompleteBeanList.addAll(completeBeanList);
        notifyDataSetChanged();
    }
    /**
     * The class is not static, so bind can read the outer adapter's mContext for the string
     * resource.
     */
    class CompleteViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_catalogname)
        TextView tv_catalogname;
        @BindView(R.id.tv_catalogTotaSize)
        TextView tv_catalogTotaSize;
        @BindView(R.id.tv_videonum)
        TextView tv_videonum;
        public CompleteViewHolder(ViewGroup parent, @LayoutRes int layout) {
            super(parent, layout);
        }
        public void bind(final CompleteBean completeBean) {
            tv_catalogname.setText(completeBean.getCataLogName());
            // totalSize is text and gets "M" appended as is, so "512" shows as "512M".
            tv_catalogTotaSize.setText(completeBean.getTotalSize() + "M");
            // The video_num resource is used as a format pattern, with totalNum as its only
            // argument.
            tv_videonum.setText(String.format(mContext.getResources().getString(R.string.video_num),completeBean.getTotalNum()));
        }
    }
}
