/*
 * Wraps zip work: unZip hands the archive to DsUnzipManager and reports success as a boolean,
 * while makeZip writes the listed files as flat entries into a new archive.
 */
package com.jallalor.mds.sdk.vin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class AntZipUtils {

    public static AntZipUtils newInstance() {
        return new AntZipUtils();
    }

    public boolean unZip(String zipPath, String dest) {
        try {
            DsUnzipManager.unzipFile(new File(zipPath), dest);
            return true;
        } catch (IOException e) {
            // Also reached when DsUnzipManager refuses an entry that would leave dest; files
            // written before that remain.
            return false;
        }
    }

    /** Zips the given files (each under its own name) into zipPath, entry names in the given charset. */
    public void makeZip(String[] sources, String zipPath, String charset) throws IOException {
        byte[] buffer = new byte[8192];
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath), Charset.forName(charset))) {
            for (String source : sources) {
                File file = new File(source);
                // Only the name is used, with no folders, so two sources with the same file name
                // make putNextEntry throw a duplicate-entry ZipException.
                out.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
                out.closeEntry();
            }
        }
    }
}
