/*
 * Runs scheduled background updates when an alarm broadcast arrives: diagnostic resources, the app
 * APK, or the active path and VIN brand databases, chosen by the alarm id from getId(). Each
 * broadcast builds a fresh LifecycleRegistry in the CREATED state, and because the receiver is its
 * own LifecycleOwner, the update presenters are started against that lifecycle. setSharedFileUtils
 * must be called before the broadcast, because the check starts only when scanning is initialized
 * and auto upgrade is enabled in those settings. Nothing starts while a Bluetooth connection is
 * open, and the APK path checks that again before installing.
 */
package com.jallalor.mds.sdk.scan.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import cn.leo.messenger.MagicMessenger;

import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.scan.manager.DsSpecialFunctionManager;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;
import com.jallalor.mds.sdk.vin.AlarmManagerUtil;
import com.jallalor.mds.sdk.vin.DsApkUpdatePresenter;
import com.jallalor.mds.sdk.vin.IDsApkUpdateQueryCallback;
import com.jallalor.mds.sdk.vin.bean.ApkUpdateInfo;
import com.jallalor.mds.sdk.vin.update.auto.ActivePathAutoUpdatePresenter;
import com.jallalor.mds.sdk.vin.update.auto.BrandFromVinAutoUpdatePresenter;
import com.jallalor.mds.sdk.vin.update.auto.DsResourceAutoUpdatePresenter;
import com.jallalor.mds.sdk.vin.update.okhttp.DsApkUpdateOkPresenter;

import org.greenrobot.eventbus.EventBus;

public class ResourceUpdateReceiver extends AlarmManagerUtil.AlarmReceiver implements LifecycleOwner {

    public static final String ACTION_CHECK_RESOURCE_UPDATE = "com.jallalor.check.resource.update";
    public static final int CHECK_RESOURCE_UPDATE = 11000;
    public static final int CLOSE_CHECK_RESOURCE_UPDATE = 11001;
    public static final int CHECK_VCI_RESOURCE_UPDATE = 11002;
    private Context mContext;

    private String buildFlavor;
    /**
     * Settings source for the start conditions and the monitor flags; while it is null, onReceive
     * starts nothing.
     */
    private SharedFileUtils mSharedFileUtils;

