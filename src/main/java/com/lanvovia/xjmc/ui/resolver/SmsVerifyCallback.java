/*
 * Reads the result of an SMS-code check from ckeckSmsCode_node and posts code 10017. The message
 * carries the resultCode string when it is positive, or "fail" otherwise. Transport failures post
 * 88888, with the error text when there is one.
 */
package com.lanvovia.xjmc.ui.resolver;

import android.os.Handler;
import android.text.TextUtils;

import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.http.callback.BaseCallback;
import com.lanvovia.xjmc.utils.JsonUtils;

import org.json.JSONObject;

/**
 * 校验短信验证回调
 */
public class SmsVerifyCallback extends BaseCallback {

    public SmsVerifyCallback(Handler handler) {
        super(handler);
    }

    @Override
    public void onFailure(int i, String s, Throwable throwable) {
        // A null or empty error text posts 88888 with no obj.
        if (!TextUtils.isEmpty(s)) {
            handler.sendMessage(handler.obtainMessage(88888,s));
        }else{
            handler.sendMessage(handler.obtainMessage(88888));
        }
    }

    @Override
    public void onDataReceived(Object t) {
        parseSmsCode((JSONObject)t);
    }

    /**
     * 短信验证结果查询
     */
    public void parseSmsCode(final JSONObject jsonObject){
        // A null response or a missing ckeckSmsCode_node posts no message at all.
        if(jsonObject != null){
            JSONObject smsNode = JsonUtils.getJsonObject(jsonObject, "ckeckSmsCode_node");
            if(smsNode != null){
                String resultCode = JsonUtils.getString(smsNode, "resultCode");
                // Stays 0 for a missing or non-numeric resultCode, which leads to the "fail"
                // branch.
                int resultCodeInt = 0;
                if(!TextUtils.isEmpty(resultCode)){
                    try{
                        resultCodeInt = Integer.parseInt(resultCode);
                    }catch(NumberFormatException e){
                        AppLogger.error("SmsCodeResolver", e.toString());
                    }
                }
                // Only the result code is checked here, and there is no errorCode test. For
                // example, "1" posts "1", while "0", "-3" or "abc" post "fail".
                if(resultCodeInt > 0){
                    handler.sendMessage(handler.obtainMessage(10017,resultCode));
                }else{
                    handler.sendMessage(handler.obtainMessage(10017,"fail"));
                }
            }
        }

    }
}
