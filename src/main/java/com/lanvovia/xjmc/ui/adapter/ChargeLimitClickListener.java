/*
 * Handles a tap on a charge amount row by making it the selected item, then recomputing and
 * reporting the price. Selection lives in adapter.curSelectPos, and the result goes to
 * adapter.listener.
 */
package com.lanvovia.xjmc.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.lanvovia.xjmc.model.ChargeMoney;
import com.lanvovia.xjmc.utils.DisplayUtils;

/**
 * com.lanvovia.xjmc.ui.adapter.ChargeLimitClickListener
 */
class ChargeLimitClickListener implements View.OnClickListener {
    int position;
    ChargeLimitHolder holder;

    final AdapterChargeLimit adapter;

    public ChargeLimitClickListener(AdapterChargeLimit adapter, int position, ChargeLimitHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        // Tapping the row that is already selected does nothing, so no price update fires.
        if (position != adapter.curSelectPos) {
            adapter.curSelectPos = position;
            // The redraw is requested before the price work; the item is then read through the new
            // selection index.
            adapter.notifyDataSetChanged();
            ChargeMoney money = adapter.getItem(adapter.curSelectPos);

            if (money != null) {
                // Items of a type other than 1 only hide the keyboard. Type 1 takes its amount
                // from the typed input.
                if (money.getType() != 1) {
                    adapter.hideSofrKeyBoard(holder.inputView);
                } else {
                    // Empty input counts as 0. Any text that is not an integer makes
                    // Integer.valueOf throw NumberFormatException.
                    String value = TextUtils.isEmpty(holder.inputView.getText().toString())
                            ? "0" : holder.inputView.getText().toString();
                    int intValue = Integer.valueOf(value);
                    money.setMoney(intValue);
                    money.setDiscount(adapter.getSelfDicsount(intValue));
                    // The discount is applied on a scale of ten: 100 at discount 9.5 gives 100 ×
                    // 9.5 × 0.1 = 95.0, rounded to two decimals.
                    money.setRealPayMoney(DisplayUtils.roundTo2Decimals(money.getMoney() * money.getDiscount() * 0.1));
                }
                if (adapter.listener != null) {
                    adapter.listener.onPriceChanged(money.getRealPayMoney(), money.getDiscount());
                }
            }
        }
    }
}
