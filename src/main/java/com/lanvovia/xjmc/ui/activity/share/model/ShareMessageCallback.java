/*
 * Maps the what 111 messages from PlatformListener onto the handler last stored in
 * ShareManager.callbackHandler. arg1 1 becomes 1000, 2 becomes 1001 and 3 becomes 1002, each
 * carrying the action in arg1.
 */
package com.lanvovia.xjmc.ui.activity.share.model;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;

class ShareMessageCallback implements Handler.Callback {
	final ShareManager manager;

	ShareMessageCallback(ShareManager manager) {
		this.manager = manager;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == 111) {
			if (msg.arg1 == 1) {
				if (manager.callbackHandler != null) {
					Message message = manager.callbackHandler
							.obtainMessage(1000);
					message.arg1 = msg.arg2;
					if(msg.obj != null && msg.obj instanceof Platform){
						Platform obj = (Platform) msg.obj;
						if(obj != null){
							message.obj = obj.getName();
						}
					}
					manager.callbackHandler.sendMessage(message);
				}
			} else if (msg.arg1 == 2) {
				// A missing WeChat client, or an unsupported timeline or favorite, is recognised
				// by the exception's simple class name. It only shows the not-installed toast and
				// sends no failure to the caller.
				String name = msg.obj.getClass().getSimpleName();
				if ("WechatClientNotExistException".equals(name)
						|| "WechatTimelineNotSupportedException".equals(name)
						|| "WechatFavoriteNotSupportedException".equals(name)) {
					MainApplication.getInstance().showShortToastById(
							R.string.wechat_client_not_installed);
				} else {
					if (manager.callbackHandler != null) {
						Message message = manager.callbackHandler
								.obtainMessage(1001);
						// Errors carry a Throwable rather than a Platform, so failure messages
						// reach ResultHandler with obj null, and ResultHandler then logs the
						// default channel.
						if(msg.obj != null && msg.obj instanceof Platform){
							Platform obj = (Platform) msg.obj;
							if(obj != null){
								message.obj = obj.getName();
							}
						}
						message.arg1 = msg.arg2;
						manager.callbackHandler.sendMessage(message);
					}
				}
			} else if (msg.arg1 == 3) {
				if (manager.callbackHandler != null) {
					Message message = manager.callbackHandler
							.obtainMessage(1002);
					message.arg1 = msg.arg2;
					if(msg.obj != null && msg.obj instanceof Platform){
						Platform obj = (Platform) msg.obj;
						if(obj != null){
							message.obj = obj.getName();
						}
					}
					manager.callbackHandler.sendMessage(message);
				}
			}
		}
		// Returning false lets the Handler that delivered the message also run its own
		// handleMessage.
		return false;
	}
}
