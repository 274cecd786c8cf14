/*
 * Part of the stand-in backend (see BackendServer): bills, balances, score, PUK and plans. Each
 * account keeps under "bill" its usage records (type, monthsAgo, day, clock and the columns of its
 * type), free resources, special rents and deposits, e-wallet, recharges, score months and
 * exchanges, PUK and the activities it joined; the shared "bill" key lists the detail types with
 * their columns and the shared "acts" key the preferential activities. Record dates are relative
 * (monthsAgo, day), so the six queryable months, the month's spending, the free resources left and
 * the fee lists are computed from the records against today's date.
 */
package com.lanvovia.xjmc.stub;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BillMethods {

    public void register(BackendServer server) {
        server.register("sendSmsCode", new SessionMethods()::sendSmsCode);
        server.register("ckeckSmsCode", this::checkSmsCode);
        server.register("queryRealTimeCalls", this::queryRealTimeCalls);
        server.register("getMonthDetailBillList", this::getMonthDetailBillList);
        server.register("getFeelListDetail", this::getFeelListDetail);
        server.register("queryFreeResources", this::queryFreeResources);
        server.register("querySpecialRent", c -> list(c, "specialRent", "specialRent"));
        server.register("querySpecialDeposited", c -> list(c, "specialDeposited", "specialDeposited"));
        server.register("queryEWallet", this::queryEWallet);
        server.register("queryRechargeHistory", c -> list(c, "recharges", "rechargeList"));
        server.register("queryUserIntegralHistory", this::queryUserIntegralHistory);
        server.register("queryUserIntegral", this::queryUserIntegral);
        server.register("queryPUK", this::queryPuk);
        server.register("getMyPackage", this::getMyPackage);
        server.register("queryUserActivity", this::queryUserActivity);
        server.register("queryActs", this::queryActs);
    }

    /** The account's bill part ({} when it has none), or null after answering "not logged in". */
    private static JSONObject bill(Call call) throws JSONException {
        JSONObject account = call.requireAccount();
        if (account == null) {
            return null;
        }
        JSONObject bill = account.optJSONObject("bill");
        return bill == null ? new JSONObject() : bill;
    }

    private static JSONArray array(JSONObject o, String key) {
        JSONArray a = o.optJSONArray(key);
        return a == null ? new JSONArray() : a;
    }

    /** "yyyyMM" of the month that lies monthsAgo months before this one. */
    private static String month(int monthsAgo) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -monthsAgo);
        return String.format(Locale.US, "%04d%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** Answers {key: the account's list under dataKey} (an empty list when it has none). */
    private static void list(Call call, String dataKey, String key) throws JSONException {
        JSONObject bill = bill(call);
        if (bill != null) {
            call.ok(new JSONObject().put(key, array(bill, dataKey)));
        }
    }

    /** m = number, p = the code sendSmsCode gave it; a code is good once. */
    void checkSmsCode(Call call) throws JSONException {
        if (SessionMethods.takeSmsCode(call) != null) {
            call.ok(null);
        }
    }

    /** Balance, and this month's spending: the fees of this month's records. */
    void queryRealTimeCalls(Call call) throws JSONException {
        JSONObject bill = bill(call);
        if (bill == null) {
            return;
        }
        JSONObject account = call.account();
        BigDecimal spent = BigDecimal.ZERO;
        JSONArray records = array(bill, "records");
        for (int i = 0; i < records.length(); i++) {
            JSONObject r = records.getJSONObject(i);
            if (r.optInt("monthsAgo") == 0) {
                spent = spent.add(new BigDecimal(r.optString("fee", "0")));
            }
        }
        call.ok(new JSONObject().put("callBalance", account.optString("balance")).put("monthExpense", money(spent))
                .put("mobile", account.getString("number")).put("name", account.optString("name")));
    }

    /** The six queryable months (oldest first), the detail types, the user and each month's billing period. */
    void getMonthDetailBillList(Call call) throws JSONException {
        if (bill(call) == null) {
            return;
        }
        JSONObject account = call.account();
        JSONArray months = new JSONArray();
        JSONArray periods = new JSONArray();
        Calendar today = Calendar.getInstance();
        for (int ago = 5; ago >= 0; ago--) {
            String m = month(ago);
            Calendar c = Calendar.getInstance();
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.add(Calendar.MONTH, -ago);
            int last = ago == 0 ? today.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH);
            months.put(m);
            periods.put(String.format(Locale.US, "%s.%s.01-%s.%s.%02d", m.substring(0, 4), m.substring(4),
                    m.substring(0, 4), m.substring(4), last));
        }
        JSONArray types = new JSONArray();
        JSONArray known = call.server.data("bill").getJSONArray("types");
        for (int i = 0; i < known.length(); i++) {
            types.put(new JSONObject().put("type", known.getJSONObject(i).getString("type"))
                    .put("name", known.getJSONObject(i).getString("name")));
        }
        call.ok(new JSONObject().put("monthes", months).put("billList", types)
                .put("userInfo", new JSONObject().put("name", account.optString("name")).put("mobile", account.getString("number")))
                .put("feeTimes", periods));
    }

    /**
     * The records of queryType in queryMonth between the days startDate and endDate, only those
     * with queryFilterMobile as the other party when it is given; one column per title of the type.
     */
    void getFeelListDetail(Call call) throws JSONException {
        JSONObject bill = bill(call);
        if (bill == null) {
            return;
        }
        JSONObject type = null;
        JSONArray known = call.server.data("bill").getJSONArray("types");
        for (int i = 0; i < known.length(); i++) {
            if (known.getJSONObject(i).getString("type").equals(call.param("queryType"))) {
                type = known.getJSONObject(i);
            }
        }
        int monthsAgo = -1;
        for (int ago = 0; ago < 6; ago++) {
            if (month(ago).equals(call.param("queryMonth"))) {
                monthsAgo = ago;
            }
        }
        int from;
        int to;
        try {
            from = Integer.parseInt(call.param("startDate"));
            to = Integer.parseInt(call.param("endDate"));
        } catch (NumberFormatException e) {
            from = 0;
            to = -1;
        }
        if (type == null) {
            call.fail("3001", "不支持的详单类型");
            return;
        }
        if (monthsAgo < 0) {
            call.fail("3002", "只能查询最近六个月的详单");
            return;
        }
        if (from < 1 || from > to) {
            call.fail("3003", "查询日期有误，请重新选择");
            return;
        }
        String other = call.param("queryFilterMobile");
        String m = month(monthsAgo);
        JSONArray titles = new JSONArray();
        JSONArray columns = type.getJSONArray("columns");
        for (int i = 0; i < columns.length(); i++) {
            titles.put(new JSONObject().put("prop", columns.getJSONArray(i).getString(0))
                    .put("title", columns.getJSONArray(i).getString(1)));
        }
        JSONArray items = new JSONArray();
        JSONArray records = array(bill, "records");
        for (int i = 0; i < records.length(); i++) {
            JSONObject r = records.getJSONObject(i);
            int day = r.optInt("day");
            if (!r.optString("type").equals(type.getString("type")) || r.optInt("monthsAgo") != monthsAgo
                    || day < from || day > to || (!other.isEmpty() && !other.equals("null") && !r.optString("other").contains(other))) {
                continue;
            }
            JSONObject item = new JSONObject();
            for (int c = 0; c < columns.length(); c++) {
                String prop = columns.getJSONArray(c).getString(0);
                item.put(prop, prop.equals("time")
                        ? String.format(Locale.US, "%s-%s-%02d %s", m.substring(0, 4), m.substring(4), day, r.optString("clock"))
                        : r.optString(prop));
            }
            items.put(item);
        }
        call.ok(new JSONObject().put("resultObj", new JSONObject().put("titles", titles).put("items", items)));
    }

    /** Each free resource: its total, and what this month's records of its type leave of it. */
    void queryFreeResources(Call call) throws JSONException {
        JSONObject bill = bill(call);
        if (bill == null) {
            return;
        }
        JSONArray out = new JSONArray();
        JSONArray resources = array(bill, "freeResources");
        JSONArray records = array(bill, "records");
        for (int i = 0; i < resources.length(); i++) {
            JSONObject res = resources.getJSONObject(i);
            int used = 0;
            for (int j = 0; j < records.length(); j++) {
                JSONObject r = records.getJSONObject(j);
                if (r.optInt("monthsAgo") == 0 && r.optString("type").equals(res.optString("type"))) {
                    used += r.optInt("amount");
                }
            }
            int total = res.getInt("total");
            String unit = res.optString("unit");
            out.put(new JSONObject().put("name", res.getString("name")).put("shareNum", total + unit)
                    .put("remainNum", Math.max(0, total - used) + unit).put("expireDate", res.optString("expireDate")));
        }
        call.ok(new JSONObject().put("freeSource", out));
    }

    void queryEWallet(Call call) throws JSONException {
        JSONObject bill = bill(call);
        if (bill == null) {
            return;
        }
        JSONObject wallet = bill.optJSONObject("wallet") == null ? new JSONObject() : bill.getJSONObject("wallet");
        call.ok(new JSONObject().put("walletDeposited", array(wallet, "deposited")).put("walletBack", array(wallet, "back")));
    }

    /** The score now and the score of each month on record ("MONTH" as yyyyMM). */
    void queryUserIntegralHistory(Call call) throws JSONException {
        JSONObject bill = bill(call);
        if (bill == null) {
            return;
        }
        JSONObject account = call.account();
        JSONArray history = new JSONArray();
        JSONArray months = array(bill, "scoreMonths");
        for (int i = 0; i < months.length(); i++) {
            JSONObject src = months.getJSONObject(i);
            JSONObject row = new JSONObject(src.toString());
            row.remove("monthsAgo");
            history.put(row.put("MONTH", month(src.getInt("monthsAgo"))));
        }
        call.ok(new JSONObject().put("name", account.optString("name")).put("mobile", account.getString("number"))
                .put("integral", account.optString("score")).put("integralHistory", history));
    }

    void queryUserIntegral(Call call) throws JSONException {
        JSONObject bill = bill(call);
        if (bill == null) {
            return;
        }
        JSONObject account = call.account();
        call.ok(new JSONObject().put("integral", account.optString("score")).put("name", account.optString("name"))
                .put("mobile", account.getString("number")).put("history", array(bill, "scoreExchanges")));
    }

    void queryPuk(Call call) throws JSONException {
        JSONObject bill = bill(call);
        if (bill == null) {
            return;
        }
        if (bill.optString("puk").isEmpty()) {
            call.fail("3101", "未查询到该号码的PUK码，请到营业厅办理");
        } else {
            call.ok(new JSONObject().put("PUK", bill.getString("puk")));
        }
    }

    /** The plan and the opened services of the account's "business" part, named as the catalog names them. */
    void getMyPackage(Call call) throws JSONException {
        if (bill(call) == null) {
            return;
        }
        JSONObject account = call.account();
        JSONObject business = account.optJSONObject("business") == null ? new JSONObject() : account.getJSONObject("business");
        JSONArray list = new JSONArray();
        JSONObject combo = business.optJSONObject("combo");
        if (combo != null) {
            list.put(new JSONObject().put("busiName", combo.optString("name")).put("busiCode", combo.optString("id"))
                    .put("busiDesc", combo.optString("desc")).put("effectTime", combo.optString("effectTime"))
                    .put("invalidTime", combo.optString("invalidTime")));
        }
        JSONArray opened = array(business, "opened");
        JSONArray catalog = call.server.data("business").getJSONArray("catalog");
        for (int i = 0; i < opened.length(); i++) {
            String sid = opened.getJSONObject(i).optString("sid");
            String name = sid;
            for (int j = 0; j < catalog.length(); j++) {
                if (sid.equals(catalog.getJSONObject(j).optString("sid"))) {
                    name = catalog.getJSONObject(j).optString("name");
                }
            }
            list.put(new JSONObject().put("busiName", name).put("busiCode", sid).put("busiDesc", "")
                    .put("effectTime", opened.getJSONObject(i).optString("effectTime")).put("invalidTime", ""));
        }
        call.ok(new JSONObject().put("userInfo", new JSONObject().put("name", account.optString("name"))
                .put("mobile", account.getString("number"))).put("busiList", list));
    }

    /** The activities the account joined: name and since when. */
    void queryUserActivity(Call call) throws JSONException {
        JSONObject bill = bill(call);
        if (bill == null) {
            return;
        }
        JSONArray out = new JSONArray();
        JSONArray joined = array(bill, "joinedActs");
        for (int i = 0; i < joined.length(); i++) {
            JSONObject act = act(call, joined.getJSONObject(i).getString("id"));
            if (act != null) {
                out.put(new JSONObject().put("name", act.getString("actTitle"))
                        .put("effectTime", joined.getJSONObject(i).optString("effectTime")));
            }
        }
        call.ok(out);
    }

    private static JSONObject act(Call call, String id) throws JSONException {
        JSONArray acts = call.server.data("acts").getJSONArray("list");
        for (int i = 0; i < acts.length(); i++) {
            if (acts.getJSONObject(i).getString("id").equals(id)) {
                return acts.getJSONObject(i);
            }
        }
        return null;
    }

    /** allProActs: those of all users of the caller's area; selfActs: those it joined; clientActs: the client's own. */
    void queryActs(Call call) throws JSONException {
        JSONObject bill = bill(call);
        if (bill == null) {
            return;
        }
        String area = call.account().optString("userAreaNum");
        JSONArray all = new JSONArray();
        JSONArray self = new JSONArray();
        JSONArray client = new JSONArray();
        JSONArray acts = call.server.data("acts").getJSONArray("list");
        for (int i = 0; i < acts.length(); i++) {
            JSONObject act = acts.getJSONObject(i);
            JSONObject out = new JSONObject();
            for (String key : new String[]{"id", "actTitle", "actShortDesc", "actImageUrl", "actUrl", "city"}) {
                out.put(key, key.equals("actImageUrl") || key.equals("actUrl") ? call.url(act.optString(key)) : act.optString(key));
            }
            if (act.optString("kind").equals("client")) {
                client.put(out);
            } else if (act.optString("city").isEmpty() || act.optString("city").equals(area)) {
                all.put(out);
            }
        }
        JSONArray joined = array(bill, "joinedActs");
        for (int i = 0; i < joined.length(); i++) {
            for (int j = 0; j < all.length(); j++) {
                if (all.getJSONObject(j).getString("id").equals(joined.getJSONObject(i).getString("id"))) {
                    self.put(all.getJSONObject(j));
                }
            }
        }
        call.ok(new JSONObject().put("allProActs", all).put("selfActs", self).put("clientActs", client));
    }
}
