/*
 * Fetches the fee table from the platform, caches its JSON through SharedFileUtils, and hands
 * either the membership fee or the list of check fees to an IDsGetPriceCallback, chosen by a type
 * code. Whenever the request or the response fails, the last cached table is used instead if one
 * exists, so callers can receive stale fees as a success. The state of each call is kept in
 * fields, so overlapping calls share the values of the most recent one.
 */
package com.jallalor.mds.sdk.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.scan.bean.DsAllFeesInfo;
import com.jallalor.mds.sdk.scan.bean.DsDeviceCheckInfo;
import com.jallalor.mds.sdk.scan.bean.DsScanFeeBean;
import com.rxjava.rxlife.RxLife;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;

public class DsGetPricePresenter
{
    /**
     * Type codes for getPrice; they are mutable statics, so successCallback compares against their
     * current values.
     */
    public static int TAG_JOINMEMBER = 1;
    public static int TAG_FEEDESCRIPTION = 2;

    private IDsGetPriceCallback mCallback;
    private int mType;
    private SharedFileUtils mSharedFileUtils;

    /**
     * Stores callback, type and cache in fields before the request, because handleResult and
     * callbackFailed read them later.
     */
    public void getPrice(int type, SharedFileUtils sharedFileUtils, LifecycleOwner owner, IDsGetPriceCallback callback){
        mCallback = callback;
        mType = type;
        mSharedFileUtils = sharedFileUtils;
        RxHttp.get(Config.PLATFORM_URL)
                .add("method", "ds.maintain.fees")
                .asObject(DsScanFeeBean.class)
                .timeout(15, TimeUnit.SECONDS)
                .as(RxLife.asOnMain(owner))
                .subscribe(this::handleResult, this::handleFailed);
    }

    private void handleFailed(Throwable e){
        callbackFailed("111000");
    }

    /**
     * A successful response counts only when a cache store exists; with no store it falls through
     * to callbackFailed using the response's result code.
     */
    private void handleResult(DsScanFeeBean scanFeeBean){
        if (scanFeeBean.isSuccess()){
            if (mSharedFileUtils != null) {
                mSharedFileUtils.saveScanFee(GsonUtils.toJsonStr(scanFeeBean));
                successCallback(scanFeeBean);
                return;
            }
        }
        callbackFailed(scanFeeBean.getResult());
    }

    /**
     * A type that matches neither code produces no callback at all.
     */
    private void successCallback(DsScanFeeBean scanFeeBean){
        if (mType == TAG_JOINMEMBER){
            callbackVipFeeInfo(scanFeeBean.getData().getVipFeesInfo());
        }else if (mType == TAG_FEEDESCRIPTION){
            callbackFeeDescription(scanFeeBean.getData().getCheckFeesInfoList());
        }
    }

    private void callbackVipFeeInfo(DsAllFeesInfo feeInfo){
        if (mCallback != null){
            mCallback.getVipFeeInfo(feeInfo);
        }
    }

    private void callbackFeeDescription(List<DsDeviceCheckInfo> list){
        if (mCallback != null){
            mCallback.getFeeDescription(list);
        }
    }

    /**
     * Falls back to the cached JSON. For example, type 2 with a network error and an earlier table
     * in the cache calls getFeeDescription with the cached list, while an empty cache gives
     * getPriceFail("111000", 2).
     */
    private void callbackFailed(String message){
        String scanFee = mSharedFileUtils != null ? mSharedFileUtils.getScanFee() : null;
        if (TextUtils.isEmpty(scanFee)){
            if (mCallback != null){
                mCallback.getPriceFail(message, mType);
            }
        }else {
            DsScanFeeBean scanFeeBean = GsonUtils.fromJson(scanFee, DsScanFeeBean.class);
            if (scanFeeBean != null){
                successCallback(scanFeeBean);
            }else {
                if (mCallback != null){
                    mCallback.getPriceFail(message, mType);
                }
            }
        }
    }
}
