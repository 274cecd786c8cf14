package com.lanvovia.xjmc.utils;

import android.content.pm.ApplicationInfo;

import com.lanvovia.xjmc.MainApplication;

/**
 * The phone and app details the push registration sends. The push client's DeviceInfo gives the
 * OS version, the model and the network type.
 */
public class DeviceInfo extends com.service.pushservice.DeviceInfo {

	/** The IMEI; "" when the phone does not give it. */
	public static String getDeviceId() {
		try {
			String id = getImei(MainApplication.getInstance());
			return id == null ? "" : id;
		} catch (SecurityException e) {
			return "";
		}
	}

	/** The IMSI; "" when the phone does not give it. */
	public static String getSubscriberId() {
		try {
			String id = getImsi(MainApplication.getInstance());
			return id == null ? "" : id;
		} catch (SecurityException e) {
			return "";
		}
	}

	/** The app's key on the push platform: its package name. */
	public static String getAppKey() {
		return getPackageName();
	}

	/** The channel of the manifest meta-data, the same as the "channel" header of each request. */
	public static String getChannel() {
		return AppInfo.getMetaData(MainApplication.getInstance(), "channel");
	}

	public static String getPackageName() {
		return MainApplication.getInstance().getPackageName();
	}

	public static String getVersionName() {
		return MainApplication.getInstance().getVersionName();
	}

	/** The launcher icon, or the system default when the manifest names none. */
	public static int getAppIconId() {
		ApplicationInfo info = MainApplication.getInstance().getApplicationInfo();
		return info.icon != 0 ? info.icon : android.R.drawable.sym_def_app_icon;
	}

	/** Notifications show the app icon. */
	public static int getNotifyIconId() {
		return getAppIconId();
	}
}
