/*
 * Part of the stand-in backend (see BackendServer): data traffic. Each account keeps under
 * "traffic" in the data file its plan's traffic packages (region, name, total MB), the MB used on
 * each day of the month (the list repeats when the month is longer), the MB of earlier months, the
 * daily limit and the other remaining-balance lists (voice, WLAN, SMS/MMS). The month's usage is
 * the days up to today; it is spent on the packages in order. A traffic package the user opened
 * through transactBusiness (a catalog entry with "flowMB", kept in business.opened by
 * BusinessMethods) is one more national package, so it shows up in the next answer.
 */
package com.lanvovia.xjmc.stub;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrafficMethods {

    private static final String[] REGIONS = {"GUONEI", "DINGXIANG", "SHENGNEI", "XIANSHI", "SHIXIAO"};

    public void register(BackendServer server) {
        server.register("querySWGJHome", this::querySWGJHome);
        server.register("queryTotalAndUsedGprsNew", this::queryTotalAndUsedGprsNew);
        server.register("queryDayGPRSForNets", this::queryDayGPRSForNets);
        server.register("queryGprsWith6Months", this::queryGprsWith6Months);
        server.register("queryUserGprs", this::queryUserGprs);
        server.register("queryPkgUsedInfo", this::queryPkgUsedInfo);
    }

    /** The account's traffic part, or null after answering "not logged in" / "no data". */
    private static JSONObject traffic(Call call) throws JSONException {
        JSONObject account = call.requireAccount();
        if (account == null) {
            return null;
        }
        JSONObject traffic = account.optJSONObject("traffic");
        if (traffic == null) {
            call.fail("6001", "未查询到您的流量信息");
        }
        return traffic;
    }

    private static String mb(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /** MB used on each day of this month up to today. */
    private static double[] days(JSONObject traffic) throws JSONException {
        JSONArray data = traffic.getJSONArray("dayUsed");
        double[] days = new double[Calendar.getInstance().get(Calendar.DAY_OF_MONTH)];
        for (int i = 0; i < days.length; i++) {
            days[i] = data.getDouble(i % data.length());
        }
        return days;
    }

    private static double monthUsed(JSONObject traffic) throws JSONException {
        double sum = 0;
        for (double d : days(traffic)) {
            sum += d;
        }
        return sum;
    }

    /**
     * The packages with their use this month: the plan's, then the opened traffic packages; each
     * {region, name, total, used}. The month's usage fills the national ones in order, the other
     * regions keep the use the data gives them.
     */
    private static JSONArray packages(Call call, JSONObject traffic) throws JSONException {
        JSONArray list = new JSONArray();
        JSONArray plan = traffic.getJSONArray("packages");
        for (int i = 0; i < plan.length(); i++) {
            list.put(new JSONObject(plan.getJSONObject(i).toString()));
        }
        JSONObject business = call.account().optJSONObject("business");
        JSONArray opened = business == null ? null : business.optJSONArray("opened");
        JSONArray catalog = call.server.data("business").getJSONArray("catalog");
        for (int i = 0; opened != null && i < opened.length(); i++) {
            String sid = opened.getJSONObject(i).getString("sid");
            for (int j = 0; j < catalog.length(); j++) {
                JSONObject entry = catalog.getJSONObject(j);
                if (sid.equals(entry.optString("sid")) && entry.has("flowMB")) {
                    list.put(new JSONObject().put("region", "GUONEI").put("name", entry.getString("name"))
                            .put("total", entry.getDouble("flowMB")));
                }
            }
        }
        double left = monthUsed(traffic);
        for (int i = 0; i < list.length(); i++) {
            JSONObject p = list.getJSONObject(i);
            if ("GUONEI".equals(p.getString("region"))) {
                double used = i == list.length() - 1 ? left : Math.min(left, p.getDouble("total"));
                p.put("used", used);
                left -= used;
            } else if (!p.has("used")) {
                p.put("used", 0);
            }
        }
        return list;
    }

    /** Total and used MB of the national packages. */
    private static double[] national(JSONArray packages) throws JSONException {
        double[] sums = new double[2];
        for (int i = 0; i < packages.length(); i++) {
            JSONObject p = packages.getJSONObject(i);
            if ("GUONEI".equals(p.getString("region"))) {
                sums[0] += p.getDouble("total");
                sums[1] += p.getDouble("used");
            }
        }
        return sums;
    }

    void querySWGJHome(Call call) throws JSONException {
        JSONObject traffic = traffic(call);
        if (traffic == null) {
            return;
        }
        double[] sums = national(packages(call, traffic));
        double[] days = days(traffic);
        call.ok(new JSONObject().put("timestamp", String.valueOf(System.currentTimeMillis()))
                .put("JRYY", mb(days[days.length - 1])).put("DYYY", mb(sums[1]))
                .put("TCW", mb(Math.max(0, sums[1] - sums[0]))).put("JJSR", "")
                .put("DQLL", new JSONObject().put("total", mb(sums[0])).put("remain", mb(Math.max(0, sums[0] - sums[1])))
                        .put("used", mb(sums[1])).put("util", "MB")));
    }

    void queryTotalAndUsedGprsNew(Call call) throws JSONException {
        JSONObject traffic = traffic(call);
        if (traffic == null) {
            return;
        }
        double[] sums = national(packages(call, traffic));
        call.ok(new JSONObject().put("totalFlow", mb(sums[0])).put("usedFlow", mb(sums[1]))
                .put("dayFlow", mb(traffic.getDouble("dailyLimit"))).put("util", "MB"));
    }

    /** One entry a day up to today; a 4G number's traffic is 4G, another's 3G. */
    void queryDayGPRSForNets(Call call) throws JSONException {
        JSONObject traffic = traffic(call);
        if (traffic == null) {
            return;
        }
        boolean is4G = "1".equals(call.account().optString("is4G"));
        double[] days = days(traffic);
        JSONArray list = new JSONArray();
        for (int i = 0; i < days.length; i++) {
            list.put(new JSONObject().put("dayNum", i + 1).put("dayTotal", mb(days[i]))
                    .put("gprsDayFlux", new JSONObject().put("gprs2GFlux", "0")
                            .put("gprs3GFlux", is4G ? "0" : mb(days[i])).put("gprs4GFlux", is4G ? mb(days[i]) : "0")));
        }
        call.ok(list);
    }

    /** The last six months, oldest first; this month is the usage so far. */
    void queryGprsWith6Months(Call call) throws JSONException {
        JSONObject traffic = traffic(call);
        if (traffic == null) {
            return;
        }
        JSONArray earlier = traffic.getJSONArray("months");
        JSONArray list = new JSONArray();
        Calendar month = Calendar.getInstance();
        month.add(Calendar.MONTH, -5);
        for (int i = 5; i >= 0; i--) {
            double flow = i == 0 ? monthUsed(traffic) : earlier.getDouble((i - 1) % earlier.length());
            list.put(new JSONObject().put("month", new SimpleDateFormat("yyyyMM", Locale.CHINA).format(month.getTime()))
                    .put("flow", mb(flow)));
            month.add(Calendar.MONTH, 1);
        }
        call.ok(list);
    }

    private static String monthEnd(String pattern) {
        Calendar end = Calendar.getInstance();
        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new SimpleDateFormat(pattern, Locale.CHINA).format(end.getTime());
    }

    void queryUserGprs(Call call) throws JSONException {
        JSONObject traffic = traffic(call);
        if (traffic == null) {
            return;
        }
        JSONArray packages = packages(call, traffic);
        JSONObject result = new JSONObject();
        for (String region : REGIONS) {
            JSONArray list = new JSONArray();
            for (int i = 0; i < packages.length(); i++) {
                JSONObject p = packages.getJSONObject(i);
                if (region.equals(p.getString("region"))) {
                    list.put(new JSONObject().put("pkg_name", p.getString("name")).put("used", mb(p.getDouble("used")))
                            .put("total", mb(p.getDouble("total"))).put("useable_date", monthEnd("yyyy-MM-dd")));
                }
            }
            result.put(region, list);
        }
        call.ok(result);
    }

    /** Remaining balances: the traffic packages, then voice, WLAN and SMS/MMS from the data. */
    void queryPkgUsedInfo(Call call) throws JSONException {
        JSONObject traffic = traffic(call);
        if (traffic == null) {
            return;
        }
        JSONArray packages = packages(call, traffic);
        JSONArray gprs = new JSONArray();
        for (int i = 0; i < packages.length(); i++) {
            JSONObject p = packages.getJSONObject(i);
            if (!"SHIXIAO".equals(p.getString("region"))) {
                gprs.put(row(p.getString("name"), p.getDouble("total"), p.getDouble("used"), "MB"));
            }
        }
        JSONObject result = new JSONObject().put("JFZQ", monthEnd("yyyy.MM.01") + "-" + monthEnd("yyyy.MM.dd")).put("GPRS", gprs);
        JSONObject others = traffic.getJSONObject("remain");
        for (String kind : new String[] {"YUYIN", "WLAN", "DUANCAI"}) {
            JSONArray source = others.optJSONArray(kind);
            JSONArray list = new JSONArray();
            for (int i = 0; source != null && i < source.length(); i++) {
                JSONObject r = source.getJSONObject(i);
                list.put(row(r.getString("name"), r.getDouble("total"), r.getDouble("used"), r.getString("unit")));
            }
            result.put(kind, list);
        }
        call.ok(result);
    }

    private static JSONObject row(String name, double total, double used, String unit) throws JSONException {
        return new JSONObject().put("NAME", name).put("TOTAL", mb(total)).put("UNIT", unit).put("USED", mb(used))
                .put("LEFT", mb(Math.max(0, total - used)));
    }
}
