/*
 * Verifies, decrypts, unpacks and installs a downloaded brand-from-VIN database, then records its
 * version. syncVersion runs the work on a one-off background thread. decryptDownloadFile checks
 * the MD5 and writes the decrypted bytes next to the download. unzip extracts the archive into the
 * shared unzip directory, and its finish callback copies the database into place, saves the
 * version and deletes the temporary files. Progress codes go out through sendSyncProgress from
 * BaseSyncVersion: 5 on every failure path, and 4 only after both the copy and the version save
 * succeed. mCallback and mProgress are instance state, so each sync overwrites what the previous
 * one set.
 */
package com.jallalor.mds.sdk.vin.update;

import android.text.TextUtils;

import com.jallalor.mds.sdk.scan.bean.VersionTable;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;
import com.jallalor.mds.sdk.utils.FileUtil;
import com.jallalor.mds.sdk.vin.DBUtils;
import com.jallalor.mds.sdk.vin.DsUnzipManager;
import com.jallalor.mds.sdk.vin.FileUtils;
import com.jallalor.mds.sdk.vin.IDsUnzipCallback;
import com.jallalor.mds.sdk.vin.ISyncVersionCallback;
import com.jallalor.mds.sdk.vin.MD5Utils;
import com.jallalor.mds.sdk.vin.bean.VinLibDownloadEntity;
import com.jallalor.mds.sdk.vin.db.BrandFromVinDbManager;
import com.nordavo.standard.cryptography.Decryptor;
import com.nordavo.standard.cryptography.Encryptor;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * @description: brandfromvin资源车牌库同步
 */
public class SyncBrandFromVinVersion extends BaseSyncVersion {

