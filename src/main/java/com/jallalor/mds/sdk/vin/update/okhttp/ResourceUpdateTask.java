/*
 * Downloads one resource file over HTTP with resume support and keeps its state in a shared
 * Progress record that is stored through OkHttpDownloadDB. Each state change in the post methods
 * is persisted and then reported to a single ProgressListener on the UI thread. Builder.build
 * either restores an earlier Progress found in the database by URL or builds a new one. start()
 * saves that record and queues the task on the shared download pool, where run() loops and retries
 * after 1.5 s waits until the download finishes, fails or is paused. A finished zip with an unzip
 * path is unpacked, the vehicle version is saved to DsResourceDbManager, and the platform is sent
 * a ds.resource.confirm request. Caller threads (pause, remove) and the worker thread share
 * progress.status, which the worker checks to know when to stop.
 */
package com.jallalor.mds.sdk.vin.update.okhttp;

import android.content.ContentValues;
import android.text.TextUtils;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.httpbean.VehicleData;
import com.jallalor.mds.sdk.okhttp.JbtOkHttp;
import com.jallalor.mds.sdk.okhttp.db.OkHttpDownloadDB;
import com.jallalor.mds.sdk.okhttp.download.DownloadRequest;
import com.jallalor.mds.sdk.okhttp.download.DownloadThreadPool;
import com.jallalor.mds.sdk.okhttp.download.ProgressListener;
import com.jallalor.mds.sdk.okhttp.exception.HttpException;
import com.jallalor.mds.sdk.okhttp.exception.JbtOkHttpException;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.okhttp.task.PriorityRunnable;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.okhttp.utils.HttpUtils;
import com.jallalor.mds.sdk.okhttp.utils.IOUtils;
import com.jallalor.mds.sdk.okhttp.utils.JbtOkHttpLogger;
import com.jallalor.mds.sdk.utils.CheckUtil;
import com.jallalor.mds.sdk.utils.CryptoUitls;
import com.jallalor.mds.sdk.utils.MapVehicleAnalysis;
import com.jallalor.mds.sdk.vin.DsUnzipManager;
import com.jallalor.mds.sdk.vin.bean.BaseRsp;
import com.jallalor.mds.sdk.vin.bean.DsResourceVersion;
import com.jallalor.mds.sdk.vin.bean.DsTarget;
import com.jallalor.mds.sdk.vin.db.DsResourceDbManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import okhttp3.Response;
import okhttp3.ResponseBody;

import rxhttp.wrapper.param.RxHttp;

/**
 * One download per instance; the same object serves as the Runnable queued on the pool and as the
 * handle callers use to pause, restart or remove it.
 */
public class ResourceUpdateTask implements Runnable {

    /**
     * Log tag for every LogUtil call in the worker loop.
     */
    private final String TAG = ResourceUpdateTask.class.getSimpleName();
    /**
     * 8 KiB, used both as the read buffer and as the BufferedInputStream size in download().
     */
    private static final int BUFFER_SIZE = 1024 * 8;

    /**
     * Holds the latest response from doRequest so the finally block in run() can close its body on
     * every pass, including passes that end in continue.
     */
    private Response response;
    /**
     * Public and shared between threads: pause() and remove() change status while run() and
     * download() read it between chunks.
     */
    public Progress progress;

    /**
     * Shared pool from DownloadThreadPool; pause() removes this task's runnable from its queue.
     */
    private ThreadPoolExecutor executor;
    /**
     * Null until start() queues the task; each start() replaces it, and pause() can only dequeue
     * the latest one.
     */
    private PriorityRunnable priorityRunnable;

    /**
     * May be null; every post method checks it on the UI thread when the callback runs, so
     * unregistering takes effect for callbacks still pending.
     */
    protected ProgressListener mProgressListener;
    /**
     * Needed only after unzipping, by saveVersion and confirmUpdate; when null, both are skipped.
     */
    private VehicleData mVehicleData;

    /**
     * Used by Builder.build for a Progress restored from the database, so only the listener and
     * vehicle data come from the builder.
     */
    public ResourceUpdateTask(Progress progress, VehicleData vehicleData, ProgressListener progressListener) {
        mVehicleData = vehicleData;
        initUpdateTask(progress, progressListener);
    }

