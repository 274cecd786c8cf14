/*
 * Runs on the UI thread for one timer tick: below maxProgress it shows the current progress, and
 * at or above it cancels the task; the counter then rises by one either way. With maxProgress 3
 * the arc shows 0, 1 and 2, and the fourth tick cancels.
 */
package com.lanvovia.xjmc.ui.activity.flow;

// Create runnable for posting
class ProgressUpdater implements Runnable {
    private final int maxProgress;
	final ProgressTimerTask timerTask;
	
	ProgressUpdater(ProgressTimerTask timerTask, int maxProgress) {
		this.timerTask = timerTask;
		this.maxProgress = maxProgress;
	}

    @Override public void run() {
        if (timerTask.progress >= maxProgress) {
            timerTask.cancel();
        } else {
            timerTask.activity.progressArc.setProgress(timerTask.progress);
        }
        timerTask.progress++;
    }
}
