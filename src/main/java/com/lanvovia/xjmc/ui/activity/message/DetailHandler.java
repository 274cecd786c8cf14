/*
 * Receives the result codes that the detail-screen runnables post and acts on them on the looper
 * it was given. Every message first dismisses the loading dialog. The delete result also shows a
 * success toast before the view is refreshed.
 */
package com.lanvovia.xjmc.ui.activity.message;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanvovia.xjmc.MainApplication;

class DetailHandler extends Handler {

    final MsgCenterDetailActivity activity;

    public DetailHandler(MsgCenterDetailActivity msgCenterDetailActivity, Looper looper) {
        super(looper);
        activity = msgCenterDetailActivity;
    }

    public void handleMessage(Message message) {
        // 所有的返回消息,都要先关闭菊花
        activity.dismissLoadingDialog();
        // Codes 101123 and 101224 both post 4194235 back through the activity's handler, so
        // updateViews runs on a later turn of the queue rather than inside this call.
        switch (message.what) {
            /**
             * 标记已读完成,刷新页面
             */
            case 101123:
                // 页面更新
                activity.handler.sendEmptyMessage(4194235);
                break;

            /**
             * 删除,成功提示提话框,之后关闭菊花,刷新页面
             */
            case 101224:
                // 成功提示提话框
                MainApplication.getInstance().showLongToast("删除成功！");
                // dialog取消
                activity.dismissLoadingDialog();

                // 页面更新
                activity.handler.sendEmptyMessage(4194235);
                break;

            /**
             * 刷新页面
             */
            case 4194235:
                activity.updateViews();
                break;

        }
        super.handleMessage(message);
    }
}
