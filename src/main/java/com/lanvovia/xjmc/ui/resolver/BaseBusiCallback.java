/*
 * Copies three status fields from a base-business query into a BusinessStatus and posts it to the
 * UI. parse drills into queryBaseBusi_node.resultObj and maps CL, LDXS and LDGJ onto colour ring,
 * call show and call manager, then posts 2004318071. Every path that does not reach that point,
 * and onFailure, posts 1002159035 with no obj.
 */
package com.lanvovia.xjmc.ui.resolver;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.xjmc.model.BusinessStatus;
import com.lanvovia.xjmc.http.callback.BaseCallback;
import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type Base busi callback.
 */
public class BaseBusiCallback extends BaseCallback {
    /**
     * The Tag.
     */
    public static final String tag = BaseBusiCallback.class.getSimpleName();

    /**
     * Instantiates a new Base busi callback.
     *
     * @param handler the handler
     */
    public BaseBusiCallback(Handler handler) {
        super(handler);
    }


    @Override
    public void onFailure(int code, String message, Throwable throwable) {
        handler.sendEmptyMessage(1002159035);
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
            AppLogger.error(tag, "jsonObject == " + jsonObject);
            try {
                // get throws JSONException when the key is missing. The exception is caught below
                // and ends in the 1002159035 message.
                if (jsonObject.get("queryBaseBusi_node") instanceof JSONObject) {
                    JSONObject object = JsonUtils.getJsonObject(jsonObject, "queryBaseBusi_node");
                    if (object.has("resultObj") && object.get("resultObj") instanceof JSONObject) {
                        JSONObject resultObj = object.getJSONObject("resultObj");

                        BusinessStatus businessStatus = new BusinessStatus();
                        // Each field is optional. A missing key leaves the matching BusinessStatus
                        // property at its default, and the status is still posted.
                        if (resultObj.has("CL")) {
                            businessStatus.setColorRing(resultObj.getString("CL"));
                        }
                        if (resultObj.has("LDXS")) {
                            businessStatus.setCallShow(resultObj.getString("LDXS"));
                        }
                        if (resultObj.has("LDGJ")) {
                            businessStatus.setCallManager(resultObj.getString("LDGJ"));
                        }

                        Message msg = Message.obtain();
                        msg.obj = businessStatus;
                        msg.what = 2004318071;
                        handler.sendMessage(msg);
                        // Returning here keeps the fallback message below from also being sent.
                        return;
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Reached when the root is null, when the node or resultObj is missing or not an object,
        // or when parsing throws.
        Message msg = Message.obtain();
        msg.what = 1002159035;
        handler.sendMessage(msg);
    }
}
