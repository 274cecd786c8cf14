/*
 * WebChromeClient that turns WebView progress into the owner's progress strip, the Activity window
 * progress and a title cache keyed by URL.
 */
package com.lanvovia.xjmc.ui.activity.webview;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {
    final CustomWebView owner;

    ProgressChromeClient(CustomWebView aOwner) {
        owner = aOwner;
    }

    public void onProgressChanged(WebView view, int newProgress) {
        // Real values above 30 go straight to the bar as a String, which ProgressHandler parses.
        if (newProgress > 30) {
            Message msg = owner.processhandler.obtainMessage(
                    1, newProgress + "");

            owner.processhandler.sendMessage(msg);
        }
        if (owner.progressTask == null) {
            owner.progressTask = new ProgressTimerTask(this);
        }

        if (!owner.isProgressVisible) {
            owner.isProgressVisible = true;
            if (owner.process != null && !owner.mDidStopLoad) {
                owner.process.setVisibility(View.VISIBLE);
            }
            owner.wvTimer.schedule(owner.progressTask, 20, 350L); // 进度条
        }
        // Maps 0..100 into 75..100, the ceiling the timer may climb to: 20 gives 320 >> 2 = 80,
        // and only 100 gives 100.
        CustomWebView.realProgress = (300 + newProgress) >> 2;// 网页真实加载进度
        if (CustomWebView.currentProgress >= 95
                || CustomWebView.realProgress == 100) {
            // The timer stops once the bar reaches 95 or loading completes, but only a real 100
            // also hides the strip.
            owner.closeTimer();
            if (newProgress == 100) {
                Message msgFinish = owner.processhandler.obtainMessage(
                        0, newProgress);
                owner.processhandler.sendMessage(msgFinish);
            }
            owner.webview.requestFocus();
        }
        // activity进度条
        ((Activity) owner.ctx).getWindow().setFeatureInt(
                Window.FEATURE_PROGRESS, newProgress * 100);

        // Window progress runs from 0 to 10000, hence the factor of 100 above.
        super.onProgressChanged(view, newProgress);
    }

    public void onReceivedTitle(WebView view, String title) {

        super.onReceivedTitle(view, title);
        owner.mapTitle.put(view.getUrl(), title);
    }

}
