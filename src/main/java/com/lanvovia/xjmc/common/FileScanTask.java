package com.lanvovia.xjmc.common;

import java.io.File;

class FileScanTask implements Runnable {
	final FileCache owner;

	FileScanTask(FileCache owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		File[] files = this.owner.directory.listFiles();
		if (files != null) {
			int size = 0;
			int count = 0;
			for (File file : files) {
				size = (int) (((long) size) + FileCache.access$3800(this.owner, file));
				count++;
				this.owner.lastModifiedMap.put(file, Long.valueOf(file.lastModified()));
			}
			this.owner.totalSize.set(size);
			this.owner.fileCount.set(count);
		}
	}
}
