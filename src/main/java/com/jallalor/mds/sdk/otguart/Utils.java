/*
 * Sizes dialog and activity windows as fractions of the screen, and converts byte arrays to text,
 * either one char per byte or as space-separated two-digit uppercase hex. The sizing methods read
 * the screen through px and py, which choose an API-dependent way to query the default display.
 * They always scale width by the shorter screen side and height by the longer one.
 */
package com.jallalor.mds.sdk.otguart;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

public class Utils {

    /**
     * Sizes the window of an activity shown as a dialog; context must be an Activity or the casts
     * throw. Width always takes the shorter screen side, so with multiples 0.8 and 0.5 a 1920x1080
     * landscape screen gives a window 864 wide and 960 high, the same as a 1080x1920 portrait
     * screen.
     */
    public static void setActivityDialogHeightAndWidth(Activity dialog, Context context, double widthMultiple,
                                        double heightMultiple) {
        Window dialogWindow = dialog.getWindow();
        // Clearing the decor padding means no inset is taken out of the width and height set
        // below.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        if (py((Activity) context) >= px((Activity) context)) {
            params.width = (int) (px((Activity) context) * widthMultiple);
            params.height = (int) (py((Activity) context) * heightMultiple);
        } else {
            params.width = (int) (py((Activity) context) * widthMultiple);
            params.height = (int) (px((Activity) context) * heightMultiple);
        }
        dialogWindow.setAttributes(params);
    }


    /**
     * Applies the same shorter-side and longer-side sizing rule as
     * setActivityDialogHeightAndWidth, but to a Dialog's window.
     */
    public static void setDialogHeightAndWidth(Dialog dialog, Context context, double widthMultiple,
                                               double heightMultiple) {
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        if (py((Activity) context) >= px((Activity) context)) {
            params.width = (int) (px((Activity) context) * widthMultiple);
            params.height = (int) (py((Activity) context) * heightMultiple);
        } else {
            params.width = (int) (py((Activity) context) * widthMultiple);
            params.height = (int) (px((Activity) context) * heightMultiple);
        }
        dialogWindow.setAttributes(params);
    }

    /**
     * 获取屏幕的宽度
     *
     * @param context 上下文
     * @return 屏幕宽度
     */
    public static int px(Activity context) {
        // On API 13 and above the size comes from Display.getSize; older releases fall back to
        // Display.getWidth.
        if (versionApi() >= 13) {
            Display display = context.getWindowManager().getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            return point.x;
        }
        return context.getWindowManager().getDefaultDisplay().getWidth();
    }

    public static int versionApi() {
        // Build.VERSION.SDK holds the API level as a string, so it is parsed before the numeric
        // comparisons in px and py.
        return Integer.parseInt(Build.VERSION.SDK);
    }

    /**
     * 获取屏幕的高度
     *
     * @param context 上下文
     * @return 屏幕的高度
     */
    public static int py(Activity context) {
        if (versionApi() >= 13) {
            Display display = context.getWindowManager().getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            return point.y;
        }
        return context.getWindowManager().getDefaultDisplay().getHeight();
    }

    /**
     * 字节数组转字符串。
     *
     * @param bytes 字节数组
     * @param len   字节数
     * @return 返回转换后的字符串。
     */
    public static String byteArrayToString(byte[] bytes, int len) {
        // Null input yields an empty string, and a len larger than the array is clipped to the
        // array length.
        if (bytes == null) {
            return ("");
        }
        StringBuffer sb = new StringBuffer();
        if (len > bytes.length) {
            len = bytes.length;
        }
        char[] ch = new char[len];
        for (int i = 0; i < len; i++) {
            // Each byte is sign-extended when cast, so 0x41 becomes 'A', but bytes 0x80 to 0xFF
            // become chars U+FF80 to U+FFFF rather than Latin-1 letters.
            ch[i] = (char) bytes[i];
        }
        sb.append(ch);
        return sb.toString();
    }

    /**
     * @return 返回转换后的字符串。
     */
    public static String bytesToHexString(byte[] bytes, int arrayLength) {
        // Converts from index 0 for arrayLength bytes.
        return bytesToHexString(bytes, 0, arrayLength);
    }

    /**
     * 这个函数是以arrayBegin为起点，arrayLength为长度，将字节转为HEX字符串
     *
     * @param args        args是bytes字节数组
     * @param arrayBegin  数组起始索引
     * @param arrayLength 数组长度
     * @return 返回转换后的字符串。
     */
    public static String bytesToHexString(byte[] args, int arrayBegin, int arrayLength) {

        String str = "";
        StringBuilder stringBuilder = new StringBuilder("");
        // Null input, an empty array or a non-positive length gives an empty string. The loop also
        // stops at the array end, so a length running past it converts only the bytes that remain.
        if (args == null || args.length <= 0 || arrayLength <= 0) {
            return str;
        }
        // Masking with 0xFF turns negative bytes into 0 to 255, and padding keeps two digits, so
        // {0x0A, (byte) 0xFF} becomes "0A FF " with a space after every byte, including the last.
        for (int i = arrayBegin; i < args.length && i < arrayBegin + arrayLength; i++) {
            // 小于0，转为正数
            String hv = Integer.toHexString(args[i] & 0xFF).toUpperCase();
            // 如果HEX只有一位，则前面补零
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
            stringBuilder.append(' ');

        }
        return stringBuilder.toString();
    }

}
