/*
 * Negative button of the clear-history dialog; it only dismisses clearHistoryDialog, which
 * showClearHistoryDialog stores first.
 */
package com.lanvovia.xjmc.ui.activity.search;

import android.view.View;

/**
 * 清空搜索历史取消按钮监听
 */
class CancelDialogListener implements View.OnClickListener {

	final HomeSearchActivity activity;

	CancelDialogListener(HomeSearchActivity activity) {
        this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
        activity.clearHistoryDialog.dismiss();
	}
}
