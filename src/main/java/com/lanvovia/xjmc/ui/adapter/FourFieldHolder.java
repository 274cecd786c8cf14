/*
 * Caches the four text views of a four-column row.
 */
package com.lanvovia.xjmc.ui.adapter;

import android.widget.TextView;

/**
 * com.lanvovia.xjmc.ui.adapter.FourFieldHolder
 */
class FourFieldHolder {

    TextView firstView;

    TextView secondView;

    TextView thirdView;

    TextView fourthView;
}
