/*
 * Collects three lists of NUM strings, keyed MQ, QQ and QL, from bis_node and posts them as one
 * map. parse checks for resultCode 1 and resultObj, then runs parseMq, parseQq and parseQl in turn
 * on the same HashMap. The map goes out as message 2 through sendResult. A null root, a
 * JSONException, or onFailure post message 1 with an empty string.
 */
package com.lanvovia.xjmc.ui.resolver;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.xjmc.http.callback.BaseCallback;
import com.lanvovia.xjmc.common.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type Query bis detail resolver.
 */
public class QueryBisDetailResolver extends BaseCallback {
    /**
     * Instantiates a new Query bis detail resolver.
     *
     * @param handler the handler
     */
    public QueryBisDetailResolver(Handler handler) {
        super(handler);
    }


    /**
     * Parse mq.
     *
     * @param queryBis   the query bis
     * @param bisBanding the bis banding
     * @throws JSONException the json exception
     */
    private void parseMq(JSONObject queryBis, Map bisBanding) throws JSONException {
        // Unless NUM parsing throws, the key is put either with a list or with null. Null means MQ
        // was absent, which is distinct from an empty NUM array, which gives an empty list.
        if (queryBis.has("MQ")) {
        JSONObject mq = queryBis.getJSONObject("MQ");
        List<String> nums = new ArrayList<String>();
            // A present MQ without a NUM array throws JSONException. The exception propagates to
            // parse and turns the whole response into message 1.
            JSONArray numArrays = mq.getJSONArray("NUM");
            for (int i = 0; i < numArrays.length(); i++) {
                // Items are stored as strings in array order, so a NUM of ["a","b"] yields a
                // two-element list.
                String itemJson = numArrays.getString(i);
                AppLogger.debug("QueryBisHistoryResolver", "----------itemJson = " + itemJson);
                nums.add(itemJson);
            }

            bisBanding.put("MQ", nums);
        } else {
            bisBanding.put("MQ", null);
        }
    }
    /**
     * Send result.
     *
     * @param resultCode the result code
     * @param result     the result
     */
    private void sendResult(int resultCode, Object result) {
        // Single exit for results: what carries 1 or 2, and obj carries the payload, on a newly
        // constructed Message.
        Message msg = new Message();
        msg.what = resultCode;
        msg.obj = result;
        handler.sendMessage(msg);
    }

    /**
     * Parse qq.
     *
     * @param queryBis   the query bis
     * @param bisBanding the bis banding
     * @throws JSONException the json exception
     */
    private void parseQq(JSONObject queryBis, Map bisBanding) throws JSONException {
        // Same shape as parseMq for the QQ section: a list of NUM strings when QQ is present, null
        // when it is absent.
        if (queryBis.has("QQ")) {
            JSONObject qq = queryBis.getJSONObject("QQ");
            List<String> nums = new ArrayList<String>();
            JSONArray numArrays = qq.getJSONArray("NUM");
            for (int i = 0; i < numArrays.length(); i++) {
                String itemJson = numArrays.getString(i);
                AppLogger.debug("QueryBisHistoryResolver", "----------itemJson = " + itemJson);
                nums.add(itemJson);
            }

            bisBanding.put("QQ", nums);
        } else {
            bisBanding.put("QQ", null);
        }

    }
    /**
     * Parse ql.
     *
     * @param queryBis   the query bis
     * @param bisBanding the bis banding
     * @throws JSONException the json exception
     */
    private void parseQl(JSONObject queryBis, Map bisBanding) throws JSONException {
        // Same handling for QL. Because the three helpers run in order, an exception here discards
        // the MQ and QQ entries already put.
        if (queryBis.has("QL")) {
            JSONObject ql = queryBis.getJSONObject("QL");
            List<String> nums = new ArrayList<String>();
            JSONArray numArrays = ql.getJSONArray("NUM");
            for (int i = 0; i < numArrays.length(); i++) {
                String itemJson = numArrays.getString(i);
                AppLogger.debug("QueryBisHistoryResolver", "----------itemJson = " + itemJson);
                nums.add(itemJson);
            }

            bisBanding.put("QL", nums);
        } else {
            bisBanding.put("QL", null);
        }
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
                AppLogger.debug("QueryBisHistoryResolver", "----------t.toStrin = " + jsonObject.toString());
                // Throws when bis_node is missing or not an object, which ends in the catch and
                // message 1.
                JSONObject busi = jsonObject.getJSONObject("bis_node");
                AppLogger.debug("QueryBisHistoryResolver", "----------resultCode = " + busi.getString("resultCode"));
                String resultCode = com.lanvovia.xjmc.utils.JsonUtils.getString(busi, "resultCode");
                String errorCode = com.lanvovia.xjmc.utils.JsonUtils.getString(busi, "errorCode");
                // valueOf compares numerically after unboxing, so a resultCode of "1" or "01"
                // reaches the map-building branch.
                if (Integer.valueOf(resultCode) == 1) {
                    if (busi.has("resultObj")) {
                        JSONObject objectObject = busi.getJSONObject("resultObj");
                        Map<String, Object> bisBanding = new HashMap<String, Object>();
                        parseMq(objectObject, bisBanding);
                        parseQq(objectObject, bisBanding);
                        parseQl(objectObject, bisBanding);
                        // Example: a resultObj with MQ.NUM ["a"] and no QQ or QL posts a map of MQ
                        // to ["a"], QQ to null and QL to null.
                        sendResult(2, bisBanding);
                        return;
                    }
                }
                // A failed query (or one without resultObj) shows the error state.
                sendResult(1, "");
            } catch (JSONException | NumberFormatException e) {
                AppLogger.debug("QueryBisHistoryResolver", "---------onResponseSuccess()----Exp:" + e.toString());
                sendResult(1, "");
            }
        } else {
            sendResult(1, "");
        }
    }

}
