/*
 * Static helpers for Android screen and window sizing, soft keyboard and screen-on control, and
 * MAC address string conversion. Also formats times and numbers and packs ints into bytes and
 * back. The methods share no state and each works only from its arguments. Several cast their
 * Context to Activity, so callers must pass an Activity to those.
 */
package com.jallalor.cbb.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 类描述： 通用工具方法
 */
public class CommonUtils {
    private static final String TAG = "==CommonUtils";
    public static final int PcScreenWidth = 1366;
    public static final int PcScreenHeight = 768;

    /**
     * 获取api版本
     *
     * @return api版本
     */
    public static int versionApi() {
        // Round-tripping through a string returns SDK_INT unchanged.
        String versionStr = String.valueOf(Build.VERSION.SDK_INT);
        return Integer.parseInt(versionStr);
    }


    /**
     * 获取屏幕宽
     *
     * @param activity
     * @return 屏幕宽
     */
    public static int px(Activity activity) {
        int px = 0;
        Display display = activity.getWindowManager().getDefaultDisplay();
        // Display.getSize exists from API 13; older versions fall back to getWidth, and both give
        // the default display size in pixels.
        if (versionApi() >= 13) {
            Point size = new Point();
            display.getSize(size);
            px = size.x;
        } else {
            px = activity.getWindowManager().getDefaultDisplay().getWidth();
        }
        return px;
    }


    /**
     * 通过Context获取屏幕宽
     *
     * @param ctx ctx
     * @return 像素宽
     */
    public static int getScreenPixWidth(Context ctx) {
        DisplayMetrics metrics = new DisplayMetrics();
        int pixWidth = 0;

        // Uses the activity's default display when a window manager is available, otherwise the
        // resources' display metrics.
        if (ctx instanceof Activity) {
            Activity sAct = (Activity) ctx;
            WindowManager windowManager = sAct.getWindowManager();
            if (windowManager == null) {
                pixWidth = ctx.getResources().getDisplayMetrics().widthPixels;
            } else {
                windowManager.getDefaultDisplay().getMetrics(metrics);
                pixWidth = metrics.widthPixels;
            }
        } else {
            pixWidth = ctx.getResources().getDisplayMetrics().widthPixels;
        }

        return pixWidth;
    }

    /**
     * 获取屏幕高
     *
     * @param activity
     * @return 屏幕高
     */
    public static int py(Activity activity) {
        int py = 0;
        Display display = activity.getWindowManager().getDefaultDisplay();
        if (versionApi() >= 13) {
            Point size = new Point();
            display.getSize(size);
            py = size.y;
        } else {
            py = activity.getWindowManager().getDefaultDisplay().getHeight();
        }
        return py;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = getDensity(context);
        // Adding 0.5 before truncation rounds to the nearest pixel for positive values, e.g. 7dp
        // at density 1.5 is 10.5 + 0.5 = 11.
        return (int) (dpValue * scale + 0.5f);
    }

    private static float getDensity(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.density;
    }

    /**
     * 横竖屏适配组合，按屏幕短边和长边的比例设置dialog宽高
     *
     * @param dialog
     * @param context
     * @param w
     * @param h
     * @return 设置后的dialog
     */
    public static Dialog setDialogHeightAndWidth(Dialog dialog, Context context, double w,
                                                 double h) {
        // context must be an Activity; the decor view's padding is zeroed before the window size
        // is set.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // w always scales the shorter side and h the longer side, so 1080x1920 and 1920x1080 with
        // w = 0.8 both give a width of 864.
        if (py((Activity) context) >= px((Activity) context)) {
            lp.width = (int) (px((Activity) context) * w);
            lp.height = (int) (py((Activity) context) * h);

        } else {
            lp.width = (int) (py((Activity) context) * w);
            lp.height = (int) (px((Activity) context) * h);
        }

        dialogWindow.setAttributes(lp);
        return dialog;
    }

