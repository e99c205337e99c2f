/*
 * Downloads one encrypted VIN brand database package over HTTP with resume support, then turns it
 * into the live brand database. A caller gets a task from Builder.build, which reuses a progress
 * row saved under the same URL, and calls start; start queues the task on the shared download
 * pool, where run loops over range requests and streams bytes into the file through download. A
 * completed file goes through handlerDownloadFinish to unzipFile, which checks the MD5, decrypts
 * to a zip, extracts it, copies the database into place, saves the version, deletes temporary
 * files and confirms to the platform. The shared Progress object carries all state between caller,
 * worker and UI threads; each post method persists it and hands it to the listener on the UI
 * thread.
 */
package com.jallalor.mds.sdk.vin.update.okhttp;

import android.content.ContentValues;
import android.text.TextUtils;

import com.jallalor.mds.sdk.common.Config;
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
import com.jallalor.mds.sdk.scan.bean.VersionTable;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;
import com.jallalor.mds.sdk.utils.CheckUtil;
import com.jallalor.mds.sdk.utils.FileUtil;
import com.jallalor.mds.sdk.vin.DBUtils;
import com.jallalor.mds.sdk.vin.FileUtils;
import com.jallalor.mds.sdk.vin.MD5Utils;
import com.jallalor.mds.sdk.vin.bean.DsTarget;
import com.jallalor.mds.sdk.vin.bean.VinLibDownloadEntity;
import com.jallalor.mds.sdk.vin.db.BrandFromVinDbManager;
import com.jallalor.mds.sdk.vin.update.okhttp.db.ActivePathUpdateDB;
import com.nordavo.standard.cryptography.Decryptor;
import com.nordavo.standard.cryptography.Encryptor;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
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

public class BrandFromVinUpdateTask implements Runnable {
    protected static final String ACTIVE_PATH_KEY_FORMAT = "JBTDSRES^%s%s@%s";
    //密钥格式
    protected static final String BRAND_FROM_VIN_KEY_FORMAT = "JBTDSRES^%s@%s";
    //加密所需参数
    protected static final String COMMON_SALT_FORMAT = "JBTDSRES^SALT^%s";
    /**
     * Initialisation vector passed to the AES decrypt call together with the derived key and salt.
     */
    protected static final String COMMON_IV = "JBTRES^GXJBTDEV^";
    /**
     * Each read in download fills at most these 8192 bytes, and each chunk written is reported
     * through one Progress.changeProgress call.
     */
    private static final int BUFFER_SIZE = 8 * 1024;

    /**
     * Queued by start and removed from the pool by pause; it is null until start first queues the
     * task.
     */
    private      PriorityRunnable        priorityRunnable;
    /**
     * Shared, mutable state read and written by the caller thread, the worker running run and the
     * UI callbacks; its status field is what stops the copy loop and the retry loop.
     */
    public       Progress                progress;
    /**
     * The pool shared by all download tasks; priorityRunnable is what gets queued on it.
     */
    private      ThreadPoolExecutor      executor;
    private final String                        TAG = ResourceUpdateTask.class.getSimpleName();
    /**
     * A single listener slot. Each UI callback reads it when the callback actually runs, so
     * clearing it stops callbacks that were posted earlier but have not run yet.
     */
    protected    ProgressListener               mProgressListener;
    /**
     * Replaced by doRequest on every attempt; run closes its body in the finally block after each
     * pass.
     */
    private      Response                       response;
    /**
     * Supplies the download path, file name, expected MD5, name, version and zip path used after
     * the download completes.
     */
    private      VinLibDownloadEntity           mVinLibDownloadEntity;

    /**
     * Used by Builder.build when a progress row for the URL already exists in the database.
     */
    public BrandFromVinUpdateTask(Progress progress, VinLibDownloadEntity vinLibDownloadEntity, ProgressListener listener) {
        mVinLibDownloadEntity = vinLibDownloadEntity;
        initUpdateTask(progress, listener);
    }

