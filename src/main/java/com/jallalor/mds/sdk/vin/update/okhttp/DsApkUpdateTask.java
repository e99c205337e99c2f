/*
 * Downloads an update file over HTTP into a local folder, resuming partial transfers where
 * possible and saving progress in ActivePathUpdateDB. Builder.build either reloads a saved
 * Progress by URL or creates a new one. start() saves the record, posts start and waiting, and
 * submits a PriorityRunnable wrapping this task to the shared download pool. run() loops over
 * attempts: it requests from progress.currentSize, checks the response and the file on disk, seeks
 * a RandomAccessFile to the resume point and streams the body into it. Each post* method sets the
 * status on the shared Progress, writes it to the database and notifies the single listener on the
 * UI thread.
 */
package com.jallalor.mds.sdk.vin.update.okhttp;

import android.content.ContentValues;
import android.text.TextUtils;

import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.okhttp.JbtOkHttp;
import com.jallalor.mds.sdk.okhttp.download.DownloadRequest;
import com.jallalor.mds.sdk.okhttp.download.DownloadThreadPool;
import com.jallalor.mds.sdk.okhttp.download.ProgressListener;
import com.jallalor.mds.sdk.okhttp.exception.HttpException;
import com.jallalor.mds.sdk.okhttp.exception.JbtOkHttpException;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.okhttp.task.PriorityRunnable;
import com.jallalor.mds.sdk.okhttp.utils.HttpUtils;
import com.jallalor.mds.sdk.okhttp.utils.IOUtils;
import com.jallalor.mds.sdk.okhttp.utils.JbtOkHttpLogger;
import com.jallalor.mds.sdk.utils.CheckUtil;
import com.jallalor.mds.sdk.vin.bean.ApkUpdateInfo;
import com.jallalor.mds.sdk.vin.update.okhttp.db.ActivePathUpdateDB;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs on the download pool through PriorityRunnable, while start, pause and remove run on the
 * caller's thread; both sides read and write the same progress object.
 */
public class DsApkUpdateTask implements Runnable {
    /**
     * The single record whose status, currentSize, totalSize and filePath drive every branch in
     * start and run; it is written to the database after each status change.
     */
    public Progress progress;
    /**
     * Kept so pause() can take the queued job out of the executor; it stays null until start()
     * submits one.
     */
    private PriorityRunnable priorityRunnable;
    private ThreadPoolExecutor executor;
    //复用接口，但唯一

    protected ProgressListener mProgressListener;

    /**
     * Holds the response of the latest attempt and is overwritten on every retry; run's finally
     * block closes its body.
     */
    private Response response;
    /**
     * Sets the size of both the read buffer and the BufferedInputStream wrapped around the
     * response body.
     */
    private static final int BUFFER_SIZE = 8192;
    private final String TAG = ResourceUpdateTask.class.getSimpleName();
    private ApkUpdateInfo mApkUpdateInfo;

    /**
     * Used for a Progress restored from the database, whose fields are taken as stored;
     * Builder.build has already reset unfinished statuses to NONE.
     */
    public DsApkUpdateTask(Progress progress, ApkUpdateInfo updateInfo, ProgressListener listener) {
        mApkUpdateInfo = updateInfo;
        initUpdateTask(progress, listener);
    }

    /**
     * Builds a new Progress. A totalSize of -1 means the length is not yet known, and run fills it
     * in from the first response.
     */
    public DsApkUpdateTask(Builder builder) {
        mApkUpdateInfo = builder.apkUpdateInfo;
        progress = new Progress();
        progress.tag = builder.mTag;
        progress.folder = builder.mSavePath;
        progress.url = builder.mUrl;
        progress.status = Progress.NONE;
        progress.totalSize = -1;
        progress.fileName = builder.mFileName;
        progress.brand = builder.brand;
        progress.country = builder.country;
        // unzipPath and fileVersion are copied only when set, so Progress keeps its own defaults
        // otherwise.
        if (builder.unzipPath != null) {
            progress.unzipPath = builder.unzipPath;
        }
        if (builder.fileVersion != null) {
            progress.fileVersion = builder.fileVersion;
        }
        progress.lifeCycle = builder.lifeCycle;

        // A restored Progress may lack a request object, so run creates one on demand as well.
        progress.request = new DownloadRequest(progress.url);
        initUpdateTask(progress, builder.mProgressListener);
    }

