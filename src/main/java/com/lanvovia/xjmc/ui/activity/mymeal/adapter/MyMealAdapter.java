/*
 * Binds a list of MyMealItem entries to ListView rows and recycles rows through MealViewHolder
 * tags. setDataSource stores the list and the ListView, resizes the view with
 * MyMealActivity.setListViewHeight, then notifies observers. Each row's expand icon uses a
 * listener that reaches back to the stored listView to resize it again after a toggle.
 */
package com.lanvovia.xjmc.ui.activity.mymeal.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.activity.mymeal.MyMealActivity;
import com.lanvovia.xjmc.ui.activity.mymeal.entity.MyMealItem;
import com.lanvovia.xjmc.ui.widget.TextViewEx;
import com.lanvovia.xjmc.ui.widget.TwoHorizontalText;

import java.util.List;

/**
 * <p>类说明:我的业务查询适配器
 */
public class MyMealAdapter extends BaseAdapter {
	private Context mContext;
	private List mealResList;
	/**
	 * Set by setDataSource; MealExpandListener in the same package reads it directly.
	 */
	ListView listView;

	public MyMealAdapter(Context context) {
		mContext = context;
	}
	
	@Override
	public int getCount() {
		// A list that was never set gives zero rows.
		return (mealResList == null ? 0 : mealResList.size());
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a missing or empty list; otherwise the entry is cast to MyMealItem.
		return (mealResList == null || mealResList.isEmpty()) ? null : (MyMealItem)mealResList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are simply the positions.
		return (mealResList == null ? 0 : position);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MealViewHolder holder = null;
		if (null == convertView) {
			holder = new MealViewHolder();
			// The listener is created once per inflated row and stored in its holder, so a
			// recycled row reuses it.
			MealExpandListener clickListener = new MealExpandListener(this, holder, position);
			
			// Inflated with attachToRoot false because the ListView attaches the returned row
			// itself.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.my_meal_item_layout, parent, false);
			holder.titleText = (TextViewEx) convertView.findViewById(R.id.my_meal_title_text);
			holder.expandIcon = (ImageView) convertView.findViewById(R.id.my_meal_expand_icon);
			holder.firstRow = (TwoHorizontalText)convertView.findViewById(R.id.my_meal_start_time);
			holder.secondRow = (TwoHorizontalText)convertView.findViewById(R.id.my_meal_end_time);
			holder.introText = (TextViewEx)convertView.findViewById(R.id.my_meal_text_show_intro);
			holder.divider = (TextViewEx)convertView.findViewById(R.id.my_meal_bottom_line);
			holder.clickListener = clickListener;
			convertView.setTag(holder);
		} else {
			holder = (MealViewHolder) convertView.getTag();
		}
		
		// Valid positions run from 0 to size - 1; the divider is hidden on the last row only.
		// Visibility is set on every bind so a recycled view does not keep an earlier state.
		if (position == mealResList.size() - 1) {
			holder.divider.setVisibility(View.GONE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}
		
		// Every call rebinds all fields from the entry at this position, for recycled and new rows
		// alike.
		holder.titleText.setText(((MyMealItem)mealResList.get(position)).getBusiName());
		holder.firstRow.setSecondText(((MyMealItem)mealResList.get(position)).getEffectTime());
		holder.secondRow.setSecondText(((MyMealItem)mealResList.get(position)).getInvalidTime());
		holder.introText.setText(((MyMealItem)mealResList.get(position)).getIntroText());
		holder.expandIcon.setOnClickListener(holder.clickListener);

		return convertView;
	}

	/**
	 * A null list is ignored and the previous list and ListView are kept; the height is set before
	 * notifyDataSetChanged.
	 */
	public void setDataSource(List currentAddMealList, ListView list) {
		// Logs the incoming list at error level under the MealDebug tag.
		Log.e("MealDebug","mealResList = " + currentAddMealList);
		if(currentAddMealList != null) {
			this.listView = list;
			mealResList = currentAddMealList;
			Log.e("MealDebug","更新notifyDataSetChanged");
			MyMealActivity.setListViewHeight(list);
			notifyDataSetChanged();
		}
	}
}
