/*
 * Picks a root storage folder for the app's data and builds a tree of working folders under it.
 * Each path goes into a public static field, and most are also saved through MMKVUtils.
 * initAppPath stores its arguments in static fields and then asks searchMdsFolderPath for the
 * root. For a non-empty root, setCurrentPosition builds every folder and creatNecessaryFile adds
 * or removes .nomedia markers. All state is static and shared across the process, so initAppPath
 * must succeed before any path field is read; until then most path fields are null.
 */
package com.jallalor.mds.sdk.common;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.nmobd.DBCheckRecordsManager;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;
import com.jallalor.mds.sdk.utils.NewFileUtils;

import java.io.File;
import java.lang.reflect.Method;

/**
 * Every member is static, so the class is used only through its fields and methods. The non-final
 * upper-case names, such as PATH_DB_DIR_NAME or RESOURCE_NAME, are read when setCurrentPosition
 * joins paths, so assigning them before initAppPath changes where those folders land.
 */
public class WorkPath {

    /**
     * VCI数据保存的文件夹名称
     */
    public static final String VCI_DATA_FOLDER_NAME = "VCI";

    /**
     * 广告文件夹名称
     */
    public static final String AD_FOLDER_NAME = "AD";
    /**
     * Subfolder names that setCurrentPosition joins under mLogPath.
     */
    public static final String DIAGNOSIS_LOG_PATH_NAME = "DiagnosisLog";
    public static final String LOG_PHOTO_SAVE_FOLDE_NAME = "PhotoSave";
    public static final String LOG_DIAG_OPERA_FOLDER_NAME = "DiagnosisOpreaLog";//诊断操作记录
    public static final String LOG_APP_FOLDER_NAME = "AppLog";
    public static final String LOG_DEBUG_FOLDER_NAME = "DebugLog";
    public static final String LOG_FOLDER_NAME = "LOG";
    public static final String KEY_BASE_DIAGNOSIS_PROGRAM_PATH = "BaseDiagnosisProgramPath";
    public static final String KEY_DIAGNOSIS_PROGRAM_PATH = "DiagnosisProgramPath";
    public static final String KEY_FUNCTION_NAME = "FunctionName";
    public static final String KEY_LOAD_MATCH_MENU_XML_PATH = "LoadMatchMenuXmlPath";
    public static final String KEY_LOAD_MENU_XML_PATH = "LoadMenuXmlPath";
    public static final String KEY_MATCH_PATH = "matchPath";
    /**
     * MDS主目录
     */
    public static String mMdsPath;
    /**
     * 具体的工程目录
     */
    public static String mProjectPath;
    /**
     * 下载目录
     */
    public static String mDownloadPath;
    /**
     * 扫描工具下载目录
     */
    public static String mScanDownloadPath;
    /**
     * 扫描工具下载的APK目录
     */
    public static String mApkDirPath;
    /**
     * 扫描工具升级的APK
     */
    @Deprecated
    public static String mScanUpgradeApkDirPath;
    /**
     * 扫描工具的看门狗APK目录
     */
    @Deprecated
    public static String mScanWatcherApkDirPath;

