/*
 * Installs a downloaded, encrypted active-path package. On a worker thread it checks the file's
 * MD5, AES-decrypts it to the zip path and unzips it. When unzipping finishes, it copies the
 * extracted database into place, records the version, builds the database index, syncs the route
 * menu and deletes the temporary files. Progress goes out through the inherited sendSyncProgress:
 * 1 at start, 2 for each unzip progress event, 3 when unzipping finishes, 4 on success and 5 on
 * any failure.
 */
package com.jallalor.mds.sdk.vin.update;

import android.text.TextUtils;

import com.jallalor.mds.sdk.utils.FileUtil;
import com.jallalor.mds.sdk.vin.DBUtils;
import com.jallalor.mds.sdk.vin.DsUnzipManager;
import com.jallalor.mds.sdk.vin.FileUtils;
import com.jallalor.mds.sdk.vin.IDsUnzipCallback;
import com.jallalor.mds.sdk.vin.ISyncVersionCallback;
import com.jallalor.mds.sdk.vin.MD5Utils;
import com.jallalor.mds.sdk.vin.bean.ActivePathVersion;
import com.jallalor.mds.sdk.vin.bean.DiagnosePathInfo;
import com.jallalor.mds.sdk.vin.db.ActivePathDbManager;
import com.jallalor.mds.sdk.vin.db.RouteDbManager;
import com.nordavo.standard.cryptography.Decryptor;
import com.nordavo.standard.cryptography.Encryptor;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SyncActivePathVersion extends BaseSyncVersion {

    /**
     * The callback is stored in the inherited field first; a null info reports 5 at once on the
     * caller's thread.
     */
    public void syncVersion(DiagnosePathInfo info, ISyncVersionCallback callback) {
        mCallback = callback;
        if (info != null) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(() -> {
                mProgress.setKey(info.getUrl());
                sendSyncProgress(1);
                // This is false for a missing download path, an MD5 mismatch or a decryption
                // error, and all three report 5.
                if (decryptDownloadFile(info)) {
                    unzip(info);
                } else {
                    sendSyncProgress(5);
                }
            });
            executor.shutdown();
        } else {
            sendSyncProgress(5);
        }
    }

    private synchronized void unzip(DiagnosePathInfo info) {
        unzipDownloadFile(info, new IDsUnzipCallback() {
            @Override
            public void unzipProgress(int i) {
                // Every progress event maps to code 2; the value i is not forwarded.
                sendSyncProgress(2);
            }

            @Override
            public void unzipError(String errorMsg) {
                sendSyncProgress(5);
            }

            @Override
            public void unzipFinish() {
                sendSyncProgress(3);
                // The && short-circuits, so the version is saved only after the database copy
                // succeeds; on failure the temporary files are kept.
                if (syncDbFile(info) && saveVersion(info)) {
                    String module = info.getDiagnoseMenu();
                    String category = info.getDiagnoseFunction();
                    String country = info.getCountry();
                    String brand = info.getBrand();
                    // The index and route menu are built only once both the database file and its
                    // version record are in place.
                    ActivePathDbManager.createActivePathDbIndex(module, category, country, brand);
                    RouteDbManager.syncActiveRouteMenu(module, category,
                            ActivePathDbManager.getActivePathMenu(module, category, country, brand));
                    clearTempFile(info);
                    sendSyncProgress(4);
                } else {
                    sendSyncProgress(5);
                }
            }
        });
    }

    /**
     * The file's MD5 must match the expected value, ignoring case; a null expected MD5 fails. The
     * password ends with the country and brand joined, then "@" and the version, and the salt ends
     * with the MD5 of the version string.
     */
    private synchronized boolean decryptDownloadFile(DiagnosePathInfo info) {
        if (info != null && !TextUtils.isEmpty(info.getDownloadPath())) {
            File file = new File(info.getDownloadPath());
            String md5 = info.getMd5();
            String md5Hex = MD5Utils.getMd5Hex(file);
            String strMd5 = Encryptor.MD5.encrypt(info.getVersion(), false);

            if (md5 != null && md5.equalsIgnoreCase(md5Hex)) {
                boolean result = true;
                String pwd = String.format("PWD_PLACEHOLDER^%s%s@%s", info.getCountry(), info.getBrand(), info.getVersion());
                String salt = String.format("SALT_PLACEHOLDER^%s", strMd5);
                try {
                    byte[] decryptionResult = Decryptor.AES.decrypt(FileUtil.getFileBytes(file), pwd, salt, "IV_PLACEHOLDER16", 20202);
                    // The decrypted bytes are written to the zip path, which unzipDownloadFile
                    // then reads.
                    FileUtil.byteToFile(decryptionResult, info.getZipPath());
                } catch (Exception exception) {
                    exception.printStackTrace();
                    result = false;
                }
                return result;
            }
        }
        return false;
    }

    private synchronized void unzipDownloadFile(DiagnosePathInfo info, IDsUnzipCallback callback) {
        DsUnzipManager.doUnArchiver(info.getZipPath(),
                ActivePathDbManager.getActivePathUnzipDir(info), "", callback);
    }

    /**
     * The extracted database is copied to a temporary path first. Only when that copy succeeds is
     * the live database deleted and replaced by the renamed copy, so a failed copy leaves the old
     * file untouched. Any exception returns false.
     */
    private synchronized boolean syncDbFile(DiagnosePathInfo info) {
        boolean isCopySuccess;
        try {
            String destPath = ActivePathDbManager.getActivePathUnzipTempPath(info);
            isCopySuccess = DBUtils.copyDataBase(ActivePathDbManager.getActivePathUnzipFile(info), "", destPath, ActivePathDbManager.getPwd());
            String outputPath = ActivePathDbManager.getActivePathDbPath(info.getDiagnoseMenu(),
                    info.getDiagnoseFunction(), info.getCountry(), info.getBrand());
            if (isCopySuccess) {
                FileUtil.deleteFileS(new File(outputPath));
                FileUtils.renameTo(destPath, outputPath);
                FileUtil.deleteFileS(new File(destPath));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            isCopySuccess = false;
        }
        return isCopySuccess;
    }

    /**
     * The record stores version, brand, function as category, country and MD5 under the module and
     * function; the result is whatever RouteDbManager returns.
     */
    private synchronized boolean saveVersion(DiagnosePathInfo info) {
        boolean result = false;
        if (info != null) {
            ActivePathVersion activePathVersion = new ActivePathVersion();
            activePathVersion.setVersion(info.getVersion());
            activePathVersion.setBrand(info.getBrand());
            activePathVersion.setCategory(info.getDiagnoseFunction());
            activePathVersion.setCountry(info.getCountry());
            activePathVersion.setMd5(info.getMd5());
            result = RouteDbManager.saveActivePathVersion(info.getDiagnoseMenu(), info.getDiagnoseFunction(), activePathVersion);
        }
        return result;
    }

    /**
     * This deletes the download, the decrypted zip and the extracted database file; errors are
     * only printed, since the install has already succeeded.
     */
    private synchronized void clearTempFile(DiagnosePathInfo info) {
        if (info != null) {
            try {
                FileUtil.deleteFileS(new File(info.getDownloadPath()));
                FileUtil.deleteFileS(new File(info.getZipPath()));
                FileUtil.deleteFileS(new File(ActivePathDbManager.getActivePathUnzipFile(info)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
