/*
 * Parses a special-industry deposit query into a list of ProfileInfo and posts that list as code 3
 * on every data path. Transport failures are posted as 88888, with the error text when there is
 * one. onDataReceived casts the payload to JSONObject and calls parseSpecialDeposit. The result is
 * read from querySpecialDeposited_node. onFinish closes the inherited progressDialog after the
 * base cleanup.
 */
package com.lanvovia.xjmc.ui.resolver;

import android.os.Handler;
import android.text.TextUtils;

import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.http.callback.BaseCallback;
import com.lanvovia.xjmc.model.ProfileInfo;
import com.lanvovia.xjmc.utils.DialogUtils;
import com.lanvovia.xjmc.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 特殊行业款查询
 */
public class SpecialFundCallback extends BaseCallback {

    /**
     * Log tag used when resultCode cannot be parsed.
     */
    private static final String TAG = SpecialFundCallback.class.getSimpleName();

    public SpecialFundCallback(Handler handler) {
        super(handler);
    }

    @Override
    public void onFailure(int i, String s, Throwable throwable) {
        // A null or empty error text posts 88888 with no obj, so the receiver must handle a null
        // msg.obj.
        if (!TextUtils.isEmpty(s)) {
            handler.sendMessage(handler.obtainMessage(88888,s));
        }else{
            handler.sendMessage(handler.obtainMessage(88888));
        }
    }

    @Override
    public void onDataReceived(Object t) {
        parseSpecialDeposit((JSONObject)t);
    }

    /**
     * 特殊行业款查询解析
     */
    public void parseSpecialDeposit(final JSONObject jsonObject) {
        // Built before any check, so a null response, a missing node or a failing result all post
        // an empty list rather than null.
        List<ProfileInfo> profileInfoList = new ArrayList<>();
        // Remains 0 when resultCode is missing or not numeric, which keeps the entry loop from
        // running.
        int resultCodeInt = 0;
        if(jsonObject != null){
            JSONObject specialDepositNode = JsonUtils.getJsonObject(jsonObject, "querySpecialDeposited_node");
            if(specialDepositNode != null){
                String errorCodeStr = JsonUtils.getString(specialDepositNode, "errorCode");
                String resultCodeStr = JsonUtils.getString(specialDepositNode, "resultCode");
                if(!TextUtils.isEmpty(resultCodeStr)){
                    try{
                        resultCodeInt = Integer.parseInt(resultCodeStr);
                    }catch(NumberFormatException e){
                        AppLogger.error(TAG, e.toString());
                    }
                }
                // Entries are read only for a positive resultCode together with an empty
                // errorCode. For example, "2" with "" walks specialDeposited, while "-1" or
                // errorCode "E01" posts the empty list.
                if(resultCodeInt > 0 && errorCodeStr.equals("")){
                    JSONObject resultObj = JsonUtils.getJsonObject(specialDepositNode, "resultObj");
                    JSONArray specialDeposited = JsonUtils.getJSONArray(resultObj, "specialDeposited");
                    // One ProfileInfo per array element. A JSONException while reading an element
                    // is printed and skips just that element; the rest are still collected.
                    for(int i = 0; i < specialDeposited.length() ;i++){
                        try {
                            JSONObject obj = specialDeposited.getJSONObject(i);
                            if(obj != null){
                                ProfileInfo profileInfo = new ProfileInfo();
                                String expireDateStr = JsonUtils.getString(obj, "expireDate");
                                // Fields are copied only when non-empty, so an absent expireDate,
                                // remain, getAmount, getDate, effectDate or paymentName leaves
                                // ProfileInfo's default in place.
                                if(!TextUtils.isEmpty(expireDateStr)){
                                    profileInfo.setExpireDate(expireDateStr);
                                }
                                String remainStr = JsonUtils.getString(obj, "remain");
                                if(!TextUtils.isEmpty(remainStr)){
                                    profileInfo.setRemain(remainStr);
                                }
                                String getAmountStr = JsonUtils.getString(obj, "getAmount");
                                if(!TextUtils.isEmpty(getAmountStr)){
                                    profileInfo.setGetAmount(getAmountStr);
                                }
                                String getDateStr = JsonUtils.getString(obj, "getDate");
                                if(!TextUtils.isEmpty(getDateStr)){
                                    profileInfo.setGetDate(getDateStr);
                                }
                                String effectDateStr = JsonUtils.getString(obj, "effectDate");
                                if(!TextUtils.isEmpty(effectDateStr)){
                                    profileInfo.setEffectDate(effectDateStr);
                                }
                                String paymentNameStr = JsonUtils.getString(obj, "paymentName");
                                if(!TextUtils.isEmpty(paymentNameStr)){
                                    profileInfo.setPaymentName(paymentNameStr);
                                }
                                // Added even if every field was empty, so an array of blank
                                // objects still yields that many ProfileInfo entries.
                                profileInfoList.add(profileInfo);
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            }
        }
        // Code 3 goes out on success and on every data-level failure alike; the receiver sees
        // failure only as an empty list.
        handler.sendMessage(handler.obtainMessage(3,profileInfoList));
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Dismisses the inherited progress dialog after the base class has run its own teardown.
        DialogUtils.dismissDialog(progressDialog);
    }
}
