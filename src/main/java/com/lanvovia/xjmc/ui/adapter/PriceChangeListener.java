/*
 * Callback that receives the recomputed real pay amount and discount after a charge amount
 * changes.
 */
package com.lanvovia.xjmc.ui.adapter;

/**
 * com.lanvovia.xjmc.ui.adapter.PriceChangeListener
 */
public interface PriceChangeListener {
    void onPriceChanged(double price, double discount);
}
