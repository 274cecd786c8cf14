/*
 * Parses the queryOpenService reply for value-added services into BusinessItem objects and posts
 * the outcome to the handler. On success it posts 20 with the list. Every failure posts 88888: a
 * failed request, a missing node, or a resultCode other than "1". The helpers parseResult,
 * parseItems, parseItem and send are shared with ComboHandler, which posts different codes from
 * the same parsed result.
 */
package com.lanvovia.xjmc.ui.activity.o_bus.callback;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.xjmc.http.callback.BaseCallback;
import com.lanvovia.xjmc.ui.activity.o_bus.model.BusinessItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 增值服务（queryOpenService，busiNum ZZMW）的解析器：成功发送 20 及服务列表，失败发送 88888 及错误信息
 */
public class OpenServiceHandler extends BaseCallback {

    public OpenServiceHandler(Handler handler) {
        super(handler);
    }

    @Override
    public void onFailure(int statusCode, String responseString, Throwable throwable) {
        // The raw response body is passed as obj, so the receiver may get null or non-JSON text.
        send(88888, responseString);
    }

    @Override
    public void onDataReceived(Object data) {
        JSONObject resultObj = parseResult(data);
        if (resultObj != null) {
            send(20, parseItems(resultObj.optJSONArray("busiList")));
        }
    }

    /**
     * Returns resultObj of queryOpenService_node, or posts 88888 with the server's message and
     * returns null.
     */
    final JSONObject parseResult(Object data) {
        // Anything that is not a JSONObject, or that has no queryOpenService_node object, is
        // treated as a missing node.
        JSONObject node = data instanceof JSONObject ? ((JSONObject) data).optJSONObject("queryOpenService_node") : null;
        if (node == null) {
            send(88888, null);
            return null;
        }
        // resultCode must be exactly the string "1" and resultObj must be an object; optString
        // returns "" when errorMessage is absent, so 88888 may carry empty text.
        if (!"1".equals(node.optString("resultCode")) || node.optJSONObject("resultObj") == null) {
            send(88888, node.optString("errorMessage"));
            return null;
        }
        return node.optJSONObject("resultObj");
    }

    /**
     * A null array gives an empty list, not null, so receivers can iterate it directly.
     */
    static List<BusinessItem> parseItems(JSONArray array) {
        List<BusinessItem> items = new ArrayList<BusinessItem>();
        for (int i = 0; array != null && i < array.length(); i++) {
            // Elements that are not JSON objects come back as null from optJSONObject and
            // parseItem, and are skipped.
            BusinessItem item = parseItem(array.optJSONObject(i));
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    static BusinessItem parseItem(JSONObject json) {
        if (json == null) {
            return null;
        }
        BusinessItem item = new BusinessItem();
        // optString returns "" for missing keys, so item fields are never null when parsed from an
        // object.
        item.setId(json.optString("id"));
        item.setName(json.optString("name"));
        item.setType(json.optString("type"));
        item.setEffectTime(json.optString("effectTime"));
        // Only the exact string "1" sets status true; "0", "", or a missing key all give false.
        item.setStatus("1".equals(json.optString("status")));
        return item;
    }

    final void send(int what, Object obj) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = obj;
        handler.sendMessage(msg);
    }
}
