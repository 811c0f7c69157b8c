/*
 * Key-value disk cache that keeps strings, bytes, JSON, bitmaps, drawables and serialized objects
 * as one file per key, in a directory managed by a DiskStore. Instances are shared per directory
 * and process through a static map, so the size and count limits given on the first getInstance
 * call for a folder are the ones that apply. Every typed put ends in the string put or the byte
 * put, optionally after CacheCodec wraps the value with an expiry. Each get reads the whole file,
 * removes the entry if CacheCodec reports it expired, and otherwise returns the unwrapped payload.
 * Read and write errors are printed and become null or a missing entry.
 */
package com.hn.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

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

import org.json.JSONArray;
import org.json.JSONObject;

public class CacheUtil {
    /**
     * 一天包含的秒数
     */
    public static final int SECONDS_PER_DAY = 24 * 60 * 60;
    /**
     * 一小时包含的秒数
     */
    public static final int SECONDS_PER_HOUR = 60 * 60;

    /**
     * Decimal megabytes: 50,000,000 bytes. The default count cap is Integer.MAX_VALUE, which in
     * practice limits only by size.
     */
    private static final int DEFAULT_MAX_SIZE = 50 * 1000 * 1000;// 50MB
    private static final int MAX_FILE_COUNT = Integer.MAX_VALUE;
    /**
     * 缓存实例集合
     */
    private static Map<String, CacheUtil> instances = new HashMap<String, CacheUtil>();

    private DiskStore diskStore;

    private static String pidSuffix() {
        // Makes instances per process; for example, the directory /cache/CacheUtil in process 1234
        // becomes the key "/cache/CacheUtil_1234".
        return "_" + android.os.Process.myPid();
    }

    public static CacheUtil getInstance(Context context) {
        // Uses a folder named "CacheUtil" inside the app cache directory, with the default limits.
        return CacheUtil.getInstance(context, "CacheUtil");
    }

    public static CacheUtil getInstance(Context context, long maxSize,
            int maxCount) {
        File f = new File(context.getCacheDir(), "CacheUtil");
        return CacheUtil.getInstance(f, maxSize, maxCount);
    }

    public static CacheUtil getInstance(Context context, String cacheName) {
        File f = new File(context.getCacheDir(), cacheName);
        return CacheUtil.getInstance(f, DEFAULT_MAX_SIZE, MAX_FILE_COUNT);
    }

    public static CacheUtil getInstance(File cacheDir) {
        return CacheUtil.getInstance(cacheDir, DEFAULT_MAX_SIZE, MAX_FILE_COUNT);
    }

    public static CacheUtil getInstance(File cacheDir, long max_size,
            int max_count) {
        // Lookup and insert build the same string, because concatenating a File uses its path, and
        // the path of the absolute file equals getAbsolutePath.
        CacheUtil manager = instances.get(cacheDir.getAbsoluteFile()
                + pidSuffix());
        if (manager == null) {
            manager = new CacheUtil(cacheDir, max_size, max_count);
            instances.put(cacheDir.getAbsolutePath() + pidSuffix(), manager);
        }
        return manager;
    }

