/*
 * Backs an adapter view with the chosen image paths, plus one trailing add cell while fewer than
 * mCount images are chosen. Image cells load their path with Glide, and the extra cell shows the
 * add_photo drawable.
 */
package com.misalia.pgmath.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.misalia.pgmath.R;

import java.util.List;

/**
 * 自定义BaseAdapter 显示已选择的图片和“添加”按钮
 */


public class MyPhotoAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<String> mList;
    private int mCount ;
    public MyPhotoAdapter(Context context,List<String> pathList,int count) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // The adapter keeps the caller's list itself, not a copy, so counts follow later changes
        // to that list.
        mList = pathList ;
        mCount = count ;
    }

    // getCount()返回的是Item总数。
    @Override
    public int getCount() {
        int size = mList.size();     //集合数量
        // With mCount 3, two paths give 3 items, the last being the add cell. Three or more paths
        // give 3 items and no add cell.
        return size < mCount ? ++size : mCount;    //若小于mCount，则加“添加”按钮，否则不需要添加item
    }

    @Override
    public Object getItem(int position) {
        int size = mList.size() ;
        // The add cell has no path, so its position returns null.
        return  (size - 1) >= position ? mList.get(position) :null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // getView方法中是设置Item的View中控件对应的内容，并返回该View。
    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // A new item view and holder are inflated on each call.
        View view = mInflater.inflate(R.layout.list_item_photos, null);
        ViewHolder mHolder = new ViewHolder() ;
        mHolder.initView(view);

        int size = mList.size();
        // Positions inside the list show their image, and the position just past the end shows the
        // add button.
        if(size > position){
            String photoPath = mList.get(position);
            Glide.with(mContext).load(photoPath).into(mHolder.mImgPhoto);  //显示已经选择的图片
        }else {
            mHolder.mImgPhoto.setBackgroundResource(R.drawable.add_photo);   //显示“添加”按钮
        }

        return view;
    }

    class ViewHolder {
        private ImageView mImgPhoto;

        public void initView(View convertview) {
            /**
             * 在Adapter中需要通过item的view查找控件
             */

            mImgPhoto =  (ImageView) convertview.findViewById(R.id.img_item);
        }
    }

}
