/*
 * Stores the app's settings, credentials, paths, version markers and feature flags as typed
 * key/value entries in one private SharedPreferences file. getInstance must run before any other
 * call. It opens the file named by its first caller, keeps the preferences and a single shared
 * Editor in static fields, and returns the same object on every later call. Most public setters go
 * through a private put helper that stages one key and commits it synchronously. Each getter reads
 * a typed value and falls back to a per-key default when the key is absent. A few methods build
 * keys from caller input, and one parses a stored JSON string into a map through Gson.
 */
package com.jallalor.mds.sdk.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;

import java.util.Map;

/**
 * desc 封装获取的SharedPreferences
 */

public class SharedFileUtils {

    /**
     * Preferences handle shared by every instance method. It is assigned only inside getInstance,
     * so every key this class reads or writes lives in the one file named on the first call.
     */
    private static SharedPreferences mSharedPreferences;
    /**
     * A single Editor is created once and reused for every write. An Editor buffers its puts until
     * commit, so a value staged through it but not yet committed is written out by whichever
     * commit runs next on it.
     */
    private static SharedPreferences.Editor mEditor;
    /**
     * Declared volatile so that a thread which sees a non-null instance in the unlocked check also
     * sees the two static fields that were assigned before it inside the lock.
     */
    private static volatile SharedFileUtils instance;