    /**
     * Builds a fresh Progress. A totalSize of -1 marks the length as unknown, so run takes it from
     * the first response's Content-Length; unzipPath and fileVersion keep their Progress defaults
     * when the builder left them null.
     */
    public BrandFromVinUpdateTask(Builder builder) {
        mVinLibDownloadEntity = builder.vinLibDownloadEntity;
        Progress progress = new Progress();
        progress.tag = builder.mTag;
        progress.folder = builder.mSavePath;
        progress.url = builder.mUrl;
        progress.status = Progress.NONE;
        progress.totalSize = -1;
        progress.fileName = builder.mFileName;
        progress.brand = builder.brand;
        progress.country = builder.country;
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
     * Both constructors pass through here, so the progress, the shared pool executor and the
     * listener are set before start can be called.
     */
    protected void initUpdateTask(Progress progress, ProgressListener listener) {
        HttpUtils.checkNotNull(progress.url == null ? "" : progress.url, "progress.url == null");
        HttpUtils.checkNotNull(progress.fileName == null ? "" : progress.fileName, "progress.fileName == null");
        HttpUtils.checkNotNull(progress.folder == null ? "" : progress.folder, "progress.folder == null");

        this.progress = progress;
        executor = DownloadThreadPool.getInstance().getExecutor();
        mProgressListener = listener;
    }

    public void setProgressListener(ProgressListener listener) {
        mProgressListener = listener;
    }

    public ProgressListener getProgressListener() {
        return mProgressListener;
    }

    /**
     * A null, empty or whitespace-only folder is ignored with a warning, and the previous folder
     * stays.
     */
    public BrandFromVinUpdateTask folder(String folder) {
        if (folder != null && !TextUtils.isEmpty(folder.trim())) {
            progress.folder = folder;
        } else {
            JbtOkHttpLogger.w("folder is null, ignored!");
        }
        return this;
    }

    /**
     * Same rule as folder: a blank name leaves the previous file name in place.
     */
    public BrandFromVinUpdateTask fileName(String fileName) {
        if (fileName != null && !TextUtils.isEmpty(fileName.trim())) {
            progress.fileName = fileName;
        } else {
            JbtOkHttpLogger.w("fileName is null, ignored!");
        }
        return this;
    }

    /**
     * filePath is derived only when both folder and fileName are non-empty; otherwise it keeps its
     * earlier value. The whole progress row is then written through replace.
     */
    public BrandFromVinUpdateTask save() {
        if (!TextUtils.isEmpty(progress.folder) && !TextUtils.isEmpty(progress.fileName)) {
            progress.filePath = new File(progress.folder, progress.fileName).getAbsolutePath();
        }
        ActivePathUpdateDB.getInstance().replace(progress);
        return this;
    }

    /**
     * Read only when start wraps the task in a PriorityRunnable, so it affects ordering only if
     * set before start.
     */
    public BrandFromVinUpdateTask priority(int priority) {
        progress.priority = priority;
        return this;
    }

    public BrandFromVinUpdateTask unzipPath(String unzipPath) {
        progress.unzipPath = unzipPath;
        return this;
    }

    public BrandFromVinUpdateTask fileSecret(String fileSecret) {
        progress.fileSecret = fileSecret;
        return this;
    }

    /**
     * Stores the argument in progress.fileVersion.
     */
    public BrandFromVinUpdateTask vehicleNum(String fileVersion) {
        progress.fileVersion = fileVersion;
        return this;
    }

    /**
     * A null listener is ignored; a non-null one replaces the single registered listener.
     */
    public BrandFromVinUpdateTask registerDownloadListner(ProgressListener listener) {
        if (listener != null) {
            mProgressListener = listener;
        }
        return this;
    }

    public void unRegisterAll() {
        mProgressListener = null;
    }

    /**
     * Compares by reference, so only the exact registered instance clears the slot.
     */
    public void unRegister(ProgressListener listener) {
        if (listener == mProgressListener) {
            mProgressListener = null;
        }
    }

    /**
     * The tag is only checked for null; the single listener is then cleared.
     */
    public void unRegister(String tag) {
        HttpUtils.checkNotNull(tag, "tag == null");
        mProgressListener = null;
    }

    /**
     * save runs first so the row is written before any post method updates it. NONE, PAUSE and
     * ERROR post start and waiting and queue the task. For FINISH, the file is finished on the
     * calling thread if its length matches totalSize; for example, totalSize 1000 and a length of
     * 999 triggers restart. Status 11 only re-posts that state. WAITING, LOADING, 8 and
     * DOWNLOAD_FINISH are just logged.
     */
    public BrandFromVinUpdateTask start() {
        save();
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
            JbtOkHttpLogger.w("the task with tag " + progress.tag + " is already in the download queue, current task status is " + progress.status);
        }
        return this;
    }

