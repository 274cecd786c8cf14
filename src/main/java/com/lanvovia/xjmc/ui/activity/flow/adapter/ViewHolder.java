/*
 * Caches the row view and its two text views for one list row, so FlowBisAdapter looks them up
 * once per inflated row.
 */
package com.lanvovia.xjmc.ui.activity.flow.adapter;

import android.view.View;
import android.widget.TextView;

/** 列表项视图类，避免重复findViewById */
class ViewHolder {
	final FlowBisAdapter adapter;
	View rowView;
	TextView rateText;
	TextView valueText;

	ViewHolder(FlowBisAdapter adapter) {
		this.adapter = adapter;
	}
}
