/*
 * Parses a detailed fee list into a ListPair whose primary holds column headers as KeyValue prop
 * and title pairs. Its secondary holds one map per data row keyed by each header's prop. The
 * message defaults to 4473924 carrying errorMessage, and it switches to 8947848 with the ListPair
 * only when resultCode is "1". Transport failures post nothing.
 */
package com.lanvovia.xjmc.ui.resolver;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.xjmc.http.callback.BaseCallback;
import com.lanvovia.xjmc.model.KeyValue;
import com.lanvovia.xjmc.model.ListPair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 月账单详情回调（详单消费查询）
 */
public class CommonDetailCallback extends BaseCallback {

    private static final String TAG = CommonDetailCallback.class.getSimpleName();

    public CommonDetailCallback(Handler handler) {
        super(handler);
    }

    /**
     * Builds one map per element of datas, in array order. Any row that is not an object, or lacks
     * a header's prop, throws and aborts the whole list.
     */
    private List buildItems(List<KeyValue> headers, JSONArray datas) throws JSONException {
        List items;
        items = new ArrayList();
        for (int i = 0, len = datas.length(); i < len; ++i) {
            JSONObject rowData = datas.getJSONObject(i);
            Map row = buildRow(rowData, headers);
            items.add(row);
        }
        return items;
    }

    /**
     * Only columns named in headers are copied, so extra row fields are ignored. Because the row
     * is a HashMap, column order must be taken from the headers list, not from the map.
     */
    private Map buildRow(JSONObject rowData, List<KeyValue> headers) throws JSONException {
        Map row = new HashMap();
        String value ;
        for (KeyValue keyValue : headers) {
            value = rowData.getString(keyValue.getProp());
            row.put(keyValue.getProp(), value);
        }
        return row;
    }

    @Override
    public void onFailure(int i, String s, Throwable throwable) {

    }

    @Override
    public void onDataReceived(Object t) {
        parseFeeList((JSONObject) t);
    }

    /**
     * 解析费用详单
     */
    public void parseFeeList(JSONObject json) {
        // A null response posts the failure code with no obj.
        if (json == null) {
            handler.sendEmptyMessage(4473924);
            return;
        }

        // Prepared as the failure message first; only the success path overwrites what and obj, so
        // an early exception still sends it.
        Message msg = Message.obtain();
        String respCode;
        msg.what = 4473924;

        try {
            // Rejects a node that is missing or not an object, posting an empty failure message
            // instead of the prepared one.
            if (!json.has("getFeelListDetail_node") || !(json.get("getFeelListDetail_node") instanceof JSONObject)) {
                handler.sendEmptyMessage(4473924);
                return;
            }

            JSONObject normalRt = json.getJSONObject("getFeelListDetail_node");
            // Set before checking resultCode, so both a business failure and a later JSON error
            // send 4473924 with this text.
            msg.obj = normalRt.getString("errorMessage");

            respCode = normalRt.getString("resultCode");
            if (respCode.equals("1")) {
                ListPair feeDetail = new ListPair();
                // The data sits one resultObj deeper than the first, so the node is unwrapped
                // twice; a missing inner level throws.
                normalRt = normalRt.getJSONObject("resultObj");
                normalRt = normalRt.getJSONObject("resultObj");
                List<KeyValue> headers = new ArrayList<KeyValue>();
                // parse header
                JSONArray titles = normalRt.getJSONArray("titles");
                // Header order here fixes the column order that the receiver will see.
                for (int i = 0, len = titles.length(); i < len; ++i) {
                    JSONObject header = titles.getJSONObject(i);
                    KeyValue headItem = new KeyValue();
                    headItem.setProp(header.getString("prop"));
                    headItem.setTitle(header.getString("title"));
                    headers.add(headItem);
                }
                feeDetail.setPrimary(headers);

                // parse datas
                JSONArray items = normalRt.getJSONArray("items");
                feeDetail.setSecondary(buildItems(headers, items));

                // Set only after titles and items both parsed, so a failure partway leaves 4473924
                // in place.
                msg.what = 8947848;
                msg.obj = feeDetail;

            }
        } catch (JSONException e) {
            // Falls through to the send below, posting 4473924 with whatever obj was set by then.
            e.printStackTrace();
        }

        this.handler.sendMessage(msg);
    }
}
