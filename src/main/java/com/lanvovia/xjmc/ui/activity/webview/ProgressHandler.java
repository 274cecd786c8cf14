/*
 * Handler that applies progress messages on its own thread: what 1 sets the ProgressBar from obj,
 * and what 0 hides the strip and marks loading as finished.
 */
package com.lanvovia.xjmc.ui.activity.webview;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ProgressHandler extends Handler {
    final CustomWebView owner;

    ProgressHandler(CustomWebView handle) {
        owner = handle;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: // 加载完成
                if (owner.process != null)
                    owner.process.setVisibility(View.GONE);

                owner.mDidStopLoad = true;

                break;
            case 1: // 加载中
                // obj arrives as a String from the chrome client and as an Integer from the timer
                // task; toString covers both.
                owner.pBar.setProgress(Integer.parseInt(msg.obj.toString()));

                break;
        }
        super.handleMessage(msg);
    }
}
