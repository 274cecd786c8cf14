/*
 * Turns an SMS-code login response into one handler message. Transport failures post 88888, adding
 * the error text when it is non-empty. Received data is cast to JSONObject and read from its
 * smsPwdLogin node, then posted as code 100110 with the raw resultCode string.
 */
package com.lanvovia.xjmc.ui.resolver;

import android.os.Handler;
import android.text.TextUtils;

import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.http.callback.BaseCallback;
import com.lanvovia.xjmc.utils.JsonUtils;

import org.json.JSONObject;

public class SmsLoginResolver extends BaseCallback {

    public SmsLoginResolver(Handler handler) {
        super(handler);
    }

    @Override
    public void onFailure(int i, String s, Throwable throwable) {
        // A null or empty error text posts 88888 without an obj.
        if (!TextUtils.isEmpty(s)) {
            handler.sendMessage(handler.obtainMessage(88888,s));
        }else{
            handler.sendMessage(handler.obtainMessage(88888));
        }
    }

    @Override
    public void onDataReceived(Object t) {
        parseSmsLogin((JSONObject)t);
    }

    /**
     * 短信验证码登录
     */
    public void parseSmsLogin(final JSONObject jsonObject){
        // Remains 0 if resultCode is missing or not an integer.
        int resultCodeInt = 0;
        JSONObject loginNode = JsonUtils.getJsonObject(jsonObject, "smsPwdLogin");
        if(loginNode != null){
            String errorCodeStr = JsonUtils.getString(loginNode, "errorCode");
            String resultCodeStr = JsonUtils.getString(loginNode, "resultCode");
            if(!TextUtils.isEmpty(resultCodeStr)){
                try{
                    resultCodeInt = Integer.parseInt(resultCodeStr);
                }catch(NumberFormatException e){
                    AppLogger.error("CheckUserResolver", e.toString());
                }
            }
            // Both branches post 100110 with the unparsed resultCode string, so the receiver
            // decides success from that string alone. For example, "1" and "0" both arrive as-is.
            // A missing smsPwdLogin node posts nothing at all.
            if(resultCodeInt > 0 && errorCodeStr.equals("")){
                handler.sendMessage(handler.obtainMessage(
                        100110,
                        resultCodeStr));
            }else{
                handler.sendMessage(handler.obtainMessage(
                        100110,
                        resultCodeStr));
            }
        }
    }
}
