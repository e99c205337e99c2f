/*
 * A horizontal progress dialog that starts one DownloadTask, shows its progress as a percentage,
 * and changes its message on start, failure and success. Each download callback updates the dialog
 * first and then goes on to the caller's listener, if one was given. The Cancel button dismisses
 * the dialog and removes the stored task, and a remove callback also dismisses the dialog.
 * mDownloadTask holds only the most recently started task.
 */
package com.jallalor.cly.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.jallalor.okhttp.download.DownloadTask;
import com.jallalor.okhttp.download.ProgressListener;
import com.jallalor.okhttp.model.Progress;

import java.io.File;

/**
 *  单文件下载提示框
 */

public class DownloadProgressDialog extends ProgressDialog {
    /**
     * Most recent task started by download; Cancel removes it and clears this field.
     */
    private DownloadTask mDownloadTask;

    public DownloadProgressDialog(Context context) {
        super(context);
        init(context);
    }

    public DownloadProgressDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    private void init(Context context) {
        setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setMessage("正在下载...");
        setMax(100);
        // Cancel always dismisses the dialog, even when no task has been started.
        setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (null != mDownloadTask) {
                    mDownloadTask.remove();
                    mDownloadTask = null;
                }
            }
        });
    }

    public void download(final String url, String path, final ProgressListener<File> listener) {
        DownloadTask.Builder builder = new DownloadTask.Builder();
        // The saved file is named after the last path segment of the URL.
        builder.setFileName(getNameFromUrl(url));
        builder.setProgressListener(new ProgressListener<File>() {
            @Override
            public void onStart(Progress progress) {
                setMessage("正在下载...");
                if (null != listener) {
                    listener.onStart(progress);
                }
            }

            @Override
            public void onProgress(Progress progress) {
                // For example, 512 of 2048 bytes gives 0.25 and then 25%. If totalSize is 0, the
                // float division gives Infinity or NaN, which the int cast turns into
                // Integer.MAX_VALUE or 0.
                float fraction = progress.currentSize * 1.0f / progress.totalSize;
                int percent = (int) (fraction * 100);
                setProgress(percent);
                if (null != listener) {
                    listener.onProgress(progress);
                }
            }

            @Override
            public void onError(Progress progress) {
                setMessage("下载失败！");
                if (null != listener) {
                    listener.onError(progress);
                }
            }

            @Override
            public void onFinish(File file, Progress progress) {
                setMessage("下载成功！");
                if (null != listener) {
                    listener.onFinish(file, progress);
                }
            }

            @Override
            public void onRemove(Progress progress) {
                // A removed task closes the dialog whether or not Cancel caused it.
                dismiss();
                if (null != listener) {
                    listener.onRemove(progress);
                }
            }
        });
        builder.setSavePath(path);
        builder.setUrl(url);
        DownloadTask downloadTask = builder.build();
        // The task is stored before start so that Cancel can reach it while it runs.
        mDownloadTask = downloadTask;
        downloadTask.start();
    }

    /**
     * 从网络Url中截取文件名称
     */
    private String getNameFromUrl(String url) {
        // With lastIndexOf returning −1 for a URL without '/', the whole string becomes the name;
        // for "a/b.apk" it is "b.apk".
        return url.substring(url.lastIndexOf("/") + 1);
    }
}
