/*
 * Keeps app settings, file paths, tokens and Parcelable beans in one encrypted MMKV store, with a
 * save, get and often remove method for each key. Savers call one of three encode overloads.
 * Getters call a private decode helper that has a fixed default. Single-entry removers call
 * removeFromKey. The literal key string is the only link between a saver and its getter. Every
 * call goes through the lazily created kv, so MMKV must be initialized before the first call. A
 * null Parcelable or null set is not written, while a null scalar goes through the generic
 * encode's fallback branch.
 */
package com.jallalor.mds.sdk.scanPhone.utils

import android.os.Parcelable

import com.jallalor.mds.sdk.scan.bean.DsGPSInfo
import com.jallalor.mds.sdk.scan.bean.InitializeInfo
import com.jallalor.mds.sdk.scan.bean.QrCodeInfo
import com.jallalor.mds.sdk.scan.bean.ReportInfo
import com.jallalor.mds.sdk.scan.bean.ScanResult
import com.jallalor.mds.sdk.scanPhone.bean.LoginInfo
import com.jallalor.mds.sdk.scanPhone.bean.OrderInfo
import com.jallalor.mds.sdk.scanPhone.bean.PlatformUrl
import com.jallalor.mds.sdk.scanPhone.bean.ScanPhoneVciInfo
import com.jallalor.mds.sdk.scanPhone.bean.SpMenuGroup
import com.tencent.mmkv.MMKV

import java.util.Collections

object MMKVUtils {
    /**
     * Store ID passed to mmkvWithID; changing it opens a different store, so values saved under
     * the previous ID are no longer read by any getter here.
     */
    private const val JBT_MMAP_ID = "jbt_mmap_id"
    /**
     * Passed to mmkvWithID as the encryption key for the store's contents; contents written under
     * one key are not readable when the store is opened with another.
     */
    private const val CRYPT_KEY = "YOUR_CRYPT_KEY"

    /**
     * Built on first use by any method here, not when the object loads, so MMKV.initialize must
     * already have run by then. Because kv is nullable, every access uses kv?.; a null instance
     * makes writes do nothing and reads return null.
     */
    private val kv: MMKV? by lazy { MMKV.mmkvWithID(JBT_MMAP_ID, MMKV.SINGLE_PROCESS_MODE, CRYPT_KEY) }

    /**
     * Picks MMKV's typed encode by the value's runtime type. Each branch is separate because the
     * smart cast inside it is what selects the typed overload. Types with no branch, such as Short
     * or Char, are stored as toString() text: a Short 7 becomes the string "7" and would have to
     * be read with decodeString.
     */
    fun encode(key: String?, value: Any?) {
        when (value) {
            is String -> {
                kv?.encode(key, value)
            }
            is Int -> {
                kv?.encode(key, value)
            }
            is Boolean -> {
                kv?.encode(key, value)
            }
            is Float -> {
                kv?.encode(key, value)
            }
            is Long -> {
                kv?.encode(key, value)
            }
            is Double -> {
                kv?.encode(key, value)
            }
            is ByteArray -> {
                kv?.encode(key, value)
            }
            else -> {
                // For a null value, value?.toString() is null, so the key is written with a null
                // String instead of being skipped; every nullable String, Int or Boolean saver
                // below reaches this branch when handed null.
                kv?.encode(key, value?.toString())
            }
        }
    }

    /**
     * Kotlin picks this overload over encode(String?, Any?) whenever the argument's static type is
     * a Parcelable, as with the bean savers below, because the bounded type parameter is more
     * specific than Any?.
     */
    fun <T : Parcelable?> encode(key: String, t: T) {
        // A null bean returns without writing, so the previously stored bean stays; callers that
        // need it gone must use the matching remove method.
        if (t == null) {
            return
        }
        kv?.encode(key, t)
    }

    /**
     * Stores a string set under the key; like the Parcelable overload, a null set leaves any
     * existing entry unchanged.
     */
    fun encode(key: String, sets: Set<String?>?) {
        if (sets == null) {
            return
        }
        kv?.encode(key, sets)
    }

