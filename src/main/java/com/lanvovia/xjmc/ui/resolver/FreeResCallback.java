/*
 * Converts a free-resources query response into a list of QuadRecord rows and posts the list to the
 * UI handler. onDataReceived casts the payload and calls parse, which walks
 * queryFreeResources_node.resultObj.freeSource and fills one QuadRecord per array entry. onFailure
 * instead posts 88888, with any non-empty error text attached. onFinish also dismisses the
 * inherited progressDialog, so the dialog shown during the request does not outlive the screen.
 */
package com.lanvovia.xjmc.ui.resolver;

import android.os.Handler;
import android.text.TextUtils;

import com.lanvovia.xjmc.model.QuadRecord;
import com.lanvovia.xjmc.http.callback.BaseCallback;
import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.utils.DialogUtils;
import com.lanvovia.xjmc.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type Free res callback.
 */
public class FreeResCallback extends BaseCallback {
    private static final String tag = FreeResCallback.class.getSimpleName();

    /**
     * Instantiates a new Free res callback.
     *
     * @param handler the handler
     */
    public FreeResCallback(Handler handler) {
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
        // Created up front so that message 1 is posted with an empty list, rather than null, when
        // the root or node is missing or the result is not successful.
        List<QuadRecord> quadInfoList = new ArrayList<QuadRecord>();
        if (jsonObject != null) {
            JSONObject queryFreeResources_node = JsonUtils.getJsonObject(jsonObject, "queryFreeResources_node");
            if (queryFreeResources_node != null) {
                String errorCode = JsonUtils.getString(queryFreeResources_node, "errorCode");
                String resultCode = JsonUtils.getString(queryFreeResources_node, "resultCode");
                // A resultCode that is absent or not an integer leaves this at 0, which fails the
                // success test below. For example, "1" parses to 1 and passes, while "abc" logs
                // the error and stays 0.
                int resultcode = 0;
                if (!TextUtils.isEmpty(resultCode)) {
                    try {
                        resultcode = Integer.parseInt(resultCode);
                    } catch (NumberFormatException e) {
                        AppLogger.error(tag,  e.toString());
                    }
                }
                // Success needs both a positive result code and an empty errorCode. Otherwise the
                // list stays empty.
                if (resultcode > 0 && errorCode.equals("")) {
                    JSONObject resultObj = JsonUtils.getJsonObject(queryFreeResources_node, "resultObj");
                    if (resultObj != null) {
                        JSONArray freeSourceArray = JsonUtils.getJSONArray(resultObj, "freeSource");
                        if (freeSourceArray != null) {
                            for (int i = 0; i < freeSourceArray.length(); i++) {
                                try {
                                    JSONObject jsonObject2 = freeSourceArray.getJSONObject(i);
                                    // Field mapping: first is name, second is shareNum, third is
                                    // remainNum and fourth is expireDate. Any field that is empty
                                    // in the JSON is left unset on the QuadRecord.
                                    QuadRecord quadInfo = new QuadRecord();

                                    String remainNum = JsonUtils.getString(jsonObject2, "remainNum");
                                    if (!TextUtils.isEmpty(remainNum)) {
                                        quadInfo.setThird(remainNum);
                                    }
                                    String shareNum = JsonUtils.getString(jsonObject2, "shareNum");
                                    if (!TextUtils.isEmpty(shareNum)) {
                                        quadInfo.setSecond(shareNum);
                                    }
                                    String name = JsonUtils.getString(jsonObject2, "name");
                                    if (!TextUtils.isEmpty(name)) {
                                        quadInfo.setFirst(name);
                                    }
                                    String expireDate = JsonUtils.getString(jsonObject2, "expireDate");
                                    if (!TextUtils.isEmpty(expireDate)) {
                                        quadInfo.setFourth(expireDate);
                                    }
                                    quadInfoList.add(quadInfo);
                                } catch (JSONException e) {
                                    // An entry that is not a JSON object is skipped and the loop
                                    // moves on, so the list can be shorter than the array.
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }
        // Sends what 1 with the list as obj. Entries keep the order of the freeSource array.
        handler.sendMessage(handler.obtainMessage(1, quadInfoList));
    }

    /**
     * On destroy.
     */
    @Override
    public void onFinish() {
        super.onFinish();
        // Dismisses the progress dialog held by the base class, after the base cleanup has run.
        DialogUtils.dismissDialog(progressDialog);
    }
}
