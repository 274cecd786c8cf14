/*
 * Handles a tap on a gallery item: it moves the gallery selection to that position, stores the
 * adapter's record on the activity, then opens the business dialog for it.
 */
package com.lanvovia.xjmc.ui.activity.flow;

import android.view.View;
import android.widget.AdapterView;

/** gallery 项点击事件处理 */
class ItemSelectListener implements android.widget.AdapterView.OnItemClickListener {
	final HousekeeperActivity activity;

	ItemSelectListener(HousekeeperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
		activity.gallery.setSelection(position);
		activity.businessInfo = activity.flowAdapter.getItem(position);
		activity.showBusinessDialog(activity.businessInfo);
	}

}
