/*
 * Opens the remaining-data query screen when clicked, starting PkgNewRemainActivity from the
 * activity with a plain intent that carries no extras.
 */
package com.lanvovia.xjmc.ui.activity.flow;

import android.content.Intent;
import android.view.View;

import com.lanvovia.xjmc.ui.activity.remain.PkgNewRemainActivity;

/** 剩余流量查询点击事件 */
class RemainClickListener implements View.OnClickListener {
	final HousekeeperActivity activity;

	RemainClickListener(HousekeeperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, PkgNewRemainActivity.class);
		activity.startActivity(intent);
	}
}
