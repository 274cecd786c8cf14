/*
 * Click listener for the single-business screen, declared public unlike the other listeners here;
 * views other than the open button fall through to the no-op default.
 */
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
		// The open button shows the open confirm dialog.
		switch (v.getId()) {
			case R.id.single_business_button_open:
				activity.showOpenConfirm();
				break;
			default:
				break;
		}
	}

}