    /**
     * Both constructors call this, and it must run before start(), because start() submits to the
     * executor assigned here.
     */
    protected void initUpdateTask(Progress progress, ProgressListener listener) {
        HttpUtils.checkNotNull(progress.url == null ? "" : progress.url, "progress.url == null");
        HttpUtils.checkNotNull(progress.fileName == null ? "" : progress.fileName, "progress.fileName == null");
        HttpUtils.checkNotNull(progress.folder != null ? progress.folder : "", "progress.folder == null");
        this.progress = progress;
        // The executor comes from the DownloadThreadPool singleton, so every task shares one pool.
        executor = DownloadThreadPool.getInstance().getExecutor();
        mProgressListener = listener;
    }

    //设置下载监听
    public void setProgressListener(ProgressListener listener) {
        mProgressListener = listener;
    }

    public ProgressListener getProgressListener() {
        return mProgressListener;
    }

    /**
     * 文件存储文件夹的绝对路径
     */
    public DsApkUpdateTask folder(String folder) {
        // A null or whitespace-only value is logged and ignored, so the previous folder stays in
        // use.
        if (folder == null || TextUtils.isEmpty(folder.trim())) {
            JbtOkHttpLogger.w("folder is null, ignored!");
            return this;
        }
        progress.folder = folder;
        return this;
    }

    /**
     * 文件存储的名称
     */
    public DsApkUpdateTask fileName(String fileName) {
        if (fileName == null || TextUtils.isEmpty(fileName.trim())) {
            JbtOkHttpLogger.w("fileName is null, ignored!");
            return this;
        }
        progress.fileName = fileName;
        return this;
    }

    /**
     * 保存信息到数据库
     */
    public DsApkUpdateTask save() {
        // filePath is derived only when both parts are set; otherwise it keeps its old value and
        // run derives it later.
        if (!TextUtils.isEmpty(progress.folder) && !TextUtils.isEmpty(progress.fileName)) {
            progress.filePath = new File(progress.folder, progress.fileName).getAbsolutePath();
        }
        // Stores the whole Progress. Later status writes go through updateDatabase, which updates
        // by tag, so this row must exist first.
        ActivePathUpdateDB.getInstance().replace(progress);
        return this;
    }

    /**
     * 设置优先级
     */
    public DsApkUpdateTask priority(int priority) {
        // The value is read only when start() builds the PriorityRunnable, so it has to be set
        // before start to have any effect.
        progress.priority = priority;
        return this;
    }

    public DsApkUpdateTask unzipPath(String unzipPath) {
        progress.unzipPath = unzipPath;
        return this;
    }

    public DsApkUpdateTask fileSecret(String fileSecret) {
        progress.fileSecret = fileSecret;
        return this;
    }

    public DsApkUpdateTask vehicleNum(String vehicleNum) {
        // The value is written into progress.fileVersion, the same field Builder.setFileVersion
        // fills.
        progress.fileVersion = vehicleNum;
        return this;
    }


    /**
     * 注册下载监听，只保留一个，传入null时忽略
     */
    public DsApkUpdateTask registerDownloadListner(ProgressListener listener) {
        // Only one listener is held: a new one replaces the old, and null leaves the current one
        // in place.
        mProgressListener = listener != null ? listener : mProgressListener;
        return this;
    }

    /**
     * 注销所有的监听
     */
    public void unRegisterAll() {
        mProgressListener = null;
    }

