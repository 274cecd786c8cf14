/*
 * Handler for the message settings screen that acts on three codes. 1011 passes the payload in obj
 * to updateMessages, 1012 shows a failure toast, and 1013 rereads message types through
 * fetchMessageTypes. Any other code only reaches the base Handler.
 */
package com.lanvovia.xjmc.ui.activity.message;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;

class SettingHandler extends Handler {

    final MessageSettingActivity activity;

    public SettingHandler(MessageSettingActivity messageSettingActivity, Looper looper) {
        super(looper);
        activity = messageSettingActivity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 1011:
                // 登记消息类型
                activity.updateMessages(message.obj);
                break;

            case 1012:
                // 出现错误信息。
                MainApplication.getInstance().showShortToastById(R.string.toast_msg_getmsg_failed);
                break;

            case 1013:
                // 重新再从数据库中加载数据
                activity.fetchMessageTypes();
                break;
        }
        super.handleMessage(message);
    }

}
