/*
 * Stand-in for ShareSDK's SMS platform (cn.sharesdk.system.text.ShortMessage): opens the
 * device's SMS composer with the text, addressed to the given number (empty lets the user pick).
 */
package cn.sharesdk.system.text;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;

public class ShortMessage extends Platform {
	public static final String NAME = "ShortMessage";

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	protected void send(Context context, Platform.ShareParams params) throws Throwable {
		ShareParams sp = (ShareParams) params;
		if (TextUtils.isEmpty(sp.text)) {
			throw new IllegalArgumentException("no text to send");
		}
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"
				+ (sp.address == null ? "" : sp.address)));
		intent.putExtra("sms_body", sp.text);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static class ShareParams extends Platform.ShareParams {
		public String address;
		public String title;
		public String text;
	}
}
