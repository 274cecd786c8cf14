/*
 * Called when a pull is released at or past the refresh height; receives the view that is
 * refreshing.
 */
package com.lanvovia.xjmc.ui.widget.pullrefresh;

/**
 * 下拉刷新监听：下拉并松开后调用。
 */
public interface OnRefreshListener {

    void onRefresh(PullToRefreshBase refreshView);
}
