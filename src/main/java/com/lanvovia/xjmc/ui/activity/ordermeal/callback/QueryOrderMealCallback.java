/*
 * Parses the reserved-package query reply into OrderMealRecord objects and reports to the handler
 * given at construction. A network failure, a null reply, a non-success code or a parse error
 * sends what 1 with an empty string; success sends what 2 with mealList. Each call to
 * handleQueryResult clears mealList first, and the same list object is sent every time, so a
 * receiver holding it sees the list emptied and refilled by the next query.
 */
package com.lanvovia.xjmc.ui.activity.ordermeal.callback;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.http.callback.BaseCallback;
import com.lanvovia.xjmc.ui.activity.ordermeal.model.OrderMealRecord;
import com.lanvovia.xjmc.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryOrderMealCallback extends BaseCallback {

    private static final String TAG = QueryOrderMealCallback.class.getSimpleName();
    /**
     * Reused across queries; it is never replaced, only cleared and refilled.
     */
    private List mealList = new ArrayList();
    /**
     * Keeps the last reply's errorMessage, which is shown as a toast when the result code is not
     * success.
     */
    private String errorMessage;

    public QueryOrderMealCallback(Handler handler) {
        super(handler);
    }

    /**
     * Each result goes out as a new Message with what set to i and obj set to t.
     */
    private void sendResult(int i, Object t) {
        Message message = new Message();
        message.what = i;
        message.obj = t;
        handler.sendMessage(message);
    }

    @Override
    public void onFailure(int statusCode, String responseString, Throwable throwable) {
        sendResult(1, "");
    }

    @Override
    public void onDataReceived(Object t) {
        // A reply that is not a JSONObject throws ClassCastException here; null passes the cast,
        // and handleQueryResult reports it as what 1.
        handleQueryResult((JSONObject) t);
    }

    public void handleQueryResult(JSONObject t) {
        // This logs only whether a response arrived, without its content.
        Log.d(TAG, "t ============= " + (t != null));

        if (mealList != null) {
            mealList.clear();
        }
        if (t == null) {
            sendResult(1, "");
        } else {
            try {
                JSONObject obj = JsonUtils.getJsonObject(t, "queryReservedPackage_node");
                // Success needs resultCode to parse to 1 and errorCode to be empty. For example,
                // resultCode "1" with errorCode "" passes, "0" takes the error branch, and "x"
                // throws into the catch; both failures end in what 1.
                String resCode = JsonUtils.getString(obj,
                        "resultCode");
                String errorCode = JsonUtils.getString(obj,
                        "errorCode");
                errorMessage = JsonUtils.getString(obj,
                        "errorMessage");
                // Integer.valueOf throws NumberFormatException on a null or non-numeric
                // resultCode. That exception is caught below together with JSONException.
                if (Integer.valueOf(resCode) == 1
                        && TextUtils.isEmpty(errorCode)) {
                    // When resultObj is missing, what 2 is sent with an empty list.
                    if (obj.has("resultObj")) {
                        JSONObject resultObj = JsonUtils.getJsonObject(obj, "resultObj");
                        // The user's name and mobile are read once and copied onto every record in
                        // busiList.
                        JSONObject userObj = JsonUtils.getJsonObject(resultObj, "userInfo");
                        String customName = JsonUtils.getString(userObj,
                                "name");
                        String customPhone = JsonUtils.getString(userObj,
                                "mobile");
                        JSONArray busiListArray = JsonUtils.getJSONArray(resultObj, "busiList");
                        // A null or empty busiList still leads to what 2, sent with an empty list.
                        if (busiListArray != null && busiListArray.length() > 0) {
                            for (int j = 0; j < busiListArray.length(); j++) {
                                // getJSONObject throws JSONException when an entry is not an
                                // object. The catch then sends what 1, and the records added so
                                // far stay in mealList until the next query clears it.
                                JSONObject mealObj = busiListArray.getJSONObject(j);
                                OrderMealRecord record = new OrderMealRecord();
                                String mealName = JsonUtils.getString(mealObj,
                                        "busiName");
                                // Empty fields are not set, so the record keeps null for them; a
                                // record without busiCode later gets only a toast when its cancel
                                // is confirmed.
                                if (!TextUtils.isEmpty(mealName)) {
                                    record.setMealName(mealName);
                                }
                                String orderTime = JsonUtils.getString(mealObj,
                                        "orderTime");
                                if (!TextUtils.isEmpty(orderTime)) {
                                    record.setOrderTime(orderTime);
                                }
                                String openTime = JsonUtils.getString(mealObj,
                                        "openTime");
                                if (!TextUtils.isEmpty(openTime)) {
                                    record.setOpenTime(openTime);
                                }
                                String busiCode = JsonUtils.getString(mealObj,
                                        "busiCode");
                                if (!TextUtils.isEmpty(busiCode)) {
                                    record.setBusiCode(busiCode);
                                }
                                String tradeId = JsonUtils.getString(mealObj,
                                        "tradeId");
                                if (!TextUtils.isEmpty(tradeId)) {
                                    record.setTradeId(tradeId);
                                }
                                if (!TextUtils.isEmpty(customName)) {
                                    record.setCustomName(customName);
                                }
                                if (!TextUtils.isEmpty(customPhone)) {
                                    record.setCustomPhone(customPhone);
                                }
                                mealList.add(record);
                            }
                        }
                        sendResult(2, mealList);
                    } else {
                        sendResult(2, mealList);
                    }
                } else {
                    // With a null errorMessage no toast is shown, and only what 1 is sent.
                    if (errorMessage != null) {
                        MainApplication.getInstance().showLongToast(errorMessage);
                    }
                    sendResult(1, "");
                }
            } catch (JSONException | NumberFormatException exp) {
                AppLogger.debug(TAG, "---------onResponseSuccess()----Exp:" + exp.toString());
                sendResult(1, "");
            }
        }
    }

}
