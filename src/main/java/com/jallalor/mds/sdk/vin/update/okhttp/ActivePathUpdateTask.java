/*
 * Downloads an encrypted active-path package over HTTP, resuming from the saved byte offset when
 * it can, and then checks, decrypts, unzips and installs it into local databases. The Builder
 * either reuses a Progress record already stored under the URL or makes a new one. start() saves
 * that record and queues the task on the shared download pool, where run() makes request attempts
 * and writes the bytes into the file at the resume offset. Each post method writes the new status
 * to ActivePathUpdateDB by tag before it tells the single listener on the UI thread. When the file
 * is complete, handlerDownloadFinish either sets status 11 or runs unzipFile, whose steps must run
 * in a fixed order.
 */
package com.jallalor.mds.sdk.vin.update.okhttp;

import android.content.ContentValues;
import android.text.TextUtils;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.dbutils.DbManager;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.okhttp.JbtOkHttp;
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
import com.jallalor.mds.sdk.utils.FileUtil;
import com.jallalor.mds.sdk.vin.DBUtils;
import com.jallalor.mds.sdk.vin.FileUtils;
import com.jallalor.mds.sdk.vin.MD5Utils;
import com.jallalor.mds.sdk.vin.bean.ActivePathVersion;
import com.jallalor.mds.sdk.vin.bean.DiagnosePathInfo;
import com.jallalor.mds.sdk.vin.bean.DsTarget;
import com.jallalor.mds.sdk.vin.db.ActivePathDbManager;
import com.jallalor.mds.sdk.vin.db.RouteDbManager;
import com.jallalor.mds.sdk.vin.update.okhttp.db.ActivePathUpdateDB;
import com.nordavo.standard.cryptography.Decryptor;
import com.nordavo.standard.cryptography.Encryptor;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Enumeration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.tools.zip.ZipFile;

import rxhttp.wrapper.param.RxHttp;

public class ActivePathUpdateTask implements Runnable {
    /**
     * Used both as the BufferedInputStream size and as the read chunk in download(), so progress
     * updates arrive at most 8192 bytes apart.
     */
    private static final int BUFFER_SIZE = 8 * 1024;
    private final String TAG = ResourceUpdateTask.class.getSimpleName();

    /**
     * Fixed IV for the AES decryption in decryptDownloadFile. The salt format there takes the MD5
     * of the version, and the active-path key format takes country, brand and version, in that
     * order.
     */
    protected static final String COMMON_IV = "IV_PLACEHOLDER__";
    protected static final String COMMON_SALT_FORMAT = "SALT_PLACEHOLDER^%s";
    protected static final String BRAND_FROM_VIN_KEY_FORMAT = "KEY_PLACEHOLDER^%s@%s";
    protected static final String ACTIVE_PATH_KEY_FORMAT = "KEY_PLACEHOLDER^%s%s@%s";
    /**
     * Describes the package being installed: its download path, file name, MD5, version, country,
     * brand and menu keys. decryptDownloadFile returns false when this is null, so unzipFile then
     * fails its verification step before any later step reads it.
     */
    private DiagnosePathInfo mDiagnosePathInfo;

    /**
     * Last response from doRequest. run()'s finally block closes its body after every attempt, and
     * getResponse() exposes it.
     */
    private Response response;


    /**
     * Collects the settings for a new task. build() first checks whether the URL already has a
     * stored record.
     */
    public static class Builder {
        private String mSavePath;
        private String mTag;
        private String mFileName;
        private String mUrl;
        private ProgressListener mProgressListener;
        /**
         * Defaults to 1 and is copied into Progress.lifeCycle by the fresh-task constructor.
         */
        private int lifeCycle = 1;
        private String unzipPath;
        private String fileVersion;
        private DiagnosePathInfo diagnosePathInfo;

        private String brand;
        private String country;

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

        public Builder setFileVersion(String fileVersion) {
            this.fileVersion = fileVersion;
            return this;
        }


        /**
         * A null listener is ignored, so a listener set earlier is kept.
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

        /**
         * Unlike the other setters this returns void, so it can't be chained. Call it as a
         * separate statement before build(), or the task gets a null DiagnosePathInfo and its
         * install step fails.
         */
        public void setDiagnosePathInfo(DiagnosePathInfo diagnosePathInfo) {
            this.diagnosePathInfo = diagnosePathInfo;
        }

        /**
         * The tag falls back to the URL. When ActivePathUpdateDB already holds a record for mUrl,
         * only diagnosePathInfo and the listener come from this builder; save path, file name,
         * brand and the other values come from the stored record.
         */
        public ActivePathUpdateTask build() {
            if (TextUtils.isEmpty(mTag)) mTag = mUrl;

            final ActivePathUpdateTask downloadTask;
            Progress progress = ActivePathUpdateDB.getInstance().get(mUrl);
            if (progress != null) {
                // A record left as WAITING, LOADING, PAUSE or status 8 (for example when the
                // process ended mid-download) is reset to NONE. Without this, start() would treat
                // a stored LOADING task as already queued and only log a warning.
                if (progress.status == Progress.WAITING || progress.status == Progress.LOADING || progress.status == Progress.PAUSE || progress.status == 8) {
                    progress.status = Progress.NONE;
                }
                downloadTask = new ActivePathUpdateTask(progress, this.diagnosePathInfo, mProgressListener);
            } else {
                downloadTask = new ActivePathUpdateTask(this);
            }
            return downloadTask;
        }

