/*
 * File helpers for deleting trees, copying, renaming, checking folder content and joining block
 * files; most report failure with false rather than an exception.
 */
package com.jallalor.mds.sdk.vin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class FileUtils {

    public static boolean deleteFile(String path) {
        return path != null && deleteFile(new File(path));
    }

    /** Deletes a file or a folder with its content. */
    public static boolean deleteFile(File f) {
        if (f == null || !f.exists()) return false;
        File[] children = f.listFiles();
        // Children go first because a folder must be empty before File.delete succeeds; their
        // results are ignored, so only the top delete decides the return.
        if (children != null) for (File c : children) deleteFile(c);
        return f.delete();
    }

    public static boolean copyFile(String src, String dest) {
        File d = new File(dest);
        if (d.getParentFile() != null) d.getParentFile().mkdirs();
        // An existing dest is overwritten; a missing src fails on open and returns false.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(d)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean renameTo(String from, String to) {
        File t = new File(to);
        // File.renameTo may fail onto an existing target or across file systems, and in either
        // case returns false.
        if (t.exists()) deleteFile(t);
        if (t.getParentFile() != null) t.getParentFile().mkdirs();
        return new File(from).renameTo(t);
    }

    public static boolean checkDirHasFile(String dir) {
        File[] files = new File(dir).listFiles();
        // Subfolders count too, and a missing or unreadable folder yields false.
        return files != null && files.length > 0;
    }

    public static void copyFolderFilesToNewFolder(String from, String to) {
        File[] files = new File(from).listFiles();
        if (files == null) return;
        new File(to).mkdirs();
        for (File f : files) {
            // Only top-level files are copied; subfolders are skipped, and a missing source
            // returns before the target is created.
            if (f.isFile()) copyFile(f.getPath(), new File(to, f.getName()).getPath());
        }
    }

    /** Appends the blocks in list order into target. */
    /** Concatenates the blocks into target; a failed merge leaves a file whose MD5 the callers then reject. */
    public static void mergeBlockFile(List<File> blocks, File target) {
        // Opening truncates target; on IOException the caller gets no signal beyond the printed
        // trace, and blocks written so far stay.
        try (OutputStream out = new FileOutputStream(target)) {
            for (File b : blocks) {
                try (InputStream in = new FileInputStream(b)) {
                    copy(in, out);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
    }
}
