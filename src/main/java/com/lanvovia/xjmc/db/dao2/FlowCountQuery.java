/*
 * Runs raw SQL against the t_flow_count table of the local database from LocalDaoManager to report
 * per-app traffic. One method lists the distinct count times, another sums each app's four
 * received and sent columns between two times into ChartItem rows, and the last adds up the totals
 * per count time. Each query method closes its cursor in finally, logs any exception and returns
 * what it had gathered, so callers see an empty or partial result rather than an error.
 */
package com.lanvovia.xjmc.db.dao2;

import android.content.Context;
import android.database.Cursor;

import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.db.dao.localdb.FlowCountBeanDao;
import com.lanvovia.xjmc.db.dao.localdb.LocalDaoManager;
import com.lanvovia.xjmc.model.ChartItem;

import java.util.ArrayList;
import java.util.List;

public class FlowCountQuery {
    private static final String tag = FlowCountQuery.class.getSimpleName();

    private static FlowCountQuery instance = null;

    /**
     * Creates the shared instance on the first call and returns the same one afterwards.
     */
    public static FlowCountQuery getInstance(Context context) {
        if (instance == null) {
            instance = new FlowCountQuery();
        }
        return instance;
    }

    public List listFlowCountDates(String month) {
        String sqlString = "";
        String[] selectionArgs = null;
        List listAppName = new ArrayList();
        // With a month, any app_count_time containing that text matches (LIKE %month%); without
        // one, all times are listed in ascending order. Each group adds one app_count_time string.
        if (month != null) {
            sqlString = "select * from t_flow_count where app_count_time like ? group by app_count_time;";
            selectionArgs = new String[] { "%" + month + "%" };
        } else {
            sqlString = "select * from t_flow_count group by app_count_time order by app_count_time asc";
        }
        Cursor cursor = null;
        try {
            cursor = LocalDaoManager.getDaoSession().getDatabase()
                    .rawQuery(sqlString, selectionArgs);
            listAppName = new ArrayList();
            // On an empty result moveToFirst fails and isAfterLast is already true, so the loop
            // adds nothing.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                listAppName.add(cursor.getString(cursor
                        .getColumnIndex(FlowCountBeanDao.Properties.AppCountTime.columnName)));
                cursor.moveToNext();
            }
        } catch (Exception ex) {
            AppLogger.error(tag, ex.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return listAppName;
    }

    public List listFlowCountApps(String begin, String end) {
        List flowCountList = new ArrayList();
        // Both bounds on app_count_time are inclusive; there is one row per app_name, with columns
        // 2 to 5 holding the summed mobile received, mobile sent, wifi received and wifi sent
        // traffic.
        String sqlString = "select app_id,app_name,sum(app_rx_mobile_increm),sum(app_tx_mobile_increm),sum(app_rx_wifi_increm),sum(app_tx_wif_increm) from t_flow_count where app_count_time >= ? and app_count_time <= ? group by app_name";
        Cursor cursor = null;
        try {
            cursor = LocalDaoManager.getDaoSession().getDatabase()
                    .rawQuery(sqlString, new String[] { begin, end });
            flowCountList = new ArrayList();
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                float flowCount = cursor.getFloat(2) + cursor.getFloat(3)
                        + cursor.getFloat(4) + cursor.getFloat(5);
                ChartItem chartItem = new ChartItem();
                // app_id becomes the colour index, app_name the label, mobile received the sizeX
                // and wifi received the angle.
                chartItem.setColorIndex(cursor.getInt(0));
                chartItem.setLabel(cursor.getString(1));
                chartItem.setSizeX(cursor.getFloat(2));
                chartItem.setPosY(cursor.getFloat(3));
                chartItem.setAngle(cursor.getFloat(4));
                // PosY carries both send sums (mobile and wifi), PosX the total of all four sums,
                // e.g. 10+2+30+1 gives 43.
                chartItem.setPosY(cursor.getFloat(3) + cursor.getFloat(5));
                chartItem.setPosX(cursor.getFloat(2) + cursor.getFloat(3)
                        + cursor.getFloat(4) + cursor.getFloat(5));
                // Apps whose four sums add to 1 or less are left out, e.g. 0.5+0+0.3+0 = 0.8.
                if (flowCount > 1) {
                    flowCountList.add(chartItem);
                }
                cursor.moveToNext();
            }
        } catch (Exception ex) {
            AppLogger.error(tag, ex.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return flowCountList;
    }

    public float sumFlowBetween(String begin, String end) {
        float over = 0;
        // Grouping by app_count_time makes each row the total traffic of one count time within the
        // range.
        String sqlString = "select sum(app_rx_mobile_increm),sum(app_tx_mobile_increm),sum(app_rx_wifi_increm),sum(app_tx_wif_increm) from t_flow_count where app_count_time >= ? and app_count_time <= ? group by app_count_time";
        Cursor cursor = null;
        try {
            cursor = LocalDaoManager.getDaoSession().getDatabase()
                    .rawQuery(sqlString, new String[] { begin, end });
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                float flowCount = cursor.getFloat(0) + cursor.getFloat(1)
                        + cursor.getFloat(2) + cursor.getFloat(3);
                // Count times totalling 1 or less are ignored; e.g. totals 0.6, 40 and 2 give 42.
                if (flowCount > 1) {
                    over += flowCount;
                }
                cursor.moveToNext();
            }
        } catch (Exception ex) {
            AppLogger.error(tag, ex.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return over;
    }

}
