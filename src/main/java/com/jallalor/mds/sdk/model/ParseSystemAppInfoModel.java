/*
 * Lists every package installed on the device and hands the result to a callback. parseAppInfo
 * starts a single-thread executor that runs getAppInfos, stores the list in mSystemAppInfoList and
 * then posts PARSE_APP_INFO_FINISH to ParseAppHandler. The handler reads that shared field back
 * and passes it to the callback given at construction. The worker and the handler meet only
 * through that field and the message, so the field must be written before the message is sent, as
 * run does.
 */
package com.jallalor.mds.sdk.model;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.format.Formatter;

import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.vin.bean.SystemAppInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 查询系统已安装的APP model
 */

public class ParseSystemAppInfoModel {

    /**
     * Called without a null check when the finish message arrives, so the constructor must be
     * given a non-null callback.
     */
    private IParseSystemAppInfoModelCallback mCallback;
    /**
     * Created along with the model and bound to it through BaseHandler; the worker thread posts
     * its finish message here rather than calling the callback itself.
     */
    private Handler mHandler = new ParseAppHandler(this);
    /**
     * Written by the worker thread and read by the handler; it keeps its previous value, null
     * before the first run, when parseAppInfo gets a null context.
     */
    private List<SystemAppInfo> mSystemAppInfoList;

    public ParseSystemAppInfoModel(IParseSystemAppInfoModelCallback callback) {
        this.mCallback = callback;
    }

    /**
     * 解析上下文下所有APP的信息。
     * @param context Context
     */
    public void parseAppInfo(final Context context){
        // A fresh executor on each call, so each call runs its scan on its own thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if(context != null){
                    mSystemAppInfoList = getAppInfos(context);
                }
                // Sent whether or not context was null, so the callback still fires; with a null
                // context it receives whatever the field already held.
                mHandler.sendEmptyMessage(PARSE_APP_INFO_FINISH);
            }
        });
        // shutdown lets the already queued task finish and then ends the thread; it does not wait
        // for the scan.
        executor.shutdown();
    }

    /**
     * Builds one SystemAppInfo per installed package, in the order the PackageManager returns
     * them; it is only called from the executor task in parseAppInfo.
     */
    private List<SystemAppInfo> getAppInfos(Context context) {
        PackageManager pm = context.getPackageManager();
        //获取所有安装的包
        List<PackageInfo> packInfos = pm.getInstalledPackages(0);

        List<SystemAppInfo> appInfos = new ArrayList<SystemAppInfo>();
        for (PackageInfo packInfo : packInfos) {
            SystemAppInfo appInfo = new SystemAppInfo();
            //获取包名
            String packName = packInfo.packageName;
            appInfo.setPackageName(packName);
            //获取图标
            Drawable icon = packInfo.applicationInfo.loadIcon(pm);
            appInfo.setIcon(icon);
            //获取应用名称
            String appName = packInfo.applicationInfo.loadLabel(pm).toString();
            appInfo.setAppName(appName);
            //获取安装包路径
            String apkPath = packInfo.applicationInfo.sourceDir;
            // File.length returns 0 when the APK path does not exist or cannot be read, so such an
            // app reports a size of 0 instead of failing.
            File file = new File(apkPath);
            long size = file.length();
            //获取apk文件大小
            String apkSize = Formatter.formatFileSize(context, size);
            // apkSize holds the human-readable string from Formatter.formatFileSize, not the raw
            // byte count.
            appInfo.setApkSize(apkSize);

            int flags = packInfo.applicationInfo.flags;//此信息标记中包含应用程序安装信息
            // Bit test on the flag word: if the FLAG_SYSTEM bit is set, the AND is non-zero and
            // the app is marked as not a user app; other bits in flags do not change the result.
            if ((flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                //位与结果为真，是系统应用
                appInfo.setUserApp(false);
            } else {
                //否则，都是用户应用
                appInfo.setUserApp(true);
            }

            // Checked separately from the system flag, so both userApp and SD are set for every
            // package.
            if ((flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0) {
                //位与结果为真，则表示应用在SD卡上
                appInfo.setSD(true);
            } else {
                //否则就是倾向内部存储
                appInfo.setSD(false);
            }
            //获取版本号
            int versionCode = packInfo.versionCode;
            appInfo.setVersionCode(versionCode);
            //获取版本名
            String versionName = packInfo.versionName;
            appInfo.setVersionName(versionName);

            appInfos.add(appInfo);
        }
        return appInfos;
    }
    /**
     * The only message code the handler acts on; any other what value is ignored.
     */
    private static final int PARSE_APP_INFO_FINISH = 0;
    private static class ParseAppHandler extends BaseHandler<ParseSystemAppInfoModel>{
        /**
         * Read once from BaseHandler right after super(ref) has run, then reused for every
         * message.
         */
        private final ParseSystemAppInfoModel mRef = getRef();

        public ParseAppHandler(ParseSystemAppInfoModel ref) {
            super(ref);
        }

        @Override
        public void handleMessage(Message msg) {
            if(PARSE_APP_INFO_FINISH == msg.what){
                // Hands over the list reference itself, not a copy, so the callback sees the same
                // object the worker stored.
                mRef.mCallback.parseSystemAppInfoResult(mRef.mSystemAppInfoList);
            }
        }
    }
}
