/*
 * Parses a reserved-package query into a list of MyMealItem names for the UI. parse reads
 * queryReservedPackage_node and checks that its resultCode is exactly "1". It then copies each
 * busiList entry's busiName into a MyMealItem and posts the list under message 273. A result code
 * other than "1", and onFailure, both post the empty message 290.
 */
package com.lanvovia.xjmc.ui.resolver;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lanvovia.xjmc.http.callback.BaseCallback;
import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.ui.activity.mymeal.entity.MyMealItem;
import com.lanvovia.xjmc.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type Reserved package resolver.
 */
public class ReservedPackageResolver extends BaseCallback {
    private static final String tag = ReservedPackageResolver.class.getSimpleName();

    /**
     * Instantiates a new Reserved package resolver.
     *
     * @param handler the handler
     */
    public ReservedPackageResolver(Handler handler) {
        super(handler);
    }

    @Override
    public void onFailure(int code, String message, Throwable throwable) {
        AppLogger.debug(tag, "================onResponseFailed==============");
        handler.sendEmptyMessage(290);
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
        AppLogger.debug(tag, "================onResponseSuccess==============" + jsonObject);
        Message msg = Message.obtain();
        // Set before any parsing, so that a null root, a missing or non-object node, or a
        // JSONException still posts 273, but with a null obj. Receivers must handle that case.
        msg.what = 273;
        if (null != jsonObject) {
            try {
                // Both checks are needed. has avoids the JSONException that get throws for a
                // missing key, and instanceof sends a non-object value to the default 273 message.
                if (jsonObject.has("queryReservedPackage_node") && jsonObject.get("queryReservedPackage_node") instanceof JSONObject) {
                    JSONObject queryReservedPackage_node = JsonUtils.getJsonObject(jsonObject, "queryReservedPackage_node");
                    String resultCode = JsonUtils.getString(queryReservedPackage_node, "resultCode");
                    // Only the literal string "1" counts as success. A value such as "01" takes
                    // the 290 path and returns before the shared message is sent.
                    if (!resultCode.equals("1")) {
                        handler.sendEmptyMessage(290);
                        return;
                    }
                    JSONObject resultObj = JsonUtils.getJsonObject(queryReservedPackage_node, "resultObj");
                    JSONArray busiList = JsonUtils.getJSONArray(resultObj, "busiList");
                    List<MyMealItem> myMealItems = new ArrayList<>();
                    myMealItems.clear();
                    // Length is read once. A busiList of two entries yields two items, even if an
                    // entry lacks busiName, because such items are still added with no name set.
                    for (int i = 0,len = busiList == null ? 0 : busiList.length();i<len;i++) {
                        MyMealItem myMealItem = new MyMealItem();
                        JSONObject jsonObject0 = busiList.getJSONObject(i);
                        String busiName = JsonUtils.getString(jsonObject0, "busiName");
                        if (!TextUtils.isEmpty(busiName)) {
                            myMealItem.setBusiName(busiName);
                        }
                        myMealItems.add(myMealItem);
                    }
                    msg.what = 273;
                    msg.obj = myMealItems;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        handler.sendMessage(msg);
    }

}
