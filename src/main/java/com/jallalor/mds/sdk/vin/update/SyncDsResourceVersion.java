/*
 * Installs a downloaded function resource package into a per-client folder under the diagnosis
 * program path and records its version. syncVersion starts a background job that reports 2 and
 * calls startSync. unzipDownloadFile checks that the target stays inside the program folder,
 * recreates it empty and extracts into it. When extraction finishes, the version is saved,
 * optional life-cycle and authentication files are written, and the package is deleted. 4 is
 * reported only if every attempted step succeeded, otherwise 5.
 */
package com.jallalor.mds.sdk.vin.update;

import android.text.TextUtils;

import com.jallalor.mds.sdk.httpbean.VehicleData;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;
import com.jallalor.mds.sdk.utils.CryptoUitls;
import com.jallalor.mds.sdk.utils.FileUtil;
import com.jallalor.mds.sdk.utils.MapVehicleAnalysis;
import com.jallalor.mds.sdk.vin.DsUnzipManager;
import com.jallalor.mds.sdk.vin.IDsUnzipCallback;
import com.jallalor.mds.sdk.vin.ISyncVersionCallback;
import com.jallalor.mds.sdk.vin.bean.DsResourceVersion;
import com.jallalor.mds.sdk.vin.db.DsResourceDbManager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * @description: 功能资源包同步
 */
public class SyncDsResourceVersion extends BaseSyncVersion {

    /**
     * A null entity reports 5 at once. Otherwise the progress key is the entity's version path,
     * and the work runs on its own single-thread executor.
     */
    public void syncVersion(VehicleData resourceEntity, ISyncVersionCallback callback) {
        mCallback = callback;
        if (resourceEntity != null) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(() -> {
                mProgress.setKey(resourceEntity.getVersionPath());
                sendSyncProgress(2);
                startSync(resourceEntity);
            });
            executor.shutdown();
        } else {
            sendSyncProgress(5);
        }
    }

    private synchronized void startSync(VehicleData resourceEntity) {
        unzipDownloadFile(resourceEntity, new IDsUnzipCallback() {
            @Override
            public void unzipProgress(int i) {
                sendSyncProgress(2);
            }

            @Override
            public void unzipError(String s) {
                sendSyncProgress(5);
            }

            @Override
            public void unzipFinish() {
                //每一步都成功才算成功
                boolean result = saveVersion(resourceEntity);
                // Each optional step is evaluated before "&& result", so it still runs after an
                // earlier step has failed.
                if(resourceEntity.getLifecycle()==0){
                    result = createLifeCycleFile(getUnzipDir(resourceEntity)) && result;
                }
                if(resourceEntity.getCipherCode()!=null){
                    result = createAuthenticationFile(getUnzipDir(resourceEntity),resourceEntity.getCipherCode()) && result;
                }
                // The downloaded package is deleted whether or not the steps succeeded, before the
                // final code is sent.
                clearTempFile(resourceEntity);
                if(result){
                    sendSyncProgress(4);
                }else{
                    sendSyncProgress(5);
                }
            }
        });
    }

    /**
     * @description: 开始解压
     */
    private synchronized void unzipDownloadFile(VehicleData item, IDsUnzipCallback callback) {
        String unzipDir = getUnzipDir(item);
        // Rejects a client path that resolves outside the program folder, for example one
        // containing "..". unzipError then reports 5 with the rejected directory.
        if (!isInsideDir(MMKVUtils.INSTANCE.getDiagnosisProgramPath(), unzipDir)) {
            callback.unzipError(unzipDir);
            return;
        }
        File unzipDirFile = new File(unzipDir);
        // Wiping the folder keeps files from an older version out of the new install. A failed
        // delete is only printed, and extraction then writes into the existing folder.
        if(unzipDirFile.exists()){
            try {
                FileUtil.deleteFileS(unzipDirFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(!unzipDirFile.exists()){
            unzipDirFile.mkdirs();
        }
        DsUnzipManager.doUnArchiver(item.getDownloadFilePath(), unzipDir, "", callback);
    }

    /**
     * Both paths are canonicalised so that "." and ".." are resolved before comparing. The
     * separator is appended so that base "/data/prog" does not match "/data/prog2/x". A target
     * equal to the base itself, as with an empty client path, fails because it lacks the trailing
     * separator. A null base falls back to the current directory.
     */
    private static boolean isInsideDir(String baseDir, String path) {
        try {
            String base = new File(baseDir == null ? "" : baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * With program path "/p/" and client path "ABC" this gives "/p/ABC/"; the program path must
     * end with a separator. A null item falls back to the shared scan unzip directory.
     */
    private String getUnzipDir(VehicleData item){
        return item!=null?MMKVUtils.INSTANCE.getDiagnosisProgramPath()+item.getClientPath()+File.separator
                :MMKVUtils.INSTANCE.getScanDownloadUnzipDir();
    }

    /**
     * @description: 创建life_cycle.txt文件
     */
    public synchronized static boolean createLifeCycleFile(String dirPath){
        // An empty path or a creation exception gives false; an existing file counts as success.
        if(!TextUtils.isEmpty(dirPath)){
            File file = new File(dirPath+File.separator+"life_cycle.txt");
            if(!file.exists()){
                try {
                    return file.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                return true;
            }
        }
        return false;
    }

    /**
     * @description: 创建认证key文件
     */
    public static boolean createAuthenticationFile(String dirPath,String cipherCode){
        // Reads the first parsed line of Car_Type_Num.txt and joins its third comma field with the
        // cipher code. For example, "a,b,C1" with code "K" gives "C1,K", which is saved under the
        // key "auto". A missing file returns false. Only the save is inside the try, so the file
        // must have a line with at least three fields.
        File carTypeNumFile = new File(dirPath+File.separator+"Car_Type_Num.txt");
        if(carTypeNumFile.exists()){
            List<?> infoList = MapVehicleAnalysis.TxtFileParse(carTypeNumFile);
            String line = (String) infoList.get(0);
            String[] valueArr = line.split(",");
            String value = valueArr[2] + "," + cipherCode;
            Map<String, String> mapIV = new HashMap<>();
            mapIV.put("auto", value);
            try {
                return CryptoUitls.saveAuthenticationKeyData(dirPath, mapIV);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    //保存最新版本号
    private synchronized boolean saveVersion(VehicleData item) {
        if (item != null) {
            DsResourceVersion version = new DsResourceVersion();
            version.setVersion(item.getMaxver());
            version.setBrand(item.getEnBrand());
            version.setCategory(item.getEn());
            version.setCountry(item.getEnCountry());
            version.setMd5(item.getMd5());
            // The record is stored under the item's module and its getEn value, which is also
            // saved as the category.
            return DsResourceDbManager.saveDsResourceVersion(item.getModule(), item.getEn(), version);
        } else {
            return false;
        }
    }

    /**
     * @description: 清理同步过程中生成的临时文件。
     */
    private synchronized void clearTempFile(VehicleData item) {
        // Only the downloaded package is removed; the extracted files stay as the installed
        // resource.
        if (item != null) {
            try {
                //删除下载的资源包
                File dsBinFile = new File(item.getDownloadFilePath());
                FileUtil.deleteFileS(dsBinFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
