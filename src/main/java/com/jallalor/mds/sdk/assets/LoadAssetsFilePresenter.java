/*
 * Copies bundled assets into working directories and initializes local databases on background
 * threads. startLoading runs run() on a new thread, which posts START to mHandler and creates the
 * download directory. It then refreshes the menu resources, sets up the VCI author database unless
 * the scan flavors are active, and prepares the vehicle database, the VCIPATH tree and the vehicle
 * system database before posting COMPLETE. Most refresh decisions compare the constructor's
 * version code with the one stored in SharedFileUtils, or test whether a marker file exists. Most
 * steps catch and print their own exceptions, so a failed copy still ends with COMPLETE.
 */
package com.jallalor.mds.sdk.assets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.common.utils.ImportDataFile;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.menu.DBVehicleManager;
import com.jallalor.mds.sdk.scan.config.ScanConfig;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;
import com.jallalor.mds.sdk.utils.FileUtil;
import com.jallalor.mds.sdk.utils.FunctionCrypto;
import com.jallalor.mds.sdk.vcivehicleauthordb.DBVciVehicleAuthorManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class LoadAssetsFilePresenter implements Runnable, ILoadAssetsFilePresenter {

    private static final String ASSETS_VCI_BIN = "VCI_BIN.zip";
    private ILoadAssetsFileView mView;
    private Context mContext;
    /**
     * Stored version code, read once in the constructor; the init methods refresh their files
     * whenever mAppVersionCode is greater.
     */
    private int mOldAppVersionCode = 0;
    private int mAppVersionCode = 0;
    private SharedFileUtils mSharedFileUtils;

    /**
     * what codes handled by mHandler; the worker threads send them with sendEmptyMessage.
     */
    private static final int COPY_ASSETS_MENU_START = 0;
    private static final int COPY_ASSETS_MENU_COMPLETE = 1;
    private static final int COPY_ASSETS_MENU_FAILE = 2;
    private static final String ASSETS_MAP_TOTAL_FILE_NAME = "MapTotal";

    //android assets下重要文件名字
    private static final String ASSETS_MENU_ZIP_FILE_NAME = "menu.zip";
    private static final String ASSETS_MENU_VERSION_NAME = "menuversion.dat";
    private static final String ASSETS_MD5_VEHICEL_FILE_NAME = "MD5VEHICLE";

    private static final String ASSETS_OBD_PROGRAM = "ANCHE.zip";
    private static final String ASSETS_OBD_VCIPATH = "VCIPATH.zip";

    /**
     * Reused for two things: the download directory in run(), then the copied menu.zip inside
     * initMenuData.
     */
    private File mMenuFile;//文件夹
    //assets下菜单/资源目录
    public static final String ASSETS_DEFAULT_MENU_PATH = "menuresource/";
    public static final String ASSETS_WATCHER_APP_PATH = "apk/";
    private Thread mCopyMenuThread;

    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that creates the presenter; worker threads post here so that view calls run on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case COPY_ASSETS_MENU_START:
                    mView.showAssetsFileLoading();
                    break;
                case COPY_ASSETS_MENU_COMPLETE:
                    mView.loadAssetsFileResult(true);
                    break;
                case COPY_ASSETS_MENU_FAILE:
                    mView.loadAssetsFileResult(false);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Reads the stored version code at once, so a version saved later through fileUtils does not
     * affect this instance.
     */
    public LoadAssetsFilePresenter(Context context, ILoadAssetsFileView view, int versionCode, SharedFileUtils fileUtils) {
        mView = view;
        mContext = context;
        mSharedFileUtils = fileUtils;
        mAppVersionCode = versionCode;
        mOldAppVersionCode = fileUtils.getAppVersionCode();
    }

    public LoadAssetsFilePresenter(ILoadAssetsFileView view, int versionCode, SharedFileUtils fileUtils) {
        this(view.getActivity(), view, versionCode, fileUtils);
    }

    /**
     * Each call starts another thread running run() and keeps only the latest thread in
     * mCopyMenuThread.
     */
    @Override
    public void startLoading() {
        mCopyMenuThread = new Thread(this);
        mCopyMenuThread.start();
    }

    @Override
    public void run() {
        // Sent before any file work so the view shows loading first.
        mHandler.sendEmptyMessage(COPY_ASSETS_MENU_START);

        // 创建文件夹
        String path = WorkPath.mDownloadPath;
        mMenuFile = new File(path);
        if (!mMenuFile.exists()) {//创建下载目录
            mMenuFile.mkdirs();
        }
        //初始化内置菜单
        initMenuData();
        //init数据
        if (!TextUtils.equals("IMS_SCAN", ScanConfig.mFlavor) && !TextUtils.equals("IMS_SCAN_PHONE", ScanConfig.mFlavor)) {
            initVciVehicleAuthor();//初始化VCI:VehicleAuthor.db
        }
        initDBVehicleManager();//初始化车型数据库:Vehicle.db
        initVinPathFile();
        copyVehicleSystemDbFile();
        // Reached after copy failures inside the steps, because those steps swallow their
        // exceptions; an exception from a manager init call would end the thread without this
        // message.
        mHandler.sendEmptyMessage(COPY_ASSETS_MENU_COMPLETE);
    }

    /**
     * Description : 初始化菜单内置资源数据
     */
    private void initMenuData() {
        try {
            //读取版本号 menuresource/menuversion.dat
            String version = readAssetsFile(mContext, ASSETS_DEFAULT_MENU_PATH, ASSETS_MENU_VERSION_NAME);

            // Zero defaults keep isUpdateMenuVersion false when the version asset is empty.
            int defaultMasterVersion = 0, defaultSecondVersion = 0;
            boolean isUpdateMenuVersion = false;
            if (!(TextUtils.isEmpty(version))) {
                // The format is "master&#second", so "3&#12" gives master 3 and second 12. A value
                // without "&#" throws and skips the whole menu refresh.
                String[] strArr = version.split("&#");
                defaultMasterVersion = Integer.valueOf(strArr[0]);
                defaultSecondVersion = Integer.valueOf(strArr[1]);
                int menuMv = mSharedFileUtils.getMenuMasterVersion();
                int menuSv = mSharedFileUtils.getMenuSecondVersion();
                // Compares (master, second) in order: with stored 3 and 12, an asset of 3&#13 or
                // 4&#0 triggers an update, while 3&#12 or 2&#99 does not.
                if ((defaultMasterVersion > menuMv)
                        || ((defaultMasterVersion == menuMv) && (defaultSecondVersion > menuSv))) {
                    isUpdateMenuVersion = true;
                }
            }
            //menu/Menu.xml /StrTable.txt
            File menuFile = new File(WorkPath.mMenuPath + File.separator + "Menu.xml");
            File menuStrTable = new File(WorkPath.mMenuPath + File.separator + "StrTable.txt");

            // Any one of four conditions forces a refresh: a higher app version code, a newer
            // bundled menu version, a missing Menu.xml or a missing StrTable.txt.
            if (mOldAppVersionCode < mAppVersionCode
                    || isUpdateMenuVersion || !menuFile.exists() || !menuStrTable.exists()) {
                //删除旧的菜单
                FileUtil.deleteFileS(new File(WorkPath.mMenuPath));
                //拷贝新的菜单到下载目录
                copyAssetsMenuResource(mContext, ASSETS_DEFAULT_MENU_PATH, ASSETS_MENU_ZIP_FILE_NAME,
                        WorkPath.mDownloadPath, ASSETS_MENU_ZIP_FILE_NAME);
                // From here mMenuFile points at the copied zip, no longer at the download
                // directory.
                mMenuFile = new File(WorkPath.mDownloadPath + ASSETS_MENU_ZIP_FILE_NAME);
                //解压到菜单目录
                if (mMenuFile != null && mMenuFile.isFile() && mMenuFile.exists()) {
                    File xmlFileDir = new File(WorkPath.mMenuPath);
                    if (!xmlFileDir.exists())
                        xmlFileDir.mkdirs();
                    // The zip stays in the download directory after extraction; this method never
                    // removes it.
                    FileUtil.upZipFile(mMenuFile.toString(), WorkPath.mMenuPath);
                }

                // Reached only if the copy did not throw, so a failed copy leaves the stored
                // versions unchanged and the next run tries again; an empty version asset stores
                // nothing.
                if (!(TextUtils.isEmpty(version))) {
                    mSharedFileUtils.setMenuMasterVersion(defaultMasterVersion);
                    mSharedFileUtils.setMenuSecondVersion(defaultSecondVersion);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies one asset to destPath + destFileName, creating destPath and deleting any existing
     * target first. The two parts are joined with no separator, so destPath needs a trailing one.
     * A missing asset throws IOException to the caller.
     */
    private void copyAssetsMenuResource(Context context, String assetsPath, String assetsFileName,
                                        String destPath, String destFileName) throws IOException {

        InputStream is = context.getAssets().open(assetsPath + assetsFileName);
        File file = new File(destPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        File filePath = new File(destPath + destFileName);
        if (filePath.exists()) {
            filePath.delete();
        }
        FileOutputStream fos = new FileOutputStream(filePath);
        try {
            // Copies in 1024-byte chunks until read returns -1; the finally block closes both
            // streams whether the loop finishes or throws.
            byte[] buffer = new byte[1024];
            int count = 0;
            while ((count = is.read(buffer)) != -1) {
                fos.write(buffer, 0, count);
            }
            fos.flush();
        } finally {
            if (is != null)
                is.close();
            fos.close();
        }

    }

    /**
     * Reads an asset as GBK text with line breaks dropped. The lines "3&#" and "12" become
     * "3&#12".
     */
    private String readAssetsFile(Context context, String path, String fileName) throws IOException {
        StringBuffer fileData = new StringBuffer("");
        InputStream in = context.getAssets().open(path + fileName);
        InputStreamReader isReader = new InputStreamReader(in, "GBK");
        BufferedReader inSteam = new BufferedReader(isReader);
        String line;
        while ((line = inSteam.readLine()) != null) {
            fileData.append(line);
        }
        isReader.close();
        return fileData.toString();
    }

    /**
     * Encrypts ExpireTime with FunctionCrypto.EncryptAuthentication and Config.DemoKey and passes
     * it to ImportDataFile.writeToFile with Key; Token goes to writeToFile unencrypted with IV.
     * Both use the download path, and any exception is printed and swallowed, so the caller gets
     * no signal.
     */
    public static void saveVehicleData(String ExpireTime, String Token, String Key, String IV) {
        try {
            ImportDataFile.writeToFile(FunctionCrypto.EncryptAuthentication(ExpireTime, Config.DemoKey), Key,
                    WorkPath.mDownloadPath);
            ImportDataFile.writeToFile(Token, IV, WorkPath.mDownloadPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拷贝模拟程序资源
     */
    public void copyOBDSDKResource() {
        //模拟程序
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Uses the fixed code 47 in place of the app version code: each copy reruns when
                // the stored SDK code is not 47 or its marker is absent. No handler messages are
                // sent.
                int oldVersionCode = mSharedFileUtils.getJbtSdkVersionCode();
                copyObdProgramFile(oldVersionCode, 47, WorkPath.mDiagnosisProgramPath);
                copyObdVinPathFile(oldVersionCode, 47, WorkPath.mProjectPath);
                copyObdVciUpdateBin(oldVersionCode, 47);
                // Saved even if a copy failed, since the copy methods swallow exceptions; after
                // that, a copy reruns only when its marker file is missing.
                mSharedFileUtils.saveJbtSdkVersionCode(47);
            }
        }).start();
    }

    /**
     * 拷贝OBD资源程序
     */
    public void copyOBDResource() {
        //模拟程序
        new Thread(new Runnable() {

            @Override
            public void run() {

                // Copies the program and VCI bin first, then repeats run()'s steps except the
                // vehicle system database, and initializes the VCI author database for every
                // flavor.
                mHandler.sendEmptyMessage(COPY_ASSETS_MENU_START);
                //模拟程序
                copyObdProgramFile(mOldAppVersionCode, mAppVersionCode,
                        WorkPath.mDiagnosisProgramPath + "ANCHE" + File.separator + "ANCHE" + File.separator + "China" + File.separator);
                //vciUpdateBin
                copyObdVciUpdateBin(mOldAppVersionCode, mAppVersionCode);

                // 创建文件夹
                String path = WorkPath.mDownloadPath;
                mMenuFile = new File(path);
                if (!mMenuFile.exists()) {
                    mMenuFile.mkdirs();
                }
                //初始化内置菜单
                initMenuData();
                //init数据
                initVciVehicleAuthor();//初始化VCI
                initDBVehicleManager();//初始化车型数据库
                initVinPathFile();

                mHandler.sendEmptyMessage(COPY_ASSETS_MENU_COMPLETE);

            }
        }).start();
    }

    /**
     * Description : 初始化诊断模拟程序
     */
    public void copyObdProgramFile(int oldVersionCode, int currentVersionCode, String destinationPath) {
        // Recopies when the codes differ in either direction, unlike the < test in the init
        // methods, or when destinationPath + ANCHE is absent. The whole destinationPath, not just
        // ANCHE, goes to FileUtil.deleteFileS first. ANCHE.zip is then copied from the assets root
        // and extracted in place, and the zip is deleted.
        try {
            //拷贝缺失文件的情况，重新拷贝,创建文件
            File ancheFile = new File(destinationPath + "ANCHE");
            if (currentVersionCode != oldVersionCode || !ancheFile.exists()) {
                FileUtil.deleteFileS(new File(destinationPath));

                copyAssetsMenuResource(mContext, "", ASSETS_OBD_PROGRAM, destinationPath, ASSETS_OBD_PROGRAM);

                File obdProgram = new File(destinationPath + ASSETS_OBD_PROGRAM);

                //解压到：destinationPath
                if (obdProgram != null && obdProgram.isFile() && obdProgram.exists()) {
                    File xmlFileDir = new File(destinationPath);
                    if (!xmlFileDir.exists())
                        xmlFileDir.mkdirs();
                    FileUtil.upZipFile(obdProgram.toString(), destinationPath);
                }

                FileUtil.deleteFile(obdProgram.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void copyObdVinPathFile(int oldVersionCode, int currentVersionCode, String destinationPath) {
        // Same scheme for VCIPATH.zip, but only destinationPath + VCIPATH goes to
        // FileUtil.deleteFileS, and the zip is read from the assets root while initVinPathFile
        // reads it from menuresource/.
        try {
            //拷贝缺失文件的情况，重新拷贝,创建文件
            File ancheFile = new File(destinationPath + "VCIPATH");
            if (currentVersionCode != oldVersionCode || !ancheFile.exists()) {
                FileUtil.deleteFileS(new File(destinationPath + "VCIPATH"));

                copyAssetsMenuResource(mContext, "", ASSETS_OBD_VCIPATH, destinationPath, ASSETS_OBD_VCIPATH);

                File obdProgram = new File(destinationPath + ASSETS_OBD_VCIPATH);

                //解压到：destinationPath
                if (obdProgram != null && obdProgram.isFile() && obdProgram.exists()) {
                    File xmlFileDir = new File(destinationPath);
                    if (!xmlFileDir.exists())
                        xmlFileDir.mkdirs();
                    FileUtil.upZipFile(obdProgram.toString(), destinationPath);
                }

                FileUtil.deleteFile(obdProgram.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拷贝VCI升级文件
     */
    private void copyObdVciUpdateBin(int oldVersionCode, int currentVersionCode) {
        try {
            //拷贝缺失文件的情况，重新拷贝,创建文件
            String destinationPath = WorkPath.mProjectPath + "Download" + File.separator + "VCI" + File.separator;
            File ancheFile = new File(destinationPath + "IMS_HJG");
            if (currentVersionCode != oldVersionCode || !ancheFile.exists()) {
                FileUtil.deleteFileS(ancheFile);

                copyAssetsMenuResource(mContext, "", ASSETS_VCI_BIN, destinationPath, ASSETS_VCI_BIN);
                File obdProgram = new File(destinationPath + ASSETS_VCI_BIN);            //解压到：destinationPath
                if (obdProgram != null && obdProgram.isFile() && obdProgram.exists()) {
                    FileUtil.upZipFile(obdProgram.toString(), destinationPath);
                }

                // The zip is deleted whenever the copy did not throw, whether or not extraction
                // ran.
                FileUtil.deleteFile(obdProgram.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initVciVehicleAuthor() {
        DBVciVehicleAuthorManager vciVehicleAuthorManager = DBVciVehicleAuthorManager.getInstance();
        File f = new File(WorkPath.mDownloadPath + File.separator + "VehicleAuthor.db");
        // Both branches make the same init call with the download path, so the outcome does not
        // depend on the version test or on the file's presence.
        if (mOldAppVersionCode < mAppVersionCode || !f.exists()) {
            vciVehicleAuthorManager.init(WorkPath.mDownloadPath);
        } else {
            vciVehicleAuthorManager.init(WorkPath.mDownloadPath);
        }
    }

    /**
     * Description : 初始化车型数据库
     */
    private void initDBVehicleManager() {

        // Vehicle.db is replaced only on an app version increase or when missing. The MD5 asset is
        // stored alongside it, or "0" when that asset is empty.
        File f = new File(WorkPath.mDownloadPath + File.separator + "Vehicle.db");
        //版本升级，直接将新的数据库拷贝进去
        if (mOldAppVersionCode < mAppVersionCode || !f.exists()) {
            try {
                FileUtil.deleteFile(f.getPath());
                copyAssetsMenuResource(mContext, ASSETS_DEFAULT_MENU_PATH, "Vehicle.db",
                        WorkPath.mDownloadPath, "Vehicle.db");

                String md5 = readAssetsFile(mContext, ASSETS_DEFAULT_MENU_PATH, ASSETS_MD5_VEHICEL_FILE_NAME);
                if (TextUtils.isEmpty(md5)) {
                    md5 = "0";
                }
                mSharedFileUtils.setNetVehicleDataMd5(md5);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs on every call and outside the try, so the manager is initialized even when the copy
        // was skipped or failed; an exception here goes up to the caller.
        DBVehicleManager.getInstance().init(WorkPath.mDownloadPath);

    }

    /**
     * 转换汽车型号功能路径文件到sdcard
     */
    private void initVinPathFile() {
        // Like copyObdVinPathFile, but driven by the < version test and reading VCIPATH.zip from
        // menuresource/ into the project path.
        try {

            //拷贝缺失文件的情况，重新拷贝,创建文件
            File vciFile = new File(WorkPath.mProjectPath + "VCIPATH");
            if (mOldAppVersionCode < mAppVersionCode || !vciFile.exists()) {
                FileUtil.deleteFileS(vciFile);

                String destinationPath = WorkPath.mProjectPath;
                copyAssetsMenuResource(mContext, ASSETS_DEFAULT_MENU_PATH, ASSETS_OBD_VCIPATH, destinationPath, ASSETS_OBD_VCIPATH);

                File obdProgram = new File(destinationPath + ASSETS_OBD_VCIPATH);

                //解压到：destinationPath
                if (obdProgram != null && obdProgram.isFile() && obdProgram.exists()) {
                    File xmlFileDir = new File(destinationPath);
                    if (!xmlFileDir.exists())
                        xmlFileDir.mkdirs();
                    FileUtil.upZipFile(obdProgram.toString(), destinationPath);
                }

                FileUtil.deleteFile(obdProgram.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Description : 拷贝进程检测apk
     */
    public void copyAppWatcherFile(Context context) {
        // Replaces mContext for this and every later copy. The view hears true only when a copy
        // took place, and an existing apk produces no callback. Runs on the caller's thread and
        // calls the view directly, not through mHandler.
        mContext = context;
        try {
            File watcherFile = new File(WorkPath.mScanWatcherApkDirPath + "processWatcher_v1.0.3.apk");
            if (!watcherFile.exists()) {

                String watcherDestinationPath = WorkPath.mScanWatcherApkDirPath;
                copyAssetsMenuResource(mContext, ASSETS_WATCHER_APP_PATH, "processWatcher_v1.0.3.apk",
                        watcherDestinationPath, "processWatcher_v1.0.3.apk");

                mView.loadAssetsFileResult(true);

            }
        } catch (Exception e) {
            e.printStackTrace();
            mView.loadAssetsFileResult(false);
        }
    }

    /**
     * 拷贝升级检测apk
     */
    public void copyAppScanUpgradeFile(Context context) {
        mContext = context;
        // Same pattern as copyAppWatcherFile, for the upgrade apk in its own directory.
        try {
            File watcherFile = new File(WorkPath.mScanUpgradeApkDirPath + "scan_upgrade_apk.apk");
            if (!watcherFile.exists()) {
                String destinationPath = WorkPath.mScanUpgradeApkDirPath;
                copyAssetsMenuResource(mContext, ASSETS_WATCHER_APP_PATH, "scan_upgrade_apk.apk",
                        destinationPath, "scan_upgrade_apk.apk");

                mView.loadAssetsFileResult(true);

            }
        } catch (Exception e) {
            e.printStackTrace();
            mView.loadAssetsFileResult(false);
        }
    }

    /*
        拷贝车型系统数据库到扫描数据库目录
     */
    public void copyVehicleSystemDbFile() {
        try {
            // The scan database directory comes from MMKVUtils and is joined to the file name
            // without a separator.
            String destinationPath = MMKVUtils.INSTANCE.getScanDbDir();
            File watcherFile = new File(destinationPath + "vehicleSystem.db");
            // length() returns 0 for a missing file, so a file under 8192 bytes is treated as not
            // copied.
            long length = watcherFile.length();
            //未复制或者文件为空
            if (!watcherFile.exists() || length < 8192) {
                copyAssetsMenuResource(mContext, ASSETS_DEFAULT_MENU_PATH, "vehicleSystem.db",
                        destinationPath, "vehicleSystem.db");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
