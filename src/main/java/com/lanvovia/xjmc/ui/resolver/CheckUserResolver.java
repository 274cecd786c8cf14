/*
 * Handles a user-check login response. Transport failures post 88888, with the error text when
 * present. Received data is cast, logged under the tag "check", then read from its smsPwdLogin
 * node and posted as code 10008 carrying the raw resultCode string.
 */
package com.lanvovia.xjmc.ui.resolver;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.http.callback.BaseCallback;
import com.lanvovia.xjmc.utils.JsonUtils;

import org.json.JSONObject;

public class CheckUserResolver extends BaseCallback {

    public CheckUserResolver(Handler handler) {
        super(handler);
    }

    @Override
    public void onFailure(int statusCode, String errorMsg, Throwable t) {
        // With no error text the message goes out without obj.
        if (!TextUtils.isEmpty(errorMsg)) {
            handler.sendMessage(handler.obtainMessage(88888,errorMsg));
        }else{
            handler.sendMessage(handler.obtainMessage(88888));
        }

    }

    @Override
    public void onDataReceived(Object t) {
        parseCheckUser((JSONObject)t);
    }

    /**
     * 验证登录
     */
    public void parseCheckUser(final JSONObject jsonObject){
        // Stays 0 when resultCode is absent or unparsable.
        int resultCodeInt = 0;
        // Logs the whole response, including a null one, at error level under the tag "check".
        Log.e("check", "jsonObject ====" + (jsonObject != null));
        JSONObject checkNode = JsonUtils.getJsonObject(jsonObject, "smsPwdLogin");
        if(checkNode != null){
            String errorCodeStr = JsonUtils.getString(checkNode, "errorCode");
            String resultCodeStr = JsonUtils.getString(checkNode, "resultCode");
            if(!TextUtils.isEmpty(resultCodeStr)){
                try{
                    resultCodeInt = Integer.parseInt(resultCodeStr);
                }catch(NumberFormatException e){
                    AppLogger.error("CheckUserResolver", e.toString());
                }
            }
            // Both outcomes post 10008 with the original resultCode string, so the receiver must
            // judge success from that value. For example, "1" arrives as "1" and "0" as "0". A
            // missing smsPwdLogin node posts nothing.
            if(resultCodeInt > 0 && errorCodeStr.equals("")){
                handler.sendMessage(handler.obtainMessage(10008,resultCodeStr));
            }else{
                handler.sendMessage(handler.obtainMessage(10008,resultCodeStr));
            }
        }
    }
}
