/*
 * Lets page JavaScript set the share data for a page and load that page. enjoyCheap rewrites the
 * url and stores it on the activity, then asks jsHandler to load it with message 8194's partner
 * 8193. When link, content and url are all non-empty it caches a ShareBean in shareMap under the
 * url. It copies the raw fields onto the activity and finally sends 8194 with "TRUE" or "FALSE",
 * so the handler shows or hides the menu button.
 */
package com.lanvovia.xjmc.ui.activity.webview;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.ui.activity.share.bean.ShareBean;
import com.lanvovia.xjmc.ui.activity.share.model.ShareType;

public class CheapShareInterface {
    final WebViewAcitivty activity;
    public CheapShareInterface(WebViewAcitivty webViewAcitivty) {
        this.activity = webViewAcitivty;
    }
    
    @JavascriptInterface
    public void enjoyCheap(String url, String shareLink, String shareContent,
            String share_id, String call_back, String shareType){
        //$$$及其后的内容替换为电话号码参数
        if (url.contains("$$$")) {
            // Example: "a?x=1$$$tail" becomes "a?x=1&phone=" followed by getUserMobile when logged
            // in, or just "a?x=1&phone=" when not; only the first $$$ counts.
            String substring = url.substring(0, url.indexOf("$$$"));
            if (MainApplication.getInstance().isLoggedIn()) {
                url = substring+"&phone="+MainApplication.getInstance().getUserMobile();
            }else{
                url = substring +"&phone=";
            }
        }
        
        activity.url = url;
        activity.jsHandler.sendMessage(activity.jsHandler.obtainMessage(8193, url));
        // Starts from the activity's current shareType; valueOf throws on null or on a name that
        // is not a ShareType constant, and the empty catch keeps that fallback.
        ShareType share = activity.shareType;
        try {
            share = ShareType.valueOf(shareType);
        } catch (Exception e) {
        }
        int result = 0;
        if (!TextUtils.isEmpty(shareLink) && !TextUtils.isEmpty(shareContent)  
                && !TextUtils.isEmpty(url)) {
            ShareBean shareBean = new ShareBean();
            shareBean.setShareLink(shareLink);
            shareBean.setShareContent(shareContent);
            shareBean.setUrl(url);
            shareBean.setCallBack(call_back);
            shareBean.setShareType(share);
            shareBean.setId(share_id);
            
            if(!TextUtils.isEmpty(url)){
                activity.shareMap.put(url, shareBean);
            }
            // result decides the 8194 payload, so the menu button is shown only when a bean was
            // cached.
            result = 1;
        }
        
        // These fields are written even when no bean was built.
        activity.shareLink = shareLink;
        activity.shareContent = shareContent;
        activity.callBack = call_back;
        activity.shareType = share;
        activity.shareId = share_id;
        
        activity.jsHandler.sendMessage(activity.jsHandler.obtainMessage(8194, 
                result == 1 ? "TRUE"  : "FALSE"));
    }
}
