/*
 * Caches the three text views of a three-column row.
 */
package com.lanvovia.xjmc.ui.adapter;

import android.widget.TextView;

/**
 * com.lanvovia.xjmc.ui.adapter.ThreeFieldHolder
 */
class ThreeFieldHolder {
    TextView firstView;

    TextView secondView;

    TextView thirdView;
}
