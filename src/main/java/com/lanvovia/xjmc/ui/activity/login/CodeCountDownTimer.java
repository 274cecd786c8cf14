/*
 * Drives the send-code button while a requested SMS code is pending: each tick shows the remaining
 * whole seconds and keeps the button disabled, and finishing shows the retry text and enables it
 * again.
 */
package com.lanvovia.xjmc.ui.activity.login;

import android.os.CountDownTimer;

import com.lanvovia.xjmc.R;

/**
 * 获取验证码倒记时器
 */
class CodeCountDownTimer extends CountDownTimer {

    final LoginActivity activity;

    CodeCountDownTimer(LoginActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.sendCodeButton.setText(R.string.login_code_retry);
        activity.sendCodeButton.setEnabled(true);
    }

    /**
     * Division truncates, so with the 30000 ms timer from sendVerifyCode, a tick at 29999 ms left
     * shows 29. The button is disabled on every tick, so it stays locked even if something else
     * re-enabled it.
     */
    @Override
    public void onTick(long millisUntilFinished) {
        //设置button格式
        activity.sendCodeButton.setText(String.format(activity.getResources().getString(R.string.login_code_icon_count),
                millisUntilFinished / 1000));

        activity.sendCodeButton.setEnabled(false);
    }
}
