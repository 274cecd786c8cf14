/*
 * Holds the container and horizontal scroller of one detail row, linked to the AdapterCommonDetail
 * that creates it.
 */
package com.lanvovia.xjmc.ui.adapter;

import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * 详单列表项 View holder
 * com.lanvovia.xjmc.ui.adapter.CommonDetailHolder
 */
class CommonDetailHolder {
    LinearLayout container;
    HorizontalScrollView scrollView;

    final AdapterCommonDetail adapter;

    CommonDetailHolder(AdapterCommonDetail adapter) {
        this.adapter = adapter;
    }
}
