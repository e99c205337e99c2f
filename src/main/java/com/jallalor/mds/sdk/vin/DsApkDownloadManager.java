/*
 * Downloads an APK as separately hosted blocks, verifies each block and the merged result by MD5,
 * and reports progress, errors, cancellation and completion to one shared listener. An online
 * update query leads to startDownload, which turns each part into a block record kept in
 * mBlockList by part index and hands it to download(). At most three blocks run at once, and the
 * rest wait in a FIFO queue. Each block's finish handler counts it, starts the next waiting block,
 * and after the last one merges all blocks on a worker thread. The merge result comes back through
 * DownloadHandler, which saves the verify value and version and reports the finish.
 */
package com.jallalor.mds.sdk.vin;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;
import com.jallalor.mds.sdk.utils.FileUtil;
import com.jallalor.mds.sdk.vin.bean.ApkUpdateInfo;
import com.jallalor.mds.sdk.vin.bean.ClientPartInfo;
import com.jallalor.mds.sdk.vin.http.entity.RxDownloadInfo;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.param.RxHttp;

/**
 * apk文件下载管理类
 */
public class DsApkDownloadManager {

    /**
     * Value of Message.what for the merge result that the worker thread sends to mHandler.
     */
    private static final int MERGE_APK_FILE_RESULT_MSG = 0;
    /**
     * 最大并行下载任务个数
     */
    private static final int MAX_TASK_COUNT = 3;
    /**
     * Lazily created by getInstance(); the constructor is private.
     */
    private static DsApkDownloadManager dsApkDownloadManager;
    /**
     * 当前是否有任务下载（用来标识是否可执行新任务)
     */
    private static boolean mDownloadIsRunning = false;
    /**
     * Static, so a new listener passed to checkApkUpdate, startDownload or setCallback replaces
     * the one any earlier caller registered.
     */
    private static IDsRxDownloadListener mCallback;
    /**
     * Read again after a successful merge to save its verify value and version.
     */
    private ApkUpdateInfo mApkUpdateInfo;
    /**
     * Passed to RxLife.asOnMain so each block's subscription is tied to this owner.
     */
    private LifecycleOwner mLifecycleOwner;
    /**
     * 记录上次回调下载进度的时间
     */
    private long mLastChangeTime;
    /**
     * 未开始执行的下载任务队列
     */
    private List<RxDownloadInfo> mWaitTask = new ArrayList<>();
    /**
     * 正在执行下载的任务队列
     */
    private List<RxDownloadInfo> mDownloadingTask = new ArrayList<>();
    /**
     * 分块重组合队列（存放分块的下载信息）
     */
    private SparseArray<RxDownloadInfo> mBlockList = new SparseArray<>();
    /**
     * Receives the merge result posted from the merge worker thread.
     */
    private Handler mHandler;
    //记录已完成的块的个数
    private int mCompletedCount = 0;
    //记录已完成块的长度
    private long mCompletedSize = 0L;
    /**
     * Used only after a successful merge to save the APK verify value and version.
     */
    private SharedFileUtils mSharedFileUtils;

    //标识是否暂停任务
    private boolean mOnPause = false;

    private DsApkDownloadManager() {
        mHandler = new DownloadHandler(this);
    }

    /**
     * Double-checked locking on the class object, so concurrent first calls create only one
     * manager.
     */
    public static DsApkDownloadManager getInstance() {
        if (dsApkDownloadManager == null) {
            synchronized (DsApkDownloadManager.class) {
                if (dsApkDownloadManager == null) {
                    dsApkDownloadManager = new DsApkDownloadManager();
                }
            }
        }
        return dsApkDownloadManager;
    }


