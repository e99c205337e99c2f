/*
 * Each instance builds its SQLiteOpenHelper lazily, on the first init() or database access, using
 * JbtOkHttp's context, which must be ready by then. Reads decode only the data column; in this
 * class status is used only to filter unfinished rows. Public methods are synchronized on the
 * instance, so calls on one database run one at a time.
 */
package com.jallalor.mds.sdk.okhttp.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jallalor.mds.sdk.okhttp.JbtOkHttp;
import com.jallalor.mds.sdk.okhttp.model.Progress;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;

/** A table of download Progress rows by tag (the whole Progress kept serialised), one database file per kind of download. */
public class ProgressDb {
    private final String dbName;
    private SQLiteOpenHelper helper;

    protected ProgressDb(String dbName) {
        this.dbName = dbName;
    }

    public synchronized void init() {
        if (helper != null) return;
        helper = new SQLiteOpenHelper(JbtOkHttp.getInstance().getContext(), dbName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // tag is the primary key, so replace below overwrites the row for a known tag
                // instead of adding a second one.
                db.execSQL("CREATE TABLE download (tag TEXT PRIMARY KEY, status INTEGER, data BLOB)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    private SQLiteDatabase db() {
        init();
        return helper.getWritableDatabase();
    }

    public synchronized Progress get(String tag) {
        List<Progress> list = query("tag=?", new String[]{String.valueOf(tag)});
        return list.isEmpty() ? null : list.get(0);
    }

    public synchronized List<Progress> getAll() {
        return query(null, null);
    }

    /** The downloads not finished yet. */
    public synchronized List<Progress> getDownloading() {
        return query("status<>?", new String[]{String.valueOf(Progress.FINISH)});
    }

    public synchronized boolean replace(Progress progress) {
        if (progress == null || progress.tag == null) return false;
        // SQLite replace deletes any row with the same tag and inserts a new one; -1 means it
        // failed.
        return db().replace("download", null, Progress.buildUpdateContentValues(progress)) != -1;
    }

    public synchronized void replace(List<Progress> list) {
        if (list == null) return;
        // Rows are written one by one without a transaction, so a failure midway keeps the earlier
        // rows; null entries are skipped.
        for (Progress p : list) replace(p);
    }

    public synchronized boolean update(ContentValues values, String tag) {
        // Changes only the given columns. Updating status without data leaves the decoded Progress
        // as it was, so get and getDownloading can disagree.
        return db().update("download", values, "tag=?", new String[]{String.valueOf(tag)}) > 0;
    }

    public synchronized void delete(String tag) {
        db().delete("download", "tag=?", new String[]{String.valueOf(tag)});
    }

    public synchronized void clear() {
        db().delete("download", null, null);
    }

    private List<Progress> query(String where, String[] args) {
        List<Progress> list = new ArrayList<>();
        try (Cursor c = db().query("download", new String[]{"data"}, where, args, null, null, null)) {
            while (c.moveToNext()) {
                // An unreadable blob is skipped silently, so fewer items can come back than rows
                // matched, and get can return null.
                try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(c.getBlob(0)))) {
                    list.add((Progress) in.readObject());
                } catch (Exception ignored) {
                }
            }
        }
        return list;
    }
}
