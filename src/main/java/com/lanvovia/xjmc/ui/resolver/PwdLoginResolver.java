/*
 * Turns a password-login response into one handler message. Transport failures post code 88888,
 * with the error text when there is one. Received data is cast to JSONObject and read from its
 * smsPwdLogin node, then posted as code 10011.
 */
package com.lanvovia.xjmc.ui.resolver;

import android.os.Handler;
import android.text.TextUtils;

import com.lanvovia.xjmc.http.callback.BaseCallback;
import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.utils.JsonUtils;

import org.json.JSONObject;

public class PwdLoginResolver extends BaseCallback {

    public PwdLoginResolver(Handler handler) {
        super(handler);
    }

    @Override
    public void onFailure(int statusCode, String errorMsg, Throwable t) {
        // A null or empty error text posts 88888 with no obj, so the receiver must allow msg.obj
        // to be null.
        if (!TextUtils.isEmpty(errorMsg)) {
            handler.sendMessage(handler.obtainMessage(88888,errorMsg));
        }else{
            handler.sendMessage(handler.obtainMessage(88888));
        }
    }

    @Override
    public void onDataReceived(Object t) {
        parsePwdLogin((JSONObject)t);
    }

    /**
     * 登录结果查询
     */
    public void parsePwdLogin(final JSONObject jsonObject){
        // Stays 0 when resultCode is absent or not numeric, and 0 routes to the errorMessage
        // branch below.
        int resultCodeInt = 0;
        JSONObject loginNode = JsonUtils.getJsonObject(jsonObject, "smsPwdLogin");
        if(loginNode != null){
            String errorCodeStr = JsonUtils.getString(loginNode, "errorCode");
            String resultCodeStr = JsonUtils.getString(loginNode, "resultCode");
            String errorMessage = JsonUtils.getString(loginNode, "errorMessage");
            if(!TextUtils.isEmpty(resultCodeStr)){
                try{
                    resultCodeInt = Integer.parseInt(resultCodeStr);
                }catch(NumberFormatException e){
                    AppLogger.error("CheckUserResolver", e.toString());
                }
            }
            // Success needs a positive resultCode and an empty errorCode. For example, resultCode
            // "1" with errorCode "" posts "1", while "0" or any non-empty errorCode posts
            // errorMessage. Both outcomes use 10011, so the receiver tells them apart only by obj.
            // A missing smsPwdLogin node posts nothing.
            if(resultCodeInt > 0 && errorCodeStr.equals("")){
                handler.sendMessage(handler.obtainMessage(10011,
                        resultCodeStr));
            }else{
                handler.sendMessage(handler.obtainMessage(10011,
                        errorMessage));
            }
        }
    }

}
