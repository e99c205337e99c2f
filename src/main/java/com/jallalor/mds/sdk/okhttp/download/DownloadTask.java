/*
 * Runs one resumable HTTP download whose state lives in a shared Progress object, which is also
 * saved as a row in OkHttpDownloadDB. A task is built directly or through Builder, which restores
 * a saved row looked up by URL. The constructor checks url, fileName and folder and takes the
 * shared download pool. start() saves the row, then by status code either queues the task in a
 * PriorityRunnable, rechecks a finished file, or reports completion again. run() loops on a pool
 * thread: it requests from currentSize, checks the response and the partial file, and writes the
 * body through a RandomAccessFile, waiting 1.5 s before retrying when a failure sets status 8.
 * Each post* method sets the status, updates the row and notifies the listener on the UI thread;
 * finished zip files are then extracted, and optional marker and authentication files are written
 * there.
 */
package com.jallalor.mds.sdk.okhttp.download;

import android.content.ContentValues;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.okhttp.JbtOkHttp;
import com.jallalor.mds.sdk.okhttp.db.OkHttpDownloadDB;
import com.jallalor.mds.sdk.okhttp.exception.HttpException;
import com.jallalor.mds.sdk.okhttp.exception.JbtOkHttpException;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.okhttp.task.PriorityRunnable;
import com.jallalor.mds.sdk.okhttp.utils.HttpUtils;
import com.jallalor.mds.sdk.okhttp.utils.IOUtils;
import com.jallalor.mds.sdk.okhttp.utils.JbtOkHttpLogger;
import com.jallalor.mds.sdk.utils.CryptoUitls;
import com.jallalor.mds.sdk.utils.FileUtil;
import com.jallalor.mds.sdk.utils.MapVehicleAnalysis;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;

/**
 * Runnable queued through a PriorityRunnable. The public progress field is the mutable state
 * shared by the pool thread (run, download) and by callers (pause, remove); only remove(boolean)
 * and unzipFile are synchronized.
 */
public class DownloadTask implements Runnable {

    private final String TAG = DownloadTask.class.getSimpleName();
    /**
     * Chunk size, in bytes, for reading the response stream in download().
     */
    private static final int BUFFER_SIZE = 1024 * 8;
    public Progress progress;
    protected ProgressListener mProgressListener;
    /**
     * Taken once from the DownloadThreadPool singleton in initDownloadTask; start() queues on it
     * and pause() removes from it.
     */
    private ThreadPoolExecutor executor;
    /**
     * The wrapper last queued by start(); pause() removes this same object from the executor, so a
     * new wrapper from a later start() replaces it.
     */
    private PriorityRunnable priorityRunnable;
    /**
     * Last response from doRequest, kept as a field so getResponse() can expose it and run()'s
     * finally block can close its body.
     */
    private Response response;

    /**
     * Wraps an existing Progress, such as one restored by Builder.build, keeping its status, sizes
     * and filePath.
     */
    public DownloadTask(Progress progress, ProgressListener progressListener) {
        initDownloadTask(progress, progressListener);
    }

    /**
     * Builds a fresh Progress with status 0 and totalSize -1; -1 marks the size as unknown until
     * run() reads a content length.
     */
    public DownloadTask(Builder builder) {
        Progress progress = new Progress();
        progress.tag = builder.mTag;
        progress.folder = builder.mSavePath;
        progress.url = builder.mUrl;
        progress.status = 0;
        progress.totalSize = -1;
        progress.fileName = builder.mFileName;//这里需要自己指定保存的文件名,否则默认从服务器获取
        progress.blockIndex = builder.mBlockIndex;
        progress.blockMd5 = builder.mBlockMd5;
        progress.blockFilePath = builder.mBlockFilePath;
        progress.blockSize = builder.blockSize;
        progress.brand = builder.brand;
        progress.country = builder.country;
        // fileSecret and fileVersion are copied, like unzipPath, only when unzipPath is non-null;
        // otherwise they keep the Progress defaults.
        if (builder.unzipPath != null) {
            progress.unzipPath = builder.unzipPath;
        }

        if (builder.unzipPath != null) {
            progress.fileSecret = builder.fileSecret;
        }
        if (builder.unzipPath != null) {
            progress.fileVersion = builder.fileVersion;
        }
        progress.lifeCycle = builder.lifeCycle;
        //request
        progress.request = new DownloadRequest(progress.url);
        initDownloadTask(progress, builder.mProgressListener);
    }

