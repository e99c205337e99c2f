/*
 * Checks for active diagnosis path database files and downloads them automatically. start runs
 * CheckActivePathVersion. Its result is flattened on a background thread from diagnose to function
 * to file into listUiContent. If the network is up, free data space exceeds the total file size
 * and no Bluetooth link is connected, a handler-driven loop starts at index 0. Each step posts the
 * next index 100 ms later, then starts, resumes or restarts the task for its file through the
 * shared ActivePathUpdateManager, keyed by MD5. pauseDownloadAll cancels pending steps and pauses
 * or removes tasks.
 */
package com.jallalor.mds.sdk.vin.update.auto;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.okhttp.utils.NetWorkUtils;
import com.jallalor.mds.sdk.utils.ReadSystemMemoryUtils;
import com.jallalor.mds.sdk.vin.bean.DiagnosePathInfo;
import com.jallalor.mds.sdk.vin.bean.PathFromDiagnose;
import com.jallalor.mds.sdk.vin.bean.PathFromFunction;
import com.jallalor.mds.sdk.vin.update.CheckActivePathVersion;
import com.jallalor.mds.sdk.vin.update.IActivePathCheckCallback;
import com.jallalor.mds.sdk.vin.update.okhttp.ActivePathUpdateManager;
import com.jallalor.mds.sdk.vin.update.okhttp.ActivePathUpdatePresenter;
import com.jallalor.mds.sdk.vin.update.okhttp.ActivePathUpdateTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * @description: 主动诊断路径库自动更新（下载Db文件）
 */
public class ActivePathAutoUpdatePresenter {
    private Context mContext;
    private static final int MSG_DOWNLOAD_ITEM = 0;
    private int mDownloadAllState = 1;
    /**
     * Null until the first non-empty check result; each later result replaces it entirely.
     */
    private List<DiagnosePathInfo> listUiContent;
    private ActivePathUpdatePresenter mUpdatePresenter;

    private final Handler mHandler = new UpdateHandler(this);

    public ActivePathAutoUpdatePresenter(Context context) {
        mContext = context;
        mUpdatePresenter = new ActivePathUpdatePresenter();
    }

    public void start(LifecycleOwner owner) {
        getActivePathUpdateInfo(owner);
    }

    /**
     * @description: 对同类型数据进行版本校验并开始下载更新
     */
    private void getActivePathUpdateInfo(LifecycleOwner owner) {
        new CheckActivePathVersion(owner, new IActivePathCheckCallback() {
            @Override
            public void checkResult(List<PathFromDiagnose> items) {
                handleCheckResultAndStart(items);
            }

            // A failed check is ignored, so nothing is downloaded in that round.
            @Override
            public void checkError(String errorMsg) {

            }
        }).autoCheckVersion();
    }

