/*
 * Sends the call that finishes a scan order to the platform URL and gives the parsed BaseRsp, or
 * the error, to the caller's consumers.
 */
package com.jallalor.mds.sdk.scanPhone.model;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.vin.bean.BaseRsp;
import com.rxjava.rxlife.RxLife;

import io.reactivex.functions.Consumer;

import rxhttp.wrapper.param.RxHttp;

/**
 * <p>ScanPhoneTestListModel</p>
 * <p>扫车故障码数据仓库实现</p>
 */
public class ScanPhoneTestListModel extends ScanBaseModel {
    public ScanPhoneTestListModel(LifecycleOwner owner) {
        super(owner);
    }
    //【车况报告-完成订单】 完成扫车订单
    public void userOrderFinish(String orderNumber, Consumer<BaseRsp> onSuccess, Consumer<Throwable> onError){
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method","ds.mdsUser.order.finish")
                .add("orderNumber",orderNumber)
                .asObject(BaseRsp.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(onSuccess,onError);

    }


}
