/*
 * Being a Runnable, it can be posted to run later against HouseReportActivity. Each run calls
 * fullScroll with FOCUS_RIGHT on the monthly chart scroll view.
 */
package com.lanvovia.xjmc.ui.activity;

import android.view.View;

/**
 * 任务：将图表区域滚动到最右端
 */
class MonthlyChartScrollTask implements Runnable {
    private final HouseReportActivity activity;

    MonthlyChartScrollTask(HouseReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.monthlyChartScroll.fullScroll(View.FOCUS_RIGHT);
    }
}
