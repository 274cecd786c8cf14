package com.service.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.service.log.Logger;

/**
 * 系统广播接收器: 已注册推送的应用被卸载后,删除它在message.db中的注册信息,之后的轮询不再为它请求消息.
 */
public class SystemReceiver extends BroadcastReceiver {

	public static IntentFilter getIntentFilter() {
		IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
		filter.addDataScheme("package");
		return filter;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction()) && intent.getData() != null
				&& !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
			String packageName = intent.getData().getSchemeSpecificPart();
			Logger.debug("xjmcc_push", "package removed : " + packageName);
			new DatabaseHelper(context).delete("t_message", new String[] { "packageName" },
					new String[] { packageName });
		}
	}
}
