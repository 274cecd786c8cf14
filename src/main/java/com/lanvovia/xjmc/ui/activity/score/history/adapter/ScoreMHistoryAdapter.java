/*
 * Shows score history records as list rows, each with gift, channel and exchange-time text.
 * getView inflates a row once and caches its three views in a ScoreMHistoryViewHolder kept as the
 * view's tag, so recycled rows skip the lookups. The list stays null until setDataSource receives
 * a non-null list, and every count and lookup guards against that null or empty state.
 */
package com.lanvovia.xjmc.ui.activity.score.history.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.activity.score.history.model.ScoreHistoryRecord;
import com.lanvovia.xjmc.ui.widget.TextViewEx;

import java.util.List;

public class ScoreMHistoryAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Holds the list reference exactly as passed to setDataSource; null until then.
	 */
	private List<ScoreHistoryRecord> scoreMList;

	public ScoreMHistoryAdapter(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the ListView draws nothing before data arrives.
		return null == scoreMList ? 0 : scoreMList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a missing or empty list; an out-of-range position on a non-empty list
		// still throws from List.get.
		if (null == scoreMList || scoreMList.isEmpty()) {
			return null;
		}
		return scoreMList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not follow a record when the data changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ScoreMHistoryViewHolder holder;

		// A null convertView means no recycled row is available, so one is inflated using parent
		// for layout params without attaching it.
		if (convertView == null) {
			holder = new ScoreMHistoryViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.xjmc_activity_score_history_item, parent,
					false);
			holder.giftText = (TextViewEx) convertView.findViewById(R.id.tv_gift);
			holder.channelText = (TextViewEx) convertView.findViewById(R.id.tv_channel);
			holder.exchangeTimeText = (TextViewEx) convertView.findViewById(R.id.tv_exchange_time);
			convertView.setTag(holder);
		} else {
			// A recycled row carries the holder that was set when it was inflated.
			holder = (ScoreMHistoryViewHolder) convertView.getTag();
		}

		if (null != scoreMList && !scoreMList.isEmpty()) {
			ScoreHistoryRecord model = scoreMList.get(position);
			if (null != model) {
				String gift = model.getGift();
				String channel = model.getChannel();
				String exchangeTime = model.getExchangeTime();

				// An empty field clears the recycled view's old text, so a row never shows
				// values from an earlier record.
				if (!TextUtils.isEmpty(gift)) {
					holder.giftText.setText(gift);
				} else {
					holder.giftText.setText("");
				}
				if (!TextUtils.isEmpty(channel)) {
					holder.channelText.setText(channel);
				} else {
					holder.channelText.setText("");
				}
				if (!TextUtils.isEmpty(exchangeTime)) {
					holder.exchangeTimeText.setText(exchangeTime);
				} else {
					holder.exchangeTimeText.setText("");
				}
			}
		}

		return convertView;
	}

	/**
	 * 刷新适配器
	 */
	public void setDataSource(List<ScoreHistoryRecord> data) {
		// A null argument is ignored and the previous list stays shown.
		if (null != data) {
			scoreMList = data;
			notifyDataSetChanged();
		}
	}
}
