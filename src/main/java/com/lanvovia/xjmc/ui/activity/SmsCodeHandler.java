/*
 * Handles SMS code check results for SMSChkCodeActivity on the main thread. Error codes and check
 * outcomes stop the loading animation, hide the loading image, show a toast and set a distinct
 * result: 10111 for code 99999, 10112 for 88888, and 10113, 10114 or 10115 for the outcomes of
 * code 10017. Code 17 only fills a received code into the input.
 */
package com.lanvovia.xjmc.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.lanvovia.xjmc.R;

class SmsCodeHandler extends Handler {
    private final SMSChkCodeActivity activity;

    SmsCodeHandler(SMSChkCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
        Object obj = msg.obj;
        if (what == 99999) {
            activity.loadingAnimation.stop();
            activity.loadingImage.setVisibility(View.GONE);
            activity.showToast(activity.getString(R.string.app_errer_info));
            activity.setResult(10111);
        } else if (what == 88888) {
            activity.loadingAnimation.stop();
            activity.loadingImage.setVisibility(View.GONE);
            activity.showToast(activity.getString(R.string.app_net_errer_info));
            activity.setResult(10112);
        } else if (what == 10017) {
            if (obj instanceof String) {
                String data = (String) obj;
                // Only the string "1" passes. The activity then opens BillDetailActivity and
                // finishes, so result 10113 is handed back to the caller.
                if (data.equals("1")) {
                    // 联网校验成功
                    activity.loadingAnimation.stop();
                    activity.loadingImage.setVisibility(View.GONE);
                    activity.showToast(activity.getString(R.string.app_code_check_success));
                    activity.setResult(10113);
                    // 跳转到账单页面
                    Intent intent = new Intent(activity, BillDetailActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    // 有验证码，联网校验失败
                    activity.loadingAnimation.stop();
                    activity.loadingImage.setVisibility(View.GONE);
                    activity.showToast(activity.getString(R.string.app_code_check_failure));
                    activity.setResult(10114);
                }
            } else {
                activity.loadingAnimation.stop();
                activity.loadingImage.setVisibility(View.GONE);
                activity.showToast(activity.getString(R.string.app_service_busy));
                activity.setResult(10115);
            }

        } else if (what == 17) {
            String data = (String) obj;
            // Nothing happens for a null or empty string. Otherwise the cursor moves to the end,
            // for example to position 4 for a four-digit code.
            if (!TextUtils.isEmpty(data)) {
                activity.codeInput.setText(data);
                activity.codeInput.requestFocus();
                activity.codeInput.setSelection(data.length());
            }
        }
    }
}
