/*
 * Part of the stand-in backend (see BackendServer): search, share log and the TV login by QR code —
 * queryHOTSearch, doSearch, saveShareLog, freeLogin — from the "search" and "tvLogin" parts of the
 * data file. Each search hit counts for the hot list; TV login codes are single-use.
 */
package com.lanvovia.xjmc.stub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchShareMethods {

    private static final String[] RESULT_FIELDS = {"sid", "model", "imageUrl", "name", "action", "type", "url"};

    public void register(BackendServer server) {
        server.register("queryHOTSearch", this::queryHotSearch);
        server.register("doSearch", this::doSearch);
        server.register("saveShareLog", this::saveShareLog);
        server.register("freeLogin", this::freeLogin);
    }

    /** The items searched most (their "hits"), at most "hotCount" of them. */
    void queryHotSearch(Call call) throws JSONException {
        JSONObject search = call.server.data("search");
        JSONArray items = search.getJSONArray("items");
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (int i = 0; i < items.length(); i++) {
            list.add(items.getJSONObject(i));
        }
        Collections.sort(list, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return b.optInt("hits") - a.optInt("hits");
            }
        });
        JSONArray hot = new JSONArray();
        for (int i = 0; i < list.size() && i < search.getInt("hotCount"); i++) {
            hot.put(result(call, list.get(i)));
        }
        call.ok(hot);
    }

    /** Items whose name or keywords hold the keyword (any case); resultObj "" when none does. */
    void doSearch(Call call) throws JSONException {
        String keyword = call.param("keyword").trim().toUpperCase(Locale.ROOT);
        if (keyword.isEmpty()) {
            call.fail("3001", "请输入搜索关键字");
            return;
        }
        JSONArray items = call.server.data("search").getJSONArray("items");
        JSONArray found = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            String text = (item.getString("name") + " " + item.optString("keywords")).toUpperCase(Locale.ROOT);
            if (text.contains(keyword)) {
                item.put("hits", item.optInt("hits") + 1);
                found.put(result(call, item));
            }
        }
        call.ok(found.length() == 0 ? "" : found);
    }

    private static JSONObject result(Call call, JSONObject item) throws JSONException {
        JSONObject r = new JSONObject();
        for (String field : RESULT_FIELDS) {
            r.put(field, item.optString(field));
        }
        if ("1".equals(item.optString("model"))) {
            r.put("url", call.url(item.optString("url")));
        }
        return r;
    }

    /** Keeps the share (id, state, channel, number); resultObj: the successful shares of that id so far. */
    void saveShareLog(Call call) throws JSONException {
        String id = call.param("sId");
        String state = call.param("sState");
        if (id.isEmpty() || !("1".equals(state) || "0".equals(state))) {
            call.fail("4001", "分享记录参数错误");
            return;
        }
        JSONObject search = call.server.data("search");
        JSONArray logs = search.optJSONArray("shareLogs");
        if (logs == null) {
            logs = new JSONArray();
            search.put("shareLogs", logs);
        }
        JSONObject account = call.account();
        logs.put(new JSONObject().put("sId", id).put("sState", state).put("sChannel", call.param("sChannel"))
                .put("number", account == null ? "" : account.getString("number")));
        int done = 0;
        for (int i = 0; i < logs.length(); i++) {
            JSONObject log = logs.getJSONObject(i);
            if (id.equals(log.getString("sId")) && "1".equals(log.getString("sState"))) {
                done++;
            }
        }
        call.ok(done);
    }

    /** The logged-in phone confirms a code a TV shows (codeid with its timestamp); each code once. */
    void freeLogin(Call call) throws JSONException {
        JSONObject account = call.requireAccount();
        if (account == null) {
            return;
        }
        JSONArray codes = call.server.data("tvLogin").getJSONArray("codes");
        for (int i = 0; i < codes.length(); i++) {
            JSONObject code = codes.getJSONObject(i);
            if (code.getString("codeid").equals(call.param("codeid"))
                    && code.getString("timestamp").equals(call.param("timestamp"))) {
                if (code.has("number")) {
                    call.fail("5002", "二维码已使用，请刷新电视上的二维码");
                } else {
                    code.put("number", account.getString("number"));
                    call.ok(null);
                }
                return;
            }
        }
        call.fail("5001", "二维码无效，请重新扫描电视上的二维码");
    }
}
