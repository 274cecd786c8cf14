/*
 * Receives the new and old scroll positions, as View.onScrollChanged gives them.
 */
package com.lanvovia.xjmc.ui.widget.commondetail;

/**
 * 横向滚动位置变化的监听，参数同 View.onScrollChanged。
 */
public interface OnScrollChangedListener {

    void onScrollChanged(int l, int t, int oldl, int oldt);
}
