/*
 * Handles the reply to the user info request and reports the outcome to UserInfoActivity's handler
 * as a Message. A successful reply that contains resultObj becomes a UserInfoBean posted with code
 * 2. Every other outcome posts code 1 with an empty string: a transport failure, a null or
 * malformed reply, or a resultCode other than 1. When the resultCode is not 1 and an errorMessage
 * is present, that message is also shown as a long toast.
 */
package com.lanvovia.xjmc.ui.activity.custom.query;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.http.callback.BaseCallback;
import com.lanvovia.xjmc.ui.activity.custom.userinfo.UserInfoBean;
import com.lanvovia.xjmc.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoQueryCallback extends BaseCallback {

    private static final String TAG = UserInfoQueryCallback.class.getSimpleName();

    private String errorMessage;

    public UserInfoQueryCallback(Handler handler) {
        super(handler);
    }

    /**
     * 将结果封装成消息，通过handler进行发送
     * 
     * @param what 消息类型
     * @param obj 消息内容
     */
    private void postResult(int what, Object obj) {
        Message message = new Message();
        message.what = what;
        message.obj = obj;
        handler.sendMessage(message);
    }

    @Override
    public void onFailure(int errorCode, String message, Throwable error) {
        // The error code, message and throwable are not passed on, so the page only sees code 1.
        postResult(1, "");
    }

    @Override
    public void onDataReceived(Object response) {
        // The response is cast to JSONObject before parsing, and a null response reaches
        // handleResponse, which reports it as a failure.
        handleResponse((JSONObject) response);

    }
    public void handleResponse(JSONObject t) {
        Log.e("tester", "t ========="+(t != null));
        if (t == null) {
            postResult(1, "");
        } else {
            try {
                AppLogger.debug(TAG, "----------t.toStrin = " + t.toString());
                // The key must match dynamicDataNodeName in UserInfoActivity.queryUserInfo. A
                // missing node throws JSONException and ends in code 1.
                JSONObject jsonObj = t.getJSONObject("queryClientInfo _node");
                // getString throws JSONException when resultCode is absent, so that case fails
                // here before the integer parse.
                AppLogger.debug(TAG, "----------resultCode = " + jsonObj.getString("resultCode"));
                String resultCode = JsonUtils.getString(jsonObj, "resultCode");
                JsonUtils.getString(jsonObj, "errorCode");
                // Kept in a field, but only the branch for a resultCode other than 1 uses it.
                errorMessage = JsonUtils.getString(jsonObj, "errorMessage");
                // A missing or non-numeric resultCode throws NumberFormatException, which the
                // catch below reports as failure.
                if (Integer.valueOf(resultCode) == 1) {
                    // With resultCode 1 but no resultObj, the reply is reported as failure.
                    if (jsonObj.has("resultObj")) {
                        JSONObject resultObj = jsonObj.getJSONObject("resultObj");
                        UserInfoBean uq = new UserInfoBean();
                        // Every field is read with getString, which throws JSONException when the
                        // key is missing. One missing field therefore turns the whole reply into
                        // code 1.
                        uq.setName(resultObj.getString("name"));
                        uq.setMobile(resultObj.getString("mobile"));
                        uq.setCity(resultObj.getString("city"));
                        uq.setNetTime(resultObj.getString("netTime"));
                         uq.setCreditLine(resultObj.getString("creditLine"));
                         uq.setCreditLevel(resultObj.getString("creditLevel"));
                         uq.setBrand(resultObj.getString("brand"));
                         uq.setCombo(resultObj.getString("combo"));
                    
                        postResult(2, uq);
                    } else {
                        postResult(1, "");
                    }
               
                } else {
                    // A failed reply with no errorMessage is reported as failure without a toast.
                    if (errorMessage != null) {
                        MainApplication.getInstance().showLongToast(errorMessage);
                        postResult(1, "");
                        return;
                    }
                    postResult(1, "");
                }
            } catch (JSONException | NumberFormatException e) {
                AppLogger.debug(TAG, "---------onResponseSuccess()----Exp:" + e.toString());
                postResult(1, "");
            }
        }
    }
}
