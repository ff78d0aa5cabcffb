/*
 * Grid adapter that shows photos with checkboxes and lets the user select up to total of them.
 * Each bound cell gets an onClick handler for its position. A tap updates the PhotoInfo checked
 * flag and the shared checkedList, passes that list to the OnCheckedListener, then refreshes the
 * grid so every checkbox is redrawn from its PhotoInfo.
 */
package com.misalia.pgmath.widgets.global.getphoto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.misalia.pgmath.R;

import java.util.ArrayList;
import java.util.List;

public class GridGalleryAdapter extends BaseAdapter {

    private Context context;
    private List<PhotoInfo> photoeInfos;
    /**
     * Selected photos in the order they were picked; the listener receives this same list object,
     * not a copy.
     */
    private List<PhotoInfo> checkedList = new ArrayList<>();
    private OnCheckedListener onCheckedListener;
    private int total;

    public interface OnCheckedListener {
        void notifyChecked(List<PhotoInfo> checkedList);
    }

    public GridGalleryAdapter(Context context, List<PhotoInfo> photoeInfos, int total, OnCheckedListener listener) {
        this.context = context;
        this.photoeInfos = photoeInfos;
        this.total = total;
        this.onCheckedListener = listener;
    }

    @Override
    public int getCount() {
        return photoeInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return photoeInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Recycles cells through a ViewHolder stored as the view tag. Listeners are set again on every
     * bind because a reused cell may now show a different position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_images_grid, parent, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.grid_item_image);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.grid_item_check);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PhotoInfo photoInfo = photoeInfos.get(position);
        holder.checkBox.setChecked(photoInfo.isChecked());
        //加载图片
        Glide.with(context).load(photoInfo.getPath()).into(holder.imageView);
        holder.imageView.setOnClickListener(new onClick(position));
        holder.checkBox.setOnClickListener(new onClick(position));
        return convertView;
    }

    public static class ViewHolder {
        private ImageView imageView;
        private CheckBox checkBox;
    }

    public class onClick implements View.OnClickListener {
        private int position;

        public onClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            PhotoInfo photoInfo = photoeInfos.get(position);
            // Below the cap a tap toggles selection, and at the cap only photos already selected
            // can be removed. With total 3 and three picked, tapping a fourth photo changes
            // nothing, while tapping a picked one drops the count to 2.
            if (checkedList.size() < total) {
                if (photoInfo.isChecked()) {
                    photoInfo.setChecked(false);
                    checkedList.remove(photoInfo);
                } else {
                    photoInfo.setChecked(true);
                    checkedList.add(photoInfo);
                }
            } else {
                if (checkedList.contains(photoInfo)) {
                    photoInfo.setChecked(false);
                    checkedList.remove(photoInfo);
                }
            }

            onCheckedListener.notifyChecked(checkedList);
            // Needed because a CheckBox flips its own state when clicked. Rebinding resets it from
            // isChecked, which undoes the flip when the cap blocked the selection.
            notifyDataSetChanged();
        }
    }

}
