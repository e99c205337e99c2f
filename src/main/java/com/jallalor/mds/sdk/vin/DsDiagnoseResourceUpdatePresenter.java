/*
 * Checks a platform endpoint for diagnostic resource packages, keeps the entries whose local
 * version is older than the server's, and downloads them one after another. startDownload or
 * addTaskToDownload fill mSortBrandList, and startDownloadAllHandler then walks it by index. Each
 * step schedules the next index 100 ms later through mDownloadAllHandler, then starts a new
 * download, resumes or restarts an existing task, or reports a finished one. Finished packages are
 * recorded by saveDiagnoseResourceInfo on a shared single-thread executor, which then confirms the
 * version with the platform. The query and download entry points overwrite the shared fields
 * mLifecycleOwner, mProgressListener, mSortBrandList or mCallback, so a later call changes what
 * pending work uses.
 */
package com.jallalor.mds.sdk.vin;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.VersionUtils;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.httpbean.DownloadVehicleData;
import com.jallalor.mds.sdk.httpbean.VehicleData;
import com.jallalor.mds.sdk.okhttp.db.OkHttpDownloadDB;
import com.jallalor.mds.sdk.okhttp.download.DownloadTask;
import com.jallalor.mds.sdk.okhttp.download.OkHttpDownloadManager;
import com.jallalor.mds.sdk.okhttp.download.ProgressListener;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.presenter.DownloadVehiclePresenter;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;
import com.jallalor.mds.sdk.utils.MapVehicleAnalysis;
import com.jallalor.mds.sdk.vin.bean.BaseRsp;
import com.jallalor.mds.sdk.vin.bean.DsDiagnoseResourceInfo;
import com.jallalor.mds.sdk.vin.bean.DsTarget;
import com.jallalor.mds.sdk.vin.db.DsDownloadResourceDB;
import com.jallalor.mds.sdk.vin.http.entity.RxDownloadInfo;
import com.rxjava.rxlife.RxLife;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rxhttp.wrapper.param.RxHttp;

public class DsDiagnoseResourceUpdatePresenter {

