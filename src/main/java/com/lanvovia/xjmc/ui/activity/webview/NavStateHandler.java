/*
 * Handler that, on any message, re-reads the WebView history and switches the back and forward
 * buttons between enabled and disabled images.
 */
package com.lanvovia.xjmc.ui.activity.webview;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.xjmc.R;

class NavStateHandler extends Handler {
    final CustomWebView owner;

    NavStateHandler(CustomWebView wevview) {
        owner = wevview;
    }

    /**
     * The message content is ignored; NavigationWebViewClient sends an empty one after each
     * finished page so the buttons follow canGoBack and canGoForward on this handler's thread.
     */
    public void handleMessage(Message msg) {
        if (owner.webview.canGoBack()) {
            // 启用后退按钮
            owner.goBackBtn.setImageResource(R.drawable.btn_back);
            owner.goBackBtn.setEnabled(true);
        } else {
            // 禁用后退按钮
            owner.goBackBtn.setImageResource(R.drawable.btn_back_disable);
            owner.goBackBtn.setEnabled(false);
        }
        if (owner.webview.canGoForward()) {
            // 启用前进按钮
            owner.forwardBtn.setImageResource(R.drawable.btn_forward);
            owner.forwardBtn.setEnabled(true);
        } else {
            // 禁用前进按钮
            owner.forwardBtn.setImageResource(R.drawable.btn_forward_disable);
            owner.forwardBtn.setEnabled(false);
        }
        super.handleMessage(msg);
    }
}
