package com.jallalor.mds.sdk.utils;

import android.app.smdt.SmdtManager;
import android.content.ContentResolver;
import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * This singleton forwards each call to one shared SmdtManager. Methods that take no Context pass
 * the stored application context when the manager needs one.
 */
public class DsSZYDHSpecialUtils {
    private Context mContext;
    private static DsSZYDHSpecialUtils mDsSZYDHSpecialUtils;
    private static SmdtManager mSmdtManager;

    private DsSZYDHSpecialUtils(Context context) {
        // Keeping the application context instead of the caller's lets the singleton outlive the
        // component that first called getInstance.
        this.mContext = context.getApplicationContext();
    }

    /**
     * Both fields are static, so the Context from the first call is kept for the instance. Later
     * calls only matter if the manager is still null.
     */
    public static DsSZYDHSpecialUtils getInstance(Context context) {
        if (mDsSZYDHSpecialUtils == null) {
            synchronized (DsSZYDHSpecialUtils.class) {
                if (mDsSZYDHSpecialUtils == null) {
                    mDsSZYDHSpecialUtils = new DsSZYDHSpecialUtils(context);
                }
            }
        }
        // The manager is checked separately from the instance on every call, so a null manager is
        // tried again on the next getInstance.
        if (mSmdtManager == null) {
            synchronized (DsSZYDHSpecialUtils.class) {
                if (mSmdtManager == null) {
                    // The manager is created with the Context given to this call. It is not
                    // created with the application context stored by the constructor.
                    mSmdtManager = SmdtManager.create(context);
                }
            }
        }
        return mDsSZYDHSpecialUtils;
    }

    /**
     * 获取设备API版本
     *
     * @return
     */
    public String getAPIVersion() {
        return mSmdtManager.smdtGetAPIVersion();
    }

    /**
     * 获取设备型号
     *
     * @return
     */
    public String getAndroidModel() {
        return mSmdtManager.getAndroidModel();
    }

    /**
     * 获取操作系统版本号
     *
     * @return
     */
    public String getAndroidVersion() {
        return mSmdtManager.getAndroidVersion();
    }

    /**
     * 获取系统运行内存
     *
     * @return
     */
    public String getRunningMemory() {
        return mSmdtManager.getRunningMemory();
    }

    /**
     * 获取设备内部存储空间
     *
     * @return
     */
    public String getInternalStorageMemory() {
        return mSmdtManager.getInternalStorageMemory();
    }

    /**
     * 获取固件版本号
     *
     * @return
     */
    public String getFirmwareVersion() {
        return mSmdtManager.getFirmwareVersion();
    }

    /**
     * 获取内核版本号
     *
     * @return
     */
    public String getFormattedKernelVersion() {
        return mSmdtManager.getFormattedKernelVersion();
    }

    /**
     * 获取屏幕分辨率
     *
     * @return
     */
    public String getAndroidDisplay() {
        return mSmdtManager.getAndroidDisplay();
    }

    /**
     * 设置定时开关机
     *
     * @param on,  设置定时开机.格式为(00:00- 23:59);
     * @param off, 设置定时关机(00:00 - 23:59)
     * @param week return 设置定时开关机星期信息
     */
    public void smdtSetTimingSwitchMachine(String on, String off, String week) {
        mSmdtManager.smdtSetTimingSwitchMachine(on, off, week);
    }

    /************************** 电源管理API *******************************/

    /**
     * 关机
     */
    public void shutDown() {
        mSmdtManager.shutDown();
    }

    /**
     * 重启机器
     */
    public void smdtReboot() {
        // The reason string is always "reboot". Restarting into recovery goes through
        // smdtRebootRecovery instead.
        mSmdtManager.smdtReboot("reboot");
    }

    /**
     * 设置定时开关机
     *
     * @param on_hour    开机设置小时   -小时（24H制）
     * @param on_minute  开机设置分钟   -分钟
     * @param off_hour   关机设置小时   -小时（24H制）
     * @param off_minute 关机设置分钟   -分钟
     * @param flag       开关机标志位    开关机标志，1-开机，其余-关机
     */
    public int smdtSetPowerOnOff(char on_hour,
                                 char on_minute,
                                 char off_hour,
                                 char off_minute,
                                 char flag) {
        return mSmdtManager.smdtSetPowerOnOff(on_hour, on_minute, off_hour, off_minute, flag);
    }

    /**
     * 开启看门狗
     *
     * @param delay 喂狗延迟时间，单位：秒（开启硬件看门狗，并设置其喂狗时间，一般系统调用此接口时会设置为35秒）
     */
    public int smdtWatchDogEnable(char delay) {
        return mSmdtManager.smdtWatchDogEnable(delay);
    }

