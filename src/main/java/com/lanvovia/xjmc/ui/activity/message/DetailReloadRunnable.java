/*
 * When the selection passes validation, it marks the selected messages read, reloads them,
 * recomputes selectAll from allRead so the select-all state matches the fresh data, and posts
 * 101123. When validation fails, it posts only 4194235. Either path ends with the loading dialog
 * dismissed and the views redrawn.
 */
package com.lanvovia.xjmc.ui.activity.message;

/**
 * 消息标记已读的线程。
 */
class DetailReloadRunnable implements Runnable {

    final MsgCenterDetailActivity activity;

    DetailReloadRunnable(MsgCenterDetailActivity msgCenterDetailActivity) {
        activity = msgCenterDetailActivity;
    }

    @Override
    public void run() {
        if (activity.validateSelection()) {
            activity.markSelectedAsRead();
            // 标记后重新从数据库加载消息
            activity.loadMessagesFromDb();

            // 完成后处理菊花 更新页面
            activity.selectAll = activity.allRead();
            activity.handler.sendEmptyMessage(101123);

        } else {
            // 验证未通过,还是得处理菊花 更新页面
            activity.handler.sendEmptyMessage(4194235);
        }

    }
}
