/*
 * Grid adapter that shows up to maxCount photo cells from a shared path list, plus one trailing
 * placeholder cell while the list is below the limit. Photo cells load their image with Glide, and
 * the placeholder cell gets a background resource. The list is read directly on each call, so the
 * owner must call notifyDataSetChanged after changing it.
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

public class ImageGridAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<String> items;
    private int maxCount;

    public ImageGridAdapter(Context context, List<String> items, int maxCount ) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.maxCount = maxCount;
    }

    @Override
    public int getCount() {
        // With maxCount 4, two items give 3 cells (one placeholder) and four items give 4 cells
        // with no placeholder.
        if (items.size() < maxCount){
            return items.size() + 1;
        }else{
            return maxCount;
        }
    }

    @Override
    public Object getItem(int i) {
        // A position past the last item, which is the placeholder cell, returns null.
        if (items.size() - 1 >= i){
            return items.get(i);
        }else{
            return null;
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View convertView = inflater.inflate(2131427454, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.bindView(convertView);

        // An index below the list size is a photo; otherwise it is the placeholder cell.
        if (items.size() > i) {
            //正常加载图片
            String imgUrl = items.get(i);
            //加载图片
            Glide.with(context).load(imgUrl).into(viewHolder.imageView);
        } else {
            //设置背景
            viewHolder.imageView.setBackgroundResource(2131230828);
        }
        return convertView;
    }

    class ViewHolder {
        private ImageView imageView;

        public void bindView(View rootView) {
            imageView = (ImageView) rootView.findViewById(R.id.extendimage);
        }
    }
}