    /**
     * app apk路径
     */
    public static final String DS_PAK_FILE_NAME = "IMS_SCAN.apk";
    /**
     * Used twice: once for the project's Download folder and once for the Download folder inside
     * the AD folder.
     */
    public static final String PROJECT_DOWNLOAD_PATH_NAME = "Download";
    public static final String SCAN_DOWNLOAD_PATH_NAME = "ScanDownload";
    /**
     * 扫描APK
     */
    public static final String SCAN_PAK_PATH_NAME = "ScanApk";
    /**
     * Joined under mApkDirPath to form mScanWatcherApkDirPath.
     */
    public static final String SCAN_WATCHER_PAK_PATH_NAME = "WatcherApk";
    /**
     * OBDII app文件夹名称
     */
    public static final String OBD_NAME = "OBDII";
    /**
     * 用来安装APP；APP下载目录
     */
    public static final String APK_PATH_NAME = "APK";
    /**
     * 扫描工具file
     */
    public static final String MDS_PATH_NAME = "MDS";
    public static final String SCAN_PATH_NAME = "SCAN";
    public static final String VCI_TYPE_FOLDER_NAME = "IMS_HJG";
    public static final String VCI_APP_FOLDER_NAME = "APP";
    public static final String VCI_SDK_FOLDER_NAME = "SDK";
    public static String mConfigPath;
    /**
     * Folder names for mMenuPath and mDiagnosisProgramPath, both directly under mProjectPath.
     */
    public static final String PROJECT_MENU_PAHT_NAME = "menu";
    public static final String DIAGNOSIS_PROGRAM_PATH_NAME = "DiagnosisProgram";
    public static final String FOUNCTION_NAME = "Function";
    /**
     * 当前工程名名称
     */
    private static String mProjectFolderName;
    /**
     * 当前功能菜单路径
     */
    public static String mMenuPath;
    /**
     * mProjectName is the prefix of the diagnosis upload folder name; mBuildFlavor decides in
     * searchMdsFolderPath how the root is found.
     */
    public static String mProjectName;
    public static String mBuildFlavor;
    public static String mDiagnosisProgramPath;
    public static String mFunctionPath;
    public static String mDataSavePath;
    public static String mLogPath;
    /**
     * 日志存储路径路径
     */
    public static String mDiagnosisLogPath;
    /**
     * 照片保存路径
     */
    public static String mPhotoSavePath;
    public static String mAppLogPath;
    public static String mDebugLogPath;

    /**
     * 诊断操作APP日志记录
     */
    public static String mDiagOperaLogPath;

    //诊断上传数据路径
    public static String mDiagnosisUpload;
    /**
     * 扫描工具对应的数据库路径
     */
    public static String mScanDbDir;
    /**
     * 扫描工具下载的数据库文件路径
     */
    public static String mScanDownloadDbDir;
    /**
     * 扫描工具下载的解压文件路径
     */
    public static String mScanDownloadUnzipDir;

    /**
     * 诊断资源文件路径（含子目录，RESOURCE_NAME）
     */
    public static String mDsResourceDir;
    /**
     * Not final, so a value assigned before initAppPath renames the folder under mScanDbDir.
     */
    public static String PATH_DB_DIR_NAME = "PathDB";
    /**
     * 诊断路径库保存的目录路径（DB_FOLDER_NAME下）
     */
    public static String mDsPathDbDir;
    /**
     * 诊断资源库保存的目录路径（DB_FOLDER_NAME下）
     */
    public static String mDsResourceDbDir;
    public static String RESOURCE_DB_DIR_NAME = "ResourceDB";
    /**
     * VIP二维码资源文件路径
     */
    public static String mDsVipQrCodeDir;
    public static String DS_VIP_QR_CODE_NAME = "vipqrcode";
    /**
     * 扫描工具下载的APK存储路径
     */
    public static String mScanApkDirPath;
    /**
     * 扫描工具下载的APK存储的数据库路径
     */
    public static String mScanApkDbDirPath;
    /**
     * 扫描工具下载的app的文件路径
     */
    public static String mDsApkFilePath;

