/*
 * Installs a downloaded active-path package. startUnZipActivePath checks the file's MD5 against
 * the server value, AES-decrypts it into a zip, and extracts the zip into a fresh directory while
 * reporting progress. After extraction, unzipFinish copies the extracted database into a temporary
 * file, replaces the stored database with it, saves the version record, builds the index and syncs
 * the route menu. It then deletes the intermediate files and reports success, or reports an error
 * at the first failed step. One shared instance serves all callers, its methods are synchronized
 * on it, and the callback set last receives the outcome.
 */
package com.jallalor.mds.sdk.bid;

import android.text.TextUtils;
import android.util.Log;

import com.jallalor.mds.sdk.bid.IView.IActivePathUnzipCallback;
import com.jallalor.mds.sdk.utils.FileUtil;
import com.jallalor.mds.sdk.vin.DBUtils;
import com.jallalor.mds.sdk.vin.FileUtils;
import com.jallalor.mds.sdk.vin.IDsUnzipCallback;
import com.jallalor.mds.sdk.vin.MD5Utils;
import com.jallalor.mds.sdk.vin.bean.ActivePathVersion;
import com.jallalor.mds.sdk.vin.bean.DiagnosePathInfo;
import com.jallalor.mds.sdk.vin.db.ActivePathDbManager;
import com.jallalor.mds.sdk.vin.db.RouteDbManager;
import com.nordavo.standard.cryptography.Decryptor;
import com.nordavo.standard.cryptography.Encryptor;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;

public class CbbAsyncActivePathVersion {

    /**
     * String.format templates for the decryption inputs. The key template takes country, brand and
     * version, and the salt template takes the MD5 of the version.
     */
    protected static final String COMMON_IV = "JBTRES^GXJBTDEV^";
    protected static final String ACTIVE_PATH_KEY_FORMAT = "JBTDSRES^%s%s@%s";
    protected static final String BRAND_FROM_VIN_KEY_FORMAT = "JBTDSRES^%s@%s";
    protected static final String COMMON_SALT_FORMAT = "JBTDSRES^SALT^%s";


    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile CbbAsyncActivePathVersion singleton;
    /**
     * Shared by every caller of the singleton. When it is null, results are dropped silently.
     */
    private IActivePathUnzipCallback mCallBack;

    public static CbbAsyncActivePathVersion getInstance() {
        if (singleton == null) {
            synchronized (CbbAsyncActivePathVersion.class) {
                if (singleton == null) {
                    singleton = new CbbAsyncActivePathVersion();
                }
            }
        }
        return singleton;
    }

    public void setCallBack(IActivePathUnzipCallback callBack) {
        mCallBack = callBack;
    }

    private void callBackErr() {
        if (mCallBack != null) {
            mCallBack.unzipActivePathError();
        }
    }

    private void callBackSuccess() {
        if (mCallBack != null) {
            mCallBack.unzipActivePathFinish();
        }
    }

    /**
     * Runs the whole pipeline on the calling thread and returns only after extraction and the
     * database sync end. setCallBack must be called first for the outcome to be heard.
     */
    public synchronized void startUnZipActivePath(DiagnosePathInfo diagnosePathInfo) {
        if (decryptDownloadFile(diagnosePathInfo)) {
            unzip(diagnosePathInfo);
        } else {
            callBackErr();
        }

    }


