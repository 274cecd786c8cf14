package com.lanvovia.xjmc.ui.activity.message;

import android.os.AsyncTask;

import com.lanvovia.xjmc.db.dao.localdb.LocalDaoManager;

import java.util.List;

/**
 * 从本地数据库加载消息设置列表。
 */
public class LoadMessagesTask extends AsyncTask {

    final MessageSettingActivity activity;

    protected LoadMessagesTask(MessageSettingActivity messageSettingActivity) {
        activity = messageSettingActivity;
    }

    // 加载本地数据
    protected synchronized Integer loadMessages(Object... objects) {
        activity.messages.clear();
        List list = LocalDaoManager.getDaoSession().getLocalMessageDao().queryBuilder().list();
        if (list != null && list.size() > 0) {
            activity.messages.addAll(list);
        }
        // The return value is fixed at 0 and carries no count.
        return 0;
    }

    protected void onMessagesLoaded(Integer integer) {
        // 加载完成后刷新列表
        activity.refreshList();
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Object doInBackground(Object... objects) {
        // Runs off the main thread; the list is mutated here but only redrawn in onPostExecute.
        return loadMessages(objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        onMessagesLoaded((Integer) o);
    }
}
