/*
 * Timer task that drives a progress arc: each tick posts a new ProgressUpdater to the UI thread,
 * which reads and advances the progress counter kept here.
 */
package com.lanvovia.xjmc.ui.activity.flow;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
    final HousekeeperActivity activity;
    private final int maxProgress;
    int progress = 0;

    ProgressTimerTask(HousekeeperActivity activity, int maxProgress) {
        this.activity = activity;
        this.maxProgress = maxProgress;
    }

    @Override public void run() {
        activity.runOnUiThread(new ProgressUpdater(this, maxProgress));
    }
}