    /**
     * MMKV returns the supplied default for an absent key, here 0, so a stored 0 cannot be told
     * apart from a missing key; a null result means only that kv is null. The Double, Long and
     * Float helpers below follow the same rule with 0.0, 0L and 0f.
     */
    private fun decodeInt(key: String): Int? = kv?.decodeInt(key, 0)

    private fun decodeDouble(key: String): Double? = kv?.decodeDouble(key, 0.0)

    private fun decodeLong(key: String): Long? = kv?.decodeLong(key, 0L)

    /**
     * The explicit default lets callers such as isAutoMatch and getReserveOrderVoiceState report
     * true for a key that was never saved.
     */
    private fun decodeBoolean(key: String, defaultValue: Boolean): Boolean? =
        kv?.decodeBool(key, defaultValue)

    private fun decodeBoolean(key: String): Boolean? = decodeBoolean(key, false)

    private fun decodeFloat(key: String): Float? = kv?.decodeFloat(key, 0f)

    private fun decodeByteArray(key: String): ByteArray? = kv?.decodeBytes(key)

    /**
     * With no default, an absent key yields null, which is what the nullable String getters
     * return.
     */
    private fun decodeString(key: String): String? = kv?.decodeString(key)

    private fun decodeString(key: String, defaultValue: String): String? =
        kv?.decodeString(key, defaultValue)

    /**
     * Rebuilds the bean through tClass; an absent key gives null, which is why every Parcelable
     * getter has a nullable return type.
     */
    private fun <T : Parcelable> decodeParcelable(key: String, tClass: Class<T>): T? =
        kv?.decodeParcelable(key, tClass)

    /**
     * An absent key yields an empty set rather than null; null appears only when kv is null.
     */
    private fun decodeStringSet(key: String): Set<String>? = kv?.decodeStringSet(key, Collections.emptySet())

    /**
     * Deletes a single entry; this is the way to clear a bean, since saving a null bean writes
     * nothing.
     */
    fun removeFromKey(key: String) {
        kv?.removeValueForKey(key)
    }

    /**
     * Wipes every key in this store in one call, including login info, tokens and all saved paths,
     * not just one feature's entries.
     */
    fun clearAll() {
        kv?.clearAll()
    }

    /**
     * 保存Mdds存放的路径
     */
    fun saveMdsPath(mddPath: String?) {
        // Like the other path savers, this takes a String?, so a null path reaches encode's else
        // branch and is written rather than skipped; the getter reads the same literal key, so
        // both sides must be renamed together.
        encode("mds_path", mddPath)
    }

    /**
     * 获取Mdds存放的路径
     */
    fun getMdsPath(): String? = decodeString("mds_path")

    /**
     * 保存Project存放的路径
     */
    fun saveProjectPath(path: String?) {
        encode("project_path", path)
    }

    /**
     * 获取Project存放的路径
     */
    fun getProjectPath(): String? = decodeString("project_path")

    /**
     * 保存下载文件路径
     */
    fun saveDownloadPath(path: String?) {
        encode("download_path", path)
    }

    /**
     * 获取下载文件路径
     */
    fun getDownloadPath(): String? = decodeString("download_path")

    /**
     * 保存扫码下载文件路径
     */
    fun saveScanDownloadPath(path: String?) {
        encode("scan_download_path", path)
    }

    /**
     * 获取扫码下载文件路径
     */
    fun getScanDownloadPath(): String? = decodeString("scan_download_path")

    /**
     * 保存下载完成后apk路径
     */
    fun saveApkDirPath(path: String?) {
        encode("apk_dir_path", path)
    }

    /**
     * 获取下载完成后apk路径
     */
    fun getApkDirPath(): String? = decodeString("apk_dir_path")

    /**
     * 保存扫码下载db路径
     */
    fun saveScanDownloadDbDir(path: String?) {
        encode("scan_download_db_dir", path)
    }

    /**
     * 获取扫码下载db路径
     */
    fun getScanDownloadDbDir(): String? = decodeString("scan_download_db_dir")

    /**
     * 保存网页版下载完成后apk路径
     */
    fun saveScanApkDirPath(path: String?) {
        encode("scan_apk_dir_path", path)
    }

    /**
     * 获取网页版下载完成后apk路径
     */
    fun getScanApkDirPath(): String? = decodeString("scan_apk_dir_path")

