/*
 * Parses a customer-manager lookup response and delivers a CustomerManager to the UI handler.
 * parse reads bis_node; when resultCode is 1 and resultObj exists, it copies name, phoneNum and
 * groupName and posts message 2 through sendResult. A null root, a JSONException, or onFailure
 * each post message 1 with an empty string as obj.
 */
package com.lanvovia.xjmc.ui.resolver;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.xjmc.model.CustomerManager;
import com.lanvovia.xjmc.http.callback.BaseCallback;
import com.lanvovia.xjmc.common.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type Query bis history resolver.
 */
public class QueryBisHistoryResolver extends BaseCallback {
    /**
     * Instantiates a new Query bis history resolver.
     *
     * @param handler the handler
     */
    public QueryBisHistoryResolver(Handler handler) {
        super(handler);
    }


    /**
     * Send result.
     *
     * @param resultCode the result code
     * @param result     the result
     */
    private void sendResult(int resultCode, Object result) {
        // Builds a new Message rather than obtaining a pooled one, and sets what and obj from the
        // arguments. Every result in this class goes out through here.
        Message msg = new Message();
        msg.what = resultCode;
        msg.obj = result;
        handler.sendMessage(msg);
    }

    @Override
    public void onFailure(int code, String message, Throwable throwable) {
        sendResult(1, "");
    }

    @Override
    public void onDataReceived(Object data) {
        parse((JSONObject) data);
    }

    /**
     * Parse.
     *
     * @param jsonObject the json object
     */
    public void parse(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                AppLogger.debug("QueryBisHistoryResolver", "----------t.toStrin = " + jsonObject.toString());
                // getJSONObject throws when bis_node is absent or not an object. That lands in the
                // catch, which posts message 1.
                JSONObject busi = jsonObject.getJSONObject("bis_node");
                AppLogger.debug("QueryBisHistoryResolver", "----------resultCode = " + busi.getString("resultCode"));
                String resultCode = com.lanvovia.xjmc.utils.JsonUtils.getString(busi, "resultCode");
                String errorCode = com.lanvovia.xjmc.utils.JsonUtils.getString(busi, "errorCode");
                // Integer.valueOf compares by value after unboxing, so "1" matches, and "01" also
                // parses to 1 and matches.
                if (Integer.valueOf(resultCode) == 1) {
                    if (busi.has("resultObj")) {
                        JSONObject objectObject = busi.getJSONObject("resultObj");
                        CustomerManager customerManager = new CustomerManager();
                        // All three keys are required. A missing one makes getString throw, and
                        // the catch then posts message 1 instead of a partial object.
                        customerManager.setName(objectObject.getString("name"));
                        customerManager.setPhoneNum(objectObject.getString("phoneNum"));
                        customerManager.setGroupName(objectObject.getString("groupName"));
                        sendResult(2, customerManager);
                        return;
                    }
                }
                // A failed query (or one without resultObj) shows the error state.
                sendResult(1, "");
            } catch (JSONException | NumberFormatException e) {
                AppLogger.debug("QueryBisHistoryResolver", "---------onResponseSuccess()----Exp:" + e.toString());
                sendResult(1, "");
            }
        } else {
            sendResult(1, "");
        }
    }

}
