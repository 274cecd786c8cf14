/*
 * Each element must be a LocalMessage, or the cast throws and stops the loop. insertOrReplace
 * overwrites a row with the same key instead of adding a duplicate. Code 1013 is posted to the
 * activity's handler only after every element has been written.
 */
package com.lanvovia.xjmc.ui.activity.message;

import java.util.List;

import com.lanvovia.xjmc.db.dao.localdb.LocalDaoManager;
import com.lanvovia.xjmc.db.dao.localdb.LocalMessage;

/**
 * 将消息列表写入本地数据库，完成后通知重新加载。
 */
class SaveMessagesRunnable implements Runnable {

    final MessageSettingActivity activity;
    private final List messages;

    SaveMessagesRunnable(MessageSettingActivity messageSettingActivity, List messageList) {
        activity = messageSettingActivity;
        messages = messageList;
    }

    @Override
    public void run() {
        for (Object o1 : messages) {
            LocalMessage message = (LocalMessage) o1;
            LocalDaoManager.getDaoSession().getLocalMessageDao().insertOrReplace(message);
        }
        // 完成保存之后，重新加载数据。
        activity.handler.sendEmptyMessage(1013);
    }
}
