package com.lanvovia.xjmc.common;

import java.io.File;

/**
 * Scans the store's cache directory once, adding its file sizes and file count to the atomic
 * totals and caching each file's last-modified time.
 */
class FileScanTask implements Runnable {
	final LruDiskStore owner;

	FileScanTask(LruDiskStore owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		File[] files = this.owner.cacheDir.listFiles();
		// A missing or unreadable directory makes listFiles return null, and then the totals stay
		// unchanged.
		if (files != null) {
			long size = 0;
			int count = 0;
			for (File file : files) {
				size = size + this.owner.sizeOf(file);
				count++;
				this.owner.lastModifiedMap.put(file, Long.valueOf(file.lastModified()));
			}
			// Sums build up locally and go into the shared counters in one addAndGet each.
			this.owner.totalSize.addAndGet(size);
			this.owner.totalCount.addAndGet(count);
		}
	}
}
