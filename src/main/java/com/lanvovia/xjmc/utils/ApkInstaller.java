/*
 * Starts the system package installer on a downloaded APK file through a VIEW intent.
 */
package com.lanvovia.xjmc.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Hands a downloaded APK to the system installer.
 */
public class ApkInstaller {
	private static final ApkInstaller instance = new ApkInstaller();

	public static ApkInstaller getInstance() {
		return instance;
	}

	public void install(Context context, String path) {
		install(context, new File(path));
	}

	public void install(Context context, File apk) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The package-archive MIME type is what routes the file URI to the installer.
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		// NEW_TASK lets a context that is not an Activity, such as the application, start the
		// installer.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