    /**
     * 界面适配，保持和竖屏比例适应
     *
     * @param activity
     * @param w
     * @param h
     */
    public static void setActivityDialogHeightAndWidth(Activity activity, Context context, double w, double h) {
        Window dialogWindow = activity.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The activity supplies the window to resize and context the screen size, using the same
        // short-side and long-side rule as setDialogHeightAndWidth.
        if (py((Activity) context) >= px((Activity) context)) {
            lp.width = (int) (px((Activity) context) * w);
            lp.height = (int) (py((Activity) context) * h);
        } else {
            lp.width = (int) (py((Activity) context) * w);
            lp.height = (int) (px((Activity) context) * h);
        }
        dialogWindow.setAttributes(lp);
    }

    // 设定宽度或者高度 非两个同时调整
    public static int getPxNeitherHV(Context context) {
        // Returns only the screen width.
        return px((Activity) context);
    }

    /**
     * 字符串转为标准地址格式
     *
     * @param macAddr
     * @return
     */
    public static String toCorrectAddr(String macAddr) {
        StringBuffer sb = new StringBuffer();
        if (macAddr != null && !macAddr.equals("")) {
            String[] addr = macAddr.split(":");
            // Six colon-separated parts means the input is already formatted and is returned as
            // is.
            if (addr != null && addr.length == 6) {
                return macAddr;  //无需转为
            }

            // A 12-character string gets a colon after every pair, e.g. A1B2C3D4E5F6 becomes
            // A1:B2:C3:D4:E5:F6; any other length yields an empty string.
            if (macAddr.length() == 12) {
                for (int i = 0; i < 12; i = i + 2) {
                    sb.append(macAddr.substring(i, i + 2));
                    if (i + 2 < 12) {
                        sb.append(":");
                    }
                }
            }
            return sb.toString();
        } else {
            return sb.toString();
        }
    }

    /**
     * 地址转为字符串格式
     *
     * @param macAddr
     * @return
     */
    public static String toStringAddr(String macAddr) {
        StringBuffer sb = new StringBuffer();
        if (macAddr != null && !macAddr.equals("")) {
            if (!macAddr.contains(":")) {
                return sb.toString();
            }
            String[] addr = macAddr.split(":");
            // Exactly six parts are joined without colons, e.g. A1:B2:C3:D4:E5:F6 gives
            // A1B2C3D4E5F6; other counts, no colon, or null or empty input give an empty string.
            if (addr != null && addr.length >= 6 &&  addr.length <= 6) {
                for (int i = 0; i < 6; i++) {
                    sb.append(addr[i]);
                }
                return sb.toString();
            } else {
                return sb.toString();
            }

        } else {
            return sb.toString();
        }
    }

