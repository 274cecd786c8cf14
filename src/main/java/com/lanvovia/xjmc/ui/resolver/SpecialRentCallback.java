/*
 * Parses a special-industry monthly rent query into a list of DetailInfo and posts that list as
 * code 2 on every data path. A missing node, a non-positive result code or a bad entry just gives
 * a shorter or empty list. Transport failures go out as 88888 instead. onDataReceived casts the
 * payload and hands it to parseSpecialRent. onFinish also closes the inherited progressDialog
 * after the base cleanup.
 */
package com.lanvovia.xjmc.ui.resolver;

import android.os.Handler;
import android.text.TextUtils;

import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.http.callback.BaseCallback;
import com.lanvovia.xjmc.model.DetailInfo;
import com.lanvovia.xjmc.utils.DialogUtils;
import com.lanvovia.xjmc.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 特殊行业月租费回调
 */
public class SpecialRentCallback extends BaseCallback {

    /**
     * Log tag for the response dump and for resultCode parse errors.
     */
    private final static String TAG = SpecialRentCallback.class.getSimpleName();

    public SpecialRentCallback(Handler handler) {
        super(handler);
    }

    @Override
    public void onFailure(int i, String s,Throwable throwable) {
        // A null or empty error text posts 88888 with no obj attached.
        if (!TextUtils.isEmpty(s)) {
            handler.sendMessage(handler.obtainMessage(88888,s));
        }else{
            handler.sendMessage(handler.obtainMessage(88888));
        }
    }

    @Override
    public void onDataReceived(Object t) {
        parseSpecialRent((JSONObject)t);
    }

    /**
     * 特殊行业月租费查询
     */
    public void parseSpecialRent(final JSONObject jsonObject){
        // Created before any check, so the handler receives an empty list rather than null when
        // the response is null, lacks the node or reports failure.
        List<DetailInfo> queryMonthList = new ArrayList<>();
        // Stays 0 unless resultCode parses as an integer, and a value of 0 or below skips reading
        // entries.
        int resultCodeInt = 0;
        if(jsonObject != null){
            AppLogger.debug(TAG, "jsonObject =" + jsonObject);
            JSONObject specialRentNode = JsonUtils.getJsonObject(jsonObject, "querySpecialRent_node");
            if(specialRentNode != null){
                String errorCodeStr = JsonUtils.getString(specialRentNode, "errorCode");
                String resultCodeStr = JsonUtils.getString(specialRentNode, "resultCode");
                if(!TextUtils.isEmpty(resultCodeStr)){
                    try{
                        resultCodeInt = Integer.parseInt(resultCodeStr);
                    }catch(NumberFormatException e){
                        AppLogger.error(TAG,e.toString());
                    }
                }
                // Entries are read only when resultCode is positive and errorCode is empty. For
                // example, resultCode "1" with errorCode "" walks the specialRent array, while
                // resultCode "0" leaves the list empty.
                if(resultCodeInt > 0 && errorCodeStr.equals("")){
                    JSONObject resultObj = JsonUtils.getJsonObject(specialRentNode, "resultObj");
                    JSONArray specialRent = JsonUtils.getJSONArray(resultObj, "specialRent");
                    // Each array element becomes one DetailInfo. A JSONException on an element is
                    // printed and drops only that element, and the loop goes on.
                    for(int i = 0;i < specialRent.length() ;i++){
                        try {
                            JSONObject obj = specialRent.getJSONObject(i);
                            if(obj != null){
                                DetailInfo queryMonthInfo = new DetailInfo();
                                String rentNameStr = JsonUtils.getString(obj, "rentName");
                                // Each setter runs only for a non-empty value, so a missing field
                                // keeps DetailInfo's own default.
                                if(!TextUtils.isEmpty(rentNameStr)){
                                    queryMonthInfo.setRentName(rentNameStr);
                                }
                                String feeStr = JsonUtils.getString(obj, "fee");
                                if(!TextUtils.isEmpty(feeStr)){
                                    queryMonthInfo.setFee(feeStr);
                                }
                                String beginDateStr = JsonUtils.getString(obj, "beginDate");
                                if(!TextUtils.isEmpty(beginDateStr)){
                                    queryMonthInfo.setBeginDate(beginDateStr);
                                }
                                String endDateStr = JsonUtils.getString(obj, "endDate");
                                if(!TextUtils.isEmpty(endDateStr)){
                                    queryMonthInfo.setEndDate(endDateStr);
                                }
                                String durationStr = JsonUtils.getString(obj, "duration");
                                if(!TextUtils.isEmpty(durationStr)){
                                    queryMonthInfo.setDuration(durationStr);
                                }
                                queryMonthList.add(queryMonthInfo);
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            }
        }
        // Posted whether or not parsing found anything, so code 2 with an empty list covers both
        // an error reply and a query with no records.
        handler.sendMessage(handler.obtainMessage(2,queryMonthList));
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Runs after the base cleanup so a progress dialog still showing is closed when the
        // callback is torn down.
        DialogUtils.dismissDialog(progressDialog);
    }

}
