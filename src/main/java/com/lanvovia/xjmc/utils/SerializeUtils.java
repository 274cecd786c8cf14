package com.lanvovia.xjmc.utils;

import com.lanvovia.xjmc.common.AppLogger;
import com.service.pushservice.SerializationUtil;

import java.io.ObjectInputStream;

/**
 * An object as Base64 text of its Java serialization, for keeping lists in the preferences.
 */
public class SerializeUtils {

	public static String serialize(Object obj) {
		return SerializationUtil.serializeToBase64(obj);
	}

	/** null when the text does not hold a serialized object. */
	public static Object deserialize(String text) {
		try {
			ObjectInputStream in = SerializationUtil.base64ToObjectStream(text);
			return in == null ? null : in.readObject();
		} catch (Exception e) {
			AppLogger.error("SerializeUtils", e.toString());
			return null;
		}
	}
}