    /**
     * 保持屏幕常亮
     */
    public static void setKeepScreenOn(Context context) {
        ((Activity) context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * 软键盘消失，隐藏
     */
    public static void softInputDismiss(Context context) {
        View focus = ((Activity) context).getCurrentFocus();
        if (focus == null) {
            // With nothing focused, the decor view still supplies a window token to hide the
            // keyboard from.
            focus = ((Activity) context).getWindow().getDecorView();
        }
        ((InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                focus.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 关闭键盘事件
     */
    public static void hideInput(Context context, View etInput) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(etInput.getWindowToken(), 0);
    }


    /**
     * 时间格式
     *
     * @param time
     * @return
     */
    public static String getTime(int time) {

        // Formats seconds as MM:SS below an hour and HH:MM:SS from an hour on, zero-padding each
        // field below 10, e.g. 75 gives 01:15 and 3725 gives 01:02:05.
        String count = "00";
        if (time < 10) {
            count = "00:0" + time;
        } else if (time < 60) {
            count = "00:" + time;
        } else if (time < 60 * 60) {
            int min = time / 60;
            int sec = time - min * 60;

            if (min < 10) {
                count = sec < 10 ? "0" + min + ":0" + sec : "0" + min + ":" + sec;
            } else {
                count = sec < 10 ? min + ":0" + sec : min + ":" + sec;
            }
        } else {
            // Hours are not capped, so 100 hours or more print three hour digits.
            int hour = time / 3600;
            int minute = (time - hour * 3600) / 60;
            int sec = (time - hour * 3600 - minute * 60);
            if (hour < 10) {
                if (minute < 10) {
                    if (sec < 10) {
                        count = "0" + hour + ":0" + minute + ":0" + sec;
                    } else {
                        count = "0" + hour + ":0" + minute + ":" + sec;
                    }
                } else {
                    if (sec < 10) {
                        count = "0" + hour + ":" + minute + ":0" + sec;
                    } else {
                        count = "0" + hour + ":" + minute + ":" + sec;
                    }
                }
            } else {
                if (minute < 10) {
                    if (sec < 10) {
                        count = hour + ":0" + minute + ":0" + sec;
                    } else {
                        count = hour + ":0" + minute + ":" + sec;
                    }
                } else {
                    if (sec < 10) {
                        count = hour + ":" + minute + ":0" + sec;
                    } else {
                        count = hour + ":" + minute + ":" + sec;
                    }
                }
            }
        }
        return count;
    }

    public static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            // \s already matches tab, CR and LF, and zero-length matches of \s* replace nothing,
            // so the effect is removing every whitespace character; null gives an empty string.
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    // 拷贝一段字节
    public static byte[] copyByte(byte[] source, int begin, int size) {
        byte by[] = null;
        // Returns null for a null source, a negative begin, a non-positive size, or a range that
        // runs past the end, e.g. length 10, begin 8, size 3.
        if (source == null) return by;
        if (begin > source.length) return by;
        if (begin + size > source.length) return by;
        if (begin < 0) return by;
        if (size <= 0) return by;
        by = new byte[size];
        for (int i = 0; i < size; i++) by[i] = source[i + begin];
        return by;
    }

    //4 bytes to int
    public static int bytesToInt(byte[] b, int begin) {
        // Reads four bytes big-endian from begin; masking with 0xFF stops sign extension, so
        // {0x00,0x00,0x01,0x02} gives 258. begin + 3 must be inside the array.
        return b[begin + 3] & 0xFF | (b[begin + 2] & 0xFF) << 8
                | (b[begin + 1] & 0xFF) << 16 | (b[begin] & 0xFF) << 24;
    }

    //int to 4 bytes
    public static byte[] intToByteArray(int a) {
        // Inverse of bytesToInt, most significant byte first, so 258 gives {0, 0, 1, 2}.
        return new byte[]{
                (byte) ((a >> 24) & 0xFF),
                (byte) ((a >> 16) & 0xFF),
                (byte) ((a >> 8) & 0xFF),
                (byte) (a & 0xFF)
        };
    }

    public static double bumberDouble(double num) {
        // US symbols keep the decimal separator a dot so Double.parseDouble can read the result;
        // rounding to two places uses DecimalFormat's default HALF_EVEN mode.
        DecimalFormat df = new DecimalFormat("######0.00", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.parseDouble(df.format(num));
    }

    public static double byteToMB(double value) {
        // Divides by 1024 twice, so 1572864 bytes gives 1.5.
        return bumberDouble(value / 1024 / 1024);
    }

    public static double byteToKB(double value) {
        // Divides once by 1024, e.g. 1536 gives 1.5.
        return bumberDouble(value / 1024);
    }


    private static String getIconPath(File dir) {

        String result = null;
        // Returns the path of the first regular .png file in listFiles order, or null when dir is
        // not a directory, is empty or holds none.
        if (dir.isDirectory()) {

            File[] flist = dir.listFiles();

            if (flist != null && flist.length != 0) {

                for (int i = 0; i < flist.length; i++) {
                    if (flist[i].isFile() && flist[i].getName().endsWith(".png")) {
                        result = flist[i].toString();

                        break;
                    }
                }
            }
        }
        return result;
    }
}
