/*
 * Stand-in for ShareSDK's entry class (cn.sharesdk.framework.ShareSDK), which is not served by a
 * public registry. It keeps the application context and one platform object per name; nothing is
 * sent over the network. Only the members the app calls are here.
 */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

public class ShareSDK {
	static Context context;
	private static final HashMap<String, Platform> platforms = new HashMap<String, Platform>();

	public static void initSDK(Context ctx) {
		context = ctx.getApplicationContext();
	}

	public static void stopSDK(Context ctx) {
		synchronized (platforms) {
			platforms.clear();
		}
	}

	/**
	 * The platform of that name (ShortMessage, Wechat or WechatMoments), or null for any other
	 * name.
	 */
	public static Platform getPlatform(String name) {
		synchronized (platforms) {
			Platform platform = platforms.get(name);
			if (platform == null) {
				if (ShortMessage.NAME.equals(name)) {
					platform = new ShortMessage();
				} else if (Wechat.NAME.equals(name)) {
					platform = new Wechat();
				} else if (WechatMoments.NAME.equals(name)) {
					platform = new WechatMoments();
				} else {
					return null;
				}
				platforms.put(name, platform);
			}
			return platform;
		}
	}
}
