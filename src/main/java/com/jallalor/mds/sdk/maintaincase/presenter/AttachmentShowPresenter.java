/*
 * Fetches a case attachment into the local case cache and reports the outcome through a Handler. A
 * message with what 2 carries the local path, and a message with what 1 signals failure.
 * getAttachment names the local file after the last segment of the remote path and reuses that
 * file if it already exists. Otherwise it downloads asynchronously through the OSS client and
 * streams the data to disk with saveFile. setHandler must be called before getAttachment, because
 * every outcome posts to mHandler.
 */
package com.jallalor.mds.sdk.maintaincase.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.maintaincase.utils.MainCaseOssUtils;
import com.jallalor.mds.sdk.maintaincase.view.ICaseDetailView;
import com.jallalor.mds.sdk.okhttp.utils.IOUtils;
import com.jallalor.mds.sdk.oss.OSSClientUtils;
import com.jallalor.mds.sdk.oss.callback.OSSCallbackGet;
import com.jallalor.mds.sdk.vin.AntZipUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AttachmentShowPresenter {

    private Context mContext;

    private OSSClientUtils mClientUtils;

    private Handler mHandler;

    private ICaseDetailView mView;

    private int mType;

    private String mLocal;

    public AttachmentShowPresenter(Context context) {
        this.mContext = context;
        mkDir(WorkPath.mCaseCache);
        mClientUtils = MainCaseOssUtils.getInstance(context).getClientUtils();
    }


    /**
     * Calls mkdir once on the parent and once on the directory, so at most these two levels are
     * created. Deeper missing ancestors are not. An existing directory is left as it is.
     */
    private void mkDir(String dir) {
        File file = new File(dir);

        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdir();
        }
        if (!file.exists()) {
            file.mkdir();
        }
    }

    public void setHandler(Handler handler) {
        this.mHandler = handler;
    }

    /**
     * Example: remote "a/b/report.pdf" maps to mCaseCache + "report.pdf". A remote path with no
     * slash is used whole, because lastIndexOf returns -1 and the substring starts at 0.
     */
    public void getAttachment(String fileRemotePath, int type) {
        this.mType = type;
        // mLocal is an instance field, so the download below keeps its own copy of the path. A
        // second call made before the first download returns does not change where the first
        // result is saved or what it reports.
        mLocal = WorkPath.mCaseCache + fileRemotePath.substring(
                fileRemotePath.lastIndexOf("/") + 1,
                fileRemotePath.length()
        );

        // already cached locally
        if (new File(mLocal).exists()) {
            sendMessage();
            return;
        }

        final String local = mLocal;
        mClientUtils.asyncGetFileSimple(fileRemotePath, new OSSCallbackGet() {
            @Override
            public void getProgress(int percent) {
                System.out.println("progress=" + percent);
            }

            @Override
            public void getSuccess(InputStream is) {
                saveFile(is, local);
                // saveFile deletes the file when the copy fails, so a missing file means failure.
                if (new File(local).exists()) {
                    mHandler.sendMessage(mHandler.obtainMessage(2, local));
                } else {
                    // A failure message carries no path, so the handler learns only that the
                    // download failed. The same message is sent when the service reports failure.
                    mHandler.sendEmptyMessage(1);
                }
            }

            @Override
            public void getFail(String reason) {
                mHandler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Copies in 1024-byte chunks. Both streams are always closed, and the partial file is deleted
     * when the copy fails.
     */
    private void saveFile(InputStream is, String fileLocalPath) {
        OutputStream os = null;
        try {
            os = new FileOutputStream(fileLocalPath);
            byte buffer[] = new byte[1024];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            os.close();
            is.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            IOUtils.closeQuietly(os);
            new File(fileLocalPath).delete();
        } finally {
            IOUtils.closeQuietly(os);
            IOUtils.closeQuietly(is);
        }
    }

    /**
     * Extracts the archive into mCaseCache + "UNZIP". With an empty path it posts the what 2
     * message with mLocal instead of extracting.
     */
    private void unZip(final String local) {
        if (TextUtils.isEmpty(local)) {
            sendMessage();
            return;
        }
        AntZipUtils zipUtils = AntZipUtils.newInstance();
        zipUtils.unZip(local, WorkPath.mCaseCache + "UNZIP");
    }


    /**
     * Carries whatever mLocal currently holds. On the cache-hit path this is the file that
     * getAttachment has just resolved.
     */
    private void sendMessage() {
        Message message = mHandler.obtainMessage();
        message.what = 2;
        message.obj = mLocal;
        mHandler.sendMessage(message);
    }
}
