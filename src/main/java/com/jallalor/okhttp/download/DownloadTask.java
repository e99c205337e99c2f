/*
 * Downloads one URL to a file, resuming from a saved byte offset with an HTTP Range header, and
 * keeps its Progress record in OkHttpDownloadDB in step with each state change. A task comes from
 * a saved Progress or from Builder values. start() queues it as a PriorityRunnable on the shared
 * pool. run() makes the request, checks the saved offset against the response and the file, and
 * streams bytes through download(). Status goes 0 none, 1 waiting, 2 loading, 3 paused, 4 error, 5
 * finished; each post method sets it, saves it and notifies every listener through
 * HttpUtils.runOnUiThread.
 */
package com.jallalor.okhttp.download;

import android.content.ContentValues;
import android.text.TextUtils;

import com.jallalor.common.logger.JbtOkHttpLogger;
import com.jallalor.okhttp.JbtOkHttp;
import com.jallalor.okhttp.db.OkHttpDownloadDB;
import com.jallalor.okhttp.exception.HttpException;
import com.jallalor.okhttp.exception.JbtOkHttpException;
import com.jallalor.okhttp.exception.StorageException;
import com.jallalor.okhttp.model.Progress;
import com.jallalor.okhttp.task.PriorityRunnable;
import com.jallalor.okhttp.utils.HttpUtils;
import com.jallalor.okhttp.utils.IOUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask implements Runnable {
    /**
     * 8 KiB, used both for the read buffer and for the BufferedInputStream.
     */
    private static final int BUFFER_SIZE = 1024 * 8;

    public Progress progress;
    /**
     * Both constructors go through initDownloadTast, which registers the first listener, so this
     * is true for every constructed task.
     */
    private boolean registed;//是否进行监听注册
    /**
     * Keyed by the listener's tag, or by progress.tag when that is null; a listener with the same
     * key replaces the earlier one.
     */
    public Map<Object, DownloadListener> listeners;//注册该任务的所有监听
    private ThreadPoolExecutor executor;//下载该任务的线程池
    /**
     * volatile because pause() and start() change it on a caller thread while run() on a pool
     * thread compares it with the reference it began with.
     */
    private volatile PriorityRunnable priorityRunnable;

    /**
     * @param progress 每一个下载任务都封装为progress对象,方便监听和下载信息的进行传递
     */
    public DownloadTask(Progress progress, ProgressListener listener) {
        initDownloadTast(progress, listener);
    }

    /**
     * Status 0 and totalSize -1 mark a task not yet started whose length run() will take from the
     * first response.
     */
    public DownloadTask(Builder builder) {
        Progress progress = new Progress();
        progress.tag = builder.mTag;
        progress.folder = builder.mSavePath;
        progress.url = builder.mUrl;
        progress.status = 0;
        progress.totalSize = -1;
        progress.fileName = builder.mFileName;
        initDownloadTast(progress, builder.mProgressListener);
    }

    /**
     * checkNotNull throws if url, fileName, folder or listener is null; registering the first
     * listener also saves the record.
     */
    private void initDownloadTast(Progress progress, ProgressListener listener) {
        //这些参数都是必须的
        HttpUtils.checkNotNull(progress.url, "progress.url == null");
        HttpUtils.checkNotNull(progress.fileName, "progress.fileName == null");
        HttpUtils.checkNotNull(progress.folder, "progress.folder == null");
        HttpUtils.checkNotNull(listener, "listener == null");
        this.progress = progress;
        executor = DownloadThreadPool.getInstance().getExecutor();
        listeners = new HashMap<>();
        registerDownloadListner(new DownloadListener<>(progress.tag, listener));
    }

    /**
     * 文件保存的文件夹
     */
    public DownloadTask folder(String folder) {
        // A null, empty or whitespace-only value is logged and ignored, keeping the previous
        // folder.
        if (folder == null || TextUtils.isEmpty(folder.trim())) JbtOkHttpLogger.w("folder is null, ignored!");
        else progress.folder = folder;
        return this;
    }

    /**
     * 文件保存的文件名
     */
    public DownloadTask fileName(String fileName) {
        if (fileName == null || TextUtils.isEmpty(fileName.trim())) JbtOkHttpLogger.w("fileName is null, ignored!");
        else progress.fileName = fileName;
        return this;
    }

    /**
     * 保存当前任务到数据库
     */
    public DownloadTask save() {
        // filePath is derived only when both parts are non-empty; otherwise the stored path is
        // saved unchanged.
        if (!TextUtils.isEmpty(progress.folder) && !TextUtils.isEmpty(progress.fileName)) {
            progress.filePath = new File(progress.folder, progress.fileName).getAbsolutePath();
        }
        OkHttpDownloadDB.getInstance().replace(progress);
        return this;
    }

    /**
     * 设置任务优先级，这里不做任何判断
     */
    public DownloadTask priority(int priority) {
        // Read when start() creates the PriorityRunnable, so a change after that does not affect a
        // runnable already queued.
        progress.priority = priority;
        return this;
    }

    /**
     * 额外的数据，用户可以传递一些任意的数据
     * 例如：视频的封面，音乐的封面，文件的类型，文件的大小
     */
    public DownloadTask extra1(Serializable extra1) {
        progress.extra1 = extra1;
        return this;
    }

    public DownloadTask extra2(Serializable extra2) {
        progress.extra2 = extra2;
        return this;
    }

    public DownloadTask extra3(Serializable extra3) {
        progress.extra3 = extra3;
        return this;
    }

    /**
     * 必须调用的方法，否则不会执行下载操作
     */
    public DownloadTask registerDownloadListner(DownloadListener listener) {
        // The save happens even when listener is null, in which case only the flag is set.
        registed = true;
        OkHttpDownloadDB.getInstance().replace(progress);//监听都注册了,那就是需要保存了
        if (listener != null) {
            if (listener.tag == null) listeners.put(progress.tag, listener);
            else listeners.put(listener.tag, listener);
        }
        return this;
    }

    /**
     * 取消某个监听
     */
    public void unRegister(DownloadListener listener) {
        HttpUtils.checkNotNull(listener, "listener == null");
        listeners.remove(listener.tag);
    }

    /**
     * 根据tag取消某个监听
     */
    public void unRegister(String tag) {
        HttpUtils.checkNotNull(tag, "tag == null");
        listeners.remove(tag);
    }

    /**
     * 开始下载,
     */
    public DownloadTask start() {
        // Statuses 0, 3 and 4 get a new PriorityRunnable each time, which run() later compares
        // itself with; status ends at 1 before queuing, so pause() can drop it while it waits.
        if (!registed) throw new IllegalStateException("you must call DownloadTask#registerDownloadListner() first！");

        //状态为未开始(0)、暂停(3)或出错(4)时开始下载任务
        if (progress.status == 0 || progress.status == 3 ||
                progress.status == 4) {
            postOnStart(progress);//开始下载
            postWaiting(progress);//等待下载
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
            if (file.exists() && file.length() == progress.totalSize)
                //如果文件存在，那么没有必要重新下载
                postOnFinish(progress, new File(progress.filePath));
            else {
                //文件不存在或已损坏
                postOnError(progress, new StorageException("the file " + progress.filePath + " may be invalid or damaged, " +
                        "please call the method restart() to download again！"));
            }
        } else {
            //任务已在下载队列中
            JbtOkHttpLogger.w("the task with tag " + progress.tag + " is already in the download queue, current task status is " + progress.status);
        }
        return this;
    }

    /**
     * 重新下载,忽略之前的下载进度，重新开始
     */
    public void restart() {
        // Pause first so the queued runnable is removed. A running loop stops at its next read,
        // as start() below queues a new runnable, and leaves the task to that one.
        pause();
        // The partial file is removed so the next run writes from byte 0; totalSize is kept as it
        // was.
        IOUtils.delFileOrFolder(progress.filePath);
        progress.status = 0;
        progress.currentSize = 0;
        progress.fraction = 0;
        progress.speed = 0;
        OkHttpDownloadDB.getInstance().replace(progress);//点了重新下载，那就是需要保存了
        // Status is now 0, so start() queues a fresh runnable.
        start();
    }

    /**
     * 暂停的方法
     */
    public void pause() {
        // Removing the runnable only helps while it is still queued; a run already in the loop
        // stops when it sees status 3.
        executor.remove(priorityRunnable);
        // A waiting task is paused by postPause alone; a loading task gets status 3 and speed 0
        // before that.
        if (progress.status == 1) {
            postPause(progress);
        } else if (progress.status == 2) {
            progress.speed = 0;
            progress.status = 3;
            postPause(progress);
        } else {
            JbtOkHttpLogger.w("only the task with status WAITING(1) or LOADING(2) can pause, current status is " + progress.status);
        }
    }

    /**
     * 删除一个任务
     **/
    public void remove() {
        remove(false);
    }

    public void remove(boolean isDeleteFile) {
        // Pausing first stops further writes; listeners are told of the removal and cleared
        // afterward on the UI thread.
        pause();
        if (isDeleteFile) IOUtils.delFileOrFolder(progress.filePath);
        OkHttpDownloadDB.getInstance().delete(progress.tag);
        postOnRemove(progress);
    }

    @Override
    public void run() {
        // The runnable this run was queued as; restart() replaces it.
        PriorityRunnable runnable = priorityRunnable;
        Response response;
        InputStream inputStream;
        RandomAccessFile randomAccessFile;
        // The resume offset is captured before the request, so the Range header, the seek and the
        // checks below all use the same value, unless the answer is not partial (see below).
        long start = progress.currentSize;
        // A negative offset counts as an expired breakpoint, and a positive offset whose recorded
        // file is gone is reported before any request is made.
        if (start < 0) {
            postOnError(progress, JbtOkHttpException.BREAKPOINT_EXPIRED());
            return;
        } else if (start > 0 && !TextUtils.isEmpty(progress.filePath) && !new File(progress.filePath).exists()) {
            postOnError(progress, JbtOkHttpException.BREAKPOINT_NOT_EXIST());
            return;
        }

        try {
            Request.Builder builder = new Request.Builder();
            builder.url(progress.url);
            // For example, currentSize 4096 sends bytes=4096-, asking for the file from byte 4096
            // to its end.
            if (progress.currentSize > 0) builder.header("RANGE", "bytes=" + progress.currentSize + "-");
            builder.get();
            progress.request = builder.build();
            response = JbtOkHttp.getInstance().getOkHttpClient().newCall(progress.request).execute();
        } catch (IOException e) {
            postOnError(progress, e);
            return;
        }

        int code = response.code();
        // Only 2xx is accepted, and 416 for an offset already at the end, which the finished check
        // below reports; any other status is reported as an error and its body is not written.
        if ((code < 200 || code >= 300) && !(code == 416 && start > 0 && start == progress.totalSize)) {
            if (response.body() != null) response.body().close();
            postOnError(progress, HttpException.NET_ERROR());
            return;
        }

        ResponseBody body = response.body();
        if (null == body) {
            postOnError(progress, new HttpException("response body is null"));
            return;
        }
        // A server that ignores the Range header answers with the whole file, which is then
        // written again from the start.
        if (code != 206 && code != 416) start = 0;

        // Taken from the response only while still -1; contentLength() can itself be -1 when no
        // length is sent, which the checks below treat as unknown.
        if (progress.totalSize == -1) progress.totalSize = body.contentLength();

        String fileName = progress.fileName;
        // With no stored name, one is derived from the response and the URL and kept in progress.
        if (TextUtils.isEmpty(fileName)) {
            fileName = HttpUtils.getNetFileName(response, progress.url);
            progress.fileName = fileName;
        }
        // If the folder cannot be created, the body is closed and a storage error is posted.
        if (!IOUtils.createFolder(progress.folder)) {
            body.close();
            postOnError(progress, StorageException.NOT_AVAILABLE());
            return;
        }

        File file;
        if (TextUtils.isEmpty(progress.filePath)) {
            file = new File(progress.folder, fileName);
            progress.filePath = file.getAbsolutePath();
        } else {
            file = new File(progress.filePath);
        }

        if (start > 0 && !file.exists()) {
            //文件是空的，但是断点记录却存在，说明该文件被删除
            body.close();
            postOnError(progress, JbtOkHttpException.BREAKPOINT_EXPIRED());
            return;
        } else if (start > progress.totalSize && progress.totalSize != -1) {
            //记录的断点位置大于文件的总大小，说明该文件被篡改
            body.close();
            postOnError(progress, JbtOkHttpException.BREAKPOINT_EXPIRED());
            return;
        } else if (start == 0 && file.exists()) {
            //如果是初次下载，文件却存在，说明已经下载过了，先删掉本地文件
            IOUtils.delFileOrFolder(file);
        }

        //已经下载完了
        if (start == progress.totalSize && start > 0) {
            if (file.exists() && start == file.length()) {
                body.close();
                postOnFinish(progress, file);
                return;
            } else {
                body.close();
                postOnError(progress, JbtOkHttpException.BREAKPOINT_EXPIRED());
                return;
            }
        }

        try {
            //移动到指定位置开始写入数据
            randomAccessFile = new RandomAccessFile(file, "rw");
            // After a full 200 answer start is 0 and the old file was deleted above, so writing
            // begins at byte 0.
            randomAccessFile.seek(start);
            // currentSize now holds the real write offset, which differs from the saved one when
            // the server ignored the Range header.
            progress.currentSize = start;
        } catch (Exception e) {
            body.close();
            postOnError(progress, e);
            return;
        }

        try {
            inputStream = body.byteStream();
            // Saved before streaming so the database holds the resolved filePath, fileName and
            // totalSize.
            OkHttpDownloadDB.getInstance().replace(progress);
            download(inputStream, randomAccessFile, progress, runnable);
        } catch (IOException e) {
            // An IOException from a run that restart() has replaced belongs to the old run and is
            // not reported.
            if (runnable == priorityRunnable) postOnError(progress, e);
            return;
        }

        // Status 3 means pause() ran during the loop; status 2 means the stream ended, and the
        // file must then match totalSize to count as finished. A restarted task is left to its new run.
        if (runnable != priorityRunnable) return;
        if (progress.status == 3) postPause(progress);
        else if (progress.status == 2) {
            // With an unknown length, the written size becomes the total, so the check below then
            // passes.
            if (progress.totalSize == -1) progress.totalSize = file.length();
            if (file.length() == progress.totalSize) postOnFinish(progress, file);
            else {
                postOnError(progress, JbtOkHttpException.BREAKPOINT_EXPIRED());
            }
        } else {
            // Any status other than 2 or 3 here is reported as an unknown error.
            postOnError(progress, JbtOkHttpException.UNKNOWN());
        }
    }

    /**
     * 具体的下载逻辑
     */
    private void download(InputStream input, RandomAccessFile out, Progress progress, PriorityRunnable runnable) throws IOException {
        if (input == null || out == null) return;
        // A pause() during the request has already set status 3, which must stay.
        if (progress.status == 1) progress.status = 2;
        byte[] buffer = new byte[BUFFER_SIZE];
        BufferedInputStream in = new BufferedInputStream(input, BUFFER_SIZE);
        try {
            int len;
            // The check runs after each read, so when the loop stops on a pause or a replaced
            // runnable, the bytes of that last read are not written and currentSize does not count
            // them; a resume requests them again.
            while ((len = in.read(buffer, 0, BUFFER_SIZE)) != -1 && progress.status == 2 && runnable == priorityRunnable) {
                out.write(buffer, 0, len);
                // Each chunk goes to Progress.changeProgress with len and totalSize, and it calls
                // back into postLoading.
                Progress.changeProgress(progress, len, progress.totalSize, new Progress.Action() {
                    @Override
                    public void call(Progress progress) {
                        postLoading(progress);
                    }
                });
            }
        } finally {
            // Closes the file and both streams on every exit, so the RandomAccessFile opened in
            // run() is closed once download returns or throws.
            IOUtils.closeQuietly(out);
            IOUtils.closeQuietly(in);
            IOUtils.closeQuietly(input);
        }
    }

    ////////////////////////////////////各种进度状态的事件触发-在主线程调用////////////////////////////////////////////////

    private void postOnStart(final Progress progress) {
        // Each post method changes progress on the calling thread and saves it first; listeners
        // get the same shared Progress object, not a copy.
        progress.speed = 0;
        progress.status = 0;
        updateDatabase(progress);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners.values()) {
                    listener.mProgressListener.onStart(progress);
                }
            }
        });
    }

    private void postWaiting(final Progress progress) {
        progress.speed = 0;
        progress.status = 1;
        updateDatabase(progress);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners.values()) {
                    listener.mProgressListener.onProgress(progress);
                }
            }
        });
    }

    private void postPause(final Progress progress) {
        progress.speed = 0;
        progress.status = 3;
        updateDatabase(progress);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners.values()) {
                    listener.mProgressListener.onProgress(progress);
                }
            }
        });
    }

    private void postLoading(final Progress progress) {
        updateDatabase(progress);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners.values()) {
                    listener.mProgressListener.onProgress(progress);
                }
            }
        });
    }

    private void postOnError(final Progress progress, final Throwable throwable) {
        progress.speed = 0;
        progress.status = 4;
        progress.exception = throwable;
        updateDatabase(progress);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners.values()) {
                    listener.mProgressListener.onProgress(progress);
                    // Listeners get onProgress with status 4 and then onError; the cause is in
                    // progress.exception.
                    listener.mProgressListener.onError(progress);
                }
            }
        });
    }

    private void postOnFinish(final Progress progress, final File file) {
        progress.speed = 0;
        // fraction is forced to 1.0 so listeners see a full bar even when the last chunk did not
        // report it.
        progress.fraction = 1.0f;
        progress.status = 5;
        updateDatabase(progress);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners.values()) {
                    listener.mProgressListener.onProgress(progress);
                    listener.mProgressListener.onFinish(file, progress);
                }
            }
        });
    }

    private void postOnRemove(final Progress progress) {
        updateDatabase(progress);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners.values()) {
                    listener.mProgressListener.onRemove(progress);
                }
                // Cleared after notifying, so a removed task calls no listener again.
                listeners.clear();
            }
        });
    }

    private void updateDatabase(Progress progress) {
        // Writes the fields chosen by buildUpdateContentValues to the row for progress.tag.
        ContentValues contentValues = Progress.buildUpdateContentValues(progress);
        OkHttpDownloadDB.getInstance().update(contentValues, progress.tag);
    }

    /**
     * Collects url, tag, folder, file name and listener; build() prefers a record already saved
     * for the URL.
     */
    public static class Builder {

        private String mSavePath;
        private String mTag;
        private String mFileName;
        private String mUrl;
        private ProgressListener mProgressListener;

        public Builder() {

        }

        public Builder setSavePath(String path) {
            mSavePath = path;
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

        /**
         * Returns void, so it cannot be chained; it must be called before build(), since a null
         * listener is rejected.
         */
        public void setProgressListener(ProgressListener progressListener) {
            mProgressListener = progressListener;
        }

        public DownloadTask build() {
            // An empty tag falls back to the URL.
            if (TextUtils.isEmpty(mTag)) {
                mTag = mUrl;
            }
            // A saved record for this URL wins: its tag, folder, file name and offset are kept,
            // and of the Builder's values only the listener is used.
            Progress progress = OkHttpDownloadDB.getInstance().get(mUrl);
            DownloadTask downloadTask;
            if (progress != null) {
                //未完成的任务重置为未开始状态
                if (progress.status == 1 || progress.status == 2 || progress.status == 3) {
                    progress.status = 0;
                }
                downloadTask = new DownloadTask(progress, mProgressListener);
            } else {
                downloadTask = new DownloadTask(Builder.this);
            }
            return downloadTask;
        }
    }

}
