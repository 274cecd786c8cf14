/*
 * Each element is cast to LocalMessage, so any other type throws and stops the loop.
 * insertOrReplace overwrites a row that has the same key rather than adding a second one. Code
 * 1013 goes to the activity's handler only after the whole list is written.
 */
package com.lanvovia.xjmc.ui.activity.message;

import java.util.List;

import com.lanvovia.xjmc.db.dao.localdb.LocalDaoManager;
import com.lanvovia.xjmc.db.dao.localdb.LocalMessage;

/**
 * 将消息列表写入本地数据库，完成后通知重新加载。
 */
class SaveMsgCenterRunnable implements Runnable {

    final MsgCenterActivity activity;
    private final List messages;

    SaveMsgCenterRunnable(MsgCenterActivity msgCenterActivity, List messageList) {
        activity = msgCenterActivity;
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
