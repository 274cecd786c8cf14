/*
 * Stand-in for ShareSDK's WeChat entry base (cn.sharesdk.wechat.utils.WechatHandlerActivity). The
 * WeChat client starts <package>.wxapi.WXEntryActivity with a command in the intent: 3 asks the
 * app for a message, 4 shows a message from WeChat (its app-extend info in
 * "_wxappextendobject_extInfo"). The request goes to the matching hook, then the screen closes.
 */
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {
	private static final int COMMAND_GETMESSAGE_FROM_WX = 3;
	private static final int COMMAND_SHOWMESSAGE_FROM_WX = 4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handleRequest(getIntent());
		finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		handleRequest(intent);
		finish();
	}

	private void handleRequest(Intent intent) {
		if (intent == null) {
			return;
		}
		WXMediaMessage msg = new WXMediaMessage();
		String extInfo = intent.getStringExtra("_wxappextendobject_extInfo");
		if (extInfo != null) {
			WXAppExtendObject obj = new WXAppExtendObject();
			obj.extInfo = extInfo;
			msg.mediaObject = obj;
		}
		int command = intent.getIntExtra("_wxapi_command_type", 0);
		if (command == COMMAND_GETMESSAGE_FROM_WX) {
			onGetMessageFromWXReq(msg);
		} else if (command == COMMAND_SHOWMESSAGE_FROM_WX) {
			onShowMessageFromWXReq(msg);
		}
	}

	public void onGetMessageFromWXReq(WXMediaMessage msg) {
	}

	public void onShowMessageFromWXReq(WXMediaMessage msg) {
	}
}
