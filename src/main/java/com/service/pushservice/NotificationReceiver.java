/*
 * Handles notification taps. When the notification action broadcast arrives with a PushMessage in
 * its "messages" extra, it starts the activity named by the message's package and class. The
 * message is forwarded in the same extra, and a link that is not http is forwarded as the intent's
 * data.
 */
package com.service.pushservice;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

class NotificationReceiver extends BroadcastReceiver {
	final HnmccPushService service;

	NotificationReceiver(HnmccPushService paramHnmccPushService) {
		this.service = paramHnmccPushService;
	}

	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		
		if (action.equals("com.service.xjpush.NOTI_ACTION")) {
			PushMessage message = (PushMessage) intent.getSerializableExtra("messages");
			if (message != null) {
				// The package and class from the message together form the component, so the
				// message alone decides which activity opens.
				String jumpClientClass = message.getJumpClientClass();
				String contentlink = message.getContentlink();
				String packageName = message.getPackageName();
				ComponentName componentName = new ComponentName(packageName, jumpClientClass);
				Intent clientIntent = new Intent();
				// Links that start with "http" are left out of the data URI. The full message,
				// including such a link, still travels in the extra.
				if ((contentlink != null) && (!contentlink.startsWith("http"))) {
					Uri contentUri = Uri.parse(contentlink);
					clientIntent.setData(contentUri);
				}
				// NEW_TASK is needed because the activity is started from the application context
				// rather than from an activity.
				clientIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// The forwarded intent uses a different action from the received broadcast, so the
				// target activity sees that action.
				clientIntent.setAction("com.service.pushservice.NOTI_ACTION");
				clientIntent.putExtra("messages", message);
				clientIntent.setComponent(componentName);
				context.getApplicationContext().startActivity(clientIntent);
			}
		}
	}
}
