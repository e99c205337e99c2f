/*
 * Extracts a zip archive bundled in the app's assets into a target directory, entry by entry.
 * Directory entries become directories and file entries have their contents written out,
 * optionally keeping files that already exist.
 */
package com.jallalor.cbb.utils;

import android.content.Context;

import com.jallalor.common.utils.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 功能：解压APP内资源文件到指定路径
 */
public class UnzipAssets {

    /**
     * 解压缩功能.
     * 将zipFile文件解压到outPutDir目录下.
     * @param context Context
     * @param zipFile 应用Assets内压缩文件名,如xxx.zip
     * @param outPutDir 文件存放目录
     * @param isOverride 是否覆盖原文件
     * @throws IOException IOException
     */
    public static void unZip(Context context, String zipFile, String outPutDir, boolean isOverride) throws IOException {
        // An output directory for which TextUtils.isEmpty is true makes the call return without
        // reading the asset.
        if (!TextUtils.isEmpty(outPutDir)) {
            File file = new File(outPutDir);
            if (!file.exists()) {//如果文件不存在则新建
                file.mkdirs();
            }

            InputStream inputStream = context.getAssets().open(zipFile);

            ZipInputStream inZip = new ZipInputStream(inputStream);
            try {
            ZipEntry zipEntry = inZip.getNextEntry();
            // One 1 MB buffer is reused for every entry.
            byte[] buffer = new byte[1024 * 1024];
            while (zipEntry != null) {
                //目录条目只建目录，文件条目写出内容
                if (zipEntry.isDirectory()) {
                    file = new File(outPutDir + File.separator + zipEntry.getName());
                    // With isOverride false an existing path is skipped, and a skipped file's data
                    // is passed over by the next getNextEntry call.
                    if (isOverride || !file.exists()) {
                        file.mkdir();
                    }
                } else {
                    file = new File(outPutDir + File.separator + zipEntry.getName());
                    if (isOverride || !file.exists()) {
                        file.createNewFile();
                        FileOutputStream out = new FileOutputStream(file);
                        try {
                            int len;
                            // read returns only the current entry's data and -1 at its end, so
                            // this loop stops at the entry boundary.
                            while ((len = inZip.read(buffer)) > 0) {
                                out.write(buffer, 0, len);
                            }
                        } finally {
                            out.close();
                        }
                    }
                }
                zipEntry = inZip.getNextEntry();
            }
            } finally {
                // Closing the ZipInputStream also closes the asset stream it wraps.
                inZip.close();
            }
        }
    }

}
