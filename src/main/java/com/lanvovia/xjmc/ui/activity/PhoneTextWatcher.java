package com.lanvovia.xjmc.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 账单明细: shows the clear button of the other-number input only while it holds text.
 */
class PhoneTextWatcher implements TextWatcher {
    private final BillDetailActivity activity;

    PhoneTextWatcher(BillDetailActivity activity) {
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
        activity.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
