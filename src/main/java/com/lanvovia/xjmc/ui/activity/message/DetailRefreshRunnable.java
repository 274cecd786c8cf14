/*
 * Reloads the detail messages from the database, then posts 4194235 so the activity's handler
 * redraws the views on the handler's thread.
 */
package com.lanvovia.xjmc.ui.activity.message;

/**
 * 重新加载消息详情的线程。
 */
class DetailRefreshRunnable implements Runnable {

    final MsgCenterDetailActivity activity;

    DetailRefreshRunnable(MsgCenterDetailActivity msgCenterDetailActivity) {
        activity = msgCenterDetailActivity;
    }

    @Override
    public void run() {
        // 进行加载消息的动作。
        activity.loadMessagesFromDb();
        // 完成后更新页面
        activity.handler.sendEmptyMessage(4194235);
    }
}
