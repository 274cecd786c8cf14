package com.lanvovia.xjmc.common;

import com.loopj.android.http.RequestHandle;

import java.util.ArrayList;
import java.util.List;

/**
 * The running APK downloads of the update dialog, so that all of them stop together.
 */
public class UpdateManager {
	private static final UpdateManager instance = new UpdateManager();
	private final List<RequestHandle> downloads = new ArrayList<RequestHandle>();

	public static UpdateManager getInstance() {
		return instance;
	}

	synchronized RequestHandle track(RequestHandle download) {
		if (download != null) {
			downloads.add(download);
		}
		return download;
	}

	public synchronized void cancelAll() {
		for (RequestHandle download : downloads) {
			download.cancel(true);
		}
		downloads.clear();
	}
}
