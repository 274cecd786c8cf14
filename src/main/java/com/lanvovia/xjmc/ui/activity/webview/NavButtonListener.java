/*
 * Click listener shared by CustomWebView's refresh, back and forward buttons, choosing the WebView
 * action by comparing the clicked view with the owner's fields; other views are ignored.
 */
package com.lanvovia.xjmc.ui.activity.webview;

import android.view.View;

class NavButtonListener implements View.OnClickListener {
    final CustomWebView owner;

    NavButtonListener(CustomWebView aOwner) {
        owner = aOwner;
    }

    public void onClick(View v) {
        if (v == owner.refreshBtn) {
            owner.webview.reload();
        } else if (v == owner.goBackBtn) {
            owner.webview.goBack();
        } else if (v == owner.forwardBtn) {
            owner.webview.goForward();
        }

    }
}
