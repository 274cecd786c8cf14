/*
 * Parses the basic-service reply through OpenServiceHandler.parseResult. On success it posts two
 * messages in order: first 37 with the current combo, then 18 with the service list.
 */
package com.lanvovia.xjmc.ui.activity.o_bus.callback;

import android.os.Handler;

import org.json.JSONObject;

/**
 * 基础服务（queryOpenService，busiNum JBFW）的解析器：先发送 37 及当前套餐，再发送 18 及基础服务列表；失败发送 88888
 */
public class ComboHandler extends OpenServiceHandler {

    public ComboHandler(Handler handler) {
        super(handler);
    }

    @Override
    public void onDataReceived(Object data) {
        JSONObject resultObj = parseResult(data);
        if (resultObj != null) {
            // If "combo" is missing, parseItem gets null and returns null, so 37 is still posted
            // but with a null obj.
            send(37, parseItem(resultObj.optJSONObject("combo")));
            send(18, parseItems(resultObj.optJSONArray("busiList")));
        }
    }
}