    /**
     * 保存网页版下载完成后db路径
     */
    fun saveScanApkDbDirPath(path: String?) {
        encode("scan_apk_db_dir_path", path)
    }

    /**
     * 获取网页版下载完成后db路径
     */
    fun getScanApkDbDirPath(): String? = decodeString("scan_apk_db_dir_path")

    /**
     * 保存网页版下载时的apk临时路径
     */
    fun saveDsApkFilePath(path: String?) {
        encode("ds_apk_file_path", path)
    }

    /**
     * 获取网页版下载时的apk临时路径
     */
    fun getDsApkFilePath(): String? = decodeString("ds_apk_file_path")

    /**
     * 保存菜单dir路径
     */
    fun saveMenuPath(path: String?) {
        encode("menu_path", path)
    }

    /**
     * 获取菜单dir路径
     */
    fun getMenuPath(): String? = decodeString("menu_path")

    /**
     * SP TEST诊断程序路径
     */
    fun saveDiagnosisProgramPath(path: String?) {
        encode("diagnosis_program_path", path)
    }

    /**
     * Reads the key written by saveDiagnosisProgramPath; both use the literal
     * "diagnosis_program_path".
     */
    fun getDiagnosisProgramPath(): String? = decodeString("diagnosis_program_path")

    /**
     * 诊断日志、截图上传路径
     */
    fun saveDiagnosisUploadPath(path: String?) {
        // The key is "diagnosis_upload", without the "_path" suffix its neighbours use;
        // getDiagnosisUploadPath reads that exact literal.
        encode("diagnosis_upload", path)
    }

    /**
     * 获取诊断日志、截图上传路径
     */
    fun getDiagnosisUploadPath(): String? = decodeString("diagnosis_upload")

    /**
     * 保存广告图片的目录
     */
    fun saveAdvertiseImagePath(path: String?) {
        encode("advertise_image_path", path)
    }

    /**
     * 获取广告图片的目录
     */
    fun getAdvertiseImagePath(): String? = decodeString("advertise_image_path")

    /**
     * 保存广告数据库目录
     */
    fun saveAdvertiseDbPath(path: String?) {
        encode("advertise_db_path", path)
    }

    /**
     * 获取广告数据库目录
     */
    fun getAdvertiseDbPath(): String? = decodeString("advertise_db_path")

    /**
     * 保存广告下载目录
     */
    fun saveAdvertiseImageDownloadPath(path: String?) {
        encode("advertise_image_download_path", path)
    }

    /**
     * 获取广告下载目录
     */
    fun getAdvertiseImageDownloadPath(): String? = decodeString("advertise_image_download_path")

    /**
     * 保存当地数据库的路径
     */
    fun saveScanDbDir(path: String?) {
        encode("scan_db_dir", path)
    }

    /**
     * 保存result.db中下载出来的数据存放的路径
     */
    fun saveScanDownloadUnzipDir(path: String?) {
        // Uses a key separate from scan_db_dir; the two getters below read them independently, so
        // saving one never changes the other.
        encode("scan_download_unzip_dir", path)
    }

    /**
     * 获取当地数据库的路径
     */
    fun getScanDbDir(): String? = decodeString("scan_db_dir")

    /**
     * 获取result.db中下载出来的数据存放的路径
     */
    fun getScanDownloadUnzipDir(): String? = decodeString("scan_download_unzip_dir")

    /**
     * 保存扫码下载解压zip出来DS文件夹路径
     */
    fun saveDsResourceDir(path: String?) {
        encode("ds_resource_dir", path)
    }

    /**
     * 获取当前的扫码下载解压zip出来DS文件夹路径
     */
    fun getDsResourceDir(): String? = decodeString("ds_resource_dir")

    /**
     * 保存当前DS对应的数据库路径
     */
    fun saveDsPathDbDir(path: String?) {
        encode("ds_path_db_dir", path)
    }

    /**
     * 获取当前DS对应的数据库路径
     */
    fun getDsPathDbDir(): String? = decodeString("ds_path_db_dir")

    /**
     * 保存当前DS的sp.db数据库的路径
     */
    fun saveDsResourceDbDir(path: String?) {
        encode("ds_resource_db_dir", path)
    }

