package com.jallalor.lib.datatransferplugin.utils;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class Utils {

    /** The first len bytes as upper-case hex, e.g. {0x0A, 0xFF} gives "0AFF". */
    public static String bytesToHexString(byte[] bytes, int len) {
        if (bytes == null) return "";
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < Math.min(len, bytes.length); i++) {
            hex.append(String.format("%02X", bytes[i] & 0xFF));
        }
        return hex.toString();
    }

    /** The first len bytes as UTF-8 text, ending at the first 0 byte. */
    public static String byteArrToString(byte[] bytes, int len) {
        int end = 0;
        int max = Math.min(len, bytes.length);
        while (end < max && bytes[end] != 0) end++;
        return new String(bytes, 0, end, StandardCharsets.UTF_8);
    }

    public static String byteArrayToString(byte[] bytes, int len) {
        return byteArrToString(bytes, len);
    }

    /** Appends the line to fileName in the app's external "log" folder (internal files when none). */
    public static void saveLogToSdcardFile(Context context, String msg, String fileName) {
        File root = context.getExternalFilesDir("log") != null ? context.getExternalFilesDir("log") : new File(context.getFilesDir(), "log");
        root.mkdirs();
        try (FileWriter writer = new FileWriter(new File(root, fileName), true)) {
            writer.write(msg + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
