package com.jallalor.mds.sdk.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.vin.DsUnzipManager;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Locale;

/** File helpers of the diagnosis SDK. */
public class FileUtil {

    /** Advertising images (.jpg, .jpeg, .png, .gif). */
    public static class ScanAdImageFilter implements FileFilter {
        @Override
        public boolean accept(File f) {
            String n = f.getName().toLowerCase(Locale.ROOT);
            return f.isFile() && (n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".png") || n.endsWith(".gif"));
        }
    }

    /** Cached upload data files (.txt, .json). */
    public static class UploadDataFilter implements FileFilter {
        @Override
        public boolean accept(File f) {
            String n = f.getName().toLowerCase(Locale.ROOT);
            return f.isFile() && (n.endsWith(".txt") || n.endsWith(".json"));
        }
    }

    public static boolean isFileExist(String path) {
        return path != null && new File(path).exists();
    }

    public static byte[] getFileBytes(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public static boolean byteToFile(byte[] data, String path) {
        File f = new File(path);
        if (f.getParentFile() != null) f.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(f)) {
            out.write(data);
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    public static boolean byteToFile(byte[] data, String dir, String name) {
        return byteToFile(data, new File(dir, name).getPath());
    }

    public static void assetToFile(Context context, String assetName, File target) throws IOException, android.content.pm.PackageManager.NameNotFoundException {
        if (target.getParentFile() != null) target.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(assetName); OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        }
    }

    /** Deletes a file or a folder with everything in it. */
    public static boolean deleteFileS(File f) {
        if (f == null || !f.exists()) return false;
        File[] children = f.listFiles();
        if (children != null) for (File c : children) deleteFileS(c);
        return f.delete();
    }

    /** Renames before deleting, so a file being deleted is never opened again under its name. */
    public static boolean deleteFileSafely(File f) {
        if (f == null || !f.exists()) return false;
        File tmp = new File(f.getParent(), f.getName() + "." + System.currentTimeMillis() + ".del");
        return f.renameTo(tmp) ? deleteFileS(tmp) : deleteFileS(f);
    }

    public static boolean deleteFile(String path) {
        return path != null && deleteFileS(new File(path));
    }

    /** Deletes everything inside the folder, keeping the folder. */
    public static void delAllFile(String path) {
        File[] children = new File(path).listFiles();
        if (children != null) for (File c : children) deleteFileS(c);
    }

    public static void delFolder(String path) {
        deleteFile(path);
    }

    public static boolean reNameFile(String dir, String oldName, String newName) {
        return new File(dir, oldName).renameTo(new File(dir, newName));
    }

    public static boolean saveScreenShot(String dir, String name, Bitmap bitmap, Bitmap.CompressFormat format) {
        File d = new File(dir);
        d.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(d, name))) {
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    public static void upZipFile(String zipPath, String dest) throws IOException {
        DsUnzipManager.unzipFile(new File(zipPath), dest);
    }

    /** "1.5 MB" style size. */
    public static String formatFileSize(long size) {
        if (size < 1024) return size + " B";
        if (size < 1024 * 1024) return String.format(Locale.ROOT, "%.1f KB", size / 1024.0);
        if (size < 1024L * 1024 * 1024) return String.format(Locale.ROOT, "%.1f MB", size / 1024.0 / 1024);
        return String.format(Locale.ROOT, "%.2f GB", size / 1024.0 / 1024 / 1024);
    }

    /** Resolves "." and ".." parts: "/a/b/../c/./d" gives "/a/c/d". */
    public static String parsePath(String path) {
        Deque<String> parts = new ArrayDeque<>();
        for (String p : path.replace('\\', '/').split("/")) {
            if (p.isEmpty() || ".".equals(p)) continue;
            if ("..".equals(p)) {
                if (!parts.isEmpty()) parts.removeLast();
            } else {
                parts.addLast(p);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (String p : parts) sb.append('/').append(p);
        return path.startsWith("/") || sb.length() == 0 ? (sb.length() == 0 ? "/" : sb.toString()) : sb.substring(1);
    }

    /** The OBD program path: parsePath without the leading separator. */
    public static String parseOBDPath(String path) {
        String p = parsePath(path);
        return p.startsWith("/") ? p.substring(1) : p;
    }

    /** Keeps the pay QR-code list (as JSON) for the screens that show it; the callback, when given, is not used. */
    public static void saveQrCodeInfo(Context context, SharedFileUtils sharedFileUtils, ArrayList<?> list, Object callback) {
        if (sharedFileUtils != null && list != null) sharedFileUtils.saveDsBaseQrCodeListJson(GsonUtils.toJsonStr(list));
    }
}