    /**
     * 获取当前DS的sp.db数据库的路径
     */
    fun getDsResourceDbDir(): String? = decodeString("ds_resource_db_dir")

    /**
     * 保存DS vip 二维码图片地址
     */
    fun saveDsVipQrCodeDir(path: String?) {
        encode("ds_vip_qr_code_dir", path)
    }

    /**
     * 获取DS vip 二维码图片地址
     */
    fun getDsVipQrCodeDir(): String? = decodeString("ds_vip_qr_code_dir")

    /**
     * 保存当前车辆的VIN码
     */
    fun saveVIN(vin: String?) {
        encode("vin", vin)
    }

    /**
     * 获取当前车辆的VIN码
     */
    fun getVIN(): String? = decodeString("vin")

    /**
     * 保存app跳转第三方app所需密钥
     */
    fun saveAppVerifyValue(vin: String?) {
        // The parameter named vin holds the verify value here and in the version and package
        // savers below; only the key literal decides where it is stored.
        encode("app_verify_value", vin)
    }

    /**
     * 获取app跳转第三方app所需密钥
     */
    fun getAppVerifyValue(): String? = decodeString("app_verify_value")

    /**
     * 保存app跳转第三方app所需版本code
     */
    fun saveAppVersionCode(vin: Int?) {
        // A non-null Int takes encode's Int branch. getAppVersionCode reads it with decodeInt,
        // where an absent key already gives 0, and its ?: 0 covers only a null kv.
        encode("app_version_code", vin)
    }

    /**
     * 获取app跳转第三方app所需版本code
     */
    fun getAppVersionCode() = decodeInt("app_version_code") ?: 0

    /**
     * 保存app跳转第三方app所需版本name
     */
    fun saveAppVersionName(vin: String?) {
        encode("app_version_name", vin)
    }

    /**
     * 获取app跳转第三方app所需版本name
     */
    fun getAppVersionName(): String? = decodeString("app_version_name")

    /**
     * 保存app跳转第三方app所需packageName
     */
    fun saveAppPackageName(vin: String?) {
        encode("app_package_name", vin)
    }

    /**
     * 获取app跳转第三方app所需packageName
     */
    fun getAppPackageName(): String? = decodeString("app_package_name")

    /**
     * 保存登陆信息
     */
    fun saveSpLoginInfo(loginInfo: LoginInfo?) {
        // LoginInfo goes through the Parcelable encode, so passing null leaves the old login in
        // place; clearSpLoginInfo removes it.
        encode("sp_login_info", loginInfo)
    }

    /**
     * 获取登陆信息
     */
    fun getSpLoginInfo(): LoginInfo? = decodeParcelable("sp_login_info", LoginInfo::class.java)

    /**
     * 清除登陆信息
     */
    fun clearSpLoginInfo() {
        removeFromKey("sp_login_info")
    }

    /**
     * 预约单编号响铃开关，默认响铃
     */
    fun saveReserveOrderVoiceState(state: Boolean) {
        // The getter defaults to true, so ringing stays on until false is saved here;
        // getReserveOrderVoiceState returns Boolean? and yields null only when kv is null.
        encode("reserve_order_voice_state", state)
    }

    /**
     * 预约单编号响铃开关，默认响铃
     */
    fun getReserveOrderVoiceState(): Boolean? = decodeBoolean("reserve_order_voice_state", true)

    /**
     * 日志路径
     */
    fun saveLogPath(path: String?) {
        encode("log_path", path)
    }

    /**
     * 获取日志路径
     */
    fun getLogPath(): String? = decodeString("log_path")

    /**
     * 用户是否点击协议
     */
    fun saveScanPhoneAgreement(isAgreement: Boolean) {
        // The key is camelCase "scanPhoneAgreement", unlike the snake_case keys elsewhere. In
        // getScanPhoneAgreement the !! throws only when kv is null, since MMKV supplies false for
        // an absent key.
        encode("scanPhoneAgreement", isAgreement)
    }

    /**
     * 用户是否点击协议
     */
    fun getScanPhoneAgreement(): Boolean = decodeBoolean("scanPhoneAgreement", false)!!

