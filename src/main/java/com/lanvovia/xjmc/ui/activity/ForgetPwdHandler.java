/*
 * Turns replies from the password reset flow into changes on the activity. Every message first
 * brings back the submit button and hides the progress view. 99999 and 88888 show error toasts.
 * The step codes compare a String result with "1" and either advance or toast a failure. 10013
 * shows the returned text, and 17 fills the input field while the activity is on step 2.
 */
package com.lanvovia.xjmc.ui.activity;

import com.lanvovia.xjmc.R;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lanvovia.xjmc.utils.ConfirmDialog;
import com.lanvovia.xjmc.utils.DialogUtils;

/**
 * Drives the password reset steps; 10008 (the number checked, code sent) and 10017 (the code
 * checked, from SmsVerifyCallback) advance the steps, 10012 completes the reset.
 */
class ForgetPwdHandler extends Handler {

    final ForgetPwdActivity activity;

    ForgetPwdHandler(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        super.handleMessage(msg);
        int what = msg.what;
        Object obj = msg.obj;
        // These run before the code is checked, so even an unhandled code ends the in-progress
        // look.
        activity.submitView.setVisibility(View.VISIBLE);
        activity.progressView.setVisibility(View.GONE);
        if (what == 99999) {
            activity.showToast(activity.getString(R.string.business_server_error));
        } else if (what == 88888) {
            activity.showToast(activity.getString(R.string.business_network_error));
        } else if (what == 10008) {
            if (obj instanceof String) {
                String ret = (String) obj;
                if (ret.equals("1")) {
                    activity.onFirstStepSucceeded();
                } else {
                    activity.showToast(activity.getResources().getString(R.string.forget_pwd_check_fail));
                }
            }
        } else if (what == 10017) {
            if (obj instanceof String) {
                String ret = (String) obj;
                if (ret.equals("1")) {
                    activity.onSecondStepSucceeded();
                } else {
                    activity.showToast(activity.getResources().getString(R.string.forget_pwd_code_fail));
                }
            }
        } else if (what == 10012) {
            if (obj instanceof String) {
                String ret = (String) obj;
                if (ret.equals("1")) {
                    // 确认后跳转到登录界面
                    ConfirmDialog dialog = new ConfirmDialog(activity.getResources().getString(R.string.forget_pwd_reset_success));
                    // Confirming opens the login screen and finishes this activity.
                    dialog.setPositiveListener(new ForgetPwdConfirmListener(this, dialog));
                    dialog.setOnKeyListener(new BackKeyListener(this));
                    DialogUtils.showConfirmDialog(activity, dialog);
                } else {
                    activity.showToast(activity.getResources().getString(R.string.forget_pwd_reset_fail));
                }
            }
        } else if (what == 10013) {
            // The server text is shown as given; showToast skips it when it is empty.
            if (obj instanceof String) {
                String ret = (String) obj;
                activity.showToast(ret);
            }
        } else if (what == 17) {
            // Code 17 fills the field only on step 2; on any other step, or with an empty or
            // non-String payload, the message is ignored.
            if (msg.obj != null && msg.obj instanceof String && activity.step == 2) {
                String text = (String) msg.obj;
                if (!TextUtils.isEmpty(text)) {
                    activity.inputEdit.setText(text);
                    activity.inputEdit.requestFocus();
                    // The cursor goes after the inserted text, e.g. a 6-character code gives
                    // selection index 6.
                    activity.inputEdit.setSelection(text.length());
                }
            }
        }
    }

}
