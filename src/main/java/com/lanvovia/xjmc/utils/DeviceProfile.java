package com.lanvovia.xjmc.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class DeviceProfile {

	/** The keys each request reports: sdk (OS version), model, imsi and imei. */
	public static Map<String, String> getProfile(Context context) {
		Map<String, String> profile = new HashMap<String, String>();
		profile.put("sdk", DeviceInfo.getOsVersion());
		profile.put("model", DeviceInfo.getDeviceModel());
		profile.put("imsi", DeviceInfo.getSubscriberId());
		profile.put("imei", DeviceInfo.getDeviceId());
		return profile;
	}
}