    /**
     * SCAN_DB_NAME and DB_FOLDER_NAME hold the same text. As a result, mScanDbDir (project/DB) and
     * mScanDownloadDbDir (ScanDownload/DB) share a leaf name but sit in different parents.
     */
    public static String RESOURCE_NAME = "Resource";
    public static String SCAN_DB_NAME = "DB";
    public static String UNZIP_NAME = "Unzip";
    public static final String DB_FOLDER_NAME = "DB";
    public static final String QR_CODE_FOLDER_NAME = "QR_CODE";
    /**
     * Joined directly under mMdsPath rather than the project folder, so every project folder under
     * the same root uses one case cache folder.
     */
    public static String CASE_CACHE = "CaseCache";//维修案例缓存
    public static String DATA_STREAM_DB = "DATA_STREAM_DB";
    public static final String DIAGNOSIS_NAME = "DIAGNOSIS";
    public static final String REPAIR_DATA = "Documents";
    /**
     * 诊断上传数据存放的文件夹名称
     */
    public static final String DIAGNOSIS_UPLOAD_DATA_FOLDER_NAME = "DIAGNOSIS_UPLOAD";
    public static final String QR_CODE_HOME = "Home";
    /**
     * 缓存公告信息和广告信息图片文件夹
     */
    public static final String SCAN_AD_IMAGE_FOLDER_NAME = "AD_IMAGE";//缓存的名称
    public static final String USER_FOLDER_NAME = "User";
    /**
     * 存放用户和店铺头像和图片
     */
    public static final String STORE_HEAD_ICON_FOLDER_NAME = "StoreIcon";
    public static final String STORE_IMAGE_ICON_FOLDER_NAME = "StoreImage";
    public static final String USER_HEAD_ICON_FOLDER_NAME = "UserIcon";
    public static final String USER_IMAGE_ICON_FOLDER_NAME = "UserImage";
    public static final String HJG_HOME_ADVERTISE = "hjg-home-advertise.png";// 出厂主页广告图
    public static final String HJG_START_ADVERTISE = "hjg-start-advertise.png";// 出厂加载广告图
    /**
     * 标准ASE下app广告路径
     */
    public static String mAdvertiseImagePath = "";
    /**
     * 标准ASE下app广告数据库路径
     */
    public static String mAdvertiseDbPath = "";
    /**
     * 公告信息和广告的下载路径
     */
    public static String mAdvertiseImageDownloadPath = "";
    public static String mCaseCache;
    public static String mUserFolderPath;
    public static String mUserImagePath;
    public static String mUserIconPath;
    public static String mStoreIconPath;
    public static String mStoreImagePath;
    /**
     * Set by initAppPath and needed by getSystemMountsPaths and the NewFileUtils call, so those
     * fail if reached before initAppPath.
     */
    private static Context mContext;
    /**
     * Passed to creatNecessaryFile. It is false unless the six-argument initAppPath is given true.
     */
    private static boolean isNeedNoMedia = false;

    /**
     * Lives under mDownloadPath and, unlike most paths here, is not saved through MMKVUtils.
     */
    public static String mVciDataPath;

    /**
     * Passes false for the .nomedia flag, so existing .nomedia files in the four marked folders
     * are deleted during setup.
     */
    public static boolean initAppPath(Context context, SharedFileUtils sharedFileUtils, String folderName, String projectName, String buildFlavor) {
        return initAppPath(context, sharedFileUtils, folderName, projectName, false, buildFlavor);
    }

    /**
     * Stores the context, folder name, project name, flag and flavor before searching. These
     * fields therefore keep the new values even when the method returns false.
     */
    public static boolean initAppPath(Context context, SharedFileUtils sharedFileUtils, String folderName, String projectName, boolean isNeed, String buildFlavor) {
        mContext = context;
        mProjectFolderName = folderName;
        mProjectName = projectName;
        isNeedNoMedia = isNeed;
        mBuildFlavor = buildFlavor;
        mMdsPath = searchMdsFolderPath(sharedFileUtils.getLastMdsPath());

        // An empty or null root means no folder is created and nothing is saved, and the caller
        // gets false.
        if (!TextUtils.isEmpty(mMdsPath)) {
            // The tree is built first, and only then are the root saved in MMKV and
            // sharedFileUtils told it as the last root used.
            setCurrentPosition();
            MMKVUtils.INSTANCE.saveMdsPath(mMdsPath);
            sharedFileUtils.setLastMdsPath(mMdsPath);
            return true;
        } else {
            return false;
        }

    }

