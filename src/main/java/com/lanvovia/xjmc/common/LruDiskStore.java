/*
 * Keeps the files of one cache directory under a byte limit and a file count limit by deleting the
 * file with the oldest recorded timestamp. The file-to-time map and the running totals are updated
 * by CacheManager writes through ensureCapacity, by reads through touchFile and by remove. fileFor
 * turns a key into a path in the directory. The map is a synchronized map and the totals are
 * atomics, so single updates may come from several threads. Each store starts a FileScanTask on
 * its own thread.
 */
package com.lanvovia.xjmc.common;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class LruDiskStore {
    final CacheManager cache;
    protected File cacheDir;
    final Map<File, Long> lastModifiedMap;
    private final int maxCount;
    private final long maxSize;
    final AtomicInteger totalCount;
    final AtomicLong totalSize;

    LruDiskStore(CacheManager acache, File cacheDir, long maxSize, int maxCount) {
        this.cache = acache;
        this.lastModifiedMap = Collections.synchronizedMap(new HashMap());
        this.cacheDir = cacheDir;
        this.maxSize = maxSize;
        this.maxCount = maxCount;
        this.totalSize = new AtomicLong();
        this.totalCount = new AtomicInteger();
        startCleanerThread();
    }

    File touchFile(String key) {
        File file = fileFor(key);
        Long valueOf = Long.valueOf(System.currentTimeMillis());
        file.setLastModified(valueOf.longValue());
        this.lastModifiedMap.put(file, valueOf);
        return file;
    }

    private void startCleanerThread() {
        new Thread(new FileScanTask(this)).start();
    }

    /**
     * Called after a file is written. While one more file would pass maxCount, evicts the oldest
     * and lowers the count. It then counts the file, evicts until its size fits maxSize or the map
     * is empty, and records it as newest. Example with maxSize 100,000,000: a total of 99,999,000
     * plus a 2,000-byte file gives 100,001,000, so the oldest file is evicted and the sum checked
     * again.
     */
    void ensureCapacity(File file) {
        int curTotalCnt = this.totalCount.get();
        do {
            int previousCount = curTotalCnt;
            curTotalCnt = previousCount + 1;
            if (curTotalCnt > this.maxCount) {
                this.totalSize.addAndGet(-evictOldest());
                curTotalCnt = this.totalCount.addAndGet(-1);
            } else {
                this.totalCount.addAndGet(1);
                long fileSize = sizeOf(file);
                // All the work is in the loop header: each pass subtracts the evicted file's size
                // and rereads the total.
                for (long curTotalSize = this.totalSize.get(); curTotalSize + fileSize > this.maxSize && !this.lastModifiedMap.isEmpty(); curTotalSize = this.totalSize.addAndGet(-evictOldest())) {
                }
                this.totalSize.addAndGet(fileSize);
                Long valueOf = Long.valueOf(System.currentTimeMillis());
                file.setLastModified(valueOf.longValue());
                this.lastModifiedMap.put(file, valueOf);
                return;
            }
        } while (true);
    }

    /**
     * Scans every entry for the smallest timestamp; on a tie the first entry found is kept.
     * Returns the deleted file's size, or 0 when the map is empty.
     */
    private long evictOldest() {
        if (this.lastModifiedMap.isEmpty()) {
            return 0;
        }
        File toEvict = null;
        Set<Map.Entry<File, Long>> smallestSet = this.lastModifiedMap.entrySet();
        // Iterating a view of a Collections.synchronizedMap needs a lock on the map itself.
        synchronized (this.lastModifiedMap) {
            Long lastModified = null;
            for (Map.Entry<File, Long> entry : smallestSet) {
                if (toEvict == null) {
                    toEvict = (File) entry.getKey();
                    lastModified = (Long) entry.getValue();
                } else {
                    Long curLastModified = (Long) entry.getValue();
                    if (curLastModified.longValue() < lastModified.longValue()) {
                        toEvict = (File) entry.getKey();
                        lastModified = curLastModified;
                    }
                }
            }
        }
        // The size is read before delete, because length() of a deleted file is 0.
        long size = sizeOf(toEvict);
        toEvict.delete();
        this.lastModifiedMap.remove(toEvict);
        return size;
    }

    long sizeOf(File value) {
        return value.length();
    }

    File fileFor(String key) {
        // The file name is the decimal hashCode of the key, e.g. "abc" becomes "96354". Keys with
        // equal hash codes share one file.
        return new File(this.cacheDir, new StringBuilder(String.valueOf(key.hashCode())).toString());
    }

    /**
     * Returns false only when an existing file cannot be deleted; a missing file counts as
     * removed. Totals are lowered only if the map held the file.
     */
    final boolean remove(String key) {
        File file = fileFor(key);
        if (file.exists()) {
            long size = sizeOf(file);
            if (!file.delete()) {
                return false;
            }
            if (this.lastModifiedMap.remove(file) != null) {
                this.totalSize.addAndGet(-size);
                this.totalCount.addAndGet(-1);
            }
            return true;
        }
        return true;
    }
}
