/*
 * Runs an in-app update flow. It builds a prompt dialog from a CheckUpdateResponse, checks whether
 * this version's APK is already at its save path, and then lets one button start, pause, resume or
 * install the download. Downloads go through FileDownloader with one cached listener. Its
 * callbacks set a status code (6 to 10) that drives the button label, is read by the click handler
 * and the network callbacks, and also refreshes a progress notification. When a download
 * completes, the network receiver is dropped and an install is tried; on Android 8.0+ without
 * install permission, the user is first sent to the unknown-sources settings. checkUpdateInfo must
 * run before any click or download callback, because only it looks up the dialog views those paths
 * write to.
 */
package com.jallalor.bid.dialog.update;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.dialog.PromptDialog;
import com.jallalor.bid.network.NetBroadcastReceiver;
import com.jallalor.bid.utils.FileUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.main.CheckUpdateResponse;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.List;

/**
 * As a NetChangeListener it can restart a download that ended in the error state once a connected
 * value arrives.
 */
public class VersionUpdate implements NetBroadcastReceiver.NetChangeListener{
	//安装权限设置页的请求码
	public final static int RESULT_RETURN_INSTAL=10001;
	private Context mContext;
    //更新地址
    private String apkUrl;
    private ProgressBar mProgress;
    private Dialog NoNetwork;
    /**
     * True only when the server's isUpdate equals 2. It makes the update compulsory: closing the
     * dialog, or leaving the no-network dialog, finishes the activity and ends the process.
     */
    private boolean limit;
    private String appVersion;
    private Activity activity;
    //记录状态
    private static int downloadStatus=6;
    //判断是否需要安装
	private boolean isNeedInStall=false;
    //下载安装包
    private BaseDownloadTask downloadTask;
    private NetBroadcastReceiver netBroadcastReceiver;
    private FileDownloadListener listener;
    protected SharedFileUtils mSharedFileUtils;
    /**
     * Replaced in the constructor by "BID_" plus the version, so each version has its own file
     * name; for example, version 2.1.0 gives BID_2.1.0.
     */
    private String apkName="bid";
    private String saveApkPath;
    UpDateNewDialog dialog;
    private TextView tvAppSize;

    //重新加载进度条
    public LinearLayout linearUpdate;
    public LinearLayout linearProUpdate;
    public Button bnLoadUpdate;
    private String appSizeM;
    private NotificationUtils notificationUtils;

