/*
 * Drives the send-code button of PwdModiSecActivity during a countdown. On each tick the button is
 * disabled and shows the seconds left; at the end it is re-enabled with its original label.
 */
package com.lanvovia.xjmc.ui.activity;

import android.os.CountDownTimer;

class PwdModiSecCountDownTimer extends CountDownTimer {
    private final PwdModiSecActivity activity;

    PwdModiSecCountDownTimer(PwdModiSecActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.sendCodeButton.setText("点击获取");
        activity.sendCodeButton.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 59400 ms left shows as 59s.
        activity.sendCodeButton.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
        activity.sendCodeButton.setEnabled(false);
    }
}
