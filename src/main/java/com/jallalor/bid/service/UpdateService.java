/*
 * A started service downloads an APK from the "url" extra of its start intent into external
 * storage on a worker thread, showing progress in notification id 0. onStartCommand resolves the
 * target file, posts a 0% notification and starts updateRunnable, which calls downloadUpdateFile
 * to stream the bytes and refresh the notification. The worker reports through a Message to
 * updateHandler, which runs on the thread that built the service. On success the handler posts a
 * notification whose tap opens the package installer. The worker, downloader and handler share
 * updateFile, updateNotification, updatePendingIntent and the byte and notification counters.
 */
package com.jallalor.bid.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.StartActivity;
import com.jallalor.bid.network.NetWorkWhetherConnect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 
 * 升级服务应用程序下载
 *
 */
public class UpdateService extends Service {

	private static final String TAG = "UpdateService";
	private String apkUrl;
	/**
	 * String resource id read from the start intent; its text becomes the APK file name.
	 */
	private int titleId = 0;
	/**
	 * Message codes sent by updateRunnable and handled by updateHandler.
	 */
	private static final int DOWNLOAD_COMPLETE = 0;
	private static final int DOWNLOAD_FAIL = 1;

	/**
	 * Both stay null unless external storage is mounted when onStartCommand runs.
	 */
	private File updateDir = null;
	private File updateFile = null;
	private NotificationManager updateNotificationManager = null;
	private Notification updateNotification = null;
	private Intent updateIntent = null;
	private PendingIntent updatePendingIntent = null;

	RemoteViews contentView;
	/**
	 * Count of progress notifications posted so far, also used as the progress bar value.
	 */
	int downloadCount = 0;
	int currentSize = 0;
	/**
	 * Bytes written so far, summed across reads and never reset here.
	 */
	long totalSize = 0;
	/**
	 * Content-Length of the response; HttpURLConnection returns -1 when the server sends none.
	 */
	int updateTotalSize = 0;
	/**
	 * The mdownApkRunnable loop keeps running while this is false.
	 */
	private boolean interceptFlag = false;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		titleId = intent.getIntExtra("titleId", 0);
		apkUrl = intent.getStringExtra("url");

		// If storage is not mounted, updateDir stays null, so the worker's first exists() call
		// throws and its catch reports DOWNLOAD_FAIL.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			updateDir = new File(Environment.getExternalStorageDirectory(), "/sdcard/up/cly2.apk");

