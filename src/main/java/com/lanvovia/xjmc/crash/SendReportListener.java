/*
 * Dialog button listener that, when a network is connected, uploads the crash report as a GET
 * request and ends the process once the upload's handler gets a message or three seconds pass,
 * whichever comes first. Without a network it ends the process at once. The same RestartHandler
 * carries both the upload result and the delayed ExitRunnable.
 */
package com.lanvovia.xjmc.crash;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import com.lanvovia.xjmc.common.AppManager;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.net.TemplateUtils;
import com.lanvovia.xjmc.ui.resolver.SendErrorResolver;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class SendReportListener implements DialogInterface.OnClickListener {
	final CrashHandler reporter;
	private final String reportText;
	private final Context context;

	SendReportListener(CrashHandler reporter, String reportText, Context context){
		this.reporter    = reporter;
		this.reportText  = reportText;
		this.context     = context;
	}

	@Override
	public void onClick (DialogInterface dialog, int which) {
		dialog.dismiss();
		if (TemplateUtils.isNetworkConnected()) {
			// The no-argument Handler constructor binds to the current thread's Looper, so the
			// result message and the delayed exit both run on the thread that handled the click.
			Handler handler = new RestartHandler(this, context);
			SendErrorResolver task = new SendErrorResolver(handler);
			// strip quotes, backslashes and control characters so the text fits into the JSON parameter
	        Pattern p = Pattern.compile("\"|\\\\|\\p{Cntrl}");  
	        // Newlines and tabs count as control characters, so a multi-line stack trace becomes
	        // one run-on line. For example, a"b\n becomes ab.
	        Matcher m = p.matcher(reportText);  
	        String newReportText = m.replaceAll("");  
			
			// String.replace substitutes literally, so the cleaned text replaces the @1
			// placeholder inside the errorInfo value without any regex escaping.
			String params = "jsonParam=[{\"dynamicURI\":\"/pub\",\"dynamicParameter\":{\"method\":\"sendErrorInfo\",\"errorInfo\":\"@1\"},\"dynamicDataNodeName\":\"sendErrorInfo_node\"}]".replace("@1", newReportText);
			HttpJsonResolver.sendGet(context, params, task);
			// exit anyway if the upload has not finished within three seconds
			handler.postDelayed(new ExitRunnable(this, task, context), 3000);
		} else {
			AppManager.getInstance().finishAllActivities();
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}
	}
}