    //诊断资源更新
    public static final int ID_DS_DIAGNOSE_RESOURCE_UPDATE = 100;
    //Apk更新
    public static final int ID_DS_APK_UPDATE = 200;
    //VIN路径库更新
    public static final int ID_DS_VIN_PATH_DB_UPDATE = 300;
    //VIN延展库
    public static final int ID_DS_VIN_EXTEND_DB_UPDATE = 400;
    //VCI固件更新
    public static final int ID_DS_VCI_FIRMWARE_UPDATE = 500;
    //生命周期
    private LifecycleRegistry mLifecycleRegistry;

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        mContext = context;
        // Recreated on every broadcast, so presenters from an earlier alarm keep the registry they
        // were given and the new run gets its own; nothing here advances the state past CREATED.
        mLifecycleRegistry = new LifecycleRegistry(this);
        mLifecycleRegistry.markState(Lifecycle.State.CREATED);
        // Both flags must be true, and a missing settings object counts as disabled.
        if (mSharedFileUtils != null && mSharedFileUtils.getScanIsInitialized() && mSharedFileUtils.getDsAutoUpgrade()) {
            //开始检查
            startCheck();
        }
    }

    private void startCheck() {
        LogUtil.de("TAG", "ResourceUpdateReceiver -------> ID:" + getId());
        if (BluetoothConnect.getInstance().isConnected()) {
            return;
        }
        // Each update kind owns a block of seven ids, from its base to base plus 6, so id 203 runs
        // the APK update just as 200 does; ids outside the listed cases do nothing.
        switch (getId()) {
            case ID_DS_DIAGNOSE_RESOURCE_UPDATE:
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
            case 106:
                LogUtil.de("TAG", "开启诊断资源更新");
                //诊断库更新
                diagnoseAutoUpdate();
                break;
            case ID_DS_APK_UPDATE:
            case 201:
            case 202:
            case 203:
            case 204:
            case 205:
            case 206:
                LogUtil.de("TAG", "开启APK更新");
                apkAutoUpdate();
                break;
            case ID_DS_VIN_PATH_DB_UPDATE:

            case 301:
            case 302:
            case 303:
            case 304:
            case 305:
            case 306:
                LogUtil.de("TAG", "开启VIN码库更新");
                activePathAndBrandFromVinAutoUpdate();
                break;
            case ID_DS_VIN_EXTEND_DB_UPDATE:
            case 401:
            case 402:
            case 403:
            case 404:
            case 405:
            case 406:
                LogUtil.de("TAG", "开启VIN码增量库资源更新");
                break;
            case ID_DS_VCI_FIRMWARE_UPDATE:
            case 501:
            case 502:
            case 503:
            case 504:
            case 505:
            case 506:
                LogUtil.de("TAG", "开启VCI更新");
                break;
        }
    }

    //活动路径和VIN码库更新
    private void activePathAndBrandFromVinAutoUpdate() {
        //活动路径
        new ActivePathAutoUpdatePresenter(mContext).start(this);
        //VIN对应品牌
        new BrandFromVinAutoUpdatePresenter().start(this);

    }

    /**
     * Asks the server for an APK update and, on a reply, downloads it through
     * DsApkUpdateOkPresenter; a failed check is ignored, so the alarm run simply ends.
     */
    private void apkAutoUpdate() {
        DsApkUpdatePresenter presenter = new DsApkUpdatePresenter(this, new IDsApkUpdateQueryCallback() {

            @Override
            public void apkUpdateInfo(int buildId, final ApkUpdateInfo updateInfo) {
                // Only build ids 1 and 2 start a download; any other value leaves the update
                // alone.
                if (buildId == 1 || buildId == 2) {
                    new DsApkUpdateOkPresenter(progress -> {
                        if (progress != null) {
                            // Progress statuses 5 and 11 trigger the install, and the Bluetooth
                            // state is read again because the download may finish after a
                            // connection was made.
                            if (progress.status == 5 || progress.status == 11) {
                                if (!BluetoothConnect.getInstance().isConnected()) {
                                    silentInstallApk();
                                }
                            }
                        }
                    }).update(updateInfo);
                }
            }

            @Override
            public void checkApkUpdateFailure(Throwable e) {
            }
        });
        presenter.checkUpdateOnline();
    }

    /**
     * Applies the monitor settings and posts an "app_update" bundle over MagicMessenger, then
     * installs the file whose path is kept in MMKV.
     */
    private void silentInstallApk() {
        LogUtil.de("TAG", "BluetoothConnect.getInstance().isConnected : " + BluetoothConnect.getInstance().isConnected());
        if (!BluetoothConnect.getInstance().isConnected()) {
            initMonition();
            LogUtil.de("TAG", "silentInstallApk。。。");
            Bundle bundle = new Bundle();
            bundle.putString("key", "app_update");
            MagicMessenger.post("app_update", bundle);
            DsSpecialFunctionManager.getInstance().apkInstall(
                    mContext,
                    MMKVUtils.INSTANCE.getDsApkFilePath());
        }
    }

    /**
     * Saves both flags as true, then passes their stored values to the navigation bar and app
     * monitor calls, with the app package name from MMKV; it is reached only after onReceive found
     * the settings object non-null.
     */
    private void initMonition() {
        mSharedFileUtils.saveAlineSystem(true);
        mSharedFileUtils.saveAutoWakeup(true);
        DsSpecialFunctionManager.getInstance().setNavigateBarVisible(
                mContext,
                mSharedFileUtils.getAlineSystem()
        );
        DsSpecialFunctionManager.getInstance().setAppMonitor(
                mContext,
                MMKVUtils.INSTANCE.getAppPackageName(),
                mSharedFileUtils.getAutoWakeup(),
                mSharedFileUtils.getAlineSystem(),
                12
        );
    }

    private void diagnoseAutoUpdate() {
        DsResourceAutoUpdatePresenter presenter = new DsResourceAutoUpdatePresenter(mContext);
        presenter.start(this);
    }

    public void setSharedFileUtils(SharedFileUtils sharedFileUtils) {
        mSharedFileUtils = sharedFileUtils;
    }

    public void setBuildFlavor(String tag) {
        buildFlavor = tag;
    }

    private void sendCheckUpdateBroadcast(int what) {
        Message message = new Message();
        message.what = what;
        EventBus.getDefault().postSticky(message);
    }


    /**
     * Returns null until the first onReceive creates the registry.
     */
    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }
}
