/*
 * Click handler shared by the six bottom rows. It flips the tapped row with pulseView and opens a
 * web page chosen by the row's id through WebViewLauncher.startWebViewWithShareButton.
 */
package com.lanvovia.xjmc.ui.activity.flow;

import android.view.View;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.activity.webview.launcher.WebViewLauncher;

class LinkClickListener implements View.OnClickListener {
    final HousekeeperActivity activity;

    LinkClickListener(HousekeeperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flip starts on the tapped row itself before the page opens.
        activity.pulseView(v);
        String url = "";
        // Each listed row id maps to one fixed page; an unlisted id keeps url as the empty string,
        // which is still passed to the launcher.
        switch (v.getId()) {
        case R.id.flow_recharge:
            url = "http://mail.carrier.example/";
            break;

        case R.id.gprs:
            url = "http://apps.carrier.example/pams2/l/s.do?j=l&p=83&c=3045&ver=2&blockId=19547&src=5210113503&cuid=95914305";
            break;

        case R.id.sms_recharge:
            url = "http://apps.carrier.example/pams2/l/s.do?p=84&src=5210113503&blockId=13811";
            break;
        case R.id.voice_recharge:
            url = "http://apps.carrier.example/pams2/l/s.do?j=l&p=72&c=3509&blockId=19547&src=5210113503&ver=2&cuid=95914305";
            break;
        case R.id.jinggao:
            url = "http://apps.carrier.example/pams2/l/s.do?j=l&p=80&c=4081&ver=2&blockId=19547&src=5210113503&cuid=95914305";
            break;
        case R.id.five_btn:
            url = "http://apps.carrier.example/pams2/l/s.do?&p=82&ver=2&blockId=19547&src=5210113503&cuid=95914305";
            break;
        }
        WebViewLauncher.startWebViewWithShareButton(activity, url, false);
    }
}
