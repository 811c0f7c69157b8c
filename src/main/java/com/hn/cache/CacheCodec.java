package com.hn.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Value helpers for CacheUtil. A value kept for a save time starts with the header
 * "\u0001savedAtMillis-saveTimeSeconds ", which unwrap removes again; the control character keeps
 * plain values that start with digits from reading as a header.
 */
class CacheCodec {
    private static final Pattern HEADER = Pattern.compile("^\u0001(\\d+)-(-?\\d+) ");
    /** Long enough for any header. */
    private static final int HEADER_MAX = 48;

    static String addExpiry(int saveTime, String value) {
        return header(saveTime) + value;
    }

    static byte[] addExpiry(int saveTime, byte[] value) {
        byte[] header = header(saveTime).getBytes(StandardCharsets.ISO_8859_1);
        byte[] data = Arrays.copyOf(header, header.length + value.length);
        System.arraycopy(value, 0, data, header.length, value.length);
        return data;
    }

    private static String header(int saveTime) {
        return "\u0001" + System.currentTimeMillis() + "-" + saveTime + " ";
    }

    static boolean isExpired(String data) {
        Matcher m = HEADER.matcher(data);
        return m.find() && System.currentTimeMillis()
                > Long.parseLong(m.group(1)) + Long.parseLong(m.group(2)) * 1000;
    }

    static boolean isExpired(byte[] data) {
        return isExpired(head(data));
    }

    static String unwrap(String data) {
        Matcher m = HEADER.matcher(data);
        return m.find() ? data.substring(m.end()) : data;
    }

    static byte[] unwrap(byte[] data) {
        Matcher m = HEADER.matcher(head(data));
        return m.find() ? Arrays.copyOfRange(data, m.end(), data.length) : data;
    }

    /** The first bytes, one char a byte, so that header offsets are byte offsets. */
    private static String head(byte[] data) {
        return new String(data, 0, Math.min(data.length, HEADER_MAX), StandardCharsets.ISO_8859_1);
    }

    static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    static Bitmap bytesToBitmap(byte[] data) {
        return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    static byte[] fromDrawable(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmapToBytes(bitmap);
    }

    static Drawable bitmapToDrawable(Bitmap bitmap) {
        return new BitmapDrawable(null, bitmap);
    }
}
