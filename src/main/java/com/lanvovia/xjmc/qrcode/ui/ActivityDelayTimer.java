/*
 * Countdown that starts a target activity with the given extras once its time runs out and ignores
 * every tick. CaptureActivity uses it to open the result screen a moment after a decode.
 */
package com.lanvovia.xjmc.qrcode.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

class ActivityDelayTimer extends CountDownTimer {

    final CaptureActivity activity;
    private final Class targetClass;
    private final Activity targetActivity;
    private final Bundle extras;

    ActivityDelayTimer(CaptureActivity activity, long millisInFuture,
                       long countDownInterval, Activity targetActivity,
                       Class targetClass, Bundle bundle) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.targetActivity = targetActivity;
        this.targetClass = targetClass;
        this.extras = bundle;
    }

    @Override
    public void onFinish() {
        // targetActivity only supplies the context against which targetClass is resolved. The
        // launch itself goes through activity, which is the same object in the shown caller.
        Intent intent = new Intent();
        intent.setClass(targetActivity, targetClass);
        intent.putExtras(extras);
        activity.startActivity(intent);
    }

    @Override
    public void onTick(long arg0) {
    }

}
