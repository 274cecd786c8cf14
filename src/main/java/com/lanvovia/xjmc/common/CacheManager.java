/*
 * Stores strings, byte arrays and serializable objects as files in one directory, one file per
 * key, and reads them back. Each key becomes a file through the LruDiskStore; a write stores the
 * bytes and then calls ensureCapacity so the store can count the file and delete the least
 * recently used ones. Reads go through touchFile, so a hit refreshes the file's timestamp. Timed
 * entries are wrapped by TimedPayload on write and checked on read; an expired entry is removed
 * and the read returns null. Managers are shared per directory and process through a static map.
 */
package com.lanvovia.xjmc.common;

import android.content.Context;

import com.lanvovia.xjmc.storage.StoragePaths;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CacheManager {
    /**
     * Keyed by the directory's absolute path followed by getProcessKey(), e.g. a directory
     * /c/ACache in process 1234 gives "/c/ACache_1234".
     */
    private static Map<String, CacheManager> instances = new HashMap();
    private LruDiskStore store;

    private CacheManager(File cacheDir, long maxSize, int maxCount) {
        if (!cacheDir.exists()) {
            boolean result = false;
            try {
                result = cacheDir.mkdirs();
            } catch (Exception e) {
            }
            // A SecurityException from mkdirs counts as failure too, and either way the store
            // falls back to StoragePaths.aCacheDir.
            if (!result) {
                cacheDir = new File(StoragePaths.aCacheDir);
                cacheDir.mkdirs();
            }
        }
        this.store = new LruDiskStore(this, cacheDir, maxSize, maxCount);
    }

    public static CacheManager getInstance(Context ctx) {
        return getInstance(ctx, "ACache");
    }

    public static CacheManager getInstance(Context ctx, String cacheName) {
        // Defaults are a size limit of 100,000,000 bytes, as counted by file length, and a count
        // limit of Integer.MAX_VALUE.
        return getInstance(new File(ctx.getCacheDir(), cacheName), 100000000, Integer.MAX_VALUE);
    }

    public static CacheManager getInstance(File cacheDir, long max_size, int max_count) {
        // String.valueOf of getAbsoluteFile() gives the same text as getAbsolutePath() used for
        // the put below, so lookup and insert share one key.
        CacheManager manager = (CacheManager) instances.get(new StringBuilder(String.valueOf(cacheDir.getAbsoluteFile())).append(getProcessKey()).toString());
        if (manager != null) {
            return manager;
        }
        manager = new CacheManager(cacheDir, max_size, max_count);
        instances.put(new StringBuilder(String.valueOf(cacheDir.getAbsolutePath())).append(getProcessKey()).toString(), manager);
        return manager;
    }

    private static String getProcessKey() {
        return "_" + android.os.Process.myPid();
    }

    /**
     * Returns null when the file is missing, unreadable or expired. readLine drops line
     * terminators, so the lines are joined with no breaks between them.
     */
    public String getString(String key) {
        String str = null;
        // Touching before reading makes this entry the newest in the store, so eviction picks
        // other files first.
        File file = this.store.touchFile(key);
        if (file.exists()) {
            BufferedReader bufferedReader = null;
            boolean expired = false;
            try {
                bufferedReader = new BufferedReader(new FileReader(file));
                String readString = "";
                while (true) {
                    String currentLine = bufferedReader.readLine();
                    if (currentLine == null) {
                        break;
                    }
                    readString = new StringBuilder(String.valueOf(readString)).append(currentLine).toString();
                }
                if (TimedPayload.isExpired(readString)) {
                    expired = true;
                } else {
                    str = TimedPayload.stripPrefix(readString);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Expired entries are dropped once the reader is closed
            if (expired) {
                remove(key);
            }
        }
        return str;
    }

    /**
     * No expiry: the bytes are stored without a TimedPayload prefix.
     */
    public void put(String key, Serializable value) {
        put(key, value, -1);
    }

    /**
     * A saveTime of -1 takes the untimed byte path; any other value is passed on to the timed byte
     * put. A serialization error is printed and nothing is written.
     */
    public void put(String key, Serializable value, int saveTime) {
        ObjectOutputStream oos = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            // Stored with Java serialization; getObject reverses it.
            oos.writeObject(value);
            byte[] data = baos.toByteArray();
            if (saveTime != -1) {
                put(key, data, saveTime);
            } else {
                put(key, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                oos.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Overwrites the file for this key, which is also the file of any key with the same hashCode.
     * ensureCapacity is in finally, so the file is accounted even when writing threw.
     */
    public void put(String key, String value) {
        File file = this.store.fileFor(key);
        BufferedWriter bufferedWriter = null;
        try {
            bufferedWriter = new BufferedWriter(new FileWriter(file), 1024);
            bufferedWriter.write(value);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.flush();
                    bufferedWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            this.store.ensureCapacity(file);
        }
    }

    /**
     * Same flow as the string put, with raw bytes written in one call.
     */
    public void put(String key, byte[] value) {
        File file = this.store.fileFor(key);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(value);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            this.store.ensureCapacity(file);
        }
    }

    public void put(String key, byte[] value, int saveTime) {
        // getAsBinary later checks this prefix with isExpired and removes it with stripPrefix.
        put(key, TimedPayload.withTimestampPrefix(saveTime, value));
    }

    /**
     * Reads the whole file in one read call into an array sized by the file length. Returns null
     * for a missing file, a read error or an expired entry.
     */
    public byte[] getAsBinary(String key) {
        RandomAccessFile RAFile = null;
        byte[] byteArray = null;
        boolean expired = false;
        try {
            File file = this.store.touchFile(key);
            if (!file.exists()) {
                return null;
            }
            RAFile = new RandomAccessFile(file, "r");
            byte[] data = new byte[((int) RAFile.length())];
            RAFile.read(data);
            if (TimedPayload.isExpired(data)) {
                expired = true;
            } else {
                byteArray = TimedPayload.stripPrefix(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (RAFile != null) {
                try {
                    RAFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Expired entries are dropped once the file is closed
        if (expired) {
            remove(key);
        }
        return byteArray;
    }

    /**
     * Deserializes what getAsBinary returns, so a missing, expired or undeserializable entry all
     * give null.
     */
    public Object getObject(String key) {
        byte[] bytes = getAsBinary(key);
        if (bytes == null) {
            return null;
        }
        Object data = null;
        ByteArrayInputStream bais = null;
        ObjectInputStream ois = null;
        try {
            bais = new ByteArrayInputStream(bytes);
            ois = new ObjectInputStream(bais);
            data = ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bais != null) {
                try {
                    bais.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return data;
    }

    /**
     * The store deletes the file and lowers its totals if it was tracking it.
     */
    public boolean remove(String key) {
        return this.store.remove(key);
    }
}
