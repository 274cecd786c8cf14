/*
 * Binds recharge records to list rows, one RechargeRecordEntity per row, showing the channel, the
 * first ten characters of the time and the amount, with alternating row colours. Rows are inflated
 * once and reused through a RecordViewHolder kept in the view's tag. setDataSource swaps in the
 * caller's list and redraws.
 */
package com.lanvovia.xjmc.ui.activity.payrecords.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.activity.payrecords.entity.RechargeRecordEntity;
import com.lanvovia.xjmc.ui.widget.TextViewEx;

import java.util.ArrayList;
import java.util.List;

public class RechargeRecordListAdapter extends BaseAdapter {
	private Context context;
	
	/**
	 * Starts empty so getCount is 0 before any data arrives; afterwards it is the caller's list,
	 * not a copy.
	 */
	private List recharList = new ArrayList();
	
	public RechargeRecordListAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return recharList.size();
	}

	@Override
	public Object getItem(int position) {
		return recharList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecordViewHolder holder = null;
		
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.ac_yw_dcz_list, parent, false);
			holder = new RecordViewHolder();
			holder.modeView = (TextViewEx)convertView.findViewById(R.id.ac_yw_dcz_list_rechargeway);
			holder.timeView = (TextViewEx)convertView.findViewById(R.id.ac_yw_dcz_list_rechargetime);
			holder.moneyView = (TextViewEx)convertView.findViewById(R.id.ac_yw_dcz_list_rechargeprice);
			convertView.setTag(holder);
		} else {
			holder = (RecordViewHolder) convertView.getTag();
		}
		if(recharList != null && !recharList.isEmpty()) {
			RechargeRecordEntity entity = (RechargeRecordEntity) recharList.get(position);
			if(entity != null) {
				holder.modeView.setText(entity.getPayMode());
				// Requires payTime to be non-null and at least ten characters long; a 19-character
				// timestamp shows only its first 10.
				holder.timeView.setText(entity.getPayTime().substring(0, 10));
				holder.moneyView.setText(entity.getPayMoney());
				
			}
		}
		// Set on every call because a reused row keeps its previous colour; position 0 gets
		// whitesmoke, 1 antiquewhite, 2 whitesmoke again.
		if ((position % 2) == 0) {
			convertView.setBackgroundResource(R.color.whitesmoke);
		} else {
			convertView.setBackgroundResource(R.color.antiquewhite);
		}
		
		return convertView;
	}
	
	/** * 数据加载 */
	public void setDataSource(List data) {
		// A null list keeps the current one, but the list is still redrawn.
		if (data != null)
			this.recharList = data;
		notifyDataSetChanged();
	}

}
