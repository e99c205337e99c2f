/*
 * Keeps the mutable state of one download and turns it into a database row. changeProgress adds
 * written bytes and, throttled by JbtOkHttp.REFRESH_TIME, recomputes fraction and speed before
 * calling the Action; changeBlockProgress counts finished blocks instead of bytes; the
 * absolute-size overload converts to a delta and reuses the throttled path.
 * buildUpdateContentValues stores tag and status as columns and the whole object as a
 * Java-serialized blob, so speed and the throttle counters, being transient, start from zero after
 * a row is read back.
 */
package com.jallalor.mds.sdk.okhttp.model;

import android.content.ContentValues;
import android.os.SystemClock;

import com.jallalor.mds.sdk.okhttp.JbtOkHttp;
import com.jallalor.mds.sdk.okhttp.download.DownloadRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/** State of one download: where it goes, how far it is and what went wrong. Stored by tag in the download databases. */
public class Progress implements Serializable {
    /**
     * The stored DATA blobs are read back by Java deserialization, which rejects a stream whose
     * serialVersionUID differs, so changing this value makes existing rows unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Status codes kept both in the status column and in the blob; NONE (0) is also the value of
     * status in a freshly built object.
     */
    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;
    public static final int DOWNLOAD_FINISH = 6;

    public static final String TAG = "tag";
    public static final String STATUS = "status";
    public static final String DATA = "data";

    public String tag;
    public String url;
    public String folder;
    public String filePath;
    public String fileName;
    public String unzipPath;
    public long unzipSize;
    public int isNotUnzip;
    public int lifeCycle;
    public String fileVersion;
    public int versionCode;
    public String brand;
    public String country;
    public String fileSecret;
    public String md5;
    public String blockMd5;
    public String blockName;
    public String blockFilePath;
    public int blockIndex;
    public int blockCount;
    public int blockCompletedCount;
    public long blockSize;
    public String downloadTarget;
    public String extendDownloadStatus;
    public float fraction;
    public long totalSize;
    public long currentSize;
    public transient long speed;
    public int status;
    public int priority;
    /**
     * Set when the object is built; deserialization does not rerun field initializers, so a row
     * read back keeps its stored date.
     */
    public long date = System.currentTimeMillis();
    public DownloadRequest request;
    public Throwable exception;

    /**
     * Bytes added since the last refresh, the numerator of the speed figure.
     */
    private transient long tempSize;
    /**
     * elapsedRealtime in ms of the last refresh, used both as the throttle mark and as the speed
     * interval.
     */
    private transient long lastRefreshTime;

    public interface Action {
        void call(Progress progress);
    }

    public void setExtendDownloadStatus(String status) {
        this.extendDownloadStatus = status;
    }

    /** Adds writeSize bytes; speed and fraction are refreshed and action called at most every REFRESH_TIME ms, and at the end. */
    public static Progress changeProgress(Progress progress, long writeSize, long totalSize, Action action) {
        progress.totalSize = totalSize;
        progress.currentSize += writeSize;
        progress.tempSize += writeSize;
        // elapsedRealtime is monotonic, so wall-clock changes cannot make the interval negative.
        long now = SystemClock.elapsedRealtime();
        // Completion forces a refresh even inside the throttle window so the final fraction
        // reaches the Action; with totalSize 0 or less (unknown length) it never counts as done.
        boolean done = progress.currentSize >= totalSize && totalSize > 0;
        if (now - progress.lastRefreshTime >= JbtOkHttp.REFRESH_TIME || done) {
            long dt = now - progress.lastRefreshTime;
            // A forced refresh in the same millisecond as the previous one gives dt 0; clamping to
            // 1 avoids dividing by zero.
            if (dt <= 0) dt = 1;
            // Example: currentSize 300 of totalSize 1200 gives fraction 0.25; an unknown total
            // leaves it 0.
            progress.fraction = totalSize > 0 ? progress.currentSize * 1.0f / totalSize : 0;
            // Bytes per second over the interval: 50000 bytes in 500 ms gives 50000 * 1000 / 500 =
            // 100000.
            progress.speed = progress.tempSize * 1000 / dt;
            progress.lastRefreshTime = now;
            progress.tempSize = 0;
            if (action != null) action.call(progress);
        }
        return progress;
    }

    /** Adds a finished block of size bytes to a block download (blockCompletedCount of blockCount). */
    public static Progress changeBlockProgress(Progress progress, long size) {
        // Fraction here counts blocks, not bytes: 3 finished of 8 gives 0.375; speed and the
        // Action are not touched.
        progress.blockCompletedCount++;
        progress.currentSize += size;
        progress.fraction = progress.blockCount > 0 ? progress.blockCompletedCount * 1f / progress.blockCount : 0;
        return progress;
    }

    /** Sets the downloaded size to currentSize (of totalSize, else blockSize), refreshing fraction and speed. */
    public static Progress changeProgress(Progress progress, long currentSize) {
        // The total falls back on blockSize when totalSize is 0 or less, and the absolute size
        // becomes a delta: currentSize 400 set to 1000 adds 600, while a smaller value gives a
        // negative delta. No Action is passed, so only the fields change.
        long total = progress.totalSize > 0 ? progress.totalSize : progress.blockSize;
        return changeProgress(progress, currentSize - progress.currentSize, total, null);
    }

    /** The columns a download database row is updated with. */
    public static ContentValues buildUpdateContentValues(Progress progress) {
        ContentValues values = new ContentValues();
        // Tag and status are separate columns so rows can be found without decoding the blob.
        values.put(TAG, progress.tag);
        values.put(STATUS, progress.status);
        values.put(DATA, toBytes(progress));
        return values;
    }

    public static byte[] toBytes(Progress progress) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The request and exception fields are serialized too; a value in them that is not
        // Serializable makes writeObject throw, which surfaces as an unchecked
        // IllegalStateException.
        try (ObjectOutputStream out = new ObjectOutputStream(bos)) {
            out.writeObject(progress);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bos.toByteArray();
    }

    @Override
    public String toString() {
        return "Progress{tag=" + tag + ", status=" + status + ", fraction=" + fraction + ", " + currentSize + "/" + totalSize + "}";
    }
}