    /**
     * 初始化下载任务
     *
     * @param progress         不能为null
     * @param progressListener
     */
    protected void initDownloadTask(Progress progress, ProgressListener progressListener) {
        final String tagNull = "";
        HttpUtils.checkNotNull((progress.url == null ? tagNull : progress.url), "progress.url == null");
        HttpUtils.checkNotNull((progress.fileName == null ? tagNull : progress.fileName), "progress.fileName == null");
        HttpUtils.checkNotNull((progress.folder == null ? tagNull : progress.folder), "progress.folder == null");
        this.progress = progress;
        // Every task shares the one pool executor, so concurrency and priority order are decided
        // by that pool, not per task.
        executor = DownloadThreadPool.getInstance().getExecutor();
        mProgressListener = progressListener;
    }

    public void setProgressListener(ProgressListener progressListener) {
        mProgressListener = progressListener;
    }

    public ProgressListener getProgressListener() {
        return mProgressListener;
    }

    /**
     * 设置保存的文件夹
     *
     * @param folder
     * @return
     */
    public DownloadTask folder(String folder) {
        // A null, empty or whitespace-only folder is ignored with a warning and the previous value
        // is kept; fileName below follows the same rule.
        if (folder == null || TextUtils.isEmpty(folder.trim())) {
            JbtOkHttpLogger.w("folder is null, ignored!");
        } else {
            progress.folder = folder;
        }
        return this;
    }

    /**
     * 设置保存的文件名
     *
     * @param fileName
     * @return
     */
    public DownloadTask fileName(String fileName) {
        if (fileName == null || TextUtils.isEmpty(fileName.trim())) {
            JbtOkHttpLogger.w("fileName is null, ignored!");
        } else {
            progress.fileName = fileName;
        }
        return this;
    }

    /**
     * 保存当前任务到数据库
     */
    public DownloadTask save() {
        // filePath is recomputed only when both folder and fileName are non-empty; otherwise any
        // earlier filePath stays.
        if (!TextUtils.isEmpty(progress.folder) && !TextUtils.isEmpty(progress.fileName)) {
            progress.filePath = new File(progress.folder, progress.fileName).getAbsolutePath();
        }
        // replace writes the whole Progress, so the row exists before later update() calls, which
        // match rows by tag.
        OkHttpDownloadDB.getInstance().replace(progress);
        return this;
    }

    /**
     * 设置优先级
     */
    public DownloadTask priority(int priority) {
        // Read only when start() builds the PriorityRunnable, so it must be set before start() to
        // affect that run.
        progress.priority = priority;
        return this;
    }

    /**
     * 设置解压的路径
     */
    public DownloadTask unzipPath(String unzipPath) {
        progress.unzipPath = unzipPath;
        return this;
    }

    /**
     * 设置文件密钥
     */
    public DownloadTask fileSecret(String fileSecret) {
        progress.fileSecret = fileSecret;
        return this;
    }

    /**
     * 设置文件版本
     */
    public DownloadTask vehicleNum(String fileVersion) {
        // Stores the argument in progress.fileVersion.
        progress.fileVersion = fileVersion;
        return this;
    }

    public DownloadTask registerDownloadListner(ProgressListener progressListener) {
        mProgressListener = progressListener;
        return this;
    }

    /**
     * 移除当前任务的监听
     */
    public void unRegister(ProgressListener listener) {
        // Both unRegister overloads check their argument for null, then clear the single listener
        // whatever listener or tag was passed.
        HttpUtils.checkNotNull(listener, "listener == null");
        mProgressListener = null;
    }

    /**
     * 移除当前任务的监听
     */
    public void unRegister(String tag) {
        HttpUtils.checkNotNull(tag, "tag == null");
        mProgressListener = null;
    }

    /**
     * 直接开始任务
     */
    public DownloadTask start() {
        // save() runs first so filePath and the row are current before the status checks below.
        save();
        // Statuses 0, 3 and 4 queue a new run; the listener sees status 0 and then 1 before run()
        // starts on the pool thread.
        if (progress.status == 0 || progress.status == 3 || progress.status == 4) {
            postOnStart(progress);
            postWaiting(progress);
            priorityRunnable = new PriorityRunnable(progress.priority, this);
            executor.execute(priorityRunnable);
        } else if (progress.status == 5) {
            File file;
            if (TextUtils.isEmpty(progress.filePath)) {
                file = new File(progress.folder, progress.fileName);
                progress.filePath = file.getAbsolutePath();
            } else {
                file = new File(progress.filePath);
            }

            if (!file.exists()) {
                //文件不存在
                restart();
            } else if (file.length() != progress.totalSize) {
                restart();
            } else {
                //文件已完整下载，直接按下载完成处理
                handlerDownloadFinish(progress, new File(progress.filePath));
            }
        } else if (progress.status == 11) {
            postDownloadFinish(progress);
        } else {
            JbtOkHttpLogger.w("the task with tag " + progress.tag + " is already in the download queue, current task status is " + progress.status);
        }
        return this;
    }

