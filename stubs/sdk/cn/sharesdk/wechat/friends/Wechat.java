/*
 * Stand-in for ShareSDK's WeChat friend platform (cn.sharesdk.wechat.friends.Wechat).
 */
package cn.sharesdk.wechat.friends;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.utils.WechatHelper;

/**
 * Shares via a plain share intent, not WeChat's SDK.
 */
public class Wechat extends Platform {
	public static final String NAME = "Wechat";

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	protected void send(Context context, Platform.ShareParams params) throws Throwable {
		WechatHelper.send(context, params);
	}

	public static class ShareParams extends WechatHelper.ShareParams {
	}
}