    /**
     * 查询apk文件更新信息
     */
    public void checkApkUpdate(Context context, final LifecycleOwner lifecycleOwner, final SharedFileUtils sharedFileUtils, final IDsRxDownloadListener listener) {

        // Stored before the query so that the failure path below also reaches this listener.
        mCallback = listener;

        IDsApkUpdateQueryCallback dsApkUpdateQueryCallback = new IDsApkUpdateQueryCallback() {
            @Override
            public void apkUpdateInfo(int updateStatus, ApkUpdateInfo apkUpdateInfo) {
                // Status 0 ends the run through the finish callback and status 1 starts
                // downloading; any other status produces no callback.
                switch (updateStatus) {
                    case 0:
                        callbackOnFinish();
                        break;
                    case 1:
                        startDownload(lifecycleOwner, sharedFileUtils, apkUpdateInfo, listener);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void checkApkUpdateFailure(Throwable e) {
                // callbackError also clears the running flag, so a later check can start again.
                callbackError(new RxDownloadInfo(), e);
            }
        };

        DsApkUpdatePresenter dsApkUpdatePresenter = new DsApkUpdatePresenter(lifecycleOwner, dsApkUpdateQueryCallback);

        dsApkUpdatePresenter.checkUpdateOnline();
    }


    /**
     * 开始下载
     */
    public synchronized void startDownload(LifecycleOwner lifecycleOwner, SharedFileUtils sharedFileUtils, ApkUpdateInfo apkUpdateInfo, final IDsRxDownloadListener listener) {

        // These three fields are set before the running check, so a call made while a run is
        // active still replaces them even though it returns early.
        mCallback = listener;

        mSharedFileUtils = sharedFileUtils;

        mLifecycleOwner = lifecycleOwner;

        //标记当前执行任务，创建分块任务
        synchronized (DsApkDownloadManager.class) {
            // The flag is static and is cleared only by callbackError, callbackOnFinish and
            // callbackCancelDownload.
            if (mDownloadIsRunning) {
                return;
            } else {
                mDownloadIsRunning = true;
            }
        }

        // Resets the counters and replaces the queues, so nothing from an earlier run is reused.
        initDownload();

        mApkUpdateInfo = apkUpdateInfo;

        RxDownloadInfo blockDownloadInfo;


        if (mApkUpdateInfo != null) {
            //回调下载开始
            callbackOnStart();
            ClientPartInfo[] clientPartInfos = mApkUpdateInfo.getClientPartInfoList();
            // Block and APK file names are appended to the download directory path, so names
            // containing a separator or equal to "." or ".." reject the whole update.
            if (clientPartInfos != null && hasPlainFileNames(mApkUpdateInfo, clientPartInfos)) {
                // Blocks are registered in mBlockList and handed to download() one by one: the
                // first three start and later ones are queued.
                for (ClientPartInfo part : clientPartInfos) {
                    blockDownloadInfo = new RxDownloadInfo();
                    //块下载文件链接地址
                    blockDownloadInfo.setUrl(part.getUrl());
                    //当前块的名称
                    blockDownloadInfo.blockName = part.getVerifyValue();
                    //当前块apk文件的MD5
                    blockDownloadInfo.blockMd5 = part.getVerifyValue();
                    //当前块apk文件的文件长度
                    blockDownloadInfo.blockSize = part.getSize();
                    //当前块apk文件的文件存放位置
                    blockDownloadInfo.blockFilePath = MMKVUtils.INSTANCE.getScanApkDirPath() + part.getVerifyValue();
                    //当前第几块存放的index
                    blockDownloadInfo.blockIndex = part.getIndex();
                    //块所属的apk文件名
                    blockDownloadInfo.fileName = mApkUpdateInfo.getName();
                    //apk总文件长度
                    blockDownloadInfo.totalSize = mApkUpdateInfo.getSize();
                    blockDownloadInfo.blockCount = mApkUpdateInfo.getPartCount();
                    //apk文件的MD5
                    blockDownloadInfo.md5 = mApkUpdateInfo.getVerifyValue();
                    //apk文件版本名称
                    blockDownloadInfo.fileVersion = mApkUpdateInfo.getVersionName();
                    //apk文件版本号
                    blockDownloadInfo.versionCode = mApkUpdateInfo.getVersion();
                    //apk下载合并成功后的详细路径
                    blockDownloadInfo.filePath = MMKVUtils.INSTANCE.getScanApkDirPath() + mApkUpdateInfo.getName();

                    //将分块存到下载队列中
                    mBlockList.put(part.getIndex(), blockDownloadInfo);
                    download(blockDownloadInfo);
                }
            } else {
                callbackError(new RxDownloadInfo(), new Throwable("下载信息无效"));
            }
        } else {
            callbackError(new RxDownloadInfo(), new Throwable("下载信息无效"));
        }

    }


    /**
     * Returns false if the APK name fails isPlainFileName, or if any part is null or its verify
     * value fails it.
     */
    private static boolean hasPlainFileNames(ApkUpdateInfo apkUpdateInfo, ClientPartInfo[] clientPartInfos) {
        if (!isPlainFileName(apkUpdateInfo.getName())) {
            return false;
        }
        for (ClientPartInfo part : clientPartInfos) {
            if (part == null || !isPlainFileName(part.getVerifyValue())) {
                return false;
            }
        }
        return true;
    }

    /**
     * A null name passes; otherwise "part01" passes, while "a/b", "a\b", "." and ".." fail.
     */
    private static boolean isPlainFileName(String name) {
        return name == null || (name.indexOf('/') < 0 && name.indexOf('\\') < 0
                && !".".equals(name) && !"..".equals(name));
    }


    /**
     * Fresh collections are created instead of cleared ones, so an earlier run holds no lists that
     * this run still uses.
     */
    private void initDownload() {

        mCompletedCount = 0;
        mCompletedSize = 0;
        mLastChangeTime = 0;
        mOnPause = false;
        mWaitTask = new ArrayList<>();
        mDownloadingTask = new ArrayList<>();
        mBlockList = new SparseArray<>();
    }

    /**
     * 暂停下载
     */
    public void cancelDownload() {

        // Set first so that the finish handlers run by the disposals below take the pause branch
        // and count no blocks.
        mOnPause = true;

        // With nothing queued or running, the cancel is reported right away.
        if ((mWaitTask == null || mWaitTask.size() == 0) && (mDownloadingTask == null || mDownloadingTask.size() == 0)) {
            callbackCancelDownload();
            return;
        }

        if (mWaitTask != null && mDownloadingTask != null) {


            //将等待队列取消下载
            Iterator iterator = mWaitTask.iterator();
            RxDownloadInfo waitTaskInfo;
            while (iterator.hasNext()) {
                waitTaskInfo = (RxDownloadInfo) iterator.next();
                waitTaskInfo.status = 3;
                iterator.remove();
            }


            //将正在下载的队列取消下载
            iterator = mDownloadingTask.iterator();
            RxDownloadInfo downloadingInfo;
            while (iterator.hasNext()) {
                downloadingInfo = (RxDownloadInfo) iterator.next();
                // Removed before it is disposed, so when the last running block is disposed the
                // list is already empty and its finish handler reports the cancel once.
                iterator.remove();
                Disposable disposable = downloadingInfo.getDisposable();
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
                downloadingInfo.status = 3;
            }
        }
    }

    /**
     * 恢复下载
     */
    public void resumeDownload() {
        // Finished blocks are counted again through the full-length check in download(), so the
        // count and size restart from zero.
        mCompletedCount = 0;
        // Counters restart at zero and the running list is emptied; each block is then passed to
        // download() again, so blocks whose file is already full length are counted by MD5 without
        // a request and partial ones continue from their current length.
        mCompletedSize = 0;
        mOnPause = false;
        mDownloadingTask.clear();
        if (mBlockList != null) {
            // Looks blocks up by keys 1 through size(), which relies on part indices running
            // consecutively from 1.
            for (int i = 1; i <= mBlockList.size(); i++) {
                download(mBlockList.get(i));
            }
        }
    }

    /**
     * 按照下载的信息暂停下载（一块一块暂停）
     */
    public void cancelDownload(RxDownloadInfo blockDownloadInfo) {

        // Unlike cancelDownload(), this leaves mOnPause unchanged, so a disposed block's finish
        // handler runs the MD5 branch.
        if (blockDownloadInfo == null) {
            return;
        }

        //将等待队列取消下载
        Iterator iterator = mWaitTask.iterator();
        RxDownloadInfo waitTaskInfo;
        while (iterator.hasNext()) {
            waitTaskInfo = (RxDownloadInfo) iterator.next();
            // Blocks are matched by file path, not by object identity.
            if (TextUtils.equals(waitTaskInfo.blockFilePath, blockDownloadInfo.blockFilePath)) {
                waitTaskInfo.status = 3;
                iterator.remove();
            }
        }


        //将正在下载的队列取消下载
        iterator = mDownloadingTask.iterator();
        RxDownloadInfo downloadingInfo;
        while (iterator.hasNext()) {
            downloadingInfo = (RxDownloadInfo) iterator.next();
            if (TextUtils.equals(downloadingInfo.blockFilePath, blockDownloadInfo.blockFilePath)) {
                iterator.remove();
                Disposable disposable = downloadingInfo.getDisposable();
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
                downloadingInfo.status = 3;
            }
        }
    }

    /**
     * 按照下载的信息恢复下载（一块一块恢复，需要外部指定最大总块RxDownloadInfo）
     */
    public void resumeDownload(RxDownloadInfo blockDownloadInfo) {

        // The block is queued instead of started when three blocks are already running.
        if (blockDownloadInfo == null) {
            return;
        }
        download(blockDownloadInfo);
    }


    private void download(RxDownloadInfo blockDownloadInfo) {

        //判断下载任务是否达到最大并行任务上限
        if (mDownloadingTask.size() >= MAX_TASK_COUNT) {
            mWaitTask.add(blockDownloadInfo);
            return;
        }

        final RxDownloadInfo downloadInfo = blockDownloadInfo;

        // An empty URL or path reports an error for this block and clears the running flag.
        if (TextUtils.isEmpty(downloadInfo.getUrl()) || TextUtils.isEmpty(downloadInfo.blockFilePath)) {
            callbackError(downloadInfo, new Throwable("下载信息无效"));
            return;
        }

        // File.length() is 0 for a missing file, so a new block downloads from offset 0.
        long currentFileSize = new File(downloadInfo.blockFilePath).length();
        // A block file that already has the full block length is counted through the finish
        // handler without a network request.
        if (downloadInfo.blockSize == currentFileSize) {
            Progress progress = new Progress<>(0, currentFileSize, currentFileSize);
            handleDownloadProgress(downloadInfo, progress);
            handleBlackDownloadFinishAndStartNext(downloadInfo);
            return;
        }


        // The Range header and append offset both use the existing length, so a 40,000-byte
        // partial file continues from byte 40,000.
        Disposable disposable = RxHttp.get(downloadInfo.getUrl())
                .setRangeHeader(currentFileSize)
                .asDownloadProgress(downloadInfo.blockFilePath, currentFileSize)
                .observeOn(AndroidSchedulers.mainThread()) //切回到主线程处理进度
                .doOnNext(progress -> handleDownloadProgress(downloadInfo, progress))
                .filter(Progress::isCompleted)//仅处理下载完成事件
                .map(Progress::getResult)
                .doFinally(() -> handleBlackDownloadFinishAndStartNext(downloadInfo))
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(s -> {

                }, throwable -> {
                    // mOnPause is set before doFinally runs, so its finish handler takes the pause
                    // branch; the partial file is deleted so that the next attempt starts from
                    // zero.
                    downloadInfo.status = 4;
                    mOnPause = true;
                    FileUtil.deleteFileSafely(new File(downloadInfo.blockFilePath));
                    callbackError(downloadInfo,new Throwable("下载失败"));
                });

        // The disposable is kept on the block so that either cancel method can dispose it.
        downloadInfo.status = 2;
        mDownloadingTask.add(downloadInfo);
        downloadInfo.setDisposable(disposable);
    }


    /**
     * Completed events are skipped here; the finish handler counts the block instead.
     */
    private void handleDownloadProgress(RxDownloadInfo downloadInfo, Progress<String> progress) {
        if (!progress.isCompleted()) {
            downloadInfo.status = 2;
            downloadInfo.blockSize = progress.getTotalSize();
            downloadInfo.blockCompletedCount = mCompletedCount;
            downloadInfo.changeBlockProgress(downloadInfo, progress.getCurrentSize());
            // fraction is the completed block count divided by 100, so 2 completed blocks give
            // 0.02.
            downloadInfo.fraction = (float) (mCompletedCount / 100.0);
            downloadInfo.currentSize = mCompletedSize;

            long currentTime = System.currentTimeMillis();
            // Throttles callbacks to one per 500 ms: with the last report at 1000, an event at
            // 1300 is dropped and one at 1600 is reported. Because initDownload resets the time to
            // 0, the first event is always reported.
            if ((currentTime - mLastChangeTime) > 500) {
                mLastChangeTime = currentTime;
                callbackProgress(downloadInfo);
            }
        }
    }

    /**
     * Runs from doFinally after completion, error or disposal, and from download() for blocks that
     * are already complete.
     */
    private void handleBlackDownloadFinishAndStartNext(RxDownloadInfo downloadInfo) {

        if (!mOnPause) {

            String downloadFileMd5Value = MD5Utils.getMd5Hex(downloadInfo.blockFilePath);

            // A block counts as completed only when its file MD5 equals the part's verify value. A
            // mismatched block is not counted but is removed from the running list.
            mDownloadingTask.remove(downloadInfo);
            // A block is counted only when its file MD5 equals the part's verify value.
            if (TextUtils.equals(downloadInfo.blockMd5, downloadFileMd5Value)) {
                mCompletedCount++;
                mCompletedSize = mCompletedSize + downloadInfo.blockSize;
                downloadInfo.fraction = (float) (mCompletedCount / 100.0);
                downloadInfo.currentSize = mCompletedSize;

                //当前块下载完成开始下送下一个文件或者结束下载
                if (mWaitTask.size() > 0) {
                    // Waiting blocks start in FIFO order, one for each finished block.
                    download(mWaitTask.remove(0));
                } else if (mDownloadingTask.size() == 0) {
                    // The merge runs only when the last block leaves the running list and that
                    // block still holds a disposable that is not disposed.
                    if (downloadInfo.getDisposable() != null && !downloadInfo.getDisposable().isDisposed()) {
                        //非暂停情形下的任务全部完成
                        downloadInfo.status = 6;
                        callbackProgress(downloadInfo);
                        mergeApkFile(downloadInfo);
                    }
                }
            } else if (mDownloadingTask.size() == 0) {
                // A mismatch is reported as an error only when no other block is still running.
                downloadInfo.status = 4;
                callbackError(downloadInfo, new Throwable("文件MD5校验失败"));
            }

        } else {
            //处于暂停状态下的任务全部停止掉
            if (mDownloadingTask.size() == 0 && downloadInfo.getDisposable() != null && downloadInfo.getDisposable().isDisposed()) {
                //回调下载暂停
                downloadInfo.status = 3;
                callbackCancelDownload();
            }
        }

    }


    /**
     * 所有分块全部下载完毕后，开始合并apk个文件
     */
    private void mergeApkFile(RxDownloadInfo downloadInfo) {

        // Without a target path, the run finishes without merging.
        if (MMKVUtils.INSTANCE.getDsApkFilePath() == null) {
            callbackOnFinish();
            return;
        }


        // Each merge gets its own single-thread executor; shutdown() lets the submitted task
        // finish and then ends the thread.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(() -> {

            File newFile = new File(MMKVUtils.INSTANCE.getDsApkFilePath());
            List<File> blockList = new ArrayList<>();

            RxDownloadInfo rxDownloadInfo;
            // Keys 1 through size() set the order in which blocks are joined.
            for (int i = 1; i <= mBlockList.size(); i++) {
                rxDownloadInfo = mBlockList.get(i);
                blockList.add(new File(rxDownloadInfo.blockFilePath));
            }

            //判断文件是否存在
            if (newFile.exists()) {
                // Deletes any earlier output before the blocks are merged into it.
                FileUtils.deleteFile(newFile);
            }


            FileUtils.mergeBlockFile(blockList, newFile);

            //文件是否合并成功
            boolean mergeResult = TextUtils.equals(MD5Utils.getMd5Hex(newFile), downloadInfo.md5);

            // The result goes back through mHandler; the boolean is in obj and the block info is
            // in the bundle under "data".
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", downloadInfo);
            Message message = mHandler.obtainMessage();
            message.what = MERGE_APK_FILE_RESULT_MSG;
            message.obj = mergeResult;
            message.setData(bundle);
            mHandler.sendMessage(message);

        });
        executorService.shutdown();


    }