    /**
     * 注销单个注册的监听
     */
    public void unRegister(ProgressListener listener) {
        // The listener is compared by reference, so an equal but distinct object is not removed.
        if (listener == mProgressListener) {
            mProgressListener = null;
        }
    }

    /**
     * 注销单个注册的监听
     */
    public void unRegister(String tag) {
        // A null tag is rejected; any other tag clears the single listener.
        HttpUtils.checkNotNull(tag, "tag == null");
        mProgressListener = null;
    }

    /**
     * 开始任务
     */
    public DsApkUpdateTask start() {
        // save() runs first so filePath is set and the row exists before the status updates below.
        save();
        // These statuses resubmit the task. run resumes from progress.currentSize, so a paused
        // download continues where it stopped.
        if (progress.status == Progress.NONE || progress.status == Progress.PAUSE || progress.status == Progress.ERROR) {
            postOnStart(progress);
            postWaiting(progress);
            priorityRunnable = new PriorityRunnable(progress.priority, this);
            executor.execute(priorityRunnable);
        } else if (progress.status == Progress.FINISH) {
            File file;
            if (TextUtils.isEmpty(progress.filePath)) {
                file = new File(progress.folder, progress.fileName);
                progress.filePath = file.getAbsolutePath();
            } else {
                file = new File(progress.filePath);
            }
            // A finished record is checked against the disk. For example, with totalSize 1000 and
            // a 900-byte file, restart() deletes the file and downloads it again from 0.
            if (!file.exists() || file.length() != progress.totalSize) {
                restart();
            } else {
                handlerDownloadFinish(progress, new File(progress.filePath));
            }
        } else if (progress.status == 11) {
            postDownloadFinish(progress);
        } else {
            // WAITING, LOADING, status 8 and any other value just log, so a task that is already
            // queued or running is not submitted twice.
            JbtOkHttpLogger.w("the task with tag " + progress.tag + " is already in the download queue, current task status is " + progress.status);
        }
        return this;
    }

    /**
     * 重新开始
     */
    public void restart() {
        // pause() comes first so a queued job cannot start on the old file. The counters are then
        // reset and saved, and start() sees NONE and submits a fresh job; totalSize is kept.
        pause();
        IOUtils.delFileOrFolder(progress.filePath);
        progress.status = Progress.NONE;
        progress.currentSize = 0;
        progress.fraction = 0;
        progress.speed = 0;
        ActivePathUpdateDB.getInstance().replace(progress);
        start();
    }

    /**
     * 暂停下载,理论上来说，等待和下载不需要区分，不过这里为了区别对待，还是区分开
     */
    public void pause() {
        // This only removes a job that is still queued. A running job stops when the download loop
        // sees that the status is no longer LOADING.
        executor.remove(priorityRunnable);
        if (progress.status == Progress.WAITING) {
            postPause(progress);
        } else if (progress.status == Progress.LOADING || progress.status == 8) {
            progress.speed = 0;
            progress.status = Progress.PAUSE;
            postPause(progress);
        } else {
            JbtOkHttpLogger.w("only the task with status WAITING(1) or LOADING(2) can pause, current status is " + progress.status);
        }
    }

    /**
     * 删除所有任务记录
     */
    public void remove() {
        // Runs remove(false) on a new single-thread executor so the database work happens off the
        // caller's thread; shutdown() still lets that one job finish. The downloaded file is kept.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(() -> remove(false));
        executorService.shutdown();
    }

    /**
     * 删除所有任务记录，是否删除文件
     */
    public synchronized void remove(boolean isDeleteFile) {
        // Pauses first so a queued job does not run, then deletes the file if asked, removes the
        // row by tag, and drops the listener.
        pause();
        if (isDeleteFile) IOUtils.delFileOrFolder(progress.filePath);
        ActivePathUpdateDB.getInstance().delete(progress.tag);
        postOnRemove(progress);
    }


