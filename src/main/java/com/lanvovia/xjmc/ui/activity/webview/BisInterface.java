/*
 * Exposes toBis to page JavaScript. It opens the business with the given id through
 * BusinessNavigator when BisQuery still finds it, and otherwise shows the business_deleted toast.
 */
package com.lanvovia.xjmc.ui.activity.webview;

import android.webkit.JavascriptInterface;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.db.dao2.BisQuery;
import com.lanvovia.xjmc.ui.activity.business.BusinessNavigator;

public class BisInterface {

    final WebViewAcitivty activity;
    public BisInterface(WebViewAcitivty webViewAcitivty) {
        this.activity = webViewAcitivty;
    }

    @JavascriptInterface
    public void toBis(String clb_id){
        // A null lookup means no local record exists for that id, so no navigation happens.
        if (BisQuery.getInstance().findBisByClbId(clb_id) != null) {
            BusinessNavigator.getInstance(activity).dispatchBusinessById(clb_id);
        }else{
            activity.showToastResource(R.string.business_deleted);
        }
    }
}
