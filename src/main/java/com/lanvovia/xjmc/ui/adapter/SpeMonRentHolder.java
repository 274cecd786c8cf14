/*
 * Caches the six text views of a monthly rent row, filled from DetailInfo fields first to sixth.
 */
package com.lanvovia.xjmc.ui.adapter;

import android.widget.TextView;

/**
 * 专属月租
 * com.lanvovia.xjmc.ui.adapter.SpeMonRentHolder
 */
class SpeMonRentHolder {
    TextView firstView;
    TextView secondView;
    TextView thirdView;
    TextView fourthView;
    TextView fifthView;
    TextView sixthView;
}
