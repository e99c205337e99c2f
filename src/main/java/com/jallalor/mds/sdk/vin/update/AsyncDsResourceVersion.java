/*
 * Installs one downloaded resource package on an AsyncTask worker thread and reports each state
 * change to an ISyncVersionCallback. doInBackground takes the first VehicleData and posts a
 * pre-sync state. unzipDownloadFile then empties the target folder, removes the stored brand
 * record and extracts the zip. The extractor calls an IDsUnzipCallback on the same worker thread;
 * its unzipFinish step saves the version record, writes optional marker and authentication files,
 * and deletes the zip. Every state goes through publishProgress with a tag, so onProgressUpdate
 * hands it to preSyncVersion or syncVersion on the main thread. mProgress holds the key shared by
 * all posted states.
 */
package com.jallalor.mds.sdk.vin.update;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.jallalor.mds.sdk.httpbean.VehicleData;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;
import com.jallalor.mds.sdk.utils.CryptoUitls;
import com.jallalor.mds.sdk.utils.FileUtil;
import com.jallalor.mds.sdk.utils.MapVehicleAnalysis;
import com.jallalor.mds.sdk.vin.IDsUnzipCallback;
import com.jallalor.mds.sdk.vin.ISyncVersionCallback;
import com.jallalor.mds.sdk.vin.bean.DsResourceVersion;
import com.jallalor.mds.sdk.vin.bean.SyncVersionProgress;
import com.jallalor.mds.sdk.vin.db.DsResourceDbManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;

public class AsyncDsResourceVersion extends AsyncTask<VehicleData, Integer, VehicleData> {
    /**
     * Tags for onProgressUpdate that choose which listener method gets the progress.
     */
    private static final int CALLBACK_INFO_PROGRESS = 2;
    private static final int CALLBACK_PRE_INFO_PROGRESS = 1;


    /**
     * Holds the key and the last state. It is written on the worker thread, and onProgressUpdate
     * reads only its key.
     */
    private final SyncVersionProgress mProgress;
    private final ISyncVersionCallback mCallback;


