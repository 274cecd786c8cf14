/*
 * Caches one progress row's icon, text fields (title, status, percent, speed, size) and progress
 * bar for reuse.
 */
package com.lanvovia.xjmc.ui.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * com.lanvovia.xjmc.ui.adapter.ProgressItemHolder
 */
class ProgressItemHolder {
    ImageView iconView;
    TextView titleView;
    TextView subtitleView;
    TextView statusView;
    TextView percentView;
    TextView speedView;
    TextView sizeView;
    ProgressBar progressBar;
}
