/*
 * Refills the activity's results list with every stored history keyword in reverse of load order.
 * It then shows the clear button only when at least one keyword exists and sends what 10222, so
 * SearchHandler refreshes the adapter.
 */
package com.lanvovia.xjmc.ui.activity.search;

import com.lanvovia.xjmc.db.dao.localdb.KeyValuePair;
import com.lanvovia.xjmc.db.dao.localdb.LocalDaoManager;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

class LoadHistoryTask implements Runnable {
	final HomeSearchActivity activity;

	LoadHistoryTask(HomeSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List list = LocalDaoManager.getDaoSession().getHistoryDao()
				.loadAll();
		activity.results.clear();
		synchronized (activity.results) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				KeyValuePair pair = (KeyValuePair) it.next();
				String item = pair.getValue();
				activity.results.add(item);
			}

			// Example: rows loaded as A, B, C are listed C, B, A.
			Collections.reverse(activity.results);
			activity.setClearButtonVisible(activity.results.size() != 0);
			activity.handler.sendEmptyMessage(10222);
		}
	}
}
