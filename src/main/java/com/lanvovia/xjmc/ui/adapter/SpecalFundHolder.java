/*
 * Caches the six text views of a fund row, filled from ProfileInfo fields first to sixth.
 */
package com.lanvovia.xjmc.ui.adapter;

import android.widget.TextView;

/**
 * 专属基金
 * com.lanvovia.xjmc.ui.adapter.SpecalFundHolder
 */
class SpecalFundHolder {
    TextView firstView;
    TextView secondView;
    TextView thirdView;
    TextView fourthView;
    TextView fifthView;
    TextView sixthView;
}
