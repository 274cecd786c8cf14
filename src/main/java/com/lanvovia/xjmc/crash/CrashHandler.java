package com.lanvovia.xjmc.crash;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.common.AppManager;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * The app-wide uncaught-exception handler (MainApplication installs it). It logs the crash and,
 * on a CrashReportThread, offers the report: send it to the server or by e-mail; either way the
 * app then exits.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static final String TAG = "CrashHandler";
	private static final CrashHandler instance = new CrashHandler();

	public static Thread.UncaughtExceptionHandler getAppExceptionHandler() {
		return instance;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		StringWriter trace = new StringWriter();
		ex.printStackTrace(new PrintWriter(trace));
		String report = "Android " + Build.VERSION.RELEASE + ", " + Build.MODEL + ", thread " + thread.getName() + "\n" + trace;
		AppLogger.error(TAG, report);
		MainApplication app = MainApplication.getInstance();
		// the dialog needs a screen's window; without one it cannot be shown
		Activity screen = AppManager.getInstance().currentActivity();
		Context context = screen != null ? screen : app;
		new CrashReportThread(this, app.getVersionCode(), app.getVersionName(), context, report).start();
	}

	/**
	 * Shows the report dialog; it runs on the CrashReportThread's looper.
	 */
	void sendAppCrashReport(int versionCode, String versionName, Context context, String report) {
		String text = "版本: " + versionName + " (" + versionCode + ")\n" + report;
		try {
			new AlertDialog.Builder(context)
					.setTitle("程序出错")
					.setMessage("很抱歉，程序出现错误，即将退出。请把错误报告发送给我们，以便尽快修复。")
					.setCancelable(false)
					.setPositiveButton("发送报告", new SendReportListener(this, text, context))
					.setNeutralButton("邮件发送", new EmailReportListener(this, versionName, text, context))
					.show();
		} catch (Exception e) {
			// no window to show it in: the app exits as after a report
			AppLogger.error(TAG, e.toString());
			AppManager.getInstance().finishAllActivities();
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}
	}
}
