/*
 * Brings the database of local diagnosis resources in line with what is on disk.
 * initDiagnoseResourceInfo runs on a background thread. It first deletes records whose unpack
 * folder lacks both version files. It then walks DIAGNOSIS/Function/<country>/<brand>, reads each
 * brand's Car_Type_Num.txt for a tag and a version, removes the country/brand record when that
 * file is missing, and saves the collected records in one call. getDsVersion reads the version
 * from the same file for a single folder.
 */
package com.jallalor.mds.sdk.presenter;

import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.utils.MapVehicleAnalysis;
import com.jallalor.mds.sdk.vin.bean.DsDiagnoseResourceInfo;
import com.jallalor.mds.sdk.vin.db.DsDownloadResourceDB;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class InitDiagnoseResourceInfoPresenter {

    /**
     * 处理本地的诊断资料
     */
    public void initDiagnoseResourceInfo() {
        //创建一个单线程的线程池，用来按顺序执行耗时的操作
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // The work runs as one task on a fresh single-thread executor, so the removal step always
        // finishes before the scan starts. Each call gets its own executor, so tasks from two
        // calls may overlap.
        executor.execute(() -> {
            //移除磁盘中不存在的资料
            removeInvalidResourceInfo();
            //解析Function中的各品牌版本
            String realDiagnosisPath = WorkPath.mDiagnosisProgramPath + "DIAGNOSIS" + File.separator + "Function";
            File functionDir = new File(realDiagnosisPath);
            // If the Function folder is missing, nothing is scanned or saved; only the removal
            // step has run.
            if (functionDir.exists()) {
                List<DsDiagnoseResourceInfo> diagnoseResourceList = new ArrayList<>();
                // 获取DIAGNOSIS/Function各国家名称
                File[] countryNames = functionDir.listFiles();
                // listFiles returns null on an I/O error or when the path is not a folder. Both
                // that case and an empty folder skip the scan. Only directories are taken as
                // countries.
                if (countryNames != null && countryNames.length > 0) {
                    for (File countryName : countryNames) {
                        if (countryName.isDirectory()) {
                            String country = countryName.getName();
                            // 获取DIAGNOSIS/Function中各国家名称的路径，如 DIAGNOSIS/Function/CN
                            File countryDir = new File(functionDir + File.separator + country);
                            // 获取DIAGNOSIS/Function/CN绝对路径
                            String path = countryDir.getAbsolutePath();
                            // 获取DIAGNOSIS/Function/CN文件夹中的各品牌名称
                            File[] brandNames = countryDir.listFiles();
                            if (brandNames != null && brandNames.length > 0) {
                                // Brand entries are not checked to be folders. A plain file here
                                // has no Car_Type_Num.txt below it, so it goes to the removal
                                // branch.
                                for (File brandName : brandNames) {
                                    String brand = brandName.getName();
                                    // 获取../DIAGNOSIS/Function/CN/品牌 的绝对路径
                                    File brandDir = new File(path + File.separator + brand);
                                    String unzipPath = brandDir.getAbsolutePath();
                                    // 根据品牌的绝对路径，寻找 ../DIAGNOSIS/Function/CN/品牌/Car_Type_Num.txt
                                    File carTypeNumFile = new File(unzipPath + File.separator + "Car_Type_Num.txt");
                                    if (carTypeNumFile.exists()) {
                                        // Only the first line is read, and it must split on commas
                                        // into at least three fields: field 1 is the tag, field 2
                                        // the version, and field 0 is not used. Example:
                                        // "X,TAG,V1" gives tag TAG and version V1; "X,TAG" gives
                                        // nothing.
                                        List<String> tables = MapVehicleAnalysis.TxtFileParse(carTypeNumFile);
                                        String[] tableArr = null;
                                        if (tables != null && tables.size() > 0 && tables.get(0) != null) {
                                            tableArr = tables.get(0).split(",");
                                        }
                                        // A brand whose file exists but has fewer than three
                                        // fields is neither saved nor removed, so any existing
                                        // record for it stays as it was.
                                        if (tableArr != null && tableArr.length > 2) {
                                            String tag = tableArr[1];
                                            String version = tableArr[2];
                                            DsDiagnoseResourceInfo resource = new DsDiagnoseResourceInfo();
                                            resource.setCountry(country);
                                            resource.setBrand(brand);
                                            resource.setUnzipPath(unzipPath);
                                            resource.setTag(tag);
                                            resource.setVersion(version);
                                            diagnoseResourceList.add(resource);
                                        }
                                    } else {
                                        //移除数据库中对应的本地不存在的资料
                                        DsDownloadResourceDB.removeDsDiagnoseResourceInfoByBrand(country, brand);
                                    }
                                }
                            }
                        }
                    }
                }
                // The list is saved in one call after the whole walk. When no brand parsed, no
                // save call is made.
                if (diagnoseResourceList.size() > 0) {
                    DsDownloadResourceDB.saveDsDiagnoseResourceInfoList(diagnoseResourceList);
                }
            }
        });
        // shutdown lets the queued task run to its end but refuses new ones, so the thread ends
        // once the scan is done, while initDiagnoseResourceInfo returns at once.
        executor.shutdown();
    }

    /**
     * 移除数据库中本地已不存在的资料
     */
    private void removeInvalidResourceInfo() {
        // Records are deleted from the database one at a time; the in-memory list being walked is
        // not changed.
        List<DsDiagnoseResourceInfo> resourceInfoList = DsDownloadResourceDB.getDsDiagnoseResourceInfoList();
        if (resourceInfoList.size() > 0) {
            for (DsDiagnoseResourceInfo resourceInfo : resourceInfoList) {
                String carTypeNum = resourceInfo.getUnzipPath() + File.separator + "Car_Type_Num.txt";
                String carTypeNumDebug = resourceInfo.getUnzipPath() + File.separator + "Car_Type_Num_Debug.txt";
                File carTypeNumFile = new File(carTypeNum);
                File carTypeNumFileDebug = new File(carTypeNumDebug);
                // A record survives if its unpack folder holds either Car_Type_Num.txt or
                // Car_Type_Num_Debug.txt; it is removed only when both are absent.
                if (!carTypeNumFile.exists() && !carTypeNumFileDebug.exists()) {
                    //移除数据库中对应的本地不存在的资料
                    DsDownloadResourceDB.removeDsDiagnoseResourceInfo(resourceInfo);
                }
            }
        }
    }

    /**
     * 根据地址解析出版本号
     * @param unZipPath
     */
    public static String getDsVersion(String unZipPath){
        // Applies the same first-line rule as the scan and returns field 2. It returns an empty
        // string when the file is missing, the first line is absent, or there are fewer than three
        // fields. Example: "X,TAG,V1" returns V1.
        File carTypeNumFile = new File(unZipPath + File.separator + "Car_Type_Num.txt");
        if (carTypeNumFile.exists()) {
            List<String> tables = MapVehicleAnalysis.TxtFileParse(carTypeNumFile);
            String[] tableArr = null;
            if (tables != null && tables.size() > 0 && tables.get(0) != null) {
                tableArr = tables.get(0).split(",");
            }
            String tag = "";
            String version = "";
            if (tableArr != null && tableArr.length > 2) {
                tag = tableArr[1];
                version = tableArr[2];
                return version;
            }
        }
        return "";
    }

}