    /**
     * The callback is stored before the null check so that a null entity can still report 5. The
     * progress key is set to the download URL before the first report of 1.
     */
    public void syncVersion(VinLibDownloadEntity vinEntity, ISyncVersionCallback callback) {
        mCallback = callback;
        if (vinEntity != null) {
            // A fresh single-thread executor serves each call; shutdown lets the submitted task
            // finish but accepts no more work.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(() -> {
                mProgress.setKey(vinEntity.getUrl());
                sendSyncProgress(1);
                // Unzipping runs only when decryption wrote its output; a checksum mismatch or a
                // decryption exception ends the sync with 5.
                if (decryptDownloadFile(vinEntity)) {
                    unzip(vinEntity);
                } else {
                    sendSyncProgress(5);
                }
            });
            executor.shutdown();
        } else {
            sendSyncProgress(5);
        }
    }

    //解压文件并且同步数据库
    private synchronized void unzip(VinLibDownloadEntity vinEntity) {
        // Each unzip progress tick reports 2, whatever percentage value it carries.
        unzipDownloadFile(vinEntity, new IDsUnzipCallback() {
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
                // Copy and version save short-circuit, so a failed copy skips the save. Temporary
                // files are cleared only on full success and stay on disk after a failure.
                sendSyncProgress(3);
                //同步数据库
                //保存最新数据库版本号
                if (syncDbFile() && saveVersion(vinEntity)) {
                    //清理缓存的文件
                    clearTempFile(vinEntity);
                    sendSyncProgress(4);
                } else {
                    sendSyncProgress(5);
                }
            }
        });
    }

    /**
     * @description: 解密下载的文件
     */
    private synchronized boolean decryptDownloadFile(VinLibDownloadEntity item) {
        //检查下载的文件MD5值
        if (item != null && !TextUtils.isEmpty(item.getDownloadPath())) {
            File downloadFile = new File(item.getDownloadPath());
            String downloadMd5 = item.getMd5();
            // The MD5 of the whole file is compared case-insensitively with the expected value; a
            // null expected MD5 fails the check.
            String calMd5 = MD5Utils.getMd5Hex(downloadFile);
            // The MD5 of the version string is used only inside the salt below.
            String passphrase = Encryptor.MD5.encrypt(item.getVersion(), false);
            if (downloadMd5 != null && downloadMd5.equalsIgnoreCase(calMd5)) {
                // Password and salt are both derived from the entity's name and version, so
                // changing either format stops existing packages from decrypting.
                String password = String.format("JBTDSRES^%s@%s", item.getName(), item.getVersion());
                String salt = String.format("JBTDSRES^SALT^%s", passphrase);
                try {
                    // The whole file is read into memory; any exception from reading, decrypting
                    // or writing is caught, and the method returns false.
                    byte[] decryptedData = Decryptor.AES.decrypt(FileUtil.getFileBytes(downloadFile), password, salt, "JBTRES^GXJBTDEV^", 20202);
                    //先把解密的数据存入到本地，再进行解压
                    String saveName = downloadFile.getName() + ".zip";
                    String saveDirPath = downloadFile.getParent();
                    FileUtil.byteToFile(decryptedData,
                            saveDirPath, saveName);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * @description: 开始解压
     */
    private synchronized void unzipDownloadFile(VinLibDownloadEntity item, IDsUnzipCallback callback) {
        // The callback passes straight through, so DsUnzipManager drives the progress, error and
        // finish handlers defined in unzip.
        DsUnzipManager.doUnArchiver(item.getZipPath(), MMKVUtils.INSTANCE.getScanDownloadUnzipDir(), "", callback);
    }


    /**
     * @description: 将解压出来的数据库文件复制到指定目录。
     */
    private synchronized boolean syncDbFile() {
        // The unzip directory and the database directory must end with a separator, because file
        // names are appended directly. The extracted file is copied to a temporary "-en" file
        // first, and the live database is deleted only after that copy succeeds, so a failed copy
        // leaves the current database untouched.
        try {
            //解压目录
            String srcPath = MMKVUtils.INSTANCE.getScanDownloadUnzipDir()
                    + "brandfromvin.db";//解压出来的brandfromvin.db文件
            //目标目录，数据库下载保存的目录
            String tmpPath = BrandFromVinDbManager.getBrandFromVinDbDir()
                    + "brandfromvin-en.db";
            boolean copySuc = DBUtils.copyDataBase(srcPath, "", tmpPath,
                    BrandFromVinDbManager.getPwd());
            String vinDbFilePath = BrandFromVinDbManager.getBrandFromVinDbPath();
            if (copySuc) {
                FileUtil.deleteFileS(new File(vinDbFilePath));
                FileUtils.renameTo(tmpPath,vinDbFilePath);
                // Removes whatever still sits at the temporary path after the rename.
                FileUtil.deleteFileS(new File(tmpPath));
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    //保存最新版本号
    private synchronized boolean saveVersion(VinLibDownloadEntity item) {
        if (item != null) {
            VersionTable version = new VersionTable();
            version.setVersion(item.getVersion());
            // Only the version number is stored; the result of the manager's save decides whether
            // the sync counts as successful.
            return BrandFromVinDbManager.saveBrandFromVinVersion(version);
        } else {
            return false;
        }
    }

    /**
     * @description: 清理同步过程中生成的临时文件。
     */
    private synchronized void clearTempFile(VinLibDownloadEntity item) {
        // Deletes the encrypted download, the zip and the extracted database in that order; an
        // exception stops the remaining deletions and is only printed.
        if (item != null) {
            try {
                //删除下载的加密文件
                File cipherFile = new File(item.getDownloadPath());
                FileUtil.deleteFileS(cipherFile);

                //删除zip包
                File zipFile = new File(item.getZipPath());
                FileUtil.deleteFileS(zipFile);

                //删除解压文件
                String srcPath = MMKVUtils.INSTANCE.getScanDownloadUnzipDir()
                        + "brandfromvin.db";//解压出来的brandfromvin.db文件
                File dbFile = new File(srcPath);
                FileUtil.deleteFileS(dbFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
