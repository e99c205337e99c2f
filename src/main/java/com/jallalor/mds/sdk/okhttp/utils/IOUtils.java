package com.jallalor.mds.sdk.okhttp.utils;

import java.io.Closeable;
import java.io.File;

public class IOUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    /** Makes the folder when missing; false when it cannot exist. */
    public static boolean createFolder(String path) {
        if (path == null) return false;
        File f = new File(path);
        return f.mkdirs() || f.isDirectory();
    }

    public static boolean delFileOrFolder(String path) {
        return path != null && delFileOrFolder(new File(path));
    }

    /** Deletes a file, or a folder with everything in it. */
    public static boolean delFileOrFolder(File file) {
        if (file == null || !file.exists()) return false;
        File[] children = file.listFiles();
        if (children != null) for (File c : children) delFileOrFolder(c);
        return file.delete();
    }
}
