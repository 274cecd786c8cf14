/*
 * Message handler for SimpleListBusinessActivity that turns results of background work into UI
 * changes. Every message first dismisses the activity's current dialog. msg.what then picks the
 * reaction: an error state with a toast, the business list, the open or close dialog, an open or
 * close error toast, or a bare error state.
 */
package com.lanvovia.xjmc.ui.activity.business;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.widget.LoadingState;
import com.lanvovia.xjmc.utils.DialogUtils;

class SimpleListHandler extends Handler {

	final SimpleListBusinessActivity activity;

	SimpleListHandler(SimpleListBusinessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// This runs for every what value, including values that no case matches.
		DialogUtils.dismissDialog(activity.dialog);
		switch (msg.what) {
		// 显示错误
		case 1: {
			activity.loadingLayout5.setLoadingState(LoadingState.ERROR);
			activity.hideInfoLayout();
			// obj must be non-null here, because toString is called on it directly.
			MainApplication.getInstance().showLongToast(msg.obj.toString());
		}
			break;
		// 显示列表
		case 2: {
			activity.loadingLayout5.setLoadingState(LoadingState.FINISH);
			activity.showInfoLayout();
			// obj is passed on unchanged; updateBusinessList decides how to read it.
			activity.updateBusinessList(msg.obj);

		}
			break;
		// 显示开通业务对话框
		case 559240: {
			activity.showOpenDialog();
		}
			break;
		// 显示退订业务对话框
		case 2236962: {
			activity.showCloseDialog();
		}
			break;
		// 显示开通业务错误提示
		case 279620: {
			// The fixed error text comes first, followed by obj when present; a null obj leaves
			// only the prefix.
			MainApplication
					.getInstance()
					.showLongToast(
							activity.getString(R.string.business_manage_open_error)
									+ (msg.obj != null ? (String) msg.obj : ""));
		}
			break;
		// 显示退订业务错误提示
		case 1118481: {
			MainApplication
					.getInstance()
					.showLongToast(
							activity.getString(R.string.business_manage_close_error)
									+ (msg.obj != null ? (String) msg.obj : ""));
		}
			break;
		// Both codes show the error state and hide the info layout without any toast.
		case 88888:
		case 99999: {
			activity.loadingLayout5.setLoadingState(LoadingState.ERROR);
			activity.hideInfoLayout();
		}
			break;
		}
	}
}
