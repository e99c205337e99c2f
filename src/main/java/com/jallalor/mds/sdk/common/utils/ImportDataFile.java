package com.jallalor.mds.sdk.common.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Reads and writes the diagnosis data files (dir + file name; an empty name means dir is the file). */
public class ImportDataFile {

    private static File file(String dir, String name) {
        return name == null || name.isEmpty() ? new File(dir) : new File(dir, name);
    }

    public static byte[] readFromFileByte(String dir, String name) {
        File f = file(dir, name);
        if (!f.isFile()) return null;
        try {
            return Files.readAllBytes(f.toPath());
        } catch (IOException e) {
            return null;
        }
    }

    public static String readFromFile(String dir, String name) {
        byte[] data = readFromFileByte(dir, name);
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    public static boolean writeToFile(String content, String name, String dir) {
        if (content == null || dir == null) return false;
        File d = new File(dir);
        if (!d.exists() && !d.mkdirs()) return false;
        try (OutputStream out = new FileOutputStream(new File(d, name))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
