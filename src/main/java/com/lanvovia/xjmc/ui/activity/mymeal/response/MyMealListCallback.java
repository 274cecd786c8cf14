/*
 * Turns a package-list response into MyMealItem objects and reports the outcome to an Activity
 * through the Handler given to the constructor. Transport failures arrive in onFailure and
 * response bodies in onDataReceived, and both paths end in postResult, which sends either an empty
 * string or the item list. parseResponse reads the getMyPackage_node object and checks its result
 * fields. It then builds one item per busiList entry, copying the same user name and mobile into
 * every item.
 */
package com.lanvovia.xjmc.ui.activity.mymeal.response;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.http.callback.BaseCallback;
import com.lanvovia.xjmc.ui.activity.mymeal.entity.MyMealItem;
import com.lanvovia.xjmc.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyMealListCallback extends BaseCallback {

    private static final String TAG = MyMealListCallback.class.getSimpleName();
    /**
     * Reused across calls. Each parse clears it first, and the success message carries this very
     * object rather than a copy, so a later parse empties and refills the list that an earlier
     * receiver was handed.
     */
    private List myMealList = new ArrayList();
    private String errorMessage;

    /**
     * 构造方法
     *
     * @param handler 与调用本类的Activity关联的Handler
     */
    public MyMealListCallback(final Handler handler) {
        super(handler);
    }

    /**
     * 给activity 发送消息（1：失败，2：成功）
     *
     * @param what
     */
    private void postResult(int what, Object obj) {
        Message message = new Message();
        message.what = what;
        message.obj = obj;
        handler.sendMessage(message);
    }

    /**
     * The code, message and throwable are dropped, so the Activity only learns that the request
     * failed.
     */
    @Override
    public void onFailure(int code, String msg, Throwable throwable) {
        postResult(1, "");
    }

    @Override
    public void onDataReceived(Object t) {
        parseResponse((JSONObject) t);
    }

    public void parseResponse(JSONObject t) {
        Log.e("devuser", "t = " + (t != null));
        // Clearing happens before the null check, so a null body still leaves the shared list
        // empty when failure is posted.
        if (myMealList != null) {
            myMealList.clear();
        }
        if (t == null) {
            postResult(1, "");
            return;
        }

        try {
            // Every field below comes from getMyPackage_node. A non-numeric resultCode makes
            // Integer.valueOf throw NumberFormatException, which the catch at the end turns into a
            // failure message.
            JSONObject getMyPackage_node = JsonUtils.getJsonObject(t, "getMyPackage_node");
            String resultCode = JsonUtils.getString(getMyPackage_node, "resultCode");
            String errorCode = JsonUtils.getString(getMyPackage_node, "errorCode");
            errorMessage = JsonUtils.getString(getMyPackage_node, "errorMessage");

            // 成功结果码为1
            if (Integer.valueOf(resultCode) == 1 && errorCode.equals("")) {
                // When resultObj is missing on success, success is posted with an empty list.
                if (getMyPackage_node.has("resultObj")) {
                    //获取resultObj
                    JSONObject resultObj = JsonUtils.getJsonObject(getMyPackage_node, "resultObj");

                    // 用户信息
                    JSONObject userinfo = JsonUtils.getJsonObject(resultObj, "userInfo");
                    // Name and mobile are read once from userInfo and then copied into every
                    // business item built in the loop.
                    String realName = JsonUtils.getString(userinfo, "name");
                    String mobile = JsonUtils.getString(userinfo, "mobile");

                    //获取业务列表信息
                    JSONArray busiList = JsonUtils.getJSONArray(resultObj, "busiList");
                    // A missing or empty busiList is not an error: the loop is skipped and success
                    // is posted with an empty list.
                    if (busiList != null && busiList.length() > 0) {
                        for (int i = 0; i < busiList.length(); i++) {
                            // An entry that is not a JSON object makes getJSONObject throw
                            // JSONException, which jumps to the catch and posts failure.
                            JSONObject busiObject = busiList.getJSONObject(i);
                            MyMealItem myMealItem = new MyMealItem();
                            // 业务名称
                            String busiName = JsonUtils.getString(busiObject, "busiName");
                            // Each setter runs only for a non-empty value, so a blank field keeps
                            // whatever MyMealItem already holds. For example, a busiObject without
                            // effectTime yields an item whose effect time was never set.
                            if (!TextUtils.isEmpty(busiName)) {
                                myMealItem.setBusiName(busiName);
                            }
                            // 业务编码
                            String busiCode = JsonUtils.getString(busiObject, "busiCode");
                            if (!TextUtils.isEmpty(busiCode)) {
                                myMealItem.setBusiCode(busiCode);
                            }
                            // 业务简介
                            String busiDesc = JsonUtils.getString(busiObject, "busiDesc");
                            if (!TextUtils.isEmpty(busiDesc)) {
                                myMealItem.setIntroText(busiDesc);
                            }
                            // 生效时间
                            String effectTime = JsonUtils.getString(busiObject, "effectTime");
                            if (!TextUtils.isEmpty(effectTime)) {
                                myMealItem.setEffectTime(effectTime);
                            }
                            // 失效时间
                            String invalidTime = JsonUtils.getString(busiObject, "invalidTime");
                            if (!TextUtils.isEmpty(invalidTime)) {
                                myMealItem.setInvalidTime(invalidTime);
                            }
                            // 用户名
                            if (!TextUtils.isEmpty(realName)) {
                                myMealItem.setCustomerName(realName);
                            }
                            // 用户号码
                            if (!TextUtils.isEmpty(mobile)) {
                                myMealItem.setCustomerPhone(mobile);
                            }
                            myMealList.add(myMealItem);
                        }
                    }
                    postResult(2, myMealList);
                } else {
                    postResult(2, myMealList);
                }
            } else {
                // The server's errorMessage is shown as a long toast through the application
                // singleton before failure is posted.
                if (errorMessage != null) {
                    MainApplication.getInstance().showLongToast(errorMessage);
                    postResult(1, "");
                    return;
                }
            }
        } catch (JSONException | NumberFormatException e) {
            // Malformed JSON and a bad resultCode both land here and reach the Activity the same
            // way as a network failure.
            AppLogger.debug(TAG, "---------onResponseSuccess()----Exp:" + e.toString());
            postResult(1, "");
        }
    }
}
