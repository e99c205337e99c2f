package com.jallalor.common.utils;

import java.io.File;

public class FileUtil {

    /** Deletes the file (or the folder with its content); false if something stayed. */
    public static boolean delFile(String path) {
        return path != null && delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
