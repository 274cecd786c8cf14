/*
 * Handles title-bar button taps for RechargeRecordsActivity: the back button finishes the activity
 * and any other button id is ignored.
 */
package com.lanvovia.xjmc.ui.activity.payrecords;

import android.view.View;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.widget.title.TitleButtonListener;

class RechargeTitleListener implements TitleButtonListener {
    final RechargeRecordsActivity activity;

    RechargeTitleListener(RechargeRecordsActivity activity) {
        this.activity = activity;
    }

	@Override
	public void doTitleBtnEvent(View v) {
		int id = v.getId();
		
		switch (id) {
		case R.id.title_btn_back:
			activity.finish();
			break;

		default:
			break;
	}

	}
}
