/*
 * File helpers: closing without throwing, making folders, and deleting a file or a whole folder
 * tree.
 */
package com.jallalor.okhttp.utils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public class IOUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /** Makes the folder (and its parents) if needed; false when it cannot exist. */
    public static boolean createFolder(String path) {
        if (path == null) return false;
        File folder = new File(path);
        // mkdirs is false when the folder already exists, so isDirectory turns that case into
        // true.
        return folder.mkdirs() || folder.isDirectory();
    }

    public static boolean delFileOrFolder(String path) {
        return path != null && delFileOrFolder(new File(path));
    }

    public static boolean delFileOrFolder(File file) {
        // A missing file counts as deleted; children go first because a folder must be empty to
        // delete, and the result reflects only the top file's delete.
        if (file == null || !file.exists()) return true;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delFileOrFolder(child);
            }
        }
        return file.delete();
    }
}