    /**
     * 延迟喂狗
     */
    public int smdtWatchDogFeed() {
        // After smdtWatchDogEnable, this call has to be repeated within the delay given there, or
        // the hardware watchdog fires.
        return mSmdtManager.smdtWatchDogFeed();
    }

    /************************** 显示管理API *************************/
    /**
     * 截屏
     *
     * @param path     截屏路径\n" +
     *                 例如：Environment.getExternalStorageDirectory（）.getPath()
     * @param fileName 文件名，请保证文件名的唯一性\n" +
     *                 例如：Calendar.getInstance（）.getTimeInMillis（）+ ".png"
     */
    public void smdtTakeScreenshot(String path, String fileName) {
        // The screenshot call gets the stored application context, not one from the caller.
        mSmdtManager.smdtTakeScreenshot(path, fileName, mContext);
    }

    /**
     * 旋转屏幕
     *
     * @param degrees 0-0度    1-90度    2-180度    3-270度
     */
    public void setRotation(String degrees) {
        mSmdtManager.setRotation(degrees);
    }

    /**
     * 获取屏幕宽度
     */
    public int smdtGetScreenWidth() {
        return mSmdtManager.smdtGetScreenWidth(mContext);
    }

    /**
     * 获取屏幕的高度
     */
    public int smdtGetScreenHeight() {
        return mSmdtManager.smdtGetScreenHeight(mContext);
    }

    /************************** 状态栏管理API *************************/
    /**
     * 显示或者隐藏状态栏
     *
     * @param flag true：显示状态栏   false：隐藏状态栏
     */
    public int smdtSetStatusBar(boolean flag) {
        return mSmdtManager.smdtSetStatusBar(mContext, flag);
    }

    /**
     * !!!!!!!请不要使用此接口!!!!!!
     * <p>
     * 获取当前状态栏的状态
     * ps：此功能建议使用安卓的接口：  android.provider.Settings.System.getInt(getContentResolver(), "show_nav_state", 0）
     */
    public int smdtGetStatusBar() {
        return mSmdtManager.smdtGetStatusBar(mContext);
    }


    /*************************** 亮度管理API ************************/
    /**
     * 调节LCD背光
     *
     * @param values LCD亮度，值的范围0-255
     */
    public void smdtSetLcdBackLight(int values) {
        mSmdtManager.smdtSetLcdBackLight(values);
    }


    /**
     * 获取当前lcd的亮度
     *
     * @return
     */
    public int smdtGetLcdLightStatus() {
        return mSmdtManager.smdtGetLcdLightStatus();
    }

    /**
     * 调节屏幕亮度
     *
     * @param resolverValue 内容解析器
     * @param resolver      屏幕亮度值
     */
    public void setBrightness(ContentResolver resolverValue,
                              int resolver) {
        // Going by the types, resolverValue is the ContentResolver and resolver is the int
        // brightness value handed to the manager.
        mSmdtManager.setBrightness(resolverValue, resolver);
    }

    /************************** ota升级API *************************/
    /**
     * 用法/system/bin/smdt-ota [options] package\n的相对路径。\n"+
     * 选项:\n" +只需要参数\n" + 例如：
     * " 检查软件包的真实性和其他的东西是好的。\n"
     * "  [--update <update_file>]\n" +需要两个参数\n" + 例如：
     * " 从指定的软件包进行固件更新。\n
     *
     * @param updateFile 升级文件
     * @throws IOException IO异常
     */
    public void smdtInstallPackage(File updateFile) throws IOException {
        // An IOException thrown by the manager reaches the caller unchanged. Nothing here catches
        // it.
        mSmdtManager.smdtInstallPackage(mContext, updateFile);
    }


    /**
     * recovery界面重启设备
     */
    public void smdtRebootRecovery() {
        mSmdtManager.smdtRebootRecovery();
    }


    /************************** 包管理API *************************/

    /**
     * 静默安装APK
     *
     * @param installApk 需要安装的Apk的路径
     */
    public void smdtSilentInstall(String installApk) {
        mSmdtManager.smdtSilentInstall(installApk, mContext);
    }

    /************************** 网络管理API *************************/

    /**
     * 获取以太网mac地址
     *
     * @return
     */
    public String smdtGetEthMacAddress() {
        return mSmdtManager.smdtGetEthMacAddress();
    }

    /**
     * 获得以太网Ip地址
     *
     * @return
     */
    public String smdtGetEthIPAddress() {
        return mSmdtManager.smdtGetEthIPAddress();
    }

    /**
     * 设置IP地址
     *
     * @param ipaddr  IP地址,格式为:192.168.20.105
     * @param netaddr 掩码,格式为:255.255.255.0
     * @param gwaddr  网关地址，格式为：192.168.20.1
     * @param dns     DNS地址，格式为：192.168.20.1
     */
    public void smdtSetEthIPAddress(String ipaddr,
                                    String netaddr,
                                    String gwaddr,
                                    String dns) {
        mSmdtManager.smdtSetEthIPAddress(ipaddr, netaddr, gwaddr, dns);
    }

