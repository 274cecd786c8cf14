/*
 * List adapter that shows business records in rows inflated from gprs_fee_listitem. getView reuses
 * a recycled row through the ViewHolder stored in its tag, resets the text colours, then fills the
 * rate text from the record at that position. The data can be supplied at construction or swapped
 * later through setList_data, which triggers a redraw.
 */
package com.lanvovia.xjmc.ui.activity.flow.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.db.dao.BusinessRecord;

import java.util.ArrayList;
import java.util.List;

/** 列表适配器 */
public class FlowBisAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;

	private ViewHolder holder;

	/** 当前列表数据 */
	private List list_data = new ArrayList();

	public FlowBisAdapter(Context context) {
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public FlowBisAdapter(Context context, List data) {
		this(context);
		list_data = data;
	}

	@Override
	public int getCount() {
		return list_data.size();
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	/** 设置列表项文字颜色 */
	private void loadItemData(ViewHolder holder, int position, Resources resource, ViewGroup parent) {
		holder.rateText.setTextColor(resource.getColor(R.color.light_grey_word));
		holder.valueText.setTextColor(resource.getColor(R.color.grey_word));
	}

	@Override
	public BusinessRecord getItem(int position) {
		return (BusinessRecord) list_data.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// First use of a row: inflate it and cache its child views in a new holder, so later binds
		// skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder(this);
			convertView = layoutInflater.inflate(R.layout.gprs_fee_listitem, null);
			holder.rowView = convertView.findViewById(R.id.lay_list_item);
			holder.rateText = (TextView) convertView.findViewById(R.id.tv_rate);
			holder.valueText = (TextView) convertView.findViewById(R.id.tv_value);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		loadItemData(holder, position, parent.getResources(), parent);
		
		BusinessRecord data = getItem(position);
		

		// A null rate leaves the text that a recycled row already had.
		if (data.getBRate() != null) {
			holder.rateText.setText(data.getBRate());
		}

		// 只保留换行符前面的部分
		String fee = data.getBRate();
		if (fee != null && fee.contains("\n"))
			fee = fee.substring(0, fee.indexOf("\n"));

		return convertView;
	}

	public void setList_data(List list) {
		list_data = list;
		notifyDataSetChanged();
	}

}
