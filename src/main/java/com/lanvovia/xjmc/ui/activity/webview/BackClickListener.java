/*
 * Closes the WebView activity by calling finish on it whenever the attached view is clicked.
 */
package com.lanvovia.xjmc.ui.activity.webview;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final WebViewAcitivty activity;

    BackClickListener(WebViewAcitivty webViewAcitivty) {
        this.activity = webViewAcitivty;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