    /**
     * 获取设备网络状态:返回 eth 或 wifi
     *
     * @return
     */
    public String getCurrentNetType() {
        return mSmdtManager.getCurrentNetType();
    }


    /**
     * 获得以太网连接状态，退出标准：是否线缆插好，IP是否获取，DHCP超时未获取，不会退出
     *
     * @return 以太网连接状态
     */
    public boolean smdtGetEthernetState() {
        return mSmdtManager.smdtGetEthernetState();
    }


    /************************** 存储管理API *************************/

    /**
     * 获取sd卡的路径
     *
     * @return
     */
    public String smdtGetSDcardPath() {
        // The SD card path is looked up with the stored application context.
        return mSmdtManager.smdtGetSDcardPath(mContext);
    }


    /**
     * 获取USB设备的路径
     *
     * @param usbNumber USB号码
     * @return
     */
    public String smdtGetUSBPath(int usbNumber) {
        // usbNumber is passed through unchecked. Its accepted range is set by the manager.
        return mSmdtManager.smdtGetUSBPath(mContext, usbNumber);
    }

    /**
     * 操作sd卡，操作usb 【一定要具备权限uid和gid】
     *
     * @param unmountPath    挂载/卸载 路径
     * @param unmountPoint   true卸载 false挂载
     * @param coroutineLevel 卸载/挂载 级别
     */
    public void unmountVolume(String unmountPath,
                              boolean unmountPoint,
                              boolean coroutineLevel) {
        mSmdtManager.unmountVolume(unmountPath, unmountPoint, coroutineLevel);
    }

    /************************** USB管理API *************************/
    /***
     * 供电流程:USB根据输入值进行供电操作(后期可加入插拔检测)
     * @param smdtType  (0-1) 供电接口  0-toc   1-tob
     * @param portIndex (1-4 1-8          USB接口号
     * @param mPowerValues (1-)              供电时间（-可多次供电）默认1   第一个数字为开始供电时间  第二个数字为继续连续供电时间
     *
     *                     例如：smdtSetUsbPower(0,2,3)  当次供电索引  供电的前1秒处于转发社区灯控数据   2-（3）秒供电
     *                     2-5秒供电  6-9秒不供电   重复循环
     *                     ps:使用时可重复调用！！！
     */
    public int smdtSetUsbPower(int smdtType,
                               int portIndex,
                               int mPowerValues) {
        return mSmdtManager.smdtSetUsbPower(smdtType, portIndex, mPowerValues);
    }

    /*****************************以下代码为音频管理功能************************/
    /**
     * 设置音量大小（使用应用上下文）
     *
     * @param context     未使用
     * @param noRecording 音量值
     * @return
     */

    public boolean smdtSetVolume(Context context, int noRecording) {
        // The context argument is ignored. The stored application context is always passed to the
        // manager.
        return mSmdtManager.smdtSetVolume(mContext, noRecording);
    }


    /**
     * 获取音量大小
     */
    public int smdtGetVolume() {
        return mSmdtManager.smdtGetVolume(mContext);
    }


    /**
     * 耳机和Mic开关; 0:关闭耳机和Mic; 1：打开耳机和Mic
     *
     * @param sw
     */
    public int setHeadsetMicOnOff(int sw) {
        return mSmdtManager.setHeadsetMicOnOff(sw);
    }
    /*****************************以上代码为音频管理功能************************/

    /************************** 其他API *************************/

    /**
     * 系统时间设置
     *
     * @param year   年
     * @param month  月
     * @param day    日
     * @param hour   时
     * @param minute 分
     */
    public void setTime(int year,
                        int month,
                        int day,
                        int hour,
                        int minute) {
        // The time parts go to the manager as given, together with the stored application context.
        // No range check happens here.
        mSmdtManager.setTime(mContext, year, month, day, hour, minute);
    }

    /**
     * 可以执行linux下的命令
     *
     * @param cmd
     */
    public void execSuCmd(String cmd) {
        mSmdtManager.execSuCmd(cmd);
    }

    /**
     * 获取系统日志
     *
     * @param directory 目录地址
     */
    public void smdtGetSystemLogcat(String directory) {
        mSmdtManager.smdtGetSystemLogcat(directory);
    }

    /**
     * Data隐藏
     *
     * @param mBrightness 触摸屏检测时长
     * @param mOnOff      触摸屏 0——灭，1——亮，默认是1
     */
    public int smdtSetControl(int mBrightness, int mOnOff) {
        return mSmdtManager.smdtSetControl(mBrightness, mOnOff);
    }
}
