/*
 * Posted by SendReportListener with a three-second delay. When run, it cancels the upload
 * callback, finishes all tracked activities and kills the process.
 */
package com.lanvovia.xjmc.crash;

import android.content.Context;

import com.lanvovia.xjmc.common.AppManager;
import com.lanvovia.xjmc.http.callback.BaseCallback;

class ExitRunnable implements Runnable {
	final SendReportListener owner;
	private final BaseCallback task;
	private final Context context;
	
	ExitRunnable(SendReportListener owner, BaseCallback task, Context context) {
		this.owner = owner;
		this.task  = task;
		this.context = context;
	}

	@Override
	public void run () {
		task.cancel();
		AppManager.getInstance().finishAllActivities();
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}
}