    /**
     * For any flavor other than "IMS_SCAN", the root is the path of
     * NewFileUtils.getExternalStorageDir(mContext, "", "MDS"), with no search or creation here.
     * For "IMS_SCAN", the first mounted volume that already holds an MDS entry wins. Otherwise an
     * MDS folder is made on the volume chosen by getMaxMountsPath.
     */
    private static String searchMdsFolderPath(String mdsPath) {
        String path;
        if (!"IMS_SCAN".equals(mBuildFlavor)) {
            path = NewFileUtils.getExternalStorageDir(mContext, "", MDS_PATH_NAME).getPath();
        } else {
            // 上次保存的路径未被使用，始终重新搜索挂载目录
            String lastPath = null;
            if (TextUtils.isEmpty(lastPath)) {
                path = searchMdsFolderPath();
            } else {
                File f = new File(lastPath);
                if (!f.exists()) {
                    path = searchMdsFolderPath();
                } else {
                    path = null;
                }
            }
            // The no-argument search returns an empty string when no volume has MDS, so control
            // falls through to creating one.
            if (!TextUtils.isEmpty(path)) {
                return path;
            }
            // If getMaxMountsPath returns X, the candidate root is X/MDS.
            File floor = new File(getMaxMountsPath() + File.separator + MDS_PATH_NAME);
            if (!floor.exists()) {
                // mkdir creates a single level and fails when the parent is missing or unwritable.
                // Null then makes initAppPath return false.
                if (!floor.mkdir()) {
                    return null;
                }
            }
            path = floor.getPath();
        }
        return path;
    }

    /**
     * 获取系统挂载多个路径中存储空间最大的路径
     */
    private static String getMaxMountsPath() {
        // Keeps the last writable volume in getVolumePaths order that is not the primary external
        // storage. If there is none, it returns the primary path without calling StatFs. Otherwise
        // it returns the primary path only when its total bytes are strictly larger. For example,
        // a 64 GB primary against a 32 GB card gives the primary, while equal sizes give the card.
        String[] mountsDir = getSystemMountsPaths();
        String sdcard = Environment.getExternalStorageDirectory().getPath();
        long sdcardBlock = 0;
        String maxPath = "";
        for (int i = 0; i < mountsDir.length; i++) {
            // This is a plain string comparison, so the primary volume is skipped only when the
            // listed path matches getExternalStorageDirectory exactly.
            if (!mountsDir[i].equals(sdcard)) {
                File file = new File(mountsDir[i]);
                if (file.canWrite()) {
                    maxPath = mountsDir[i];
                }
            }
        }
        if (TextUtils.isEmpty(maxPath)) {
            return sdcard;
        }
        StatFs sdcardFs = new StatFs(sdcard);
        StatFs maxFs = new StatFs(maxPath);
        // StatFs.getTotalBytes exists from API 18. Below that both totals stay 0, the comparison
        // is false, and the non-primary path is returned.
        if (Build.VERSION.SDK_INT >= 18) {
            sdcardBlock = sdcardFs.getTotalBytes();
        }
        long maxBlock = 0;
        if (Build.VERSION.SDK_INT >= 18) {
            maxBlock = maxFs.getTotalBytes();
        }
        if (sdcardBlock > maxBlock) {
            maxPath = sdcard;
        }

        return maxPath;
    }

    /**
     * File.exists is true for a regular file as well as a folder, so a file named MDS on a volume
     * also counts as found.
     */
    private static boolean dirExists(String path) {
        File file = new File(path);
        if (file.exists()) {
            return true;
        }
        return false;
    }

    /**
     * Returns the first volume's MDS path in getVolumePaths order, or an empty string when no
     * volume has one or no volumes are listed.
     */
    private static String searchMdsFolderPath() {

        String[] mountsDir = getSystemMountsPaths();

        String path = "";
        for (int i = 0; i < mountsDir.length; i++) {
            if (dirExists(mountsDir[i] + File.separator + MDS_PATH_NAME)) {
                path = mountsDir[i] + File.separator + MDS_PATH_NAME;
                break;
            } else {
                continue;
            }
        }
        return path;
    }

