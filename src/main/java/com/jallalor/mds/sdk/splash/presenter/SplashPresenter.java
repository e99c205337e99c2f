/*
 * Handles startup work for the splash view. It sets up the app's working paths, requests an
 * advertisement list for this device, and loads the home function menu into the shared ScanConfig
 * list. Path and advertisement results go back through ISplashView callbacks rather than return
 * values. The SharedFileUtils used by path setup and by the GPS value is read once from the view
 * at construction.
 */
package com.jallalor.mds.sdk.splash.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.okhttp.utils.NetWorkUtils;
import com.jallalor.mds.sdk.scan.bean.DsGPSInfo;
import com.jallalor.mds.sdk.scan.bean.DsHomeFunctionMenu;
import com.jallalor.mds.sdk.scan.config.ScanConfig;
import com.jallalor.mds.sdk.splash.view.ISplashView;
import com.jallalor.mds.sdk.vin.bean.AdvertiseOrderInfo;
import com.jallalor.mds.sdk.vin.bean.RspQueryViewOrder;
import com.jallalor.mds.sdk.vin.db.DsMenuDbManager;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class SplashPresenter extends BasePresenter {

    private ISplashView mView;
    private SharedFileUtils mSharedFileUtils;
    private LifecycleOwner mLifecycleOwner;

    public SplashPresenter(Context context, ISplashView view, LifecycleOwner owner) {
        mView = view;
        mLifecycleOwner = owner;
        mContext = context;
        mSharedFileUtils = mView.getSharedFileUtils();
    }

    public void getAppPath(boolean firstLaunch, String server, String vehicleBrand, String version) {
        // The boolean from WorkPath.initAppPath is passed straight to the view's getAppPathResult.
        boolean initAppPath = WorkPath.initAppPath(mView.getActivity(), mSharedFileUtils, server, vehicleBrand, firstLaunch, version);//初始化路径
        if (initAppPath) {
            mView.getAppPathResult(true);
        } else {
            mView.getAppPathResult(false);
        }
    }

    public void getAdvertise(String mediaNum, String adNum, String deviceNum) {
        // A return of 0 from isNetworkAvailable counts as offline. The view gets the error
        // callback at once and no request is sent.
        if (NetWorkUtils.isNetworkAvailable(mContext) == 0) {
            mView.getAdvertiseErr();
            return;
        }
        // The reply is parsed into RspQueryViewOrder and delivered on the main thread, bound to
        // mLifecycleOwner through RxLife. Success goes to handleCheckResult, and any error goes to
        // callbackError.
        RxHttp.get("/advert/platform/queryForHJG")
                .setDomainToadvertiseUpdateUrlIfAbsent()
                .add("mediaNum", mediaNum)
                .add("spaceNum", adNum)
                .add("deviceNum", deviceNum)
                .add("geo", getGps())
                .add("os", "Android")
                .setAssemblyEnabled(false)
                .asObject(RspQueryViewOrder.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(this::handleCheckResult, this::callbackError);
    }

    private void handleCheckResult(RspQueryViewOrder rspQueryViewOrder) {
        // TextUtils.isEmpty treats null and empty data alike, so both report an error. Non-empty
        // data is parsed as a JSON array of AdvertiseOrderInfo.
        if (!TextUtils.isEmpty(rspQueryViewOrder.getData())) {
            ArrayList<AdvertiseOrderInfo> advertiseList = GsonUtils.jsonToArrayList(rspQueryViewOrder.getData(), AdvertiseOrderInfo.class);
            mView.getAdvertiseList(advertiseList);
        } else {
            mView.getAdvertiseErr();
        }
    }

    private void callbackError(Throwable throwable) {
        mView.getAdvertiseErr();
    }

    private String getGps() {
        // The result stays "0,0" unless the stored GPS JSON parses and has both lat and lon. For
        // example, lat "31.2" and lon "121.5" give "31.2,121.5".
        String result = "0,0";
        if (mSharedFileUtils != null) {
            String dsGpsInfo = mSharedFileUtils.getDsGpsInfo();
            if (!TextUtils.isEmpty(dsGpsInfo)) {
                DsGPSInfo info = GsonUtils.fromJson(dsGpsInfo, DsGPSInfo.class);
                if (info != null && !TextUtils.isEmpty(info.getLat()) && !TextUtils.isEmpty(info.getLon())) {
                    result = info.getLat() + "," + info.getLon();
                }
            }
        }
        return result;
    }

    public void initDsHomeMenu() {
        List<DsHomeFunctionMenu> menuList = DsMenuDbManager.getFunctionMenu();
        // Clearing before addAll replaces the shared static list's contents, so repeated calls do
        // not duplicate entries.
        ScanConfig.mDsHomeMenu.clear();
        ScanConfig.mDsHomeMenu.addAll(menuList);
    }
}
