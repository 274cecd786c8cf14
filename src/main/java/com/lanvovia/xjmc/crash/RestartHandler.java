/*
 * Handler that SendReportListener passes to the upload task. Any message it receives, whatever its
 * content, finishes all tracked activities and kills the process.
 */
package com.lanvovia.xjmc.crash;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lanvovia.xjmc.common.AppManager;

class RestartHandler extends Handler {
	final SendReportListener owner;
	private final Context context;
	
	RestartHandler(SendReportListener owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void handleMessage (Message message) {
		AppManager.getInstance().finishAllActivities();
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}
}
