/*
 * Timer task that each period moves the shared bar value up by wvIncrease without passing
 * realProgress, posting each new value to ProgressHandler.
 */
package com.lanvovia.xjmc.ui.activity.webview;

import android.os.Message;

import java.util.TimerTask;

/**
 * 定时推进进度条，模拟匀速加载效果
 */
class ProgressTimerTask extends TimerTask {
    final ProgressChromeClient chromeClient;

    ProgressTimerTask(ProgressChromeClient client) {
        chromeClient = client;
    }

    public void run() {
        synchronized (chromeClient.owner.syncObj) {
            CustomWebView.currentProgress += CustomWebView.wvIncrease;
            // Overshoot is undone: at real 80 and current 75, one tick posts 80, and the next
            // tries 85 and falls back to 80.
            if (CustomWebView.currentProgress <= CustomWebView.realProgress) {
                Message msg = chromeClient.owner.processhandler.obtainMessage(
                        1,
                        CustomWebView.currentProgress);
                chromeClient.owner.processhandler.sendMessage(msg);
            } else {
                CustomWebView.currentProgress -= CustomWebView.wvIncrease;
            }
        }
    }
}
