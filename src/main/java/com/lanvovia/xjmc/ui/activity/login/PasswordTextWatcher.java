/*
 * Keeps the clear-password icon in step with the password field: after every edit it hands the new
 * text length and the icon to the login activity's bindVisibility.
 */
package com.lanvovia.xjmc.ui.activity.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 密码输入框文本变化监听器：有内容时显示清除图标
 */
class PasswordTextWatcher implements TextWatcher {

    final LoginActivity activity;

    PasswordTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        // Runs after every edit, deletions included, so a field emptied to length 0 is reported as
        // well.
        activity.bindVisibility(s.length(), activity.clearPwdIcon, null);
    }
}
