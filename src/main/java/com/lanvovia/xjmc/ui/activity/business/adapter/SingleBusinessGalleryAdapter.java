/*
 * Feeds BusinessRecord items to a Gallery strip, each item showing a logo loaded by Universal
 * Image Loader and a name. The adapter keeps one list instance, which setList_bis refills in place
 * before asking the gallery to redraw. getView inflates an item once, sizes it to a fifth of the
 * screen width, and caches its views in a GalleryViewHolder tag.
 */
package com.lanvovia.xjmc.ui.activity.business.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.db.dao.BusinessRecord;

import java.util.ArrayList;
import java.util.List;

public class SingleBusinessGalleryAdapter extends BaseAdapter {

	/**LOG**/
	private static final String TAG = "SingleBusinessGalleryAdapter";
	/**上下文实例**/
	private Context context;
	/**套餐列表实例**/
	private List list_bis = new ArrayList();
	/**布局生成器**/
	private LayoutInflater layoutInflater;
	/**滑动条目内的元素**/
	private GalleryViewHolder viewHolder;
	/**屏幕宽度**/
	private int mScreenWidth;
	
	public SingleBusinessGalleryAdapter(Context contex){
		this.context = contex;
		layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The context must be an Activity, since the screen width comes from its window manager.
		mScreenWidth = ((Activity)this.context).getWindowManager().getDefaultDisplay().getWidth();
	}
	
	public SingleBusinessGalleryAdapter(Context contex, List list_bis) {
		// Keeps the caller's list itself, so later setList_bis calls clear and refill that same
		// list.
		this.list_bis = list_bis;
		this.context = contex;
		layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mScreenWidth = ((Activity)this.context).getWindowManager().getDefaultDisplay().getWidth();
	}

	@Override
	public int getCount() {
		return list_bis.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return list_bis.get(position);
	}
	
	public List getList_bis() {
		return list_bis;
	}

	/**
	 * 根据list长度 重新加载控件数据
	 */
	public void setList_bis(List list_bis) {
		if (list_bis == null || list_bis.isEmpty()) {
			AppLogger.debug(TAG, "--------list_data is null or Empty-------");
		}
		// Copies into the held list rather than replacing it, so getList_bis keeps returning the
		// same instance.
		this.list_bis.clear();
		this.list_bis.addAll(list_bis);
		notifyDataSetChanged();
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup paramViewGroup) {
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.view_business_horizontal_scroll_item, null);
		    // Inflated without a parent, so Gallery layout params are set by hand: a 1080-pixel
		    // screen gives each item 1080/5 = 216 pixels, five items per screen.
		    convertView.setLayoutParams(new Gallery.LayoutParams(mScreenWidth/5, LayoutParams.FILL_PARENT));
			viewHolder = new GalleryViewHolder(this);
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.biz_item_imag_logo);
			viewHolder.nameView  = (TextView) convertView.findViewById(R.id.biz_item_vertical_name);
			convertView.setTag(viewHolder);					
		} else {
			viewHolder = (GalleryViewHolder) convertView.getTag();
		}
		if (list_bis.get(position) != null) {
			String url = ((BusinessRecord)list_bis.get(position)).getBImage();
			if (!TextUtils.isEmpty(url)) {
				ImageLoader.getInstance().displayImage(url, viewHolder.imageView);
			} else {
				// Items without an image URL show the default picture as background instead.
				viewHolder.imageView.setBackgroundResource(R.drawable.default_pic_void);
			}
			viewHolder.nameView.setText(((BusinessRecord)list_bis.get(position)).getBName());
		}
		return convertView;
	}
}