        public String getSavePath() {
            return this.mSavePath;
        }

        public String getFileName() {
            return this.mFileName;
        }

        public String getUrl() {
            return this.mUrl;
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

        public String getFileVersion() {
            return fileVersion;
        }

        public int getLifeCycle() {
            return lifeCycle;
        }
    }

    private ThreadPoolExecutor executor;
    private PriorityRunnable priorityRunnable;
    protected ProgressListener mProgressListener;
    public Progress progress;

    /**
     * Keeps the stored currentSize and filePath, so run() resumes from where the earlier download
     * stopped.
     */
    public ActivePathUpdateTask(Progress progress, DiagnosePathInfo diagnosePathInfo, ProgressListener listener) {
        this.mDiagnosePathInfo = diagnosePathInfo;
        initUpdateTask(progress, listener);
    }

    /**
     * Builds a fresh record. totalSize -1 means the size is unknown, so run() fills it from the
     * first response's content length.
     */
    public ActivePathUpdateTask(Builder builder) {
        this.mDiagnosePathInfo = builder.diagnosePathInfo;

        Progress progress = new Progress();
        progress.tag = builder.mTag;
        progress.folder = builder.mSavePath;
        progress.url = builder.mUrl;
        progress.status = Progress.NONE;
        progress.totalSize = -1;
        progress.fileName = builder.mFileName;
        progress.brand = builder.brand;
        progress.country = builder.country;
        // unzipPath and fileVersion are copied only when set, which leaves Progress's own defaults
        // otherwise.
        if (builder.unzipPath != null) {
            progress.unzipPath = builder.unzipPath;
        }
        if (builder.fileVersion != null) {
            progress.fileVersion = builder.fileVersion;
        }


        progress.lifeCycle = builder.lifeCycle;

        progress.request = new DownloadRequest(progress.url);
        initUpdateTask(progress, builder.mProgressListener);
    }

    /**
     * Shared by both constructors. It takes the executor from the DownloadThreadPool singleton, so
     * every task of this type queues on one pool, and it holds exactly one listener.
     */
    protected void initUpdateTask(Progress progress, ProgressListener listener) {
        HttpUtils.checkNotNull(progress.url == null ? "" : progress.url, "progress.url == null");
        HttpUtils.checkNotNull(progress.fileName == null ? "" : progress.fileName, "progress.fileName == null");
        HttpUtils.checkNotNull(progress.folder == null ? "" : progress.folder, "progress.folder == null");
        this.progress = progress;
        this.executor = DownloadThreadPool.getInstance().getExecutor();
        this.mProgressListener = listener;
    }

    public void setProgressListener(ProgressListener progressListener) {
        mProgressListener = progressListener;
    }

    public ProgressListener getProgressListener() {
        return mProgressListener;
    }


    /**
     * 修改文件下载到保存文件夹的全路径folder
     *
     * @param folder 保存的文件夹
     */
    public ActivePathUpdateTask folder(String folder) {
        // A blank folder is ignored with a warning. A new folder takes effect at the next save(),
        // which rebuilds filePath from folder and fileName.
        if (folder == null || TextUtils.isEmpty(folder.trim())) {
            JbtOkHttpLogger.w("folder is null, ignored!");
        } else {
            progress.folder = folder;
        }
        return this;
    }

    /**
     * 修改文件名fileName
     *
     * @param fileName 要本地保存的文件名
     */
    public ActivePathUpdateTask fileName(String fileName) {
        if (fileName == null || TextUtils.isEmpty(fileName.trim())) {
            JbtOkHttpLogger.w("fileName is null, ignored!");
        } else {
            progress.fileName = fileName;
        }
        return this;
    }

    /**
     * 更新所有的信息到数据库
     *
     * @return 当前任务
     */
    public ActivePathUpdateTask save() {
        // filePath is rebuilt whenever folder and fileName are both non-empty, which overwrites
        // any earlier path. replace then writes the whole record.
        if (!TextUtils.isEmpty(progress.folder) && !TextUtils.isEmpty(progress.fileName)) {
            progress.filePath = new File(progress.folder, progress.fileName).getAbsolutePath();
        }
        ActivePathUpdateDB.getInstance().replace(progress);
        return this;
    }

    /**
     * 设置优先级
     *
     * @param priority 优先级
     */
    public ActivePathUpdateTask priority(int priority) {
        // Read only when start() wraps the task in a PriorityRunnable, so it must be set before
        // start().
        progress.priority = priority;
        return this;
    }

    /**
     * unzipping path
     *
     * @param unzipPath unzipping path
     */
    public ActivePathUpdateTask unzipPath(String unzipPath) {
        progress.unzipPath = unzipPath;
        return this;
    }

    /**
     * file encryption key
     *
     * @param fileSecret file encryption key
     */
    public ActivePathUpdateTask fileSecret(String fileSecret) {
        progress.fileSecret = fileSecret;
        return this;
    }

    /**
     * file version
     *
     * @param fileVersion 文件版本
     */
    public ActivePathUpdateTask vehicleNum(String fileVersion) {
        progress.fileVersion = fileVersion;
        return this;
    }