    /**
     * 用户是否同意隐私协议
     */
    fun saveAgreePrivacyAgreement(isAgreement: Boolean) {
        // hasAgreePrivacyAgreement defaults to false, so a store with no saved value reads as not
        // agreed until true is saved here.
        encode("agree_privacy_agreement", isAgreement)
    }

    /**
     * 用户是否同意隐私协议
     */
    fun hasAgreePrivacyAgreement(): Boolean = decodeBoolean("agree_privacy_agreement", false)!!

    /**
     * 保存dsDeviceSn
     */
    fun saveDSDeviceSn(dsDeviceSn: String?) {
        encode("ds_device_sn", dsDeviceSn)
    }

    /**
     * 获取dsDeviceSn
     */
    fun getDSDeviceSn(): String? = decodeString("ds_device_sn")

    /**
     * 保存StandAlone token
     */
    fun saveScanPhoneToken(token: String?) {
        encode("scan_phone_token", token)
    }

    /**
     * 获取StandAlone token
     */
    fun getScanPhoneToken(): String? = decodeString("scan_phone_token")

    /**
     * 移除StandAlone token
     */
    fun removeScanPhoneToken() {
        // Deleting the key makes getScanPhoneToken return null afterwards.
        removeFromKey("scan_phone_token")
    }

    /**
     * 保存接单信息
     */
    fun saveSpOrderInfo(orderInfo: OrderInfo?) {
        encode("sp_order_info", orderInfo)
    }

    /**
     * 获取接单信息
     */
    fun getSpOrderInfo(): OrderInfo? = decodeParcelable("sp_order_info", OrderInfo::class.java)

    /**
     * 保存DS的GPS信息
     */
    fun saveDsGpsInfo(gps: DsGPSInfo?) {
        encode("ds_gps_info", gps)
    }

    /**
     * 获取DS的GPS信息
     */
    fun getDsGpsInfo(): DsGPSInfo? = decodeParcelable("ds_gps_info", DsGPSInfo::class.java)

    /**
     * 保存WGS84标准的GPS信息
     */
    fun saveWgs84GpsInfo(gps: DsGPSInfo?) {
        encode("wgs84_gps_info", gps)
    }

    /**
     * 获取WGS84标准的GPS信息
     */
    fun getWgs84GpsInfo(): DsGPSInfo? = decodeParcelable("wgs84_gps_info", DsGPSInfo::class.java)

    /**
     * 清理DsGpsInfo
     */
    fun clearDsGpsInfo() {
        // Both GPS entries are removed in one call, so the DS copy and the WGS84 copy are cleared
        // together.
        removeFromKey("ds_gps_info")
        removeFromKey("wgs84_gps_info")
    }

    /**
     * 保存全车检查报告二维码信息
     */
    fun saveAllScanReportQr(reportQr: QrCodeInfo?) {
        // The four report kinds use separate keys: all_scan_qr, obd_scan_qr, second_hand_scan_qr
        // and special_scan_qr. The special getter is named getSpecialHandScanReportQr but reads
        // special_scan_qr.
        encode("all_scan_qr", reportQr)
    }

    /**
     * 移除全车检查报告二维码信息
     */
    fun removeAllScanReportQr() {
        removeFromKey("all_scan_qr")
    }

    /**
     * 获取全车检查报告二维码信息
     */
    fun getAllScanReportQr(): QrCodeInfo? = decodeParcelable("all_scan_qr", QrCodeInfo::class.java)

    /**
     * 保存OBD检查报告二维码信息
     */
    fun saveObdScanReportQr(reportQr: QrCodeInfo?) {
        encode("obd_scan_qr", reportQr)
    }

    /**
     * 移除OBD检查报告二维码信息
     */
    fun removeObdScanReportQr() {
        removeFromKey("obd_scan_qr")
    }

    /**
     * 获取OBD检查报告二维码信息
     */
    fun getObdScanReportQr(): QrCodeInfo? = decodeParcelable("obd_scan_qr", QrCodeInfo::class.java)

    /**
     * 保存二手车检查报告二维码信息
     */
    fun saveSecondHandScanReportQr(reportQr: QrCodeInfo?) {
        encode("second_hand_scan_qr", reportQr)
    }

