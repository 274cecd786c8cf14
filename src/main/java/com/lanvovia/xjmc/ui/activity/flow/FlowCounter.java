/*
 * Samples per-uid traffic counters for each installed app and adds their growth since the last
 * sample to that package's row for today. For each package, count looks up its latest stored row
 * and computes the increments, starting a fresh row when the day has changed. It then stores the
 * raw counters back so the next call can diff against them.
 */
package com.lanvovia.xjmc.ui.activity.flow;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;

import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.db.dao.localdb.FlowCountBean;
import com.lanvovia.xjmc.db.dao.localdb.FlowCountBeanDao;
import com.lanvovia.xjmc.db.dao.localdb.LocalDaoManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * 本机流量统计(t_flow_count)：读取系统记下的各应用收发字节数，把上次统计以来的增量(单位 K)
 * 记入该应用当天的一行；当前连接是 WLAN 时记为 WLAN 流量，否则记为移动网络流量。
 * 流量报告的"本机流量最多的应用"读的就是这些行。
 */
public class FlowCounter {

    private static final String TAG = FlowCounter.class.getSimpleName();

    /**
     * synchronized keeps two calls from diffing against the same stored counters and adding one
     * increment twice.
     */
    public static synchronized void count(Context context) {
        try {
            NetworkInfo network = ((ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // When there is no active network, traffic is counted as mobile.
            boolean wifi = network != null && network.getType() == ConnectivityManager.TYPE_WIFI;
            String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
            FlowCountBeanDao dao = LocalDaoManager.getDaoSession().getFlowCountBeanDao();
            PackageManager pm = context.getPackageManager();
            // apps sharing a uid share its counters: count each uid once
            Set<Integer> uids = new HashSet<Integer>();
            for (ApplicationInfo app : pm.getInstalledApplications(0)) {
                // Bytes divided by 1024 give K; a negative counter, as returned when it is
                // unsupported, fails the check below.
                float rx = TrafficStats.getUidRxBytes(app.uid) / 1024f;
                float tx = TrafficStats.getUidTxBytes(app.uid) / 1024f;
                // The uid is only added once at least one counter is positive, and only the first
                // package of a shared uid gets a row.
                if ((rx <= 0 && tx <= 0) || !uids.add(app.uid)) {
                    continue;
                }
                FlowCountBean last = dao.queryBuilder()
                        .where(FlowCountBeanDao.Properties.PackageName.eq(app.packageName))
                        .orderDesc(FlowCountBeanDao.Properties.AppCountTime).limit(1).unique();
                // counters restart from 0 after a reboot: then all of them is new
                float rxIncrem = increment(rx, last == null ? null : last.getAppRxFlow());
                float txIncrem = increment(tx, last == null ? null : last.getAppTxFlow());
                String key = app.packageName + "_" + day;
                FlowCountBean today = last;
                // A row from an earlier day keeps its totals, and a new row starting at zero is
                // created for today, while its increments still come from the earlier row's
                // counters.
                if (last == null || !key.equals(last.getPackageNameCountTime())) {
                    today = new FlowCountBean(app.uid, key, null, String.valueOf(pm.getApplicationLabel(app)),
                            0f, 0f, 0f, 0f, 0f, 0f, day, app.packageName);
                }
                if (wifi) {
                    today.setAppRxIncremWifiFlow(today.getAppRxIncremWifiFlow() + rxIncrem);
                    today.setAppTxIncremWifiFlow(today.getAppTxIncremWifiFlow() + txIncrem);
                } else {
                    today.setAppRxIncremMobileFlow(today.getAppRxIncremMobileFlow() + rxIncrem);
                    today.setAppTxIncremMobileFlow(today.getAppTxIncremMobileFlow() + txIncrem);
                }
                today.setAppRxFlow(rx);
                today.setAppTxFlow(tx);
                dao.insertOrReplace(today);
            }
        } catch (Exception e) {
            // Any exception ends the whole pass after logging, so apps not yet reached are skipped
            // until the next call.
            AppLogger.error(TAG, e.toString());
        }
    }

    private static float increment(float now, Float before) {
        // Example: a stored 500 K and a current 620 K add 120 K; after a reboot, a current 40 K is
        // below 500 K, so 40 K is added.
        return before == null || now < before ? Math.max(now, 0) : now - before;
    }
}
