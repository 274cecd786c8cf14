/*
 * Turns a user-activity query into a list of HasBusinessEntity records for the UI. parse reads
 * queryUserActivity_node; when resultCode is 1 and resultObj is present, it reads resultObj as an
 * array. It builds one entity per element from name and effectTime, then posts message 2 with the
 * list. A null root, a JSONException, or onFailure post message 1 with an empty string.
 */
package com.lanvovia.xjmc.ui.resolver;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.xjmc.model.HasBusinessEntity;
import com.lanvovia.xjmc.http.callback.BaseCallback;
import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type Business callback.
 */
public class BusinessCallback extends BaseCallback {
    /**
     * Kept for the life of the callback. Each successful parse appends to this same list and sends
     * this same instance as the obj.
     */
    private List<HasBusinessEntity> result = new ArrayList<HasBusinessEntity>();

    /**
     * Instantiates a new Business callback.
     *
     * @param handler the handler
     */
    public BusinessCallback(Handler handler) {
        super(handler);
    }
    /**
     * Send result.
     *
     * @param resultCode the result code
     * @param result     the result
     */
    private void sendResult(int resultCode, Object result) {
        Message msg = new Message();
        msg.what = resultCode;
        msg.obj = result;
        handler.sendMessage(msg);
    }

    @Override
    public void onFailure(int code, String message, Throwable throwable) {
        sendResult(1, "");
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
        if (jsonObject != null) {
            try {
                JSONObject object = null;
                AppLogger.debug("QueryHasBisResolver", "----------t.toStrin = " + jsonObject.toString());

                object = jsonObject.getJSONObject("queryUserActivity_node");
                AppLogger.debug("QueryHasBisResolver", "----------resultCode = " + object.getString("resultCode"));

                String resultCode = JsonUtils.getString(object, "resultCode");
                String errorCode = JsonUtils.getString(object, "errorCode");
                if (Integer.valueOf(resultCode) == 1) {
                    if (object.has("resultObj")) {
                        // resultObj must be an array here, unlike the object shape the other
                        // resolvers read. Any other type throws, and the catch posts message 1.
                        JSONArray jsonArray = object.getJSONArray("resultObj");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject arrayObject =  jsonArray.getJSONObject(i);
                            HasBusinessEntity entity = new HasBusinessEntity();

                            // Both name and effectTime are required. If an element lacks either,
                            // getString throws mid-loop; entities already added stay in the list,
                            // and message 1 is posted.
                            entity.setName(arrayObject.getString("name"));
                            entity.setEffectTime(arrayObject.getString("effectTime"));
                            result.add(entity);
                        }
                        sendResult(2, result);
                        return;
                    }
                }
                sendResult(1, "");
            } catch (JSONException | NumberFormatException e) {
                AppLogger.debug("QueryHasBisResolver", "---------onResponseSuccess()----Exp:" + e.toString());
                sendResult(1, "");
            }
        } else {
            sendResult(1, "");
        }
    }

}
