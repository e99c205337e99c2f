/*
 * Fetches the list of function resource packages and downloads them automatically, using the same
 * stepped loop as the active-path updater. The list arrives through resourceUpdateFromFunctionList
 * and is flattened into listUiContent. If the network is up, there is space and no Bluetooth link,
 * a handler chain visits each package 100 ms apart. Tasks are looked up in ResourceUpdateManager
 * by vehicle number, and missing ones are created through ResourceUpdatePresenter. Unlike the
 * active-path version, the list is built on the callback's thread with no locking, and only
 * pauseDownloadAll is synchronized.
 */
package com.jallalor.mds.sdk.vin.update.auto;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.httpbean.VehicleData;
import com.jallalor.mds.sdk.okhttp.utils.NetWorkUtils;
import com.jallalor.mds.sdk.utils.ReadSystemMemoryUtils;
import com.jallalor.mds.sdk.vin.bean.DsResourceFromFunction;
import com.jallalor.mds.sdk.vin.update.okhttp.ResourceUpdateManager;
import com.jallalor.mds.sdk.vin.update.okhttp.ResourceUpdatePresenter;
import com.jallalor.mds.sdk.vin.update.okhttp.ResourceUpdateTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @description: 功能资源包自动更新（下载资源包）
 */
public class DsResourceAutoUpdatePresenter implements IGetResourceUpdateFromFunctionCallback {
    private Context mContext;
    private static final int MSG_DOWNLOAD_ITEM = 0;
    private int mDownloadAllState = 1;
    private List<VehicleData> listUiContent;
    private ResourceUpdatePresenter mUpdatePresenter;
    private final GetResourceUpdateFromFunction mGetUpdateInfoPresenter;

    private final Handler mHandler = new UpdateHandler(this);

    public DsResourceAutoUpdatePresenter(Context context) {
        mContext = context;
        mGetUpdateInfoPresenter = new GetResourceUpdateFromFunction();
        mUpdatePresenter = new ResourceUpdatePresenter(context);
    }

    public void start(LifecycleOwner owner) {
        mGetUpdateInfoPresenter.checkVehicleUpdate(owner,this);
    }

    @Override
    public void resourceUpdateFromFunctionList(ArrayList<DsResourceFromFunction> items) {
        //空判断
        if (items == null) {
            return;
        }
        listUiContent = new ArrayList<VehicleData>();
        //从功能分类剥离文件类型
        for (DsResourceFromFunction function : items) {
            List<VehicleData> files = function.getFiles();
            if (files == null || files.size() <= 0) {
                continue;
            }
            listUiContent.addAll(files);
        }
        //开始下载
        if (listUiContent.size() > 0) {
            startDownloadAll();
        }
    }

    @Override
    public void getResourceUpdateListError(String msg) {

    }

    /**
     * @description: 下载所有的文件
     */
    private void startDownloadAllHandler(int index) {
        //接收到消息，取出来一条下载记录，并且发送下一条的index消息
        //判断当前任务的状态，如果都不是则进行下载
        ResourceUpdateManager downloadManager = ResourceUpdateManager.getInstance();
        // The chain ends once the index reaches the list size; each step posts the next index
        // before handling its own item.
        if (index < listUiContent.size()) {
            Message msg = new Message();
            msg.what = MSG_DOWNLOAD_ITEM;
            msg.arg1 = (index + 1);
            mHandler.sendMessageDelayed(msg, 100);

            //取出entity，用车型编号获取任务进度
            VehicleData dsResourceEntity = listUiContent.get(index);
            // Tasks are keyed by vehicle number, so two entries with the same number share one
            // task.
            ResourceUpdateTask updateTask = downloadManager.getUpdateTask(dsResourceEntity.getVehiclenum());
            if (updateTask == null) {
                // No task exists yet, so the presenter creates and starts one for this package,
                // using the configured server URL constant.
                mUpdatePresenter.updateResource(dsResourceEntity, Config.CLIENT_SERVER_URL_New, "YOUR_WECHAT_APP_ID",true);
                return;
            }
            // The same status handling as the active-path loop: start on 0 or 3, restart on 4, and
            // restart on 5 only when the unzip folder is gone.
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
        if (NetWorkUtils.isNetworkAvailable(mContext) == 0) {
            //无网络
            return;
        }
        // Compares free data space with the summed file sizes of the whole list; a connected
        // Bluetooth link also blocks the automatic download.
        boolean canDownload = ReadSystemMemoryUtils.getDataDirectoryAvailableSize() > calculateMemorySum();
        if (canDownload && !BluetoothConnect.getInstance().isConnected()) {
            startDownloadAllHandler(0);
        }
    }

    /**
     * @description: 计算所有文件的大小总和
     */
    private long calculateMemorySum() {
        // Returns 0 for a null or empty list, so the space check then needs only a positive free
        // size.
        if (listUiContent == null || listUiContent.size() == 0) {
            return 0L;
        }
        long sum = 0L;
        for (int i = 0; i < listUiContent.size(); i++) {
            sum += listUiContent.get(i).getFilesize();
        }
        return sum;
    }


    public synchronized void pauseDownloadAll() {
        // Pending steps are cancelled before tasks are paused, so the chain cannot start another
        // task afterwards.
        mHandler.removeMessages(MSG_DOWNLOAD_ITEM);
        pauseAllUpdateTask();
    }

    /**
     * This method is public; calling it directly does not cancel pending loop steps, which may
     * later start tasks again.
     */
    public void pauseAllUpdateTask() {
        if (listUiContent == null) {
            return;
        }
        ResourceUpdateManager downloadManager = ResourceUpdateManager.getInstance();
        for (int i = (listUiContent.size() - 1); i >= 0; i--) {
            VehicleData custom = listUiContent.get(i);
            ResourceUpdateTask updateTask = downloadManager.getUpdateTask(custom.getVehiclenum());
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

    /**
     * Turns each MSG_DOWNLOAD_ITEM into a loop step for the index in arg1.
     */
    private static class UpdateHandler extends BaseHandler<DsResourceAutoUpdatePresenter> {
        private final DsResourceAutoUpdatePresenter mRef = getRef();

        public UpdateHandler(DsResourceAutoUpdatePresenter autoUpdatePresenter) {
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
