package com.jallalor.mds.sdk.download.vci;

import com.jallalor.mds.sdk.okhttp.db.OkHttpDownloadDB;
import com.jallalor.mds.sdk.okhttp.download.DownloadRequest;
import com.jallalor.mds.sdk.okhttp.download.DownloadTask;
import com.jallalor.mds.sdk.okhttp.download.OkHttpDownloadManager;
import com.jallalor.mds.sdk.okhttp.download.ProgressListener;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.utils.LogMds;
import com.jallalor.mds.sdk.utils.SetAndGetXML;

import java.io.File;
import java.util.List;

/**
 * Downloads the VCI firmware images of a list (each from its download URL to its local path, URLVer), reports
 * their combined progress, and records a finished image in the firmware XML of its folder.
 */
public class DownloadVciBinInfo {

    public void startDownload(List<BinInfo> bins, ProgressListener listener) {
        for (BinInfo bin : bins) {
            if (bin.getDownloadurl() == null || bin.getURLVer() == null) continue;
            File target = new File(bin.getURLVer());
            Progress p = new Progress();
            p.tag = bin.getDownloadurl();
            p.url = bin.getDownloadurl();
            p.folder = target.getParent();
            p.fileName = target.getName();
            p.filePath = target.getAbsolutePath();
            p.totalSize = -1;
            p.request = new DownloadRequest(p.url);
            DownloadTask task = new DownloadTask(p, listener);
            OkHttpDownloadManager.getInstance().addDownloadTask(p.tag, task);
            task.save().start();
        }
    }

    /** The images' progress taken together (FINISH when all are done and their files are there; fraction 0 while a size is unknown); null when none was started. */
    public static Progress getDownlaodProgress(List<BinInfo> bins, ProgressListener listener) {
        Progress sum = null;
        boolean allDone = true;
        for (BinInfo bin : bins) {
            Progress p = bin.getDownloadurl() == null ? null : OkHttpDownloadDB.getInstance().get(bin.getDownloadurl());
            if (p == null) {
                allDone = false;
                continue;
            }
            if (sum == null) {
                sum = new Progress();
                sum.tag = "vci_firmware";
            }
            sum.totalSize = sum.totalSize < 0 || p.totalSize < 0 ? -1 : sum.totalSize + p.totalSize;
            sum.currentSize += p.currentSize;
            if (p.status != Progress.FINISH || !new File(bin.getURLVer()).exists()) allDone = false;
        }
        if (sum != null) {
            sum.fraction = sum.totalSize > 0 ? sum.currentSize * 1f / sum.totalSize : 0;
            sum.status = allDone ? Progress.FINISH : Progress.LOADING;
        }
        return sum;
    }

    /** When progress is a finished image of the list, records it in the firmware XML of the folder above its type folder (named under WorkPath.mVciDataPath, as SetAndGetXML takes it). */
    public static void downFinishUpdateXML(Progress progress, List<BinInfo> bins) {
        if (progress == null || progress.status != Progress.FINISH) return;
        for (BinInfo bin : bins) {
            if (progress.tag != null && progress.tag.equals(bin.getDownloadurl())) {
                try {
                    File typeDir = new File(bin.getURLVer()).getParentFile();
                    SetAndGetXML.UpdateXML(bin, typeDir.getParentFile().getName());
                } catch (Throwable t) {
                    LogMds.e("DownloadVciBinInfo", "firmware list not updated: " + t);
                }
            }
        }
    }
}
