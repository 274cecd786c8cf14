/*
 * Background task that empties the message table and then updates the settings screen. Before it
 * runs, it swaps the clear button's image for a spinner. It deletes the rows off the main thread.
 * When it finishes, it restores the image, cancels the app's notifications and shows a toast. The
 * spinner and image views are looked up once in the constructor, so the task must be created after
 * the activity's layout is set.
 */
package com.lanvovia.xjmc.ui.activity.message;

import android.app.NotificationManager;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.db.dao.localdb.LocalDaoManager;

class ClearMessagesTask extends AsyncTask {

    final MessageSettingActivity activity;
    private ProgressBar progressBar = null;
    private ImageView imageView = null;

    public ClearMessagesTask(MessageSettingActivity messageSettingActivity) {
        activity = messageSettingActivity;
        progressBar = (ProgressBar) messageSettingActivity.findViewById(R.id.msg_setting_clear_button_progress);
        imageView = (ImageView) messageSettingActivity.findViewById(R.id.msg_setting_clear_button_img);
    }

    /**
     * Always returns null; the result only tells onPostExecute that the delete has finished.
     */
    protected Void deleteAllMessages(Object... objects) {
        LocalDaoManager.getDaoSession().getMessageDao().deleteAll();
        return null;
    }

    protected void onMessagesDeleted(Void void1) {
        // 完成后关闭旋转图标显示
        // 显示删除成功消息提示
        progressBar.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);

        // Cancelling every notification keeps the status bar from still showing messages that were
        // just deleted.
        NotificationManager localNotificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        localNotificationManager.cancelAll();
        activity.showToastResource(R.string.toast_msg_clear_finish);
    }

    @Override
    protected void onPreExecute() {
        progressBar.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);
    }

    @Override
    protected Object doInBackground(Object... objects) {
        return deleteAllMessages(objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        onMessagesDeleted((Void) o);
    }
}
