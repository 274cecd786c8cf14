/*
 * Callback for unsubscribing from a service. On success it posts the bare code 2236962 to the
 * handler; on failure it posts 1118481 with the error text as obj. The owner of the handler must
 * switch on these two codes.
 */
package com.lanvovia.xjmc.ui.activity.o_bus.callback;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lanvovia.xjmc.ui.resolver.TransactBusinessResolver;

import org.json.JSONObject;

/**
 * 退订业务的回调：成功发送 2236962，失败发送 1118481 及错误信息
 */
public class CancelSubscribeHandler extends TransactBusinessResolver {

    public CancelSubscribeHandler(Handler handler) {
        super(handler);
    }

    public CancelSubscribeHandler(Handler handler, Context context) {
        super(handler, context);
    }

    @Override
    protected void onSuccess(JSONObject jsonObject) {
        handler.sendEmptyMessage(2236962);
    }

    @Override
    protected void onFailure(String errMsg) {
        // Message.obtain takes a message from the shared pool, so a new message is used for each
        // failure.
        Message msg = Message.obtain();
        msg.what = 1118481;
        msg.obj = errMsg;
        handler.sendMessage(msg);
    }
}
