/*
 * Runs a VIN database update check for all manufacturers or for a given list, and turns each
 * reported route version into a DownloadVinDbData entry for display. VinUtils drives the check and
 * calls the listener's updateInfo, onProgress, onError and onFinish. The listener forwards errors
 * and completion to the caller's ICheckUpdateVinDbPresenter and passes version lists through
 * prepareUIListData. Icon paths and display names are resolved from files below
 * WorkPath.mMenuPath, with getPathToCountry locating the country package directory.
 */
package com.jallalor.mds.sdk.presenter;

import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.httpbean.DownloadVinDbData;
import com.jallalor.mds.sdk.httpbean.VehicleData;
import com.jallalor.mds.sdk.menu.DBVehicleManager;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.vin.IOnVciUpdateListener;
import com.jallalor.mds.sdk.vin.VinUtils;
import com.jallalor.mds.sdk.vin.bean.RouteVersionInfo;
import com.jallalor.mds.sdk.xml.model.StrTable;
import com.jallalor.mds.sdk.xml.parser.StrTableParse;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CheckUpdateVinDbPresenter {
    private static CheckUpdateVinDbPresenter vinDbPresenter;

    /**
     * Double-checked creation under the class lock, so concurrent first calls construct a single
     * instance.
     */
    public static CheckUpdateVinDbPresenter getInstance() {
        if (vinDbPresenter == null) {
            synchronized (CheckUpdateVinDbPresenter.class) {
                if (vinDbPresenter == null) {
                    vinDbPresenter = new CheckUpdateVinDbPresenter();
                }
            }
        }
        return vinDbPresenter;
    }

    private CheckUpdateVinDbPresenter() {

    }

    /**
     * 检查全部
     */
    public void startCheck(final ICheckUpdateVinDbPresenter callback) {

        VinUtils.checkUpdate(false, new IOnVciUpdateListener() {
            @Override
            public void updateInfo(List<RouteVersionInfo> routeVersionInfos) {
                prepareUIListData(routeVersionInfos, callback);
            }

            @Override
            public void onStart() {
                //开始检查
            }

            @Override
            public void onProgress(Progress progress) {
                // Only an ERROR progress status is reported here; every other status is ignored.
                // The exception, if present, is printed before the callback runs.
                if (progress.status == Progress.ERROR) {
                    //检查出错
                    if (progress.exception != null) {
                        progress.exception.printStackTrace();
                    }
                    callback.onCheckError(progress);
                }
            }

            // Failures reported here reach the caller through the same onCheckError as ERROR
            // progress, so the caller's method alone does not tell the two apart.
            @Override
            public void onError(Progress progress, Throwable throwable) {
                //检查失败
                callback.onCheckError(progress);
            }

            @Override
            public void onFinish() {
                //检查完成
                callback.onCheckFinish();
            }
        });
    }

    /**
     * 检查指定列表
     */
    public void startCheck(List<String> manufacturerList, final ICheckUpdateVinDbPresenter callback) {

        // Same flow as the full check, but limited to the given manufacturers.
        VinUtils.checkUpdate(manufacturerList, false, new IOnVciUpdateListener() {
            @Override
            public void updateInfo(List<RouteVersionInfo> routeVersionInfos) {
                prepareUIListData(routeVersionInfos, callback);
            }

            @Override
            public void onStart() {
                //开始检查
            }

            @Override
            public void onProgress(Progress progress) {
                // Unlike the full check, this overload also treats status 8 as a failure, besides
                // ERROR.
                if (progress.status == Progress.ERROR || progress.status == 8) {
                    //检查出错
                    if (progress.exception != null) {
                        progress.exception.printStackTrace();
                    }
                    callback.onCheckError(progress);
                }
            }

            @Override
            public void onError(Progress progress, Throwable throwable) {
                //检查失败
                callback.onCheckError(progress);
            }

            @Override
            public void onFinish() {
                //检查完成
                callback.onCheckFinish();
            }
        });
    }

    /**
     * Builds one entry per route version in input order and hands the whole list to the caller in
     * one call. Country and brand are trimmed before the path lookups. For version "2.1" the
     * description ends in ",V2.1".
     */
    private void prepareUIListData(List<RouteVersionInfo> routeVersionInfoList, ICheckUpdateVinDbPresenter callback) {
        List<DownloadVinDbData> downloadVinDbDataList = new ArrayList<>();
        for (RouteVersionInfo bean : routeVersionInfoList) {
            DownloadVinDbData downloadVinDbData = new DownloadVinDbData();
            downloadVinDbData.setRouteInfo(bean);
            downloadVinDbData.setIconPath(getIconPath(bean.getCountry().trim(), bean.getBrand().trim()));
            downloadVinDbData.setBrandName(getBrandName(bean.getCountry().trim(), bean.getBrand().trim()));
            downloadVinDbData.setDesc("更新部分路径信息,V" + bean.getVersion());
            downloadVinDbDataList.add(downloadVinDbData);
        }
        callback.updateInfoList(downloadVinDbDataList);
    }

    private List<DownloadVinDbData> compareVehicleList(List<DownloadVinDbData> downloadVinDbDataList) {
        List<String> brandNameList = new ArrayList<>();

        List<VehicleData> vehicleDataList = DBVehicleManager.getInstance().getNetVehicleData();
        if (vehicleDataList != null && vehicleDataList.size() > 0) {
            for (VehicleData vehicleData : vehicleDataList) {
                brandNameList.add(vehicleData.getVehicleBrand());
            }
        }
        List<DownloadVinDbData> vinDbDataList = new ArrayList<>();

        if (downloadVinDbDataList != null && downloadVinDbDataList.size() > 0) {
            for (DownloadVinDbData downloadVinDbData : downloadVinDbDataList) {
                if (brandNameList.contains(downloadVinDbData.getBrandName())) {
                    vinDbDataList.add(downloadVinDbData);
                } else {
                    LogUtil.de("TAG", "downloadVinDbData : " + downloadVinDbData.getBrandName());
                }
            }
        }
        return vinDbDataList;
    }


    /**
     * The brand directory is <country path><brand>/. A missing directory returns an empty string;
     * otherwise the first file accepted by UploadDataFilter is returned. File.listFiles gives no
     * order guarantee, so when several images are present any one of them may be chosen.
     */
    private String getIconPath(String country, String brandName) {
        String brandPath = getPathToCountry(country, brandName);
        StringBuilder builder = new StringBuilder();
        builder.append(brandPath).append(brandName).append(File.separator);
        try {
            File fileOrDirectory = new File(builder.toString());
            if (!fileOrDirectory.exists()) {
                return "";
            }
            //获取指定扩展名的文件
            File[] array = fileOrDirectory.listFiles(new UploadDataFilter());
            if (array != null && array.length > 0) {
                //获取数组中第一个文件的路径
                return array[0].toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the directory holds no matching file or listing threw. The result is a path
        // inside the brand directory, such as <menu>DIAGNOSIS/Function/CN/BMW/BMW.png, and it is
        // not checked for existence.
        return builder.append(brandName).append(".png").toString();
    }

    /**
     * Looks up the brand in StrTable.txt under the country path and returns the Chinese string of
     * the first entry whose key or English text equals the brand, ignoring case. With no match,
     * the brand is returned unchanged.
     */
    private String getBrandName(String country, String brandName) {

        String enginePath = getPathToCountry(country, brandName);
        Map<String, StrTable> strTableMap = StrTableParse.parse(enginePath, "StrTable.txt", false);
        Iterator<String> iterator = strTableMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            StrTable table = strTableMap.get(key);
            if (key.toLowerCase().equalsIgnoreCase(brandName.toLowerCase()) ||
                    table.getStrEnglish().equalsIgnoreCase(brandName.toLowerCase())) {
                brandName = table.getStrChinese();
                break;
            }
        }
        return brandName;
    }

    /**
     * 获取国家下某个车型
     *
     * @param packageName 国家包名
     * @param brandName   车型名称
     * @return path
     */
    private String getPathToCountry(String packageName, String brandName) {
        // OBDII brands live at <menu>DIAGNOSIS/<brand>/<package>/ and all others at
        // <menu>DIAGNOSIS/Function/<package>/. For example, package "CN" with brand "BMW" gives
        // <menu>DIAGNOSIS/Function/CN/. mMenuPath is joined with no separator added, so it has to
        // end in one.
        StringBuilder pathBuilder = new StringBuilder();
        if (brandName.contains("OBDII")) {
            pathBuilder.append(WorkPath.mMenuPath).append("DIAGNOSIS").append(File.separator).append(brandName).append(File.separator).append(packageName).append(File.separator);
        } else {
            pathBuilder.append(WorkPath.mMenuPath).append("DIAGNOSIS").append(File.separator).append("Function").append(File.separator).append(packageName).append(File.separator);
        }
        return pathBuilder.toString();
    }

    /**
     * 过滤png文件
     */
    public static class UploadDataFilter implements FilenameFilter {
        @Override
        public boolean accept(File dir, String name) {
            // Accepts any name whose lowercase form ends in "png". "LOGO.PNG" passes, and so does
            // a name such as "xpng" with no dot.
            if (name.toLowerCase().endsWith("png")) {
                return true;
            } else {
                return false;
            }
        }
    }
}
