/*
 * Extracts zip archives into a target folder, optionally reporting percent progress, finish or
 * error to an IDsUnzipCallback. getZipSize supplies the total used for percentages; the path-based
 * entry points send IOException to the callback, while the File form throws it.
 */
package com.jallalor.mds.sdk.vin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/** Unpacks the downloaded zip packages; entries that would leave the target folder are refused. */
public class DsUnzipManager {

    /** Sum of the uncompressed sizes of the entries. */
    public static long getZipSize(String zipPath) {
        long total = 0;
        try (ZipFile zf = new ZipFile(zipPath)) {
            Enumeration<? extends ZipEntry> e = zf.entries();
            while (e.hasMoreElements()) {
                long s = e.nextElement().getSize();
                // Unknown sizes (-1) are skipped, so entries of 100, -1 and 300 bytes total 400;
                // an unreadable archive yields 0 or the partial sum.
                if (s > 0) total += s;
            }
        } catch (IOException ignored) {
        }
        return total;
    }

    public static void unzipFile(File zip, String dest) throws IOException {
        unzip(zip, dest, 0, null);
    }

    public static void unzipFile(String zipPath, String dest, long totalSize, IDsUnzipCallback callback) {
        try {
            unzip(new File(zipPath), dest, totalSize, callback);
            // Runs only after every entry is written; on error unzipError runs instead, never
            // both.
            if (callback != null) callback.unzipFinish();
        } catch (IOException e) {
            if (callback != null) callback.unzipError(e.getMessage());
        }
    }

    /** The password is empty for these packages. */
    public static void doUnArchiver(String zipPath, String dest, String password, IDsUnzipCallback callback) {
        unzipFile(zipPath, dest, getZipSize(zipPath), callback);
    }

    private static void unzip(File zip, String dest, long total, IDsUnzipCallback callback) throws IOException {
        File root = new File(dest);
        root.mkdirs();
        // The trailing separator stops a sibling such as out2 from passing the prefix test for a
        // root named out.
        String rootPath = root.getCanonicalPath() + File.separator;
        long done = 0;
        // Starting at -1 makes the first chunk always report, even at 0 percent.
        int last = -1;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            ZipEntry e;
            byte[] buf = new byte[8192];
            while ((e = in.getNextEntry()) != null) {
                File out = new File(root, e.getName());
                if (!out.getCanonicalPath().startsWith(rootPath)) throw new IOException("bad entry " + e.getName());
                if (e.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Creates folders the archive never listed as directory entries, before the file
                // is opened.
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        os.write(buf, 0, n);
                        done += n;
                        if (callback != null && total > 0) {
                            // done is a long, so done*100 does not overflow; 250 of 1000 bytes
                            // gives 25, and when skipped unknown sizes leave total too small, p
                            // can pass 100.
                            int p = (int) (done * 100 / total);
                            if (p != last) callback.unzipProgress(last = p);
                        }
                    }
                }
            }
        }
    }
}