			updateFile = new File(updateDir.getPath(), getResources().getString(titleId) + ".apk");

		}
		this.updateNotificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
		// updatePendingIntent and updateIntent are assigned inline here; the handler reuses them
		// later.
		this.updateNotification = buildNotification(this, R.drawable.ic_launcher, "汽修竞价升级", "汽修竞价", "0%",
				this.updatePendingIntent = PendingIntent.getActivity(this, 0,
						this.updateIntent = new Intent(this, StartActivity.class), 0));

		// Every notify in this class uses id 0, so each one replaces this notification.
		this.updateNotificationManager.notify(0, this.updateNotification);

		// Network reads run off the main thread, because Android rejects network calls on it.
		new Thread(new updateRunnable()).start();// 这个是下载的重要代码
		// START_NOT_STICKY means the system does not restart the service after killing it.
		return START_NOT_STICKY;
	}

	/**
	 * A Handler built without a Looper binds to the constructing thread's looper, so worker
	 * messages are handled there.
	 */
	private Handler updateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWNLOAD_COMPLETE:
				Uri uri = Uri.fromFile(updateFile);
				Intent installIntent = new Intent(Intent.ACTION_VIEW);
				// The package-archive MIME type makes the tap open the system installer for the
				// downloaded file.
				installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
				updatePendingIntent = PendingIntent.getActivity(UpdateService.this, 0, installIntent, 0);
				updateNotification = buildNotification(UpdateService.this, R.drawable.ic_launcher, "汽修竞价升级",
						"汽修竞价", "下载成功", updatePendingIntent);
				// Only sound is kept for the completion alert.
				updateNotification.defaults = Notification.DEFAULT_SOUND;
				updateNotificationManager.notify(0, updateNotification);

				stopService(updateIntent);
				break;
			case DOWNLOAD_FAIL:
				updateNotification = buildNotification(UpdateService.this, R.drawable.ic_launcher, "汽修竞价升级",
						"汽修竞价", "下载失败", updatePendingIntent);
				updateNotificationManager.notify(0, updateNotification);
				break;
			default:
				break;
			}
			stopService(updateIntent);
		}
	};

	class updateRunnable implements Runnable {
		/**
		 * The message is obtained when the runnable is built, and its what is set before it is
		 * sent.
		 */
		Message message = updateHandler.obtainMessage();

		@Override
		public void run() {
			message.what = DOWNLOAD_COMPLETE;
			try {
				if (!updateDir.exists()) {
					updateDir.mkdirs();
				}
				if (!updateFile.exists()) {
					updateFile.createNewFile();
				}
				long downloadSize = downloadUpdateFile(apkUrl, updateFile);
				// If zero bytes were written, no message is sent and the notification keeps its
				// last progress.
				if (downloadSize > 0) {
					updateHandler.sendMessage(message);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Any exception, including the NullPointerException when storage was unmounted,
				// turns the same message into a failure report.
				message.what = DOWNLOAD_FAIL;
				updateHandler.sendMessage(message);
			}
		}
	}

	// 下载安装包并在通知栏显示进度
	public long downloadUpdateFile(String url, File file) throws Exception {
		HttpURLConnection httpUrl = null;
		InputStream isUrl = null;
		FileOutputStream outputFile = null;
		try {
			httpUrl = (HttpURLConnection) new URL(url).openConnection();
			updateTotalSize = httpUrl.getContentLength();
			isUrl = httpUrl.getInputStream();
			// The false argument truncates any earlier file instead of appending to it.
			outputFile = new FileOutputStream(file, false);
			byte[] buffer = new byte[1024];
			int readsize = 0;

			while (true) {
				// read returns -1 at end of stream; 0 is also treated as the end.
				if ((readsize = isUrl.read(buffer)) <= 0) {
					break;
				}
				outputFile.write(buffer, 0, readsize);

				totalSize += readsize;
				// 为了防止频繁的通知导致应用吃紧，百分比增加时才通知一次
				if (downloadCount == 0
						|| ((int) (totalSize * 100 / updateTotalSize) - 1) > downloadCount) {
					downloadCount += 1;
					updateNotification = buildNotification(UpdateService.this, R.drawable.ic_launcher,
							"汽修竞价升级", "汽修竞价", (int) totalSize * 100 / updateTotalSize + "%",
							updatePendingIntent);
					// Clears the DEFAULT_ALL that buildNotification set, so progress updates make
					// no sound or vibration.
					updateNotification.defaults = 0;
					// A custom layout replaces the builder's view; its bar shows downloadCount out
					// of 100.
					updateNotification.contentView = new RemoteViews(getPackageName(), R.layout.notification_item);
					updateNotification.contentView.setTextViewText(R.id.notificationTitleId, "汽修竞价");
					updateNotification.contentView.setProgressBar(R.id.notificationProgress, 100, downloadCount,
							false);
					updateNotificationManager.notify(0, updateNotification);

				}

			}
		} finally {
			// These run on both success and exception; any exception then propagates to
			// updateRunnable's catch.
			if (httpUrl != null) {
				httpUrl.disconnect();
			}
			if (isUrl != null) {
				isUrl.close();
			}
			if (outputFile != null) {
				outputFile.close();
			}
		}
		// The value returned is the cumulative field, not a count local to this call.
		return totalSize;
	}

	private Notification buildNotification(Context context, int icon, String ticker, String title,
			String subTitle, PendingIntent pendingIntent) {

		Notification.Builder builder = new Notification.Builder(context);
		builder.setSmallIcon(icon);
		builder.setTicker(ticker);
		builder.setContentTitle(title);
		builder.setContentText(subTitle);
		builder.setWhen(System.currentTimeMillis());
		builder.setDefaults(Notification.DEFAULT_ALL);
		builder.setAutoCancel(true);
		builder.setContentIntent(pendingIntent);
		// Notification.Builder.build() exists only from API 16, so older devices use
		// getNotification().
		return Build.VERSION.SDK_INT < 16 ? builder.getNotification() : builder.build();
	}

	/**
	 * This runnable downloads to a fixed path and checks connectivity before each read.
	 */
	private Runnable mdownApkRunnable = new Runnable() {
		@Override
		public void run() {

			URL url = null;
			try {
				url = new URL(apkUrl);
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.connect();
				conn.getContentLength();
				InputStream is = conn.getInputStream();
				String path = "/sdcard/up/cly2.apk";
				File file = new File(path);
				if (!file.exists()) {
					file.mkdir();
				}
				String apkFile = "/sdcard/up" + "/" + "cly2" + ".apk";
				File ApkFile = new File(apkFile);
				FileOutputStream fos = new FileOutputStream(ApkFile);
				byte[] buf = new byte[1024];

				do {
					// While no network is reported, an iteration reads nothing and the loop
					// repeats.
					if (NetWorkWhetherConnect.isNetworkAvailable(getApplicationContext())) {
						int numread = is.read(buf);
						if (numread <= 0) {
							// 下载完成
							updateHandler.sendEmptyMessage(DOWNLOAD_COMPLETE);
							break;
						}

						fos.write(buf, 0, numread);

						// 为了防止频繁的通知导致应用吃紧，百分比增加时才通知一次
						if (downloadCount == 0
								|| ((int) (totalSize * 100 / updateTotalSize) - 1) > downloadCount) {
							downloadCount += 1;
							updateNotification = buildNotification(UpdateService.this, R.drawable.ic_launcher,
									"汽修竞价升级", "汽修竞价", (int) totalSize * 100 / updateTotalSize + "%",
									updatePendingIntent);
							updateNotification.defaults = 0;
							updateNotification.contentView = new RemoteViews(getPackageName(), R.layout.notification_item);
							updateNotification.contentView.setTextViewText(R.id.notificationTitleId, "汽修竞价");
							updateNotification.contentView.setProgressBar(R.id.notificationProgress, 100, downloadCount,
									false);
							updateNotificationManager.notify(0, updateNotification);
						}
					}

				} while (!interceptFlag);
				fos.close();
				is.close();
			} catch (MalformedURLException e1) {//处理下载连接出现问题的地方
				e1.printStackTrace();
			} catch (IOException e) {//处理下载过程中出现问题的地方
				e.printStackTrace();
				// Code 3 matches no case in updateHandler, so only its default path and the
				// trailing stopService run.
				updateHandler.sendEmptyMessage(3);

			}
		}
	};
}