    private CacheUtil(File cacheDir, long max_size, int max_count) {
        // Creates the directory if needed and throws a RuntimeException if that fails, which
        // getInstance passes on to its caller.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new RuntimeException("can't make dirs in "
                    + cacheDir.getAbsolutePath());
        }
        diskStore = new DiskStore(this, cacheDir, max_size, max_count);
    }

    /**
     * 缓存一个String类型的key-value数据
     */
    public void put(String key, String value) {
        // The store supplies the file for this key; FileWriter truncates it, so the new value
        // replaces any earlier content.
        File file = diskStore.newFile(key);
        BufferedWriter out = null;
        try {
            out = new BufferedWriter(new FileWriter(file), 1024);
            out.write(value);
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    file.delete();
                }
            }
            // A failed write deletes the file, so it is registered empty and reads as absent.
            diskStore.registerFile(file);
        }
    }

    /**
     * 缓存一个String类型的key-value数据，保留指定时间后消失
     */
    public void put(String key, String value, int saveTime) {
        // saveTime goes to CacheCodec.addExpiry, and the wrapped string is then stored like any
        // other string.
        put(key, CacheCodec.addExpiry(saveTime, value));
    }

    /**
     * 获取String类型的key所对应的value数据
     */
    public String getString(String key) {
        // Reads use getReadableFile while writes use newFile; a missing file means there is no
        // entry.
        File file = diskStore.getReadableFile(key);
        if (!file.exists())
            return null;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            // The whole file is gathered in 1024-char chunks before decoding, because the expiry
            // check needs the full text.
            String readString = "";
            char[] buffer = new char[1024];
            int count;
            while ((count = reader.read(buffer)) != -1) {
                readString += new String(buffer, 0, count);
            }
            if (CacheCodec.isExpired(readString)) {
                // The reader is closed before remove so the file is no longer open when it is
                // deleted; the finally block closes it again, which does nothing on a closed
                // reader.
                reader.close();
                remove(key);
                return null;
            }
            return CacheCodec.unwrap(readString);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 缓存一个byte[]类型的key-value数据
     */
    public void put(String key, byte[] value) {
        // Mirrors the string put: a failure while writing or closing deletes the partial file
        // before it is registered.
        File file = diskStore.newFile(key);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(value);
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    file.delete();
                }
            }
            diskStore.registerFile(file);
        }
    }

    /**
     * 缓存一个byte[]类型的key-value数据
     */
    public void put(String key, byte[] value, int saveTime) {
        put(key, CacheCodec.addExpiry(saveTime, value));
    }

    /**
     * 获取byte[]类型的key所对应的value数据
     */
    public byte[] getBytes(String key) {
        RandomAccessFile RAFile = null;
        boolean removeFile = false;
        try {
            File file = diskStore.getReadableFile(key);
            if (!file.exists())
                return null;
            byte[] byteArray = null;
            RAFile = new RandomAccessFile(file, "r");
            // The entire file is read into one array sized from its length, so each entry has to
            // fit in memory and within int range.
            byteArray = new byte[(int) RAFile.length()];
            RAFile.read(byteArray);
            if (CacheCodec.isExpired(byteArray)) {
                removeFile = true;
                return null;
            }
            return CacheCodec.unwrap(byteArray);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (RAFile != null) {
                try {
                    RAFile.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            // Removal waits until finally so the file is closed before it is deleted.
            if (removeFile)
                remove(key);
        }
        return null;
    }

    /**
     * 缓存JSONArray类型的key-value数据
     */
    public void put(String key, JSONArray value) {
        put(key, value.toString());
    }

    /**
     * 缓存JSONArray类型的key-value数据
     */
    public void put(String key, JSONArray value, int saveTime) {
        put(key, value.toString(), saveTime);
    }

    /**
     * 获取JSONArray类型的key对应的value数据
     */
    public JSONArray getJSONArray(String key) {
        // Absent or expired entries come back as null here; those and unparsable text all end in
        // the catch, so the result is null.
        String JSONArrayString = getString(key);
        try {
            return new JSONArray(JSONArrayString);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 缓存JSONObject类型的key-value数据
     */
    public void put(String key, JSONObject value) {
        put(key, value.toString());
    }

    /**
     * 缓存JSONObject类型的key-value数据
     */
    public void put(String key, JSONObject value, int saveTime) {
        put(key, value.toString(), saveTime);
    }

    /**
     * 获取JSONObject类型的key对应的value数据
     */
    public JSONObject getJSONObject(String key) {
        // Same null handling as getJSONArray: anything that cannot be parsed as an object gives
        // null.
        String JSONObjectString = getString(key);
        try {
            return new JSONObject(JSONObjectString);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 缓存Bitmap类型的key-value数据
     */
    public void put(String key, Bitmap value) {
        put(key, CacheCodec.bitmapToBytes(value));
    }

    /**
     * 缓存Bitmap类型的key-value数据
     */
    public void put(String key, Bitmap value, int saveTime) {
        put(key, CacheCodec.bitmapToBytes(value), saveTime);
    }

    /**
     * 获取Bitmap类型的key对应的value数据
     */
    public Bitmap getBitmap(String key) {
        // getBytes is called twice: first to return null for absent or expired entries, then to
        // fetch the bytes to decode.
        if (getBytes(key) == null) {
            return null;
        }
        return CacheCodec.bytesToBitmap(getBytes(key));
    }

    /**
     * 缓存Drawable类型的key-value数据
     */
    public void put(String key, Drawable value) {
        put(key, CacheCodec.fromDrawable(value));
    }

    /**
     * 缓存Drawable类型的key-value数据
     */
    public void put(String key, Drawable value, int saveTime) {
        put(key, CacheCodec.fromDrawable(value), saveTime);
    }

    /**
     * 获取Drawable类型的key对应的value数据
     */
    public Drawable getDrawable(String key) {
        if (getBytes(key) == null) {
            return null;
        }
        // Decodes the bytes to a Bitmap first, then wraps that Bitmap as a Drawable.
        return CacheCodec.bitmapToDrawable(CacheCodec.bytesToBitmap(getBytes(key)));
    }

    /**
     * 由key获取缓存的File
     */
    public File getFile(String key) {
        // Uses newFile rather than getReadableFile and returns the raw file with any expiry
        // wrapping still inside; expiry is not checked here.
        File file = diskStore.newFile(key);
        if (file.exists()) {
            return file;
        }
        return null;
    }

    /**
     * 缓存一个Serializable类型的key-value数据
     */
    public void put(String key, Serializable value) {
        // -1 means no expiry, which selects the plain byte put below.
        put(key, value, -1);
    }

    /**
     * 缓存一个Serializable类型的key-value数据
     */
    public void put(String key, Serializable value, int saveTime) {
        ByteArrayOutputStream baos = null;
        ObjectOutputStream oos = null;
        try {
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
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
     * 获取Serializable类型的key对应的value数据
     */
    public Object getObject(String key) {
        // Deserializes the cached bytes; any read or deserialization failure returns null, as does
        // an absent or expired entry.
        byte[] data = getBytes(key);
        if (data != null) {
            ByteArrayInputStream bais = null;
            ObjectInputStream ois = null;
            try {
                bais = new ByteArrayInputStream(data);
                ois = new ObjectInputStream(bais);
                return ois.readObject();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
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
        }
        return null;
    }

    /**
     * 删除key对应的value
     */
    public boolean remove(String key) {
        // Returns the store's result; getString and getBytes also call this to drop expired
        // entries.
        return diskStore.remove(key);
    }

    /**
     * 清空缓存
     */
    public void clear() {
        // The store empties every entry held in this instance's directory.
        diskStore.clear();
    }

}
