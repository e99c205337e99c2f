/*
 * Extracts a zip archive into a target directory and reports to an IUnzipFileView through a
 * Handler. startUnzipFile stores the paths and starts a new thread that runs unzip, while run()
 * does the same work on whatever thread calls it. unzip sends message codes 1 (started), 0
 * (archive could not be opened), 2 (one entry failed, with the exception text) and 3 (finished).
 * handleMessage maps each code to a view call.
 */
package com.jallalor.mds.sdk.zipfile;

import android.os.Handler;
import android.os.Message;

import com.jallalor.mds.sdk.okhttp.utils.IOUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;

import org.apache.tools.zip.ZipFile;

public class UnzipFilePresenter implements Runnable {

    private Thread mUnzipThread;
    private String mZipfilePath;
    private String mTargetPath;
    private IUnzipFileView mView;

    /**
     * Created with no Looper, so it binds to the looper of the thread that constructs the
     * presenter. That thread must have a looper, and every view callback runs there rather than on
     * the unzip thread.
     */
    private Handler mUpdateViewHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    mView.unzipFailed(0, null);
                    break;
                case 1:
                    mView.unzipping();
                    break;
                case 2:
                    mView.unzipFailed(2, msg.obj.toString());
                    break;
                case 3:
                    mView.unzipFinish();
                    break;
            }
        }

    };

    public UnzipFilePresenter(IUnzipFileView view) {
        mView = view;
    }

    /**
     * Each call starts a separate thread. Calling it again before the first extraction ends runs
     * two extractions at once and overwrites the path fields that run() reads.
     */
    public void startUnzipFile(String zipfilePath, String targetPath) {
        mZipfilePath = zipfilePath;
        mTargetPath = targetPath;
        final String zipPath = zipfilePath;
        final String target = targetPath;
        mUnzipThread = new Thread(new Runnable() {
            @Override
            public void run() {
                unzip(zipPath, target);
            }
        });
        mUnzipThread.start();
    }

    @Override
    public void run() {
        unzip(mZipfilePath, mTargetPath);
    }

    private void unzip(String zipfilePath, String targetPath) {
        File zipFileObj = new File(zipfilePath);
        ZipFile zipFile;
        try {
            // Code 1 goes out before the archive is opened, so the view sees unzipping() even when
            // opening then fails with code 0.
            mUpdateViewHandler.sendEmptyMessage(1);
            // Entry names are decoded as UTF-8.
            zipFile = new ZipFile(zipFileObj, "UTF-8");
        } catch (IOException e) {
            mUpdateViewHandler.sendEmptyMessage(0);
            return;
        }
        Enumeration e = zipFile.getEntries();
        // 遍历所有文件，然后依次生成相应的文件和目录
        while (e.hasMoreElements()) {
            ZipEntry elementObj = (ZipEntry) e.nextElement();
            String entryName = elementObj.getName();
            // Backslash separators become '/' so that the containment check and the
            // parent-directory split below see only one separator style.
            entryName = entryName.replaceAll("\\\\", "/");// 用/代替\\
            String directoryStr = targetPath + '/' + entryName;
            // Entries that resolve outside the target are skipped without any message. For
            // example, target /data/out with entry ../x resolves to /data/x and is dropped.
            if (!isInsideTarget(directoryStr, targetPath)) {
                continue;
            }
            if (elementObj.isDirectory()) {// 判断是不是文件夹
                File directory = new File(directoryStr);// 如果是文件夹则建立文件夹
                if (!directory.exists()) {
                    directory.mkdirs();
                }
            } else {// 如果是文件的话，这将取得文件所在的路径
                // The parent directory is everything before the last '/'. For example, entry
                // a/b.txt gives targetPath/a, and any missing levels are created.
                int indexInt = directoryStr.lastIndexOf("/");
                String dirStr = directoryStr.substring(0, indexInt);
                File dir = new File(dirStr);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                FileOutputStream fileOutputStream = null;
                BufferedInputStream inputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(targetPath + File.separator + entryName);
                    BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
                    // The Ant ZipEntry extends java.util.zip.ZipEntry, so the cast back recovers
                    // the type that getInputStream takes.
                    inputStream = new BufferedInputStream(zipFile.getInputStream((org.apache.tools.zip.ZipEntry) elementObj));
                    int cha = -1;
                    byte[] buff = new byte[1024];
                    // Copies in 1024-byte chunks until read returns -1 at the end of the entry.
                    while ((cha = inputStream.read(buff)) != -1) {
                        bufferedOutputStream.write(buff, 0, cha);
                    }
                    // Closing the buffered stream flushes its last partial chunk to the file.
                    bufferedOutputStream.close();
                } catch (Exception ex) {
                    // A failing entry sends code 2, and extraction carries on with the next entry.
                    ex.printStackTrace();
                    Message message = new Message();
                    message.what = 2;
                    message.obj = ex.toString();
                    mUpdateViewHandler.sendMessage(message);
                } finally {
                    // Runs on both success and failure, so the entry stream and the file stream
                    // are released either way.
                    IOUtils.closeQuietly(inputStream);
                    IOUtils.closeQuietly(fileOutputStream);
                }

            }
        }
        try {
            zipFile.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        // Code 3 is sent once every entry has been tried, even if some entries sent code 2 or
        // closing the archive failed.
        mUpdateViewHandler.sendEmptyMessage(3);
    }

    // 防止条目名中的"../"把文件写到目标目录之外
    private boolean isInsideTarget(String path, String targetPath) {
        try {
            String targetDir = new File(targetPath).getCanonicalPath();
            String entryPath = new File(path).getCanonicalPath();
            // Appending the separator stops a sibling such as /data/output from passing as inside
            // /data/out. A canonicalization error counts as outside.
            return entryPath.equals(targetDir) || entryPath.startsWith(targetDir + File.separator);
        } catch (IOException ex) {
            return false;
        }
    }

}
