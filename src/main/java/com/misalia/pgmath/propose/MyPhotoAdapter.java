/*
 * Feeds a grid of picked photo paths, loading each path with Glide and adding one add-photo tile
 * after the photos until the cap passed in as num is reached.
 */
package com.misalia.pgmath.propose;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.misalia.pgmath.R;

import java.util.List;

public class MyPhotoAdapter extends BaseAdapter{
	private Context mContext = null;
	private LayoutInflater mInflater = null;
	private List<String> mList = null;
	/**
	 * Cap on the number of grid cells; once the photos reach it, no add tile is shown.
	 */
	private int mCount;

	public MyPhotoAdapter(Context context, List<String> list, int num) {
		this.mContext = context;
		mInflater = LayoutInflater.from(context);
		mList = list;
		mCount = num;
	}

	@Override
	public int getCount() {
		int size = mList.size();
		// Photos plus one add tile while under the cap, otherwise the cap itself: with a cap of 4,
		// two photos give 3 cells and four photos give 4.
		return size < mCount ? ++size : mCount;
	}

	@Override
	public Object getItem(int i) {
		int size = mList.size();
		// 因为最后一张是添加按钮，所以要加一个position值判断
		return (size - 1) >= i ? mList.get(i) : null;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		View v = mInflater.inflate(R.layout.item_photos, null);
		ViewHolder mHolder = new ViewHolder();
		mHolder.initView(v);
		int size = mList.size();
		// Positions past the last photo are the add tile, which gets the add_photo background
		// instead of an image.
		if (size > i) {
			//加载图片
			String filePath = mList.get(i);
			Glide.with(mContext).load(filePath).into(mHolder.mImgPhoto);
		} else {
			mHolder.mImgPhoto.setBackgroundResource(R.drawable.add_photo);
		}
		return v;
	}

	class ViewHolder {
		private ImageView mImgPhoto;
		public void initView(View view) {
			mImgPhoto = (ImageView) view.findViewById(R.id.img_item);
		}
	}
}