    /**
     * 重新开始任务
     */
    public void restart() {
        // pause runs first so a queued runnable leaves the pool before its file is deleted. The
        // counters are then zeroed and persisted, so start sees NONE and queues a download from
        // byte zero without looping back into restart.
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
     * 暂停任务
     */
    public void pause() {
        // Removing the runnable only helps while it is still queued. A running task stops because
        // PAUSE breaks the download copy loop and makes run exit.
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
     * 在后台线程删除任务，不删除文件
     */
    public void remove() {
        // A one-off single-thread executor runs remove(false) off the caller's thread. shutdown
        // still lets the submitted task finish, and the file is kept.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(() -> remove(false));
        executorService.shutdown();
    }

    /**
     * 删除任务，是否删除文件
     */
    public synchronized void remove(boolean isDeleteFile) {
        // Stops the task, optionally deletes the file, deletes the row by tag and then detaches
        // the listener.
        pause();
        if (isDeleteFile) {
            IOUtils.delFileOrFolder(progress.filePath);
        }
        ActivePathUpdateDB.getInstance().delete(progress.tag);
        postOnRemove(progress);
    }

    /**
     * Retry loop. The first pass requests at once; later passes wait 1500 ms and exit if the task
     * was paused meanwhile. Each pass resumes from progress.currentSize, and a pass ends the loop
     * only by setting isFinish or by breaking.
     */
    @Override
    public void run() {
        // True only for the first pass, so the 1500 ms delay is skipped before the first request.
        boolean isSleep = true;
        boolean isFinish = false;
        //=========断点续传=========
        while (!isFinish) {   //请求过程中断（可能是网络异常）时，等待后重新下载
            if (!isSleep) {
                try {
                    LogUtil.di(TAG, "run: sleep 1500 毫秒");
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (progress.status == Progress.PAUSE) {
                    break;
                }
            }
            isSleep = false;
            // A negative stored size is clamped to zero, so the request starts from the beginning.
            long startPosition = progress.currentSize;
            if (startPosition < 0) {
                startPosition = 0;
            }

            LogUtil.di(TAG, "run()==>>: startPosition:" + startPosition);
            LogUtil.di(TAG, "run: progress.url:" + progress.url);
            try {

                // An invalid URL posts an error and ends the loop without a retry.
                if (!CheckUtil.checkUrl(progress.url)) {
                    postOnError(progress, JbtOkHttpException.URL_ILLEGAL());
                    isFinish = true;
                    continue;
                }
                // A progress restored from the database may have no request, so one is built from
                // the URL.
                if (progress.request == null) {
                    progress.request = new DownloadRequest(progress.url);
                }
                // doRequest asks the server for data starting at startPosition.
                response = doRequest(progress.request, startPosition);
                LogUtil.di(TAG, "run: response.isSuccessful():" + response.isSuccessful());
                if (!response.isSuccessful()) {
                    postOnError(progress, JbtOkHttpException.RESPONSE_ILLEGAL());
                    isFinish = true;
                    continue;
                }
                // When resuming, the file on disk is checked against the stored position first.
                // For example, with currentSize 5000 and a file of 3000 bytes, currentSize becomes
                // 3000 and the next pass, after the delay, retries from there. A missing file
                // retries from zero, and a file already equal to totalSize is finished. Each
                // continue still runs the finally block, which closes this response's body.
                if (startPosition > 0) {                      //支持断点续传，如果进度信息中的文件已被删除，重新下载
                    if (!TextUtils.isEmpty(progress.filePath)) {
                        File savedFile = new File(progress.filePath);
                        if (!savedFile.exists()) {
                            progress.currentSize = 0;
                            continue;
                        } else {
                            if (savedFile.length() == progress.totalSize) {
                                progress.currentSize = progress.totalSize;
                                handlerDownloadFinish(progress, savedFile);//回调解压
                                isFinish = true;
                                continue;
                            } else if (savedFile.length() < startPosition) {
                                progress.currentSize = savedFile.length();//取真实长度
                                continue;
                            }
                        }
                    }
                }
                int code = response.code();
                if (code == 404 || code >= 500) {
                    LogUtil.di(TAG, "download postOnError:" + response.code());
                    postOnError(progress, HttpException.NET_ERROR());
                    isFinish = true;
                    continue;
                }

                ResponseBody body = response.body();
                if (body == null) {
                    LogUtil.di(TAG, "download postOnError:response body is null");
                    postOnError(progress, JbtOkHttpException.RESPONSE_ILLEGAL());
                    isFinish = true;
                    continue;
                }
                // If the server does not report range support, the download restarts from zero,
                // and the old file is deleted further down.
                if (!isSupportRange(response)) {
                    startPosition = 0;                         //不支持断点下载的时候重置进度
                }
                // Set only while still -1. A Content-Length the response does not report keeps it
                // at -1.
                if (progress.totalSize == -1) {
                    progress.totalSize = body.contentLength();//初次下载的时候设置这个值
                }
                // Without a configured name, the name is taken from the response or the URL and
                // stored for later passes.
                String fileName = progress.fileName;
                if (TextUtils.isEmpty(fileName)) {
                    fileName = HttpUtils.getNetFileName(response, progress.url);
                    progress.fileName = fileName;
                }
                // If the folder cannot be created, the task posts a storage error and stops.
                boolean folderExists = IOUtils.createFolder(progress.folder);
                if (!folderExists) {
                    LogUtil.di(TAG, "download postOnError:StorageException.NOT_AVAILABLE()");
                    postOnError(progress, JbtOkHttpException.STORAGE_EXCEPTION());
                    isFinish = true;
                    continue;
                }

                // An existing filePath is reused, so resumes write to the same file.
                File file;
                if (TextUtils.isEmpty(progress.filePath)) {
                    file = new File(progress.folder, fileName);
                    progress.filePath = file.getAbsolutePath();
                } else {
                    file = new File(progress.filePath);
                }
                //如果进度已经回退，又没本地文件，说明本地文件已经被删除。
                if (startPosition > 0 && !file.exists()) {
                    LogUtil.di(TAG, "download postOnError:AA，JbtOkHttpException.BREAKPOINT_EXPIRED()");
                    progress.currentSize = 0;
                    continue;
                }

                //如果进度大于文件总长度
                if (startPosition > progress.totalSize && startPosition != 0 && progress.totalSize != -1) {
                    // A resume point beyond a known total cannot be valid, so the file is deleted
                    // and the next pass starts from zero.
                    LogUtil.di(TAG, "run: error==>> startPosition > progress.totalSize startPosition:" + startPosition + ", totalSize " + progress.totalSize);
                    IOUtils.delFileOrFolder(file);
                    progress.currentSize = 0;
                    continue;
                }
                // Position equal to the total: a file of exactly that length is finished without a
                // request body being read; otherwise the download starts over from zero.
                if (startPosition == progress.totalSize && startPosition != 0) {
                    if (file.exists() && startPosition == file.length()) {
                        handlerDownloadFinish(progress, file);
                        isFinish = true;
                        continue;
                    } else {
                        startPosition = 0;
                    }
                }

                //如果需要重新下载，删除旧的文件
                if (startPosition == 0 && file.exists()) {
                    // RandomAccessFile in rw mode does not truncate, so a longer stale file would
                    // keep its tail bytes and fail the final length check; deleting it avoids
                    // that.
                    IOUtils.delFileOrFolder(file);
                }

                //以读写方式创建一个RandomAccessFile对象
                RandomAccessFile randomAccessFile;
                // Opening in rw mode creates a missing file. Seeking to startPosition and setting
                // currentSize to it keeps the counter and the write offset equal.
                try {
                    //RandomAccessFile(文件名，读写模式）。r代表以只读方式打开指定文件。rw以读写方式打开指定文件。如果该文件尚不存在，则尝试创建该文件
                    randomAccessFile = new RandomAccessFile(file, "rw");
                    //定位读取或写入的位置 ,暂停一次就加了一次 所以每次从当前位置开始下载 不用progress.currentSize

                    randomAccessFile.seek(startPosition);
                    progress.currentSize = startPosition;

                } catch (Exception e) {
                    // If the file cannot be opened or positioned, it is deleted and the next pass
                    // downloads from zero.
                    LogUtil.di(TAG, "download randomAccessFile.seek:" + e.getMessage());
                    IOUtils.delFileOrFolder(file);
                    progress.currentSize = 0;
                    continue;
                }
                try {
                    // The position is persisted before streaming, so a restored task resumes from
                    // it.
                    ActivePathUpdateDB.getInstance().replace(progress);
                    // A read failure sets status 8, resets the speed and lets the loop retry from
                    // currentSize after the delay; a pause set during the read ends the loop
                    // instead.
                    download(body.byteStream(), randomAccessFile, progress);
                    LogUtil.di(TAG, "download run()==>> randomAccessFile");
                } catch (IOException e) {
                    e.printStackTrace();
                    LogUtil.di(TAG, "download run()==>> :IOException e.getMessage():" + e.getMessage());
                    //下载中断，稍后重新下载
                    if (progress.status == Progress.PAUSE) break;
                    progress.status = 8;
                    updateDownloadSpeed(progress, 0);
                    continue;
                }


                // After the stream ends, PAUSE means pause stopped the copy loop. LOADING means
                // the body was exhausted, and the file must then match totalSize; for example,
                // 9990 of 10000 bytes posts BREAKPOINT_EXPIRED. Any other status posts nothing
                // here.
                LogUtil.di(TAG, "download run()==>> progress.status:" + progress.status);
                if (progress.status == Progress.PAUSE) {
                    LogUtil.di(TAG, "run: progress.status == Progress.PAUSE");
                    postPause(progress);
                } else if (progress.status == Progress.LOADING) {
                    if (file.length() == progress.totalSize) {
                        handlerDownloadFinish(progress, file);
                    } else {
                        LogUtil.di(TAG, "download BREAKPOINT_EXPIRED file.length():" + file.length() + ", progress.totalSize:" + progress.totalSize);
                        postOnError(progress, JbtOkHttpException.BREAKPOINT_EXPIRED());
                    }
                }

            }
            catch (IOException e) {
                // Connection failures from the request are handled like read failures: unless
                // paused, the status becomes 8 and the loop retries after the delay.
                LogUtil.di(TAG, "download doRequest:" + e.getMessage());
                if (e.getMessage() != null && e.getMessage().contains("No address associated with hostname")) {
                    //网络不可用
                }
                //网络连接异常。例如网络由2G-3G异常断开
                if (progress.status == Progress.PAUSE) {
                    break;
                }
                progress.status = 8;
                updateDownloadSpeed(progress, 0);
                isFinish = false;
                continue;
            }
            finally {
                // Runs for every pass, including those that end in continue, so each attempt's
                // body is closed before the next request.
                if (response != null && response.body() != null) {
                    response.body().close();
                }
            }
            // Reached only when a pass ran through without continue or break.
            isFinish = true;
        }
        //=========断点续传=========
    }


    /**
     * 下载
     */
    private void download(InputStream is, RandomAccessFile savedFile, Progress progress) throws IOException {
        // With no stream or file there is nothing to write, and the status is left unchanged.
        if (is == null || savedFile == null) return;
        // A pause() during the request has already set PAUSE, which must stay.
        if (progress.status != Progress.PAUSE) progress.status = Progress.LOADING;
        byte[] buffer = new byte[BUFFER_SIZE];
        BufferedInputStream bis = new BufferedInputStream(is, BUFFER_SIZE);
        try {
            int len;
            // The status is checked after each read, so a pause from another thread stops writing
            // within one buffer. The chunk just read is then neither written nor counted, so
            // currentSize still matches the file.
            while ((len = bis.read(buffer, 0, BUFFER_SIZE)) != -1 && progress.status == Progress.LOADING) {
                savedFile.write(buffer, 0, len);
                // Reports the chunk length and total to Progress.changeProgress, whose action
                // posts the progress through postLoading.
                Progress.changeProgress(progress, len, progress.totalSize, new Progress.Action() {
                    @Override
                    public void call(Progress progress) {
                        postLoading(progress);
                    }
                });
            }
        } finally {
            // The file is closed here, so each retry opens it again at its own offset.
            IOUtils.closeQuietly(savedFile);
            IOUtils.closeQuietly(bis);
            IOUtils.closeQuietly(is);
        }
    }

    /**
     * 根据当前状态发送消息
     */
    public void postOnStart(Progress progress) {
        // Like the other post methods except postOnRemove, this sets fields on the shared
        // progress, persists them and delivers the progress to the listener on the UI thread.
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

    public void postWaiting(Progress progress) {
        progress.speed = 0;
        // WAITING is the state between queueing in start and the worker reaching download.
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

    public void postPause(Progress progress) {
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

    public void postLoading(Progress progress) {
        // Status 8 is kept, so the progress posted by updateDownloadSpeed after a failed attempt
        // still shows the retry state; any other state is moved to LOADING.
        if (progress.status != Progress.LOADING && progress.status != 8) {
            progress.status = Progress.LOADING;
        }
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

    public void postOnError(Progress progress, Throwable throwable) {
        progress.speed = 0;
        // The throwable is stored on the progress, so the listener and the database row carry the
        // cause.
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

    public void postOnFinish(Progress progress, File file) {
        progress.speed = 0;
        // Set to FINISH after the database swap in unzipFile; start later treats FINISH as done
        // only if the file length still equals totalSize.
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

    private void postOnRemove(Progress progress) {
        // The listener is cleared on the UI thread, so any later post finds it null and delivers
        // nothing.
        updateDatabase(progress);//更新数据库状态
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressListener = null;            //取消下载后，不让下面在回调了
            }
        });
    }

    /**
     * 更新数据库
     */
    protected void updateDatabase(Progress progress) {
        // Only the fields from buildUpdateContentValues are written, to the row matched by the
        // task's tag.
        ContentValues contentValues = Progress.buildUpdateContentValues(progress);
        ActivePathUpdateDB.getInstance().update(contentValues, progress.tag);
    }

    /**
     * An isNotUnzip of 0 runs the full decrypt and install in unzipFile; any other value only
     * posts status 11. A JbtOkHttpException keeps its own cause, and any other exception is
     * reported as UNZIP_FAILED.
     */
    protected void handlerDownloadFinish(Progress progress, File saveFile) {
        try {
            String savePath = saveFile.getName();
            String suffix = savePath.substring(savePath.lastIndexOf(".") + 1);
            if (progress.isNotUnzip == 0) {
                unzipFile(progress, saveFile);
            } else {
                postDownloadFinish(progress);
            }
        } catch (JbtOkHttpException e) {
            postOnError(progress, e);
        } catch (Exception e) {
            postOnError(progress, JbtOkHttpException.UNZIP_FAILED());
        }
    }

    public void postUnzippingFile(Progress progress) {
        progress.speed = 0;
        progress.fraction = 1.0f;
        // DOWNLOAD_FINISH marks the period between the completed download and the end of
        // installation.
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

    public void postDownloadFinish(Progress progress) {
        progress.speed = 0;
        progress.fraction = 1.0f;
        // start treats this status as already handled and only re-posts it.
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
     * 解压文件
     */
    public synchronized void unzipFile(Progress progress, File file) throws Exception {
        // The order matters. clearTempFile deletes the unzipped brandfromvin.db that syncDbFile
        // copies from, so it must run after the copy. The version row is saved only after the
        // database swap has succeeded, and the finish status 5 is posted last.
        postUnzippingFile(progress);
        // A missing entity, an MD5 mismatch or a decrypt failure all stop here; the exception
        // reaches handlerDownloadFinish, which posts it as the error.
        boolean decryptDownloadFile = decryptDownloadFile(mVinLibDownloadEntity);
        if (!decryptDownloadFile) {
            throw JbtOkHttpException.FILE_VERIFICATION_FAILED();
        }
        // The zip is read from the entity's zip path into the scan unzip directory, which
        // unzipFile wipes first.
        File zipFile = new File(mVinLibDownloadEntity.getZipPath());
        unzipFile(zipFile, MMKVUtils.INSTANCE.getScanDownloadUnzipDir());
        // If the copy fails, the version is not saved and no files are cleared.
        if (!syncDbFile()) {
            throw JbtOkHttpException.UNZIP_FAILED();
        }
        saveVersion(mVinLibDownloadEntity);
        clearTempFile(mVinLibDownloadEntity);
        // The confirmation is sent asynchronously; postOnFinish runs without waiting for its
        // result.
        confirmUpdateResult(mVinLibDownloadEntity);
        postOnFinish(progress, file);
    }

    /**
     * Requires an entity and a non-empty download path. The path is built by plain concatenation,
     * so the download path must end with a separator. The file's MD5 is compared
     * case-insensitively with the expected value, and a null expected value fails. The key comes
     * from the entity's name and version, and the salt from the MD5 of the version. The decrypted
     * bytes are written next to the encrypted file under its name plus .zip. Any exception returns
     * false.
     */
    private synchronized boolean decryptDownloadFile(VinLibDownloadEntity vinLibDownloadEntity) {
        if (vinLibDownloadEntity == null) {
            return false;
        }
        if (TextUtils.isEmpty(vinLibDownloadEntity.getDownloadPath())) {
            return false;
        }
        File encyptedFile = new File(vinLibDownloadEntity.getDownloadPath() + vinLibDownloadEntity.getFileName());
        String fileContentMd5 = vinLibDownloadEntity.getMd5();
        String actualContentMd5 = MD5Utils.getMd5Hex(encyptedFile);
        String saltVersionMd5 = Encryptor.MD5.encrypt(vinLibDownloadEntity.getVersion(), false);
        if (fileContentMd5 == null || !fileContentMd5.equalsIgnoreCase(actualContentMd5)) {
            return false;
        }
        String brandFromVinKey = String.format(BRAND_FROM_VIN_KEY_FORMAT, vinLibDownloadEntity.getName(), vinLibDownloadEntity.getVersion());
        String commonSalt = String.format(COMMON_SALT_FORMAT, saltVersionMd5);
        byte[] downloadBytes;
        try {
            downloadBytes = FileUtil.getFileBytes(encyptedFile);
            // The whole encrypted file is read into memory and decrypted in one call, so memory
            // use grows with the package size.
            byte[] brandFromVinGetDecryptData = Decryptor.AES.decrypt(downloadBytes, brandFromVinKey, commonSalt, COMMON_IV, 20202);
            //解密后的文件追加.zip后缀
            String unziped = encyptedFile.getName() + ".zip";
            FileUtil.byteToFile(brandFromVinGetDecryptData, encyptedFile.getParent(), unziped);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * The target directory is deleted and recreated, so nothing from an earlier extraction
     * remains. If the archive cannot be opened with UTF-8 entry names, the zip is deleted and
     * UNZIP_FAILED is thrown.
     */
    public synchronized void unzipFile(File encyptedFile, String unziptoPath) throws Exception {
        ZipFile zipFile = null;
        File unziptoDir = new File(unziptoPath);
        if (unziptoDir.exists()) {
            FileUtil.deleteFileS(unziptoDir);
        }
        if (!unziptoDir.exists()) {
            unziptoDir.mkdirs();
        }
        try {
            zipFile = new ZipFile(encyptedFile, "UTF-8");

        } catch (IOException e) {
            try {
                FileUtil.deleteFileS(encyptedFile);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            throw JbtOkHttpException.UNZIP_FAILED();
        } catch (Exception e) {
            try {
                FileUtil.deleteFileS(encyptedFile);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            throw JbtOkHttpException.UNZIP_FAILED();
        }

        // Entries are handled one at a time in archive order; directory entries only create
        // folders.
        Enumeration<org.apache.tools.zip.ZipEntry> emu = zipFile.getEntries();

        while (emu.hasMoreElements()) {
            org.apache.tools.zip.ZipEntry entry = emu.nextElement();
            // 会把目录作为一个file读出一次，所以只建立目录就可以，之下的文件还会被迭代到。
            String entryPath = entry.getName().replaceAll("\\\\", "/");
            // Backslashes were turned into slashes before joining, so an entry named a\b.db
            // becomes unziptoPath/a/b.db.
            String unzipedPath = unziptoPath + "/" + entryPath;
            // Any entry that resolves outside the target directory, such as ../x.db, closes the
            // archive and aborts the whole extraction with UNZIP_FAILED.
            if (!isInsideDir(unziptoDir, new File(unzipedPath))) {
                zipFile.close();
                throw JbtOkHttpException.UNZIP_FAILED();
            }
            if (entry.isDirectory()) {
                File directory = new File(unzipedPath);
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                continue;
            }
            // The parent folder comes from the text before the last slash and is created when the
            // archive has no directory entry for it.
            String unzipedFileName = unzipedPath.substring(0, unzipedPath.lastIndexOf("/"));
            File unzipedFileParent = new File(unzipedFileName);
            if (!unzipedFileParent.exists()) {
                unzipedFileParent.mkdirs();
            }
            BufferedOutputStream bos = null;
            BufferedInputStream bis = null;
            try {
                // 获取文件的输出流
                // 用BufferedInputStream将压缩流和文件输出流包装一下
                bos = new BufferedOutputStream(new FileOutputStream(unziptoPath + File.separator + entryPath));
                // Each file entry is copied through its own buffered streams with a 1 KiB buffer.
                bis = new BufferedInputStream(zipFile.getInputStream(entry));
                int len;
                // 由于不知道被解压文件的内部结构，只能循环解出每一个文件，这个部分和getInputStream里的read一样
                byte[] buf = new byte[1024];
                while ((len = bis.read(buf)) != -1) {
                    bos.write(buf, 0, len);
                }
                // Closing here flushes the output; on an IOException the archive is closed and the
                // error rethrown, and the quiet closes in finally tolerate streams that are
                // already closed.
                bos.close();
            } catch (IOException e) {
                zipFile.close();
                throw e;
            } finally {
                IOUtils.closeQuietly(bis);
                IOUtils.closeQuietly(bos);
            }

        }

        if (zipFile != null) {
            zipFile.close();
        }

    }

    /**
     * Both paths are made canonical, which resolves dot segments. The trailing separator keeps a
     * sibling such as /data/unzip2 from matching /data/unzip; the directory itself also counts as
     * inside.
     */
    private static boolean isInsideDir(File dir, File target) throws IOException {
        String base = dir.getCanonicalPath();
        String path = target.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.equals(base) || path.startsWith(prefix);
    }

    /**
     * Copies the extracted database, opened with an empty password, to a temporary file protected
     * by the manager's password. Only when the copy succeeds is the live database deleted, the
     * temporary file renamed over it and the temporary path deleted. Returns the copy result, or
     * false on any exception.
     */
    private synchronized boolean syncDbFile() {
        boolean copyDataBase = false;
        try {
            String unzipedDbPath = MMKVUtils.INSTANCE.getScanDownloadUnzipDir() + "brandfromvin.db";
            String tmpOuputDbPath = BrandFromVinDbManager.getBrandFromVinDbDir() + "brandfromvin-en.db";
            copyDataBase = DBUtils.copyDataBase(unzipedDbPath, "", tmpOuputDbPath, BrandFromVinDbManager.getPwd());
            String brandFromVinDbPath = BrandFromVinDbManager.getBrandFromVinDbPath();
            if (copyDataBase) {
                FileUtil.deleteFileS(new File(brandFromVinDbPath));
                FileUtils.renameTo(tmpOuputDbPath, brandFromVinDbPath);
                FileUtil.deleteFileS(new File(tmpOuputDbPath));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return copyDataBase;
    }

    /**
     * Writes only the entity's version through the manager; a null entity returns false.
     */
    private synchronized boolean saveVersion(VinLibDownloadEntity vinLibDownloadEntity) {
        if (vinLibDownloadEntity != null) {
            VersionTable versionTable = new VersionTable();
            versionTable.setVersion(vinLibDownloadEntity.getVersion());
            return BrandFromVinDbManager.saveBrandFromVinVersion(versionTable);
        }
        return false;
    }

    /**
     * Deletes the encrypted download, the zip and the extracted database; errors are printed and
     * swallowed, so unzipFile goes on to post the finish.
     */
    private synchronized void clearTempFile(VinLibDownloadEntity vinLibDownloadEntity) {
        if (vinLibDownloadEntity != null) {
            try {
                File downloadFile = new File(vinLibDownloadEntity.getDownloadPath() + vinLibDownloadEntity.getFileName());
                FileUtil.deleteFileS(downloadFile);
                FileUtil.deleteFileS(new File(vinLibDownloadEntity.getZipPath()));
                String unzippedDbPath = MMKVUtils.INSTANCE.getScanDownloadUnzipDir() + "brandfromvin.db";
                FileUtil.deleteFileS(new File(unzippedDbPath));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends a GET to the platform URL with the method, type and JSON target parameters; both
     * subscriber callbacks are empty, so the response and any error are discarded.
     */
    public void confirmUpdateResult(VinLibDownloadEntity vinLibDownloadEntity) {
        RxHttp.get(Config.PLATFORM_URL).add("method", "ds.resource.confirm").add("type", "vinVehicle").add("target",
                getDownloadTarget(vinLibDownloadEntity)
        ).asString().subscribe(rsp -> { }, throwable -> { });
    }

    /**
     * Builds JSON holding the entity's name and version; a null entity gives an empty string.
     */
    public String getDownloadTarget(VinLibDownloadEntity vinLibDownloadEntity) {
        if (vinLibDownloadEntity != null) {
            DsTarget target = new DsTarget();
            target.setName(vinLibDownloadEntity.getName());
            target.setVersion(vinLibDownloadEntity.getVersion());
            return GsonUtils.toJsonStr(target);
        }
        return "";
    }

    /**
     * 与服务器建立连接
     */
    protected Response doRequest(DownloadRequest request, long bytesReaded) throws IOException {
        //断点下载，指定从哪个字节开始
        return response = request.execute(JbtOkHttp.getInstance().getOkHttpClient(), bytesReaded);
    }

    /**
     * Returns the most recent response, whose body run may already have closed.
     */
    public Response getResponse() {
        return response;
    }

    /**
     * 是否支持断点下载
     */
    private static boolean isSupportRange(Response response) {
        // An Accept-Ranges header decides alone; for example, a value of none returns false even
        // if Content-Range is present. Without it, a Content-Range containing bytes means support.
        if (response == null) {
            return false;
        }

        String ranges = response.header("Accept-Ranges");//Accept-Ranges: bytes     按字节
        if (ranges != null) {
            return ranges.contains("bytes");
        }

        String range = response.header("Content-Range");// Content-Range: bytes 0-1/10242    从第几个字节到第几个字节 / 总字节
        return range != null && range.contains("bytes");

    }


    /**
     * Reporting zero bytes refreshes the speed and posts the progress through postLoading, which
     * leaves status 8 in place.
     */
    private void updateDownloadSpeed(Progress progress, long byteRead) {
        Progress.changeProgress(progress, byteRead, progress.totalSize, new Progress.Action() {
            @Override
            public void call(Progress progress) {
                postLoading(progress);
            }
        });
    }

    /**
     * Collects settings for a new task; build may instead restore the saved progress for the same
     * URL.
     */
    public static class Builder {
        private String                  mSavePath;
        private String                  mFileName;
        private String                  mUrl;
        private ProgressListener        mProgressListener;
        private String                  mTag;
        private String                  unzipPath;
        private String                  fileVersion;
        /**
         * Defaults to 1 when setLifeCycle is never called.
         */
        private int                     lifeCycle = 1;
        private String                  brand;
        private String                  country;
        private VinLibDownloadEntity    vinLibDownloadEntity;

        public Builder() {
        }

        public Builder setSavePath(String savePath) {
            mSavePath = savePath;
            return this;
        }

        public Builder setTag(String tag) {
            mTag = tag;
            return this;
        }

        public Builder setFileName(String fileName) {
            mFileName = fileName;
            return this;
        }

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

        public Builder setProgressListener(ProgressListener progressListener) {
            if (progressListener != null) {
                mProgressListener = progressListener;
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
         * Returns void, so it cannot be chained; it must be called before build, because both
         * construction paths read the entity.
         */
        public void setVinLibDownloadEntity(VinLibDownloadEntity vinLibDownloadEntity) {
            this.vinLibDownloadEntity = vinLibDownloadEntity;
        }

        /**
         * The tag defaults to the URL, but the saved row is looked up by URL. A restored task
         * keeps its stored fields and takes only the entity and listener from the builder. For
         * example, a stored PAUSE at 4096 bytes becomes NONE, so start queues the task and run
         * resumes at 4096.
         */
        public BrandFromVinUpdateTask build() {
            if (TextUtils.isEmpty(mTag)) {
                mTag = mUrl;
            }
            BrandFromVinUpdateTask task;
            //从数据库中读取，如果之前保存过，则返回the old task with the tag has saved in database
            Progress progress = ActivePathUpdateDB.getInstance().get(mUrl);
            if (progress != null) {
                // Statuses of a task that was queued, running, retrying or paused when last saved
                // are reset to NONE, so start queues the task again instead of only logging it.
                if (progress.status == Progress.WAITING || progress.status == Progress.LOADING || progress.status == Progress.PAUSE || progress.status == 8) {
                    progress.status = Progress.NONE;
                }
                task = new BrandFromVinUpdateTask(progress, vinLibDownloadEntity, mProgressListener);
            } else {
                task = new BrandFromVinUpdateTask(this);
            }
            return task;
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

        public String getFileVersion() {
            return fileVersion;
        }

        public int getLifeCycle() {
            return lifeCycle;
        }
    }
}
