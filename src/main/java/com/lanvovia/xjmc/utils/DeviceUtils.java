/*
 * Supplies a device token and random sampling of distinct integers from a range. The token is an
 * MD5 hex digest of a fixed prefix, the Wi-Fi MAC and the telephony device ID. It is built once
 * and then kept in a static field.
 */
package com.lanvovia.xjmc.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.lanvovia.xjmc.MainApplication;
import com.service.pushservice.Md5Util;

import java.util.Random;

public class DeviceUtils {
	private static String cachedToken = "";

	/**
	 * @return 手机唯一标识码
	 */
	public static String getDeviceToken() {
		// The empty string means "not yet computed". A missing Wi-Fi service or connection info
		// adds an empty MAC instead.
		if ("".equals(cachedToken)) {
			WifiManager wifi = (WifiManager) MainApplication.getInstance().getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
			String mac = info == null ? "" : info.getMacAddress();
			String deviceId = ((TelephonyManager) MainApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			cachedToken = Md5Util.md5Hex("android11100android!@#" + mac + deviceId);
		}

		return cachedToken;
	}

	/**
	 * 采样（无重复）
	 * 
	 * @param begin 范围生效的最小值
	 * @param end 范围的上界（不包含）
	 * @param count 采样个数
	 * @return 采样好的随机数数组
	 */
	public static int[] sampleIndices(int begin, int end, int count) {
		int size = end - begin;
		if (count > size) throw new RuntimeException("IllegalArgumentsException: \"count\" shoud NOT greater than (end - benin)");

		int[] total = new int[size];
		for (int i = 0; i < size; ++i) {
			total[i] = i + begin;
		}

		int[] ret = new int[count];
		Random rand = new Random();
		for (int i = 0; i < count; ++i) {
			// This is a partial Fisher-Yates shuffle: pick from the first size live entries, swap
			// the pick to the end and shrink, so it cannot recur. For example, range 3..6 gives
			// [3,4,5], and picking index 1 yields 4 and leaves [3,5] live.
			int index = rand.nextInt(size);
			ret[i] = total[index];

			int temp = total[index];
			total[index] = total[size - 1];
			total[size - 1] = temp;
			--size;
		}

		return ret;
	}
}
