/*
 * Stores any object as Gson JSON in a file under the cache folder's gson directory and reads it
 * back by key and class. One shared instance serves every T, because the type parameter plays no
 * part in how files are stored. clearAllCache wipes the contents of the internal and external
 * cache folders, gson files included.
 */
package com.jallalor.cly.cache;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Keeps objects as Gson files under the app's cache folder, one file per key; clearAllCache
 * empties that folder (with them).
 */
public class CacheUtils<T> {
    private static final CacheUtils<?> INSTANCE = new CacheUtils<>();

    @SuppressWarnings("unchecked")
    public static <T> CacheUtils<T> getInstance() {
        return (CacheUtils<T>) INSTANCE;
    }

    private static File file(Context context, String key) {
        File dir = new File(context.getCacheDir(), "gson");
        dir.mkdirs();
        // The hex hash of the original key keeps names distinct after every character other than
        // letters, digits, _ and . becomes _. For example, "a/b" and "a:b" both reduce to a_b but
        // get different prefixes.
        return new File(dir, Integer.toHexString(key.hashCode()) + "_" + key.replaceAll("[^A-Za-z0-9_.]", "_"));
    }

    public void saveGson(Context context, String key, Object value) {
        try (Writer w = new OutputStreamWriter(new FileOutputStream(file(context, key)), StandardCharsets.UTF_8)) {
            new Gson().toJson(value, w);
        } catch (IOException e) {
            // Write failures are only printed; the caller gets no signal.
            e.printStackTrace();
        }
    }

    /** The object saved under the key, or null when there is none or it does not parse. */
    public <E> E readGson(Context context, String key, Class<E> clazz) {
        File f = file(context, key);
        if (!f.exists()) return null;
        try (Reader r = new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(r, clazz);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public void clearAllCache(Context context) {
        delete(context.getCacheDir(), false);
        if (context.getExternalCacheDir() != null) delete(context.getExternalCacheDir(), false);
    }

    private static void delete(File dir, boolean self) {
        File[] files = dir.listFiles();
        // Deletes children depth-first; the top folder itself is kept because self is false there.
        if (files != null) for (File f : files) delete(f, true);
        if (self) dir.delete();
    }
}
