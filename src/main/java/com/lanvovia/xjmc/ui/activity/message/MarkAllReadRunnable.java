/*
 * Sets the checked flag of every item in the detail adapter to the value given at construction. It
 * copies that value into the activity's selectAll flag and posts 4194235, so the handler redraws
 * the list with the new check marks.
 */
package com.lanvovia.xjmc.ui.activity.message;

import com.lanvovia.xjmc.ui.activity.message.model.MsgItem;

import java.util.List;

/**
 * 批量操作时全选或取消全选的线程
 */
class MarkAllReadRunnable implements Runnable {

    final MsgCenterDetailActivity activity;

    private boolean selected = false;

    public MarkAllReadRunnable(MsgCenterDetailActivity msgCenterDetailActivity, boolean isSelected) {
        activity = msgCenterDetailActivity;
        selected = isSelected;
    }

    @Override
    public void run() {

        // 遍历设置选中状态
        List<MsgItem> detailItems = activity.detailAdapter.getMsgDetailMsg();
        for (MsgItem item : detailItems) {
            item.setChecked(selected);
        }
        // 全选按钮的状态随之而变化
        activity.selectAll = selected;

        // 完成后更新页面
        activity.handler.sendEmptyMessage(4194235);
    }
}