    /**
     * 解密全景图下载的zip文件
     */
    private synchronized boolean decryptDownloadFile(DiagnosePathInfo diagnosePathInfo) {
        // A null info or an empty download path fails at once, and the caller reports an error.
        if (diagnosePathInfo == null || TextUtils.isEmpty(diagnosePathInfo.getDownloadPath())) {
            return false;
        }
        File downloadFile = new File(diagnosePathInfo.getDownloadPath());
        String serverMd5 = diagnosePathInfo.getMd5();
        // The downloaded file's MD5 is compared with the server value ignoring case. A null or
        // mismatched server MD5 returns false before any decryption.
        String decryptFileMd5 = MD5Utils.getMd5Hex(downloadFile);
        String versionMd5 = Encryptor.MD5.encrypt(diagnosePathInfo.getVersion(), false);
        if (serverMd5 != null && serverMd5.equalsIgnoreCase(decryptFileMd5)) {
            try {
                // The key is built from country, brand and version, and the salt from the
                // version's MD5, so the same package info always gives the same key material.
                String random = String.format(ACTIVE_PATH_KEY_FORMAT, diagnosePathInfo.getCountry(), diagnosePathInfo.getBrand(), diagnosePathInfo.getVersion());
                String salt = String.format(COMMON_SALT_FORMAT, versionMd5);
                // Any exception while reading, decrypting or writing the zip returns false, so
                // startUnZipActivePath reports an error.
                byte[] data = Decryptor.AES.decrypt(FileUtil.getFileBytes(downloadFile), random, salt, COMMON_IV, 20202);
                FileUtil.byteToFile(data, diagnosePathInfo.getZipPath());
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    private synchronized void unzip(DiagnosePathInfo info) {
        unzipDownloadFile(info, new IDsUnzipCallback() {
            @Override
            public void unzipProgress(int schedule) {

                Log.e("TAG", "progress ： " + schedule);
            }

            @Override
            public void unzipError(String error) {
                callBackErr();
            }

            @Override
            public void unzipFinish() {
                // The version is saved, the index built and temporary files removed only after the
                // database swap succeeds. On failure the intermediate files stay on disk.
                boolean syncFinish = syncDbFile(info);
                if (syncFinish) {
                    saveVersion(info);
                    String menu = info.getDiagnoseMenu();
                    String function = info.getDiagnoseFunction();
                    String country = info.getCountry();
                    String brand = info.getBrand();
                    ActivePathDbManager.createActivePathDbIndex(menu, function, country, brand);
                    RouteDbManager.syncActiveRouteMenu(menu, function, ActivePathDbManager.getActivePathMenu(menu, function, country, brand));
                    clearTempFile(info);
                    callBackSuccess();
                } else {
                    callBackErr();
                }
            }
        });
    }

    private synchronized void unzipDownloadFile(DiagnosePathInfo info, IDsUnzipCallback call) {
        if (info != null) {
            // The stored version record is removed before extraction. A run that fails after this
            // point leaves no version saved for this menu, function, country and brand.
            RouteDbManager.removeActivePathVersion(info.getDiagnoseMenu(), info.getDiagnoseFunction(), info.getCountry(), info.getBrand());
        }
        String unzipPath = ActivePathDbManager.getActivePathUnzipDir(info);
        unzipFile(info.getZipPath(), unzipPath, call);
    }

    /**
     * Copies the extracted database to a temporary path first. The existing database file is
     * deleted and replaced by the rename only when that copy succeeds. Any exception returns
     * false.
     */
    private synchronized boolean syncDbFile(DiagnosePathInfo info) {
        try {
            String unzipDbTempPath = ActivePathDbManager.getActivePathUnzipTempPath(info);
            String unzipDbFilePath = ActivePathDbManager.getActivePathUnzipFile(info);
            boolean sync = DBUtils.copyDataBase(unzipDbFilePath, "", unzipDbTempPath, ActivePathDbManager.getPwd());
            String dbFilePath = ActivePathDbManager.getActivePathDbPath(info.getDiagnoseMenu(), info.getDiagnoseFunction(), info.getCountry(), info.getBrand());
            if (sync) {
                FileUtil.deleteFileS(new File(dbFilePath));
                FileUtils.renameTo(unzipDbTempPath, dbFilePath);
                FileUtil.deleteFileS(new File(unzipDbTempPath));
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private synchronized boolean saveVersion(DiagnosePathInfo info) {
        if (info != null) {
            ActivePathVersion version = new ActivePathVersion();
            version.setVersion(info.getVersion());
            version.setBrand(info.getBrand());
            version.setCategory(info.getDiagnoseFunction());
            version.setCountry(info.getCountry());
            version.setMd5(info.getMd5());
            return RouteDbManager.saveActivePathVersion(info.getDiagnoseMenu(), info.getDiagnoseFunction(), version);
        } else {
            return false;
        }
    }


    /**
     * All three deletions share one try, so an exception stops the remaining deletions and is only
     * printed.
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

    /**
     * Compares canonical paths, which resolve "..". The separator suffix stops a sibling such as
     * "/d/x2" from matching base "/d/x", while "/d/x/a" and "/d/x" itself match.
     */
    private static boolean isInsideDir(File baseDir, File target) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.equals(basePath) || targetPath.startsWith(prefix);
    }

    /**
     * A missing zip reports unzipError and returns. Otherwise the target directory is wiped and
     * recreated, so no file from an earlier extraction remains.
     */
    private synchronized void unzipFile(String zipPath, String unzipPath, IDsUnzipCallback callBack) {
        if (!FileUtil.isFileExist(zipPath)) {
            callBack.unzipError("zip不存在 " + zipPath);
            return;
        }
        FileOutputStream out = null;//输出流，用于写资源文件
        BufferedInputStream in = null;//输入流，读zip文件
        BufferedOutputStream bos = null;//缓冲输出流，用于写出
        ZipFile zf = null;
        try {
            File unzipFile = new File(unzipPath);
            if (unzipFile.exists()) {
                FileUtil.deleteFileS(unzipFile);
            }
            if (!unzipFile.exists()) {
                unzipFile.mkdirs();
            }
            //以UTF-8的编码读取zip文件，解决中文乱码问题
            zf = new ZipFile(zipPath, "UTF-8");
            /*
             * 获得zip文件中的文件数量,用于计算进度
             * */

            net.lingala.zip4j.core.ZipFile zipFile = new net.lingala.zip4j.core.ZipFile(zipPath);
            // The total counts every entry, directories included, while currSize grows only for
            // files. With 2 directories and 8 files, the last progress value is 80.
            long totalSize = zipFile.getFileHeaders().size();

            Enumeration<ZipEntry> en = zf.getEntries();

            ZipEntry ze = null;
            long currSize = 0;
            byte[] b = null;
            while (en.hasMoreElements()) {
                ze = en.nextElement();
                String entryName = ze.getName();
                // Backslashes become forward slashes, so entry names written with backslash
                // separators still create subdirectories.
                entryName = entryName.replaceAll("\\\\", "/");
                String dstFileName = unzipPath + "/" + entryName;
                // An entry that resolves outside the unzip directory throws. The catch below then
                // deletes the zip and reports unzipError.
                if (!isInsideDir(unzipFile, new File(dstFileName))) {
                    throw new IOException("zip条目路径无效 " + entryName);
                }
                if (ze.isDirectory()) {
                    //文件夹不存在,则创建一个
                    File dstDir = new File(dstFileName);
                    if (!dstDir.exists()) {
                        dstDir.mkdirs();
                    }
                } else {
                    /*
                     * 写出文件
                     * */
                    String dir = dstFileName.substring(0, dstFileName.lastIndexOf("/"));
                    // Parent directories are created for file entries, because a zip need not list
                    // its directory entries.
                    File dstFile = new File(dir);
                    if (!dstFile.exists()) {
                        dstFile.mkdirs();
                    }
                    out = new FileOutputStream(unzipPath + File.separator + entryName);
                    bos = new BufferedOutputStream(out);
                    in = new BufferedInputStream(zf.getInputStream(ze));
                    /*
                     * 读输入流中的全部数据
                     * */
                    b = new byte[1024];
                    int len;
                    while ((len = in.read(b)) != -1) {
                        bos.write(b, 0, len);
                        bos.flush();
                    }
                    if (callBack != null && totalSize > 0) {
                        currSize += 1;
                        // Example: after 3 of 8 counted entries, 100 * 3 / 8 gives 37 with integer
                        // division.
                        long progress = 100 * currSize / totalSize;
                        callBack.unzipProgress((int) progress);
                    }
                    bos.close();
                    in.close();
                }
            }

            // The finish handler runs inside this try, so an exception it throws lands in the
            // catch below: the zip is deleted and unzipError is reported.
            callBack.unzipFinish();
        } catch (Exception e) {
            // 解压失败时删除zip文件
            try {
                // Only the decrypted zip is deleted. The encrypted download stays for a later
                // attempt.
                FileUtil.deleteFileS(new File(zipPath));
            } catch (Exception deleteError) {
                deleteError.printStackTrace();
            }
            if (callBack != null) {
                callBack.unzipError(e.getMessage());
            }
        } finally {
            // Streams for earlier entries were already closed in the loop. This closes the zip
            // file and the last entry's streams.
            try {
                if (zf != null) {
                    zf.close();
                }
                if (in != null) {
                    in.close();
                }
                if (bos != null) {
                    bos.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                // A close failure reports unzipError even when unzipFinish has already run.
                callBack.unzipError(e.getMessage());
                e.printStackTrace();
            }

        }
    }
}
