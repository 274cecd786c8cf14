/*
 * Shows a list of monthly score records in a ListView. setDataSource stores the list and calls
 * notifyDataSetChanged. For each row, getView inflates R.layout.qhbzlb_item, caches its seven
 * TextViewEx in a ScoreMViewHolder kept as the view tag, and copies each ScoreRecord string into
 * its view. The month column shows only the numeric tail of the month string, followed by 月. Until
 * a list is set, the adapter reports zero items.
 */
package com.lanvovia.xjmc.ui.activity.score.scorem.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.activity.score.scorem.model.ScoreRecord;
import com.lanvovia.xjmc.ui.widget.TextViewEx;

import java.util.List;

/**
 * 积分查询记录
 * 
 */
public class ScoreMAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * The list is held by reference from setDataSource. Its elements are cast to ScoreRecord, so
	 * any other element type fails in getItem or getView.
	 */
	private List scoreMList;

	public ScoreMAdapter(Context context) {
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return (scoreMList == null ? 0 : scoreMList.size());
	}

	@Override
	public Object getItem(int position) {
		return (scoreMList == null || scoreMList.isEmpty()) ? null
				: ((ScoreRecord) scoreMList.get(position));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ScoreMViewHolder holder = null;

		// A null convertView means there is no row to recycle, so one is inflated and its views
		// are looked up once; reused rows skip findViewById and read the holder from the tag.
		if (convertView == null) {
			holder = new ScoreMViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.qhbzlb_item, parent, false);
			// 消费积分
			holder.consumePointsView = (TextViewEx) convertView
					.findViewById(R.id.qhbzlbItem1);
			// 赠送积分
			holder.giftPointsView = (TextViewEx) convertView
					.findViewById(R.id.qhbzlbItem2);
			// 网龄奖励积分
			holder.networkRewardView = (TextViewEx) convertView
					.findViewById(R.id.qhbzlbItem3);
			// 其它积分
			holder.otherPointsView = (TextViewEx) convertView
					.findViewById(R.id.qhbzlbItem4);
			// 信用积分
			holder.creditPointsView = (TextViewEx) convertView
					.findViewById(R.id.qhbzlbItem5);
			// 本月总积分
			holder.monthTotalView = (TextViewEx) convertView
					.findViewById(R.id.qhbzlbItem6);
			// 月份
			holder.monthView = (TextViewEx) convertView
					.findViewById(R.id.qhbzlbItem0);
			convertView.setTag(holder);
		} else {
			holder = (ScoreMViewHolder) convertView.getTag();
		}

		if (scoreMList == null || scoreMList.isEmpty())
			return convertView;

		ScoreRecord record = (ScoreRecord) scoreMList.get(position);
		if (record == null)
			return convertView;
		String consumePoints = record.getConsumePoints();// 消费积分
		String giftPoints = record.getGiftPoints();// 赠送积分
		String networkReward = record.getNetworkReward();// 网龄奖励积分
		String otherPoints = record.getOtherPoints();// 其它积分
		String creditPoints = record.getCreditPoints();// 信用积分
		String monthTotal = record.getMonthTotal();// 本月总积分
		String month = record.getMonth();// 月份

		// Drops the first four characters and parses the rest as an integer, so a leading zero
		// vanishes: a tail of "07" gives 7 and the label 7月.
		int monthInt = Integer.parseInt(month.substring(4, month.length()));

		String monthText = monthInt + "月";

		// Empty values clear the old text, so a recycled row shows no numbers from an earlier
		// record.
		holder.consumePointsView.setText(consumePoints);
		holder.giftPointsView.setText(giftPoints);
		holder.networkRewardView.setText(networkReward);
		holder.otherPointsView.setText(otherPoints);
		holder.creditPointsView.setText(creditPoints);
		holder.monthTotalView.setText(monthTotal);
		if (!TextUtils.isEmpty(monthText))
			holder.monthView.setText(monthText);

		return convertView;
	}

	/**
	 * A null list is ignored and the previous data stays shown; a non-null list replaces it and
	 * redraws the rows.
	 */
	public void setDataSource(List dataSource) {
		if (dataSource != null) {
			this.scoreMList = dataSource;
			this.notifyDataSetChanged();
		}
	}
}
