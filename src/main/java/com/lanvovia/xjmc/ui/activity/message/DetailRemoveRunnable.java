/*
 * When the selection validates, it deletes the selected messages, reloads from the database,
 * resets selectAll from allRead and posts 101224, so the handler shows a success toast and
 * redraws. A failed validation posts only 4194235, so the loading dialog is still dismissed.
 */
package com.lanvovia.xjmc.ui.activity.message;

/**
 * 消息删除的线程。
 */
class DetailRemoveRunnable implements Runnable {

    final MsgCenterDetailActivity activity;

    DetailRemoveRunnable(MsgCenterDetailActivity msgCenterDetailActivity) {
        activity = msgCenterDetailActivity;
    }

    @Override
    public void run() {
        // 验证前期工作是否妥当
        if (activity.validateSelection()) {

            // 验证通过,转入真正的删除消息
            activity.deleteSelectedMessages();

            // 删除后重载
            // 再从数据库中加载数据
            activity.loadMessagesFromDb();

            // 全选取消状态
            activity.selectAll = activity.allRead();
            // 完成后处理菊花 更新页面
            activity.handler.sendEmptyMessage(101224);

        } else {
            // 验证未通过,还是得处理菊花 更新页面
            activity.handler.sendEmptyMessage(4194235);
        }

    }
}
