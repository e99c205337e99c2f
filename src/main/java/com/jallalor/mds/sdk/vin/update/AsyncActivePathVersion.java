/*
 * Runs one update of a diagnose route package on an AsyncTask: in the background it checks the
 * downloaded file's MD5, AES-decrypts it into a zip, extracts the zip into a fresh directory,
 * copies the extracted database into place, records the version and rebuilds the route menu, then
 * deletes the temporary files. Each step posts a numeric state through publishProgress, and
 * onProgressUpdate forwards it on the UI thread to ISyncVersionCallback as a new
 * SyncVersionProgress carrying the task's key, the package URL. States are 0 before work, 1 while
 * decrypting, 2 per extracted file, 3 after extraction and 4 on success, while failures post 5.
 * The task result is always null, so callers learn the outcome only through the callback.
 */
package com.jallalor.mds.sdk.vin.update;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.jallalor.mds.sdk.utils.FileUtil;
import com.jallalor.mds.sdk.vin.DBUtils;
import com.jallalor.mds.sdk.vin.FileUtils;
import com.jallalor.mds.sdk.vin.IDsUnzipCallback;
import com.jallalor.mds.sdk.vin.ISyncVersionCallback;
import com.jallalor.mds.sdk.vin.MD5Utils;
import com.jallalor.mds.sdk.vin.bean.ActivePathVersion;
import com.jallalor.mds.sdk.vin.bean.DiagnosePathInfo;
import com.jallalor.mds.sdk.vin.bean.SyncVersionProgress;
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

/**
 * @Description 同步版本
 */
public class AsyncActivePathVersion extends AsyncTask<DiagnosePathInfo, Integer, DiagnosePathInfo> {

    protected static final String BRAND_FROM_VIN_KEY_FORMAT = "JBTDSRES^%s@%s";

    /**
     * 同诊断线路文件密钥格式 country brand version
     */
    protected static final String ACTIVE_PATH_KEY_FORMAT = "JBTDSRES^%s%s@%s";

    /**
     * 通用盐密钥格式 version md5
     */
    protected static final String COMMON_SALT_FORMAT = "JBTDSRES^SALT^%s";

    /**
     * 通用向量
     */
    protected static final String COMMON_IV = "JBTRES^GXJBTDEV^";

    /**
     * 同步回调
     */
    private final ISyncVersionCallback mCallback;

    /**
     * Flags packed as the first publishProgress value; they choose whether onProgressUpdate calls
     * preSyncVersion or syncVersion.
     */
    private static final int CALLBACK_PRE_INFO_PROGRESS             = 1;
    private static final int CALLBACK_INFO_PROGRESS                 = 2;

    /**
     * Holds the key and the latest state; progress callbacks get a copy with the state posted.
     */
    private final SyncVersionProgress mProgress;

    /**
     * The callback may be null; every use of mCallback is guarded.
     */
    public  AsyncActivePathVersion(ISyncVersionCallback callback) {
        super();

        this.mCallback = callback;
        this.mProgress = new SyncVersionProgress();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Runs on the UI thread before doInBackground, so the key is still unset here; the
        // published state 0 reaches syncVersion later, while preSyncVersion gets mProgress
        // directly.
        postProgressState(0);
        if (this.mCallback != null) {
            this.mCallback.preSyncVersion(this.mProgress);
        }
    }

    @Override
    protected DiagnosePathInfo doInBackground(DiagnosePathInfo... params) {
        if (params != null && params.length > 0) {
            DiagnosePathInfo pathVersion = params[0];
            if (pathVersion != null) {
                // The key is set before any further progress so every copy made in
                // onProgressUpdate carries the URL.
                this.mProgress.setKey(pathVersion.getUrl());
                postPreProgressState(0);
                syncVersion(pathVersion);
            }
            else {
                postProgressState(5);
            }
        }
        else {
            postProgressState(5);
        }

        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);

