/*
 * WebViewClient that, after each page finishes, asks NavStateHandler to refresh the navigation
 * buttons and passes any cached title to the owner's jsHandler, and that sends clicked links
 * either to an outside viewer app or back into the same WebView.
 */
package com.lanvovia.xjmc.ui.activity.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 处理页面加载完成后的导航状态及链接跳转
 */
class NavigationWebViewClient extends WebViewClient {
    final CustomWebView owner;

    NavigationWebViewClient(CustomWebView aOwner) {
        owner = aOwner;
    }

    public void onPageFinished(WebView view, String url) {

        super.onPageFinished(view, url);
        Message msg = owner.webHandler.obtainMessage();

        owner.webHandler.sendMessage(msg);

        // A title is forwarded only if onReceivedTitle stored one under the same URL string, in a
        // message with what UPDATE_TITLE and the title as obj.
        if (owner.mapTitle.containsKey(url)) {
            if (owner.jsHandler != null) {
                owner.jsHandler.sendMessage(owner.jsHandler
                        .obtainMessage(
                                CustomWebView.UPDATE_TITLE, owner.mapTitle
                                        .get(url)));
            }
        }

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && url.lastIndexOf(".") != -1) {
            String ext = url.substring(url.lastIndexOf("."));

            Intent intent = new Intent();
            if (ext.equals(".apk") || ext.equals(".zip") || ext.equals(".txt")
                    || ext.equals(".mp3") || ext.equals(".mp4")
                    || ext.equals(".rmvb")) {
                intent.setAction(android.content.Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    owner.ctx.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // 没有可处理该类型的应用
                }
            } else if (url.endsWith("media.html")
                    || url.endsWith("audio.html")) {

                String extension = MimeTypeMap.getFileExtensionFromUrl(url);
                String mimeType = MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension(extension);
                Intent intent1 = new Intent(Intent.ACTION_VIEW);
                intent1.setDataAndType(Uri.parse(url), mimeType);
                try {
                    owner.ctx.startActivity(intent1);
                } catch (ActivityNotFoundException e) {
                    // 没有可处理该类型的应用
                }
            } else {

                view.loadUrl(url);
            }
        }

        // Returning true stops the WebView from loading the URL itself, so a URL with no dot is
        // neither loaded nor opened.
        return true;
    }
}