    /**
     * 重新开始任务
     * 1.暂停任务
     * 2.删除文件,进度和状态
     * 3.重新添加任务
     */
    public void restart() {
        // pause() runs first so a queued runnable is dropped and a loading task drops to status 3.
        // The file, counters and speed are then cleared and saved, and start() sees status 0 and
        // queues again. totalSize is kept.
        pause();
        IOUtils.delFileOrFolder(progress.filePath);
        progress.status = 0;
        progress.currentSize = 0;
        progress.fraction = 0;
        progress.speed = 0;
        OkHttpDownloadDB.getInstance().replace(progress);
        start();
    }

    /**
     * 暂停正在下载的任务,当前进度将会被保存
     */
    public void pause() {
        // Removing only drops a runnable not yet taken by a thread. A running run() stops because
        // setting status 3 ends download()'s loop after the current chunk, and the status check at
        // the top of run()'s loop ends a pending retry.
        executor.remove(priorityRunnable);
        if (progress.status == 1) {
            postPause(progress);
        } else if (progress.status == 2 || progress.status == 8) {
            progress.speed = 0;
            progress.status = 3;
            postPause(progress);
        } else {
            JbtOkHttpLogger.w("only the task with status WAITING(1) or LOADING(2) can pause, current status is " + progress.status);
        }
    }

    /**
     * 删除一个任务,不删除下载文件
     */
    public void remove() {
        // Runs remove(false) on a one-off single-thread executor; shutdown() lets that one queued
        // job finish and then frees the thread.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(() -> remove(false));
        executorService.shutdown();
    }

    /**
     * 删除一个任务
     * params:isDeleteFile 是否删除文件
     */
    public synchronized void remove(boolean isDeleteFile) {
        // Pausing first stops the writer before the file is deleted. The row is then deleted by
        // tag and the listener is cleared on the UI thread.
        pause();
        if (isDeleteFile) {
            IOUtils.delFileOrFolder(progress.filePath);
        }
        OkHttpDownloadDB.getInstance().delete(progress.tag);
        postOnRemove(progress);
    }

