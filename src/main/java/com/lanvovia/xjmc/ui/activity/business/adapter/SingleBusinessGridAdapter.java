/*
 * Shows BusinessRecord rates in a grid of selectable cells and tracks one selected position.
 * getView inflates a cell once and caches its views in a GridViewHolder. loadItemData then styles
 * the cell as selected or not and attaches a GridItemClickListener. A click writes curSelectPos,
 * notifies the grid's item listener and redraws, so the highlight moves to the clicked cell.
 * Callers can also set the selection directly with setCurSelectPos.
 */
package com.lanvovia.xjmc.ui.activity.business.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.db.dao.BusinessRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 套餐类型Grid适配器
 */
public class SingleBusinessGridAdapter extends BaseAdapter {
	/**上下文实例**/
	private Context context;
	/**列表数据**/
	private List list_data = new ArrayList();
	/**当前选中的position**/
	int curSelectPos = -1;
	/**单个条目元素**/
	private GridViewHolder holder;
	/**加载布局**/
	private LayoutInflater layoutInflater;
	
	/**构造方法**/
	public SingleBusinessGridAdapter(Context context) {
		this.context = context;
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**构造方法**/
	public SingleBusinessGridAdapter(Context context, List list_data) {
		this.context = context;
		this.list_data = list_data;
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}


	/**
	 * dip转px
	 * @param dipValue
	 * @return
	 */
	private int dip2px(float dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adds 0.5 before truncating to round to the nearest pixel: 3 dip at density 1.5 gives 4.5
		// + 0.5 = 5.0, so 5 pixels.
		return (int) (dipValue * scale + 0.5f);
	}

	/**
	 * 加载单个Item控件
	 * @param singleHolder
	 * @param position
	 * @param resources
	 * @param parent
	 */
	private void loadItemData(GridViewHolder singleHolder, int position, Resources resources,
			final ViewGroup parent) {

		// Selected and unselected cells both set the background and both text colors, so a
		// recycled cell never keeps another cell's styling.
		if (curSelectPos == position) {
			singleHolder.layout.setBackgroundResource(R.drawable.business_grid_item_bg_pressed);
			singleHolder.rateView.setTextColor(resources.getColor(R.color.biz_grid_text_color));
			singleHolder.priceView.setTextColor(resources.getColor(R.color.biz_grid_text_color));
		} else {
			singleHolder.layout.setBackgroundResource(R.drawable.business_grid_item_bg);
			singleHolder.rateView.setTextColor(resources.getColor(R.color.dialog_title_color));
			singleHolder.priceView.setTextColor(resources.getColor(R.color.home_cust_info_text_color));
		}
		// A new listener is attached on every bind, replacing any earlier one, so a recycled cell
		// reports its current position.
		singleHolder.layout.setOnClickListener(new GridItemClickListener(this, position, parent));
	}

	@Override
	public int getCount() {
		return list_data.size();
	}

	/**
	 * Returns -1 until a cell is selected, since no position matches that start value;
	 * GridItemClickListener writes the field directly.
	 */
	public int getCurSelectPos() {
		return curSelectPos;
	}

	@Override
	public Object getItem(int position) {
		return list_data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public List getList_data() {
		return list_data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup paramViewGroup) {
		if (convertView == null) {
			holder = new GridViewHolder(this);
			convertView = layoutInflater.inflate(R.layout.view_package_grid_item, paramViewGroup, false);
			holder.layout = ((LinearLayout) convertView.findViewById(R.id.biz_grid_item_content));
			holder.rateView = ((TextView) convertView.findViewById(R.id.biz_grid_item_name));
			holder.priceView = ((TextView) convertView.findViewById(R.id.biz_grid_item_price));
			convertView.setTag(holder);
		} else {
			holder = (GridViewHolder) convertView.getTag();
		}

		if (list_data.size() > 0) {
			loadItemData(holder, position, paramViewGroup.getResources(), paramViewGroup);
			if (((BusinessRecord) list_data.get(position)).getBRate() != null) {
				holder.rateView.setText(((BusinessRecord) list_data.get(position)).getBRate());
			}
		}
		
		String price = ((BusinessRecord) list_data.get(position)).getBRate();
		if (price != null && price.contains("\n")) {
			price = price.substring(0, price.indexOf("\n"));
		}
		
		return convertView;
	}

	/**
	 * @param curSelectPos
	 */
	public void setCurSelectPos(int curSelectPos) {
		this.curSelectPos = curSelectPos;
		// Redraws so loadItemData moves the highlight to the new position.
		notifyDataSetChanged();
	}

	/**
	 * @param list_data
	 */
	public void setList_data(List list_data) {
		// Keeps the caller's list by reference, so later changes the caller makes to that list
		// appear the next time the grid redraws.
		this.list_data = list_data;
		notifyDataSetChanged();
	}
}
