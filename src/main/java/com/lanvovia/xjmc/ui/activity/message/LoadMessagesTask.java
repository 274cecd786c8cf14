/*
 * Reads every stored local message for the settings activity. The query result is kept in the
 * loaded field between the background step and the completion step. The Integer handed across is
 * always 0 and only marks that the query has finished.
 */
package com.lanvovia.xjmc.ui.activity.message;

import android.os.AsyncTask;

import com.lanvovia.xjmc.db.dao.localdb.LocalDaoManager;

import java.util.List;

/**
 * 从本地数据库加载消息设置列表。
 */
public class LoadMessagesTask extends AsyncTask {

    final MessageSettingActivity activity;

    private List loaded;

    protected LoadMessagesTask(MessageSettingActivity messageSettingActivity) {
        activity = messageSettingActivity;
    }

    // 加载本地数据
    protected synchronized Integer loadMessages(Object... objects) {
        loaded = LocalDaoManager.getDaoSession().getLocalMessageDao().queryBuilder().list();
        return 0;
    }

    protected void onMessagesLoaded(Integer integer) {
        activity.messages.clear();
        // A null or empty query result still leaves the list cleared, so the screen then shows no
        // entries.
        if (loaded != null && loaded.size() > 0) {
            activity.messages.addAll(loaded);
        }
        // 加载完成后刷新列表
        activity.refreshList();
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Object doInBackground(Object... objects) {
        // Runs off the main thread; the list is only updated and redrawn in onPostExecute.
        return loadMessages(objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        onMessagesLoaded((Integer) o);
    }
}
