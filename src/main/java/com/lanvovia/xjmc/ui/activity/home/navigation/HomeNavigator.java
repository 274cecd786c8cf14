/*
 * Opens the screen for a menu item clicked on the home page, choosing by the item's type and jump
 * mode. URLs that start with the scan scheme prefix are sent as a VIEW-style intent for any type.
 * Otherwise, type 0 opens a native activity, and type 1 opens a web view with sharing. Any other
 * type, or type 1 with a jump mode other than 0 or 1, does nothing.
 */
package com.lanvovia.xjmc.ui.activity.home.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.db.dao.ChildrenMenu;
import com.lanvovia.xjmc.ui.activity.share.model.ShareType;
import com.lanvovia.xjmc.ui.activity.webview.launcher.WebViewLauncher;
import com.lanvovia.xjmc.ui.nav.ActivityLauncher;

import java.util.ArrayList;

public class HomeNavigator {
    public static void navigate(Context context, ChildrenMenu item, ArrayList<String> params) {
        if (item == null) {
            return;
        }

        if (item.getType().intValue() == 0) {
            String  url = item.getUrl();

            // The URL is lowercased only for this prefix test; the intent gets the original
            // string.
            if (url.toLowerCase().startsWith(context.getString(R.string.url_prefix_schme_scan))) {
                context.startActivity(new Intent("android.intent.action.xjmcc.VIEW", Uri.parse(url)));
            } else {

                Bundle b = null;
                // The second element of params, when there is one, is passed to the native
                // activity as "Schme_Path"; with fewer than two elements the bundle stays null.
                if (params != null && params.size() >= 2) {
                    String listPath = params.get(1);
                    b = new Bundle();
                    b.putString("Schme_Path", listPath);
                }

                ActivityLauncher.openNativeActivity(context, url, b, false, item.getJumps());
            }
        } else if (item.getType().intValue() == 1) {
            if (item.getUrl().toLowerCase().startsWith(context.getString(R.string.url_prefix_schme_scan))) {
                context.startActivity(new Intent("android.intent.action.xjmcc.VIEW", Uri.parse(item.getUrl())));
            } else {


                // Jump mode 0 opens a web view with the default share text; mode 1 opens the full
                // web view with a fixed set of flags.
                int jumps = item.getJumps();
                if (jumps == 0) {
                    WebViewLauncher.startWebViewWithShare(context,
                            item.getUrl(),
                            ShareType.WEB_VIEW_TYPE,
                            context.getString(R.string.default_share_paper),
                            "");
                } else if (jumps == 1) {
                    if (item == null) return;
                    WebViewLauncher.startWebViewFull(context, item.getUrl(),
                            true, true, ShareType.WEB_VIEW_TYPE, "", "",
                            true, "-1000", "");
                }
            }
        }
    }
}
