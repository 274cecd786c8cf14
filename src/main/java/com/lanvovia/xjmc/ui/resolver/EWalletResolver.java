/*
 * Parses an e-wallet query into a MapHolder whose map holds lists under "walletDeposited" and
 * "walletBack". Keys are added only for non-empty arrays, in that order. One Message carries the
 * outcome: code 17 with the holder on success, 19 with errorMessage on a business failure, and 18
 * on a JSON error. Transport failures post 88888 instead.
 */
package com.lanvovia.xjmc.ui.resolver;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lanvovia.xjmc.http.callback.BaseCallback;
import com.lanvovia.xjmc.model.ExtendedDetail;
import com.lanvovia.xjmc.model.ExtraInfo;
import com.lanvovia.xjmc.model.MapHolder;
import com.lanvovia.xjmc.utils.JsonUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电子钱包查询
 */
public class EWalletResolver extends BaseCallback {

    public EWalletResolver(Handler handler) {
        super(handler);
    }

    /**
     * Maps each deposit object to an ExtendedDetail. Fields are set even when empty, so the values
     * are whatever JsonUtils.getString returns for absent keys. A non-object element throws and
     * fails the whole query.
     */
    private List<ExtendedDetail> parseDeposits(JSONArray deposits) throws JSONException {
        List<ExtendedDetail> walletDeposits = new ArrayList<>();
        JSONObject deposit;
        String holder;
        ExtendedDetail detailInfo;
        for (int i = 0, len = deposits.length(); i < len; ++i) {
            detailInfo = new ExtendedDetail();
            deposit = deposits.getJSONObject(i);
            holder = JsonUtils.getString(deposit, "salName");
            detailInfo.setSalName(holder);
            holder = JsonUtils.getString(deposit, "monthMoney");
            detailInfo.setMonthMoney(holder);
            holder = JsonUtils.getString(deposit, "num");
            detailInfo.setNum(holder);
            holder = JsonUtils.getString(deposit, "totalAmount");
            detailInfo.setTotalAmount(holder);
            holder = JsonUtils.getString(deposit, "startTime");
            detailInfo.setStartTime(holder);
            holder = JsonUtils.getString(deposit, "stopTime");
            detailInfo.setStopTime(holder);
            holder = JsonUtils.getString(deposit, "info");
            detailInfo.setInfo(holder);
            walletDeposits.add(detailInfo);
        }
        return walletDeposits;
    }

    /**
     * Maps each refund record to an ExtraInfo in array order, setting every field unconditionally.
     * A non-object element throws JSONException to the caller.
     */
    private List<ExtraInfo> parseBacks(JSONArray backs) throws JSONException {
        List<ExtraInfo> walletBacks = new ArrayList<>();
        JSONObject back;
        String holder;
        ExtraInfo detailInfo;
        for (int i = 0, len = backs.length(); i < len; ++i) {
            detailInfo = new ExtraInfo();
            back = backs.getJSONObject(i);
            holder = JsonUtils.getString(back, "salName");
            detailInfo.setSalName(holder);
            holder = JsonUtils.getString(back, "backAmount");
            detailInfo.setBackAmount(holder);
            holder = JsonUtils.getString(back, "remainAmount");
            detailInfo.setRemainAmount(holder);
            holder = JsonUtils.getString(back, "backTime");
            detailInfo.setBackTime(holder);
            holder = JsonUtils.getString(back, "remainNum");
            detailInfo.setRemainNum(holder);
            holder = JsonUtils.getString(back, "info");
            detailInfo.setInfo(holder);
            walletBacks.add(detailInfo);
        }
        return walletBacks;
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
        parseEWallet((JSONObject)t);
    }

    /**
     * 电子钱包查询结果
     */
    public void parseEWallet(final JSONObject jsonObject) {
        // A freshly obtained Message has what 0, and that is what gets posted when the response is
        // null or lacks queryEWallet_node.
        Message msg = Message.obtain();
        String holderKey;
        JSONArray temp;
        if(jsonObject != null && jsonObject.has("queryEWallet_node")){
            try {
                JSONObject wallet = jsonObject.getJSONObject("queryEWallet_node");
                // resultCode must be exactly "1" and resultObj must exist. A missing resultCode
                // throws and leads to code 18.
                if(wallet.getString("resultCode").equals("1") && wallet.has("resultObj")) {
                    MapHolder depositRt = new MapHolder();
                    JSONObject result = wallet.getJSONObject("resultObj");
                    // LinkedHashMap keeps deposits before backs for the receiver's iteration.
                    Map<String, List> results = new LinkedHashMap<>();
                    // parse deposits
                    if(result.opt("walletDeposited") instanceof JSONArray) {
                        holderKey = "walletDeposited";
                        temp = result.getJSONArray(holderKey);
                        // The array is parsed once for the null test and again for storage. The
                        // method never returns null, so only an empty array leaves the key out.
                        if(temp.length() != 0 && parseDeposits(temp) != null) results.put(holderKey, parseDeposits(temp));
                    }
                    // parse backs
                    if(result.opt("walletBack") instanceof JSONArray) {
                        holderKey = "walletBack";
                        temp = result.getJSONArray(holderKey);
                        // Same rule as deposits, so an empty walletBack array adds no key and the
                        // map may end up empty.
                        if(temp.length() != 0 && parseBacks(temp) != null) results.put(holderKey, parseBacks(temp));
                    }
                    depositRt.setValues(results);
                    msg.what = 17;
                    msg.obj = depositRt;
                }else{
                    // what is set before errorMessage is read, so a missing errorMessage throws
                    // and the catch overwrites what with 18.
                    msg.what = 19;
                    msg.obj = wallet.get("errorMessage");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // obj is not cleared, so on this path it is left as whatever was assigned before
                // the exception, possibly nothing.
                msg.what = 18;
            }
        }
        // Exactly one message is sent for every received response, success or not.
        handler.sendMessage(msg);
    }

}
