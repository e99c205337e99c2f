/*
 * Extracts a zip archive, possibly password-protected, using zip4j. The work runs synchronously on
 * the calling thread, while listener callbacks are posted through the base Handler. An empty path,
 * a missing file, an invalid archive or a missing password ends with onEndArchiver(false).
 * Otherwise onStartArchiver, one progress call per header and then onEndArchiver(true) follow in
 * that order.
 */
package com.jallalor.mds.sdk.zipfile.manager;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;

/**
 * description: Zip压缩或者解压
 */
public class ZipArchiver extends BaseArchiver{

    @Override
    public void doUnArchiver(String zipFilePath, String savePath, String zipPass, IArchiverListener listener) {

        if (TextUtils.isEmpty(zipFilePath) || TextUtils.isEmpty(savePath)) {
            if(listener!=null) mHandler.post(() -> listener.onEndArchiver(false));
            return;
        }

        File zipFile = new File(zipFilePath);
        if (!zipFile.exists()) {
            if(listener!=null) mHandler.post(() -> listener.onEndArchiver(false));
            return;
        }

        try {
            // Entry names are read as GBK.
            ZipFile file = new ZipFile(zipFilePath);
            //设置编码
            file.setFileNameCharset("GBK");
            if (!file.isValidZipFile()) {
                throw new ZipException("文件不合法!");
            }
            File destDir = new File(savePath);
            if (!destDir.exists()) {
                // mkdir creates only the last level, so the parent of savePath must already exist.
                destDir.mkdir();
            }
            if (file.isEncrypted()) {
                //设置密码
                if (zipPass == null) throw new ZipException("缺少密码!");
                file.setPassword(zipPass.toCharArray());
            }
            if(listener!=null) mHandler.post(listener::onStartArchiver);
            // Progress counts every header, skipped ones included. For example, 5 headers post 1/5
            // through 5/5.
            int zipSize = file.getFileHeaders().size();
            for (int i = 0; i < file.getFileHeaders().size(); i++) {
                // Headers whose names resolve outside destDir, such as ../x, are not extracted but
                // still advance progress.
                FileHeader fileHeader = (FileHeader) file.getFileHeaders()
                        .get(i);
                //解压
                if (isInsideDir(destDir, fileHeader.getFileName())) {
                    file.extractFile(fileHeader, savePath);
                }

                if(listener!=null) {
                    // i is copied because the lambda runs later on the handler's thread.
                    final int finalI = i;
                    mHandler.post(() -> listener.onProgressArchiver(finalI + 1L, zipSize));
                }
            }
            if(listener!=null) mHandler.post(() -> listener.onEndArchiver(true));

        } catch (ZipException e) {
            e.printStackTrace();
            // Any ZipException, including the validity and password ones thrown above, ends with
            // false, possibly after some progress has already been posted.
            if(listener!=null) mHandler.post(() -> listener.onEndArchiver(false));
        }
    }

    @Override
    public void doArchiver(File[] files, String zipFile) {

    }

    private static boolean isInsideDir(File dir, String entryName) {
        try {
            String base = dir.getCanonicalPath();
            String target = new File(dir, entryName).getCanonicalPath();
            // Appending the separator keeps a sibling directory sharing the same prefix from
            // counting as inside. A canonicalization error means the entry is skipped.
            return target.equals(base) || target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }


}
