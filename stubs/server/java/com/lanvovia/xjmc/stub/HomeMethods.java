/*
 * Part of the stand-in backend (see BackendServer): the "my mobile" tab's requests —
 * queryMyCenterInfo (balance, score, traffic and spending of this month, months on the network)
 * and queryBaseBusi (whether the colour ring, caller display and call manager are open) —
 * computed from the caller's account in the data file.
 */
package com.lanvovia.xjmc.stub;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeMethods {

    public void register(BackendServer server) {
        server.register("queryMyCenterInfo", this::queryMyCenterInfo);
        server.register("queryBaseBusi", this::queryBaseBusi);
    }

    /** This month's traffic is the account's daily use up to today; its spending the fees of this month's records. */
    void queryMyCenterInfo(Call call) throws JSONException {
        JSONObject account = call.requireAccount();
        if (account == null) {
            return;
        }
        double used = 0;
        JSONObject traffic = account.optJSONObject("traffic");
        JSONArray days = traffic == null ? null : traffic.optJSONArray("dayUsed");
        for (int i = 0; days != null && days.length() > 0 && i < Calendar.getInstance().get(Calendar.DAY_OF_MONTH); i++) {
            used += days.getDouble(i % days.length());
        }
        BigDecimal spent = BigDecimal.ZERO;
        JSONObject bill = account.optJSONObject("bill");
        JSONArray records = bill == null ? null : bill.optJSONArray("records");
        for (int i = 0; records != null && i < records.length(); i++) {
            if (records.getJSONObject(i).optInt("monthsAgo") == 0) {
                spent = spent.add(new BigDecimal(records.getJSONObject(i).optString("fee", "0")));
            }
        }
        call.ok(new JSONObject().put("balance", account.optString("balance")).put("score", account.optString("score"))
                .put("usedFlow", String.format(Locale.US, "%.2f", used)).put("userAge", account.optString("userAge"))
                .put("currMonthConsume", spent.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()));
    }

    /** busiNum "CL,LDXS,LDGJ": each code "1" when the account has it among its basic or opened services, else "0". */
    void queryBaseBusi(Call call) throws JSONException {
        JSONObject account = call.requireAccount();
        if (account == null) {
            return;
        }
        JSONObject business = account.optJSONObject("business");
        JSONObject result = new JSONObject();
        for (String code : call.param("busiNum").split(",")) {
            if (!code.trim().isEmpty()) {
                result.put(code.trim(), has(business, "basic", "id", code.trim()) || has(business, "opened", "sid", code.trim()) ? "1" : "0");
            }
        }
        call.ok(result);
    }

    static boolean has(JSONObject business, String list, String key, String code) {
        JSONArray services = business == null ? null : business.optJSONArray(list);
        for (int i = 0; services != null && i < services.length(); i++) {
            if (code.equals(services.optJSONObject(i).optString(key))) {
                return true;
            }
        }
        return false;
    }
}
