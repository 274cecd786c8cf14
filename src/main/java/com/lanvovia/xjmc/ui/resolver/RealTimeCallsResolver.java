/*
 * Extracts callBalance, monthExpense, mobile and name from a real-time calls query and posts them
 * to the UI as a Bundle. parse reads queryRealTimeCalls_node.resultObj and fills four string keys,
 * using "0" for any value that is empty. onFailure posts 88888, with any non-empty error text
 * attached. onFinish dismisses the inherited progressDialog after the base cleanup.
 */
package com.lanvovia.xjmc.ui.resolver;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.lanvovia.xjmc.http.callback.BaseCallback;
import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.utils.DialogUtils;
import com.lanvovia.xjmc.utils.JsonUtils;

import org.json.JSONObject;

/**
 * The type Real time calls resolver.
 */
public class RealTimeCallsResolver  extends BaseCallback {
    private static final String tag = RealTimeCallsResolver.class.getSimpleName();
    /**
     * Instantiates a new Real time calls resolver.
     *
     * @param handler the handler
     */
    public RealTimeCallsResolver(Handler handler) {
        super(handler);
    }

    @Override
    public void onFailure(int code, String message, Throwable throwable) {
        if (!TextUtils.isEmpty(message)) {
            handler.sendMessage(handler.obtainMessage(88888, message));
        } else {
            handler.sendMessage(handler.obtainMessage(88888));
        }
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
        AppLogger.debug(tag, "jsonObject =" + jsonObject);
        if (jsonObject != null) {
            // Stays null unless the result succeeds and resultObj exists, so message 17 can arrive
            // with a null obj. Receivers must check for null before reading keys.
            Bundle bundle = null;
            JSONObject realTimeCalls_node = JsonUtils.getJsonObject(jsonObject, "queryRealTimeCalls_node");
            if (realTimeCalls_node != null) {
                String errorCode = JsonUtils.getString(realTimeCalls_node, "errorCode");
                String resultCode = JsonUtils.getString(realTimeCalls_node, "resultCode");
                // An absent or non-numeric resultCode leaves this at 0. For example, "2" passes
                // the positive test below, while "x" logs the NumberFormatException and fails it.
                int resultcode_int = 0;
                if (!TextUtils.isEmpty(resultCode)) {
                    try {
                        resultcode_int = Integer.parseInt(resultCode);
                    } catch (NumberFormatException e) {
                        AppLogger.error(tag,  e.toString());
                    }
                }
                // Success requires a positive code and an empty errorCode together.
                if (resultcode_int > 0 && errorCode.equals("")) {
                    JSONObject resultObj = JsonUtils.getJsonObject(realTimeCalls_node, "resultObj");
                    if (resultObj != null) {
                        bundle = new Bundle();
                        String callBalance = JsonUtils.getString(resultObj, "callBalance");
                        String monthExpense = JsonUtils.getString(resultObj, "monthExpense");
                        // The JSON keys mobile and name are stored under the Bundle keys
                        // userMobile and userName.
                        String userMobile = JsonUtils.getString(resultObj, "mobile");
                        String userName = JsonUtils.getString(resultObj, "name");

                        // All four keys are written whenever the bundle exists, so readers never
                        // get null for them. An empty callBalance, for instance, is stored as "0".
                        if (!TextUtils.isEmpty(callBalance)) {
                            bundle.putString("callBalance", callBalance);
                        }else{
                            bundle.putString("callBalance", "0");
                        }
                        if (!TextUtils.isEmpty(monthExpense)) {
                            bundle.putString("monthExpense", monthExpense);
                        }else{
                            bundle.putString("monthExpense", "0");
                        }
                        if (!TextUtils.isEmpty(userName)) {
                            bundle.putString("userName", userName);
                        }else{
                            bundle.putString("userName", "0");
                        }
                        if (!TextUtils.isEmpty(userMobile)) {
                            bundle.putString("userMobile", userMobile);
                        }else{
                            bundle.putString("userMobile", "0");
                        }
                    }
                }
            }
            // Message 17 is sent only inside the non-null root branch, with the bundle or null as
            // obj.
            handler.sendMessage(handler.obtainMessage(17, bundle));
        }
    }

    /**
     * On destroy.
     */
    @Override
    public void onFinish() {
        super.onFinish();
        // Dismisses the progress dialog held by the base class, once the base cleanup has run.
        DialogUtils.dismissDialog(progressDialog);
    }

}