    /**
     * getData() must be non-null, since the URL, flag, version and size are all read from it. The
     * file size is formatted once here and reused for the progress text.
     */
    public VersionUpdate(Context context, CheckUpdateResponse bean, Activity activity){
        this.mContext=context;
        this.apkUrl=bean.getData().getPath();
        // For example, isUpdate 2 gives limit true, and any other value, such as 1, gives false.
        this.limit=bean.getData().getIsUpdate() == 2;
        this.appVersion=bean.getData().getVersion();
        this.activity=activity;
        this.bean=bean;
        mSharedFileUtils= SharedFileUtils.getInstance(context);
        appSizeM= FileUtils.displayFileSize(bean.getData().getFileSize());
        apkName="BID_"+ appVersion;
        // The receiver is registered only on API 24 and above; on older versions
        // netBroadcastReceiver stays null, so every unregister step below is skipped.
        if(android.os.Build.VERSION.SDK_INT>=24) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            netBroadcastReceiver = new NetBroadcastReceiver();
            activity.registerReceiver(netBroadcastReceiver, filter);
        }
    }

    private CheckUpdateResponse bean;
    /**
     * 检查更新
     *
     */
    public void checkUpdateInfo(String[] stringArray) {
            // The title depends on limit: dialog_no4 for a compulsory update, dialog_no3
            // otherwise.
            showNoticeDialog(stringArray, limit ?
                    mContext.getResources().getString(R.string.dialog_no4) :
                    mContext.getResources().getString(R.string.dialog_no3));
    }

    /**
     *显示更新提示
     * @param stringArray
     */
    private void showNoticeDialog(String[] stringArray,String title) {
        // The dialog must exist before its views are looked up. changeUploadStatus and the
        // progress callbacks write to these fields, so calling them before this method runs would
        // hit null views.
        dialog=UpDateNewDialog.showDialog(mContext,mContext.getResources().getString(R.string.version_dialog),
                stringArray,title, isNeedInStall,appSizeM,bean,UpdateClick);
        mProgress =dialog.findViewById(R.id.progressLoad);
        tvAppSize=dialog.findViewById(R.id.tvAppSize);
        linearUpdate=dialog.findViewById(R.id.linearUpdate);
        linearProUpdate=dialog.findViewById(R.id.linearProUpdate);
        bnLoadUpdate=dialog.findViewById(R.id.bnLoadUpdate);
        // Starts with the button row shown and the progress row hidden; createFilePath then sets
        // the button label.
        linearUpdate.setVisibility(View.VISIBLE);
        linearProUpdate.setVisibility(View.GONE);
        createFilePath();
    }

    /**
     * 创建保存apk的路径,判断是否已经下载过了
     */
    private void createFilePath() {
        // The path comes from AppUpdateUtils and depends on the activity and the versioned name.
        saveApkPath=AppUpdateUtils.getUserApkDownSavePath(activity,apkName);
        File file=new File(saveApkPath);
        // Any existing file at the path counts as a finished download, so the button offers
        // install (8) right away. Only existence is checked, not size or content.
        if(file.exists()){
            changeUploadStatus(8);
        }else{
            changeUploadStatus(6);
        }
    }

    /**
     * 没有网络
     */
    private void showNoNetwork() {
        // Not cancelable, so the dialog can only be closed through its button.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCancelable(false);
        View view = LayoutInflater.from(mContext).inflate(R.layout.version_back,null);
        builder.setView(view);
        // The button always closes the dialog, but only when limit is true does it also finish the
        // activity and end the process. Any exception, such as a failed cast of mContext, is
        // ignored.
        builder.setNegativeButton("退出",(dialog, which) -> {
            try {
                if (limit) {
                    ((Activity) mContext).finish();
                    System.exit(0);
                }
            } catch (Exception e) {
            }
        });
        NoNetwork = builder.create();
        NoNetwork.show();
    }

    /**
     * 安装apk
     * @param background
     */
    public void installApk(boolean background){
        // Returns quietly if the file is gone; the click handler checks for this case itself and
        // downloads again.
        File apkFile=new File(saveApkPath);
        if(!apkFile.exists()){
            return;
        }
        // Saves the version being installed to shared storage before the installer is launched.
        mSharedFileUtils.setDownLoadVersion(appVersion);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // On API 24+ the APK is shared as a FileProvider content URI with a read grant. Below
            // that, a plain file URI is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //如果SDK版本>=24，即：Build.VERSION.SDK_INT >= 24
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                //兼容8.0
                Uri apkUri = FileProvider.getUriForFile(mContext, "com.jallalor.bid.activity.fileProvider", apkFile);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // On API 26+, without permission to install packages, this call stops here and
                    // shows a prompt. Its confirm button opens the settings screen, and no install
                    // is attempted in this call.
                    boolean haveInstallPermission = mContext.getPackageManager().canRequestPackageInstalls();
                    if (!haveInstallPermission) {//没有权限
                        //弹出弹跳框，提示用户手动打开
                        PromptDialog.showInstrallReminder(mContext, v -> {
                            int id = v.getId();
                            if (id == R.id.buttonNoInstrall) {
                                PromptDialog.dismissDialog();
                            } else if (id == R.id.buttonYesInstrall) {
                                PromptDialog.dismissDialog();
                                //此方法需要API>=26才能使用
                                startInstallPermissionSettingActivity();
                            }
                        });
                        return;
                    }
                }
            } else {
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }
            // NEW_TASK is needed because mContext may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The installer is started only if some activity resolves the intent, so a device with
            // no handler does nothing instead of throwing.
            List resInfoList = mContext.getPackageManager().queryIntentActivities(intent, 0);
            if (resInfoList.size() > 0) {
                    mContext.startActivity(intent);
            }
        }catch (Exception e){
            // Failures here, such as the FileProvider rejecting the path, are only logged.
            e.printStackTrace();
        }
    }

    /**
     * 8.0 安装权限跳转
     */
    private void startInstallPermissionSettingActivity() {
        //注意这个是8.0新API
        Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
        // Opens this app's unknown-sources settings page; the result goes back to the activity
        // with RESULT_RETURN_INSTAL.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        activity.startActivityForResult(intent, RESULT_RETURN_INSTAL);
    }

    /***
     * 改变状态
     * 6 没有下载
     * 7 正在下载
     * 8 下载完成
     * 9 下载出错
     * 10 暂停下载
     */
    private void changeUploadStatus(int status){
        // The static field is written before the UI changes, so the click handler and network
        // callbacks read the same state that the label shows.
        downloadStatus=status;
        switch (downloadStatus){
            case 6:
                bnLoadUpdate.setText("开始下载");
                linearProUpdate.setVisibility(View.GONE);
                break;
            case 7:
                bnLoadUpdate.setText("暂停下载");
                linearProUpdate.setVisibility(View.VISIBLE);
                break;
            case 8:
                bnLoadUpdate.setText("安装");
                linearProUpdate.setVisibility(View.GONE);
                break;
            case 9:
                linearProUpdate.setVisibility(View.VISIBLE);
                bnLoadUpdate.setText("继续下载");
                // In the error state, AppUpdateUtils.clearDownload is also called on the activity
                // before the user retries.
                AppUpdateUtils.clearDownload(activity);
                break;
            // When paused, the progress row stays visible so the partial progress is still shown.
            case 10:
                linearProUpdate.setVisibility(View.VISIBLE);
                bnLoadUpdate.setText("继续下载");
                break;
            default:
                break;
        }
    }

    /*
    显示暂停,开始下载
     */
    private View.OnClickListener UpdateClick=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
			int id = view.getId();
            if (id == R.id.bnLoadUpdate) {//显示下载进度
                // In states 6 and 7, a live task is paused. With no task yet, a download starts
                // after the permission check. For example, the first tap in 6 with no task starts
                // the download; a tap in 7 pauses it, and the paused callback then sets 10.
                switch (downloadStatus) {
                    case 6:
                    case 7:
                        if (downloadTask != null)
                            downloadTask.pause();
                        else
                            checkPermissionAndDownApk();
                        break;
                    case 8:
                        // State 8 checks the file again; if it has been deleted since, the
                        // download starts over instead of installing.
                        File file = new File(saveApkPath);
                        if (file.exists()) {
                            // The receiver is unregistered and set to null before installing, so
                            // completion or dismissal cannot unregister it a second time.
                            if (netBroadcastReceiver != null) {
                                activity.unregisterReceiver(netBroadcastReceiver);
                                netBroadcastReceiver = null;
                            }
                            installApk(false);
                        } else {//手动将该文件删除了
                            checkPermissionAndDownApk();
                        }
                        break;
                    // Paused and error both resume by creating a new task with the same URL, path
                    // and listener.
                    case 10:
                    case 9:
                        checkPermissionAndDownApk();
                        break;
                }
            } else if (id == R.id.bnNoUpdate) {//显示从下次支持
                // Closes the dialog, then pauses the task only if the status is 7 and it is
                // running. It also clears the notification and unregisters the receiver, ignoring
                // errors if it was already unregistered.
                UpDateNewDialog.dismissDialog();

                        //取消下载
                        if (downloadStatus == 7)
                            if (downloadTask != null && downloadTask.isRunning())
                                downloadTask.pause();
                        // The task is cleared even if it was not paused, so the next start click
                        // creates a new task.
                        downloadTask = null;
                        if (notificationUtils != null)
                            notificationUtils.clearNotification();
                        try {
                            if (netBroadcastReceiver != null)
                                activity.unregisterReceiver(netBroadcastReceiver);
                        } catch (Exception e) {
                        }
                        // For a compulsory update, declining closes the activity and ends the
                        // process.
                        if (limit) {
                            ((Activity) mContext).finish();
                            System.exit(0);
                        }
            }
        }
    };

    /**
     * 检查权限并且下载
     */
    private void checkPermissionAndDownApk(){
        if (activity == null) {
            return;
        }
        // Storage read and write permission is checked through JBTPermissionUtils before anything
        // is written.
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        JBTPermissionUtils.checkPermission(mContext, permissions, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull String[] grantedPermissions) {
                // If isNeedInStall is set, the existing file is installed instead of downloaded.
                // Otherwise a 0% notification is posted, and the new task is stored so later taps
                // can pause it.
                if(isNeedInStall){
                    installApk(false);
                }else {
                    setNotification(0);
                    downloadTask=downApk(apkUrl,saveApkPath,getListener());
                }
            }

            @Override
            public void onFailed(int requestCode, @NonNull String[] deniedPermissions) {
                // On denial, only a toast is shown; the status and the button stay as they were.
                Toast.makeText(mContext, "没有授权无法使用该功能", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 开始下载文件
     * @param url
     * @param saveFileName
     * @param listener
     * @return
     */
    private BaseDownloadTask downApk(String url, String saveFileName, FileDownloadListener listener){
        // The task saves to saveApkPath and uses the shared listener. start() queues it, and the
        // same object is returned so the caller can pause it later.
        BaseDownloadTask baseDownloadTask= FileDownloader.getImpl().create(url).setPath(saveFileName).setListener(listener);
        baseDownloadTask.start();
        return baseDownloadTask;
    }

    /**
     * 下载监听
     * @return
     */
    public FileDownloadListener getListener() {
        // Built once and reused by every task this instance starts, so resumed downloads report
        // through the same code.
        if(listener==null) {
            listener = new FileDownloadListener() {
                @Override
                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    // Pending moves the status to 7, so the button reads as pause as soon as the
                    // task is queued.
                    changeUploadStatus(7);
                }

                @Override
                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    try {
                        // The percentage uses the int-based small-file byte counts and is cut
                        // short by the cast. For example, 3,200,000 of 8,000,000 bytes gives 0.4 ×
                        // 100 = 40. If the total is 0 and no bytes have arrived, 0/0 is NaN, which
                        // casts to 0.
                        float total = task.getSmallFileTotalBytes();
                        float progress = task.getSmallFileSoFarBytes();
                        int progressInt = (int) ((progress / total) * 100);
                        if (mProgress != null) {
                            mProgress.setProgress(progressInt);
                        }
                        if (tvAppSize != null) {
                            // Shows the bytes downloaded, formatted the same way as appSizeM, then
                            // a slash and appSizeM.
                            tvAppSize.setText(FileUtils.displayFileSize((long) progress) + "/" + appSizeM);
                        }
                        // Each progress callback rebuilds and reposts the notification.
                        setNotification(progressInt);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                protected void completed(BaseDownloadTask task) {
                    // Passing 100 clears the notification instead of showing a full bar.
                    setNotification(100);
                    if (limit) {
                        // The bar is set to 100 only for a compulsory update; otherwise it keeps
                        // the last progress value.
                        mProgress.setProgress(100);
                    }
                    changeUploadStatus(8);
                    // The download can end after the activity is gone, which has dropped the receiver.
                    try {
                        if (netBroadcastReceiver != null)
                            activity.unregisterReceiver(netBroadcastReceiver);
                    } catch (Exception e) {
                    }
                    // Set to null even if unregistering threw an exception.
                    netBroadcastReceiver = null;
                    //下载完成后安装
                    installApk(true);
                }

                @Override
                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    // Paused maps to 10, and the next tap resumes with a new task.
                    changeUploadStatus(10);
                }

                @Override
                protected void error(BaseDownloadTask task, Throwable e) {
                    // -1 removes the notification; status 9 clears the download state, and a later
                    // connected value may retry.
                    setNotification(-1);
                    changeUploadStatus(9);
                }

                @Override
                protected void warn(BaseDownloadTask task) {
                    // Handled like an error for the status (9), but the notification is left
                    // unchanged.
                    changeUploadStatus(9);
                }
            };
        }
        return listener;
    }

    /**
     * 设置通知栏
     * @param progress
     */
    protected void setNotification(int progress) {
        // Without an activity, no notification is built.
        if (activity == null)
            return;
        PendingIntent pendingIntent;
        Intent intent = new Intent();
        // The PendingIntent wraps an empty Intent with request code 0, and FLAG_UPDATE_CURRENT
        // replaces its extras on each call.
        pendingIntent = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        RemoteViews remoteViews = new RemoteViews(activity.getPackageName(), R.layout.remote_notification_view);
        remoteViews.setTextViewText(com.jallalor.ui.R.id.tvTitle, "正在下载汽修竞价");
        // A determinate bar with a maximum of 100, so the value is a percentage.
        remoteViews.setProgressBar(R.id.pb, 100, progress, false);
        // A new helper is made on each call, and the field keeps the latest one so the dismiss
        // path can clear it.
        notificationUtils = new NotificationUtils(activity);
        android.app.NotificationManager manager = notificationUtils.getManager();
        Notification notification1;
        notification1 = notificationUtils.setContentIntent(pendingIntent)
                .setContent(remoteViews)
                .setFlags(Notification.FLAG_AUTO_CANCEL)
                .setOnlyAlertOnce(true)
                .getNotification("汽修竞价版本更新", "正在下载汽修竞价", R.drawable.ic_launcher);
        // 100 (completed) and -1 (error) remove the notification. Any other value posts or updates
        // notification id 1, and setOnlyAlertOnce keeps repeated updates from alerting again.
        if (progress == 100 || progress == -1) {
            notificationUtils.clearNotification();
        } else {
            manager.notify(1, notification1);
        }
    }

    //网络变化调用
    @Override
    public void onChangeListener(int netModle) {
        // On a connected value, a download in state 9 whose task still exists and is not running
        // is restarted. Any other value only shows a toast.
        if (isNetConnect(netModle)){
                if(downloadStatus==9&&downloadTask!=null&& !downloadTask.isRunning())
                    checkPermissionAndDownApk();
        }else{
            Toast.makeText(mContext,"网络异常",Toast.LENGTH_SHORT).show();
        }
    }

    //网络变化调用
    public void netWorkChange(int netModle){
        // Same logic as onChangeListener, but public so it can be called directly.
        if (isNetConnect(netModle)){
            if(downloadStatus==9&&downloadTask!=null&&!downloadTask.isRunning())
                checkPermissionAndDownApk();
        }else{
            Toast.makeText(mContext,"网络异常",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Only 1 and 0 count as connected; any other value, such as -1, returns false.
     */
    public boolean isNetConnect(int netModle){
        if(netModle == 1){
            return true;
        }else if(netModle == 0){
            return true;
        }
        return false;
    }
}
