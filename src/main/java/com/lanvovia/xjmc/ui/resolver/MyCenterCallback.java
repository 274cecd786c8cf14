/*
 * Builds a BalanceInfo summary from a myCenter query for the UI handler. parse requires
 * myCenter_node and its resultObj to be JSON objects, copies up to five string fields into
 * BalanceInfo, and posts it as 2004318071. Every other outcome, including onFailure, posts
 * 1002159035 without an obj.
 */
package com.lanvovia.xjmc.ui.resolver;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.xjmc.model.BalanceInfo;
import com.lanvovia.xjmc.http.callback.BaseCallback;
import com.lanvovia.xjmc.common.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type My center callback.
 */
public class MyCenterCallback extends BaseCallback {
    private final String tag = MyCenterCallback.class.getSimpleName();

    /**
     * Instantiates a new My center callback.
     *
     * @param handler the handler
     */
    public MyCenterCallback(Handler handler) {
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
    public void parse(JSONObject jsonObject){
        if (jsonObject != null) {
            AppLogger.error(tag, "jsonObject == " + jsonObject);
            try {
                // A missing myCenter_node makes get throw JSONException. The exception is caught
                // below, so the failure message is still sent.
                if (jsonObject.get("myCenter_node") instanceof JSONObject) {
                    JSONObject object = jsonObject.getJSONObject("myCenter_node");
                    if (object.has("resultObj") && object.get("resultObj") instanceof JSONObject) {
                        JSONObject resultObj = object.getJSONObject("resultObj");

                        BalanceInfo balanceInfo = new BalanceInfo();
                        // Fields are copied only when present. An absent key leaves that
                        // BalanceInfo property unset instead of failing the whole parse.
                        if (resultObj.has("balance")) {
                            balanceInfo.setBalance(resultObj.getString("balance"));
                        }
                        if (resultObj.has("score")) {
                            balanceInfo.setScore(resultObj.getString("score"));
                        }
                        if (resultObj.has("usedFlow")) {
                            balanceInfo.setUsedFlow(resultObj.getString("usedFlow"));
                        }
                        // The JSON key userAge feeds setUsedAge and currMonthConsume feeds
                        // setCurrMonth, so the setter names do not match the keys one to one.
                        if (resultObj.has("userAge")) {
                            balanceInfo.setUsedAge(resultObj.getString("userAge"));
                        }
                        if (resultObj.has("currMonthConsume")) {
                            balanceInfo.setCurrMonth(resultObj.getString("currMonthConsume"));
                        }

                        Message msg = Message.obtain();
                        msg.obj = balanceInfo;
                        msg.what = 2004318071;
                        handler.sendMessage(msg);
                        // Skips the fallback so that only one message goes out per response.
                        return;
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Common failure exit for a null root, a missing or non-object node or resultObj, or a
        // JSONException.
        Message msg = Message.obtain();
        msg.what = 1002159035;
        handler.sendMessage(msg);

    }
}
