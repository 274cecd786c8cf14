/*
 * Recomputes one charge item's amount, discount and real pay amount each time its input text
 * changes, then reports the result through adapter.listener. Input above 5000 is capped before
 * use.
 */
package com.lanvovia.xjmc.ui.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import com.lanvovia.xjmc.model.ChargeMoney;
import com.lanvovia.xjmc.utils.DisplayUtils;

/**
 * com.lanvovia.xjmc.ui.adapter.ChargeLimitTextWatcher
 */
class ChargeLimitTextWatcher implements TextWatcher {

    TextView inputView;
    int position;

    final AdapterChargeLimit adapter;

    public ChargeLimitTextWatcher(AdapterChargeLimit adapter, TextView inutView, int position) {
        this.adapter = adapter;
        this.inputView = inutView;
        this.position = position;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Empty text counts as 0, and text that is not an integer makes Integer.valueOf throw. For
     * example, 6200 is rewritten to 5000 in the view and priced as 5000. If this watcher is
     * attached to inputView, that setText comes back here with 5000, which passes the check, so
     * the loop ends.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String value = TextUtils.isEmpty(s.toString())
                ? "0" : s.toString();
        int intValue = Integer.valueOf(value);
        if (intValue > 5000) {
            inputView.setText(String.valueOf(5000));
            intValue = 5000;
        }
        ChargeMoney money = adapter.getItem(position);
        if (money != null) {
            money.setMoney(intValue);
            money.setDiscount(adapter.getSelfDicsount(intValue));
            // The real pay amount is amount × discount × 0.1, rounded to two decimals.
            money.setRealPayMoney(DisplayUtils.roundTo2Decimals(money.getMoney() * money.getDiscount() * 0.1));
            if (adapter.listener != null) {
                adapter.listener.onPriceChanged(money.getRealPayMoney(), money.getDiscount());
            }
        }
    }
}
