/*
 * Carries the state of one download between the network code, the listeners and storage.
 * changeProgress folds each written chunk into the counts and fires a throttled callback, and
 * buildUpdateContentValues turns the changing fields into a row update keyed by the column-name
 * constants. Transient fields, meaning speed, request, exception and the refresh bookkeeping, are
 * left out of Java serialization and come back at their defaults after deserializing.
 */
package com.jallalor.okhttp.model;

import android.content.ContentValues;
import android.os.SystemClock;

import com.jallalor.okhttp.JbtOkHttp;

import java.io.Serializable;

import okhttp3.Request;

/**
 * State of one download. status: 0 none, 1 waiting, 2 loading, 3 paused, 4 error, 5 finished.
 */
public class Progress implements Serializable {
    public static final String TAG = "tag";
    public static final String URL = "url";
    public static final String FOLDER = "folder";
    public static final String FILE_PATH = "filePath";
    public static final String FILE_NAME = "fileName";
    public static final String FRACTION = "fraction";
    public static final String TOTAL_SIZE = "totalSize";
    public static final String CURRENT_SIZE = "currentSize";
    public static final String STATUS = "status";
    public static final String PRIORITY = "priority";

    public String tag;
    public String url;
    public String folder;
    public String filePath;
    public String fileName;
    public float fraction;
    public long totalSize;
    public long currentSize;
    public transient long speed;
    public int status;
    public int priority;
    public Serializable extra1;
    public Serializable extra2;
    public Serializable extra3;
    public transient Request request;
    public transient Throwable exception;

    /**
     * Bytes written since the last refresh; it feeds the speed figure and is reset to 0 at each
     * refresh.
     */
    private transient long tempSize;
    /**
     * Starts at creation time, so the first refresh waits a full interval; being transient, it is
     * 0 after deserialization, so the next change then counts from boot and fires at once.
     */
    private transient long lastRefreshTime = SystemClock.elapsedRealtime();

    public interface Action {
        void call(Progress progress);
    }

    /**
     * Adds writeSize bytes; the action runs at most every JbtOkHttp.REFRESH_TIME ms, and always
     * when the download is complete. Speed is bytes per second over the last interval.
     */
    public static Progress changeProgress(Progress progress, long writeSize, long totalSize, Action action) {
        progress.totalSize = totalSize;
        progress.currentSize += writeSize;
        progress.tempSize += writeSize;
        long now = SystemClock.elapsedRealtime();
        // Reaching exactly totalSize forces a refresh, so the final state is reported even inside
        // the throttle window.
        boolean done = progress.currentSize == totalSize;
        if (now - progress.lastRefreshTime >= JbtOkHttp.REFRESH_TIME || done) {
            // The 1 ms floor keeps the speed division from dividing by zero when two refreshes
            // share a millisecond. Example: 50000 bytes over 500 ms gives 50000*1000/500 = 100000
            // bytes per second.
            long interval = Math.max(now - progress.lastRefreshTime, 1);
            // A total of 0 or less, as for an unknown length, leaves fraction at 0 instead of
            // dividing by it.
            progress.fraction = totalSize > 0 ? progress.currentSize * 1.0f / totalSize : 0;
            progress.speed = progress.tempSize * 1000 / interval;
            progress.lastRefreshTime = now;
            progress.tempSize = 0;
            if (action != null) action.call(progress);
        }
        return progress;
    }

    /** The columns that change while a download runs. */
    public static ContentValues buildUpdateContentValues(Progress progress) {
        // Tag, url, folder and the extras are not put, so a row update leaves their stored values
        // as they are.
        ContentValues values = new ContentValues();
        values.put(FRACTION, progress.fraction);
        values.put(TOTAL_SIZE, progress.totalSize);
        values.put(CURRENT_SIZE, progress.currentSize);
        values.put(STATUS, progress.status);
        values.put(PRIORITY, progress.priority);
        values.put(FILE_PATH, progress.filePath);
        values.put(FILE_NAME, progress.fileName);
        return values;
    }
}
