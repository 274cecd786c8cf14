/*
 * Extracts the current plan name from a my-combo query and hands it to the UI handler. parse
 * checks getMyCombo_node, requires resultCode "1", and posts message 17 with the prodprcName
 * string as obj. Any other result code, and onFailure, post the empty message 18.
 */
package com.lanvovia.xjmc.ui.resolver;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.xjmc.http.callback.BaseCallback;
import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type My combo resolver.
 */
public class MyComboResolver extends BaseCallback {
    private static final String tag = MyComboResolver.class.getSimpleName();
    /**
     * Instantiates a new My combo resolver.
     *
     * @param handler the handler
     */
    public MyComboResolver(Handler handler) {
        super(handler);
    }

    @Override
    public void onFailure(int code, String message, Throwable throwable) {
        AppLogger.debug(tag, "================onResponseFailed==============");
        handler.sendEmptyMessage(18);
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
        AppLogger.debug(tag, "================onResponseSuccess==============" + jsonObject);
        Message msg = Message.obtain();
        // Preset so that a null root, an absent or non-object node, or a JSONException still ends
        // with message 17, only without an obj.
        msg.what = 17;
        try {
            if (null != jsonObject){
                if (jsonObject.has("getMyCombo_node") && jsonObject.get("getMyCombo_node") instanceof JSONObject) {
                    JSONObject getMyCombo_node = JsonUtils.getJsonObject(jsonObject, "getMyCombo_node");
                    String resultCode = JsonUtils.getString(getMyCombo_node, "resultCode");
                    // Returns early so that the preset 17 message is not also sent after the 18.
                    if (!resultCode.equals("1")) {
                        handler.sendEmptyMessage(18);
                        return ;
                    }
                    JSONObject resultObj = JsonUtils.getJsonObject(getMyCombo_node, "resultObj");
                    // The name is passed on as-is. No empty check is made here, so the receiver
                    // sees whatever getString returns.
                    String prodprcName = JsonUtils.getString(resultObj, "prodprcName");
                    msg.what = 17;
                    msg.obj = prodprcName;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.sendMessage(msg);
    }
}
