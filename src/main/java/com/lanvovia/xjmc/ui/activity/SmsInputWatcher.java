/*
 * Toggles the code activity's clear icon as the code input changes; only afterTextChanged does
 * anything.
 */
package com.lanvovia.xjmc.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 短信验证码输入: shows the clear icon only while the code input holds text.
 */
class SmsInputWatcher implements TextWatcher {
    private final SMSChkCodeActivity activity;

    SmsInputWatcher(SMSChkCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any text, even one character, shows the icon; clearing the field to zero length hides it
        // with GONE.
        activity.clearImage.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
