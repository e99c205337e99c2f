/*
 * Stores download Progress records in a SQLite table keyed by tag, through one shared instance
 * whose database helper is created on first use with the context from JbtOkHttp. replace writes a
 * whole row, update and delete address a row by tag, and get reads back the first row matching a
 * URL, turning the three extra blobs back into objects by Java serialization. Every data method
 * goes through db(), which runs init first, so callers need not call init themselves.
 */
package com.jallalor.okhttp.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jallalor.okhttp.JbtOkHttp;
import com.jallalor.okhttp.model.Progress;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The saved download tasks (table "download", one row per tag), so a download can resume.
 */
public class OkHttpDownloadDB {
    private static final String TABLE = "download";
    /**
     * Created eagerly when the class loads; only the helper waits for init.
     */
    private static final OkHttpDownloadDB INSTANCE = new OkHttpDownloadDB();
    private SQLiteOpenHelper helper;

    public static OkHttpDownloadDB getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so two threads cannot both create a helper; later calls reuse the first one.
     * JbtOkHttp must already hold a context when this first runs.
     */
    public synchronized OkHttpDownloadDB init() {
        if (helper == null) {
            helper = new SQLiteOpenHelper(JbtOkHttp.getInstance().getContext(), "jbt_okhttp.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // tag is the primary key, which is what lets replace overwrite an existing
                    // task; the three extra columns hold serialized objects.
                    db.execSQL("CREATE TABLE " + TABLE + " (" + Progress.TAG + " TEXT PRIMARY KEY, " + Progress.URL + " TEXT, "
                            + Progress.FOLDER + " TEXT, " + Progress.FILE_PATH + " TEXT, " + Progress.FILE_NAME + " TEXT, "
                            + Progress.FRACTION + " REAL, " + Progress.TOTAL_SIZE + " INTEGER, " + Progress.CURRENT_SIZE + " INTEGER, "
                            + Progress.STATUS + " INTEGER, " + Progress.PRIORITY + " INTEGER, extra1 BLOB, extra2 BLOB, extra3 BLOB)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return this;
    }

    private SQLiteDatabase db() {
        // Runs on every operation; SQLiteOpenHelper keeps the opened database, so after the first
        // call this returns the cached one.
        return init().helper.getWritableDatabase();
    }

    public void replace(Progress progress) {
        // buildUpdateContentValues supplies the changing columns; the key columns and blobs are
        // added here so the row is complete.
        ContentValues values = Progress.buildUpdateContentValues(progress);
        values.put(Progress.TAG, progress.tag);
        values.put(Progress.URL, progress.url);
        values.put(Progress.FOLDER, progress.folder);
        values.put("extra1", toBytes(progress.extra1));
        values.put("extra2", toBytes(progress.extra2));
        values.put("extra3", toBytes(progress.extra3));
        // SQLite REPLACE deletes any row with the same tag and inserts this one, so a column
        // absent from values ends up NULL rather than kept.
        db().replace(TABLE, null, values);
    }

    public void update(ContentValues values, String tag) {
        // Writes only the columns present in values; an unknown tag matches no row and changes
        // nothing.
        db().update(TABLE, values, Progress.TAG + "=?", new String[]{tag});
    }

    public void delete(String tag) {
        db().delete(TABLE, Progress.TAG + "=?", new String[]{tag});
    }

    /** The saved task of this URL, or null. */
    public Progress get(String url) {
        // Matches by URL, not by tag, so when several tags share a URL only the first row the
        // query returns is used; try-with-resources closes the cursor on every path.
        try (Cursor cursor = db().query(TABLE, null, Progress.URL + "=?", new String[]{url}, null, null, null)) {
            if (!cursor.moveToFirst()) return null;
            Progress progress = new Progress();
            // getColumnIndexOrThrow throws IllegalArgumentException when the table lacks a column
            // instead of returning -1.
            progress.tag = cursor.getString(cursor.getColumnIndexOrThrow(Progress.TAG));
            progress.url = cursor.getString(cursor.getColumnIndexOrThrow(Progress.URL));
            progress.folder = cursor.getString(cursor.getColumnIndexOrThrow(Progress.FOLDER));
            progress.filePath = cursor.getString(cursor.getColumnIndexOrThrow(Progress.FILE_PATH));
            progress.fileName = cursor.getString(cursor.getColumnIndexOrThrow(Progress.FILE_NAME));
            progress.fraction = cursor.getFloat(cursor.getColumnIndexOrThrow(Progress.FRACTION));
            progress.totalSize = cursor.getLong(cursor.getColumnIndexOrThrow(Progress.TOTAL_SIZE));
            progress.currentSize = cursor.getLong(cursor.getColumnIndexOrThrow(Progress.CURRENT_SIZE));
            progress.status = cursor.getInt(cursor.getColumnIndexOrThrow(Progress.STATUS));
            progress.priority = cursor.getInt(cursor.getColumnIndexOrThrow(Progress.PRIORITY));
            // A NULL blob, or one that cannot be read back, comes out as null.
            progress.extra1 = fromBytes(cursor.getBlob(cursor.getColumnIndexOrThrow("extra1")));
            progress.extra2 = fromBytes(cursor.getBlob(cursor.getColumnIndexOrThrow("extra2")));
            progress.extra3 = fromBytes(cursor.getBlob(cursor.getColumnIndexOrThrow("extra3")));
            return progress;
        }
    }

    private static byte[] toBytes(Serializable value) {
        // A null value is stored as a NULL column.
        if (value == null) return null;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            return null;
        }
        return bytes.toByteArray();
    }

    private static Serializable fromBytes(byte[] bytes) {
        if (bytes == null) return null;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            // The cast holds for anything written by toBytes, since only Serializable values are
            // written there.
            return (Serializable) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }
}
