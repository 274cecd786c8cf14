/*
 * Builds the message center's per-type summary list from local storage in the background, then
 * posts 4194235 to the activity's handler to redraw. The activity's list is replaced inside the
 * background step while holding its lock, and only when at least one summary came back, so an
 * empty result keeps the previous entries on screen.
 */
package com.lanvovia.xjmc.ui.activity.message;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.ui.activity.message.store.MessageStore;

import java.util.List;

/**
 * 从本地数据库加载消息中心列表。
 */
public class LoadMsgCenterTask extends AsyncTask {

    final MsgCenterActivity activity;

    protected LoadMsgCenterTask(MsgCenterActivity msgCenterActivity) {
        activity = msgCenterActivity;
    }

    // 加载本地数据
    protected Integer loadMsgCenter(Object... objects) {
        // 从数据库中加载消息
        String msisdn = null;
        // The phone number is passed only when the user info exists and has a non-empty mobile;
        // otherwise getTypeSummaries receives null.
        if (activity.userInfo != null && !TextUtils.isEmpty(activity.userInfo.getMobile())) {
            msisdn = MainApplication.getInstance().getUserMobile();
        }
        List list = MessageStore.getTypeSummaries(msisdn);

        synchronized (activity.messages) {
            if (list.size() > 0) {
                activity.messages.clear();
                activity.messages.addAll(list);
            }
        }
        return list.size();
    }

    protected void onMsgCenterLoaded(Integer integer) {
        // 加载完成后刷新页面
        activity.handler.sendEmptyMessage(4194235);
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Object doInBackground(Object... objects) {
        return loadMsgCenter(objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        onMsgCenterLoaded((Integer) o);
    }
}