        if (values != null && values.length > 0) {
            // values[0] is the flag and values[1] the state, always packed as a pair by
            // postPreProgressState and postProgressState.
            int flag = values[0];
            // The state travels with the flag, so each callback gets its own copy of the state
            // posted; unknown flags are ignored.
            SyncVersionProgress progress = new SyncVersionProgress();
            progress.setKey(this.mProgress.getKey());
            progress.setState(values[1]);
            switch (flag) {
                case CALLBACK_PRE_INFO_PROGRESS:
                    if (this.mCallback != null) {
                        this.mCallback.preSyncVersion(progress);
                    }
                    break;

                case CALLBACK_INFO_PROGRESS:
                    if (this.mCallback != null) {
                        this.mCallback.syncVersion(progress);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    protected void onCancelled(DiagnosePathInfo diagnosePathInfo) {
        super.onCancelled(diagnosePathInfo);
    }

    /**
     * Decryption must succeed first because extraction reads the zip that decryptDownloadFile
     * writes to the zip path.
     */
    private void syncVersion(final DiagnosePathInfo pathVersion) {

        if (pathVersion != null) {
            postProgressState(1);
            if (decryptDownloadFile(pathVersion)) {
                unzip(pathVersion);
            }
            else {
                postProgressState(5);
            }
        }
        else {
            postProgressState(5);
        }
    }

    /**
     * unzipFile calls these callbacks synchronously on the background thread, which is why they
     * may call publishProgress.
     */
    private synchronized void unzip(final DiagnosePathInfo pathVersion) {

        unzipDownloadFile(pathVersion, new IDsUnzipCallback() {
            @Override
            public void unzipProgress(int per) {
                Log.e("TAG", "progress ： " + per);
                // The percentage is only logged; the callback receives state 2 once per extracted
                // file.
                postProgressState(2);
            }

            @Override
            public void unzipError(String message) {
                postProgressState(5);
            }

            @Override
            public void unzipFinish() {
                postProgressState(3);

                // The && short-circuits, so no version is saved unless the database copy
                // succeeded.
                if (syncDbFile(pathVersion) && saveVersion(pathVersion)) {
                    String diagnose = pathVersion.getDiagnoseMenu();
                    String function = pathVersion.getDiagnoseFunction();
                    String country = pathVersion.getCountry();
                    String brand = pathVersion.getBrand();

                    // The index is created before getActivePathMenu reads the same database to
                    // feed the route menu sync.
                    ActivePathDbManager.createActivePathDbIndex(diagnose, function, country, brand);

                    RouteDbManager.syncActiveRouteMenu(diagnose, function, ActivePathDbManager.getActivePathMenu(diagnose, function, country, brand));

                    // Temporary files are removed only on full success; failure paths leave them
                    // in place.
                    clearTempFile(pathVersion);
                    postProgressState(4);
                }
                else {
                    postProgressState(5);
                }
            }
        });
    }

    /**
     * mProgress keeps the last state as well, so it reflects the latest step even though callbacks
     * receive copies.
     */
    private void postPreProgressState(int state) {
        this.mProgress.setState(state);
        publishProgress(CALLBACK_PRE_INFO_PROGRESS, state);
    }

    private void postProgressState(int state) {
        this.mProgress.setState(state);
        publishProgress(CALLBACK_INFO_PROGRESS, state);
    }

    /**
     * Returns true only when the download path is non-empty, the stored MD5 equals the file's MD5
     * ignoring case, and decryption and writing to the zip path both succeed; a null stored MD5 or
     * any exception gives false.
     */
    private boolean decryptDownloadFile(final DiagnosePathInfo pathVersion) {
        if (pathVersion != null && !TextUtils.isEmpty(pathVersion.getDownloadPath())) {
            File downloadFile = new File(pathVersion.getDownloadPath());

            String localMd5 = pathVersion.getMd5();
            String fileMd5 = MD5Utils.getMd5Hex(downloadFile);

            // The MD5 of the version string feeds the salt, so key and salt both depend on the
            // version.
            String md5 = Encryptor.MD5.encrypt(pathVersion.getVersion(), false);

            if (localMd5 != null && localMd5.equalsIgnoreCase(fileMd5)) {

                String key =  String.format(ACTIVE_PATH_KEY_FORMAT, pathVersion.getCountry(), pathVersion.getBrand(), pathVersion.getVersion());
                String salt = String.format(COMMON_SALT_FORMAT, md5);
                // Key, salt, IV and this count together derive the AES key; changing any of them
                // stops existing packages from decrypting.
                int iterationCount = 20202;

                try {
                    byte[] encryptedValue = FileUtil.getFileBytes(downloadFile);
                    byte[] byteOriginalValue = Decryptor.AES.decrypt(encryptedValue, key, salt, COMMON_IV, iterationCount);

                    FileUtil.byteToFile(byteOriginalValue, pathVersion.getZipPath());

                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return false;
    }

    /**
     * The stored active path version for this menu, function, country and brand is removed before
     * extraction starts, so this happens even if extraction later fails.
     */
    private synchronized void unzipDownloadFile(DiagnosePathInfo pathVersion, IDsUnzipCallback callback) {

        if (pathVersion != null) {
            RouteDbManager.removeActivePathVersion(pathVersion.getDiagnoseMenu(), pathVersion.getDiagnoseFunction(), pathVersion.getCountry(), pathVersion.getBrand());
        }

        String announceVersionZipPath = pathVersion.getZipPath();
        String announceVersionUnZipDir = ActivePathDbManager.getActivePathUnzipDir(pathVersion);

        unzipFile(announceVersionZipPath, announceVersionUnZipDir, callback);
    }

    /**
     * 解压zip文件，可以解压带子目录的
     *
     * @param zipPath       zip文件路径
     * @param descDir       解压目录
     * @param unzipCallback 解压回调
     */
    private synchronized void unzipFile(String zipPath, String descDir, IDsUnzipCallback unzipCallback) {
        // Extracts every entry under descDir, reporting per-file progress, then calls unzipFinish;
        // a missing zip or any exception reports unzipError instead.
        long totalFile = 0;
        long unzipFiles = 0;
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;

        if (!FileUtil.isFileExist(zipPath)) {
            unzipCallback.unzipError("zip不存在 " + zipPath);
            return;
        }

        ZipFile zipFile = null;
        try {
            File pathFile = new File(descDir);
            // The target directory is deleted and recreated so files from an earlier package
            // cannot survive next to the new ones.
            if (pathFile.exists()) {
                FileUtil.deleteFileS(pathFile);
            }
            if (!pathFile.exists()) {
                pathFile.mkdirs();
            }

            // Entry names are read as UTF-8; the zip4j reader below is used only to count headers
            // for progress.
            zipFile = new ZipFile(zipPath, "UTF-8");

            @SuppressWarnings("unchecked")
            Enumeration<ZipEntry> entries = zipFile.getEntries();

            // 条目总数，用于计算进度
            totalFile = new net.lingala.zip4j.core.ZipFile(zipPath).getFileHeaders().size();

            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // Backslash separators are normalised to '/' so the parent-directory split below
                // and the containment check see one separator style.
                String zipEntryName = entry.getName().replaceAll("\\\\", "/");

                // 文件名路径
                String outPath = (descDir + "/" + zipEntryName);
                // An entry resolving outside descDir throws, which lands in the catch, deletes the
                // zip and reports unzipError.
                if (!isInsideDir(pathFile, new File(outPath))) {
                    throw new IOException("zip条目路径无效 " + entry.getName());
                }
                if (entry.isDirectory()) {
                    // 文件路径
                    File file = new File(outPath);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                }
                else {
                    String fileName = outPath;
                    // Everything before the last '/' is the entry's parent directory, created
                    // first so the FileOutputStream can open.
                    fileName = fileName.substring(0, fileName.lastIndexOf("/"));
                    File file = new File(fileName);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // 输出文件路径信息
                    fos = new FileOutputStream(descDir + File.separator + zipEntryName);
                    bos = new BufferedOutputStream(fos);

                    bis = new BufferedInputStream(zipFile.getInputStream(entry));
                    byte[] b = new byte[1024];
                    int len = 0;
                    while ((len = bis.read(b)) != -1) {
                        bos.write(b, 0, len);
                        bos.flush();
                    }

                    // Progress is computed in long before the cast: with 4 headers and 2 files
                    // written, 100*2/4 gives 50.
                    if (unzipCallback != null && totalFile > 0) {
                        unzipFiles++;
                        unzipCallback.unzipProgress((int) (100 * unzipFiles / totalFile));
                    }

                    bos.close();
                    bis.close();
                }


            }

            // Reached only after every entry is written, so the database step in unzipFinish sees
            // the full package.
            unzipCallback.unzipFinish();

        } catch (Exception e) {
            // On any failure the decrypted zip is deleted so a partial package is not reused.
            try {
                FileUtil.deleteFileS(new File(zipPath));
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            if (unzipCallback != null) {
                unzipCallback.unzipError(e.getMessage());
            }
        }
        finally {
            // Closes whatever is still open when an exception interrupted a file.
            try {
                if (zipFile != null) {
                    zipFile.close();
                }

                if (bis != null) {
                    bis.close();
                }

                if (bos != null) {
                    bos.close();
                }

                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e1) {
                unzipCallback.unzipError(e1.getMessage());

                e1.printStackTrace();
            }
        }
    }



    /**
     * Compares canonical paths so '..' and links are resolved; with base /a/b, target /a/bc/x
     * fails because the prefix is /a/b/, while /a/b/x passes.
     */
    private static boolean isInsideDir(File dir, File target) throws IOException {
        String base = dir.getCanonicalPath();
        String path = target.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.equals(base) || path.startsWith(prefix);
    }

    /**
     * Copies the extracted database to a temp path via DBUtils.copyDataBase with the password from
     * getPwd, then replaces the live database with it; returns false when the copy fails or
     * anything throws.
     */
    private synchronized boolean syncDbFile(DiagnosePathInfo pathVersion){

        try {
            String tmpDbPath = ActivePathDbManager.getActivePathUnzipTempPath(pathVersion);
            boolean decodeResult = DBUtils.copyDataBase(ActivePathDbManager.getActivePathUnzipFile(pathVersion), "",
                    tmpDbPath, ActivePathDbManager.getPwd());
            // 移动文件到数据库
            String dbPath = ActivePathDbManager.getActivePathDbPath(pathVersion.getDiagnoseMenu(), pathVersion.getDiagnoseFunction(), pathVersion.getCountry(), pathVersion.getBrand());
            if (decodeResult) {
                // The old database is deleted before the rename so the temp file can take its
                // path.
                FileUtil.deleteFileS(new File(dbPath));
                FileUtils.renameTo(tmpDbPath, dbPath);
                FileUtil.deleteFileS(new File(tmpDbPath));

                return true;
            }else {
                return false;
            }

        } catch (Exception e){
            e.printStackTrace();
        }


        return false;
    }

    /**
     * Builds the version record from the package info; category and function both take the
     * diagnose function, and desc takes the version string.
     */
    private synchronized boolean saveVersion(DiagnosePathInfo pathVersion) {
        if (pathVersion != null) {
            ActivePathVersion activePathVersion = new ActivePathVersion();
            activePathVersion.setVersion(pathVersion.getVersion());
            activePathVersion.setBrand(pathVersion.getBrand());
            activePathVersion.setCategory(pathVersion.getDiagnoseFunction());
            activePathVersion.setCountry(pathVersion.getCountry());
            activePathVersion.setMd5(pathVersion.getMd5());
            activePathVersion.setUrl(pathVersion.getUrl());

            activePathVersion.setBrandCn(pathVersion.getBrandCn());
            activePathVersion.setFunction(pathVersion.getDiagnoseFunction());
            activePathVersion.setFunctionCn(pathVersion.getDiagnoseFunctionCn());
            activePathVersion.setIconUrl(pathVersion.getIconUrl());
            activePathVersion.setDesc(pathVersion.getVersion());
            activePathVersion.setInitial(pathVersion.getInitial());
            activePathVersion.setSize(pathVersion.getSize());
            activePathVersion.setDiagnose(pathVersion.getDiagnoseMenu());

            return RouteDbManager.saveActivePathVersion(pathVersion.getDiagnoseMenu(), pathVersion.getDiagnoseFunction(), activePathVersion);
        }

        return false;
    }

    /**
     * Deletes the downloaded file, the decrypted zip and the extracted database file; errors are
     * only printed so success is still posted.
     */
    private synchronized void clearTempFile(DiagnosePathInfo pathVersion) {
        try {
            if (pathVersion != null) {
                FileUtil.deleteFileS(new File(pathVersion.getDownloadPath()));
                FileUtil.deleteFileS(new File(pathVersion.getZipPath()));
                FileUtil.deleteFileS(new File(ActivePathDbManager.getActivePathUnzipFile(pathVersion)));
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

}