    /**
     * 移除二手车检查报告二维码信息
     */
    fun removeSecondHandScanReportQr() {
        removeFromKey("second_hand_scan_qr")
    }

    /**
     * 获取二手车检查报告二维码信息
     */
    fun getSecondHandScanReportQr(): QrCodeInfo? = decodeParcelable("second_hand_scan_qr", QrCodeInfo::class.java)

    /**
     * 保存特殊车型检查报告二维码信息
     */
    fun saveSpecialScanReportQr(reportQr: QrCodeInfo?) {
        encode("special_scan_qr", reportQr)
    }

    /**
     * 移除特殊车型检查报告二维码信息
     */
    fun removeSpecialScanReportQr() {
        removeFromKey("special_scan_qr")
    }

    /**
     * 获取特殊车型二维码信息
     */
    fun getSpecialHandScanReportQr(): QrCodeInfo? = decodeParcelable("special_scan_qr", QrCodeInfo::class.java)

    /**
     * 保存当前订单信息
     */
    fun saveSpOrderNum(spOrderNum: String?) {
        encode("sp_order_num", spOrderNum)
    }

    /**
     * 移除当前订单信息
     */
    fun removeSpOrderNum() {
        removeFromKey("sp_order_num")
    }

    /**
     * 获取当前订单信息
     */
    fun getSpOrderNum(): String? = decodeString("sp_order_num")

    /**
     * 保存当前 serviceCode
     */
    fun saveSpServiceCode(spServiceCode: String?) {
        encode("sp_service_code", spServiceCode)
    }

    /**
     * 移除当前 serviceCode
     */
    fun removeSpServiceCode() {
        removeFromKey("sp_service_code")
    }

    /**
     * 获取当前 serviceCode
     */
    fun getSpServiceCode(): String? = decodeString("sp_service_code")

    /**
     * 保存testListFromType
     */
    fun saveSpTestListFromType(testListFromType: String) {
        // The parameter is a non-null String, so this save always takes encode's String branch.
        encode("sp_test_list_from_type", testListFromType)
    }

    /**
     * 移除sp_test_list_from_type字段
     */
    fun removeSpTestListFromType() {
        removeFromKey("sp_test_list_from_type")
    }

    /**
     * 获取当前testListFromType
     */
    fun getSpTestListFromType(): String? = decodeString("sp_test_list_from_type")

    /**
     * 保存常规车型扫描结果
     */
    fun saveNormalScanResult(scanResult: ScanResult?) {
        // Normal and OBD scan results are kept under separate keys, so saving or removing one
        // leaves the other untouched.
        encode("normal_scan_result", scanResult)
    }

    /**
     * 获取常规车型扫描结果
     */
    fun getNormalScanResult(): ScanResult? = decodeParcelable("normal_scan_result", ScanResult::class.java)

    /**
     * 移除常规车型扫描结果
     */
    fun removeNormalScanResult() {
        removeFromKey("normal_scan_result")
    }

    /**
     * 保存obd扫描完成后拿到的scanResult
     */
    fun saveObdScanResult(scanResult: ScanResult?) {
        encode("obd_scan_result", scanResult)
    }

    /**
     * 获取obd扫描完成后拿到的scanResult
     */
    fun getObdScanResult(): ScanResult? = decodeParcelable("obd_scan_result", ScanResult::class.java)

    /**
     * 移除obd扫描完成后拿到的scanResult
     */
    fun removeObdScanResult() {
        removeFromKey("obd_scan_result")
    }

    /**
     * 保存当前的清码报告
     */
    fun saveScanPhoneClearCodeReport(clearCodeReport: ReportInfo?) {
        // ReportInfo is a Parcelable, so a null report is ignored; removeScanPhoneClearCodeReport
        // clears the stored one.
        encode("clear_code_report", clearCodeReport)
    }

    /**
     * 获取当前的清码报告
     */
    fun getScanPhoneClearCodeReport(): ReportInfo? = decodeParcelable("clear_code_report", ReportInfo::class.java)

    /**
     * 移除当前的清码报告
     */
    fun removeScanPhoneClearCodeReport() {
        removeFromKey("clear_code_report")
    }