    /**
     * mContext must already be set, because getSystemService is called outside the try blocks.
     */
    private static String[] getSystemMountsPaths() {
        StorageManager sm = (StorageManager) mContext.getSystemService(Context.STORAGE_SERVICE);
        String[] mountsDir = null;
        try {
            try {
                // getVolumePaths为隐藏接口，通过反射调用
                Method method = sm.getClass().getMethod("getVolumePaths");
                mountsDir = (String[]) method.invoke(sm);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
        }
        // Never returns null. When reflection fails or yields null, callers get an empty array and
        // their loops run zero times.
        return mountsDir != null ? mountsDir : new String[0];
    }

    /**
     * 获取当前APP工程名称路径下，所有文件夹路径
     */
    private static void setCurrentPosition() {
        // Each step builds a path ending in a separator, often saves it through MMKVUtils, and
        // creates the folder if it is missing. Order matters for the mkdir calls, which create
        // only one level: the root comes before the project, the project before Download, Download
        // before ScanDownload, ScanDownload before APK, and APK before WatcherApk and ScanApk. The
        // later steps use mkdirs. The results of mkdir and mkdirs are ignored, so a failed
        // creation is not reported.
        File fileMdsPath = new File(mMdsPath);
        if (!fileMdsPath.exists()) {
            fileMdsPath.mkdir();
        }
        // 当前工程路径
        mProjectPath = mMdsPath + File.separator + mProjectFolderName + File.separator;
        MMKVUtils.INSTANCE.saveProjectPath(mProjectPath);
        File fileProjectPath = new File(mProjectPath);
        if (!fileProjectPath.exists()) {
            fileProjectPath.mkdir();
        }

        // 下载缓存路径
        mDownloadPath = mProjectPath + PROJECT_DOWNLOAD_PATH_NAME + File.separator;
        MMKVUtils.INSTANCE.saveDownloadPath(mDownloadPath);
        File fileDownloadPath = new File(mDownloadPath);
        if (!fileDownloadPath.exists()) {
            fileDownloadPath.mkdir();
        }

        mScanDownloadPath = mDownloadPath + SCAN_DOWNLOAD_PATH_NAME + File.separator;
        MMKVUtils.INSTANCE.saveScanDownloadPath(mScanDownloadPath);
        File fileScanDownloadPath = new File(mScanDownloadPath);
        if (!fileScanDownloadPath.exists()) {
            fileScanDownloadPath.mkdir();
        }
        mApkDirPath = mScanDownloadPath + APK_PATH_NAME + File.separator;
        MMKVUtils.INSTANCE.saveApkDirPath(mApkDirPath);
        File fileApkDirPath = new File(mApkDirPath);
        if (!fileApkDirPath.exists()) {
            fileApkDirPath.mkdir();
        }

        mScanDownloadDbDir = mScanDownloadPath + DB_FOLDER_NAME + File.separator;//数据库文件夹
        MMKVUtils.INSTANCE.saveScanDownloadDbDir(mScanDownloadDbDir);
        File fileScanDownloadDbDir = new File(mScanDownloadDbDir);
        if (!fileScanDownloadDbDir.exists()) {
            fileScanDownloadDbDir.mkdir();
        }

        // This path is not saved through MMKVUtils, unlike its neighbours.
        mScanWatcherApkDirPath = mApkDirPath + SCAN_WATCHER_PAK_PATH_NAME + File.separator;
        File fileScanWatcherApkDirPath = new File(mScanWatcherApkDirPath);
        if (!fileScanWatcherApkDirPath.exists()) {
            fileScanWatcherApkDirPath.mkdir();
        }

        //扫描APK
        mScanApkDirPath = mApkDirPath + SCAN_PAK_PATH_NAME + File.separator;
        MMKVUtils.INSTANCE.saveScanApkDirPath(mScanApkDirPath);
        // The ScanApk/DB path and the IMS_SCAN.apk file path are computed and saved here, but this
        // method creates neither of them.
        mScanApkDbDirPath = mScanApkDirPath + DB_FOLDER_NAME + "" + File.separator;
        MMKVUtils.INSTANCE.saveScanApkDbDirPath(mScanApkDbDirPath);
        mDsApkFilePath = mScanApkDirPath + DS_PAK_FILE_NAME;
        MMKVUtils.INSTANCE.saveDsApkFilePath(mDsApkFilePath);
        File fileScanApkDirPath = new File(mScanApkDirPath);
        if (!fileScanApkDirPath.exists()) {
            fileScanApkDirPath.mkdir();
        }

        // Builds the same string as mScanApkDirPath, so the existence check below finds the folder
        // already created just above.
        mScanUpgradeApkDirPath = mApkDirPath + SCAN_PAK_PATH_NAME + File.separator;
        File fileScanUpgradeApkDirPath = new File(mScanUpgradeApkDirPath);
        if (!fileScanUpgradeApkDirPath.exists()) {
            fileScanUpgradeApkDirPath.mkdir();
        }

        mMenuPath = mProjectPath + PROJECT_MENU_PAHT_NAME + File.separator;
        MMKVUtils.INSTANCE.saveMenuPath(mMenuPath);
        File fileMenuPath = new File(mMenuPath);
        if (!fileMenuPath.exists()) {
            fileMenuPath.mkdir();
        }
        mDiagnosisProgramPath = mProjectPath + DIAGNOSIS_PROGRAM_PATH_NAME + File.separator;
        MMKVUtils.INSTANCE.saveDiagnosisProgramPath(mDiagnosisProgramPath);
        File fileDiagnosisProgramPathPath = new File(mDiagnosisProgramPath);
        if (!fileDiagnosisProgramPathPath.exists()) {
            fileDiagnosisProgramPathPath.mkdir();
        }
        // Runs after the DiagnosisProgram folder is created just above, so the manager receives a
        // folder that exists unless that mkdir failed.
        DBCheckRecordsManager.getInstance().init(mDiagnosisProgramPath); // OBD check records: checkRecords.db, where their uploads read it

        /**
         * VCI 数据存储路径
         */
        mVciDataPath = mDownloadPath + VCI_DATA_FOLDER_NAME + File.separator;
        File fileVciData = new File(mVciDataPath);
        if (!fileVciData.exists()) {
            fileVciData.mkdirs();
        }

        /**
         * 创建路径，用于各种日志存储
         */
        // 主路径
        mLogPath = mProjectPath + File.separator + LOG_FOLDER_NAME + File.separator;
        MMKVUtils.INSTANCE.saveLogPath(mLogPath);
        // 诊断日志的路径
        mDiagnosisLogPath = mLogPath + File.separator + DIAGNOSIS_LOG_PATH_NAME
                + File.separator;
        File fileDiagnosisLogPath = new File(mDiagnosisLogPath);
        if (!fileDiagnosisLogPath.exists()) {
            fileDiagnosisLogPath.mkdirs();
        }
        // 照片保存的路径
        mPhotoSavePath = mLogPath + File.separator + LOG_PHOTO_SAVE_FOLDE_NAME
                + File.separator;
        File filePhotoSavePath = new File(mPhotoSavePath);
        if (!filePhotoSavePath.exists()) {
            filePhotoSavePath.mkdirs();
        }
        // 存放App的Log记录
        mAppLogPath = mLogPath + File.separator + LOG_APP_FOLDER_NAME
                + File.separator;
        File fileAppLogPath = new File(mAppLogPath);
        if (!fileAppLogPath.exists()) {
            fileAppLogPath.mkdirs();
        }
        // 调试日志路径
        mDebugLogPath = mLogPath + File.separator
                + LOG_DEBUG_FOLDER_NAME + File.separator;
        File fileDebugLogPath = new File(mDebugLogPath);
        if (!fileDebugLogPath.exists()) {
            fileDebugLogPath.mkdirs();
        }


        // 用户和店铺信息,头像路径
        mUserFolderPath = mProjectPath + File.separator + USER_FOLDER_NAME + File.separator;
        File userFolderPath = new File(mUserFolderPath);
        if (!userFolderPath.exists()) {
            userFolderPath.mkdirs();
        }
        mUserImagePath = mUserFolderPath + USER_IMAGE_ICON_FOLDER_NAME + File.separator;
        File mImageImagePath = new File(mUserImagePath);
        if (!mImageImagePath.exists()) {
            mImageImagePath.mkdirs();
        }
        mUserIconPath = mUserFolderPath + USER_HEAD_ICON_FOLDER_NAME + File.separator;
        File mImageIconPathFile = new File(mUserIconPath);
        if (!mImageIconPathFile.exists()) {
            mImageIconPathFile.mkdirs();
        }
        // 店铺
        mStoreIconPath = mUserFolderPath + STORE_HEAD_ICON_FOLDER_NAME + File.separator;
        mStoreImagePath = mUserFolderPath + STORE_IMAGE_ICON_FOLDER_NAME + File.separator;
        File mStoreIconPathFile = new File(mStoreIconPath);
        if (!mStoreIconPathFile.exists()) {
            mStoreIconPathFile.mkdirs();
        }
        // There is no existence check here; mkdirs simply returns false when the folder is already
        // present.
        new File(mStoreImagePath).mkdirs();

        // 存放诊断模块上传的数据
        mDiagnosisUpload = mProjectPath + mProjectName + "_" + DIAGNOSIS_UPLOAD_DATA_FOLDER_NAME + File.separator;
        MMKVUtils.INSTANCE.saveDiagnosisUploadPath(mDiagnosisUpload);
        File fileDiagnosisPath = new File(mDiagnosisUpload);
        if (!fileDiagnosisPath.exists()) {
            fileDiagnosisPath.mkdirs();
        }

        /**
         * 存放维修案例缓存
         */
        mCaseCache = mMdsPath + File.separator + CASE_CACHE + File.separator;
        File fileCaseCache = new File(mCaseCache);
        if (!fileCaseCache.exists()) {
            fileCaseCache.mkdirs();
        }

        /**
         * 存放广告，公告图片文件路径
         */
        mAdvertiseImagePath = mProjectPath + AD_FOLDER_NAME + File.separator + SCAN_AD_IMAGE_FOLDER_NAME + File.separator;
        MMKVUtils.INSTANCE.saveAdvertiseImagePath(mAdvertiseImagePath);
        File adImagePath = new File(mAdvertiseImagePath);
        if (!adImagePath.exists()) {
            adImagePath.mkdirs();
        }

        mAdvertiseDbPath = mProjectPath + AD_FOLDER_NAME + File.separator + DB_FOLDER_NAME + File.separator;
        MMKVUtils.INSTANCE.saveAdvertiseDbPath(mAdvertiseDbPath);
        File adArdDbPath = new File(mAdvertiseDbPath);
        if (!adArdDbPath.exists()) {
            adArdDbPath.mkdirs();
        }
        mAdvertiseImageDownloadPath = mProjectPath + AD_FOLDER_NAME + File.separator + PROJECT_DOWNLOAD_PATH_NAME + File.separator;
        MMKVUtils.INSTANCE.saveAdvertiseImageDownloadPath(mAdvertiseImageDownloadPath);
        File adImageDownloadPath = new File(mAdvertiseImageDownloadPath);
        if (!adImageDownloadPath.exists()) {
            adImageDownloadPath.mkdirs();
        }

        /** 扫描工具所需要的路径**/
        mScanDbDir = mProjectPath + SCAN_DB_NAME + File.separator;
        MMKVUtils.INSTANCE.saveScanDbDir(mScanDbDir);
        File mFileDb = new File(mScanDbDir);
        if (!mFileDb.exists()) {
            mFileDb.mkdirs();
        }
        mScanDownloadUnzipDir = mScanDownloadPath + UNZIP_NAME + File.separator;//解压之后的文件路径
        MMKVUtils.INSTANCE.saveScanDownloadUnzipDir(mScanDownloadUnzipDir);
        File mScanDownloadUnzipDirFile = new File(mScanDownloadUnzipDir);
        if (!mScanDownloadUnzipDirFile.exists()) {
            mScanDownloadUnzipDirFile.mkdirs();
        }
        mDsResourceDir = mScanDownloadPath + RESOURCE_NAME + File.separator;//下载资源文件
        MMKVUtils.INSTANCE.saveDsResourceDir(mDsResourceDir);
        File mScanResourceDirFile = new File(mDsResourceDir);
        if (!mScanResourceDirFile.exists()) {
            mScanResourceDirFile.mkdirs();
        }
        mDsPathDbDir = mScanDbDir + PATH_DB_DIR_NAME + File.separator;
        MMKVUtils.INSTANCE.saveDsPathDbDir(mDsPathDbDir);
        File mPathDbDirFile = new File(mDsPathDbDir);
        if (!mPathDbDirFile.exists()) {
            mPathDbDirFile.mkdirs();
        }
        mDsResourceDbDir = mScanDbDir + RESOURCE_DB_DIR_NAME + File.separator;
        MMKVUtils.INSTANCE.saveDsResourceDbDir(mDsResourceDbDir);
        File mResourceDbDirFile = new File(mDsResourceDbDir);
        if (!mResourceDbDirFile.exists()) {
            mResourceDbDirFile.mkdirs();
        }
        // ScanDownload already ends in a separator, so this string doubles it before QR_CODE,
        // which in turn holds the Home folder.
        mDsVipQrCodeDir = mScanDownloadPath + File.separator + QR_CODE_FOLDER_NAME + File.separator + QR_CODE_HOME + File.separator;
        MMKVUtils.INSTANCE.saveDsVipQrCodeDir(mDsVipQrCodeDir);
        File mQrCodeDirFile = new File(mDsVipQrCodeDir);
        if (!mQrCodeDirFile.exists()) {
            mQrCodeDirFile.mkdirs();
        }
        // Runs last because it writes into the root, project, DiagnosisProgram and menu folders,
        // which must exist by then.
        creatNecessaryFile(isNeedNoMedia);
    }

    /**
     * 根据需要创建或删除.nomedia文件
     */
    private static void creatNecessaryFile(boolean isNeed) {
        // For the root, project, DiagnosisProgram and menu folders in turn, it creates an empty
        // .nomedia file when isNeed is true and deletes an existing one when it is false. The root
        // path gets an explicit separator because it lacks a trailing one. A single catch wraps
        // all four steps, so an exception at one folder skips the folders after it.
        try {
            File fileMds = new File(mMdsPath + File.separator + ".nomedia");
            if (isNeed) {
                if (!fileMds.exists()) {
                    fileMds.createNewFile();
                }
            } else {
                if (fileMds.exists()) {
                    fileMds.delete();
                }
            }
            File fileProject = new File(mProjectPath + ".nomedia");
            if (isNeed) {
                if (!fileProject.exists()) {
                    fileProject.createNewFile();
                }
            } else {
                if (fileProject.exists()) {
                    fileProject.delete();
                }
            }
            File fileDiagnosisProgram = new File(mDiagnosisProgramPath + ".nomedia");
            if (isNeed) {
                if (!fileDiagnosisProgram.exists()) {
                    fileDiagnosisProgram.createNewFile();
                }
            } else {
                if (fileDiagnosisProgram.exists()) {
                    fileDiagnosisProgram.delete();
                }
            }
            File fileMenu = new File(mMenuPath + ".nomedia");
            if (isNeed) {
                if (!fileMenu.exists()) {
                    fileMenu.createNewFile();
                }
            } else {
                if (fileMenu.exists()) {
                    fileMenu.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
