/*
 * Runs on the looper of the thread that constructs it and turns message codes sent by the
 * JavaScript interface classes into UI changes on the activity. 8193 loads activity.url, 8194
 * toggles the title menu button, 4097 sets the title and 8195 asks for login.
 */
package com.lanvovia.xjmc.ui.activity.webview;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.lanvovia.xjmc.R;

@SuppressLint("HandlerLeak")
class WebViewHandler extends Handler {
    final WebViewAcitivty activity;

    WebViewHandler(WebViewAcitivty webViewAcitivty) {
        this.activity = webViewAcitivty;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 8193:
                //WebView界面加载页面回调
                if (this.activity.webView != null) {
                    // Reads activity.url when the message is handled, so the sender must set the
                    // url before sending, as enjoyCheap does.
                    this.activity.webView.loadUrl(this.activity.url);
                }
            break;
            case 8194:
                //分享按钮的显示
                if ("TRUE".equals(msg.obj.toString())) {
                    this.activity.titleWidget.setMenuIconVisable(View.VISIBLE);
                    return;
                }else{
                    this.activity.titleWidget.invisibleMenuBtn();
                }
            break;
            case 4097:
                String title = msg.obj.toString();
                if (TextUtils.isEmpty(title)) {
                    // An empty title falls back to title_common_errors.
                    this.activity.titleWidget.setTitle(this.activity.getResources().getString(R.string.title_common_errors));
                    return;
                } else {
                    this.activity.titleWidget.setTitle(title);
                    return;
                }
            case 8195:
                this.activity.requireLogin(8195);
                break;
            default:
                return;
        }
    }
}
