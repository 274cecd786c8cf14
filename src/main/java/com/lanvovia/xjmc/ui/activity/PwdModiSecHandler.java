/*
 * Handles result messages for PwdModiSecActivity on the main thread. Every message first restores
 * the confirm button and hides the progress layout. After that, codes 99999 and 88888 show error
 * toasts, code 100110 reports the reset outcome, and code 17 fills in a received verification
 * code.
 */
package com.lanvovia.xjmc.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.utils.ConfirmDialog;
import com.lanvovia.xjmc.utils.DialogUtils;

class PwdModiSecHandler extends Handler {
    final PwdModiSecActivity activity;

    PwdModiSecHandler(PwdModiSecActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        int what = msg.what;
        Object obj = msg.obj;

        //还原尝试提交的button和密码loading状态
        activity.confirmButton.setVisibility(View.VISIBLE);
        activity.progressLayout.setVisibility(View.GONE);

        if (what == 99999) {
            activity.showToast(activity.getString(R.string.app_errer_info));
        } else if (what == 88888) {
            activity.showToast(activity.getString(R.string.app_net_errer_info));
        } else if (what == 100110) {
            if (obj instanceof String) {
                String data = (String) obj;
                // Only the string "1" counts as success. Any other string shows the failure toast,
                // and a payload that is not a String shows nothing.
                if (data.equals("1")) {
                    // 密码修改成功，请使用新的密码登录！
                    final ConfirmDialog dialog = new ConfirmDialog("密码修改成功,请使用新的密码登录!");
                    // The positive button sets result 301 and finishes the activity, while the key
                    // listener swallows the back key, so back cannot close this dialog.
                    dialog.setPositiveListener(new PwdModiSecDialogClickListener(this, dialog));
                    dialog.setOnKeyListener(new PwdModiSecKeyListener(this));
                    DialogUtils.showConfirmDialog(activity, dialog);
                } else {
                    activity.showToast("密码重置失败，请重试！");
                }
            }
        } else if (what == 17) {
            if (obj != null && obj instanceof String) {
                String string = (String) obj;
                if (!TextUtils.isEmpty(string)) {
                    activity.codeEdit.setText(string);
                    activity.codeEdit.requestFocus();
                    // Places the cursor after the text, for example at 6 for a six-character code.
                    activity.codeEdit.setSelection(string.length());
                }
            }
        }
    }
}