    /**
     * 保存初始化信息
     */
    fun saveSpInitializeInfo(initializeInfo: InitializeInfo?) {
        encode("sp_initialize_info", initializeInfo)
    }

    /**
     * 获取初始化信息
     */
    fun getSpInitializeInfo(): InitializeInfo? = decodeParcelable("sp_initialize_info", InitializeInfo::class.java)

    /**
     * 移除初始化信息
     */
    fun removeSpInitializeInfo() {
        removeFromKey("sp_initialize_info")
    }

    /**
     * 保存上一次配对成功的设备
     */
    fun saveSpDefaultDevice(scanPhoneVciInfo: ScanPhoneVciInfo?) {
        // Each save overwrites the previous device. A null argument is ignored, so the entry lasts
        // until removeSpDefaultDevice runs.
        encode("sp_default_device", scanPhoneVciInfo)
    }

    /**
     * 获取上一次配对成功的设备
     */
    fun getSpDefaultDevice(): ScanPhoneVciInfo? = decodeParcelable("sp_default_device", ScanPhoneVciInfo::class.java)

    /**
     * 移除上一次配对成功的设备
     */
    fun removeSpDefaultDevice() {
        removeFromKey("sp_default_device")
    }

    /**
     * 是否自动配对spp，默认为自动配对
     */
    fun isAutoMatch(): Boolean = decodeBoolean("is_auto_match", true)!!

    /**
     * 保存是否自动配对spp，默认为自动配对
     */
    fun saveIsAutoMatch(isAutoMatch: Boolean) {
        // isAutoMatch defaults to true, so automatic pairing stays on until false is saved here;
        // its !! throws only if kv is null.
        encode("is_auto_match", isAutoMatch)
    }

    /**
     * 保存Get Order入口菜单项
     */
    fun saveGetOrderMenuGroup(menuGroup: SpMenuGroup?) {
        // The Get Order, main and Me menu groups each have their own key, so each can be saved,
        // read and removed independently.
        encode("get_order_menu_group", menuGroup)
    }

    /**
     * 移除Get Order入口菜单项
     */
    fun removeGetOrderMenuGroup() {
        removeFromKey("get_order_menu_group")
    }

    /**
     * 获取Get Order入口菜单项
     */
    fun getGetOrderMenuGroup(): SpMenuGroup? = decodeParcelable("get_order_menu_group", SpMenuGroup::class.java)

    /**
     * 保存主页入口菜单项
     */
    fun saveMainMenuGroup(menuGroup: SpMenuGroup?) {
        encode("main_menu_group", menuGroup)
    }

    /**
     * 移除主页入口菜单项
     */
    fun removeMainMenuGroup() {
        removeFromKey("main_menu_group")
    }

    /**
     * 获取主页入口菜单项
     */
    fun getMainMenuGroup(): SpMenuGroup? = decodeParcelable("main_menu_group", SpMenuGroup::class.java)

    /**
     * 保存Me入口菜单项
     */
    fun saveMeMenuGroup(menuGroup: SpMenuGroup?) {
        encode("me_menu_group", menuGroup)
    }

    /**
     * 移除Me入口菜单项
     */
    fun removeMeMenuGroup() {
        removeFromKey("me_menu_group")
    }

    /**
     * 获取Me入口菜单项
     */
    fun getMeMenuGroup(): SpMenuGroup? = decodeParcelable("me_menu_group", SpMenuGroup::class.java)

    /**
     * 保存用户类型
     */
    fun saveSpUserType(userType: Int?) {
        // getSpUserType reads this with decodeInt, so an absent key gives 0 and the ?: 0 applies
        // only when kv is null.
        encode("sp_user_type", userType)
    }

    /**
     * 移除用户类型
     */
    fun removeSpUserType() {
        removeFromKey("sp_user_type")
    }

    /**
     * 获取用户类型，默认为0
     */
    fun getSpUserType(): Int = decodeInt("sp_user_type") ?: 0

    /**
     * 保存team的账号
     */
    fun saveTeamAccount(account: String?) {
        // getTeamAccount passes a default to decodeString, so an absent key gives that default
        // rather than null, and its !! fails only when kv is null; getTeamToken and getUmengToken
        // follow the same pattern.
        encode("sp_team_account", account)
    }