    /**
     * 注册 Progress 的回调
     *
     * @param listener progress
     */
    public ActivePathUpdateTask registerDownloadListner(ProgressListener listener) {
        // Only one listener is held, so registering replaces the previous one. Null is ignored.
        if (listener != null) {
            this.mProgressListener = listener;
        }
        return this;
    }

    /**
     * 移除所有 Progress 的回调
     *
     */
    public void unRegisterAll() {
        mProgressListener = null;
    }

    /**
     * 移除 Progress 的回调
     *
     * @param listener progress
     */
    public void unRegister(ProgressListener listener) {
        // Clears the listener only when the very same instance is passed.
        if (listener == mProgressListener) {
            mProgressListener = null;
        }
    }

    /**
     * The tag is only null-checked; the single listener is cleared whatever the tag is.
     */
    public void unRegister(String tag) {
        HttpUtils.checkNotNull(tag, "tag == null");
        mProgressListener = null;
    }

    /**
     * 开始下载
     */
    public ActivePathUpdateTask start() {
        // Saving first makes sure a row exists for progress.tag before the post methods update it.
        save(); //保存或更新所有数据

        // Only these three states get queued. The record goes NONE then WAITING, and both changes
        // are stored and reported before the PriorityRunnable is executed.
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
            if (file.exists() && file.length() == progress.totalSize) {
                handlerDownloadFinish(progress, new File(progress.filePath));
            } else {
                restart();
            }
        } else if (progress.status == 11) {
            postDownloadFinish(progress);
        } else {
            // WAITING, LOADING and other states are left untouched, so calling start() twice
            // doesn't queue the task twice.
            JbtOkHttpLogger.w("the task with tag " + progress.tag + " is already in the download queue, current task status is " + progress.status);
        }

        return this;
    }

