/*
 * Handles the title bar buttons: back finishes the activity, menu starts a share, and any other id
 * is ignored.
 */
package com.lanvovia.xjmc.ui.activity.webview;

import android.view.View;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.widget.title.TitleButtonListener;

class TitleBtnListener implements TitleButtonListener {
    final WebViewAcitivty activity;

    TitleBtnListener(WebViewAcitivty webViewAcitivty) {
        this.activity = webViewAcitivty;
    }

    public void doTitleBtnEvent(View v) {
        switch (v.getId()) {
            case R.id.title_btn_back:
                this.activity.finish();
                return;
            case R.id.title_btn_menu:
                // Sharing is only offered once the activity's webView reports mDidStopLoad; until
                // then the user gets the web_view_toast_msg toast.
                if (this.activity.webView.mDidStopLoad) {
                    this.activity.shareNow();
                    return;
                } else {
                    this.activity.showToastResource(R.string.web_view_toast_msg);
                    return;
                }
            default:
                return;
        }
    }
}
