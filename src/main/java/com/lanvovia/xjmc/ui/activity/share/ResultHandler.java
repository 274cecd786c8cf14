/*
 * Turns share outcome messages from ShareManager into actions on ShareActivity: what 1000 means
 * success, 1001 failure and 1002 cancel. When the page was opened with a callback name, the
 * outcome goes back to the caller as an activity result. Otherwise it is logged to the server
 * through saveShareLog.
 */
package com.lanvovia.xjmc.ui.activity.share;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lanvovia.xjmc.R;

class ResultHandler extends Handler {
	final ShareActivity activity;

	ResultHandler(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Intent mIntent = null;

		switch (msg.what) {
		case 1000:// 分享成功
			// With a callback, the result carries call_back, share_id and SUCCESS 1 under result
			// code 1, and the activity then closes.
			if (!TextUtils.isEmpty(activity.callBack)) {// 结果返回H5
				mIntent = new Intent();
				mIntent.putExtra("call_back", activity.callBack);
				mIntent.putExtra("share_id", activity.shareId);
				mIntent.putExtra("SUCCESS", 1);
				activity.setResult(1, mIntent);
				activity.finish();
			} else {
				// 存日志
				String obName = "";
				// msg.obj holds the platform name set by ShareMessageCallback; when it is absent,
				// the default channel string is logged instead.
				if (msg.obj != null) {
					obName = msg.obj.toString();

				} else {
					obName = activity.getResources().getString(
							R.string.share_default_channel);
				}

				activity.saveShareLog(obName, true);
			}

			break;
		case 1001:
			activity.showToast(activity.getResources().getString(
					R.string.share_failure));
			if (!TextUtils.isEmpty(activity.callBack)) {// 结果返回H5
				mIntent = new Intent();
				mIntent.putExtra("call_back", activity.callBack);
				mIntent.putExtra("share_id", activity.shareId);
				// Unlike success, a failure sets the result but leaves the activity open.
				mIntent.putExtra("SUCCESS", 0);
				activity.setResult(1, mIntent);

			} else {
				// 存日志

				String obName = "";
				if (msg.obj != null) {
					obName = msg.obj.toString();

				} else {
					obName = activity.getResources().getString(
							R.string.share_default_channel);
				}

				activity.saveShareLog(obName, false);
			}
			break;
		case 1002:
			activity.showToast(activity.getResources().getString(
					R.string.share_cancel));
			break;

		default:
			break;
		}

	}

}
