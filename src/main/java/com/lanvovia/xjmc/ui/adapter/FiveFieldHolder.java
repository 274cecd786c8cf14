/*
 * Caches the five text views of a five-column row for reuse.
 */
package com.lanvovia.xjmc.ui.adapter;

import android.widget.TextView;

/**
 * com.lanvovia.xjmc.ui.adapter.FiveFieldHolder
 */
class FiveFieldHolder {
    TextView firstView;

    TextView secondView;

    TextView thirdView;

    TextView fourthView;

    TextView fifthView;
}
