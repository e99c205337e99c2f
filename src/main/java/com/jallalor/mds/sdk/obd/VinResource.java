/*
 * Manages VIN route packages for the ANCHE brand. Local route versions come from VciDBManager.
 * needUpdateInfo keeps server entries of that brand whose name country_brand and version are not
 * already installed. startVinUpdate turns each entry of mNeedUpdate into a RouteVersionInfo and
 * starts one VciPathDownLoadTask for it, registered in the shared download manager.
 */
package com.jallalor.mds.sdk.obd;

import com.jallalor.mds.sdk.okhttp.download.OkHttpDownloadManager;
import com.jallalor.mds.sdk.okhttp.download.ProgressListener;
import com.jallalor.mds.sdk.vin.VciDBManager;
import com.jallalor.mds.sdk.vin.bean.DiagnosePathInfo;
import com.jallalor.mds.sdk.vin.bean.RouteVersionInfo;
import com.jallalor.mds.sdk.vin.network.IVinService;
import com.jallalor.mds.sdk.vin.network.VciPathDownLoadTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * VCI车系路由资源管理类
 *
 */
public class VinResource {
    private static VinResource instance;
    private OkHttpDownloadManager mDownloadManager;
    private List<DiagnosePathInfo> mNeedUpdate;
    private IVinService mVinService;
    private ExecutorService mThreadPool;

    /**
     * Each instance gets its own fixed pool with one thread per available processor.
     */
    public VinResource(IVinService vinService) {
        mVinService = vinService;
        mDownloadManager = OkHttpDownloadManager.getInstance();
        int cpuNums = Runtime.getRuntime().availableProcessors();
        mThreadPool = Executors.newFixedThreadPool(cpuNums);
    }

    /**
     * Returns the version of the route named "China_ANCHE", or "" when it is absent or the route
     * list is null.
     */
    public String getVinLocalVersion() {
        List<RouteVersionInfo> localVer = VciDBManager.getRouteInfos();
        if (localVer != null) {
            int size = localVer.size();
            for (int i = 0; i < size; i++) {
                if ("China_ANCHE".equals(localVer.get(i).getName())) {
                    return localVer.get(i).getVersion();
                }
            }
        }
        return "";
    }

    public void isHaveNew(IVinUpdateResult vinBusinessListener) {
    }

    /**
     * 比较本地版本,返回需要更新的诊断路由
     */
    public static List<DiagnosePathInfo> needUpdateInfo(List<DiagnosePathInfo> list) {
        // Since n always holds "ANCHE", only entries of that brand are checked; a null list or no
        // match gives an empty result, never null.
        List<String> n = new ArrayList<>();
        n.add("ANCHE");
        ArrayList<DiagnosePathInfo> result = new ArrayList<>();
        if (list != null) {
            List<DiagnosePathInfo> specialList = checkSpecialUpdate(n, list);
            List<RouteVersionInfo> local = VciDBManager.getRouteInfos();
            if (specialList != null && specialList.size() > 0) {
                for (DiagnosePathInfo info : specialList) {
                    if (checkUpdateByNameAndVersion(info, local)) {
                        result.add(info);
                    }
                }
            } else if (n.size() == 0) {
                for (DiagnosePathInfo info : list) {
                    if (checkUpdateByNameAndVersion(info, local)) {
                        result.add(info);
                    }
                }
            }
        }
        return result;
    }

    /**
     * 校验设置的特殊品牌
     */
    private static List<DiagnosePathInfo> checkSpecialUpdate(List<String> brand, List<DiagnosePathInfo> src) {
        // Returns null for a null source or an empty brand list, otherwise a new list that may be
        // empty.
        List<DiagnosePathInfo> result = null;
        if (src == null || brand == null || brand.size() <= 0) {
            return result;
        }
        result = new ArrayList<>();
        for (DiagnosePathInfo path : src) {
            if (brand.contains(path.getBrand())) {
                result.add(path);
            }
        }
        return result;
    }

    
    /**
     * 校验名字和版本
     */
    private static boolean checkUpdateByNameAndVersion(DiagnosePathInfo info, List<RouteVersionInfo> vinInfos) {
        // Any difference counts as needing an update, not only a higher version: country "China",
        // brand "ANCHE", version "2.0" against local "China_ANCHE" at "1.9" gives true. A null
        // local list also gives true.
        if (vinInfos != null && info != null) {
            String ddName = info.getCountry() + "_" + info.getBrand();
            for (RouteVersionInfo vinversioninfo : vinInfos) {
                if (vinversioninfo.getName().equals(ddName) && vinversioninfo.getVersion().equals(info.getVersion())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 开始下载VIN码路由包
     */
    public  void startVinUpdate(ProgressListener progressListener) {
        // Does nothing when mNeedUpdate is null or empty; null entries inside it are skipped.
        if(mNeedUpdate == null || mNeedUpdate.size() == 0){
            return;
        }
        for (DiagnosePathInfo path : mNeedUpdate) {
            if (path != null) {
                RouteVersionInfo info = new RouteVersionInfo();
                // The name follows the same country_brand form that checkUpdateByNameAndVersion
                // and getVinLocalVersion match on.
                info.setName(path.getCountry() + "_" + path.getBrand());
                info.setCountry(path.getCountry());
                info.setBrand(path.getBrand());
                info.setUpdateTime(path.getUpdateTime());
                info.setUrl(path.getUrl());
                info.setMd5(path.getMd5());
                info.setSize(path.getSize());
                info.setVersion(path.getVersion());
                startUpdate(info,progressListener);
            }
        }
    }

    /**
     * 单个VIN码路由包下载任务
     *
     * @param info             路由信息
     * @param progressListener 进度监听
     */

    public void startUpdate(RouteVersionInfo info, ProgressListener progressListener) {
        VciPathDownLoadTask.Builder builder = new VciPathDownLoadTask.Builder();
        builder.setRouteInfo(info).setProgressListener(progressListener);
        VciPathDownLoadTask task = builder.build();
        // The task is registered under its URL and started at once, without waiting for other
        // packages.
        mDownloadManager.addDownloadTask(task.getUrl(), task);
        task.start();
    }
}
