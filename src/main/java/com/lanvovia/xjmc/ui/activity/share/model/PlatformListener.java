/*
 * Receives ShareSDK platform callbacks and re-posts each as a what 111 message to the
 * ShareManager's messageCallback. arg1 is 1 for complete, 2 for error and 3 for cancel; arg2
 * carries the action and obj the platform or the error.
 */
package com.lanvovia.xjmc.ui.activity.share.model;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.system.text.ShortMessage;

import java.util.HashMap;

class PlatformListener implements PlatformActionListener {
	final ShareManager manager;

	PlatformListener(ShareManager manager) {
		this.manager = manager;
	}

	@Override
	public void onComplete(Platform plat, int action,
			@SuppressWarnings("rawtypes") HashMap res) {
		// Callbacks from the SMS platform are dropped, so SMS shares produce no outcome message.
		if (!plat.getName().equals(
				ShareSDK.getPlatform(ShortMessage.NAME).getName())) {
			Message msg = new Message();
			msg.what = 111;
			msg.arg1 = 1;
			msg.arg2 = action;
			msg.obj = plat;
			UIHandler.sendMessage(msg, manager.messageCallback);

		}
	}

	@Override
	public void onError(Platform plat, int action, Throwable t) {
		if (!plat.getName().equals(
				ShareSDK.getPlatform(ShortMessage.NAME).getName())) {
			t.printStackTrace();
			Message msg = new Message();
			msg.what = 111;
			msg.arg1 = 2;
			msg.arg2 = action;
			// Here obj is the Throwable, not the Platform, so ShareMessageCallback can match it by
			// class name.
			msg.obj = t;
			UIHandler.sendMessage(msg, manager.messageCallback);
		}
	}

	@Override
	public void onCancel(Platform plat, int action) {
		if (!plat.getName().equals(
				ShareSDK.getPlatform(ShortMessage.NAME).getName())) {
			Message msg = new Message();
			msg.what = 111;
			msg.arg1 = 3;
			msg.arg2 = action;
			msg.obj = plat;
			UIHandler.sendMessage(msg, manager.messageCallback);

		}
	}
}
