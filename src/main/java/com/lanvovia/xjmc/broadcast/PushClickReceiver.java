package com.lanvovia.xjmc.broadcast;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.service.pushservice.PushMessage;
import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.ui.activity.message.MsgCenterActivity;
import com.lanvovia.xjmc.ui.activity.message.store.MessageStore;
import com.lanvovia.xjmc.ui.activity.webview.launcher.WebViewLauncher;
import com.lanvovia.xjmc.utils.DeviceInfo;

public class PushClickReceiver extends BroadcastReceiver {

    private static final String TAG = PushClickReceiver.class
            .getSimpleName();

    /**
     * The link can contain the scheme anywhere, not only at the start. A null messageModel does
     * nothing.
     */
    public void openPushTarget(Context context, PushMessage messageModel) {
        if (messageModel != null) {
            String className = messageModel.getJumpClientClass();
            String contentlink = messageModel.getContentlink();
            if (!TextUtils.isEmpty(contentlink)
                    && (contentlink.contains("http://") || contentlink
                    .contains("https://"))) {
                WebViewLauncher.startWebView(context, contentlink);


            } else {
                Class<?> clazz = null;
                try {
                    // Class.forName only checks that the name resolves. The loaded class is never
                    // used; a missing class falls through to the message center.
                    clazz = TextUtils.isEmpty(className) ? null : Class.forName(className);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                if (clazz == null || TextUtils.isEmpty(className)) {
                    className = MsgCenterActivity.class.getName();
                }

                String packageName = context.getPackageName();

                // The component pairs the message's class name with this app's own package name.
                ComponentName cm = new ComponentName(packageName, className);
                Intent intent = new Intent();
                // A non-web link, such as a custom-scheme URI, becomes the intent's data for the
                // target activity.
                if (contentlink != null && !contentlink.startsWith("http")) {
                    intent.setData(Uri.parse(contentlink));
                }
                // NEW_TASK is needed because the activity is started from the application context,
                // not from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("messages", messageModel);
                intent.setComponent(cm);

                context.getApplicationContext().startActivity(intent);

            }

        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        if (action != null && action.equals("com.service.xjmcc_pushservice.new.NOTI_ACTION")) {
            PushMessage messageModel;

            AppLogger.debug(TAG, "pushClickReceiver-----");
            messageModel = (PushMessage) intent
                    .getSerializableExtra("messages");
            AppLogger.debug(TAG, "messageModel---" + messageModel);
            openPushTarget(context, messageModel);
            // 设置消息已读
            if (messageModel != null) {
                AppLogger.debug(TAG, "messageModel.getChannel()---"
                        + messageModel.getChannel());
                // The read-flag key "msg_" + time matches the msgid PushReceiver uses when it
                // stores the message, so both point to the same row.
                if (messageModel.getChannel().equals(DeviceInfo.getChannel()) && messageModel.getContentId() != null) {
                    long time = MessageStore.updateMessageStatus("msg_" + messageModel.getTime(), true);
                    if (time > 0) {
                        context.sendBroadcast(new Intent("com.xjmcc.message_refresh"));
                    }

                }
            }
        }

    }
}
