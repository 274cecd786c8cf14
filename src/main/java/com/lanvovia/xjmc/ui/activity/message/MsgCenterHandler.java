/*
 * Dispatches the codes that the message center's tasks, receivers and this handler itself post, on
 * the looper it was given. A loaded list arrives as 1011 with its data in obj. Four error codes
 * share one branch. 1013 reloads from storage, and two further codes show and hide the loading
 * dialog. 4194235 redraws the list and, when the list is still empty, can chain to 2097117 to
 * fetch message types.
 */
package com.lanvovia.xjmc.ui.activity.message;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.net.TemplateUtils;

class MsgCenterHandler extends Handler {

    final MsgCenterActivity activity;

    public MsgCenterHandler(MsgCenterActivity msgCenterActivity, Looper looper) {
        super(looper);
        activity = msgCenterActivity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 1011:
                // 登记消息类型
                // 取消菊花
                activity.handler.sendEmptyMessage(134215543);
                activity.updateMessages(message.obj);
                break;

            case 1012:
            case 88888:
            case 99999:
            case 77777777:
                // 出现错误信息(含无网络、无返回),取消菊花
                activity.dismissLoadingDialog();
                MainApplication.getInstance().showShortToastById(R.string.toast_msg_getmsg_failed);
                break;

            case 1013:
                // 重新再从数据库中加载数据
                activity.fetchMessages();
                break;

            case 268431086:
                // 显示菊花
                activity.showLoadingDialog();
                break;
            case 134215543:
                // 取消菊花
                activity.dismissLoadingDialog();
                break;

            case 4194235:
                activity.refreshList();
                // 如果没有数据,则去刷新数据
                if (activity.messages.size() == 0 && TemplateUtils.isNetworkConnected()) {
                    // A fetch is queued only when the redrawn list is empty and a connection
                    // exists; offline, the empty list simply stays.
                    activity.handler.sendEmptyMessage(2097117);
                }
                break;

            case 2097117:
                activity.loadMessageTypes();
                break;
        }
        super.handleMessage(message);
    }
}