    /**
     * Builds a new Progress from the builder fields for a URL that has no stored record.
     */
    public ResourceUpdateTask(Builder builder) {
        mVehicleData = builder.vehicleData;
        // totalSize starts at -1, and run() replaces it with the body's content length on the
        // first successful response.
        Progress progress = new Progress();
        progress.tag = builder.mTag;
        progress.folder = builder.mSavePath;
        progress.url = builder.mUrl;
        //默认状态下是未开始
        progress.status = Progress.NONE;
        //默认进度条状态
        progress.totalSize = -1;
        progress.fileName = builder.mFileName;
        progress.blockIndex = builder.mBlockIndex;
        progress.blockMd5 = builder.mBlockMd5;
        progress.blockFilePath = builder.mBlockFilePath;
        progress.blockSize = builder.blockSize;
        progress.brand = builder.brand;
        progress.country = builder.country;
        // unzipPath, fileSecret and fileVersion are copied only when the builder's unzipPath is
        // non-null; otherwise the new Progress keeps its own values.
        if (builder.unzipPath != null) {
            progress.unzipPath = builder.unzipPath;
        }
        if (builder.unzipPath != null) {
            progress.fileSecret = builder.fileSecret;
        }
        if (builder.unzipPath != null) {
            progress.fileVersion = builder.fileVersion;
        }
        // A value of 0 makes unzipFile create life_cycle.txt in the unzip folder; the builder's
        // default is 1.
        progress.lifeCycle = builder.lifeCycle;
        // A restored Progress may come without a request, in which case run() builds one from the
        // URL.
        progress.request = new DownloadRequest(progress.url);
        initUpdateTask(progress, builder.mProgressListener);
    }

    /**
     * Stores the progress and fetches the shared executor; a null listener leaves
     * mProgressListener as it was.
     */
    protected void initUpdateTask(Progress progress, ProgressListener progressListener) {
        String url = progress.url == null ? "" : progress.url;
        HttpUtils.checkNotNull(url, "progress.url == null");
        String fileName = progress.fileName == null ? "" : progress.fileName;
        HttpUtils.checkNotNull(fileName, "progress.fileName == null");
        String folder = progress.folder == null ? "" : progress.folder;
        HttpUtils.checkNotNull(folder, "progress.folder == null");
        this.progress = progress;
        executor = DownloadThreadPool.getInstance().getExecutor();
        if (progressListener != null) {
            this.mProgressListener = progressListener;
        }
    }

    /**
     * 设置下载的监听
     */
    public void setProgressListener(ProgressListener progressListener) {
        this.mProgressListener = progressListener;
    }

    public ProgressListener getProgressListener() {
        return mProgressListener;
    }

    /**
     * 指定文件保存的文件夹
     */
    public ResourceUpdateTask folder(String folder) {
        // A null, empty or whitespace-only folder is only logged, and the current folder is kept.
        if (folder == null || TextUtils.isEmpty(folder.trim())) JbtOkHttpLogger.w("folder is null, ignored!");
        else progress.folder = folder;
        return this;
    }

    /**
     * 指定文件保存的文件名
     */
    public ResourceUpdateTask fileName(String fileName) {
        // Same rule as folder(): a blank name is logged and ignored.
        if (fileName == null || TextUtils.isEmpty(fileName.trim())) JbtOkHttpLogger.w("fileName is null, ignored!");
        else progress.fileName = fileName;
        return this;
    }

    /**
     * 存储下载信息
     */
    public ResourceUpdateTask save() {
        // filePath is derived only when both folder and fileName are non-empty; otherwise an
        // existing filePath is kept. The whole record is then written, so a row exists before
        // updateDatabase updates it by tag.
        if (!TextUtils.isEmpty(progress.folder) && !TextUtils.isEmpty(progress.fileName)) {
            //设置下载文件的路径
            File file = new File(progress.folder, progress.fileName);
            progress.filePath = file.getAbsolutePath();
        }
        OkHttpDownloadDB.getInstance().replace(progress);
        return this;
    }

    /**
     * 设置优先级
     */
    public ResourceUpdateTask priority(int priority) {
        // Read only when start() creates the PriorityRunnable, so a change after queuing does not
        // move the queued runnable.
        progress.priority = priority;
        return this;
    }

    /**
     * The next three setters write straight into progress, and vehicleNum stores its argument as
     * fileVersion.
     */
    public ResourceUpdateTask unzipPath(String unzipPath) {
        progress.unzipPath = unzipPath;
        return this;
    }

    public ResourceUpdateTask fileSecret(String fileSecret) {
        progress.fileSecret = fileSecret;
        return this;
    }

    public ResourceUpdateTask vehicleNum(String fileVersion) {
        progress.fileVersion = fileVersion;
        return this;
    }

