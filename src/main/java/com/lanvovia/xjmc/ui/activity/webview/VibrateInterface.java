/*
 * Lets page JavaScript vibrate the device, but only while activity.placeholder equals "onResume".
 * The Vibrator is fetched again on each call and stored on the activity.
 */
package com.lanvovia.xjmc.ui.activity.webview;

import android.app.Service;
import android.os.Vibrator;
import android.webkit.JavascriptInterface;

public class VibrateInterface{
    final WebViewAcitivty activity;
    public VibrateInterface(WebViewAcitivty webViewAcitivty){
        this.activity = webViewAcitivty;
    }
    
    @JavascriptInterface
    public void shark(){
        if("onResume".equals(activity.placeholder)){
            activity.vibrator = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
            // Android reads the pattern as wait 100 ms, vibrate 400, wait 100, vibrate 400.
            long[] pattern = { 100, 400, 100, 400 }; 
            activity.vibrator.vibrate(pattern, -1);//-1表示不循环
        }
    }
}
