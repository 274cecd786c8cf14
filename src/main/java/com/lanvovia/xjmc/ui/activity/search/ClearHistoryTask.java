/*
 * Runnable posted by ClearHistoryListener; it calls clearHistory on the activity reached through
 * that listener.
 */
package com.lanvovia.xjmc.ui.activity.search;

/**
 * 清空搜索历史
 */
class ClearHistoryTask implements Runnable {

    final ClearHistoryListener listener;
	
	ClearHistoryTask(ClearHistoryListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		listener.activity.clearHistory();
	}
}
