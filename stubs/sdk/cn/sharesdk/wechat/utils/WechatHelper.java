/*
 * Stand-in for ShareSDK's WeChat helper (cn.sharesdk.wechat.utils.WechatHelper): the share
 * parameters of the WeChat platforms, and the sending both platforms use. It needs the WeChat
 * client on the device (else WechatClientNotExistException, as the real SDK reports) and hands the
 * title, text and link to it with a plain share intent.
 */
package cn.sharesdk.wechat.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;

public class WechatHelper {
	private static final String WECHAT_PACKAGE = "com.tencent.mm";

	/** Share types of Platform.ShareParams.setShareType: text, image, web page, music. */
	private static final int TEXT = 1, IMAGE = 2, WEBPAGE = 4, MUSIC = 5;

	public static void send(Context context, Platform.ShareParams params) throws Throwable {
		ShareParams sp = (ShareParams) params;
		try {
			context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new WechatClientNotExistException();
		}
		int type = sp.getShareType();
		boolean hasImage = sp.imageData != null || !TextUtils.isEmpty(sp.imagePath)
				|| !TextUtils.isEmpty(sp.imageUrl);
		if ((type == TEXT && TextUtils.isEmpty(sp.text))
				|| (type == IMAGE && !hasImage)
				|| (type == WEBPAGE && TextUtils.isEmpty(sp.url))
				|| (type == MUSIC && TextUtils.isEmpty(sp.musicUrl))
				|| (type != TEXT && type != IMAGE && type != WEBPAGE && type != MUSIC)) {
			throw new IllegalArgumentException("incomplete share of type " + type);
		}
		StringBuilder text = new StringBuilder();
		for (String part : new String[] { sp.text, sp.url, sp.musicUrl, sp.imageUrl }) {
			if (!TextUtils.isEmpty(part)) {
				text.append(text.length() > 0 ? "\n" : "").append(part);
			}
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setPackage(WECHAT_PACKAGE);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, sp.title);
		intent.putExtra(Intent.EXTRA_TEXT, text.toString());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static class ShareParams extends Platform.ShareParams {
		public String title;
		public String text;
		public String imageUrl;
		public String imagePath;
		public String url;
		public String musicUrl;
		public android.graphics.Bitmap imageData;
	}
}