    private void callbackOnStart() {
        if (mCallback != null) {
            mCallback.startDownloadApk();
        }
    }


    private void callbackProgress(RxDownloadInfo downloadInfo) {
        if (mCallback != null) {
            mCallback.apkDownloadProgress(downloadInfo);
        }
    }

    /**
     * The running flag is cleared first; the block is marked with status 4 and sent as progress
     * before the error callback.
     */
    private void callbackError(RxDownloadInfo downloadInfo, Throwable error) {
        mDownloadIsRunning = false;

        if (downloadInfo != null) {
            downloadInfo.status = 4;
            callbackProgress(downloadInfo);
        }

        if (mCallback != null) {
            mCallback.apkDownloadError(downloadInfo, error);
        }
    }


    private void callbackOnFinish() {
        mDownloadIsRunning = false;
        if (mCallback != null) {
            mCallback.apkDownloadFinish();
        }
    }


    private void callbackCancelDownload() {
        mDownloadIsRunning = false;
        if (mCallback != null) {
            mCallback.cancelDownload();
        }
    }

    public static IDsRxDownloadListener getCallback() {
        return mCallback;
    }

    public void setCallback(IDsRxDownloadListener callback) {
        mCallback = callback;
    }



    /**
     * Handles the merge result: on success it marks status 5, reports progress, saves the verify
     * value and version, and reports the finish; otherwise it reports a merge error. The mRef
     * field initializer runs after super(object) returns, so getRef() can return the object passed
     * to super.
     */
    private static class DownloadHandler extends BaseHandler<DsApkDownloadManager> {

        private final DsApkDownloadManager mRef = getRef();

        DownloadHandler(DsApkDownloadManager object) {
            super(object);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MERGE_APK_FILE_RESULT_MSG:
                    //合并文件结果
                    boolean mergeResult = (boolean) msg.obj;
                    RxDownloadInfo downloadInfo = (RxDownloadInfo) msg.getData().getSerializable("data");
                    if (mergeResult) {
                        if (downloadInfo != null) {
                            downloadInfo.status = 5;
                        } else {
                            downloadInfo = new RxDownloadInfo();
                        }

                        //回调下载进度已完成
                        mRef.callbackProgress(downloadInfo);

                        if (mRef.mSharedFileUtils != null && mRef.mApkUpdateInfo != null) {
                            //当apk重组成功后，保存apk的验证码和对应版本号
                            mRef.mSharedFileUtils.saveDownloadApkVerify(mRef.mApkUpdateInfo.getVerifyValue());
                            mRef.mSharedFileUtils.saveDownloadApkVersion(mRef.mApkUpdateInfo.getVersion());
                        }

                        mRef.callbackOnFinish();
                    } else {
                        mRef.callbackError(new RxDownloadInfo(), new Throwable("文件合并失败"));
                    }
                    break;
            }

        }
    }

}
