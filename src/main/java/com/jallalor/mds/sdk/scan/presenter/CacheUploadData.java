/*
 * Stores scan reports as cache files in a per-project upload directory and reads them back. A
 * ScanResult is turned into JSON on a thread pool, optionally AES-encrypted to Base64, and written
 * under the MD5 hex of the stored text plus ".ds", so identical content maps to one file name and
 * is written once. loadReport reverses this, decrypting when the shared encrypt flag is set. Both
 * boolean overloads change that flag for all later calls.
 */
package com.jallalor.mds.sdk.scan.presenter;

import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.common.utils.ImportDataFile;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.scan.bean.ScanResult;
import com.jallalor.mds.sdk.utils.FileUtil;
import com.jallalor.mds.sdk.vin.AESUtils;
import com.jallalor.mds.sdk.vin.MD5Utils;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 上传缓存类
 */
public class CacheUploadData implements ICacheUploadData {
    private String projectFolderName;
    private String mProjectName;
    private boolean encrypt = true;
    private static final String ENCRYPT_PWD = "ENCRYPT_PASSWORD_PLACEHOLDER";

    /**
     * Pool size equals the processor count, so several report writes can run at once.
     */
    private final ExecutorService mThreadPool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());

    private final AESUtils mAesUtils = new AESUtils();

    public CacheUploadData(String projectFolderName) {
        this.projectFolderName = projectFolderName;
    }

    @Override
    public void saveReport(final ScanResult scanResult) {
        // The write runs off the caller's thread; a null ScanResult is dropped.
        mThreadPool.execute(() -> {
            if (scanResult != null) {
                saveReport(GsonUtils.toJsonStr(scanResult));
            }
        });
    }

    public void saveReport(String scanResult, boolean encrypt) {
        this.encrypt = encrypt;
        saveReport(scanResult);
    }

    /**
     * Runs on the calling thread. A null input or a null encryption result stores nothing, and
     * exceptions are printed, not thrown.
     */
    @Override
    public void saveReport(String scanResult) {
        if (scanResult == null)
            return;

        try {
            LogUtil.de("TAG", "reportJson : " + scanResult);
            if (encrypt) {
                scanResult = mAesUtils.encryptFromBase64ByDefault(scanResult, ENCRYPT_PWD);
                LogUtil.de("TAG", "encrypt : " + scanResult);
            }

            if (scanResult == null) {
                return;
            }

            // The name comes from the stored, possibly encrypted text, so the same report saved
            // with and without encryption yields two different files.
            String cacheFileName = MD5Utils.getMd5Hex(scanResult.getBytes()) + ".ds";
            LogUtil.de("TAG", "fileName : " + cacheFileName);
            checkLocalFile(cacheFileName);

            if (checkLocalFile(cacheFileName)) {
                ImportDataFile.writeToFile(scanResult, cacheFileName, getUploadFilePath(projectFolderName));
                LogUtil.de("TAG", "loadReport : " + loadReport(cacheFileName));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the upload directory if absent. It returns false when any file in the filtered
     * listing has a name ending with fileName, meaning the report is already cached.
     */
    private boolean checkLocalFile(String fileName) {
        File file = new File(getUploadFilePath(projectFolderName));
        if (!file.exists()) {
            file.mkdirs();
        }
        File[] fileArray = file.listFiles(new FileUtil.UploadDataFilter());
        for (File file1 : fileArray) {
            if (file1.getName().endsWith(fileName)) {
                LogUtil.de("TAG", "文件已存在，不需要重新存储");
                return false;
            }
        }
        return true;
    }

    /**
     * Sets the shared encrypt flag, which then also governs later saveReport calls.
     */
    public String loadReport(String fileName, boolean decrypt) {
        this.encrypt = decrypt;
        return loadReport(fileName);
    }

    /**
     * On any read or decrypt failure, the upload directory is passed to FileUtil.deleteFileSafely
     * and null is returned.
     */
    @Override
    public String loadReport(String fileName) {
        try {
            String fileContent = ImportDataFile.readFromFile(getUploadFilePath(projectFolderName), fileName);
            LogUtil.de("TAG", "loadFileContent : " + fileContent);
            if (encrypt)
                return mAesUtils.decryptFromBase64ByDefault(fileContent, ENCRYPT_PWD);
            else
                return fileContent;
        } catch (Exception e) {
            try {
                FileUtil.deleteFileSafely(new File(getUploadFilePath(projectFolderName)));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The directory is WorkPath.mProjectPath + project name + "_DIAGNOSIS_UPLOAD" + separator;
     * project name "DEMO" gives a folder named "DEMO_DIAGNOSIS_UPLOAD". The name comes from
     * setProjectName.
     */
    @Override
    public String getUploadFilePath(String projectFolderName) {
        return WorkPath.mProjectPath + mProjectName
                + "_DIAGNOSIS_UPLOAD" + File.separator;
    }

    @Override
    public void setProjectFolderName(String projectFolderName) {
        this.projectFolderName = projectFolderName;
    }

    @Override
    public void setProjectName(String projectName) {
        this.mProjectName = projectName;
    }
}
