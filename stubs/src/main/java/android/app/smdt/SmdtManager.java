// Stands in for the SMDT board's hidden SmdtManager.
package android.app.smdt;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

/**
 * No such board is present: facts the platform knows come from
 * android.os.Build and the display; board controls change nothing and answer failure (-1, false or null).
 */
public class SmdtManager {
    private SmdtManager() {
    }

    public static SmdtManager create(Context context) {
        return new SmdtManager();
    }

    public String smdtGetAPIVersion() { return null; }
    public String getAndroidModel() { return Build.MODEL; }
    public String getAndroidVersion() { return Build.VERSION.RELEASE; }
    public String getRunningMemory() { return String.valueOf(Runtime.getRuntime().maxMemory()); }
    public String getInternalStorageMemory() { return String.valueOf(Environment.getDataDirectory().getTotalSpace()); }
    public String getFirmwareVersion() { return Build.DISPLAY; }
    public String getFormattedKernelVersion() { return System.getProperty("os.version"); }
    public String getAndroidDisplay() { return Build.DISPLAY; }
    public void smdtSetTimingSwitchMachine(String on, String off, String week) { }
    public void shutDown() { }
    public void smdtReboot(String reason) { }
    public int smdtSetPowerOnOff(char onHour, char onMinute, char offHour, char offMinute, char flag) { return -1; }
    public int smdtWatchDogEnable(char delay) { return -1; }
    public int smdtWatchDogFeed() { return -1; }
    public void smdtTakeScreenshot(String path, String fileName, Context context) { }
    public void setRotation(String degrees) { }
    public int smdtGetScreenWidth(Context context) { return context.getResources().getDisplayMetrics().widthPixels; }
    public int smdtGetScreenHeight(Context context) { return context.getResources().getDisplayMetrics().heightPixels; }
    public int smdtSetStatusBar(Context context, boolean show) { return -1; }
    public int smdtGetStatusBar(Context context) { return -1; }
    public void smdtSetLcdBackLight(int value) { }
    public int smdtGetLcdLightStatus() { return -1; }
    public void setBrightness(ContentResolver resolver, int value) { }
    public void smdtInstallPackage(Context context, File file) { }
    public void smdtRebootRecovery() { }
    public void smdtSilentInstall(String apkPath, Context context) { }
    public String smdtGetEthMacAddress() { return null; }
    public String smdtGetEthIPAddress() { return null; }
    public void smdtSetEthIPAddress(String ip, String mask, String gateway, String dns) { }
    public String getCurrentNetType() { return null; }
    public boolean smdtGetEthernetState() { return false; }
    public String smdtGetSDcardPath(Context context) { return null; }
    public String smdtGetUSBPath(Context context, int usbNumber) { return null; }
    public void unmountVolume(String path, boolean unmount, boolean force) { }
    public int smdtSetUsbPower(int type, int port, int value) { return -1; }
    public boolean smdtSetVolume(Context context, int volume) { return false; }
    public int smdtGetVolume(Context context) { return -1; }
    public int setHeadsetMicOnOff(int on) { return -1; }
    public void setTime(Context context, int year, int month, int day, int hour, int minute) { }
    public void execSuCmd(String cmd) { }
    public void smdtGetSystemLogcat(String directory) { }
    public int smdtSetControl(int brightness, int onOff) { return -1; }
}
