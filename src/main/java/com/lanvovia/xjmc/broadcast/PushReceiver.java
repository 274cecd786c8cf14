/*
 * Receives push payloads on the "com.service.xjpush.messages" action. It drops a message if it is
 * null, has a channel different from DeviceInfo.getChannel(), or has a null content id. The
 * message type record gets a fresh order stamp. The message is stored once per phone number and
 * content id. A notification is shown, and the message list refreshed, only when the insert
 * reports success, a user is logged in, and the push number equals the logged-in mobile. The
 * notification's tap broadcast carries the PushMessage back to PushClickReceiver under the
 * NOTI_ACTION action.
 */
package com.lanvovia.xjmc.broadcast;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.service.pushservice.PushMessage;
import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.db.dao.localdb.LocalDaoManager;
import com.lanvovia.xjmc.db.dao.localdb.LocalMessage;
import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.ui.activity.message.store.MessageStore;
import com.lanvovia.xjmc.utils.DeviceInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PushReceiver extends BroadcastReceiver {

    private static final String TAG = PushReceiver.class.getSimpleName();

    /**
     * Builds a custom-layout notification. The content id's hashCode serves as both the
     * notification id and the PendingIntent request code. A second push with the same content id
     * therefore replaces the earlier notification, and FLAG_UPDATE_CURRENT refreshes that
     * PendingIntent's extras instead of reusing stale ones.
     */
    private void showNotification(Context context, PushMessage pushMessageModel) {
        if (pushMessageModel != null) {
            String content = pushMessageModel.getContent();
            String contentId = new String(pushMessageModel.getContentId());
            String appPackage = pushMessageModel.getPackageName();
            String jumpClientClass = pushMessageModel.getJumpClientClass();
            String contentlink = pushMessageModel.getContentlink();

            AppLogger.debug(TAG, "showNotification pushMessageModel = " + pushMessageModel.toString());

            // A message without content text shows no notification, although it was already stored
            // by onReceive.
            if (content != null) {

                AppLogger.debug(TAG, "contentId = " + contentId);
                int notifyId = contentId.hashCode();

                AppLogger.debug(TAG, "appPackage = " + appPackage);
                AppLogger.debug(TAG, "jumpClientClass = " + jumpClientClass);
                AppLogger.debug(TAG, "contentlink = " + contentlink);

                NotificationManager notificationManager = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                Intent intent = new Intent();

                intent.putExtra("messages", pushMessageModel);
                // Limiting the broadcast to the message's package means only that app's receivers
                // get the tap.
                intent.setPackage(appPackage);
                intent.setAction("com.service.xjmcc_pushservice.new.NOTI_ACTION");
                PendingIntent contentIntent = PendingIntent.getBroadcast(context, notifyId,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);

                // The push time is treated as epoch milliseconds and formatted as "HH:mm" in the
                // device's default time zone. For example, 3600000 shows "01:00" on a UTC device.
                long timeMilisecond = Long.valueOf(pushMessageModel.getTime());

                java.text.DateFormat format1 = new SimpleDateFormat(
                        "HH:mm");
                Date date = new Date(timeMilisecond);

                String time = format1.format(date);

                Notification notification = new Notification();

                // 设置通知显示的图标
                notification.icon = R.drawable.push_icon;

                // 创建通知内容视图
                RemoteViews remoteViews = new RemoteViews(appPackage, R.layout.push_noti_layout);
                remoteViews.setTextViewText(R.id.noti_text,
                        content);
                remoteViews.setTextViewText(R.id.noti_time, time);
                notification.contentView = remoteViews;
                notification.contentIntent = contentIntent;
                // AUTO_CANCEL removes the notification from the shade once it is tapped.
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                AppLogger.debug(TAG, "notifyId = " + notifyId);
                notificationManager.notify(notifyId, notification);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        if (action != null && action.equals("com.service.xjpush.messages")) {

            PushMessage pushMessageModel = (PushMessage) intent
                    .getSerializableExtra("messages");
            // 如果push消息为空 ，直接返回，不做任何处理
            if (pushMessageModel == null) {
                return;
            }

            // 渠道要一致
            if (!pushMessageModel.getChannel().equals(DeviceInfo.getChannel())) {
                return;
            }

            // 如果url为空串，则将contentlink赋值给url
            String url = pushMessageModel.getUrl();
            // The link stored with the message falls back to contentlink when url is null or
            // empty.
            if (url == null || url.equals("")) {
                url = pushMessageModel.getContentlink();
            }

            // 提取必要参数
            String id = pushMessageModel.getContentId();
            String body = pushMessageModel.getContent();
            // This string forms the msgid "msg_" + time, which is the same key PushClickReceiver
            // later marks as read.
            String time = String.valueOf(pushMessageModel.getTime());
            String title = pushMessageModel.getContenttitle();
            // A missing number becomes "", so messages without a number are deduplicated and
            // stored under the empty string.
            String phoneNumber = (pushMessageModel.getTelnumber() != null) ? pushMessageModel.getTelnumber() : "";
            String msgCatagory = pushMessageModel.getMsgCategory();

            // 如果消息id为空 ，直接返回，不做任何处理
            if (id == null) {
                return;
            } else {
                // 查询消息类型
                LocalMessage message = MessageStore.findMsgType(msgCatagory);
                // If the category is already known, its order is stamped with the current time and
                // written back with insertOrReplace, keeping one row per type.
                if (message != null) {

                    message.setOrder(System.currentTimeMillis());
                    message.setTypeId(msgCatagory);
                    LocalDaoManager.getDaoSession().getLocalMessageDao().insertOrReplace(message);
                }

                // 进行消息存储(每条消息每个号码存一次)
                boolean hasMessage = MessageStore.hasMessage(phoneNumber, id);
                if (!hasMessage) {
                    String msgid = "msg_" + time;
                    long insertTime = MessageStore.insertMessage(
                            id, title, body, url,
                            "pushN", false,
                            msgid, phoneNumber, msgCatagory);
                    if (insertTime > 0) {
                        // 已登录且推送的手机号和当前手机号一致，就显示通知栏
                        if (MainApplication.getInstance().isLoggedIn()
                                && MainApplication.getInstance().getUserMobile()
                                .equals(phoneNumber)) {
                            showNotification(context,
                                    pushMessageModel);

                            // 刷新消息中心列表数据
                            context.sendBroadcast(new Intent("com.xjmcc.message_refresh"));

                        }
                    }
                }
            }
        }
    }

}
