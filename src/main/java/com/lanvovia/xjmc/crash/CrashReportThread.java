/*
 * Runs the crash handler's sendAppCrashReport on a new thread that has its own Looper, so work
 * started by that call can use a message queue on this thread.
 */
package com.lanvovia.xjmc.crash;

import android.content.Context;
import android.os.Looper;

class CrashReportThread extends Thread {
	final CrashHandler reporter;
	private final int    versionCode;
	private final String versionName;
	private final Context context;
	private final String reportText;

	CrashReportThread(CrashHandler reporter, int versionCode, String versionName, Context context, String reportText) {
		this.reporter    = reporter;
		this.versionCode = versionCode;
		this.versionName = versionName;
		this.context     = context;
		this.reportText  = reportText;
	}

	@Override
	public void run() {
		Looper.prepare();
		reporter.sendAppCrashReport(versionCode, versionName, context, reportText);
		// Processes this thread's messages after the report call returns, so the thread stays
		// alive until its Looper quits.
		Looper.loop();
	}
}
