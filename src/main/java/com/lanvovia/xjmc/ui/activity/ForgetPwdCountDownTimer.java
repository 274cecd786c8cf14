/*
 * Drives the activity's check-code button during a countdown. Each tick disables the button and
 * shows the resend label with the seconds left; finishing restores the plain label and enables it
 * again.
 */
package com.lanvovia.xjmc.ui.activity;

import android.os.CountDownTimer;

import com.lanvovia.xjmc.R;

class ForgetPwdCountDownTimer extends CountDownTimer {
	final ForgetPwdActivity activity;

	ForgetPwdCountDownTimer(ForgetPwdActivity activity,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.checkCodeButton
				.setText(activity.getResources().getString(R.string.check_code));
		activity.checkCodeButton.setEnabled(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {

		// Integer division truncates, so 29500 ms left shows "(29s)".
		activity.checkCodeButton
				.setText(activity.getResources()
						.getString(R.string.resend_check_code)
						+ "(" + millisUntilFinished / 1000 + "s)");
		activity.checkCodeButton.setEnabled(false);
	}

}
