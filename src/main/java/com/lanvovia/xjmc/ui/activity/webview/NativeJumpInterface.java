/*
 * Lets page JavaScript start an activity from a fully qualified class name, optionally passing
 * string extras. The one-argument form delegates with no extras.
 */
package com.lanvovia.xjmc.ui.activity.webview;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

public class NativeJumpInterface {
    final WebViewAcitivty activity;
    public NativeJumpInterface(WebViewAcitivty webViewAcitivty) {
        activity = webViewAcitivty;
    }
    
    
    
    @JavascriptInterface
    public void toNative(String classPath){
        toNative(classPath, null, null);
    }
    @JavascriptInterface
    public void toNative(String classPath, String keys, String values){
        Class<?> forName;
        try {
            // A name with no matching class throws ClassNotFoundException, which is dropped
            // silently; any other exception is only printed.
            forName = Class.forName(classPath);
            if (forName != null) {
                Intent intent = new Intent(activity, forName);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (!TextUtils.isEmpty(keys) && !TextUtils.isEmpty(values)) {
                    // keys and values are parallel comma-separated lists: "a,b" with "1,2" gives
                    // extras a=1 and b=2. If the counts differ no extras are added, but the
                    // activity still starts.
                    String[] ks = keys.split(",");
                    String[] vs = values.split(",");
                    if (ks != null && ks.length > 0 && vs != null && ks.length == vs.length) {
                        for (int i = 0; i < ks.length; i++) {
                            intent.putExtra(ks[i], vs[i]);
                        }
                    }
                }
                activity.startActivity(intent);
            }
        } catch (ClassNotFoundException e) {
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