    /**
     * 重新开始
     */
    public void restart() {
        // pause() pulls the task from the queue, and the reset to NONE makes the following start()
        // take the queueing branch. totalSize is kept, so run() does not read it again from the
        // response.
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
     * 暂停下载, 调用该方法后,会将状态改为PAUSE
     */
    public void pause() {
        // executor.remove only drops a task that hasn't started running yet. A running download
        // stops because download() checks for LOADING before every chunk and sees PAUSE.
        executor.remove(priorityRunnable);
        if (progress.status == Progress.WAITING) {
            postPause(progress);
        } else if (progress.status == Progress.LOADING || progress.status == 8) {
            progress.speed = 0;
            progress.status = Progress.PAUSE;
            postPause(progress);
        } else {
            // Tasks in any other state keep their status.
            JbtOkHttpLogger.w("only the task with status WAITING(1) or LOADING(2) can pause, current status is " + progress.status);
        }
    }

    /**
     * 在新线程中移除任务，删除数据库记录，删除Progress的回调，不会删除下载文件
     */
    public void remove() {
        // Runs remove(false) on a one-off single-thread executor so pausing and database work stay
        // off the calling thread. shutdown() still lets that one job finish.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(() -> remove(false));
        executorService.shutdown();
    }

    /**
     * 移除任务，如果{@code removeFile}为true，会删除下载文件，删除数据库记录，同时删除Progress的回调
     * 如果{@code removeFile}为false,只删除数据库记录，删除Progress的回调，不会删除下载文件
     * 同步方法，直接在当前线程中执行
     */
    public synchronized void remove(boolean removeFile) {
        // Pausing first makes a running download loop stop. The database row is deleted by tag,
        // and postOnRemove then clears the listener on the UI thread.
        pause();
        if (removeFile) IOUtils.delFileOrFolder(progress.filePath);

        ActivePathUpdateDB.getInstance().delete(progress.tag);
        postOnRemove(progress);
    }

    /**
     * Each pass of the loop is one request attempt. The loop ends only through break; continue and
     * a caught IOException start another pass after a 1500 ms sleep.
     */
    @Override
    public void run() {
        boolean finish = true;
        boolean firstTask = true;
        while (finish) {
            //重试前等待
            if (!firstTask) {
                try {
                    LogUtil.di(TAG, "run: sleep 1500 毫秒");
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // A pause that arrives during the sleep ends the loop without another request.
                if (progress.status == Progress.PAUSE) break;
            }
            firstTask = false;
            // Resumes from the stored currentSize, with a negative value clamped to 0.
            long startPosition = progress.currentSize < 0 ? 0 : progress.currentSize;
            LogUtil.di(TAG, "run()==>>: startPosition:" + startPosition);
            LogUtil.di(TAG, "run: progress.url:" + progress.url);
            try {
                // An invalid URL is a final error with no retry, as is a response that is not
                // successful.
                if (!CheckUtil.checkUrl(progress.url)) {
                    postOnError(progress, JbtOkHttpException.URL_ILLEGAL());
                    break;
                }
                if (progress.request == null) {
                    progress.request = new DownloadRequest(progress.url);//创建request对象
                }
                response = doRequest(progress.request, startPosition);
                LogUtil.di(TAG, "run: response.isSuccessful():" + response.isSuccessful());

                if (!response.isSuccessful()) {
                    postOnError(progress, JbtOkHttpException.RESPONSE_ILLEGAL());
                    break;
                }
                // Before writing on a resume, the local file decides the offset. A missing file
                // restarts from 0, and a file of exactly totalSize is treated as finished. A file
                // shorter than the offset wins: with currentSize 600000 and a file of 400000
                // bytes, the next pass resumes at 400000. Each continue drops this response and
                // sleeps.
                if (startPosition > 0 && !TextUtils.isEmpty(progress.filePath)) {
                    File downloadFile = new File(progress.filePath);
                    if (!downloadFile.exists()) {
                        progress.currentSize = 0;
                        continue;
                    } else {
                        if (downloadFile.length() == progress.totalSize) {
                            progress.currentSize = progress.totalSize;
                            handlerDownloadFinish(progress, downloadFile);
                            break;
                        } else {
                            if (downloadFile.length() < startPosition) {//本地缓存小于当前进度，以本地缓存长度为准，防止下载错乱
                                progress.currentSize = downloadFile.length();
                                continue;
                            }
                        }
                    }
                }
                //网络访问结果：404
                int code = response.code();
                if (code == 404 || code >= 500) {//走到这里，一般都是网络异常，或者服务器异常
                    LogUtil.di(TAG, "download postOnError:" + code);
                    postOnError(progress, HttpException.NET_ERROR());
                    break;
                }
                ResponseBody body = response.body();
                if (body == null) {
                    LogUtil.di(TAG, "download postOnError:response body is null");
                    postOnError(progress, JbtOkHttpException.RESPONSE_ILLEGAL());
                    break;
                }
                //是否支持断点下载
                if (!isSupportRange(response)) {
                    startPosition = 0;
                }
                // Filled only while still unknown (-1), so a size stored on an earlier attempt or
                // in the saved record is kept.
                if (progress.totalSize == -1) {
                    progress.totalSize = body.contentLength();
                }
                String fileName = progress.fileName;
                if (TextUtils.isEmpty(fileName)) {
                    fileName = HttpUtils.getNetFileName(response, progress.url);
                    progress.fileName = fileName;
                }
                if (!IOUtils.createFolder(progress.folder)) {
                    LogUtil.di(TAG, "download postOnError:StorageException.NOT_AVAILABLE()");
                    postOnError(progress, JbtOkHttpException.STORAGE_EXCEPTION());
                    break;
                }
                File downloadFile;
                // The path is worked out once and then reused from progress, so later passes write
                // to the same file.
                if (TextUtils.isEmpty(progress.filePath)) {
                    downloadFile = new File(progress.folder, fileName);
                    progress.filePath = downloadFile.getAbsolutePath();
                } else {
                    downloadFile = new File(progress.filePath);
                }
                // If the file vanished since the offset was stored, currentSize is reset. No
                // continue is needed, because this branch ends the pass and the loop sleeps and
                // retries from 0.
                if (startPosition > 0 && !downloadFile.exists()) {
                    LogUtil.di(TAG, "download postOnError:AA，JbtOkHttpException.BREAKPOINT_EXPIRED()");
                    progress.currentSize = 0;
                } else {
                    // An offset past the known size is invalid. With totalSize 1000 and
                    // startPosition 1200, the file is deleted and the next pass starts from 0.
                    if (startPosition > progress.totalSize
                            && startPosition != 0
                            && progress.totalSize != -1) {
                        LogUtil.di(TAG, "run: error==>> startPosition > progress.totalSize"
                                + " startPosition:" + startPosition
                                + ", totalSize " + progress.totalSize);
                        IOUtils.delFileOrFolder(downloadFile);
                        progress.currentSize = 0;
                        continue;
                    }

                    // An offset equal to the size counts as done only if the file on disk has that
                    // same length. Otherwise the download starts over from 0.
                    if (startPosition == progress.totalSize && startPosition != 0) {
                        //创建文件成功，并且大小等于总大小，认为已经下载完成了
                        if (downloadFile.exists() && startPosition == downloadFile.length()) {
                            handlerDownloadFinish(progress, downloadFile);
                            break;
                        } else {
                            startPosition = 0;
                        }
                    }

                    //断点续传
                    if (startPosition == 0) {
                        //文件如果存在,并且需要重新下载，就删除之前下的无效文件
                        if (downloadFile.exists()) IOUtils.delFileOrFolder(downloadFile);
                    }
                    RandomAccessFile randomAccessFile = null;
                    try {
                        // If opening or seeking fails, the file is deleted and the next pass
                        // starts from 0.
                        randomAccessFile = new RandomAccessFile(downloadFile, "rw");
                        randomAccessFile.seek(startPosition);
                        progress.currentSize = startPosition;
                    } catch (Exception e) {//如果抛出异常，删除文件重来
                        LogUtil.di(TAG, "download randomAccessFile.seek:" + e.getMessage());
                        IOUtils.delFileOrFolder(downloadFile);
                        progress.currentSize = 0;
                        continue;
                    }
                    try {
                        // The offset and status are stored before streaming, so an interrupted
                        // download can resume from this point.
                        ActivePathUpdateDB.getInstance().replace(progress);
                        //开始写入
                        download(body.byteStream(), randomAccessFile, progress);
                        LogUtil.di(TAG, "download run()==>> randomAccessFile");
                    } catch (IOException e) {
                        e.printStackTrace();
                        LogUtil.di(TAG, "download run()==>> :IOException e.getMessage():" + e.getMessage());

                        if (progress.status == Progress.PAUSE) break;
                        progress.status = 8;
                        updateDownloadSpeed(progress, 0);
                        continue;
                    }
                    LogUtil.di(TAG, "download run()==>> progress.status:" + progress.status);
                    // download() returns either after a pause, after some other status change, or
                    // at the end of the stream with the status still LOADING. Only the last case
                    // checks the size: with totalSize 2000 and a 1500-byte file,
                    // BREAKPOINT_EXPIRED is reported.
                    if (progress.status == Progress.PAUSE) {
                        LogUtil.di(TAG, "run: progress.status == Progress.PAUSE");
                        //暂停的时候，需要保存下进度
                        postPause(progress);
                        break;
                    } else if (progress.status == Progress.LOADING) { //这里并不是强制任务执行结束，而是缓存过程执行完了
                        if (downloadFile.length() == progress.totalSize) {
                            handlerDownloadFinish(progress, downloadFile);
                        } else {
                            LogUtil.di(TAG, "download BREAKPOINT_EXPIRED file.length():" + downloadFile.length()
                                    + ", progress.totalSize:" + progress.totalSize);
                            postOnError(progress, JbtOkHttpException.BREAKPOINT_EXPIRED());
                        }
                        break;
                    } else {
                        break;
                    }
                }
            } catch (IOException e) {
                LogUtil.di(TAG, "download doRequest:" + e.getMessage());
                if (progress.status == Progress.PAUSE) break;
                progress.status = 8;
                updateDownloadSpeed(progress, 0);
            } finally {
                // Runs after every pass, including continue and break, so each response body is
                // closed before the next request.
                if (response != null && response.body() != null) response.body().close();
            }

        }

    }

    /**
     * Feeds zero new bytes to Progress.changeProgress, with an action that posts a loading update,
     * so the listener is told about the retry state.
     */
    private void updateDownloadSpeed(Progress progress, long size) {
        Progress.changeProgress(progress, size, progress.totalSize, new Progress.Action() {
            @Override
            public void call(Progress progress) {
                postLoading(progress);
            }
        });
    }


    /**
     * 写缓存
     */
    private void download(InputStream input, RandomAccessFile out, Progress progress) throws IOException {
        // A null stream or file returns without changing the status.
        if (input == null || out == null) return;
        // A pause() during the request has already set PAUSE, which must stay.
        if (progress.status != Progress.PAUSE) progress.status = Progress.LOADING;// 下载状态设置为"下载中"

        byte[] buffer = new byte[BUFFER_SIZE];
        BufferedInputStream in = new BufferedInputStream(input, BUFFER_SIZE);
        try {
            int len;
            while ((len = in.read(buffer, 0, BUFFER_SIZE)) != -1) {
                // Checked before each write, so a pause or any other status change ends the stream
                // within one buffer.
                if (progress.status != Progress.LOADING) return;

                out.write(buffer, 0, len);
                Progress.changeProgress(progress, len, progress.totalSize, new Progress.Action() {
                    @Override
                    public void call(Progress progress) {
                        postLoading(progress);
                    }
                });
            }
        } finally {
            // The RandomAccessFile opened in run() is closed here on every exit path, including
            // the early return.
            IOUtils.closeQuietly(out);
            IOUtils.closeQuietly(in);
            IOUtils.closeQuietly(input);
        }
    }

    /**
     * All post methods follow the same pattern: change the shared Progress, store it by tag, then
     * pass that same object to the listener on the UI thread. The listener may therefore see
     * values changed after the post was made.
     */
    public void postOnStart(final Progress progress) {
        progress.speed = 0;
        progress.status = Progress.NONE;
        updateDatabase(progress);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressListener != null) {
                    mProgressListener.onProgress(progress);
                }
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
                if (mProgressListener != null) {
                    mProgressListener.onProgress(progress);
                }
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
                if (mProgressListener != null) {
                    mProgressListener.onProgress(progress);
                }
            }
        });
    }

    public void postLoading(final Progress progress) {
        // Status 8 is kept, so progress callbacks during a retry don't overwrite it with LOADING.
        if (progress.status != Progress.LOADING && progress.status != 8)
            progress.status = Progress.LOADING;
        updateDatabase(progress);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressListener != null) {
                    mProgressListener.onProgress(progress);
                }
            }
        });
    }

    /**
     * The throwable is kept in progress.exception, so the listener can tell the failure kinds
     * apart.
     */
    public void postOnError(final Progress progress, Throwable throwable) {
        progress.speed = 0;
        progress.status = Progress.ERROR;
        progress.exception = throwable;
        updateDatabase(progress);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressListener != null) {
                    mProgressListener.onProgress(progress);
                }
            }
        });

    }

    public void postOnFinish(final Progress progress, File file) {
        progress.speed = 0;
        progress.fraction = 1.0f;
        progress.status = Progress.FINISH;
        updateDatabase(progress);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressListener != null) {
                    mProgressListener.onProgress(progress);
                }
            }
        });
    }

    /**
     * The listener is cleared on the UI thread, the same thread that runs the listener callbacks.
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
     * Writes the values from Progress.buildUpdateContentValues to the row for progress.tag. That
     * row is created by save(), which start() calls first.
     */
    protected void updateDatabase(Progress progress) {
        ContentValues contentValues = Progress.buildUpdateContentValues(progress);
        ActivePathUpdateDB.getInstance().update(contentValues, progress.tag);
    }

    /**
     * 处理下载完成的文件
     *
     * @param progress progress
     * @param file     下载完成的文件
     */
    public void handlerDownloadFinish(Progress progress, File file) {
        // isNotUnzip == 0 runs the full install; any other value only marks status 11.
        // JbtOkHttpException failures are reported as they are, and any other exception becomes
        // UNZIP_FAILED.
        try {
            String absolutePath = file.getName();
            String fileSuffix = absolutePath.substring(absolutePath.lastIndexOf(".") + 1);
            if (progress.isNotUnzip == 0) {
                unzipFile(progress, file);
            } else {
                postDownloadFinish(progress);
            }
        } catch (JbtOkHttpException e) {
            postOnError(progress, e);
        } catch (Exception e) {
            postOnError(progress, JbtOkHttpException.UNZIP_FAILED());
        }
    }

    /**
     * Unzipping file
     *
     * @param progress progress
     */
    public void postUnzippingFile(final Progress progress) {
        // Stored as DOWNLOAD_FINISH with fraction 1.0 while the install runs, so the listener can
        // tell installing apart from finished.
        progress.speed = 0;
        progress.fraction = 1.0f;
        progress.status = Progress.DOWNLOAD_FINISH;
        updateDatabase(progress);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressListener != null) {
                    mProgressListener.onProgress(progress);
                }
            }
        });
    }

    /**
     * download file success
     *
     * @param progress progress
     */
    public void postDownloadFinish(final Progress progress) {
        // Status 11 marks a download kept without install. start() on that status only posts it
        // again.
        progress.speed = 0;
        progress.fraction = 1.0f;
        progress.status = 11;
        updateDatabase(progress);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressListener != null) {
                    mProgressListener.onProgress(progress);
                }
            }
        });
    }

    /**
     * Unzipping file
     *
     * @param progress progress
     * @param file     Download location, preprocessing, please do not delete
     * @throws Exception
     */
    public synchronized void unzipFile(Progress progress, File file) throws Exception {
        // The steps depend on each other in order. Decryption writes the zip that extraction
        // reads, syncDbFile reads the extracted database, and the route menu reads the installed
        // database. Cleanup comes after the copy, and FINISH is posted last. A failed check or
        // sync throws, so the later steps are skipped.
        postUnzippingFile(progress);
        // decrypt
        boolean isDecryptSuccess = decryptDownloadFile(this.mDiagnosePathInfo);
        if (!isDecryptSuccess) {
            throw JbtOkHttpException.FILE_VERIFICATION_FAILED();
        }
        // 解压
        String unzipPath = ActivePathDbManager.getActivePathUnzipDir(this.mDiagnosePathInfo).replaceAll("\\\\", File.separator);
        unzipFile(new File(this.mDiagnosePathInfo.getZipPath()), unzipPath);
        // 同步db
        if (!syncDbFile(this.mDiagnosePathInfo)) throw JbtOkHttpException.UNZIP_FAILED();
        saveRouteMenu(this.mDiagnosePathInfo);
        // 保存版本
        saveVersion(this.mDiagnosePathInfo);
        // 删除缓存文件
        clearTempFile(this.mDiagnosePathInfo);
        // 回调结果
        confirmUpdateResult(this.mDiagnosePathInfo);
        // 更新下载信息
        postOnFinish(progress, file);
    }


    /**
     * Creates the index for the installed database, then syncs the route menu from the menu that
     * database returns.
     */
    private void saveRouteMenu(DiagnosePathInfo diagnosePathInfo) {
        String diagnose = diagnosePathInfo.getDiagnoseMenu();
        String function = diagnosePathInfo.getDiagnoseFunction();
        String country = diagnosePathInfo.getCountry();
        String brand = diagnosePathInfo.getBrand();
        ActivePathDbManager.createActivePathDbIndex(diagnose, function, country, brand);
        RouteDbManager.syncActiveRouteMenu(diagnose, function, ActivePathDbManager.getActivePathMenu(diagnose, function, country, brand));
    }

    /**
     * 下载成功解密
     *
     * @param diagnosePathInfo 下载信息
     * @return 校验并解密成功返回true
     */
    private boolean decryptDownloadFile(DiagnosePathInfo diagnosePathInfo) throws FileNotFoundException {
        // Returns false when there is no info or no download path, when the expected MD5 is null
        // or differs (compared case-insensitively), or when decryption throws. Only on success is
        // the decrypted zip written to getZipPath(). The whole encrypted file is read into memory.
        if (diagnosePathInfo == null || TextUtils.isEmpty(diagnosePathInfo.getDownloadPath())) {
            return false;
        }
        // MD5校验
        File downloadFile = new File(diagnosePathInfo.getDownloadPath(), diagnosePathInfo.getFileName());
        String originalMd5 = diagnosePathInfo.getMd5();
        String currentMd5 = MD5Utils.getMd5Hex(downloadFile);

        String versionMd5 = Encryptor.MD5.encrypt(diagnosePathInfo.getVersion(), false);
        if (originalMd5 != null && originalMd5.equalsIgnoreCase(currentMd5)) {
            String aesPwd = String.format(ACTIVE_PATH_KEY_FORMAT, diagnosePathInfo.getCountry(), diagnosePathInfo.getBrand(), diagnosePathInfo.getVersion());
            String aesSalt = String.format(COMMON_SALT_FORMAT, versionMd5);
            try {
                byte[] decryptByte =
                        Decryptor.AES.decrypt(
                                FileUtil.getFileBytes(downloadFile),
                                aesPwd,
                                aesSalt,
                                COMMON_IV,
                                20202);
                FileUtil.byteToFile(decryptByte, diagnosePathInfo.getZipPath());
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * 将指定的文件解压到指定的目录下
     *
     * @param zipFile   zip文件
     * @param targetDir 目标文件夹
     */
    public synchronized void unzipFile(File zipFile, String targetDir) throws Exception {
        // The target directory is emptied and recreated, so files from an earlier install never
        // mix with the new ones. The canonical form is taken after mkdirs so it resolves to a real
        // directory.
        File fTargetDir = new File(targetDir);
        if (fTargetDir.exists()) FileUtil.deleteFileS(fTargetDir);
        if (!fTargetDir.exists()) fTargetDir.mkdirs();
        File canonicalTargetDir = fTargetDir.getCanonicalFile();
        ZipFile zip;
        try {
            // Names are read as UTF-8. An IOException fails and keeps the zip; any other exception
            // deletes the zip first.
            zip = new ZipFile(zipFile, "UTF-8");
        } catch (IOException e) {
            throw JbtOkHttpException.UNZIP_FAILED();
        } catch (Exception e) {
            try {
                FileUtil.deleteFileS(zipFile);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            throw JbtOkHttpException.UNZIP_FAILED();
        }
        Enumeration<?> entries = zip.getEntries();

        while (entries.hasMoreElements()) {
            org.apache.tools.zip.ZipEntry entry = (org.apache.tools.zip.ZipEntry) entries.nextElement();
            // Backslashes are turned into slashes so that archives built on Windows create
            // subdirectories instead of names that contain backslashes.
            String name = entry.getName().replaceAll("\\\\", "/");//unzip windows zip error
            String sourceDir = targetDir + "/" + name;
            // An entry that resolves outside the target fails the whole extraction. For example,
            // with target /a/b and entry "../c", the path resolves to /a/c, which is not under
            // /a/b/. The zip is closed before the throw.
            if (!isInsideDir(canonicalTargetDir, new File(sourceDir))
                    || !isInsideDir(canonicalTargetDir, new File(targetDir + File.separator + name))) {
                zip.close();
                throw JbtOkHttpException.UNZIP_FAILED();
            }

            if (entry.isDirectory()) {//如果是文件夹，就创建个文件夹
                File path = new File(sourceDir);
                if (!path.exists()) path.mkdirs();
            } else {//如果是文件，就先创建一个文件，然后用io流把内容copy过去
                // sourceDir always holds the "/" added above, so cutting at its last slash gives
                // the parent directory.
                File targetFile = new File(sourceDir.substring(0, (sourceDir.lastIndexOf("/"))));
                // 保证这个文件的父文件夹必须要存在
                if (!targetFile.exists()) targetFile.mkdirs();
                BufferedOutputStream targetBos = null;
                BufferedInputStream bis = null;
                // Copies the entry in 1 KB chunks. An IOException closes the zip and is thrown
                // again, which ends the extraction.
                try {
                    targetBos = new BufferedOutputStream(new FileOutputStream(targetDir + File.separator + name));
                    bis = new BufferedInputStream(zip.getInputStream(entry));
                    int len = 0;
                    byte[] buf = new byte[1024];
                    while ((len = bis.read(buf)) != -1) {
                        targetBos.write(buf, 0, len);
                    }
                    targetBos.close();
                } catch (IOException e) {
                    zip.close();
                    throw e;
                } finally {
                    IOUtils.closeQuietly(bis);
                    IOUtils.closeQuietly(targetBos);
                }
            }
        }
        zip.close();


    }

    /**
     * Requires the canonical path to equal the directory or to start with the directory plus a
     * separator. So /a/bc is rejected for /a/b even though it shares the prefix /a/b.
     */
    private static boolean isInsideDir(File canonicalDir, File file) throws IOException {
        String dirPath = canonicalDir.getPath();
        String filePath = file.getCanonicalPath();
        String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
        return filePath.equals(dirPath) || filePath.startsWith(prefix);
    }

    /**
     * Copies the extracted database to a temporary path with DBUtils.copyDataBase and
     * ActivePathDbManager.getPwd(). Only when that succeeds are the old database deleted and the
     * copy renamed into its place. Returns false when the copy fails or any step throws.
     */
    private synchronized boolean syncDbFile(DiagnosePathInfo diagnosePathInfo) {
        try {
            String unzipTempDbPath = ActivePathDbManager.getActivePathUnzipTempPath(diagnosePathInfo);
            boolean isCryptSuccess = DBUtils.copyDataBase(ActivePathDbManager.getActivePathUnzipFile(diagnosePathInfo), "",
                    unzipTempDbPath, ActivePathDbManager.getPwd());
            String activePathDbPath = ActivePathDbManager.getActivePathDbPath(diagnosePathInfo.getDiagnoseMenu(), diagnosePathInfo.getDiagnoseFunction(), diagnosePathInfo.getCountry(), diagnosePathInfo.getBrand());

            if (isCryptSuccess) {
                FileUtil.deleteFileS(new File(activePathDbPath));
                FileUtils.renameTo(unzipTempDbPath, activePathDbPath);

                DbManager db = ActivePathDbManager.getActivePathDb(diagnosePathInfo.getDiagnoseMenu(), diagnosePathInfo.getDiagnoseFunction(), diagnosePathInfo.getCountry(), diagnosePathInfo.getBrand());
                if (db != null) {
                    // IF NOT EXISTS lets the same install run again without SQL errors.
                    String createIndex1 = "CREATE INDEX IF NOT EXISTS 'index' ON groupIndex('vds')";
                    String createIndex2 = "CREATE INDEX IF NOT EXISTS 'group_num_index' ON activePath('group_num')";
                    db.execNonQuery(createIndex1);
                    db.execNonQuery(createIndex2);
                    db.close();
                }

                FileUtil.deleteFileS(new File(unzipTempDbPath));
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * diagnoseFunction fills both category and function, and the version also fills desc.
     */
    private synchronized boolean saveVersion(DiagnosePathInfo diagnosePathInfo) {
        if (diagnosePathInfo != null) {
            ActivePathVersion activePathVersion = new ActivePathVersion();
            activePathVersion.setVersion(diagnosePathInfo.getVersion());
            activePathVersion.setBrand(diagnosePathInfo.getBrand());
            activePathVersion.setCategory(diagnosePathInfo.getDiagnoseFunction());
            activePathVersion.setCountry(diagnosePathInfo.getCountry());
            activePathVersion.setMd5(diagnosePathInfo.getMd5());
            activePathVersion.setUrl(diagnosePathInfo.getUrl());
            activePathVersion.setBrandCn(diagnosePathInfo.getBrandCn());
            activePathVersion.setFunction(diagnosePathInfo.getDiagnoseFunction());
            activePathVersion.setFunctionCn(diagnosePathInfo.getDiagnoseFunctionCn());
            activePathVersion.setIconUrl(diagnosePathInfo.getIconUrl());
            activePathVersion.setDesc(diagnosePathInfo.getVersion());
            activePathVersion.setInitial(diagnosePathInfo.getInitial());
            activePathVersion.setSize(diagnosePathInfo.getSize());
            activePathVersion.setDiagnose(diagnosePathInfo.getDiagnoseMenu());
            return RouteDbManager.saveActivePathVersion(diagnosePathInfo.getDiagnoseMenu(), diagnosePathInfo.getDiagnoseFunction(), activePathVersion);
        }
        return false;
    }

    /**
     * Removes the encrypted download, the decrypted zip and the extracted database. Errors are
     * only printed, so the install still reaches FINISH.
     */
    private synchronized void clearTempFile(DiagnosePathInfo diagnosePathInfo) {
        if (diagnosePathInfo != null) {
            try {
                FileUtil.deleteFileS(new File(diagnosePathInfo.getDownloadPath(), diagnosePathInfo.getFileName()));
                FileUtil.deleteFileS(new File(diagnosePathInfo.getZipPath()));
                FileUtil.deleteFileS(new File(ActivePathDbManager.getActivePathUnzipFile(diagnosePathInfo)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * confirm update result
     */
    public void confirmUpdateResult(DiagnosePathInfo diagnosePathInfo) {
        // Sends the confirmation as an asynchronous GET whose result and errors are both ignored,
        // so the install outcome does not depend on it.
        RxHttp.get(Config.PLATFORM_URL)
                .add("method", "ds.resource.confirm")
                .add("type", "full")
                .add("target", getDownloadTarget(diagnosePathInfo))
                .asString()
                .subscribe(rsp -> { }, throwable -> { });
    }

    /**
     * Serializes country, brand, version and function (as category) to JSON. With null info it
     * returns an empty string.
     */
    private String getDownloadTarget(DiagnosePathInfo diagnosePathInfo) {
        if (diagnosePathInfo != null) {
            DsTarget dsTarget = new DsTarget();
            dsTarget.setCountry(diagnosePathInfo.getCountry());
            dsTarget.setBrand(diagnosePathInfo.getBrand());
            dsTarget.setVersion(diagnosePathInfo.getVersion());
            dsTarget.setCategory(diagnosePathInfo.getDiagnoseFunction());
            return GsonUtils.toJsonStr(dsTarget);
        } else {
            return "";
        }
    }


    public Response getResponse() {
        return response;
    }

    /**
     * Stores the response in the field as well, so getResponse() and run()'s finally block see the
     * current one.
     */
    protected Response doRequest(DownloadRequest request, long startPosition) throws IOException {
        response = request.execute(JbtOkHttp.getInstance().getOkHttpClient(), startPosition);
        return response;
    }

    /**
     * Accept-Ranges decides on its own when present, so a value such as "none" gives false even if
     * Content-Range mentions bytes. Content-Range is checked only when Accept-Ranges is missing.
     */
    private static boolean isSupportRange(Response response) {
        if (response == null)
            return false;

        String ranges = response.header("Accept-Ranges");
        if (ranges != null)
            return ranges.contains("bytes");

        String range = response.header("Content-Range");
        if (range != null)
            return range.contains("bytes");

        return false;
    }

}