    /**
     * 移除team的账号
     */
    fun removeTeamAccount() {
        removeFromKey("sp_team_account")
    }

    /**
     * 获取team的账号
     */
    fun getTeamAccount(): String = decodeString("sp_team_account", "")!!

    /**
     * 保存team的token
     */
    fun saveTeamToken(token: String?) {
        encode("sp_team_token", token)
    }

    /**
     * 移除team的token
     */
    fun removeTeamToken() {
        removeFromKey("sp_team_token")
    }

    /**
     * 获取team的token
     */
    fun getTeamToken(): String = decodeString("sp_team_token", "")!!

    /**
     * 保存友盟token
     */
    fun saveUmengToken(token: String?) {
        encode("umeng_token", token)
    }

    /**
     * 获取友盟token
     */
    fun getUmengToken(): String = decodeString("umeng_token", "")!!

    /**
     * 保存team的vci device
     */
    fun saveTeamVciInfo(teamVciInfo: ScanPhoneVciInfo?) {
        // ScanPhoneVciInfo is stored here under team_vci_info, apart from the sp_default_device
        // entry, so the team device and the last paired device do not overwrite each other.
        encode("team_vci_info", teamVciInfo)
    }

    /**
     * 移除team的vci device
     */
    fun removeTeamVciInfo() {
        removeFromKey("team_vci_info")
    }

    /**
     * 获取team的vci device
     */
    fun getTeamVciInfo(): ScanPhoneVciInfo? = decodeParcelable("team_vci_info", ScanPhoneVciInfo::class.java)

    /**
     * 保存DS的StateMask
     */
    fun saveDsStateMask(stateMask: String?) {
        // The key "DsStateMask" is PascalCase, as are TeamEmpId and the platform URL keys below.
        // getDsStateMask supplies a default yet keeps a nullable return, which is null only when
        // kv is null.
        encode("DsStateMask", stateMask)
    }

    /**
     * 重置DS的StateMask
     */
    fun resetDsStateMask() {
        removeFromKey("DsStateMask")
    }

    /**
     * 获取DS的StateMask
     */
    fun getDsStateMask(): String? = decodeString("DsStateMask", "")

    /**
     * 保存TeamEmpId
     */
    fun saveTeamEmpId(teamEmpId: String?) {
        // removeTeamEmpId deletes the key, after which getTeamEmpId returns its supplied default.
        encode("TeamEmpId", teamEmpId)
    }

    /**
     * 删除TeamEmpId
     */
    fun removeTeamEmpId() {
        removeFromKey("TeamEmpId")
    }

    /**
     * 获取TeamEmpId
     */
    fun getTeamEmpId(): String? = decodeString("TeamEmpId", "")

    /**
     * 保存当前使用的base url
     */
    fun saveCurrentPlatformUrl(url: PlatformUrl?) {
        // PlatformUrl is saved through the Parcelable encode, so a null url leaves the current one
        // in place.
        encode("CurrentPlatformUrl", url)
    }

    /**
     * 获取当前使用的base url
     */
    fun getCurrentPlatformUrl(): PlatformUrl? = decodeParcelable("CurrentPlatformUrl", PlatformUrl::class.java)

    /**
     * 保存申请token的环境
     */
    fun saveCurrentApplyTokenParseUrl(url: String?) {
        // getCurrentApplyTokenParseUrl uses the same literal "CurrentApplyTokenParseUrl" and
        // supplies a default for an absent key.
        encode("CurrentApplyTokenParseUrl", url)
    }

    /**
     * 获取申请token的环境
     */
    fun getCurrentApplyTokenParseUrl(): String? = decodeString("CurrentApplyTokenParseUrl", "")

    /**
     * 保存是否显示服务器地址，是否使用dev环境
     */
    fun saveShowServiceEnvMask(stateMask: Boolean?) {
        // A true or false argument takes encode's Boolean branch, while null falls to its else
        // branch. getShowServiceEnvMask reads the key with a false default.
        encode("ShowServiceEnvMask", stateMask)
    }

    /**
     * 获取是否显示服务器地址，是否使用dev环境
     */
    fun getShowServiceEnvMask(): Boolean = decodeBoolean("ShowServiceEnvMask", false)!!
}
