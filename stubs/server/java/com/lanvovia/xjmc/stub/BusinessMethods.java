/*
 * Part of the stand-in backend (see BackendServer): business handling. Each account keeps its
 * services under "business" in the data file (current plan, basic services, opened services,
 * reserved packages, history, family numbers, customer manager); the shared "business" key lists
 * the businesses the server knows (sid, name, kind, sub-items). Opening or cancelling a service
 * changes the account's opened list and adds a history record, so the next state query, the
 * opened-services query and the history show it.
 */
package com.lanvovia.xjmc.stub;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessMethods {

    public void register(BackendServer server) {
        server.register("queryBusListState", this::queryBusListState);
        server.register("transactBusiness", this::transactBusiness);
        server.register("queryEffectTime", this::queryEffectTime);
        server.register("queryOpenService", this::queryOpenService);
        server.register("getMyCombo", this::getMyCombo);
        server.register("queryReservedPackage", this::queryReservedPackage);
        server.register("cancelReservedPackage", this::cancelReservedPackage);
        server.register("queryBisHistory", this::queryBisHistory);
        server.register("queryBisDetail", this::queryBisDetail);
        server.register("queryCustomerManager", this::queryCustomerManager);
    }

    /** The account's business part, or null after answering "not logged in". */
    private static JSONObject business(Call call) throws JSONException {
        JSONObject account = call.requireAccount();
        if (account == null) {
            return null;
        }
        if (!account.has("business")) {
            account.put("business", new JSONObject());
        }
        return account.getJSONObject("business");
    }

    private static JSONArray array(JSONObject o, String key) throws JSONException {
        if (!o.has(key)) {
            o.put(key, new JSONArray());
        }
        return o.getJSONArray(key);
    }

    /** The catalog entry of a sid; a sid the catalog lacks is a plain business named by its sid. */
    private static JSONObject catalog(Call call, String sid) throws JSONException {
        JSONArray list = call.server.data("business").getJSONArray("catalog");
        for (int i = 0; i < list.length(); i++) {
            if (sid.equals(list.getJSONObject(i).optString("sid"))) {
                return list.getJSONObject(i);
            }
        }
        return new JSONObject().put("sid", sid).put("name", sid).put("kind", "simple");
    }

    private static int indexOf(JSONArray list, String key, String value) {
        for (int i = 0; i < list.length(); i++) {
            if (value.equals(list.optJSONObject(i).optString(key))) {
                return i;
            }
        }
        return -1;
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * busiNum is a business sid: one state per sub-item of the catalog entry, else one for the sid.
     * isOpen "2" open ("5" for the current ring-back tone), "1" not open; a basic service is open,
     * as queryBaseBusi answers.
     */
    void queryBusListState(Call call) throws JSONException {
        JSONObject business = business(call);
        if (business == null) {
            return;
        }
        JSONObject entry = catalog(call, call.param("busiNum"));
        JSONArray items = entry.optJSONArray("items");
        if (items == null) {
            items = new JSONArray().put(entry);
        }
        JSONArray opened = array(business, "opened");
        JSONArray states = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            int at = indexOf(opened, "sid", item.getString("sid"));
            boolean basic = HomeMethods.has(business, "basic", "id", item.getString("sid"));
            String open = at < 0 && !basic ? "1" : "tone".equals(entry.optString("kind")) ? "5" : "2";
            states.put(new JSONObject().put("sid", item.getString("sid")).put("bid", item.optString("bid"))
                    .put("openEffectWay", entry.optString("openEffectWay", "0"))
                    .put("closeEffectWay", entry.optString("closeEffectWay", "0"))
                    .put("needSMSCode", "0").put("needValiPwd", "0").put("isOpen", open)
                    .put("effectTime", at < 0 ? "" : opened.getJSONObject(at).optString("effectTime"))
                    .put("closeTime", "").put("openNum", ""));
        }
        call.ok(states);
    }

    /**
     * Opens or cancels busiNum. operType by sender: the 4G package screen (a "multi" business,
     * type "") "1" adds the package, "3" changes (it replaces the held one), "2" unsubscribes; a
     * ring-back tone "1"/"2" orders (it replaces the current one); anything else (type the record's b_mold, "K" from the opened
     * services) "0" opens, "1" cancels.
     */
    void transactBusiness(Call call) throws JSONException {
        JSONObject business = business(call);
        if (business == null) {
            return;
        }
        String sid = call.param("busiNum");
        String op = call.param("operType");
        JSONObject entry = catalog(call, sid);
        String kind = entry.optString("kind");
        boolean open;
        if ("multi".equals(kind) && !"K".equals(call.param("type"))) {
            open = !"2".equals(op);
        } else if ("tone".equals(kind)) {
            open = true;
        } else {
            open = "0".equals(op);
        }
        JSONArray opened = array(business, "opened");
        int at = indexOf(opened, "sid", sid);
        if (!open && at < 0 && HomeMethods.has(business, "basic", "id", sid)) {
            // a held basic service is cancelled off the basic list
            opened = array(business, "basic");
            at = indexOf(opened, "id", sid);
        }
        if (open && at >= 0 && !"3".equals(op)) {
            call.fail("2001", "您已开通" + entry.getString("name") + "，无需重复办理");
            return;
        }
        if (!open && at < 0) {
            call.fail("2002", "您尚未开通" + entry.getString("name"));
            return;
        }
        if (open && ("tone".equals(kind) || "multi".equals(kind) && "3".equals(op))) {
            // a change (or a tone) replaces the one of its kind held
            for (int i = opened.length() - 1; i >= 0; i--) {
                if (kind.equals(catalog(call, opened.getJSONObject(i).getString("sid")).optString("kind"))) {
                    opened.remove(i);
                }
            }
        }
        if (open) {
            opened.put(new JSONObject().put("sid", sid).put("effectTime", now("yyyy-MM-dd")));
        } else {
            opened.remove(at);
        }
        record(call, business, entry.getString("name") + (open ? "（开通）" : "（退订）"), sid);
        call.ok(null);
    }

    private static void record(Call call, JSONObject business, String what, String sid) throws JSONException {
        array(business, "history").put(new JSONObject().put("proInfo", what)
                .put("brandType", call.account().optString("brandJbNumName"))
                .put("operateDate", now("yyyy-MM-dd HH:mm:ss")).put("oprChannel", "手机客户端")
                .put("bisNum", sid).put("cost", "0.00"));
    }

    void queryEffectTime(Call call) throws JSONException {
        if (business(call) == null) {
            return;
        }
        call.ok(new JSONObject().put("validName", catalog(call, call.param("busiNum")).optString("validName", "立即生效")));
    }

    /** JBFW: the plan and the basic services; ZZMW: the services the user opened (cancellable). */
    void queryOpenService(Call call) throws JSONException {
        JSONObject business = business(call);
        if (business == null) {
            return;
        }
        JSONObject result = new JSONObject();
        if ("JBFW".equals(call.param("busiNum"))) {
            JSONObject combo = business.optJSONObject("combo");
            if (combo != null) {
                result.put("combo", new JSONObject().put("id", combo.optString("id")).put("name", combo.optString("name"))
                        .put("type", "").put("status", "0").put("effectTime", combo.optString("effectTime")));
            }
            JSONArray basic = array(business, "basic");
            JSONArray list = new JSONArray();
            for (int i = 0; i < basic.length(); i++) {
                JSONObject s = basic.getJSONObject(i);
                list.put(new JSONObject(s.toString()).put("type", "").put("status", "0"));
            }
            result.put("busiList", list);
        } else if ("ZZMW".equals(call.param("busiNum"))) {
            JSONArray opened = array(business, "opened");
            JSONArray list = new JSONArray();
            for (int i = 0; i < opened.length(); i++) {
                JSONObject s = opened.getJSONObject(i);
                list.put(new JSONObject().put("id", s.getString("sid")).put("name", catalog(call, s.getString("sid")).getString("name"))
                        .put("type", "K").put("status", "1").put("effectTime", s.optString("effectTime")));
            }
            result.put("busiList", list);
        } else {
            call.fail("3001", "不支持的查询类别：" + call.param("busiNum"));
            return;
        }
        call.ok(result);
    }

    void getMyCombo(Call call) throws JSONException {
        JSONObject business = business(call);
        if (business == null) {
            return;
        }
        if (business.optJSONObject("combo") == null) {
            call.fail("3002", "未查询到您的套餐");
            return;
        }
        call.ok(new JSONObject().put("prodprcName", business.getJSONObject("combo").getString("name")));
    }

    void queryReservedPackage(Call call) throws JSONException {
        JSONObject business = business(call);
        if (business == null) {
            return;
        }
        JSONObject account = call.account();
        call.ok(new JSONObject().put("userInfo", new JSONObject().put("name", account.optString("name"))
                .put("mobile", account.optString("number"))).put("busiList", array(business, "reserved")));
    }

    /** Cancels the reservation tradeId (its reply node is transactBusiness_node, as the app asks). */
    void cancelReservedPackage(Call call) throws JSONException {
        JSONObject business = business(call);
        if (business == null) {
            return;
        }
        JSONArray reserved = array(business, "reserved");
        int at = indexOf(reserved, "tradeId", call.param("tradeId"));
        if (at < 0) {
            call.fail("4001", "未找到该预约，可能已取消或已生效");
            return;
        }
        JSONObject gone = (JSONObject) reserved.remove(at);
        record(call, business, gone.optString("busiName") + "（取消预约）", gone.optString("busiCode"));
        call.ok(null);
    }

    /** The last six months (this one first) and the records of the month queryDate (yyyyMM). */
    void queryBisHistory(Call call) throws JSONException {
        JSONObject business = business(call);
        if (business == null) {
            return;
        }
        JSONArray months = new JSONArray();
        Calendar c = Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            months.put(new SimpleDateFormat("yyyyMM", Locale.CHINA).format(c.getTime()));
            c.add(Calendar.MONTH, -1);
        }
        String month = call.param("queryDate");
        JSONArray history = array(business, "history");
        JSONArray list = new JSONArray();
        for (int i = 0; i < history.length(); i++) {
            JSONObject h = history.getJSONObject(i);
            if (h.optString("operateDate").replace("-", "").startsWith(month)) {
                list.put(h);
            }
        }
        call.ok(new JSONObject().put("monthes", months).put("busiList", list));
    }

    /** Family numbers: {"MQ":{"NUM":[…]},"QQ":{…},"QL":{…}}. */
    void queryBisDetail(Call call) throws JSONException {
        JSONObject business = business(call);
        if (business == null) {
            return;
        }
        JSONObject family = business.optJSONObject("family");
        JSONObject result = new JSONObject();
        for (String group : new String[] {"MQ", "QQ", "QL"}) {
            JSONArray numbers = family == null ? null : family.optJSONArray(group);
            result.put(group, new JSONObject().put("NUM", numbers == null ? new JSONArray() : numbers));
        }
        call.ok(result);
    }

    void queryCustomerManager(Call call) throws JSONException {
        JSONObject business = business(call);
        if (business == null) {
            return;
        }
        JSONObject manager = business.optJSONObject("manager");
        if (manager == null) {
            call.fail("5001", "您暂无专属客户经理");
            return;
        }
        call.ok(manager);
    }
}
