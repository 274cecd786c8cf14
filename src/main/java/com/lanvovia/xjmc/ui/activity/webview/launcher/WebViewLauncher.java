/*
 * Builds intents that open WebViewAcitivty with a url and flags in extras. Every entry point
 * except the two-argument startWebView funnels into one of two paths. startWebViewFull carries
 * share data, and startWebViewWithFlags carries only the three booleans. Both first rewrite a $$$
 * marker in the url into a phone query parameter and do nothing for an empty url. The two-argument
 * startWebView skips that rewrite and is the only one that adds FLAG_ACTIVITY_NEW_TASK.
 */
package com.lanvovia.xjmc.ui.activity.webview.launcher;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.ui.activity.share.model.ShareType;
import com.lanvovia.xjmc.ui.activity.webview.WebViewAcitivty;

public class WebViewLauncher {

    public static void startWebView(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context, WebViewAcitivty.class);
            intent.putExtra("url", url);
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application, start
            // the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
    
    public static void startWebView(Context context, String url, boolean isShow) {
        // isShowShareBtn and isNeedLogin are passed as false; only isShow comes from the caller.
        startWebViewWithFlags(context, url, false, isShow, false);
    }

    /**
     * 启动WebView页面，并且携带分享数据
     */
    public static void startWebViewWithShare(Context context, String url, ShareType shareType, String share_id, String call_back) {
        // Shows the share button and passes the given type, with no content or link and no login
        // requirement.
        startWebViewFull(context, url, true, true, shareType, null, null, false, share_id, call_back);
    }
    
    public static void startWebViewWithShareType(Context context, String url, String shareContent, String shareLink, String share_id, String call_back) {
        // Share content and link come from the caller with type WEB_VIEW_TYPE, but isShowShareBtn
        // is false.
        startWebViewFull(context, url, false, true, ShareType.WEB_VIEW_TYPE, shareContent, shareLink, false, share_id, call_back);
    }
    
    public static void startWebViewWithShareButton(Context context, String url, boolean isShow) {
        // Forwards exactly like startWebView(context, url, isShow), so the share-button flag stays
        // false.
        startWebViewWithFlags(context, url, false, isShow, false);
    }
    
    public static void startWebViewFull(Context context, String url,
            boolean isShowShareBtn, boolean isShow, ShareType shareType,
            String shareContent, String shareLink, boolean isNeedLogin,
            String share_id, String call_back) {
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("$$$")) {
                // Example: "p?id=7$$$x" becomes "p?id=7&phone=" followed by getUserMobile when
                // logged in, or just "p?id=7&phone=" when not.
                String substring = url.substring(0, url.indexOf("$$$"));
                if (MainApplication.getInstance().isLoggedIn()) {
                    url = substring+"&phone="+MainApplication.getInstance().getUserMobile();
                }else{
                    url = substring + "&phone=";
                }
            }
            Intent intent = new Intent(context, WebViewAcitivty.class);
            intent.putExtra("url", url);
            intent.putExtra("isShowShareBtn", isShowShareBtn);
            intent.putExtra("isShow", isShow);
            // A null shareType is sent as an empty string rather than omitted.
            intent.putExtra("shareType", shareType == null ? "" : shareType.toString());
            intent.putExtra("isNeedLogin", isNeedLogin);
            
            // Empty content or link leaves the extra absent instead of empty.
            if (!TextUtils.isEmpty(shareContent)) {
                intent.putExtra("shareContent", shareContent);
            }
            if (!TextUtils.isEmpty(shareLink)) {
                intent.putExtra("shareLink", shareLink);
            }
            
            // call_back and share_id are always put, even when null.
            intent.putExtra("call_back", call_back);
            intent.putExtra("share_id", share_id);
            context.startActivity(intent);
        }
    }
    

    public static void startWebViewWithFlags(Context context, String url,
            boolean isShowShareBtn, boolean isShow, boolean isNeedLogin) {
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("$$$")) {
                String substring = url.substring(0, url.indexOf("$$$"));
                if (MainApplication.getInstance().isLoggedIn()) {
                    url = substring+"&phone="+MainApplication.getInstance().getUserMobile();
                }else{
                    url = substring +"&phone=";
                }
            }
            Intent intent = new Intent(context, WebViewAcitivty.class);
            intent.putExtra("url", url);
            intent.putExtra("isShowShareBtn", isShowShareBtn);
            intent.putExtra("isShow", isShow);
            intent.putExtra("isNeedLogin", isNeedLogin);
            context.startActivity(intent);
        }
    }

    public static void startWebViewWithShareLogin(Context context, String url,String shareContent, String shareLink, String share_id, String call_back) {
        // Same as startWebViewWithShareType except that isNeedLogin is true.
        startWebViewFull(context, url, false, true, ShareType.WEB_VIEW_TYPE, shareContent, shareLink, true, share_id, call_back);
    }
    
    public static void startWebViewNeedLogin(Context context, String url, boolean isShow) {
        // Only isNeedLogin is set to true; the share button stays off.
        startWebViewWithFlags(context, url, false, isShow, true);
    }
    
}
