/*
 * Lets page JavaScript start a share through the activity when the user is logged in. Otherwise it
 * sends message 8195, for which the handler calls requireLogin.
 */
package com.lanvovia.xjmc.ui.activity.webview;

import android.webkit.JavascriptInterface;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.activity.share.model.ShareType;

public class ShareInterface {
    final WebViewAcitivty activity;
    public ShareInterface(WebViewAcitivty webViewAcitivty) {
        this.activity = webViewAcitivty;
    }
    
    /**
     * @param shareContent 分享内容
     * @param shareLink 分享链接
     */
    @JavascriptInterface
    public void jumpToShare(String shareContent, String shareLink){
        // The short form uses the js_shake_login_title string as call_back, an empty share_id and
        // UNKNOWN_FOR_H5 as the type.
        jumpToShare(activity.getResources().getString(R.string.js_shake_login_title),
                shareContent, shareLink, "", ShareType.UNKNOWN_FOR_H5.toString());
    }
    
    
    /**
     * @param call_back 处理分享回调函数
     * @param shareContent 分享内容
     * @param shareLink 分享链接
     */
    @JavascriptInterface
    public void jumpToShare(String call_back, String shareContent, 
            String shareLink, String share_id, String shareType){
        if (MainApplication.getInstance().isLoggedIn()) {
            // Shares the activity's current url, not shareLink. shareType must name a ShareType
            // constant, because valueOf throws here on anything else and nothing catches it.
            activity.startShare(activity.url, ShareType.valueOf(shareType), shareContent, shareLink, share_id, call_back);
        }else{
            activity.jsHandler.sendMessage(activity.jsHandler.obtainMessage(8195, ""));
        }
    };
}
