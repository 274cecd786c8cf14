/*
 * Callback pair: one for a refresh request, one receiving a page index.
 */
package com.lanvovia.xjmc.ui.widget;

/**
 * 页面事件监听器
 */
public interface OnPageEventListener {
    void onRefresh();

    void onPageChanged(int pageIndex);
}