    @Override
    public void run() {
        // Only the first pass skips the 1.5 s sleep; every retry reached by continue, or by a
        // caught IOException, waits first.
        boolean isSleep = true;
        while (true) {
            if (!isSleep) {
                try {
                    LogUtil.di(TAG, "run: sleep 1500 毫秒");
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            isSleep = false;
            // Checked on each pass, so a pause() during the sleep ends the loop without a new
            // request.
            if (progress.status == 3) {
                return;
            }
            // Resumes from the saved byte count; a negative value is clamped to 0.
            long startPosition = progress.currentSize;
            if (startPosition < 0) startPosition = 0;
            LogUtil.di(TAG, "run()==>>: startPosition:" + startPosition);
            LogUtil.di(TAG, "run: progress.url:" + progress.url);
            try {
                if (progress.request == null) {
                    progress.request = new DownloadRequest(progress.url);
                }
                //                接口请求返回数据
                response = doRequest(progress.request, startPosition);
                LogUtil.di(TAG, "run: response.isSuccessful():" + response.isSuccessful());
                if (response.isSuccessful()) {
                    // The local file is checked against the saved offset. A missing file restarts
                    // from 0, and a complete file finishes without reading the body, which finally
                    // then closes. Example: currentSize 5000 but the file holds 4096 bytes, so
                    // writing resumes at 4096.
                    if (startPosition > 0 && progress.filePath != null && !TextUtils.isEmpty(progress.filePath)) {
                        File file = new File(progress.filePath);
                        if (!file.exists()) {
                            startPosition = 0;
                        } else {
                            if (file.length() == progress.totalSize) {
                                progress.currentSize = progress.totalSize;
                                handlerDownloadFinish(progress, file);
                                return;
                            } else if (file.length() < startPosition) {
                                startPosition = file.length();
                            }
                        }
                    }
                    ResponseBody body;
                    int responseCode = response.code();
                    if (responseCode == 404 || responseCode >= 500) {
                        //                        确保当前链接是可用的
                        LogUtil.di(TAG, "download postOnError:" + response.code());
                        postOnError(progress, HttpException.NET_ERROR());
                        return;
                    } else if ((body = response.body()) == null) {
                        LogUtil.di(TAG, "download postOnError:response body is null");
                        postOnError(progress, JbtOkHttpException.RESPONSE_ILLEGAL());
                        return;
                    }
                    //                    断点下载，检查头
                    boolean isSupportRange = isSupportRange(response);
                    // Without a "bytes" range header the whole file is treated as being sent, so
                    // writing restarts at offset 0.
                    if (!isSupportRange) startPosition = 0;
                    // totalSize is set only while still -1; a body length of -1 leaves it unknown
                    // until the size checks after download().
                    if (progress.totalSize == -1) progress.totalSize = body.contentLength();
                    String fileName = progress.fileName;
                    // The name comes from the response or URL only when none was given.
                    if (TextUtils.isEmpty(fileName)) {
                        fileName = HttpUtils.getNetFileName(response, progress.url);
                        progress.fileName = fileName;
                    }
                    //                    创建文件夹
                    if (!IOUtils.createFolder(progress.folder)) {
                        LogUtil.di(TAG, "download postOnError:StorageException.NOT_AVAILABLE()");
                        postOnError(progress, JbtOkHttpException.STORAGE_EXCEPTION());
                        break;
                    }
                    //                    创建请求下来的文件
                    File file;
                    // filePath is fixed on first use, so later passes, restart() and remove(true)
                    // all act on the same file.
                    if (TextUtils.isEmpty(progress.filePath)) {
                        file = new File(progress.folder, fileName);
                        progress.filePath = file.getAbsolutePath();
                    } else {
                        file = new File(progress.filePath);
                    }
                    // Saved offset with no file: currentSize is reset and the loop retries after
                    // the sleep.
                    if (startPosition > 0 && !file.exists()) {
                        LogUtil.di(TAG, "download postOnError:AA，JbtOkHttpException.BREAKPOINT_EXPIRED()");
                        progress.currentSize = 0;
                        continue;
                    } else if (startPosition > progress.totalSize && startPosition != 0 && progress.totalSize != -1) {
                        LogUtil.di(TAG, "run: error==>> startPosition > progress.totalSize " + "startPosition:" + startPosition + ", totalSize " + progress.totalSize);
                        IOUtils.delFileOrFolder(file);
                        progress.currentSize = 0;
                        continue;
                    } else if (startPosition == progress.totalSize && startPosition != 0) {
                        if (file.exists() && startPosition == file.length()) {
                            handlerDownloadFinish(progress, file);
                            return;
                        } else {
                            startPosition = 0;
                        }
                    }
                    // An old file is deleted before a full rewrite because RandomAccessFile "rw"
                    // keeps old bytes past the new end.
                    if (startPosition == 0 && file.exists()) {
                        IOUtils.delFileOrFolder(file);
                    }
                    RandomAccessFile randomAccessFile;
                    try {
                        // "rw" creates the file if it is missing. Any failure opening or seeking
                        // deletes the file and retries from 0.
                        randomAccessFile = new RandomAccessFile(file, "rw");
                        randomAccessFile.seek(startPosition);
                        progress.currentSize = startPosition;
                    } catch (Exception e) {
                        LogUtil.di(TAG, "download randomAccessFile.seek:" + e.getMessage());
                        IOUtils.delFileOrFolder(file);
                        progress.currentSize = 0;
                        continue;
                    }
                    try {
                        // The row is saved before streaming so the offset and status are kept if
                        // the process dies mid-download.
                        OkHttpDownloadDB.getInstance().replace(progress);
                        download(body.byteStream(), randomAccessFile, progress);
                        LogUtil.di(TAG, "download run()==>> randomAccessFile");
                    } catch (IOException e) {
                        e.printStackTrace();
                        LogUtil.di(TAG, "download run()==>> :IOException e.getMessage():" + e.getMessage());
                        //                        下载中断，稍后重试
                        progress.status = 8;
                        updateDownloadSpeed(progress, 0);
                        continue;
                    }
                    LogUtil.di(TAG, "download run()==>> progress.status:" + progress.status);
                    // download() stops reading once status leaves 2; status 3 comes from pause(),
                    // and the row and partial file are kept for a later start().
                    if (progress.status == 3) {
                        LogUtil.di(TAG, "run: progress.status == Progress.PAUSE");
                        //                        暂停状态,不用删除数据库或者任何文件
                        postPause(progress);
                        return;
                    } else if (progress.status == 2) {
                        if (progress.totalSize == -1) progress.totalSize = file.length();
                        if (file.length() == progress.totalSize) {
                            handlerDownloadFinish(progress, file);
                        } else {
                            LogUtil.di(TAG, "download BREAKPOINT_EXPIRED file.length():" + file.length() + ", progress.totalSize:" + progress.totalSize);
                            postOnError(progress, JbtOkHttpException.BREAKPOINT_EXPIRED());
                        }
                        return;
                    } else {
                        return;
                    }
                } else {
                    // A non-2xx response ends the task with RESPONSE_ILLEGAL and is not retried.
                    postOnError(progress, JbtOkHttpException.RESPONSE_ILLEGAL());
                    return;
                }
            } catch (IOException e) {
                LogUtil.di(TAG, "download doRequest:" + e.getMessage());
                if (e.getMessage() != null) {
                    e.getMessage().contains("No address associated with hostname");
                }
                //                请求失败，标记状态后稍后重试
                progress.status = 8;
                updateDownloadSpeed(progress, 0);
            } finally {
                // Runs on every return, continue and break, so each attempt's body is closed
                // before the next request.
                if (response != null && response.body() != null) {
                    response.body().close();
                }
            }
        }
    }

    /**
     * Reads in BUFFER_SIZE chunks while status stays 2, so a pause takes effect after at most one
     * more chunk. Both streams and the file are closed in finally, even on an error, so run()
     * opens a new RandomAccessFile for each attempt.
     */
    private void download(InputStream input, RandomAccessFile out, Progress progress) throws IOException {
        if (input == null || out == null) return;
        // A pause() during the request has already set status 3, which must stay.
        if (progress.status != 3) progress.status = 2;
        byte[] buffer = new byte[BUFFER_SIZE];
        BufferedInputStream in = new BufferedInputStream(input, BUFFER_SIZE);
        int len;
        try {
            while ((len = in.read(buffer, 0, BUFFER_SIZE)) != -1 && progress.status == 2) {
                out.write(buffer, 0, len);
                // Each chunk length and the total go to Progress.changeProgress, whose callback
                // persists and posts a loading update.
                Progress.changeProgress(progress, len, progress.totalSize, new com.jallalor.mds.sdk.okhttp.model.Progress.Action() {
                    @Override
                    public void call(Progress progress) {
                        postLoading(progress);
                    }
                });
            }
        } finally {
            IOUtils.closeQuietly(out);
            IOUtils.closeQuietly(in);
            IOUtils.closeQuietly(input);
        }
    }

    //==========================  线程, 进度回调  ==================================

    public void postOnStart(final Progress progress) {
        // Like every post* method: set the fields, update the row by tag, then post to the UI
        // thread. The listener is read when the post runs, and it gets the same Progress object
        // the pool thread keeps changing.
        progress.speed = 0;
        progress.status = 0;
        updateDatabase(progress);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressListener != null)
                    mProgressListener.onProgress(progress);
            }
        });
    }

    /**
     * UI线程，请求网络之前调用
     */
    public void postWaiting(final Progress progress) {
        progress.speed = 0;
        progress.status = 1;
        updateDatabase(progress);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //下载之前的进度监听回调
                if (mProgressListener != null)
                    mProgressListener.onProgress(progress);
            }
        });
    }

    /**
     * UI线程，暂停的时候执行
     */
    public void postPause(Progress progress) {
        progress.speed = 0;
        progress.status = 3;
        updateDatabase(progress);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //暂停的回调
                if (mProgressListener != null)
                    mProgressListener.onProgress(progress);
            }
        });
    }

    /**
     * UI线程，下载时循环调用
     */
    public void postLoading(final Progress progress) {
        // Status 8 is left as is so a retry-pending task keeps reporting 8 during speed updates;
        // any other status becomes 2.
        if (progress.status != 2 && progress.status != 8)
            progress.status = 2;
        updateDatabase(progress);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //下载中的进度回调
                if (mProgressListener != null)
                    mProgressListener.onProgress(progress);
            }
        });
    }

    /**
     * UI线程，下载出错的时候回调
     */
    public void postOnError(final Progress progress, final Throwable throwable) {
        progress.speed = 0;
        progress.status = 4;
        // The error is stored on the Progress so the listener can read the cause along with status
        // 4.
        progress.exception = throwable;
        updateDatabase(progress);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //下载出错的进度回调
                if (mProgressListener != null)
                    mProgressListener.onProgress(progress);
            }
        });
    }

    /**
     * UI线程，下载完成的时候回调
     */
    public void postOnFinish(final Progress progress, File file) {
        progress.speed = 0;
        // fraction is forced to 1.0 so listeners see a full bar even when totalSize stayed
        // unknown.
        progress.fraction = 1.0f;
        progress.status = 5;
        updateDatabase(progress);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //下载完成的进度回调
                if (mProgressListener != null)
                    mProgressListener.onProgress(progress);
            }
        });
    }

    /**
     * UI线程，删除下载任务时的回调
     */
    private void postOnRemove(Progress progress) {
        updateDatabase(progress);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //删除的时候，移除监听
                mProgressListener = null;
            }
        });
    }

    //============================一些逻辑判断============================================================

    /**
     * 更新数据库
     */
    protected void updateDatabase(Progress progress) {
        // Writes only the fields built by buildUpdateContentValues into the row with this tag, so
        // the row must already exist through save() or replace.
        ContentValues contentValues = Progress.buildUpdateContentValues(progress);
        OkHttpDownloadDB.getInstance().update(contentValues, progress.tag);
    }

    /**
     * 下载完成时的处理
     */
    protected void handlerDownloadFinish(Progress progress, File file) {
        try {
            String fileName = file.getName();
            // The extension is the text after the last dot; a name with no dot yields the whole
            // name and counts as not a zip.
            String ext = fileName.substring(fileName.lastIndexOf(".") + 1);
            // A zip with an unzip path is extracted when isNotUnzip is 0, or else marked as status
            // 11 without extracting; any exception during extraction reports UNZIP_FAILED.
            if ("zip".equalsIgnoreCase(ext) && progress.unzipPath != null) {
                if (progress.isNotUnzip == 0) {
                    unzipFile(progress, file);
                } else {
                    postDownloadFinish(progress);
                }
            } else {
                postOnFinish(progress, file);
            }
        } catch (Exception e) {
            postOnError(progress, JbtOkHttpException.UNZIP_FAILED());
        }
    }

    public void postUnzippingFile(Progress progress) {
        progress.speed = 0;
        progress.fraction = 1.0f;
        // Status 6 is announced before the possibly long extraction so listeners can show an
        // unzipping state.
        progress.status = 6;
        updateDatabase(progress);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //解压中的进度回调
                if (mProgressListener != null)
                    mProgressListener.onProgress(progress);
            }
        });
    }

    public void postDownloadFinish(Progress progress) {
        progress.speed = 0;
        progress.fraction = 1.0f;
        // Status 11 marks a download that is complete but not extracted; start() on it only
        // repeats this notice.
        progress.status = 11;
        updateDatabase(progress);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //下载完成的进度回调
                if (mProgressListener != null)
                    mProgressListener.onProgress(progress);
            }
        });
    }

    /**
     * 解压文件到progress.unzipPath
     *
     * @param progress
     * @param zipFile
     */
    public synchronized void unzipFile(Progress progress, File zipFile) throws Exception {
        // Order: announce status 6, extract into a cleared folder, write life_cycle.txt when
        // lifeCycle is 0, delete the zip, then finish. When fileSecret is set, the authentication
        // file must be created first, or the task ends with UNZIP_FAILED.
        postUnzippingFile(progress);
        String unzipPath = progress.unzipPath.toString();
        // The regex matches a single backslash, and each one becomes the platform separator.
        unzipPath = unzipPath.replaceAll("\\\\", File.separator);
        String destPath = unzipPath;
        Log.e("TAG", "vehicleDownload fileName : " + progress.fileName);
        unzipFile(zipFile, destPath);

        if (progress.lifeCycle == 0) {
            createLifeCycleFile(destPath);
        }

        IOUtils.delFileOrFolder(progress.filePath);
        if (progress.fileSecret == null) {
            postOnFinish(progress, zipFile);
        } else if (createAuthenticationFile(destPath, progress.fileSecret.toString())) {

            postOnFinish(progress, zipFile);
        } else {
            postOnError(progress, JbtOkHttpException.UNZIP_FAILED());
        }
    }

    /**
     * Fixed folder under external storage; no code in this class calls it.
     */
    public static String getScanObdFilePath() {
        return Environment.getExternalStorageDirectory().getPath()
                + File.separator + "MDS" + File.separator + "HJG" + File.separator + "DiagnosisProgram" +
                File.separator + "DIAGNOSIS" + File.separator + "Function" + File.separator + "China" + File.separator + "OBDII";
    }

    /**
     * @param sourceFile   源文件
     * @param destFilePath 解压输出目录
     * @throws Exception
     */
    synchronized public static void unzipFile(File sourceFile, String destFilePath) throws Exception {
        // An existing destination is deleted first, so extraction replaces everything there rather
        // than merging.
        File outFile = new File(destFilePath);
        if (outFile.exists()) {
            //文件或文件夹存在时删除文件或文件夹
            FileUtil.deleteFileS(outFile);
        }
        if (!outFile.exists()) {
            outFile.mkdirs();//创建文件夹
        }

        int BUFF_SIZE = 1024;
        @SuppressWarnings("resource") ZipFile zipFile = null;
        try {
            // Entry names are decoded as UTF-8. An IOException only fails; any other exception
            // also deletes the source archive before failing.
            zipFile = new ZipFile(sourceFile, "UTF-8");//防止压缩包内文件名乱码
        } catch (IOException e) {
            throw JbtOkHttpException.UNZIP_FAILED();
        } catch (Exception e) {
            try {
                FileUtil.deleteFileS(sourceFile);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            throw JbtOkHttpException.UNZIP_FAILED();
        }
        Enumeration<?> enumeration = zipFile.getEntries();
        while (enumeration.hasMoreElements()) {
            ZipEntry zipEntry = (ZipEntry) enumeration.nextElement();
            String name = zipEntry.getName();
            // Backslashes become "/" so archives made with Windows-style paths still create
            // subfolders.
            name = name.replaceAll("\\\\", "/");
            String temp = destFilePath + "/" + name;
            // Each entry must resolve inside the destination, otherwise the whole extraction stops
            // with UNZIP_FAILED; entries already written stay on disk.
            if (!isInsideFolder(outFile, new File(temp))) {
                zipFile.close();
                throw JbtOkHttpException.UNZIP_FAILED();
            }
            if (zipEntry.isDirectory()) {
                //获取部件的文件夹名
                File tempDir = new File(temp);
                if (!tempDir.exists()) {
                    tempDir.mkdirs();
                }
                continue;
            }
            // The parent folder comes from the text before the last "/"; a top-level entry
            // resolves to the destination itself.
            File f = new File(temp.substring(0, temp.lastIndexOf("/")));
            //如果zip里面没有文件夹，zipEntry.getName()直接获取到了文件名，所以文件夹要单独新建
            if (!f.exists())
                f.mkdirs();
            FileOutputStream fos = null;
            InputStream is = null;
            try {
                fos = new FileOutputStream(destFilePath + File.separator + name);
                BufferedOutputStream bos = new BufferedOutputStream(fos);
                is = zipFile.getInputStream(zipEntry);
                BufferedInputStream bis = new BufferedInputStream(is);
                int flag;
                byte[] bf = new byte[BUFF_SIZE];
                while ((flag = bis.read(bf)) != -1) {
                    bos.write(bf, 0, flag);
                }
                // Closing the buffered stream flushes it and closes fos; on failure fos is closed
                // quietly and the archive closed before the exception is rethrown.
                bos.close();
            } catch (Exception e) {
                IOUtils.closeQuietly(fos);
                zipFile.close();
                throw e;
            } finally {
                IOUtils.closeQuietly(is);
            }
        }
        zipFile.close();
    }

    private static boolean isInsideFolder(File folder, File target) throws IOException {
        // Canonical paths resolve ".." and symbolic links before comparing. The separator is
        // appended so that, for base /a/dest, /a/dest2/x is rejected while /a/dest/x passes.
        String base = folder.getCanonicalPath();
        String path = target.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.equals(base) || path.startsWith(prefix);
    }

    /**
     * Needs Car_Type_Num.txt in the extracted folder. The third comma-separated field of the first
     * parsed entry, a comma and the secret are stored under key "auto". A missing file or any
     * Throwable from saving returns false; errors from parsing are not caught here and reach
     * unzipFile's caller.
     */
    public static boolean createAuthenticationFile(String location, String fileSecret) {
        File vehicleFile = new File(location + File.separator + "Car_Type_Num.txt");
        if (!vehicleFile.exists()) {
            return false;
        }
        //AUTO验证
        List<?> carTypeNums = MapVehicleAnalysis.TxtFileParse(vehicleFile);
        String keyOfToken = ((String) carTypeNums.get(0)).split(",")[2] + "," + fileSecret;
        Map<String, String> keyOfTokenMap = new HashMap<>();
        keyOfTokenMap.put("auto", keyOfToken);
        boolean createAuthenticationKeyData;
        try {
            //保存验证数据
            createAuthenticationKeyData = CryptoUitls.saveAuthenticationKeyData(location, keyOfTokenMap);
        } catch (Throwable e) {
            return false;
        }

        return createAuthenticationKeyData;
    }

    /**
     * Creates an empty life_cycle.txt marker only if none exists; an empty location or a failed
     * create is ignored.
     */
    public static synchronized void createLifeCycleFile(String location) {
        if (TextUtils.isEmpty(location)) {
            return;
        }
        File file = new File(location + File.separator + "life_cycle.txt");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (Exception e) {
                
            }

        }
    }

    public Response getResponse() {
        return response;
    }

    /**
     * Sends the request through the shared OkHttpClient with the resume offset; the result
     * replaces the response field that getResponse() and run()'s finally use.
     */
    protected Response doRequest(DownloadRequest request, long startPosition) throws IOException {
        response = request.execute(JbtOkHttp.getInstance().getOkHttpClient(), startPosition);
        return response;
    }

    /**
     * 是否支持断点访问
     * //如果服务器返回了Accept-Ranges: bytes则断定支持
     * //如果服务器返回了Content-Range: bytes段则也断定支持
     */
    private static boolean isSupportRange(Response response) {
        if (response == null) return false;
        // Accept-Ranges wins when present: if it lacks "bytes", Content-Range is not checked and
        // false is returned.
        String ranges = response.header("Accept-Ranges");
        if (ranges != null) return ranges.contains("bytes");
        String range = response.header("Content-Range");
        if (range != null) return range.contains("bytes");
        return false;
    }

    /**
     * 更新速度信息
     */
    private void updateDownloadSpeed(Progress progress, long writeSize) {
        // Adds zero bytes, so sizes stay the same; any callback goes through postLoading, which
        // keeps status 8.
        Progress.changeProgress(progress, writeSize, progress.totalSize, new com.jallalor.mds.sdk.okhttp.model.Progress.Action() {
            @Override
            public void call(Progress progress) {
                postLoading(progress);
            }
        });
    }

    /**
     * Collects the task settings; build() returns a task restored from the database when a row
     * already exists for the URL.
     */
    public static class Builder {
        private int mBlockIndex;
        private String mSavePath;
        private String mFileName;
        private String mUrl;
        private String mTag;
        private ProgressListener mProgressListener;
        private String unzipPath;
        private String fileSecret;
        /**
         * Defaults to 1, so life_cycle.txt is written only when a caller sets 0.
         */
        private int lifeCycle = 1;
        public long blockSize;
        public String mBlockMd5;
        public String mBlockFilePath;
        private String fileVersion;
        private String brand;
        private String country;

        public Builder setBlockSize(long blockSize) {
            this.blockSize = blockSize;
            return this;
        }

        public Builder setBlockMd5(String blockMd5) {
            this.mBlockMd5 = blockMd5;
            return this;
        }

        public Builder setBlockFilePath(String blockFilePath) {
            this.mBlockFilePath = blockFilePath;
            return this;
        }

        public Builder setBlockIndex(int blockIndex) {
            this.mBlockIndex = blockIndex;
            return this;
        }

        public Builder setSavePath(String savePath) {
            this.mSavePath = savePath;
            return this;
        }

        public Builder setTag(String tag) {
            this.mTag = tag;
            return this;
        }

        public Builder setFileName(String fileName) {
            this.mFileName = fileName;
            return this;
        }

        public Builder setUrl(String url) {
            this.mUrl = url;
            return this;
        }

        public Builder setUnzipPath(String unzipPath) {
            this.unzipPath = unzipPath;
            return this;
        }

        public Builder setFileSecret(String fileSecret) {
            this.fileSecret = fileSecret;
            return this;
        }

        public Builder setFileVersion(String fileVersion) {
            this.fileVersion = fileVersion;
            return this;
        }

        public Builder setProgressListener(ProgressListener progressListener) {
            this.mProgressListener = progressListener;
            return this;
        }

        public Builder setLifeCycle(int lifeCycle) {
            this.lifeCycle = lifeCycle;
            return this;
        }

        public Builder setBrand(String brand) {
            this.brand = brand;
            return this;
        }

        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        public DownloadTask build() {
            //如果没传递tag,就默认把url设置为tag
            if (TextUtils.isEmpty(mTag)) {
                mTag = mUrl;
            }
            //            获取并恢复任务
            Progress progress = OkHttpDownloadDB.getInstance().get(mUrl);
            DownloadTask task;
            if (progress != null) {
                //                防止程序异常退出前，有任务的进度还在中间状态，这里统一恢复为初始状态
                if (progress.status == 1 || progress.status == 2 || progress.status == 3 || progress.status == 8) {
                    progress.status = 0;
                }
                task = new DownloadTask(progress, mProgressListener);
            } else {
                task = new DownloadTask(this);
            }
            return task;
        }

        public int getBlockIndex() {
            return mBlockIndex;
        }

        public String getSavePath() {
            return mSavePath;
        }

        public String getFileName() {
            return mFileName;
        }

        public String getUrl() {
            return mUrl;
        }

        public ProgressListener getProgressListener() {
            return mProgressListener;
        }

        public String getTag() {
            return mTag;
        }

        public String getUnzipPath() {
            return unzipPath;
        }

        public String getFileSecret() {
            return fileSecret;
        }

        public String getFileVersion() {
            return fileVersion;
        }

        public int getLifeCycle() {
            return lifeCycle;
        }
    }
}
