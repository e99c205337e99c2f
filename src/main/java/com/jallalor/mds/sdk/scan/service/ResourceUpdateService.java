/*
 * Bound service that listens for a resource-update broadcast through ResourceUpdateReceiver and
 * acts as a LifecycleOwner while it is alive. setSharedFileUtils passes the settings object to the
 * receiver. When scanning is already initialized, it also runs an immediate check of VIN data,
 * updates and diagnose resource info. onCreate registers the receiver and onDestroy unregisters
 * it.
 */
package com.jallalor.mds.sdk.scan.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.presenter.InitDiagnoseResourceInfoPresenter;
import com.jallalor.mds.sdk.scan.receiver.ResourceUpdateReceiver;
import com.jallalor.mds.sdk.vin.VinUtils;

/**
 * @Description 诊断资源更新服务
 */
public class ResourceUpdateService extends Service implements LifecycleOwner {
    private static final int FLAG_OF_DURING_TIME = 15;//检查资源更新间隔

    private static final int RECEIVER_ID = 2;

    private SharedFileUtils mSharedFileUtils;
    private ResourceUpdateReceiver mResourceUpdateReceiver = new ResourceUpdateReceiver();
    /**
     * Lifecycle given to observers; it moves to CREATED in onCreate and to DESTROYED in onDestroy,
     * with no states in between.
     */
    private LifecycleRegistry mLifecycleRegistry;
    private String buildFlavor;

    @Override
    public IBinder onBind(Intent intent) {
        return new ResourceUpdateBinder();
    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    @Override
    public void onCreate() {
        // Built and marked CREATED before the base onCreate runs, so the registry exists from the
        // start of creation.
        mLifecycleRegistry = new LifecycleRegistry(this);
        mLifecycleRegistry.markState(Lifecycle.State.CREATED);
        super.onCreate();
        // The receiver gets mSharedFileUtils as it is now; setSharedFileUtils passes later
        // values on to it.
        registerAlarm();
        LogUtil.de("TAG", "ResourceUpdateService ----> " + "   registerAlarm()");
    }

    /**
     * Runs the three checks with null callbacks, so nothing reports back to this service.
     */
    private void firstStartCheckUpdate() {
        VinUtils.checkVinVehicleUpdate(this, null);
        VinUtils.checkUpdate(null);
        new InitDiagnoseResourceInfoPresenter().initDiagnoseResourceInfo();
    }

    public void setSharedFileUtils(SharedFileUtils sharedFileUtils) {
        mSharedFileUtils = sharedFileUtils;
        mResourceUpdateReceiver.setSharedFileUtils(mSharedFileUtils);
        // Runs on every call that passes an initialized SharedFileUtils, so setting it again
        // repeats the check.
        if (mSharedFileUtils != null && mSharedFileUtils.getScanIsInitialized()) {
            firstStartCheckUpdate();
        }
    }

    public void setBuildFlavor(String buildFlavor) {
        this.buildFlavor = buildFlavor;
    }

    /**
     * Only registers the receiver for "com.jallalor.check.resource.update"; no alarm is scheduled here.
     */
    public void registerAlarm() {
        mResourceUpdateReceiver.setSharedFileUtils(mSharedFileUtils);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jallalor.check.resource.update");
        registerReceiver(mResourceUpdateReceiver, intentFilter);
    }


    @Override
    public void onDestroy() {
        mLifecycleRegistry.markState(Lifecycle.State.DESTROYED);
        super.onDestroy();
        // Pairs with the registerReceiver call that registerAlarm makes from onCreate.
        if (mResourceUpdateReceiver != null) {
            unregisterReceiver(mResourceUpdateReceiver);
        }
    }

    public class ResourceUpdateBinder extends Binder {
        public ResourceUpdateService getService() {
            return ResourceUpdateService.this;
        }
    }
}
