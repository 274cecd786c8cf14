/*
 * Runs the get-code button countdown on SMSChkCodeActivity and sends the SMS code request from a
 * tick that finds the button still enabled.
 */
package com.lanvovia.xjmc.ui.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;

class SmsCountDownTimer extends CountDownTimer {
    private final SMSChkCodeActivity activity;

    SmsCountDownTimer(SMSChkCodeActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.getCodeButton.setText(R.string.get_sms_code);
        activity.getCodeButton.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Seconds left use integer division, so 29800 ms shows as (29s) after the button text.
        activity.getCodeButton.setText(activity.getString(R.string.get_sms_code) + "(" + millisUntilFinished / 1000 + "s)");
        String mobile = MainApplication.getInstance().getUserMobile();
        if (!TextUtils.isEmpty(mobile)) {
            // Each tick disables the button at its end, so later ticks skip the request until
            // onFinish re-enables the button. An empty user mobile skips the request but the
            // button is still disabled.
            if (activity.getCodeButton.isEnabled()) {
                //获取短信验证码
                activity.requestSmsCode(mobile);
            }
        }
        activity.getCodeButton.setEnabled(false);
    }
}
