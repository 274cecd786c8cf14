/*
 * Feeds a list view with business records, one row per record, each showing an icon picked from
 * the record's name and the name as its title. Rows are built in getView with a view holder stored
 * in the row's tag, so recycled rows skip the child lookups. The list can be given to the
 * constructor or later to setDataSource, which also refreshes the view; until a list is set the
 * adapter reports no rows.
 */
package com.lanvovia.xjmc.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.db.dao.BusinessRecord;

import java.util.List;

public class FourMealAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Raw list whose elements getItem and getView cast to BusinessRecord. It stays null when the
	 * context-only constructor is used, and getCount then reports zero rows.
	 */
	private List bisList;

	public FourMealAdapter(Context context) {
		this.mContext = context;
	}

	public FourMealAdapter(List bisList,Context context) {
		this.bisList = bisList;
		this.mContext = context;
	}

	/**
	 * The drawable is set only when the view was found, so a layout without the icon id does not
	 * throw here.
	 */
	private void displayIv(ImageView iv, int resId) {
		if (null != iv) {
			iv.setImageResource(resId);
		}
	}

	@Override
	public int getCount() {
		return null == bisList ? 0 : bisList.size();
	}

	@Override
	public Object getItem(int position) {
		if(null == bisList || bisList.isEmpty()){
			return null;
		}
		return (BusinessRecord)bisList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder = null;
		// A null convertView means a new row: inflate it and keep its child views in a holder set
		// as the tag. Otherwise the holder attached at inflation is reused.
		if (null == convertView) {
			holder = new ItemViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.four_meal_item, parent, false);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.text_iv_1);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.text_tv_1);
			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.text_tv_2);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		
		if(null != bisList && bisList.isEmpty() == false){
			BusinessRecord br = (BusinessRecord)bisList.get(position);
			if(null != br){
				String name = br.getBName();
				
				// Exact string comparison on the record name. Any name other than these five gets
				// the default icon.
				if(name.equals("4G飞享套餐")){
					displayIv(holder.iconView, R.drawable.flymeal_pic_text);
				}else if(name.equals("4G上网套餐")){
					displayIv(holder.iconView, R.drawable.wireless_pic_text);
				}else if(name.equals("4G商旅套餐")){
					displayIv(holder.iconView, R.drawable.business_trip);
				}else if(name.equals("4G本地套餐")){
					displayIv(holder.iconView, R.drawable.mountain_pic_text);
				}else if(name.equals("4G自选套餐")){
					displayIv(holder.iconView, R.drawable.self_select);
				}else{
					displayIv(holder.iconView, R.drawable.uninet_pic_text);
				}
				
				holder.titleView.setText(name);
			}
		}

		return convertView;
	}

	/**
	 * A null argument is ignored, which keeps the current list and skips the refresh.
	 */
	public void setDataSource(List bisList) {
		if (null != bisList) {
			this.bisList = bisList;
			notifyDataSetChanged();
		}
	}

}