    /**
     * Creates the singleton lazily with double-checked locking. Only the first call's context and
     * fileName are used. Every later call returns the object bound to that first file and ignores
     * its arguments, so asking for another fileName does not open a second file.
     */
    public static SharedFileUtils getInstance(Context context, String fileName) {

        // Fast path: once the instance exists, it is returned without taking the class lock.
        if (instance == null) {
            synchronized (SharedFileUtils.class) {
                // Checked again under the lock because two threads can both pass the outer check.
                // Without this check the second thread would open the file again and replace the
                // Editor the first thread already handed out.
                if (instance == null) {
                    // MODE_PRIVATE limits the file to the calling app's user id. The context is
                    // used only here to open the file and is not stored by this class.
                    mSharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
                    mEditor = mSharedPreferences.edit();
                    // Assigned last on purpose: the volatile write publishes the preferences and
                    // Editor set above, so no thread can get an instance whose static fields are
                    // still null.
                    instance = new SharedFileUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 存储到.xml*/
    private void putString(String k, String v) {
        // Every put helper stages one value on the shared Editor and calls commit, which writes to
        // disk synchronously on the calling thread. commit reports success as a boolean, and that
        // result is not passed back to the caller.
        mEditor.putString(k, v).commit();
    }

    private void putInt(String k, int v) {
        mEditor.putInt(k, v).commit();
    }

    private void putBoolean(String k, boolean v) {
        mEditor.putBoolean(k, v).commit();
    }

    private boolean getBoolean(String k, boolean defaultValue) {
        // SharedPreferences throws ClassCastException when a key is read with a getter of a
        // different type. Each key must therefore keep one type between its setter and getter; a
        // key written with putString cannot be read back through this method.
        return mSharedPreferences.getBoolean(k, defaultValue);
    }

    private String getString(String k, String defaultValue) {
        // defaultValue is returned only when the key is absent. A stored empty string comes back
        // as is, so when the default is also empty an explicit empty save looks the same as an
        // unset key.
        return mSharedPreferences.getString(k, defaultValue);
    }

    private int getInt(String k, int defaultValue) {
        return mSharedPreferences.getInt(k, defaultValue);
    }

    private void putLong(String k, long v) {
        mEditor.putLong(k, v).commit();
    }

    /**
     * The default arrives as a boxed Long and is unboxed for the preferences call. Each caller in
     * this class passes the literal 0L.
     */
    private long getLong(String k, Long defaultvalue) {
        return mSharedPreferences.getLong(k, defaultvalue);
    }

    /**
     * 设置 apk和诊断同时升级*/
    public void setAPKAndDiagnosisUpdata(boolean APKAndDiagnosisUpdataSetting) {
        // Stored as a boolean. isAPKAndDiagnosisUpdata reads the same key and reports false until
        // a value has been written.
        putBoolean("apk_diagnosis_updata", APKAndDiagnosisUpdataSetting);
    }

    public boolean isAPKAndDiagnosisUpdata() {
        return getBoolean("apk_diagnosis_updata", false);
    }

    /**
     * 保存不显示荣耀墙
     */
    public void saveNotDisplayHonorWall(boolean notDisplayHonorWall) {
        // Writes through the Editor directly instead of putBoolean. The effect is the same: one
        // key staged and committed at once.
        mEditor.putBoolean("not_display_honor_wall", notDisplayHonorWall).commit();
    }

    public boolean getNotDisplayHonorWall() {
        return mSharedPreferences.getBoolean("not_display_honor_wall", false);
    }

    /**
     * 蓝牙适配器Json
     */
    @Deprecated
    public void setBluetoothCount(String mBtAdapterJSON) {
        putString("BLUETOOTHCOUNT", mBtAdapterJSON);
    }

    public String getBluetoothCount() {
        // The default is the string "0", not an empty string, so code that parses this value gets
        // that literal when nothing has been stored.
        return getString("BLUETOOTHCOUNT", "0");
    }

    /**
     * 唯一设备标识符
     */
    public void setGuid(String guid) {
        putString("guid", guid);
    }

    public String getGuid() {
        // An empty string is returned until setGuid has stored an identifier.
        return getString("guid", "");
    }

    /**
     * Vci连接次数
     */
    public void setVciCount(int vciCount) {
        putInt("vcicount", vciCount);
    }

    public int getVciCount() {
        // The count is only stored and returned here; this class never increments it, and 0 is
        // returned before the first save.
        return getInt("vcicount", 0);
    }

    /**
     * 安装包路径
     */
    public void setUpdateAutoSet(String updatePath) {
        putString("UPDATE_AUTO_SET", updatePath);
    }

    public String getUpdateAutoSet() {
        // Several path, URL, name and version getters default to "0" instead of an empty string.
        // For these keys, a check for an unset value must compare with "0".
        return getString("UPDATE_AUTO_SET", "0");
    }

    /**
     * Apk下载路径
     */
    public String getUpdatePathUrl() {
        return getString("UPDATE_PATH_URL", "0");
    }

    public void setUpdatePathUrl(String updatePathUrl) {
        putString("UPDATE_PATH_URL", updatePathUrl);
    }

    /**
     * 蓝牙版本信息类Json
     */
    public void setUpdateDetail(String updateDetail) {
        // Stored as opaque text; the content is neither validated nor parsed here.
        putString("UPDATE_DETAIL", updateDetail);
    }

    public String getUpdateDetail() {
        return getString("UPDATE_DETAIL", "");
    }

    public void setApkFileSize(int apkFileSize) {
        // Kept as an int, so the stored size is limited to the int range.
        putInt("APK_FILE_SIZE", apkFileSize);
    }

    public int getApkFileSize() {
        return getInt("APK_FILE_SIZE", 0);
    }

    /**
     * 申请的VCI的ID
     */
    public void setVciSn(String vciSn) {
        putString("vcisn", vciSn);
    }

    public String getVciSn() {
        return getString("vcisn", "");
    }

    /**
     * 诊断完成度
     */
    public void setIsFinishedFirst(String isFinished) {
        putString("IsFinishedFirst", isFinished);
    }

    public String getIsFinishedFirst() {
        // When nothing has been stored, the fixed literal passed here is returned. Whatever
        // consumes this value has to accept that literal as the unset state.
        return getString("IsFinishedFirst", "null,false");
    }

    // 是否获取VCI设备权限（授权）
    public void setAuth(boolean auth) {
        putBoolean("getAuth", auth);
    }

    public boolean getAuth() {
        return getBoolean("getAuth", false);
    }

    /**
     * VCI授权信息
     */
    public void setCipherCode(String cipherCode) {
        putString("ciphercode", cipherCode);
    }

    public String getCipherCode() {
        return getString("ciphercode", "");
    }

    /**
     * 下载APK版本
     */
    public String getDownloadVersion() {
        return getString("DOWNLOADED_VERSION", "0");
    }

    public void setDownloadVersion(String version) {
        putString("DOWNLOADED_VERSION", version);
    }

    /**
     * 菜单更新安装版本
     */
    public String getNewVersion() {
        return getString("NEW_VERSION", "");
    }

    public void setNewVersion(String version) {
        putString("NEW_VERSION", version);
    }

    public String getOldVersion() {
        return getString("OLD_VERSION", "");
    }

    public void setOldeVersion(String version) {
        // Writes the OLD_VERSION key, the same one getOldVersion reads, despite the spelling of
        // the method name.
        putString("OLD_VERSION", version);
    }

    /**
     * 扫码器收集的二维码信息标识
     */
    public void setScanDataFlag(boolean scanDataFlag) {
        putBoolean("ScanDataFlag", scanDataFlag);
    }

    public boolean getScanDataFlag() {
        return getBoolean("ScanDataFlag", false);
    }

    /**
     * 保存 apk名字
     */
    public void setApkName(String mApkName) {
        putString("APK_NAME", mApkName);
    }

    public String getApkName() {
        // Defaults to "0", like the other APK-related string keys.
        return getString("APK_NAME", "0");
    }

    public void setTimeCode(long timeCode) {
        putLong("TimeCode", timeCode);
    }

    public long getTimeCode() {
        // Stored with putLong, so this key must only be read through getLong. 0 means no time has
        // been saved.
        return getLong("TimeCode", 0L);
    }

    /**
     * 保存车型数据
     */
    public String getVehData() {
        return getString("Vehdata", "");
    }

    public void setVehData(String mVehdata) {
        putString("Vehdata", mVehdata);
    }

    /**
     * 次数
     */
    public String getCountTimes() {
        return getString("COUNT_TIMES", "0");
    }

    public void setCountTimes(String mCountTimes) {
        putString("COUNT_TIMES", mCountTimes);
    }

    public String getIsDiagnosis() {
        return getString("IS_DIAGNOSIS", "0");
    }

    /**
     * 是否合并
     */
    public void setIsDiagnosis(String isDiagnosis) {
        // Saved as text. getIsDiagnosis returns "0" until a value is written.
        putString("IS_DIAGNOSIS", isDiagnosis);
    }

    public boolean getNewKeyFlag() {
        return getBoolean("NewKeyFlag", false);
    }

    /**
     * 新用户标识
     */
    public void setNewKeyFlag(boolean newKey) {
        // Stored under NewKeyFlag; getNewKeyFlag reports false until this is called.
        putBoolean("NewKeyFlag", newKey);
    }

    public String getLoginUser() {
        return getString("LOGIN_USER", "");
    }

    /**
     * string保存在本地
     */
    public void saveLoginUser(String jsonStr) {
        // The JSON text is stored verbatim and is not parsed or checked here. getLoginUser returns
        // an empty string until it is saved.
        putString("LOGIN_USER", jsonStr);
    }

    /**
     * User表转JsonString保存、获取本地
     */
    public String getUserNameaJsonStr() {
        return getString("USER_NAME", "");
    }

    public void setUserNameaJsonStr(String mUserNameaJsonStr) {
        putString("USER_NAME", mUserNameaJsonStr);
    }

    public void setLastDataFilePath(String LastDataFilePath) {
        putString("LAST_BrECU_PATH", LastDataFilePath);
    }

    public String getLastDataFilePath() {
        return getString("LAST_BrECU_PATH", "");
    }

    public void setLastDriveFilePath(String mLastDriveFilePath) {
        putString("LAST_BrECU_BIN_PATH", mLastDriveFilePath);
    }

    public String getLastDriveFilePath() {
        return getString("LAST_BrECU_BIN_PATH", "");
    }

    /**
     * 保存登陆界面的用户名称
     */
    public String getLoginUserName() {
        return getString("LOGIN_USER_NAME", "");
    }

    public void setLoginUserName(String loginUserName) {
        putString("LOGIN_USER_NAME", loginUserName);
    }

    /**
     * 保存登陆界面的登陆密码
     */
    public String getLoginPassword() {
        return getString("LOGIN_PASS_WORD", "");
    }

    public void setLoginPassword(String loginPassword) {
        putString("LOGIN_PASS_WORD", loginPassword);
    }

    /**
     * 保存登陆界面的记住密码状态
     */
    public void setRememberPasswordStatus(boolean rememberPasswordStatus) {
        // Commits directly through the Editor. getRememberPasswordStatus returns false until this
        // is called.
        mEditor.putBoolean("PASSWORD_STATUS", rememberPasswordStatus).commit();
    }

    public boolean getRememberPasswordStatus() {
        return mSharedPreferences.getBoolean("PASSWORD_STATUS", false);
    }

    /**
     * 保存用户使用过的VCI列表
     */
    public void saveUserBandVciList(String vciList) {
        putString("USER_VCI", vciList);
    }

    public String getUserBandVciList() {
        return getString("USER_VCI", "");
    }

    /**
     * 保存技师认证消息
     */
    public void saveTechnicianInfo(String IsAuthenticationInfo) {
        putString("TECH_INFO", IsAuthenticationInfo);
    }

    /**
     * String的User（Json）
     */
    public String getTechnicianInfoJsonStr() {
        return getString("TECH_INFO", "");
    }

    public void saveBusinessInfo(String BusinessInfoJson) {
        putString("BUSINESS_INFO", BusinessInfoJson);
    }

    public String getBusinessInfoJsonStr() {
        return getString("BUSINESS_INFO", "");
    }

    public void setFirstMenuUnZipSuccess(boolean first) {
        // true marks the first menu unzip as done. isFirstMenuUnZipSuccess returns false until a
        // value is saved.
        putBoolean("menu_update_first_success", first);
    }

    public boolean isFirstMenuUnZipSuccess() {
        return getBoolean("menu_update_first_success", false);
    }

    public void setMDSPath(String path) {
        putString("PLATE_MDS_PATH", path);
    }

    public String getMDSPath() {
        // Unlike every other string getter in this class, the default here is null. Callers must
        // handle a null path when nothing has been stored.
        return getString("PLATE_MDS_PATH", null);
    }

    public void setPlateMDSPath(String plateName) {
        putString("PLATE_PATH", plateName);
    }

    public String getPlateMDSPath() {
        return getString("PLATE_PATH", "");
    }

    public void setLastMdsPath(String path) {
        putString("MDS_PATH", path);
    }

    public String getLastMdsPath() {
        // MDS_PATH is a separate key from PLATE_MDS_PATH and PLATE_PATH, so the three paths are
        // saved and read independently.
        return getString("MDS_PATH", "");
    }

    /**
     * 获取登陆界面密码样式
     */
    public boolean getLoginPswVisibleState() {
        return getBoolean("login_psw_state", false);
    }

    public void setLoginPswVisibleState(boolean state) {
        // Staging and committing are split into two statements here. Because the Editor is shared,
        // this commit also writes any other change staged on it but not yet committed.
        mEditor.putBoolean("login_psw_state", state);
        mEditor.commit();
    }

    /**
     * 保存显示荣耀墙的状态
     */
    public void saveIsShowHonorWall(boolean isShowHonorWall) {
        mEditor.putBoolean("show_honor_wall", isShowHonorWall).commit();
    }

    public boolean getIsShowHonorWall() {
        // Defaults to true, so the wall counts as shown until false is saved. This key is
        // independent of not_display_honor_wall and show_honor_wall_flag, and each of the three is
        // read and written separately.
        return mSharedPreferences.getBoolean("show_honor_wall", true);
    }

    /**
     * 保存自动检查更新apk的标志位
     */
    public void setCheckApkUpdateFlag(boolean isCheck) {
        mEditor.putBoolean("check_apk_update_flag", isCheck).commit();
    }

    public boolean getCheckApkUpdateFlag() {
        // Defaults to true: automatic APK update checks read as on until false is saved.
        return mSharedPreferences.getBoolean("check_apk_update_flag", true);
    }

    /**
     * 获取特殊标识(用于不频繁读写)（白牌版本用此标识符判断是否显示荣耀墙）
     */
    public boolean getSpecialFlag() {
        // Reads show_honor_wall_flag, a key of its own, which defaults to true when absent.
        return mSharedPreferences.getBoolean("show_honor_wall_flag", true);
    }

    /**
     * 保存特殊标识(用于不频繁读写)
     */
    public void setSpecialFlag(boolean specialFlag) {
        mEditor.putBoolean("show_honor_wall_flag", specialFlag).commit();
    }

    /**
     * 是否有APK新版本，当有时，再进入此界面提示更新
     */
    public void setIsHaveUpdateFlag(boolean specialFlag) {
        mEditor.putBoolean("is_have_update_flag", specialFlag).commit();
    }

    public boolean getIsHaveUpdateFlag() {
        // Defaults to false, so no pending update is reported until true is saved.
        return mSharedPreferences.getBoolean("is_have_update_flag", false);
    }

    /**
     * 菜单更新时间-wifi
     */
    public void setTimeMenuUpdateLocal(long updateLocalTimes) {
        // The key keeps its stored spelling. Changing it would leave previously saved times
        // unread, and the getter would fall back to 0.
        putLong("meinu_wifi_auto_update", updateLocalTimes);
    }

    public long getTimeMenuUpdateLocal() {
        return getLong("meinu_wifi_auto_update", 0L);
    }

    /**
     * 菜单更新周期
     */
    public void setMenuUpdatePeriod(int menuUpdatePeriod) {
        putInt("menu_update_period", menuUpdatePeriod);
    }

    public int getMenuUpdatePeriod() {
        // An unsaved period reads as 0, the same as a saved period of 0.
        return getInt("menu_update_period", 0);
    }

    /**
     * 菜单更新-wifi
     */
    public void setMenuWifiAutoUpdate(boolean menuAutoUpdate) {
        putBoolean("menu_wifi_auto_update", menuAutoUpdate);
    }

    public boolean getMenuWifiAutoUpdate() {
        // Off by default; true must be saved explicitly.
        return getBoolean("menu_wifi_auto_update", false);
    }

    /**
     * 诊断自动更新-wifi
     */
    public void setDiagnosisWifiAutoUpdate(boolean menuAutoUpdate) {
        putBoolean("diagnosis_wifi_auto_update", menuAutoUpdate);
    }

    public boolean getDiagnosisWifiAutoUpdate() {
        return getBoolean("diagnosis_wifi_auto_update", false);
    }

    /**
     * 诊断更新周期
     */
    public void setDiagnosisUpdatePeriod(int diagnosisUpdatePeriod) {
        putInt("diagnosis_update_period", diagnosisUpdatePeriod);
    }

    public int getDiagnosisUpdatePeriod() {
        return getInt("diagnosis_update_period", 0);
    }

    /**
     * 保存Vci设备授权数据
     */
    public void saveVciVehicleAuthorData(String vehicleData) {
        putString("vci_vehicle_author_data", vehicleData);
    }

    public String getVciVehicleAuthorData() {
        // Stored as opaque text; an empty string means nothing has been saved.
        return getString("vci_vehicle_author_data", "");
    }

    /**
     * 保存网络数据MD5
     */
    public String getNetVehicleDataMd5() {
        // Defaults to "0" rather than an empty string when no digest has been saved.
        return getString("vehicle_data_md5", "0");
    }

    public void setNetVehicleDataMd5(String md5) {
        putString("vehicle_data_md5", md5);
    }

    /**
     * 保存本地菜单版本号
     */
    public void setMenuVersion(String menuVersion) {
        putString("menu_version", menuVersion);
    }

    public String getMenuVersion() {
        return getString("menu_version", "");
    }

    /**
     * 保存本地语言标识
     */
    public void setAppLanguage(int AppLanguage) {
        putInt("app_language", AppLanguage);
    }

    public int getAppLanguage() {
        // Stored as an int code; 0 is returned before any language has been saved.
        return getInt("app_language", 0);
    }

    public void setMenuMasterVersion(int version) {
        // The master and second menu versions are separate keys committed by separate calls. A
        // reader between the two saves can see the new master version paired with the old second
        // version.
        putInt("menu_master_version", version);
    }

    public int getMenuMasterVersion() {
        return getInt("menu_master_version", 0);
    }

    public void setMenuSecondVersion(int version) {
        putInt("menu_second_version", version);
    }

    public int getMenuSecondVersion() {
        return getInt("menu_second_version", 0);
    }

    /**
     * 保存网络数据Json
     */
    public void setNetVehicleDataJsonStr(String netVehicleDataJsonStr) {
        // Stored whole as text; an empty string is returned until it is saved.
        putString("net_vehicle_data", netVehicleDataJsonStr);
    }

    public String getNetVehicleDataJsonStr() {
        return getString("net_vehicle_data", "");
    }

    /**
     * 保存Vci设备状态信息
     */
    public void saveVCIStatusJsonStr(String vciStatus) {
        putString("vci_status", vciStatus);
    }

    public String getVCIStatusJsonStr() {
        return getString("vci_status", "");
    }

    /**
     * 保存Vci功能权限信息
     */
    public void saveVciFunctionPowersJsonStr(String powersJsonStr) {
        putString("vci_function_powers", powersJsonStr);
    }

    public String getVciFunctionPowersJsonStr() {
        return getString("vci_function_powers", "");
    }

    /**
     * 获取缓存REST劵的信息
     */
    public String getVciImposeJsonStr() {
        // Returns the cached JSON text, or an empty string if saveVciImposeJsonStr has not been
        // called.
        return getString("vci_impose", "");
    }

    /** 缓存REST劵的信息
     * @param vciImpose REST劵JSON信息*/
    public void saveVciImposeJsonStr(String vciImpose) {
        putString("vci_impose", vciImpose);
    }

    /**
     * 获取本地车型数据
     */
    public String getLocalVehicleData() {
        return getString("local_vehicle_data", "");
    }

    public void setLocalVehicleData(String localVehicleData) {
        putString("local_vehicle_data", localVehicleData);
    }

    /**
     * 车型数据文件路径
     */
    public String getDownloadedVehicleData() {
        return getString("download_vehicle_data", "");
    }

    public void setDownloadedVehicleData(String localVehicleData) {
        putString("download_vehicle_data", localVehicleData);
    }

    /**
     * Apk的ID
     */
    public long getApkDownloadId() {
        // A long id; 0 is returned until setApkDownloadId stores one.
        return getLong("apk_download_id", 0L);
    }

    public void setApkDownloadId(long id) {
        putLong("apk_download_id", id);
    }

    public void saveVciDeviceNewUpdate(boolean vci_new) {
        putBoolean("vci_new", vci_new);
    }

    public boolean getVciDeviceNewUpdate(boolean b) {
        // The default comes from the caller, so for an unsaved key the result is whatever b is.
        return getBoolean("vci_new", b);
    }

    /** 用户需要的功能模块标记
     * @param functionLabel 需要的功能模块Label,json字符串**/
    public void setFunctionLabel(String functionLabel) {
        putString("function_label", functionLabel);
    }

    public String getFunctionLabel() {
        return getString("function_label", "");
    }

    /** 数据保存FTP用户名*/
    public void setFtpUser(String iUser) {
        putString("FTP_USER", iUser);
    }

    /**获取数据保存FTP用户名*/
    public String getFtpUser() {
        return getString("FTP_USER", "");
    }

    /** 数据保存FTP密码*/
    public void setFtpPwd(String iPwd) {
        putString("FTP_PWD", iPwd);
    }

    /** 获取数据保存FTP密码*/
    public String getFtpPwd() {
        return getString("FTP_PWD", "");
    }

    /** 数据保存FTP路径*/
    public void setFtpUpLoadPath(String uPath) {
        putString("FTP_UPLOADPATH", uPath);
    }

    /** 获取数据保存FTP路径*/
    public String getFtpUpLoadPath() {
        return getString("FTP_UPLOADPATH", "");
    }

    /** 数据保存FTP根路径*/
    public void setFtpRoot(String root) {
        putString("FTP_ROOT", root);
    }

    /** 获取数据保存FTP根路径*/
    public String getFtpRoot() {
        return getString("FTP_ROOT", "");
    }

    /** 数据保存下载路径*/
    public void setDowdLoadFileForDataSave(String path) {
        putString("download_file_data_save", path);
    }

    /** 获取数据保存下载路径*/
    public String getDowdLoadFileForDataSave() {
        return getString("download_file_data_save", "");
    }

    /** 数据保存上传路径*/
    public void setUpLoadFileForDataSave(String path) {
        putString("upload_file_data_save", path);
    }

    /** 获取数据保存上传路径*/
    public String getUpLoadFileForDataSave() {
        return getString("upload_file_data_save", "");
    }

    /** 保存远程诊断TeamViewerId*/
    public void setTeamViewerId(String teamViewerId) {
        // An empty string is returned until an id is saved.
        putString("TeamViewerId", teamViewerId);
    }

    /** 获取远程诊断TeamViewerId*/
    public String getTeamViewerId() {
        return getString("TeamViewerId", "");
    }

    /** 标记请求远程诊断是否结束*/
    public void setRemoteRequestFinish(boolean isFinish) {
        putBoolean("RemoteQuestFinish", isFinish);
    }

    /**
     * 获取请求远程诊断是否结束的标志
     */
    public boolean getRemoteRequestFinish() {
        // Defaults to true, so a request counts as finished until false is saved.
        return getBoolean("RemoteQuestFinish", true);
    }

    /**
     * 判断车辆扫描次数
     */
    public Map<String, Integer> getVehicleScanCountMap() {
        // Reads the JSON text of the per-vehicle scan counts. Within this class the key is written
        // only by initScanCountInfo, which stores an empty string.
        String mapJson = getString("VehicleScanCountJson", "");
        // The anonymous TypeToken subclass keeps the generic type Map<String, Integer> at runtime,
        // which erasure would otherwise lose, so Gson can build a map with Integer values. The
        // cast to the map type is unchecked, and the result for empty or malformed text is decided
        // by GsonUtils.
        Map<String, Integer> map = (Map<String, Integer>) GsonUtils.fromJson(mapJson,
                new TypeToken<Map<String, Integer>>() {
                }.getType());
        return map;
    }

    /**
     * 记录每天扫码总量
     */
    public void setScanTotalCount(int scanTotalCount) {
        // The value replaces the stored total; this class never adds to it.
        putInt("ScanTotalCount", scanTotalCount);
    }

    public int getScanTotalCount() {
        return getInt("ScanTotalCount", 0);
    }

    /**
     * 每天遍历表清零
     */
    public void initScanCountInfo() {
        // Resets the daily total and the per-vehicle map with two separate commits. A reader
        // between them can see a zero total next to the old map text.
        setScanTotalCount(0);
        // Stores an empty string instead of removing the key, so getVehicleScanCountMap afterwards
        // parses empty text.
        putString("VehicleScanCountJson", "");
    }

    /**
     * 与网络后台通讯的TaskId
     */
    public void saveTaskId(int TaskId) {
        putInt("taskId", TaskId);
    }

    public int getTaskId() {
        return getInt("taskId", 0);
    }

    public void saveFirstScanMillisTimeOfDay(long FirstTime) {
        // Milliseconds as passed in; 0 is returned until the first save.
        putLong("FirstScanMillisTime", FirstTime);
    }

    public long getFirstScanMillisTimeOfDay() {
        return getLong("FirstScanMillisTime", 0L);
    }

    public void saveJumpTestInfoFlag(boolean isJumpTestInfoFlag) {
        // Each of these flag pairs uses its own key and defaults to false. The flags are saved and
        // read independently of one another.
        putBoolean("jump_test_info", isJumpTestInfoFlag);
    }

    public boolean getJumpTestInfoFlag() {
        return getBoolean("jump_test_info", false);
    }

    public void saveThinModeFlag(boolean isThinModeFlag) {
        putBoolean("thin_mode", isThinModeFlag);
    }

    public boolean getThinModeFlag() {
        return getBoolean("thin_mode", false);
    }

    public void saveUnJudgeResultFlag(boolean isUnJudgeResultFlag) {
        putBoolean("un_judge_result", isUnJudgeResultFlag);
    }

    public boolean getUnJudgeResultFlag() {
        return getBoolean("un_judge_result", false);
    }

    public void saveUnJudgeReadyStateFlag(boolean isUnJudgeReadyStateFlag) {
        putBoolean("un_judge_ready_state", isUnJudgeReadyStateFlag);
    }

    public boolean getUnJudgeReadyStateFlag() {
        return getBoolean("un_judge_ready_state", false);
    }

    public void saveGetInformationFlag(boolean isGetInformationFlag) {
        putBoolean("get_information", isGetInformationFlag);
    }

    public boolean getGetInformationFlag() {
        return getBoolean("get_information", false);
    }

    public void saveUnJudgeDtcFlag(boolean isUnJudgeDtcFlag) {
        putBoolean("un_judge_dtc", isUnJudgeDtcFlag);
    }

    public boolean getUnJudgeDtcFlag() {
        return getBoolean("un_judge_dtc", false);
    }

    /**
     * 华燕服务器地址
     */
    public void saveHuaYanServerAddress(String serverAddress) {
        putString("hua_yan_server_address", serverAddress);
    }

    public String getHuaYanServerAddress() {
        return getString("hua_yan_server_address", "");
    }

    /**
     * 华燕登录名
     */
    public void saveHuaYanLoginName(String loginName) {
        putString("hua_yan_login_name", loginName);
    }

    public String getHuaYanLoginName() {
        return getString("hua_yan_login_name", "");
    }

    /**
     * 华燕登录密码
     */
    public void saveHuaYanLoginPassword(String password) {
        putString("hua_yan_login_password", password);
    }

    public String getHuaYanLoginPassword() {
        return getString("hua_yan_login_password", "");
    }

    /**
     * 华燕设备号
     */
    public void saveHuaYanDeviceNumber(String deviceNumber) {
        putString("hua_yan_device_number", deviceNumber);
    }

    public String getHuaYanDeviceNumber() {
        return getString("hua_yan_device_number", "");
    }

    /**
     * 华燕用户ID
     */
    public void saveHuaYanUserID(String userID) {
        putString("hua_yan_user_id", userID);
    }

    public String getHuaYanUserId() {
        return getString("hua_yan_user_id", "");
    }

    /**
     * 华燕网通类型
     */
    public void saveHuaYanNetType(String netType) {
        putString("hua_yan_net_type", netType);
    }

    public String getHuaYanNetType() {
        return getString("hua_yan_net_type", "");
    }

    /**
     * 安车TCP Socket IP
     */
    public void saveAnCheSocketServerAdderss(String server) {
        putString("anche_socket_addr", server);
    }

    public String getAnCheSocketServerAdderss() {
        return getString("anche_socket_addr", "");
    }

    /**
     * 检测线编号
     */
    public void saveAnCheTestLineNumber(String line) {
        putString("test_line_number", line);
    }

    public String getAnCheTestLineNumber() {
        return getString("test_line_number", "");
    }

    /**
     * 安车TCP Socket 端口
     */
    public void saveAnCheSocketServerPort(int port) {
        putInt("anche_socket_port", port);
    }

    public int getAnCheSocketServerPort() {
        // This port is kept as an int, while the wait-check port and several other ports in this
        // class are strings. Each key's setter and getter must keep the same type, or reads throw
        // ClassCastException.
        return getInt("anche_socket_port", 0);
    }

    /**
     * 安车WebService IP
     */
    public void saveAnCheWaitCheckServerAdderss(String address) {
        putString("anche_wait_check_addr", address);
    }

    public String getAnCheWaitCheckServerAdderss() {
        return getString("anche_wait_check_addr", "");
    }

    /**
     * 安车WebService 端口
     */
    public void saveAnCheWaitCheckServerPort(String port) {
        putString("anche_wait_check_port", port);
    }

    public String getAnCheWaitCheckServerPort() {
        return getString("anche_wait_check_port", "");
    }

    /**
     * 安捷TCP Socket IP
     */
    public void saveAnJieSocketServerAdderss(String server) {
        putString("anjie_socket_addr", server);
    }

    public String getAnJieSocketServerAdderss() {
        return getString("anjie_socket_addr", "");
    }

    /**
     * 安捷TCP Socket 端口
     */
    public void saveAnJieSocketServerPort(int port) {
        putInt("anjie_socket_port", port);
    }

    public int getAnJieSocketServerPort() {
        return getInt("anjie_socket_port", 0);
    }

    /**
     * 驰大Socket IP
     */
    public void saveChiDaServerAdderss(String server) {
        putString("chi_da_addr", server);
    }

    public String getChiDaServerAdderss() {
        return getString("chi_da_addr", "");
    }

    /**
     * 驰大Socket 端口
     */
    public void saveChiDaServerPort(String port) {
        putString("chi_da_port", port);
    }

    public String getChiDaServerPort() {
        return getString("chi_da_port", "");
    }

    /**
     * 驰大登录名
     */
    public void saveChiDaLoginName(String name) {
        putString("chi_da_login_name", name);
    }

    public String getChiDaLoginName() {
        return getString("chi_da_login_name", "");
    }

    /**
     * 驰大登录密码
     */
    public void saveChiDaLoginPassword(String password) {
        putString("chi_da_login_password", password);
    }

    public String getChiDaLoginPassword() {
        return getString("chi_da_login_password", "");
    }

    /**
     * 驰大 页码
     */
    public void saveChiDaPage(String page) {
        putString("chi_da_page", page);
    }

    public String getChiDaPage() {
        return getString("chi_da_page", "");
    }

    /**
     * 驰大 分页大小
     */
    public void saveChiDaPageSize(String pageSize) {
        putString("chi_da_page_size", pageSize);
    }

    public String getChiDaPageSize() {
        // Defaults to "50". Like the page number, the page size is stored as text, so any numeric
        // use requires parsing it.
        return getString("chi_da_page_size", "50");
    }

    /**
     * 驰大 筛选条件
     */
    public void saveChiDaWhere(String where) {
        putString("chi_da_where", where);
    }

    public String getChiDaWhere() {
        return getString("chi_da_where", "");
    }

    /**
     * 驰大汽油目测检查项目
     */
    public void saveChiDaGasVisualTest(String gasVisualTest) {
        putString("chi_da_visual_test", gasVisualTest);
    }

    public String getChiDaGasVisualTest() {
        return getString("chi_da_visual_test", "");
    }

    /**
     * 驰大柴油目测检查项目
     */
    public void saveChiDaDieselVisualTest(String dieselVisualTest) {
        putString("chi_da_diesel_test", dieselVisualTest);
    }

    public String getChiDaDieselVisualTest() {
        return getString("chi_da_diesel_test", "");
    }

    /**
     * 安车 检测机构
     */
    public void saveAnCheTestInstitution(String institution) {
        putString("Test_Institution", institution);
    }

    public String getAnCheTestInstitution() {
        return getString("Test_Institution", "");
    }

    /**
     * 安车 联系人
     */
    public void saveAnCheContact(String contact) {
        putString("an_che_contact", contact);
    }

    public String getAnCheContact() {
        return getString("an_che_contact", "");
    }

    /**
     * 安车 联系电话
     */
    public void saveAnCheContactPhone(String contactPhone) {
        putString("an_che_contact_phone", contactPhone);
    }

    public String getAnCheContactPhone() {
        return getString("an_che_contact_phone", "");
    }

    /**
     * 安车 车牌号
     */
    public void saveAnCheLicensePlate(String licensePlate) {
        putString("an_che_license_plate", licensePlate);
    }

    public String getAnCheLicensePlate() {
        return getString("an_che_license_plate", "");
    }

    /**
     * 安车 车牌内容
     */
    public void saveAnCheLicensePlateLetters(String licensePlateLetters) {
        putString("an_che_license_plate_letters", licensePlateLetters);
    }

    public String getAnCheLicensePlateLetters() {
        return getString("an_che_license_plate_letters", "");
    }

    /**
     * 安车诊断报告保存路径
     */
    public void saveAnCheDiagnosisPath(String diagnosisPath) {
        putString("anche_diagnosis_path", diagnosisPath);
    }

    public String getAnCheDiagnosisPath() {
        return getString("anche_diagnosis_path", "");
    }

    /**
     * 安车下载诊断报告存放路径
     */
    public void seveAnCheBaseDiagnosisPath(String anCheBaseDiagnosisPath) {
        putString("anche_basediagnosis_path", anCheBaseDiagnosisPath);
    }

    public String getAnCheBaseDiagnosisPath() {
        return getString("anche_basediagnosis_path", "");
    }

    /**
     * 安车项目选择模式
     */
    public void saveAnCheSelectItem(int select) {
        putInt("anche_select_item", select);
    }

    public int getAnCheSelectItem() {
        return getInt("anche_select_item", 0);
    }

    /**
     * 安车服务线路 网络上传、WebService上传
     */
    public void saveAnCheRouteMenu(String menu) {
        putString("anche_route_menu", menu);
    }

    public String getAnCheRouteMenu() {
        return getString("anche_route_menu", "");
    }

    /**
     * 安车检测线字幕
     */
    public void saveAnCheCaption(String caption) {
        putString("anche_caption", caption);
    }

    public String getAnCheCaption() {
        return getString("anche_caption", "");
    }

    /**
     * 安车目测人
     */
    public void saveAnCheTestPerson(String person) {
        putString("test_person", person);
    }

    public String getAnCheTestPerson() {
        return getString("test_person", "");
    }

    /**
     * 华燕音视频车牌号
     */
    public void saveHuaYanCarNumber(String carNumber) {
        putString("car_number", carNumber);
    }

    public String getHuaYanCarNumber() {
        return getString("car_number", "");
    }

    public void saveOBDVINVersion(String vin) {
        putString("vin_db_version", vin);
    }

    public String getOBDVINVersion() {
        return getString("vin_db_version", "");
    }

    /**
     * 保存SDK的VersionCode
     */
    public int getJbtSdkVersionCode() {
        return getInt("sdk_version_code", 0);
    }

    public void saveJbtSdkVersionCode(int jbtVersion) {
        putInt("sdk_version_code", jbtVersion);
    }

    /**
     * OBDSDK默认连接的VCI信息
     */
    public void saveObdSdkDefaultVciInfo(String vciInfo) {
        putString("obd_sdk_vci", vciInfo);
    }

    public String getObdSdkDefaultVciInfo() {
        return getString("obd_sdk_vci", "");
    }

    /**
     * OBDSDK登录名
     */
    public void saveJbtOBDLoginName(String name) {
        putString("jbt_obd_login_name", name);
    }

    public String getJbtOBDLoginName() {
        return getString("jbt_obd_login_name", "");
    }

    /**
     * OBDSDK登录密码
     */
    public void saveJbtOBDLoginPassword(String password) {
        putString("jbt_obd_login_password", password);
    }

    public String getJbtOBDLoginPassword() {
        return getString("jbt_obd_login_password", "");
    }

    /**
     * DS 获取GPS信息时间间隔
     */
    public void saveDsGpsCheckDuring(int during) {
        // This group of interval, state and scan methods locks on the class object, the same
        // monitor getInstance uses while creating the instance, so their calls are serialized with
        // one another. The unsynchronized methods elsewhere do not take this lock.
        synchronized (SharedFileUtils.class) {
            putInt("ds_gps_check_during", during);
        }
    }

    public int getDsGpsCheckDuring() {
        synchronized (SharedFileUtils.class) {
            // Returns -1 when no interval has been saved, so an unset interval can be told apart
            // from a saved 0.
            return getInt("ds_gps_check_during", -1);
        }
    }

    /**
     * DS 二维码状态信息上报时间间隔
     */
    public void saveDetectionStateCheckDuring(int during) {
        synchronized (SharedFileUtils.class) {
            putInt("detection_state_check_during", during);
        }
    }

    public int getDetectionStateCheckDuring() {
        synchronized (SharedFileUtils.class) {
            return getInt("detection_state_check_during", -1);
        }
    }

    /**
     * DS 二维码运行时间上报时间间隔
     */
    public void saveRunningTimeCheckDuring(int during) {
        synchronized (SharedFileUtils.class) {
            putInt("running_time_check_during", during);
        }
    }

    public int getRunningTimeCheckDuring() {
        synchronized (SharedFileUtils.class) {
            return getInt("running_time_check_during", -1);
        }
    }

    /**
     * DS APP 心跳时间间隔
     */
    public void saveHeartbeatDsAppDuring(int during) {
        synchronized (SharedFileUtils.class) {
            putInt("heartbeat_ds_app_during", during);
        }
    }

    public int getHeartbeatDsAppDuring() {
        synchronized (SharedFileUtils.class) {
            return getInt("heartbeat_ds_app_during", -1);
        }
    }

    /**
     * 设置是否开启DS软件心跳状态
     */
    public void saveOpenHeartbeatDsState(boolean isOpen) {
        synchronized (SharedFileUtils.class) {
            // Locked like the interval methods; the state reads false until it is saved.
            putBoolean("heart_beat_ds_state", isOpen);
        }
    }

    public boolean getOpenHeartbeatDsState() {
        synchronized (SharedFileUtils.class) {
            return getBoolean("heart_beat_ds_state", false);
        }
    }

    /**
     * 二维码 PDA设备编号
     */
    public void saveScanDeviceSn(String sn) {
        synchronized (SharedFileUtils.class) {
            putString("scan_device_sn", sn);
        }
    }

    public String getScanDeviceSn() {
        synchronized (SharedFileUtils.class) {
            // Defaults to "0", read while holding the class lock.
            return getString("scan_device_sn", "0");
        }
    }

    /**
     * A版二维码 标记是否已经初始化
     */
    public void setScanIsInitialized(boolean isInitialized) {
        synchronized (SharedFileUtils.class) {
            putBoolean("scan_init_confirm", isInitialized);
        }
    }

    public boolean getScanIsInitialized() {
        synchronized (SharedFileUtils.class) {
            return getBoolean("scan_init_confirm", false);
        }
    }

    /**
     * A版二维码 记录每天第一次扫描的时间
     */
    public void saveScanCountFirstTime(long time) {
        synchronized (SharedFileUtils.class) {
            putLong("scan_count_first_time", time);
        }
    }

    public long getScanCountFirstTime() {
        synchronized (SharedFileUtils.class) {
            // 0 means no first scan time has been saved.
            return getLong("scan_count_first_time", 0L);
        }
    }

    /**
     * 记录vci激活--自检失败次数
     */
    public void saveVciActiveErrorCount(int count) {
        synchronized (SharedFileUtils.class) {
            putInt("vci_error_count", count);
        }
    }

    public int getVciActiveErrorCount() {
        synchronized (SharedFileUtils.class) {
            // The counter is only stored and returned; it is not incremented here, and 0 is
            // returned until the first save.
            return getInt("vci_error_count", 0);
        }
    }

    /**
     * 扫描前等待框内容信息
     */
    public void saveScanningWaitInfoJson(String infoJson) {
        synchronized (SharedFileUtils.class) {
            putString("scanning_wait_info", infoJson);
        }
    }

    public String getScanningWaitInfoJson() {
        synchronized (SharedFileUtils.class) {
            return getString("scanning_wait_info", "");
        }
    }

    /**
     * 定期下载车辆信息时间间隔
     */
    public void saveRegularReportTime(int time) {
        synchronized (SharedFileUtils.class) {
            putInt("RegularReport", time);
        }
    }

    public int getRegularReportTime() {
        synchronized (SharedFileUtils.class) {
            // Unlike the other intervals in this group, which default to -1, this one returns
            // 180000 when nothing is stored.
            return getInt("RegularReport", 180000);
        }
    }

    /**
     * DsGPS信息
     */
    public void saveDsGpsInfo(String gpsInfo) {
        synchronized (SharedFileUtils.class) {
            putString("ds_gps_info", gpsInfo);
        }
    }

    public String getDsGpsInfo() {
        synchronized (SharedFileUtils.class) {
            return getString("ds_gps_info", "");
        }
    }

    /**
     * 保存生产版本蓝牙地址
     */
    public void saveBluetoothAddress(String btAddress) {
        putString("BluetoothAdr", btAddress);
    }

    public String getBluetoothAddress() {
        return getString("BluetoothAdr", "");
    }

    /**
     * TcpSocket 协议方式标志
     */
    public void saveAlineSystem(boolean flag) {
        putBoolean("alineSystem", flag);
    }

    public boolean getAlineSystem() {
        // Defaults to true, so the flag reads as set until false is saved.
        return getBoolean("alineSystem", true);
    }

    /**
     * 自动唤醒
     */
    public void saveAutoWakeup(boolean isAutoWakeup) {
        putBoolean("AutoWakeup", isAutoWakeup);
    }

    public boolean getAutoWakeup() {
        // Also defaults to true when nothing has been saved.
        return getBoolean("AutoWakeup", true);
    }

    /**
     * DS APK下载的APK MD5; version ;apk name;
     */
    public void saveDownloadApkVerify(String verify) {
        putString("apk_verify", verify);
    }

    public String getDownloadApkVerify() {
        // Stored and returned as one string; splitting it into its parts is left to the caller.
        return getString("apk_verify", "");
    }

    /**
     * 后台下载的DSAPK版本号
     */
    public void saveDownloadApkVersion(int version) {
        putInt("ds_apk_version", version);
    }

    public int getDownloadApkVersion() {
        // An int version kept apart from the string verify keys; 0 is returned until it is saved.
        return getInt("ds_apk_version", 0);
    }

    /**
     * 当前版本的DS APK MD5
     */
    public void saveCurrentApkVerify(String verify) {
        putString("apk_current_verify", verify);
    }

    public String getCurrentApkVerify() {
        return getString("apk_current_verify", "");
    }

    public void saveHasApkNewVersion(boolean hasNewApk) {
        putBoolean("has_apk_new_version", hasNewApk);
    }

    public boolean getHasApkNewVersion() {
        return getBoolean("has_apk_new_version", false);
    }

    /**
     * 用户是否需要监听视频教学下载、下载完毕提示
     */
    public boolean getInstructionVideoVoice() {
        return getBoolean("InstructionVideoVoice", false);
    }

    /**
     * 设置是否需要监听视频教学下载、下载完毕提示
     */
    public void setInstructionVideoVoice(boolean video) {
       putBoolean("InstructionVideoVoice", video);
    }

    /**
     * DS 二维码列表JSON信息
     */
    public void saveDsBaseQrCodeListJson(String json) {
        putString("qrCodeListJson", json);
    }

    public String getDsBaseQrCodeListJson() {
        return getString("qrCodeListJson", "");
    }

    /**
     * 华燕登录状态标志位
     */
    public void saveHuaYanLoginFlag(boolean loginFlag) {
        // login_flag is a key of its own, distinct from the chi_da_login_flag used by the next
        // pair.
        putBoolean("login_flag", loginFlag);
    }

    public boolean getHuaYanLoginFlag() {
        return getBoolean("login_flag", false);
    }

    /**
     * 驰大登录状态标志位
     */
    public void saveChiDaLoginFlag(boolean loginFlag) {
        putBoolean("chi_da_login_flag", loginFlag);
    }

    public boolean getChiDaLoginFlag() {
        return getBoolean("chi_da_login_flag", false);
    }

    /**
     * 安车当前选择公司信息下标
     */
    public void saveCurrentCompanyIndex(int companyIndex) {
        putInt("current_company", companyIndex);
    }

    public int getCurrentCompanyIndex() {
        // 0 is returned when no index has been saved, which is indistinguishable from a saved
        // index of 0.
        return getInt("current_company", 0);
    }

    /**
     * 安车选择安全行驶数据下标
     */
    public void saveCurrentSecureIndex(int index) {
        putInt("current_secure", index);
    }

    public int getCurrentSecureIndex() {
        return getInt("current_secure", 0);
    }

    public void saveObdSdkVciSn(String sn) {
        // The serial, address and PIN are three keys saved by three separate calls, each with its
        // own commit.
        putString("obd_sdk_vci_sn", sn);
    }

    public String getObdSdkVciSn() {
        return getString("obd_sdk_vci_sn", "");
    }

    public void saveObdSdkVciAddr(String addr) {
        putString("obd_sdk_vci_addr", addr);
    }

    public String getObdSdkVciAddr() {
        return getString("obd_sdk_vci_addr", "");
    }

    public void saveObdSdkVciPin(String pin) {
        putString("obd_sdk_vci_pin", pin);
    }

    public String getObdSdkVciPin() {
        return getString("obd_sdk_vci_pin", "");
    }

    /**
     * apk的 versionCode 记录升级提示框
     */
    public int getAppVersionCode() {
        return getInt("app_version_code", 0);
    }

    public void saveAppVersionCode(int versionCode) {
        putInt("app_version_code", versionCode);
    }

    /**
     * 获取闹钟时间
     */
    public long getAlarmTime() {
        return getLong("alarm_time", 0L);
    }
    public void saveAlarmTime(long currentTimeInMillis) {
        // Stores the millisecond value as passed; getAlarmTime returns 0 before the first save.
        putLong("alarm_time", currentTimeInMillis);
    }

    /**
     * 清除存储的数据
     */
    public void clearAll() {
        // clear() removes every key in the file, not just one feature's, and commit applies it.
        // Afterwards each getter returns its default, such as true for the show_honor_wall flags
        // and -1 for the DS intervals. SharedPreferences applies clear before puts staged in the
        // same batch, so values staged on the shared Editor but not yet committed survive.
        if (mEditor != null) {
            mEditor.clear().commit();
        }
    }

    /**
     * 是否开启 自动连接VCI 的自检轮询
     */
    public void saveEnableAutoConnectVci(boolean enable) {
        putBoolean("enable_auto_connect_vci", enable);
    }

    public boolean getEnableAutoConnectVci() {
        return getBoolean("enable_auto_connect_vci", false);
    }

    /**
     * 保存青岛APP的版本
     */
    public void saveQdAppVersion(String versionStr) {
        putString("qd_app_version", versionStr);
    }

    public String getQdAppVersion() {
        return getString("qd_app_version", "");
    }

    /**
     * 保存青岛最新的新闻List
     */
    public void saveQqNewsList(String jsonStr) {
        putString("qd_app_news_list", jsonStr);
    }

    public String getQdNewsList() {
        return getString("qd_app_news_list", "");
    }

    /**
     * 保存 DS更新的时间 (仅仅作为DS更新的时间记录)
     */
    public void saveDsUpdateIgnoreTime(long currentTime) {
        putLong("currentTime", currentTime);
    }

    public long getDsUpdateIgnoreTime() {
        // Read from the key currentTime; 0 is returned until the first save.
        return getLong("currentTime", 0L);
    }

    /**
     * 是否可以提示青岛APP的提示框
     */
    public void saveQdLookTipsDialog(boolean value) {
        putBoolean("QDTIPS", value);
    }

    public boolean getQdLookTipsDialog() {
        // Defaults to true, so the tip dialog counts as allowed until false is saved.
        return getBoolean("QDTIPS", true);
    }

    /**
     * 诊断声音播报提示
     */
    public void saveDsVoicePrompts(boolean value) {
        putBoolean("VoicePrompts", value);
    }

    public boolean getDsVoicePrompts() {
        return getBoolean("VoicePrompts", false);
    }

    /**
     * 是否开启了诊断自动升级
     */
    public void saveDsAutoUpgrade(boolean value) {
        putBoolean("autoUpgrade", value);
    }

    public boolean getDsAutoUpgrade() {
        // Automatic upgrade defaults to on: true is returned until false is saved.
        return getBoolean("autoUpgrade", true);
    }

    /**
     * 数据通道读穿功能开启与关闭
     */
    public void saveDsReadThroughEnable(boolean value) {
        putBoolean("readThrough", value);
    }

    public boolean getDsReadThroughEnable() {
        // The two read-through flags use separate keys and both default to false.
        return getBoolean("readThrough", false);
    }

    /**
     * 本地配置数据读穿功能开启与关闭
     */
    public void saveDsLocalReadThroughEnable(boolean value) {
        putBoolean("localReadThrough", value);
    }

    public boolean getDsLocalReadThroughEnable() {
        return getBoolean("localReadThrough", false);
    }

    /**
     * 青岛的城市列表
     */
    public void saveCityList(String cityListJsonString) {
        putString("qdCityList", cityListJsonString);
    }

    public String getCityList() {
        return getString("qdCityList", "");
    }

    /**
     * 开机广告MD5
     */
    public void saveStartAdvertiseMD5(String MD5) {
        putString("HJGAdvertise", MD5);
    }

    public String getStartAdvertiseMD5() {
        // Defaults to an empty string, so any non-empty digest compares unequal to an unset value.
        return getString("HJGAdvertise", "");
    }

    /**
     * 主界面广告路径
     */
    public void saveHomeAdvertise(String path) {
        putString("homeAdvertise", path);
    }

    public String getHomeAdvertise() {
        return getString("homeAdvertise", "");
    }

    /**
     * 地址
     */
    public void saveAddress(String address) {
        putString("address", address);
    }

    public String getAddress() {
        return getString("address", "");
    }

    /**
     * 获取五十铃默认VCI
     */
    public String getIsuzuJ3DefaultVci() {
        // An empty string is returned until a default VCI is saved.
        return getString("isuzuJ3Vci", "");
    }
    public void saveIsuzuJ3DefaultVci(String vci) {
        putString("isuzuJ3Vci", vci);
    }

    /**
     * 获取输入字符历史
     */
    public String getInputStrHistory(String inputTag) {
        // Uses the caller's tag itself as the key, with no prefix. A tag equal to another key in
        // this class, such as token, reads that entry. A tag naming a key stored as another type
        // makes getString throw ClassCastException.
        return getString(inputTag, "");
    }
    public void saveInputStrHistory(String inputTag, String historyStr) {
        // The same unprefixed key rule applies here: saving under a tag like token overwrites the
        // stored token.
        putString(inputTag, historyStr);
    }

    /**
     * Token 记录
     */
    public void saveToken(String token) {
        putString("token", token);
    }
    public String getToken() {
        // An empty string means no token has been saved.
        return getString("token", "");
    }

    /**
     * School_LessonExercises ID 记录
     */
    public int getLessonExercisesId() {
        return getInt("lesson_exercises_id", 0);
    }
    public void setLessonExercisesId(int id) {
        // Stored as an int; 0 is returned until an id is saved.
        putInt("lesson_exercises_id", id);
    }

    /**
     * School_LessonExercises ShelfCode 记录
     */
    public String getShelfCode() {
        return getString("shelf_code", "");
    }

    public void setShelfCode(String shelfCode) {
        putString("shelf_code", shelfCode);
    }

    /**
     * 学校数据Bean对象JsonString
     */
    public String getSchoolBean() {
        return getString("SCHOOL_BEAN", "");
    }
    public void saveSchoolBean(String SchoolBeanJson) {
        // The JSON text is stored as given and is not parsed here.
        putString("SCHOOL_BEAN", SchoolBeanJson);
    }

    /**
     * 学生登陆界面的用户名称
     */
    public String getStudentLoginUserName() {
        return getString("STUDENT_LOGIN_USER_NAME", "");
    }

    public void setStudentLoginUserName(String loginUserName) {
        putString("STUDENT_LOGIN_USER_NAME", loginUserName);
    }

    /**
     * 学生登陆界面的登陆密码
     */
    public String getStudentLoginPassword() {
        return getString("STUDENT_LOGIN_PASS_WORD", "");
    }

    public void setStudentLoginPassword(String loginPassword) {
        putString("STUDENT_LOGIN_PASS_WORD", loginPassword);
    }

    /**
     * 老师登陆界面的用户名称
     */
    public String getTeacherLoginUserName() {
        return getString("TEACHER_LOGIN_USER_NAME", "");
    }

    public void setTeacherLoginUserName(String loginUserName) {
        putString("TEACHER_LOGIN_USER_NAME", loginUserName);
    }

    /**
     * 老师登陆界面的登陆密码
     */
    public String getTeacherLoginPassword() {
        return getString("TEACHER_LOGIN_PASS_WORD", "");
    }
    public void setTeacherLoginPassword(String loginPassword) {
        putString("TEACHER_LOGIN_PASS_WORD", loginPassword);
    }

    /**
     * 用户或者老师标志
     */
    public String getUserType() {
        return getString("USER_TYPE", "");
    }
    public void saveUserType(String userType) {
        // Stored as free text; nothing here limits it to particular values.
        putString("USER_TYPE", userType);
    }

    /**
     * 获取五十铃 上一次进入输入方式行驶证的省份简称和车牌两部分缓存数据
     */
    public void saveIsuzuJ3LastPlateFirstName(String isuzuJ3LastPlateFirstName) {
        putString("IsuzuJ3PlateFirstName", isuzuJ3LastPlateFirstName);
    }
    public void saveIsuzuJ3LastPlateSecondName(String isuzuJ3LastPlateSecondName) {
        // The two parts are saved under two keys with separate commits, and the getters below read
        // them back independently.
        putString("IsuzuJ3PlateSecondName", isuzuJ3LastPlateSecondName);
    }

    public String getIsuzuJ3LastPlateFirstName() {
        return getString("IsuzuJ3PlateFirstName", "");
    }
    public String getIsuzuJ3LastPlateSecondName() {
        return getString("IsuzuJ3PlateSecondName", "");
    }

    /**
     * 获取荣耀的HJG首页提交车辆信息上传成功后，是否要弹出扫描结果的提示框标志
     */
    public String getHjgShowScanResultDialog() {
        return getString("HJG_SHOW_SCANRESULT", "");
    }

    public void saveHjgShowScanResultDialog(String result) {
        putString("HJG_SHOW_SCANRESULT", result);
    }
    /**
     * 获取缓存VVDI系列VCI设备第一次使用的注册信息
     */
    public boolean getVciFirstUseRegisterStatus(String sn) {
        // The serial number is the key itself, so serial ABC is stored under ABC. Each serial
        // keeps its own flag, and false is returned for one never registered. A serial equal to
        // another key stored as a non-boolean makes getBoolean throw ClassCastException.
        return getBoolean(sn, false);
    }

    public void setVciFirstUseRegisterStatus(String sn, boolean registered) {
        putBoolean(sn, registered);
    }

    /** 记录每一个Vci设备是否是第一次上报**/
    public void setVciBandSunReportStata(String vciType, boolean isFirstReport) {
        // The key is the prefix plus vciType, so type X is stored under sun_report_X. A null
        // vciType becomes sun_report_null through string concatenation, so all null calls share
        // that one entry.
        putBoolean("sun_report_"+vciType, isFirstReport);
    }
    public boolean getVciBandSunReportStata(String vciType) {
        return getBoolean("sun_report_"+vciType, false);
    }

    /** 获取扫描13400的标志
     */
    public boolean getScan13400Flag() {
        // Defaults to false until saveScan13400Flag stores a value.
        return getBoolean("scan_13400", false);
    }

    /** 存储扫描13400的标志
     * */
    public void saveScan13400Flag(boolean isScan13400) {
        putBoolean("scan_13400", isScan13400);
        // Logs after the commit, so the logged value is the one just written.
        Log.i("SetPopupWindow","saveScan13400Flag: isChecked:"+isScan13400);
    }

    /** 获取辽宁NMOBD版本机构号*/
    public String getNMObdOrgan(){
        return getString("nm_obd_organ", "");
    }

    /** 存储辽宁NMOBD版本机构号*/
    public void saveNMObdOrgan(String organ){
         // Saved as text; getNMObdOrgan returns an empty string until then.
         putString("nm_obd_organ",organ);
    }

    /** 获取辽宁NMOBD版本jkxlh*/
    public String getNMObdJkxlh(){
        return getString("nm_obd_jkxlh", "");
    }

    /** 存储辽宁NMOBD版本jkxlh*/
    public void saveNMObdJkxlh(String jkxlh){
         putString("nm_obd_jkxlh",jkxlh);
    }

    /** 获取辽宁NMOBD版本服务器地址*/
    public String getNMObdServerAddr(){
        return getString("nm_obd_server", "");
    }

    /** 存储辽宁NMOBD版本服务器地址**/
    public void saveNMObdServerAddr(String serverAddr){
         putString("nm_obd_server",serverAddr);
    }

    /** 保存五十铃授权码文件生成时的设备时间*/
    public void setIsuzuAuthorCodeStartTime(long startTime) {
        // Stored with putLong; 0 is returned until a start time is saved.
        putLong("isuzu_author_code_start_time", startTime);
    }
    /**获取五十铃授权码文件生成时的设备时间*/
    public long getIsuzuAuthorCodeStartTime() {
        return getLong("isuzu_author_code_start_time", 0L);
    }

    /** 保存五十铃授权码*/
    public void setIsuzuAuthorCode(String authorCode) {
        putString("isuzu_author_code", authorCode);
    }

    /**获取五十铃授权码*/
    public String getIsuzuAuthorCode(){
        return getString("isuzu_author_code", "");
    }

    /** 保存五十铃授权码默认路径*/
    public void setIsuzuAuthorCodeSystemPath(String authorCodePath) {
        putString("isuzu_author_code_system", authorCodePath);
    }

    /**获取五十铃授权码默认路径*/
    public String getIsuzuAuthorCodeSystemPath(){
        return getString("isuzu_author_code_system", "");
    }

    /**获取本地保存的OBD打印服务器地址*/
    public String getOBDPrintServerAddress() {
        return getString("obd_print_addr", "");
    }

    /**保存本地保存的OBD打印服务器地址*/
    public void saveOBDPrintServerAddress(String address) {
        putString("obd_print_addr", address);
    }

    /** OBD打印服务器地址端口号*/
    public String getOBDPrintServerPort() {
        // When no port has been saved, the string "8123" is returned. The port is kept as text, so
        // any numeric use requires parsing it.
        return getString("obd_print_port", "8123");
    }

    public void saveOBDPrintServerPort(String port) {
        putString("obd_print_port", port);
    }

    /**保存一汽等待检测列表*/
    public void saveJbtWaitCheckList(String json) {
        putString("jbt_wait_check_list", json);
    }

    public String getJbtWaitCheckList(){
        return getString("jbt_wait_check_list", "");
    }

    /**保存是否同意协议*/
    public void saveAgreePrivacyFlag(boolean agreePrivacy) {
        putBoolean("agree_privacy", agreePrivacy);
    }

    public boolean getAgreePrivacyFlag() {
        // Reads false until true is saved, so agreement is absent on a fresh file and again after
        // clearAll.
        return getBoolean("agree_privacy", false);
    }

    /**扫描VIP二维码Url*/
    public void saveScanVipQrCode(String snString) {
        putString("VipQrCodeHome", snString);
    }

    public String getScanVipQrCode() {
        return getString("VipQrCodeHome", "");
    }

    /**扫码费用*/
    public void saveScanFee(String snString) {
        putString("scanFee", snString);
    }

    public String getScanFee() {
        // The fee is stored as text with no numeric check.
        return getString("scanFee", "");
    }

    /**保存上一次扫码清故障码记录*/
    public void savaClearCodeReportSn(String reportSn) {
        putString("ClearCodeReportSn", reportSn);
    }

    public String getClearCodeReportSn() {
        return getString("ClearCodeReportSn", "");
    }

    /**保存扫码同意协议记录*/
    public void saveScanPhoneAgreement(boolean isScanPhoneAgreement) {
        putBoolean("scanPhoneAgreement", isScanPhoneAgreement);
    }

    public boolean getScanPhoneAgreement() {
        return getBoolean("scanPhoneAgreement", false);
    }
    /**登录手机号*/
    public String getSpLoginPhone() {
        return getString("SpLoginPhone", "");
    }

    public void setSpLoginPhone(String phoneNumber) {
        putString("SpLoginPhone", phoneNumber);
    }

    /** 保存通讯线配置方式*/
    public void saveCbbConnectType(int connectType) {
        // Stored as an int code; getCbbConnectType returns 0 when nothing has been saved.
        putInt("cbb_connect_type", connectType);
    }
    /**获取通讯线配置方式*/
    public int getCbbConnectType(){
        return getInt("cbb_connect_type", 0);
    }
}
