/*
 * Holds one charge row's label and input views; the click listener reads the typed amount from
 * inputView.
 */
package com.lanvovia.xjmc.ui.adapter;

import android.widget.TextView;

/**
 * 定额
 * com.lanvovia.xjmc.ui.adapter.ChargeLimitHolder
 */
class ChargeLimitHolder {
    TextView labelView;
    TextView inputView;

    final AdapterChargeLimit adapter;

    ChargeLimitHolder(AdapterChargeLimit adapter) {
        this.adapter = adapter;
    }
}
