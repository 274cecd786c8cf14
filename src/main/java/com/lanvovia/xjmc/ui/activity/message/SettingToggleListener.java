/*
 * Flips the push-enabled flag stored in PushSettings, then refreshes the list and the switch. The
 * list is asked to lay out again and its adapter is notified, and the switch is marked selected to
 * match the new value.
 */
package com.lanvovia.xjmc.ui.activity.message;

import android.view.View;

import com.lanvovia.xjmc.ui.activity.message.push.PushSettings;

/**
 * 消息设置页的开关点击事件。
 */
class SettingToggleListener implements View.OnClickListener {

    final MessageSettingActivity activity;

    SettingToggleListener(MessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 切换开关状态
        boolean newPushEnabled = !PushSettings.getInstance(activity).isPushEnabled();
        // The flipped value is computed once and reused for the switch below, so the button shows
        // exactly the value that was saved.
        PushSettings.getInstance(activity).setPushEnabled(newPushEnabled);
        // 刷新列表界面
        activity.listView.requestLayout();
        activity.adapter.notifyDataSetChanged();
        // 刷新开关按钮
        activity.switchView.setSelected(newPushEnabled);
    }
}
