// Stands in for the Lztek board toolkit.
package com.lztek.toolkit;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * No such board is present: the calls change nothing on the device,
 * the navigation bar and backlight settings are only kept, and a screen capture gives nothing.
 */
public class Lztek {
    private boolean navigationBarShown = true, navigationBarSlide, lcdBackLight = true;

    private Lztek() {
    }

    public static Lztek create(Context context) {
        return new Lztek();
    }

    public void showNavigationBar() { navigationBarShown = true; }
    public void hideNavigationBar() { navigationBarShown = false; }
    public void navigationBarSlideShow(boolean enable) { navigationBarSlide = enable; }
    public void installApplication(String apkFullName) { }
    public void uninstallApplication(String packageName) { }
    public void alarmPoweron(int seconds) { }
    public void hardShutdown() { }
    public void hardReboot() { }
    public void softReboot() { }
    public Bitmap screenCapture() { return null; }
    public void screenCapture(String pngName) { }
    public void setLcdBackLight(boolean enable) { lcdBackLight = enable; }
    public void setSystemTime(long millis) { }
}
