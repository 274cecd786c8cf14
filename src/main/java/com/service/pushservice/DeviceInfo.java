/*
 * Gathers device facts for push requests: a platform tag, the current network type, the subscriber
 * and device identifiers, the OS release and the model. It also signs request parameters with an
 * MD5 hex digest built from that platform tag. The identifier, version and model getters keep
 * their first non-null answer in private static fields. Every later call in the process returns
 * that cached value, and no code in the class clears it.
 */
package com.service.pushservice;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

public class DeviceInfo {
	private static String platform = "android";
	private static String imsi = null;
	private static String imei = null;
	private static String deviceModel = null;
	private static String osVersion = null;
	private static String cachedSystemInfo = null;

	/**
	 * The null check puts the default tag back if the static field was ever set to null.
	 */
	public static String getPlatform() {
		if (platform == null) {
			platform = "android";
		}
		return platform;
	}

	/**
	 * Returns "WIFI" for a connected Wi-Fi network and a lowercase radio name for a connected
	 * mobile data link. It returns null when there is no active connected network, or when mobile
	 * data is not in the connected state. For example, an active HSDPA link yields "hsdpa", and an
	 * LTE link falls to the default case and yields "unknown".
	 */
	public static String getNetworkType(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		NetworkInfo networkInfo = connectivityManager
				.getActiveNetworkInfo() ;
		// All four checks must pass, so a network that is active but still connecting returns null
		// rather than a type.
		if (networkInfo != null && networkInfo.isAvailable()
				&& networkInfo.isConnected()
				&& networkInfo.getState() == NetworkInfo.State.CONNECTED) {
			// The comparison is case sensitive against the type name the platform reports.
			if (networkInfo.getTypeName().equals("WIFI"))
				return "WIFI";
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);

			if (telephonyManager.getDataState() == TelephonyManager.DATA_CONNECTED) {
				
				System.out.println("net work type: "+telephonyManager.getNetworkType());
				
				// Both EVDO revisions share one name. Any technology not listed here reports
				// "unknown".
				switch (telephonyManager.getNetworkType()) {
				case TelephonyManager.NETWORK_TYPE_UNKNOWN:
					return "unknown";
				case TelephonyManager.NETWORK_TYPE_GPRS:
					System.out.println("gprs");
					return "gprs";
				case TelephonyManager.NETWORK_TYPE_EDGE:
					System.out.println("edge");
					return "edge";
				case TelephonyManager.NETWORK_TYPE_UMTS:
					System.out.println("umts");
					return "umts";
				case TelephonyManager.NETWORK_TYPE_CDMA:
					System.out.println("cdma");
					return "cdma";
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
					System.out.println("evdo");
					return "evdo";
				case TelephonyManager.NETWORK_TYPE_HSDPA:
					System.out.println("hsdpa");
					return "hsdpa";
				case TelephonyManager.NETWORK_TYPE_HSPA:
					System.out.println("hspa");
					return "hspa";
				default:
					return "unknown";
				}
			}
			// Reached for a network that is not Wi-Fi when its mobile data is not connected.
			return null;
		}
		return null;
	}

	/**
	 * The input is the platform tag followed by timestamp, deviceId and appToken, joined with no
	 * separators. For example, ("12", "ab", "t") hashes "android12abt". A null argument is
	 * appended as the text "null".
	 */
	public static String signParams(String timestamp, String deviceId,
			String appToken) {
		StringBuilder sb = new StringBuilder();
		sb.append(getPlatform());
		sb.append(timestamp);
		sb.append(deviceId);
		sb.append(appToken);
		
		return Md5Util.md5Hex(sb.toString());
	}

	/**
	 * Milliseconds since the epoch as a decimal string, in a form that can be passed as the
	 * timestamp to signParams.
	 */
	public static String getTimestamp() {
		return String.valueOf(System.currentTimeMillis());
	}

	/**
	 * A null answer from the telephony service is not cached, so the next call asks again.
	 */
	public static String getImsi(Context contex) {
		TelephonyManager telephonyManager = (TelephonyManager) contex
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (imsi == null) {
			imsi = telephonyManager.getSubscriberId();
		}

		return imsi;
	}

	public static String getOsVersion() {
		if (osVersion == null) {
			osVersion = Build.VERSION.RELEASE;
		}
		return osVersion;
	}

	/**
	 * Uses the same caching as getImsi, applied to the device id.
	 */
	public static String getImei(Context contex) {
		TelephonyManager tm = (TelephonyManager) contex
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (imei == null) {
			imei = tm.getDeviceId();
		}

		return imei;
	}

	public static String getDeviceModel() {
		if (deviceModel == null) {
			deviceModel = android.os.Build.MODEL;
		}

		return deviceModel;
	}
}