    /**
     * The callback may be null; every delivery checks it, so a null listener simply receives
     * nothing.
     */
    public AsyncDsResourceVersion(ISyncVersionCallback callback) {
        mCallback = callback;
        mProgress = new SyncVersionProgress();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected VehicleData doInBackground(VehicleData... vehicle) {
        // A null or empty argument array, or a null first element, posts only state 5 and no
        // pre-sync state. With valid data the sequence is 0 (pre-sync), then 2, then 4 or 5 from
        // the unzip result. The result is always null.
        if (vehicle != null && vehicle.length > 0) {
            final VehicleData info = vehicle[0];
            if (info != null) {
                // Set before the first publish so that every copy built in onProgressUpdate
                // carries the version path as its key.
                mProgress.setKey(info.getVersionPath());
                postPreProgressState(0);
                syncVersion(info);
            } else {
                postProgressState(5);
            }
        } else {
            postProgressState(5);
        }
        return null;
    }

    /**
     * AsyncTask delivers this on the main thread. The state travels with the tag, so each call
     * gets its own copy of the state posted.
     */
    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        if (values != null && values.length > 0) {
            SyncVersionProgress progress = new SyncVersionProgress();
            progress.setKey(mProgress.getKey());
            // values[0] is the tag and values[1] the state, matching the two-argument
            // publishProgress calls below. A tag outside the two cases is ignored.
            progress.setState(values[1]);
            switch (values[0]) {
                case CALLBACK_PRE_INFO_PROGRESS:
                    if (mCallback != null) {
                        mCallback.preSyncVersion(progress);
                    }
                    break;

                case CALLBACK_INFO_PROGRESS:
                    if (mCallback != null) {
                        mCallback.syncVersion(progress);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onCancelled(VehicleData versionInfo) {
        super.onCancelled(versionInfo);
    }

    private void syncVersion(VehicleData info) {
        if (info != null) {
            postProgressState(2);
            startSync(info);
        } else {
            postProgressState(5);
        }
    }

    /**
     * unzipDownloadFile calls these callbacks synchronously, so they run on the worker thread
     * before startSync returns.
     */
    private synchronized void startSync(final VehicleData info) {
        unzipDownloadFile(info, new IDsUnzipCallback() {
            @Override
            public void unzipProgress(int progress) {
                postProgressState(2);
            }

            @Override
            public void unzipError(String msg) {
                postProgressState(5);
            }

            @Override
            public void unzipFinish() {
                // Every step runs, and the final state is success only if every step that ran
                // succeeded.
                boolean success = saveVersion(info);
                if (info.getLifecycle() == 0) {
                    // The call is placed before && so that it still runs when success is already
                    // false.
                    success = createLifeCycleFile(getUnzipDir(info)) && success;
                }
                if (info.getCipherCode() != null) {
                    success = createAuthenticationFile(getUnzipDir(info), info.getCipherCode()) && success;
                }
                // The downloaded zip is deleted whether or not the steps succeeded. 4 is posted
                // only when every step that ran returned true; otherwise 5 is posted.
                clearTempFile(info);
                postProgressState(success ? 4 : 5);
            }
        });
    }

    /**
     * Pre-sync and normal states differ only in the tag, which decides whether preSyncVersion or
     * syncVersion receives them.
     */
    private void postPreProgressState(@BaseSyncVersion.SyncState int state) {
        mProgress.setState(state);
        publishProgress(CALLBACK_PRE_INFO_PROGRESS, state);
    }

    private void postProgressState(@BaseSyncVersion.SyncState int state) {
        mProgress.setState(state);
        publishProgress(CALLBACK_INFO_PROGRESS, state);
    }

    private synchronized void unzipDownloadFile(VehicleData info, IDsUnzipCallback callback) {
        String unzipDir = getUnzipDir(info);
        File unzipFile = new File(unzipDir);
        // The target folder is emptied and recreated so that files from an earlier package do not
        // remain next to the new ones.
        if (unzipFile.exists()) {
            try {
                FileUtil.deleteFileS(unzipFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!unzipFile.exists()) {
            unzipFile.mkdirs();
        }
        if (info != null) {
            // The stored resource info for this module, category, country and brand is removed
            // before extraction. If extraction then fails, saveVersion never runs, so no record
            // replaces it.
            DsResourceDbManager.removeDsDiagnoseResourceInfoByBrand(info.getModule(), info.getEn(), info.getEnCountry(), info.getEnBrand());
        }
        unzipFile(info.getDownloadFilePath(), unzipDir, callback);
    }

    private String getUnzipDir(VehicleData info) {
        if (info != null) {
            // Example: a program path of /data/prog/ and a client path of abc give
            // /data/prog/abc/. unzipFinish calls this again to reach the same folder.
            return MMKVUtils.INSTANCE.getDiagnosisProgramPath() + info.getClientPath() + File.separator;
        } else {
            return MMKVUtils.INSTANCE.getScanDownloadUnzipDir();
        }
    }

    private void unzipFile(String zipFilePath, String unzipFilePath, IDsUnzipCallback callback) {
        if (callback != null) {
            // A missing zip is reported here only when a callback is given. Without one, the
            // ZipFile constructor fails and the catch block handles it.
            if (!FileUtil.isFileExist(zipFilePath)) {
                callback.unzipError("zip不存在 " + zipFilePath);
                return;
            }
        }
        File unzipFileDir = null;
        ZipFile zipFile = null;
        BufferedInputStream bufferedInputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            unzipFileDir = new File(unzipFilePath);
            if (unzipFileDir.exists()) {
                FileUtil.deleteFileS(unzipFileDir);
            }
            if (!unzipFileDir.exists()) {
                unzipFileDir.mkdirs();
            }
            //创建解压缩文件类
            zipFile = new ZipFile(zipFilePath, "UTF-8");
            //得到所有的文件
            Enumeration entries = zipFile.getEntries();
            ZipEntry zipEntry = null;
            while (entries.hasMoreElements()) {
                //得到压缩文件中的每一个文件
                zipEntry = (ZipEntry) entries.nextElement();
                // Backslash separators become '/', so an entry named a\b.txt is written to
                // unzipFilePath/a/b.txt.
                String fileName = zipEntry.getName().replaceAll("\\\\", "/");
                String outPath = (unzipFilePath + "/" + fileName);
                // An entry whose resolved path leaves the target folder, such as ../x, aborts the
                // whole extraction through the catch block.
                if (!isInsideDir(unzipFileDir, outPath)) {
                    throw new IOException("Entry is outside of the target dir: " + fileName);
                }
                if (zipEntry.isDirectory()) {
                    //假设是文件夹，就进行下一个文件操作
                    File file = new File(outPath);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                } else {
                    // outPath always contains '/' because it was built with one, so lastIndexOf
                    // never returns -1 here.
                    String outDirPath = outPath.substring(0, outPath.lastIndexOf("/"));
                    File file = new File(outDirPath);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    //输出文件路径信息
                    fileOutputStream = new FileOutputStream(unzipFilePath + File.separator + fileName);
                    bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
                    bufferedInputStream = new BufferedInputStream(zipFile.getInputStream(zipEntry));
                    int len;
                    byte[] bytes = new byte[4096];
                    // Copies the entry in 4096-byte chunks. The stream fields keep the last pair
                    // so that finally can close them if an exception interrupts the copy.
                    while ((len = bufferedInputStream.read(bytes)) != -1) {
                        bufferedOutputStream.write(bytes, 0, len);
                        bufferedOutputStream.flush();
                    }
                    bufferedOutputStream.close();
                    bufferedInputStream.close();
                }
            }
            if (callback != null) {
                callback.unzipFinish();
            }
            return;
        } catch (Exception e) {
            // On any failure the downloaded zip is deleted before unzipError is reported, so
            // installing again needs a new download.
            try {
                FileUtil.deleteFileS(new File(zipFilePath));
            } catch (Exception deleteException) {
                deleteException.printStackTrace();
            } finally {
                if (callback != null) {
                    callback.unzipError(e.getMessage());
                }
            }
        } finally {
            try {
                if (zipFile != null) {
                    zipFile.close();
                }
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
                if (bufferedOutputStream != null) {
                    bufferedOutputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                if (callback != null) {
                    callback.unzipError(e.getMessage());
                    e.printStackTrace();
                } else {
                    e.printStackTrace();
                }
            }
        }

    }

    private static boolean isInsideDir(File dir, String path) throws IOException {
        // Both paths are made canonical, so .. segments and symbolic links are resolved before the
        // check. The separator suffix stops a sibling such as /a/dir2 from passing for base
        // /a/dir, while the base itself is accepted.
        String base = dir.getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.equals(base) || target.startsWith(prefix);
    }

    public static boolean createAuthenticationFile(String dir, String code) {
        // Returns false when the unzipped package has no Car_Type_Num.txt.
        File file = new File(dir + File.separator + "Car_Type_Num.txt");
        if (!file.exists()) {
            return false;
        }
        // Takes the first parsed entry, splits it on commas and joins its third field to the code.
        // For example, a line a,b,c with code X stores c,X under the key auto.
        String auth = (String) MapVehicleAnalysis.TxtFileParse(file).get(0);
        String[] authList = auth.split(",");
        auth = authList[2] + "," + code;
        Map<String, String> map = new HashMap<>();
        map.put("auto", auth);
        try {
            return CryptoUitls.saveAuthenticationKeyData(dir, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public synchronized static boolean createLifeCycleFile(String unzipDir) {
        // An empty path returns false and an existing marker returns true, so repeated calls do
        // not fail. Otherwise the result is whether the empty file was created.
        if (TextUtils.isEmpty(unzipDir)) {
            return false;
        }
        final File lifeCycleFile = new File(unzipDir + File.separator + "life_cycle.txt");
        if (lifeCycleFile.exists()) {
            return true;
        }
        try {
            return lifeCycleFile.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private synchronized boolean saveVersion(VehicleData info) {
        if (info != null) {
            final DsResourceVersion resourceVersion = new DsResourceVersion();
            // Both category and function take the en value, and the record is saved under the
            // module and en pair.
            resourceVersion.setVersion(info.getMaxver());
            resourceVersion.setBrand(info.getEnBrand());
            resourceVersion.setCategory(info.getEn());
            resourceVersion.setCountry(info.getEnCountry());
            resourceVersion.setMd5(info.getMd5());
            resourceVersion.setBrandCn(info.getVehicleBrand());
            resourceVersion.setFunctionCn(info.getCn());
            resourceVersion.setIconUrl(info.getIconUrl());
            resourceVersion.setUrl(info.getVersionPath());
            resourceVersion.setDesc(info.getDesc());
            resourceVersion.setFunction(info.getEn());
            resourceVersion.setInitial(info.getInitial());
            resourceVersion.setSize(info.getFilesize());
            resourceVersion.setDiagnose(info.getModule());
            return DsResourceDbManager.saveDsResourceVersion(info.getModule(), info.getEn(), resourceVersion);
        }
        return false;
    }

    private synchronized void clearTempFile(VehicleData info) {
        if (info != null) {
            try {
                // Deletes the zip named by getDownloadFilePath. Failures are only printed.
                final File tempFile = new File(info.getDownloadFilePath());
                FileUtil.deleteFileS(tempFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