    /**
     * @description: 对返回结果进行空判断并开始下载
     */
    private void handleCheckResultAndStart(List<PathFromDiagnose> items) {
        // Flattening runs off the callback's thread; the executor is shut down right after
        // submitting its single task.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            //空判断
            if (items == null || items.size() <= 0) {
                return;
            }
            List<DiagnosePathInfo> list = new ArrayList<>();
            //从功能分类剥离文件类型
            for (PathFromDiagnose diagnose : items) {
                List<PathFromFunction> functions = diagnose.getFunctions();
                if (functions == null || functions.size() <= 0) {
                    continue;
                }
                for (PathFromFunction function : functions) {
                    List<DiagnosePathInfo> files = function.getFiles();
                    if (files == null || files.size() <= 0) {
                        continue;
                    }
                    list.addAll(files);
                }
            }
            // Under the instance lock, which the synchronized handler step also takes, the list
            // swap and the cancelling of pending steps happen together. A loop over the old list
            // stops, and the new one begins at index 0.
            synchronized (ActivePathAutoUpdatePresenter.this) {
                listUiContent = list;
                mHandler.removeMessages(MSG_DOWNLOAD_ITEM);
                //开始下载
                if (listUiContent.size() > 0) {
                    startDownloadAll();
                }
            }
        });
        executor.shutdown();
    }

    /**
     * @description: 下载所有的文件
     */
    private synchronized void startDownloadAllHandler(int index) {
        //接收到消息，取出来一条下载记录，并且发送下一条的index消息
        //判断当前任务的状态，如果都不是则进行下载
        ActivePathUpdateManager downloadManager = ActivePathUpdateManager.getInstance();
        // The loop ends when the index reaches the size. With 3 files, steps 0, 1 and 2 each post
        // the next index, and step 3 does nothing.
        if (index < listUiContent.size()) {
            Message msg = new Message();
            msg.what = MSG_DOWNLOAD_ITEM;
            msg.arg1 = (index + 1);
            // The next step is posted before the current item is handled, so the early return
            // below does not break the chain.
            mHandler.sendMessageDelayed(msg, 100);

            //取出entity，用md5值获取任务进度
            DiagnosePathInfo dsResourceEntity = listUiContent.get(index);
            ActivePathUpdateTask updateTask = downloadManager.getUpdateTask(dsResourceEntity.getMd5());
            if (updateTask == null) {
                // No task exists for this MD5 yet, so the presenter creates one.
                mUpdatePresenter.update(dsResourceEntity, true);
                return;
            }
            // Only statuses 0, 3, 4 and 5 are acted on; a status-5 task restarts only when its
            // unzip folder no longer exists, and any other status is left alone.
            switch (updateTask.progress.status) {
                case 3:
                case 0:
                    updateTask.start();
                    break;
                case 5:
                    //判断文件是否存在
                    if (!new File(updateTask.progress.unzipPath).exists()) {
                        updateTask.restart();
                    }
                    break;
                case 4:
                    updateTask.restart();
                    break;
            }
        }
    }

    private void startDownloadAll() {
        // A return value of 0 is treated as no network, and no download starts.
        if (NetWorkUtils.isNetworkAvailable(mContext) == 0) {
            //无网络
            return;
        }
        // Free space is compared with the size of every listed file, not just the pending ones.
        // Step 0 runs on the calling thread, and later steps run on the handler.
        boolean canDownload = ReadSystemMemoryUtils.getDataDirectoryAvailableSize() > calculateMemorySum();
        if (canDownload && !BluetoothConnect.getInstance().isConnected()) {
            startDownloadAllHandler(0);
        }
    }

    /**
     * @description: 计算所有文件的大小总和
     */
    private long calculateMemorySum() {
        // Assumes listUiContent is set; it is called only after the list has been assigned.
        int size = listUiContent.size();
        if (size == 0) {
            return 0L;
        }
        long sum = 0L;
        for (int i = 0; i < listUiContent.size(); i++) {
            sum += listUiContent.get(i).getSize();
        }
        return sum;
    }


    public synchronized void pauseDownloadAll() {
        // Pending steps are cancelled first, so the loop cannot start a task after the pause pass.
        mHandler.removeMessages(MSG_DOWNLOAD_ITEM);
        pauseAllUpdateTask();
        setDownloadAllState(1);
    }

    private void pauseAllUpdateTask() {
        if (listUiContent == null) {
            return;
        }
        ActivePathUpdateManager downloadManager = ActivePathUpdateManager.getInstance();
        // Walks the list from the end. Statuses 1, 2 and 8 are paused, status 4 is removed with
        // its files and dropped from the manager, and all others are left alone.
        for (int i = (listUiContent.size() - 1); i >= 0; i--) {
            DiagnosePathInfo custom = listUiContent.get(i);
            ActivePathUpdateTask updateTask = downloadManager.getUpdateTask(custom.getMd5());
            if (updateTask == null) {
                continue;
            }
            switch (updateTask.progress.status) {
                case 1:
                case 2: {
                    updateTask.pause();
                    break;
                }
                case 8: {
                    updateTask.pause();
                    break;
                }
                case 4:
                    updateTask.remove(true);
                    //删除位置表信息
                    downloadManager.removeUpdateTask(updateTask.progress.tag);
                    break;
            }
        }
    }

    private synchronized void setDownloadAllState(int state) {
        mDownloadAllState = state;
    }

    /**
     * Routes each MSG_DOWNLOAD_ITEM to the next loop step; arg1 carries the index to process.
     */
    private static class UpdateHandler extends BaseHandler<ActivePathAutoUpdatePresenter> {
        private final ActivePathAutoUpdatePresenter mRef = getRef();

        public UpdateHandler(ActivePathAutoUpdatePresenter autoUpdatePresenter) {
            super(autoUpdatePresenter);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DOWNLOAD_ITEM:
                    mRef.startDownloadAllHandler(msg.arg1);
                    break;
            }
        }

    }
}
