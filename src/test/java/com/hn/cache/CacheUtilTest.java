/*
 * Exercises CacheUtil against real files in the app's cache folders. Every value type round-trips
 * through put and get, timed entries vanish with their files once their save time passes, and
 * remove, clear and a two-file limit delete entries. Each test after the first uses its own
 * folder.
 */
package com.hn.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CacheUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void valuesRoundTripThroughFiles() throws Exception {
        CacheUtil cache = CacheUtil.getInstance(context);
        cache.put("name", "level 3");
        // Line breaks, including \r\n, survive the round trip exactly.
        cache.put("lines", "line 1\nline 2\r\n");
        cache.put("json", new JSONObject().put("score", 42));
        cache.put("list", new ArrayList<>(Arrays.asList("a", "b")));
        cache.put("bytes", new byte[] {1, 2, 3});
        // Bitmaps and drawables are stored as PNG bytes; the drawable comes back with its
        // intrinsic size, 4 by 5 here.
        cache.put("bitmap", Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888));
        cache.put("drawable", new BitmapDrawable(context.getResources(), Bitmap.createBitmap(4, 5, Bitmap.Config.ARGB_8888)));

        assertEquals("level 3", cache.getString("name"));
        assertEquals("line 1\nline 2\r\n", cache.getString("lines"));
        assertEquals(42, cache.getJSONObject("json").getInt("score"));
        assertEquals(Arrays.asList("a", "b"), cache.getObject("list"));
        assertArrayEquals(new byte[] {1, 2, 3}, cache.getBytes("bytes"));
        assertEquals(3, cache.getBitmap("bitmap").getWidth());
        Drawable drawable = cache.getDrawable("drawable");
        assertEquals(5, drawable.getIntrinsicHeight());
        assertNotNull(cache.getFile("name"));
        assertNull(cache.getString("missing"));
        // A key holding plain text gives null when read as JSON, rather than throwing.
        assertNull(cache.getJSONObject("name"));
    }

    @Test
    public void entriesWithASaveTimeExpireAndTheirFilesGo() {
        CacheUtil cache = CacheUtil.getInstance(context, "timed");
        // With a save time of 2 seconds, the header records the put time, and the entry counts as
        // expired once the clock passes put time plus 2000 ms.
        cache.put("token", "abc", 2);
        cache.put("blob", new byte[] {9, 8}, 2);
        // At 1.5 seconds both values still come back, with their headers removed.
        SystemClock.sleep(1500);
        assertEquals("abc", cache.getString("token"));
        assertArrayEquals(new byte[] {9, 8}, cache.getBytes("blob"));

        // At 2.5 seconds both have expired, and getFile then gives null as well, so the expired
        // files are gone.
        SystemClock.sleep(1000);
        assertNull(cache.getString("token"));
        assertNull(cache.getBytes("blob"));
        assertNull(cache.getFile("token"));
        assertNull(cache.getFile("blob"));
    }

    @Test
    public void removeClearAndTheCountLimitDeleteFiles() {
        CacheUtil cache = CacheUtil.getInstance(context, "removed");
        cache.put("a", "1");
        cache.put("b", "2");
        assertTrue(cache.remove("a"));
        // A second remove of the same key returns false, because DiskStore.remove reports whether
        // a file was deleted.
        assertFalse(cache.remove("a"));
        assertNull(cache.getString("a"));
        cache.clear();
        assertNull(cache.getString("b"));

        // This cache has room for 1000 bytes and 2 files. Reading first makes second the least
        // recently used, so putting third deletes second.
        CacheUtil small = CacheUtil.getInstance(new File(context.getCacheDir(), "small"), 1000, 2);
        small.put("first", "1");
        small.put("second", "2");
        small.getString("first");
        small.put("third", "3");
        assertEquals("1", small.getString("first"));
        assertNull(small.getString("second"));
        assertEquals("3", small.getString("third"));
    }
}
