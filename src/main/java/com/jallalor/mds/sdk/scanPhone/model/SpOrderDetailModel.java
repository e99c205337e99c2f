/*
 * Requests a virtual call number for an order. It posts the order number and a mobile number and
 * passes the RspPrivateNumber reply to the caller's consumers on the main thread under the owner's
 * lifecycle.
 */
package com.jallalor.mds.sdk.scanPhone.model;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.scanPhone.bean.RspPrivateNumber;
import com.rxjava.rxlife.RxLife;

import io.reactivex.functions.Consumer;

import rxhttp.wrapper.param.RxHttp;

/**
 * <p>SpOrderDetailModel</p>
 * <p>小号拨打数据仓库实现</p>
 */
public class SpOrderDetailModel extends ScanBaseModel {
    public SpOrderDetailModel(LifecycleOwner owner) {
        super(owner);
    }

    //获取虚拟通话号码
    public void privateNumber(String orderNum, String mobile, Consumer<RspPrivateNumber> onSuccess, Consumer<Throwable> onError){
        // The order field is named orderNum here, not orderNumber as in the other order calls.
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method","ds.private.number")
                .add("orderNum",orderNum)
                .add("mobile",mobile)
                .asObject(RspPrivateNumber.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(onSuccess, onError);
    }
}
