/*
 * Handles the reply to a feedback submission. Every message first brings back the submit button
 * and hides the progress view. Code 99999 or 88888 then shows an error toast. Code 10016 shows
 * either a success dialog or a failure toast.
 */
package com.lanvovia.xjmc.ui.activity;

import com.lanvovia.xjmc.R;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lanvovia.xjmc.utils.ConfirmDialog;
import com.lanvovia.xjmc.utils.DialogUtils;

class FeedBackHandler extends Handler {

    final FeedBackActivity activity;

    FeedBackHandler(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        super.handleMessage(msg);
        int what = msg.what;
        Object obj = msg.obj;
        activity.submitView.setVisibility(View.VISIBLE);
        activity.progressView.setVisibility(View.GONE);
        if (what == 99999) {
            activity.showToast(activity.getString(R.string.business_server_error));
        } else if (what == 88888) {
            activity.showToast(activity.getString(R.string.business_network_error));
        } else if (what == 10016) { // 反馈意见
            // Only a String of exactly "1" counts as success. Any other string gives the failure
            // toast, and a non-String result shows nothing.
            if (obj instanceof String) {
                String ret = (String) obj;
                if (ret.equals("1")) {
                    ConfirmDialog dialog = new ConfirmDialog("您已反馈成功，我们会尽快处理。感谢您的关注和支持。");
                    dialog.setPositiveListener(new FeedBackConfirmListener(this, dialog));
                    // The key listener consumes Back, so the user can leave the dialog only
                    // through its button, which also finishes the activity.
                    dialog.setOnKeyListener(new FeedBackKeyListener(this));
                    DialogUtils.showConfirmDialog(activity, dialog);
                } else {
                    activity.showToast(activity.getResources().getString(R.string.feedback_fail));
                }
            }
        }
    }

}
