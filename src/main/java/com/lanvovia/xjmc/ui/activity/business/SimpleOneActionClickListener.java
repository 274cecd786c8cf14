package com.lanvovia.xjmc.ui.activity.business;

import android.view.View;

import com.lanvovia.xjmc.R;

/**
 * 点击事件
 *
 */
public class SimpleOneActionClickListener implements View.OnClickListener{

    final SimpleOneBusinessActivity activity;

    public SimpleOneActionClickListener(SimpleOneBusinessActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void onClick(View v) {
		// Only the first action button is wired; it opens the open confirm dialog.
		switch (v.getId()) {
			case R.id.common_service_business_actions_button_one:
				activity.showOpenConfirm();
				break;
			default:
				break;
		}
	}

}