    /**
     * 注册下载回调监听
     */
    public ResourceUpdateTask registerDownloadListner(ProgressListener listener) {
        // A null listener is ignored, so the current one stays registered.
        if (listener != null) this.mProgressListener = listener;
        return this;
    }

    /**
     * 移除所有相关的监听
     */
    public void unRegisterAll() {
        mProgressListener = null;
    }

    /**
     * 移除指定的监听
     */
    public void unRegister(ProgressListener progressListener) {
        // Compares by reference, so only the exact registered instance is cleared.
        if (progressListener == mProgressListener) mProgressListener = null;
    }

    /**
     * 根据tag移除相关的监听
     */
    public void unRegister(String tag) {
        // Any non-null tag clears the one listener, whatever its value.
        HttpUtils.checkNotNull(tag, "tag == null");
        mProgressListener = null;
    }

    /**
     * 开始下载，这里开始之前先存储一下数据库
     */
    public ResourceUpdateTask start() {

        // Saving first sets filePath and makes sure a row exists for the status updates that
        // follow.
        save();

        // 0:未开始 3:暂停 4:出错
        if (progress.status == Progress.NONE || progress.status == Progress.PAUSE || progress.status == Progress.ERROR) {
            // A NONE, PAUSE or ERROR task passes through NONE and then WAITING, each one persisted
            // and reported, before it is queued; run() moves it on to LOADING.
            postOnStart(progress);
            postWaiting(progress);
            // The runnable carries progress.priority so the pool can order queued tasks.
            priorityRunnable = new PriorityRunnable(progress.priority, this);
            executor.execute(priorityRunnable);
        } else if (progress.status == Progress.FINISH) {
            // For a FINISH record, the file on disk must still match: with totalSize 1000 and a
            // file of 1000 bytes, finish handling runs again; a missing or 900-byte file leads to
            // restart(), which deletes it and downloads again.
            File file;
            if (TextUtils.isEmpty(progress.filePath)) {
                file = new File(progress.folder, progress.fileName);
                progress.filePath = file.getAbsolutePath();
            } else {
                file = new File(progress.filePath);
            }
            if (file.exists() && file.length() == progress.totalSize) {
                handlerDownloadFinish(progress, new File(progress.filePath));
            } else {
                restart();
            }
        } else if (progress.status == 11) {
            // Status 11, the one postDownloadFinish sets, is reported again without downloading.
            postDownloadFinish(progress);
        } else {
            // Any other status, such as WAITING or LOADING, only logs, so a second start() never
            // queues the task twice.
            JbtOkHttpLogger.w(
              "the task with tag " + progress.tag + " is already in the download queue, current task status is " + progress.status);
        }

        return this;
    }

    /**
     * 重新下载
     */
    public void restart() {
        // pause() first dequeues or stops the worker; the file is then deleted and the counters
        // reset, so start() sees NONE and queues a download from byte 0.
        pause();
        IOUtils.delFileOrFolder(progress.filePath);
        progress.status = Progress.NONE;
        progress.currentSize = 0;
        progress.fraction = 0;
        progress.speed = 0;
        OkHttpDownloadDB.getInstance().replace(progress);
        start();
    }

