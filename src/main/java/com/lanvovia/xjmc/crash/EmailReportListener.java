/*
 * Dialog button listener that dismisses the dialog and opens a chooser for sending the crash
 * report text as email. It then finishes every activity AppManager tracks and ends the process.
 */
package com.lanvovia.xjmc.crash;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.lanvovia.xjmc.common.AppManager;

class EmailReportListener implements DialogInterface.OnClickListener {
	final CrashHandler reporter;
	private final String versionName;
	private final String reportText;
	private final Context context;

	EmailReportListener(CrashHandler reporter, String versionName, String reportText, Context context){
		this.reporter    = reporter;
		this.versionName = versionName;
		this.reportText   = reportText;
		this.context     = context;
	}

	@Override
	public void onClick (DialogInterface dialog, int which) {
		dialog.dismiss();
		
		String mail_title;
		// For a version name such as 1.2 the subject carries it after a V inside parentheses. A
		// null or empty name gives the subject without any version.
		if (versionName!=null && !"".equals(versionName))
			 mail_title = "掌上营业厅Android客户端(V"+ versionName +") - 错误报告";
		else mail_title = "掌上营业厅Android客户端"  +  " - 错误报告";

		Intent intent = new Intent(Intent.ACTION_SEND);
		// The message/rfc822 type limits the chooser to apps that handle email.
		intent.setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "crash-reports@mail.example" });
		intent.putExtra(Intent.EXTRA_SUBJECT, mail_title);
		intent.putExtra(Intent.EXTRA_TEXT, reportText);
		context.startActivity(Intent.createChooser(intent, "发送错误报告"));
		AppManager.getInstance().finishAllActivities();
		// The chooser was only just started when the process is killed here, so this process does
		// not wait for the email to be sent.
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}
}