    @Override
    public void run() {
        // Controls the loop: each pass clears it, and only the paths that set it back to true
        // retry. A continue while it is false ends run().
        boolean doRequestFail = true;
        // 首次执行不等待，重试前等待
        boolean isRetry = false;
        long startPosition = 0;
        while (doRequestFail) {
            // Retries wait 1500 ms first, and a pause that lands during the wait ends the loop
            // without another request.
            if (isRetry) {
                try {
                    LogUtil.di(TAG, "run: sleep 1500 毫秒");
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (progress.status == Progress.PAUSE) break;
            }
            doRequestFail = false;
            isRetry = true;
            //获取当前需要从多少开始下载
            startPosition = progress.currentSize;
            // A negative currentSize is clamped so the request never starts before byte 0.
            startPosition = startPosition < 0 ? 0 : startPosition;
            LogUtil.di(TAG, "run()==>>: startPosition:" + startPosition);
            LogUtil.di(TAG, "run: progress.url:" + progress.url);
            try {
                // An invalid URL posts an error; doRequestFail is still false, so the continue
                // ends run.
                if (!CheckUtil.checkUrl(progress.url)) {
                    postOnError(progress, JbtOkHttpException.URL_ILLEGAL());
                    continue;
                }
                if (progress.request == null) progress.request = new DownloadRequest(progress.url);
                // The request is sent with startPosition so the body starts at the resume point;
                // the client comes from doRequest.
                response = doRequest(progress.request, startPosition);
                LogUtil.di(TAG, "run: response.isSuccessful():" + response.isSuccessful());
                // A response outside the success range posts an error and ends run without
                // retrying.
                if (!response.isSuccessful()) {
                    postOnError(progress, JbtOkHttpException.RESPONSE_ILLEGAL());
                    continue;
                }
                //如果设置请求的范围已经下载过，检查一下文件完整性
                if (startPosition > 0 && !TextUtils.isEmpty(progress.filePath)) {
                    // Checks the resume point against the file on disk. A missing file retries
                    // from 0, and a file of full length finishes at once. A shorter file resumes
                    // from its real length: with currentSize 5000 and a 4096-byte file, the next
                    // attempt requests from 4096.
                    File downloadFile = new File(progress.filePath);
                    if (!downloadFile.exists()) {
                        progress.currentSize = 0;//重新下载
                        doRequestFail = true;
                        continue;
                    } else if (downloadFile.length() == progress.totalSize) {
                        //文件已经存在且下载完成
                        progress.currentSize = progress.totalSize;
                        handlerDownloadFinish(progress, downloadFile);
                        continue;
                    } else {
                        if (downloadFile.length() < startPosition) {
                            progress.currentSize = downloadFile.length();
                            doRequestFail = true;
                            continue;
                        }
                    }
                }
                int code = response.code();
                if (code == 404 || code >= 500) {
                    LogUtil.di(TAG, "download postOnError:" + response.code());
                    postOnError(progress, HttpException.NET_ERROR());
                    continue;
                }
                ResponseBody body = response.body();
                // A missing body posts an error and ends run.
                if (body == null) {
                    LogUtil.di(TAG, "download postOnError:response body is null");
                    postOnError(progress, JbtOkHttpException.RESPONSE_ILLEGAL());
                    continue;
                }

                //服务器不支持断点续传时从头下载
                if (!isSupportRange(response)) {
                    // A server without range support sends the whole body, so writing must begin
                    // at offset 0 to keep the bytes in the right place.
                    startPosition = 0;
                }
                // This is set only while totalSize is still -1, which for a new task is the first
                // response, requested from 0. OkHttp's contentLength returns -1 when the length is
                // unknown.
                if (progress.totalSize == -1) {
                    //首次下载时记录文件总长度
                    progress.totalSize = body.contentLength();
                }

                //创建文件夹和文件
                String fileName = progress.fileName;
                // When no name was given, one is taken from the response and URL and stored back
                // on progress.
                if (TextUtils.isEmpty(fileName)) {
                    fileName = HttpUtils.getNetFileName(response, progress.url);
                    progress.fileName = fileName;
                }
                // If the folder cannot be created, a storage error is posted and run ends.
                if (!IOUtils.createFolder(progress.folder)) {
                    LogUtil.di(TAG, "download postOnError:StorageException.NOT_AVAILABLE()");
                    postOnError(progress, JbtOkHttpException.STORAGE_EXCEPTION());
                    continue;
                }
                File downloadFile;
                // Once filePath is set it is reused, so every retry writes the same file.
                if (TextUtils.isEmpty(progress.filePath)) {
                    downloadFile = new File(progress.folder, fileName);
                    progress.filePath = downloadFile.getAbsolutePath();
                } else {
                    downloadFile = new File(progress.filePath);
                }
                //文件流的写入位置
                if (startPosition > 0 && !downloadFile.exists()) {
                    // A resume point with no file behind it cannot be continued, so the next
                    // attempt starts from 0.
                    LogUtil.di(TAG, "download postOnError:AA，JbtOkHttpException.BREAKPOINT_EXPIRED()");
                    progress.currentSize = 0;
                    doRequestFail = true;
                    continue;
                }
                //断点位置超出文件总长度，删除文件后重试
                if (startPosition > progress.totalSize && startPosition != 0 && progress.totalSize != -1) {
                    // A resume point past the end means the saved record is stale. For example,
                    // startPosition 6000 with totalSize 5000 deletes the file and retries from 0.
                    LogUtil.di(TAG, "run: error==>> startPosition > progress.totalSize startPosition:" + startPosition
                            + ", totalSize " + progress.totalSize);
                    IOUtils.delFileOrFolder(downloadFile);
                    progress.currentSize = 0;
                    doRequestFail = true;
                    continue;
                }
                //已经下载完成
                if (startPosition == progress.totalSize && startPosition != 0) {
                    // The saved position already equals the total. If the file length matches too,
                    // the task finishes without writing; otherwise it downloads again from 0.
                    if (downloadFile.exists() && startPosition == downloadFile.length()) {
                        handlerDownloadFinish(progress, downloadFile);
                        continue;
                    } else {
                        startPosition = 0;
                    }
                }
                // RandomAccessFile in "rw" mode does not truncate, so a fresh download deletes the
                // old file to avoid leaving stale bytes past the new end.
                if (startPosition == 0 && downloadFile.exists()) {
                    IOUtils.delFileOrFolder(downloadFile);
                }
                //从断点位置开始写入
                RandomAccessFile randomAccessFile;
                try {
                    // "rw" creates the file if needed, and seek places new bytes right after those
                    // already on disk. currentSize is aligned to the same offset so progress
                    // counting continues from there.
                    randomAccessFile = new RandomAccessFile(downloadFile, "rw");
                    randomAccessFile.seek(startPosition);
                    progress.currentSize = startPosition;
                } catch (Exception e) {
                    LogUtil.di(TAG, "download randomAccessFile.seek:" + e.getMessage());
                    // If the file cannot be opened or seeked, it is deleted and the next attempt
                    // starts from 0.
                    IOUtils.delFileOrFolder(downloadFile);
                    progress.currentSize = 0;
                    doRequestFail = true;
                    continue;
                }
                try {
                    // The record is saved before streaming so the resume point survives if the
                    // process stops mid-transfer.
                    ActivePathUpdateDB.getInstance().replace(progress);
                    // download returns at end of stream or once the status leaves LOADING, for
                    // example after pause().
                    download(body.byteStream(), randomAccessFile, progress);
                    LogUtil.di(TAG, "download run()==>> randomAccessFile");
                } catch (IOException e) {
                    e.printStackTrace();
                    LogUtil.di(TAG, "download run()==>> :IOException e.getMessage():" + e.getMessage());
                    // A stream failure ends the loop if the task was paused; otherwise it sets
                    // status 8, posts speed 0, and retries from the current size.
                    if (progress.status == Progress.PAUSE) break;
                    progress.status = 8;
                    updateDownloadSpeed(progress, 0L);
                    doRequestFail = true;
                    continue;
                }
                LogUtil.di(TAG, "download run()==>> progress.status:" + progress.status);
                //判断状态是下载完成还是暂停
                if (progress.status == Progress.PAUSE) {
                    //暂停
                    LogUtil.di(TAG, "run: progress.status == Progress.PAUSE");
                    // A pause during streaming saves the current size reached, so the next start()
                    // resumes from there.
                    postPause(progress);
                } else if (progress.status == Progress.LOADING) {
                    // At end of stream, a file of exactly totalSize finishes; any other length is
                    // reported as an expired breakpoint, and the loop ends.
                    if (downloadFile.length() == progress.totalSize) {
                        //下载完成
                        handlerDownloadFinish(progress, downloadFile);
                    } else {
                        //文件大小与总长度不一致，按断点失效报错
                        LogUtil.di(TAG, "download BREAKPOINT_EXPIRED file.length():" + downloadFile.length() +
                                ", progress.totalSize:" + progress.totalSize);
                        postOnError(progress, JbtOkHttpException.BREAKPOINT_EXPIRED());
                    }
                }
            } catch (IOException e) {
                // Covers failures from doRequest and other I/O outside streaming, with the same
                // rule: a pause ends the loop, anything else marks status 8 and retries.
                LogUtil.di(TAG, "download doRequest:" + e.getMessage());
                if (e.getMessage() != null && e.getMessage().contains("No address associated with hostname")) {

                }
                if (progress.status == Progress.PAUSE) break;
                progress.status = 8;
                updateDownloadSpeed(progress, 0L);
                doRequestFail = true;
            } finally {
                // finally runs on every continue and break as well, so each attempt's body is
                // closed before the next request.
                if (response != null && response.body() != null) response.body().close();
            }
        }
    }

    /**
     * 下载具体实现方法
     *
     * @param inputStream    目标io流
     * @param randomAccessFile 写入到的文件
     * @param progress       实体 定义了下载状态
     * @throws IOException io异常
     */
    private void download(InputStream inputStream, RandomAccessFile randomAccessFile, final Progress progress) throws IOException {
        // Without a stream or a file it returns without writing or changing the status.
        if (inputStream == null || randomAccessFile == null) {
            return;
        }
        // A pause() during the request has already set PAUSE, which must stay.
        if (progress.status != Progress.PAUSE) progress.status = Progress.LOADING;
        byte[] buffer = new byte[BUFFER_SIZE];
        int len;
        BufferedInputStream bis = new BufferedInputStream(inputStream, BUFFER_SIZE);
        try {
            // Each read happens before the status check, so a chunk read just after a pause is not
            // written and is requested again on resume.
            while ((len = bis.read(buffer, 0, BUFFER_SIZE)) != -1 && progress.status == Progress.LOADING) {
                randomAccessFile.write(buffer, 0, len);
                // Each written chunk length and the total go to Progress.changeProgress, whose
                // callback postLoading saves and notifies.
                Progress.changeProgress(progress, len, progress.totalSize, new Progress.Action() {
                    @Override
                    public void call(Progress progress) {
                        postLoading(progress);
                    }
                });
            }
        } finally {
            // These run on both normal return and IOException, which then propagates to run's
            // retry handling.
            IOUtils.closeQuietly(randomAccessFile);
            IOUtils.closeQuietly(bis);
            IOUtils.closeQuietly(inputStream);
        }
    }

    /**
     * 当前的状态标记为开始下载
     */
    public void postOnStart(final Progress progress) {
        // start() calls postWaiting right after this, so the listener sees NONE and then WAITING.
        progress.speed = 0;
        progress.status = Progress.NONE;
        updateDatabase(progress);
        // mProgressListener is read when the posted runnable executes, so unregistering before
        // then suppresses the callback.
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressListener != null) mProgressListener.onProgress(progress);
            }
        });
    }

    /**
     * 当前的状态标记为等待
     */
    public void postWaiting(final Progress progress) {
        progress.speed = 0;
        progress.status = Progress.WAITING;
        updateDatabase(progress);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressListener != null) mProgressListener.onProgress(progress);
            }
        });
    }

    /**
     * 当前的状态标记为暂停
     */
    public void postPause(final Progress progress) {
        progress.speed = 0;
        progress.status = Progress.PAUSE;
        updateDatabase(progress);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressListener != null) mProgressListener.onProgress(progress);
            }
        });
    }

    /**
     * 当前的状态标记为下载中
     */
    public void postLoading(final Progress progress) {
        // Status 8 is left as is, so updateDownloadSpeed after a failure does not turn it back
        // into LOADING; any other value becomes LOADING.
        if (progress.status != Progress.LOADING && progress.status != 8) {
            progress.status = Progress.LOADING;
        }
        updateDatabase(progress);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressListener != null) mProgressListener.onProgress(progress);
            }
        });
    }

    /**
     * 当前的状态标记为下载出错
     */
    public void postOnError(final Progress progress, final Throwable throwable) {
        // The throwable is kept on progress so the listener can read the cause.
        progress.speed = 0;
        progress.status = Progress.ERROR;
        progress.exception = throwable;
        updateDatabase(progress);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressListener != null) mProgressListener.onProgress(progress);
            }
        });
    }

    /**
     * 当前的状态标记为下载完成
     */
    public void postOnFinish(final Progress progress, final File file) {
        // FINISH is the status that start() checks against the file on disk before accepting it.
        progress.speed = 0;
        progress.fraction = 1.0f;
        progress.status = Progress.FINISH;
        updateDatabase(progress);

        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressListener != null) mProgressListener.onProgress(progress);
            }
        });
    }

    /**
     * 当前的状态标记为删除任务
     */
    private void postOnRemove(final Progress progress) {
        // Saves the record and clears the listener on the UI thread without sending it a final
        // callback.
        updateDatabase(progress);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressListener = null;
            }
        });
    }

    protected void updateDatabase(final Progress progress) {
        // Updates the row with progress.tag; start() calls save() first so replace has written
        // that row.
        ContentValues contentValues = Progress.buildUpdateContentValues(progress);
        ActivePathUpdateDB.getInstance().update(contentValues, progress.tag);
    }

    /**
     * The hook run reaches on completion; by default it posts status 11 through
     * postDownloadFinish.
     */
    protected void handlerDownloadFinish(Progress progress, File file) {
        postDownloadFinish(progress);
    }

    /**
     * 当前的状态标记为下载流程结束
     */
    public void postDownloadFinish(final Progress progress) {
        // Status 11 makes a later start() only post this again instead of checking or downloading.
        progress.speed = 0;
        progress.fraction = 1.0f;
        progress.status = 11;
        updateDatabase(progress);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressListener != null) mProgressListener.onProgress(progress);
            }
        });
    }

    public Response getResponse() {
        return response;
    }

    protected Response doRequest(DownloadRequest request, long startPosition) throws IOException {
        // Uses the shared OkHttpClient from the JbtOkHttp singleton and stores the response so
        // getResponse and run's finally can reach it.
        this.response = request.execute(JbtOkHttp.getInstance().getOkHttpClient(), startPosition);
        return this.response;
    }


    /**
     * 检查当前的请求头，是否支持Range请求
     */
    private static boolean isSupportRange(Response response) {
        // Accept-Ranges decides when present: a value of "none" returns false even if
        // Content-Range is also sent.
        if (response == null) return false;
        String ranges = response.header("Accept-Ranges");
        //noinspection SimplifiableIfStatement
        if (ranges != null) return ranges.contains("bytes");
        String contentRange = response.header("Content-Range");
        return contentRange != null && contentRange.contains("bytes");
    }

    /**
     * 如果是手动暂停，或者失败了一律把网速置0，这样方便监听
     */
    private void updateDownloadSpeed(final Progress progress, final long len) {
        // A length of 0 adds no bytes, and the callback postLoading saves and notifies while
        // keeping status 8.
        Progress.changeProgress(progress, len, progress.totalSize, new Progress.Action() {
            @Override
            public void call(Progress progress) {
                postLoading(progress);
            }
        });
    }

    /**
     * 建造者
     */
    public static class Builder {
        // 文件夹路径
        private String mSavePath;

        // 文件名字
        private String mFileName;

        private String mUrl;
        private String unzipPath;

        //默认生命周期
        private int lifeCycle = 1;

        public String getUnzipPath() {
            return unzipPath;
        }

        private String fileVersion;

        public String getFileVersion() {
            return fileVersion;
        }

        // 监听接口
        private ProgressListener mProgressListener;

        // 标记
        private String mTag;
        private ApkUpdateInfo apkUpdateInfo;

        private String brand;
        private String country;

        // 设置保存路径
        public Builder setSavePath(String savePath) {
            mSavePath = savePath;
            return this;
        }

        public Builder setTag(String tag) {
            mTag = tag;
            return this;
        }

        // 设置文件名称
        public Builder setFileName(String fileName) {
            mFileName = fileName;
            return this;
        }

        // 设置下载地址
        public Builder setUrl(String url) {
            mUrl = url;
            return this;
        }

        public Builder setUnzipPath(String unzipPath) {
            this.unzipPath = unzipPath;
            return this;
        }

        public Builder setFileVersion(String fileVersion) {
            this.fileVersion = fileVersion;
            return this;
        }

        /**
         * 设置下载进度监听
         */
        public Builder setProgressListener(ProgressListener progressListener) {
            mProgressListener = progressListener;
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

        /**
         * Returns void, so it cannot be chained and must be called on its own before build().
         */
        public void setApkUpdateInfo(ApkUpdateInfo updateInfo) {
            this.apkUpdateInfo = updateInfo;
        }

        // 构建者模式创建对象
        public DsApkUpdateTask build() {
            // An empty tag falls back to the URL.
            if (TextUtils.isEmpty(mTag)) mTag = mUrl;
            // The saved record is looked up by URL. When found, only the listener and
            // apkUpdateInfo from this builder are used; the path, name, tag and other fields come
            // from the record.
            Progress progress = ActivePathUpdateDB.getInstance().get(mUrl);
            DsApkUpdateTask task;
            if (progress != null) {
                //未完成的任务重置为初始状态
                if (progress.status == Progress.WAITING || progress.status == Progress.LOADING || progress.status == Progress.PAUSE
                        || progress.status == 8) {
                    // Resets stale in-progress statuses so start() will submit the task; it only
                    // submits NONE, PAUSE or ERROR. currentSize is kept, so the download resumes.
                    progress.status = Progress.NONE;
                }
                task = new DsApkUpdateTask(progress, apkUpdateInfo, mProgressListener);
            } else {
                task = new DsApkUpdateTask(this);
            }
            return task;
        }

        // 文件夹路径
        public String getSavePath() {
            return mSavePath;
        }

        // 文件名称
        public String getFileName() {
            return mFileName;
        }

        // 下载地址
        public String getUrl() {
            return mUrl;
        }

        // 获取下载监听
        public ProgressListener getProgressListener() {
            return mProgressListener;
        }

        // 获取标记
        public String getTag() {
            return mTag;
        }

        public int getLifeCycle() {
            return lifeCycle;
        }
    }
}
