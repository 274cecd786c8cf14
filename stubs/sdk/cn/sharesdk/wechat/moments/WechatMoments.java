/*
 * Stand-in for ShareSDK's WeChat Moments platform (cn.sharesdk.wechat.moments.WechatMoments).
 */
package cn.sharesdk.wechat.moments;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.utils.WechatHelper;

/**
 * A plain share intent to WeChat, not a Moments post.
 */
public class WechatMoments extends Platform {
	public static final String NAME = "WechatMoments";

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
