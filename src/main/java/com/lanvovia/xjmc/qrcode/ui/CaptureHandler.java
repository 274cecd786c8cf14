/*
 * Main-thread handler that reports the outcome of CaptureActivity's free-login request as a toast
 * and then closes that activity.
 */
package com.lanvovia.xjmc.qrcode.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;

class CaptureHandler extends Handler {
    final CaptureActivity activity;

    CaptureHandler(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // A what of 1 shows the free_login_2 string. Otherwise non-empty obj text is shown as it
        // is, with free_login_failed as the fallback.
        if (message.what == 1) {
            MainApplication.getInstance().showShortToastById(R.string.free_login_2);
        } else if (message.obj != null && !TextUtils.isEmpty(message.obj.toString())) {
            MainApplication.getInstance().showShortToast(message.obj.toString());
        } else {
            MainApplication.getInstance().showShortToastById(R.string.free_login_failed);
        }
        // Every message finishes the activity, whichever toast was shown.
        activity.finish();
    }

}