    /**
     * 暂停下载
     */
    public void pause() {
        // Removing from the queue does not interrupt a running worker; for a LOADING task, the
        // PAUSE status set below is what stops download() and the checks in run().
        executor.remove(priorityRunnable);
        // postPause itself sets PAUSE for a task that is still waiting.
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
     * 在后台线程移除任务，不删除文件
     */
    public void remove() {
        // Runs remove(false) on a one-off thread, and shutdown() lets that queued job finish
        // before the thread ends.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(() -> remove(false));
        executorService.shutdown();
    }

    /**
     * 移除
     *
     * @param isDeleteFile 是否删除文件
     */
    public synchronized void remove(boolean isDeleteFile) {
        // pause, optional file deletion, removal of the stored row by tag, then the remove
        // callback; synchronized so two removals do not interleave.
        pause();
        if (isDeleteFile) IOUtils.delFileOrFolder(progress.filePath);
        OkHttpDownloadDB.getInstance().delete(progress.tag);
        postOnRemove(progress);
    }

    /**
     * 下载线程执行的run方法，出现网络或读写异常时等待后重试
     */
    @Override
    public void run() {
        // The first pass starts at once; every retry after an IOException or a retry branch waits
        // 1500 ms first.
        boolean isFirst = true;
        while (true) {
            // Set only when the try body runs to its end, including the branches that post an
            // error, so an error ends the loop and only IOExceptions and explicit continues retry.
            boolean finished = false;
            if (!isFirst) {
                try {
                    LogUtil.di(TAG,"run: sleep 1500 毫秒");
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // A pause during the sleep ends the worker instead of making another request.
                if (progress.status == Progress.PAUSE) break;
            }
            // Resumes from the saved byte count; a negative count is treated as 0.
            long startPosition = progress.currentSize;
            if (startPosition < 0) {
                startPosition = 0;
            }
            LogUtil.di(TAG,"run()==>>: startPosition:" + startPosition);
            LogUtil.di(TAG,"run: progress.url:"+progress.url);
            try {
                // An invalid URL posts an error and, because finished is then set, ends the loop.
                if (!CheckUtil.checkUrl(progress.url)) {
                    postOnError(progress, JbtOkHttpException.URL_ILLEGAL());
                } else {
                    if (progress.request == null) {
                        progress.request = new DownloadRequest(progress.url);
                    }
                    // The start position is passed to DownloadRequest.execute along with the
                    // shared OkHttp client.
                    response = doRequest(progress.request, startPosition);
                    LogUtil.di(TAG,"run: response.isSuccessful():" + response.isSuccessful());
                    if (!response.isSuccessful()) {
                        postOnError(progress, JbtOkHttpException.RESPONSE_ILLEGAL());
                    } else {
                        // Checks a partial file before writing. With totalSize 1000 and a
                        // 1000-byte file, it finishes; with currentSize 600 but a 400-byte file,
                        // it retries from 400. These two continues leave isFirst unchanged, so on
                        // the first pass they retry without sleeping.
                        if (startPosition > 0 && !TextUtils.isEmpty(progress.filePath)) {
                            File file = new File(progress.filePath);
                            if (file.exists()) {
                                if (file.length() == progress.totalSize) {//支持断点，并且文件存在，并且文件已下载完毕
                                    progress.currentSize = progress.totalSize;
                                    handlerDownloadFinish(progress, file);
                                    break;
                                } else if (file.length() < startPosition) {//支持断点，文件存在，没下载完毕，下载的进度小于文件现有的进度，开始就使用下载文件的实际长度
                                    progress.currentSize = file.length();
                                    continue;
                                }
                            } else {
                                progress.currentSize = 0;
                                continue;
                            }
                        }
                        final int code = response.code();
                        if (code == 404 || code >= 500) {
                            LogUtil.di(TAG,"download postOnError:" + response.code());
                            postOnError(progress, HttpException.NET_ERROR());
                        } else {
                            ResponseBody body = response.body();
                            if (body == null) {
                                LogUtil.di(TAG,"download postOnError:response body is null");
                                postOnError(progress, JbtOkHttpException.RESPONSE_ILLEGAL());
                            } else {
                                // Without range support the server sends the whole file, so
                                // writing restarts at 0 and the old file is deleted below.
                                boolean isSupportRange = isSupportRange(response);//是否支持断点下载
                                if (!isSupportRange) {
                                    startPosition = 0;
                                }
                                // Filled only while unknown, so a resumed request's shorter length
                                // does not replace the stored total.
                                if (progress.totalSize == -1) progress.totalSize = body.contentLength();

                                String fileName = progress.fileName;
                                if (TextUtils.isEmpty(fileName)) {
                                    // Derived from the response or URL when no name was given,
                                    // then kept in progress.
                                    fileName = HttpUtils.getNetFileName(response, progress.url);
                                    progress.fileName = fileName;
                                }

                                // A failure to create the folder is reported as a storage error
                                // and ends the loop.
                                if (IOUtils.createFolder(progress.folder)) {
                                    File file = null;
                                    if (TextUtils.isEmpty(progress.filePath)) {
                                        file = new File(progress.folder, fileName);
                                        progress.filePath = file.getAbsolutePath();
                                    } else {
                                        file = new File(progress.filePath);
                                    }
                                    // A resume is reset when its file is missing, or when it
                                    // points past a known total (a start of 1200 with a total of
                                    // 1000 deletes the file). A start equal to the total finishes
                                    // only if the file has that length; otherwise it restarts at
                                    // 0.
                                    if (startPosition > 0 && !file.exists()) {
                                        LogUtil.di(TAG,"download postOnError:AA，JbtOkHttpException.BREAKPOINT_EXPIRED()");
                                        progress.currentSize = 0;
                                        isFirst = false;
                                        continue;
                                    } else if (startPosition > progress.totalSize && startPosition != 0 && progress.totalSize != -1) {
                                        LogUtil.di(TAG,"run: error==>> startPosition > progress.totalSize startPosition:" + startPosition + ", totalSize " + progress.totalSize);
                                        IOUtils.delFileOrFolder(file);
                                        progress.currentSize = 0;
                                        isFirst = false;
                                        continue;
                                    } else if ((startPosition == progress.totalSize && startPosition != 0)) {
                                        if (file.exists() && startPosition == file.length()) {
                                            handlerDownloadFinish(progress, file);
                                            break;
                                        }
                                        startPosition = 0;
                                    }
                                    // RandomAccessFile in "rw" mode does not truncate, so old
                                    // bytes past the new data would remain without this delete.
                                    if (startPosition == 0 && file.exists()) {
                                        IOUtils.delFileOrFolder(file);
                                    }
                                    RandomAccessFile randomAccessFile = null;
                                    try {
                                        // currentSize is synced to the seek position so progress
                                        // counts from where writing starts.
                                        randomAccessFile = new RandomAccessFile(file, "rw");
                                        randomAccessFile.seek(startPosition);
                                        progress.currentSize = startPosition;
                                    } catch (Exception e) {
                                        LogUtil.di(TAG,"download randomAccessFile.seek:" + e.getMessage());
                                        IOUtils.delFileOrFolder(file);
                                        progress.currentSize = 0;
                                        isFirst = false;
                                        continue;
                                    }
                                    try {
                                        // The record is persisted with its final path and size
                                        // before streaming begins.
                                        OkHttpDownloadDB.getInstance().replace(progress);
                                        download(body.byteStream(), randomAccessFile, progress);
                                        LogUtil.di(TAG,"download run()==>> randomAccessFile");
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        LogUtil.di(TAG,"download run()==>> :IOException e.getMessage():" + e.getMessage());
                                        //读取流中断时标记为出错状态，稍后断点重试
                                        if (progress.status == Progress.PAUSE) break;
                                        progress.status = 8;
                                        updateDownloadSpeed(progress, 0);
                                        isFirst = false;
                                        continue;
                                    }
                                    LogUtil.di(TAG,"download run()==>> progress.status:" + progress.status);
                                    // download() returns either at end of stream or once status
                                    // has left LOADING; only these two statuses lead to a callback
                                    // here.
                                    if (progress.status == Progress.PAUSE) {
                                        LogUtil.di(TAG,"run: progress.status == Progress.PAUSE");
                                        postPause(progress);
                                    } else if (progress.status == Progress.LOADING) {
                                        // The file must match totalSize exactly; for example, 900
                                        // of 1000 bytes after the server closed early is reported
                                        // as BREAKPOINT_EXPIRED and ends the loop.
                                        if (file.length() == progress.totalSize) {
                                            //下载完成，修改数据库状态
                                            handlerDownloadFinish(progress, file);
                                        } else {
                                            //文件长度与总大小不符，视为断点失效
                                            LogUtil.di(TAG,"download BREAKPOINT_EXPIRED file.length():" + file.length() + ", progress.totalSize:" + progress.totalSize);
                                            postOnError(progress, JbtOkHttpException.BREAKPOINT_EXPIRED());
                                        }
                                    }
                                } else {
                                    LogUtil.di(TAG,"download postOnError:StorageException.NOT_AVAILABLE()");
                                    postOnError(progress, JbtOkHttpException.STORAGE_EXCEPTION());
                                }
                            }
                        }
                    }
                }
                finished = true;
            } catch (IOException e) {
                LogUtil.di(TAG,"download doRequest:" + e.getMessage());
                if (e.getMessage() != null && e.getMessage().contains("No address associated with hostname")) {
                }
                if (progress.status == Progress.PAUSE) break;
                progress.status = 8;
                updateDownloadSpeed(progress, 0);
            } finally {
                // Closing the body here frees the connection on every pass, including those that
                // end in continue or break.
                if (response != null && response.body() != null) response.body().close();
            }
            if (finished) break;
            // Every pass after this one sleeps first.
            isFirst = false;
        }
    }

    /**
     * 从数据中读取输入流，并写到本地
     */
    private void download(InputStream inputStream, RandomAccessFile file, final Progress progress) throws IOException {
        // If either side is null, nothing is written; run() then judges the result by the file
        // length.
        if (inputStream == null || file == null) return;
        // A pause() during the request has already set PAUSE, which must stay.
        if (progress.status != Progress.PAUSE) progress.status = Progress.LOADING;
        byte[] buffer = new byte[BUFFER_SIZE];
        BufferedInputStream bis = new BufferedInputStream(inputStream, BUFFER_SIZE);
        try {
            int len;
            // The status is checked after each read, so a pause stops the loop and the chunk just
            // read is not written.
            while ((len = bis.read(buffer, 0, BUFFER_SIZE)) != -1 && progress.status == Progress.LOADING) {
                file.write(buffer, 0, len);
                // The chunk length and totalSize go to Progress.changeProgress, whose callback
                // persists and reports through postLoading.
                Progress.changeProgress(progress, len, progress.totalSize, new Progress.Action() {
                    @Override
                    public void call(Progress progress) {
                        postLoading(progress);
                    }
                });
            }
        } finally {
            // Closes the file and both streams whether the copy ends normally or throws, before
            // run() handles the result.
            IOUtils.closeQuietly(file);
            IOUtils.closeQuietly(bis);
            IOUtils.closeQuietly(inputStream);
        }
    }

    /**
     * Each post method follows the same order: set speed and status, persist with updateDatabase,
     * then notify the listener on the UI thread.
     */
    public void postOnStart(final Progress progress) {
        progress.speed = 0;
        progress.status = Progress.NONE;
        updateDatabase(progress);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressListener != null) mProgressListener.onProgress(progress);
            }
        });
    }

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

    public void postLoading(final Progress progress) {
        // Keeps status 8 so the retry state survives progress reports; any other status is forced
        // to LOADING.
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
     * The throwable is stored on progress so the listener can read the cause.
     */
    public void postOnError(final Progress progress, final Throwable throwable) {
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
     * Sets fraction to 1 and status to FINISH, and marks the end of the download, with or without
     * unzipping.
     */
    public void postOnFinish(final Progress progress, final File file) {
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
     * Writes the current record by tag, then clears the listener on the UI thread so no later
     * callback reaches it.
     */
    private void postOnRemove(final Progress progress) {
        updateDatabase(progress);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressListener = null;
            }
        });
    }

    /**
     * 更新数据库中的下载信息
     */
    protected void updateDatabase(final Progress progress) {
        // The update is keyed by progress.tag, so the row must have been written under that tag by
        // save().
        ContentValues values = Progress.buildUpdateContentValues(progress);
        OkHttpDownloadDB.getInstance().update(values, progress.tag);
    }

    /**
     * 文件下载完成，进行对文件的解压
     *
     * @param progress 为下载的信息封装
     * @param file     （保存包的完整路径）
     */
    public void handlerDownloadFinish(Progress progress, File file) {
        // The extension is taken after the last dot, so "pkg.ZIP" matches and a name without a dot
        // such as "data" is compared whole. A zip with an unzip path is unpacked when isNotUnzip
        // is 0 and otherwise reported as status 11. Other files finish directly.
        try {
            //判断是否是需要解压的文件(这里约定解压文件都为zip)
            String fileName = file.getName();
            String fileEnd = fileName.substring(fileName.lastIndexOf(".") + 1);
            if ("zip".equalsIgnoreCase(fileEnd) && progress.unzipPath != null) {
                if (progress.isNotUnzip == 0) {
                    unzipFile(progress, file);
                } else {
                    //回调下载完成
                    postDownloadFinish(progress);
                }
            } else {
                //回调正常逻辑，下载完成，没有解压文件
                postOnFinish(progress, file);
            }
        } catch (JbtOkHttpException e) {
            // Exceptions the SDK throws keep their own type; any other failure becomes
            // UNZIP_FAILED.
            postOnError(progress, e);
        } catch (Exception e) {
            postOnError(progress, JbtOkHttpException.UNZIP_FAILED());
        }
    }

    /**
     * Marks the unpack phase as DOWNLOAD_FINISH, with fraction 1, before unzipping begins.
     */
    public void postUnzippingFile(final Progress progress) {
        progress.speed = 0;
        progress.fraction = 1.0f;
        progress.status = Progress.DOWNLOAD_FINISH;
        updateDatabase(progress);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressListener != null) mProgressListener.onProgress(progress);
            }
        });
    }

    /**
     * Status 11 is the one start() answers by reporting completion again.
     */
    public void postDownloadFinish(final Progress progress) {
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

    /**
     * 解压文件
     *
     * @param progress 为下载的信息封装
     * @param file     （保存包的完整路径）
     */
    public synchronized void unzipFile(Progress progress, File file) throws Exception {
        // Steps run in order: report, unzip, optional life-cycle file, delete the zip, save the
        // version, write the optional authentication data, then confirm and finish.
        postUnzippingFile(progress);
        //解压的文件夹
        String destination = progress.unzipPath.toString();
        //将路径中的“\”统一替换为系统分隔符
        destination = destination.replaceAll("\\\\", File.separator);
        // The regex matches one backslash, so "a\b" becomes "a/b" on Android before DsUnzipManager
        // unpacks there.
        DsUnzipManager.unzipFile(file, destination);
        if (progress.lifeCycle == 0) createLifeCycleFile(destination);
        // 解压完成后删除ZIP包
        IOUtils.delFileOrFolder(progress.filePath);
        saveVersion(mVehicleData);
        // With no secret, the task confirms and finishes. If the authentication file fails, the
        // task errors without confirming, although the zip is already deleted and the version
        // already saved.
        if (progress.fileSecret != null && !createAuthenticationFile(destination, progress.fileSecret)) {
            postOnError(progress, JbtOkHttpException.UNZIP_FAILED());
        } else {
            //向服务器确认资源已更新
            confirmUpdate(mVehicleData);
            postOnFinish(progress, file);
        }
    }

    /**
     * 创建授权文件
     *
     * @param path       车型的文件的压缩路径
     * @param fileSecret 授权文件的密钥
     */
    public static boolean createAuthenticationFile(String path, String fileSecret) {
        //这里存储授权的数据和保存的文件默认带Type_Num字符
        String fileName = "Car_Type_Num.txt";
        // The file is looked up in the unzip folder; if it is missing, the method returns false.
        File file = new File(path + File.separator + fileName);

        if (file.exists()) {
            //取第一行逗号分隔的第三段，拼接密钥后以"auto"为键保存
            String value = ((String) MapVehicleAnalysis.TxtFileParse(file).get(0)).split(",")[2];
            value = value + ",";

            value = value + fileSecret;
            Map<String, String> dataMap = new HashMap<>();
            dataMap.put("auto", value);
            try {
                // Any Throwable from saving the key data is turned into false.
                boolean resultFlag = CryptoUitls.saveAuthenticationKeyData(path, dataMap);
                return resultFlag;
            } catch (Throwable throwable) {
                return false;
            }
        }
        return false;
    }

    /**
     * 在解压目录下创建life_cycle.txt标识文件
     * @param path 文件路径
     */
    public static synchronized void createLifeCycleFile(String path) {
        // Returns quietly on an empty path, on an existing file, or when creation fails.
        if (TextUtils.isEmpty(path)) {
            return;
        }

        File lifeFile = new File(path + File.separator + "life_cycle.txt");
        if (lifeFile.exists()) {
            return;
        }

        try {
            lifeFile.createNewFile();
        } catch (Exception e) {
            // 创建失败时忽略
        }
    }

    /**
     * Copies the vehicle data into a DsResourceVersion record stored under the module and en
     * values; en fills both category and function.
     */
    private synchronized boolean saveVersion(VehicleData vehicleData) {
        boolean result = false;
        if (vehicleData != null) {
            DsResourceVersion dsResourceVersionBean = new DsResourceVersion();
            dsResourceVersionBean.setVersion(vehicleData.getMaxver());
            dsResourceVersionBean.setBrand(vehicleData.getEnBrand());
            dsResourceVersionBean.setCategory(vehicleData.getEn());
            dsResourceVersionBean.setCountry(vehicleData.getEnCountry());
            dsResourceVersionBean.setMd5(vehicleData.getMd5());
            dsResourceVersionBean.setBrandCn(vehicleData.getVehicleBrand());
            dsResourceVersionBean.setFunctionCn(vehicleData.getCn());
            dsResourceVersionBean.setIconUrl(vehicleData.getIconUrl());
            dsResourceVersionBean.setUrl(vehicleData.getVersionPath());
            dsResourceVersionBean.setDesc(vehicleData.getDesc());
            dsResourceVersionBean.setFunction(vehicleData.getEn());
            dsResourceVersionBean.setInitial(vehicleData.getInitial());
            dsResourceVersionBean.setSize(vehicleData.getFilesize());
            dsResourceVersionBean.setDiagnose(vehicleData.getModule());
            result = DsResourceDbManager.saveDsResourceVersion(vehicleData.getModule(), vehicleData.getEn(),
              dsResourceVersionBean);

        }
        return result;
    }

    /**
     * Sends a GET with the JSON target and ignores both the reply and any error, so finishing
     * never waits on or depends on it.
     */
    public void confirmUpdate(VehicleData vehicleData) {
        if (vehicleData != null) {
            RxHttp.get(Config.PLATFORM_URL)
              .add("method", "ds.resource.confirm")
              .add("type", "diagnose")
              .add("target", getDownloadTarget(vehicleData))
              .asObject(BaseRsp.class)
              .subscribe(rsp -> { }, throwable -> { });
        }
    }

    /**
     * Returns JSON of country, brand, max version and en category, or an empty string for null
     * data.
     */
    private String getDownloadTarget(VehicleData vehicleData) {
        if (vehicleData != null) {
            DsTarget dsTarget = new DsTarget();
            dsTarget.setCountry(vehicleData.getEnCountry());
            dsTarget.setBrand(vehicleData.getEnBrand());
            dsTarget.setVersion(vehicleData.getMaxver());
            dsTarget.setCategory(vehicleData.getEn());
            return GsonUtils.toJsonStr(dsTarget);
        }
        return "";
    }

    public Response getResponse() {
        return response;
    }

    /**
     * Stores the response in the field as well as returning it, so run()'s finally block can close
     * it.
     */
    protected Response doRequest(DownloadRequest request, long startPosition) throws IOException {
        response = request.execute(JbtOkHttp.getInstance().getOkHttpClient(), startPosition);
        return response;
    }

    /**
     * Accept-Ranges decides alone when present, so "none" returns false even with a Content-Range
     * header; Content-Range is checked only when Accept-Ranges is absent.
     */
    private static boolean isSupportRange(Response response) {
        if (response == null) return false;
        //先看Accept-Ranges，没有时再看Content-Range
        String ranges = response.header("Accept-Ranges");
        if (ranges != null) return ranges.contains("bytes");
        String range = response.header("Content-Range");
        if (range != null) return range.contains("bytes");
        return false;
    }

    /**
     * run() calls this with 0 bytes to refresh the speed and report the current state through
     * postLoading.
     */
    private void updateDownloadSpeed(Progress progress, long len) {
        //计算下载速度
        Progress.changeProgress(progress, len, progress.totalSize, new Progress.Action() {
            @Override
            public void call(Progress progress) {
                postLoading(progress);
            }
        });
    }

    /**
     * Collects settings for a new task; build() uses them in full only when the database holds no
     * record for the URL.
     */
    public static class Builder {

        private String mTag;
        private String mUrl;
        private String mSavePath;
        private String mFileName;
        private ProgressListener mProgressListener;
        public long blockSize;
        public String mBlockMd5;
        public String mBlockFilePath;
        private String brand;
        private String country;
        private int mBlockIndex;
        private String unzipPath;
        private String fileSecret;
        private String fileVersion;
        private VehicleData vehicleData;
        /*
         * 解压后的生命周期数据
         * 为0时在解压目录下创建life_cycle.txt
         * */
        private int lifeCycle = 1;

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

        /**
         * A null listener is ignored, so an earlier one is kept.
         */
        public Builder setProgressListener(ProgressListener progressListener) {
            if (progressListener != null) {
                this.mProgressListener = progressListener;
            }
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

        public Builder setVehicleData(VehicleData vehicleData) {
            this.vehicleData = vehicleData;
            return this;
        }

        public ResourceUpdateTask build() {
            // With no tag, the URL serves as the tag, which updateDatabase and remove use as the
            // row key.
            if (TextUtils.isEmpty(mTag)) {
                mTag = mUrl;
            }

            ResourceUpdateTask resourceUpdateTask;
            // A stored record wins over the builder fields apart from the listener and vehicle
            // data. WAITING, LOADING, PAUSE and 8 are reset to NONE so start() queues it again
            // from its stored currentSize, while FINISH, ERROR and 11 are kept.
            Progress progress = OkHttpDownloadDB.getInstance().get(mUrl);
            if (progress != null) {
                if (progress.status == Progress.WAITING || progress.status == Progress.LOADING ||
                  progress.status == Progress.PAUSE || progress.status == 8) {
                    progress.status = Progress.NONE;
                }
                resourceUpdateTask = new ResourceUpdateTask(progress, vehicleData, mProgressListener);
            } else {
                resourceUpdateTask = new ResourceUpdateTask(this);
            }
            return resourceUpdateTask;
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
