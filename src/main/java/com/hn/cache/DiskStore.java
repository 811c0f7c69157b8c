/*
 * Tracks one folder's cache files in an access-ordered map of file to length, with a running byte
 * total, so eviction walks files from least to most recently used. The constructor registers the
 * files already there, oldest-modified first, which rebuilds that order after a restart.
 * getReadableFile refreshes both the map order and the file's modified time. Each key maps to a
 * file named by the key's MD5. Every method that touches the map or the total is synchronized.
 */
package com.hn.cache;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The files of one cache folder, one file a key. Past maxSize bytes or maxCount files the least
 * recently used files are deleted; a file's last-modified time keeps its use across restarts.
 */
class DiskStore {
    private final File cacheDir;
    private final long maxSize;
    private final int maxCount;
    /** Size of each registered file, least recently used first. */
    private final LinkedHashMap<File, Long> files = new LinkedHashMap<File, Long>(16, 0.75f, true);
    private long size;

    DiskStore(CacheUtil cache, File cacheDir, long maxSize, int maxCount) {
        this.cacheDir = cacheDir;
        this.maxSize = maxSize;
        this.maxCount = maxCount;
        File[] existing = cacheDir.listFiles();
        if (existing != null) {
            // Sorting by modified time before registering puts the oldest files first in the map,
            // so they are evicted first.
            Arrays.sort(existing, Comparator.comparingLong(File::lastModified));
            for (File file : existing) {
                registerFile(file);
            }
        }
    }

    File newFile(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            // %032x pads with leading zeros, so a digest starting with zero bytes still gives a
            // 32-character name.
            return new File(cacheDir, String.format("%032x", new BigInteger(1, digest)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized void registerFile(File file) {
        long length = file.length();
        Long old = files.put(file, length);
        // Re-registering a file adds only the change in length; a 100-byte file rewritten to 40
        // bytes lowers size by 60.
        size += length - (old == null ? 0 : old);
        Iterator<Map.Entry<File, Long>> eldest = files.entrySet().iterator();
        // The newly registered file is last in order, so it is deleted only if it alone breaks a
        // limit.
        while ((size > maxSize || files.size() > maxCount) && eldest.hasNext()) {
            Map.Entry<File, Long> entry = eldest.next();
            entry.getKey().delete();
            size -= entry.getValue();
            eldest.remove();
        }
    }

    synchronized File getReadableFile(String key) {
        File file = newFile(key);
        files.get(file); // an access-ordered get marks the file as just used
        file.setLastModified(System.currentTimeMillis());
        return file;
    }

    synchronized boolean remove(String key) {
        File file = newFile(key);
        Long old = files.remove(file);
        if (old != null) {
            size -= old;
        }
        // The result comes from the file deletion alone, so a second remove of the same key
        // returns false.
        return file.delete();
    }

    synchronized void clear() {
        for (File file : files.keySet()) {
            file.delete();
        }
        files.clear();
        size = 0;
    }
}