    /**
     * Marks a handler message as "download the item at arg1".
     */
    private static final int MSG_DOWNLOAD_ITEM = 0;
    /**
     * Static, so every instance shares the one worker thread, and saves run in the order they are
     * submitted.
     */
    private static final ExecutorService SAVE_EXECUTOR = Executors.newSingleThreadExecutor();
    private ProgressListener mProgressListener;
    /**
     * Work list walked by index. addTaskToDownload replaces it with the caller's own list object,
     * so pauseAll's clear() then empties the caller's list too.
     */
    private List<DownloadVehicleData> mSortBrandList = new ArrayList<>();
    private LifecycleOwner mLifecycleOwner;
    private IDsDiagnoseResourceUpdateQueryCallback mCallback;
    private Context mContext;
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates the
     * presenter. The presenter must therefore be built on a thread with a Looper, and the download
     * walk runs on that thread.
     */
    private Handler mDownloadAllHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_DOWNLOAD_ITEM) {
                // arg1 carries the index to process, set one past the current index when the
                // message was queued.
                startDownloadAllHandler(msg.arg1);
            }
        }
    };

    /**
     * 查询资源升级包
     *
     * @param lifecycleOwner 生命周期
     * @param callback       回调
     */
    public void queryUpdate(LifecycleOwner lifecycleOwner, IDsDiagnoseResourceUpdateQueryCallback callback) {
        // Every query overwrites mCallback. The answer of each query goes to the callback passed
        // with that query.
        mCallback = callback;
        // Kept for saveDiagnoseResourceInfo, which reads it later on the save thread.
        mLifecycleOwner = lifecycleOwner;
        // asOnMain delivers the result on the main thread and disposes the request with the
        // lifecycle owner, so a destroyed owner gets no callback.
        RxHttp.get(Config.PLATFORM_URL)
                .add("method", "ds.resource.diagnose.query")
                .asObject(RspDiagnoseResourceUpdate.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(rspDiagnoseResourceUpdate -> {
                    // A null response calls neither callback method.
                    if (rspDiagnoseResourceUpdate != null && callback != null) {
                        // Only packages whose local version is older are passed on; an empty list
                        // means there is nothing to update.
                        callback.resourceUpdateInfo(getNeedUpdateVehicleData(rspDiagnoseResourceUpdate.getData()));
                    }
                }, throwable -> {
                    if (callback != null) {
                        callback.checkResourceUpdateFailure(throwable);
                    }
                });
    }

    /**
     * 自动下载
     *
     * @param lifecycleOwner       生命周期
     * @param dsRxDownloadListener 下载回调
     */
    public void autoUpdate(LifecycleOwner lifecycleOwner, IDsRxDownloadListener<VehicleData> dsRxDownloadListener) {
        mLifecycleOwner = lifecycleOwner;
        // Cleared first because startDownload appends to the list rather than replacing it.
        mSortBrandList.clear();
        queryUpdate(lifecycleOwner, new IDsDiagnoseResourceUpdateQueryCallback() {
            @Override
            public void resourceUpdateInfo(List<VehicleData> data) {
                if (data != null && data.size() > 0) {
                    // A null listener leaves existing tasks with their current listener, since
                    // startDownloadAllHandler only sets non-null ones. dsRxDownloadListener is
                    // used only for query failures.
                    startDownload(mLifecycleOwner, data, null);
                }
            }

            @Override
            public void checkResourceUpdateFailure(Throwable t) {
                if (dsRxDownloadListener != null) {
                    // The info object is empty because no package has been chosen yet.
                    dsRxDownloadListener.apkDownloadError(new RxDownloadInfo<VehicleData>(), t);
                }
            }
        });
    }


    /**
     * Entries are appended to mSortBrandList, so callers needing a fresh walk clear it first, as
     * autoUpdate and autoUpdateFromHjg do. The walk always restarts at index 0.
     */
    public void startDownload(LifecycleOwner lifecycleOwner, List<VehicleData> needUpdateVehicleData, ProgressListener progressListener) {
        mLifecycleOwner = lifecycleOwner;
        mProgressListener = progressListener;

        OkHttpDownloadDB okHttpDownloadDB = OkHttpDownloadDB.getInstance();
        OkHttpDownloadManager okHttpDownloadManager = OkHttpDownloadManager.getInstance();
        for (VehicleData vehicleData : needUpdateVehicleData) {
            DownloadVehicleData item = new DownloadVehicleData(vehicleData);
            // Stored progress is keyed by the vehicle number, the same key the download manager
            // uses for its tasks.
            Progress progress = okHttpDownloadDB.get(vehicleData.getVehiclenum());
            if (progress != null) {
                // Same comparison as checkVehicleVersion: true when the stored file version is
                // older than the server's maxver. In that case the stale record and task are
                // dropped and the item starts a new download; otherwise the item resumes from the
                // stored progress.
                if (VersionUtils.checkVersionNew(progress.fileVersion, vehicleData.getMaxver())) {
                    okHttpDownloadDB.delete(vehicleData.getVehiclenum());
                    okHttpDownloadManager.removeDownloadTask(vehicleData.getVehiclenum());
                } else {
                    item.setProgress(progress);
                }
            }
            mSortBrandList.add(item);
        }
        startDownloadAllHandler(0);
    }

    /**
     * 添加任务进下载队列
     * @param lifecycleOwner
     * @param vehicleBeans
     * @param progressListener
     */
    public void addTaskToDownload(LifecycleOwner lifecycleOwner, List<DownloadVehicleData> vehicleBeans, ProgressListener progressListener) {
        mLifecycleOwner = lifecycleOwner;
        mProgressListener = progressListener;
        if (vehicleBeans != null && vehicleBeans.size() > 0) {
            // The caller's list becomes the field itself, not a copy.
            mSortBrandList = vehicleBeans;
            startDownloadAllHandler(0);
        } else {
            // A null or empty list is reported as one Progress with status ERROR, and no walk
            // starts.
            Progress progress = new Progress();
            progress.status = Progress.ERROR;
            if (progressListener != null) {
                progressListener.onProgress(progress);
            }
        }
    }

    /**
     * 定时查询资源升级包
     *
     * @param diagnoseJson diagnoseJson
     * @param lifecycleOwner 生命周期
     * @param callback       回调
     */
    public void timingQueryUpdate(String diagnoseJson, LifecycleOwner lifecycleOwner, IDsDiagnoseResourceUpdateQueryCallback callback) {
        mCallback = callback;
        mLifecycleOwner = lifecycleOwner;
        // Unlike queryUpdate, this posts the collected diagnose JSON and hands the server data to
        // the callback without the local version filter.
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method", "ds.resource.diagnose.query")
                .add("uploadDiagnoseJson", diagnoseJson)
                .asObject(RspDiagnoseResourceUpdate.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(rspDiagnoseResourceUpdate -> {
                    LogUtil.de("TAG", "rspDiagnoseResourceUpdate : " + GsonUtils.toJsonStr(rspDiagnoseResourceUpdate));
                    // mCallback is read when the reply arrives, so if another query was made
                    // before then, that query's callback receives this reply.
                    if (rspDiagnoseResourceUpdate != null && mCallback != null) {
                        mCallback.resourceUpdateInfo(rspDiagnoseResourceUpdate.getData());
                    } else {
                        // A null reply is reported as a failure with an empty Throwable.
                        callbackFailure(new Throwable());
                    }
                }, throwable -> {
                    callbackFailure(throwable);
                });
    }

    public void autoUpdateFromHjg(Context context, LifecycleOwner lifecycleOwner, ProgressListener progressListener) {
        mLifecycleOwner = lifecycleOwner;
        // Only this entry point sets mContext, which startDownloadAllHandler passes to each new
        // DownloadVehiclePresenter. Other paths pass whatever was set before, possibly null.
        mContext = context;
        mSortBrandList.clear();
        queryUpdate(lifecycleOwner, new IDsDiagnoseResourceUpdateQueryCallback() {
            @Override
            public void resourceUpdateInfo(List<VehicleData> data) {
                if (data != null && data.size() > 0) {
                    // null replaces mProgressListener, so progressListener here only hears about a
                    // failed query.
                    startDownload(mLifecycleOwner, data, null);
                }
            }

            @Override
            public void checkResourceUpdateFailure(Throwable t) {
                if (progressListener != null) {
                    Progress progress = new Progress();
                    progress.status = Progress.ERROR;
                    progressListener.onProgress(progress);
                }
            }
        });
    }

    private void startDownloadAllHandler(int index) {
        OkHttpDownloadManager manager = OkHttpDownloadManager.getInstance();
        // An index at or past the end stops the chain. This is also how a walk ends when pauseAll
        // clears the list while a message is still pending.
        if (index < mSortBrandList.size()) {
            Message message = new Message();
            message.what = MSG_DOWNLOAD_ITEM;
            message.arg1 = index + 1;
            // The next item is scheduled before this one is handled and without waiting for its
            // download, so items start roughly 100 ms apart. Example: three items start at about
            // 0, 100 and 200 ms, and the message for index 3 ends the walk.
            mDownloadAllHandler.sendMessageDelayed(message, 100);
            VehicleData data = mSortBrandList.get(index);
            DownloadTask task = manager.getDownloadTask(data.getVehiclenum());
            if (task == null) {
                // No task exists for this vehicle number yet, so a new download is created with
                // the current listener and context.
                DownloadVehiclePresenter presenter = new DownloadVehiclePresenter(mContext, mProgressListener);
                presenter.downloadVehicle(data, Config.CLIENT_SERVER_URL_New, "018021", true,true);
            } else {
                // A null listener keeps whatever listener the task already has.
                if (mProgressListener != null) {
                    task.setProgressListener(mProgressListener);
                }
                Progress progress = task.progress;
                // Country and brand come from the list item, overwriting what the task's progress
                // held.
                progress.country = data.getEnCountry();
                progress.brand = data.getEnBrand();
                switch (progress.status) {
                    case Progress.NONE:
                    case Progress.PAUSE:
                        task.start();
                        break;
                    case Progress.FINISH:
                    case 11:
                        // A finished task whose unzip folder is gone is downloaded again;
                        // otherwise it is recorded and reported at once without downloading.
                        if (!new File(progress.unzipPath).exists()) {
                            task.restart();
                        } else {
                            saveDiagnoseResourceInfo(progress);
                            if (mProgressListener != null) {
                                mProgressListener.onProgress(progress);
                            }
                        }
                        break;
                    // Failed downloads are restarted; a status with no case here leaves the task
                    // as it is.
                    case Progress.ERROR:
                        task.restart();
                        break;
                }
            }
        }
    }

    /**
     * 暂停所有车系
     */
    public void pauseAll() {
        if (mSortBrandList.size() > 0) {
            OkHttpDownloadManager manager = OkHttpDownloadManager.getInstance();
            // Each task still known to the manager is paused; entries without a task are skipped.
            for (int i = mSortBrandList.size() - 1; i >= 0; i--) {
                VehicleData data = mSortBrandList.get(i);
                DownloadTask task = manager.getDownloadTask(data.getVehiclenum());
                if (task != null) {
                    task.pause();
                }
            }
            // Clearing also ends any walk still pending on the handler.
            mSortBrandList.clear();
        }
    }

    /**
     * One shared executor runs all saves. The class-level lock makes saves from all instances run
     * one after another.
     */
    public void saveDiagnoseResourceInfo(Progress progress) {
        if (progress != null) {
            SAVE_EXECUTOR.execute(() -> {
                synchronized (DsDiagnoseResourceUpdatePresenter.class) {
                    DsDiagnoseResourceInfo info = new DsDiagnoseResourceInfo();
                    String brand = "";
                    String country = "";
                    String unzipPath = progress.unzipPath;
                    if (unzipPath != null) {
                        // The last two path segments give country and brand. Example:
                        // "/res/Europe/BMW" yields "Europe" and "BMW", and a trailing "/" gives
                        // the same result because split drops trailing empty strings. A path with
                        // no "/" leaves both empty.
                        String[] split = unzipPath.split("/");
                        if (split.length > 1) {
                            country = split[split.length - 2];
                            brand = split[split.length - 1];
                        }
                    }
                    info.setCountry(country);
                    info.setBrand(brand);
                    info.setVersion(progress.fileVersion);
                    info.setTag(progress.tag);
                    info.setUnzipPath(unzipPath);
                    info.setUrl(progress.url);
                    DsDownloadResourceDB.saveDsDiagnoseResourceInfo(info);
                    // Runs on the save thread with whatever mLifecycleOwner holds at that moment;
                    // if it is null, no confirmation is sent.
                    confirmUpdate(mLifecycleOwner , country, brand, progress.fileVersion);
                }
            });
        }
    }

    public void confirmUpdate(LifecycleOwner lifecycleOwner, String country, String brand, String version) {
        LogUtil.de("TAG", "ConfirmUpdateFinish--> country:" + country + " , brand : " + brand + " , version : " + version);
        // Without a lifecycle owner the request is skipped; the reply and any error are ignored.
        if (lifecycleOwner != null) {
            RxHttp.get(Config.PLATFORM_URL)
                    .add("method", "ds.resource.confirm")
                    .add("type", "diagnose")
                    .add("target", getDownloadTarget(country, brand, version))
                    .asObject(BaseRsp.class)
                    .as(RxLife.asOnMain(lifecycleOwner))
                    .subscribe(baseRsp -> {

                    }, throwable -> {
                    });
        }
    }

    /**
     * The target is sent as the JSON form of a DsTarget holding country, brand and version.
     */
    private String getDownloadTarget(String country, String brand, String version) {
        DsTarget target = new DsTarget();
        target.setCountry(country);
        target.setBrand(brand);
        target.setVersion(version);
        return GsonUtils.toJsonStr(target);
    }

    /**
     * 获取需要升级的VehicleData
     *
     * @return 需要升级的VehicleData
     */
    public static List<VehicleData> getNeedUpdateVehicleData(List<VehicleData> serviceVehicleData) {
        List<VehicleData> needUpdateList = new ArrayList<>();
        // A null input yields an empty list, never null.
        if (serviceVehicleData == null) {
            return needUpdateList;
        }
        for (VehicleData data : serviceVehicleData) {
            if (checkVehicleVersion(data)) {
                // Each kept entry is the result of clone(), not the server object itself.
                needUpdateList.add((VehicleData) data.clone());
            }
        }
        return needUpdateList;
    }

    /**
     * 检测是否需要升级
     *
     * @return 是否需要升级
     */
    public static boolean checkVehicleVersion(VehicleData serviceVehicleData) {
        // Backslashes in the client path become "/" so it can be joined under the diagnosis
        // program path.
        String client = serviceVehicleData.getClientPath().replace("\\", "/");
        File carTypeFile = new File(MMKVUtils.INSTANCE.getDiagnosisProgramPath()
                + File.separator + client + File.separator + "Car_Type_Num.txt");
        String fileVersion = "";
        if (carTypeFile.exists()) {
            // The local version is the third comma-separated field of the file's first line.
            // Example: "A,B,1.2.0" gives "1.2.0".
            List<String> carTypeList = MapVehicleAnalysis.TxtFileParse(carTypeFile);
            String[] carTypeArray = null;
            if (carTypeList != null && carTypeList.size() > 0 && carTypeList.get(0) != null) {
                carTypeArray = carTypeList.get(0).split(",");
            }
            if (carTypeArray != null && carTypeArray.length > 2) {
                fileVersion = carTypeArray[2];
            }
        }
        // With no file, no first line, or fewer than three fields, fileVersion stays "" and that
        // value is compared with the server's maxver.
        return VersionUtils.checkVersionNew(fileVersion, serviceVehicleData.getMaxver());
    }

    /**
     * 回调升级信息
     *
     * @param data 资源汽车信息
     */
    private void callBackUpdateInfo(List<VehicleData> data) {
        // Filters the data the same way queryUpdate does before handing it to the stored callback.
        if (mCallback != null) {
            mCallback.resourceUpdateInfo(getNeedUpdateVehicleData(data));
        }
    }

    /**
     * 回调失败
     */
    private void callbackFailure(Throwable t) {
        // Does nothing when no callback is stored.
        if (mCallback != null) {
            mCallback.checkResourceUpdateFailure(t);
        }
    }
}
