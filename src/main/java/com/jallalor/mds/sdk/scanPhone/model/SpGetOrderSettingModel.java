/*
 * Reads and updates the user's order-receiving settings. getReserveSet fetches them with a GET
 * into RspReceiveSetDto. reserveSetUpdate posts the distance, the immediate-order and reservation
 * flags and the area list, and gets back a BaseRsp. Both deliver to the caller's consumers on the
 * main thread under the owner's lifecycle.
 */
package com.jallalor.mds.sdk.scanPhone.model;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.scanPhone.bean.RspReceiveSetDto;
import com.jallalor.mds.sdk.vin.bean.BaseRsp;
import com.rxjava.rxlife.RxLife;

import io.reactivex.functions.Consumer;

import rxhttp.wrapper.param.RxHttp;

/**
 * <p>SpGetOrderSettingModel</p>
 * <p>数据仓库实现</p>
 */
public class SpGetOrderSettingModel extends ScanBaseModel {
    public SpGetOrderSettingModel(LifecycleOwner owner) {
        super(owner);
    }

    //【工作台-preparing】 预定配置列表
    public void getReserveSet(Consumer<RspReceiveSetDto> onSuccess, Consumer<Throwable> onError) {
        // Sent as a GET with only the method name, while the matching update below is a form POST.
        RxHttp.get(Config.PLATFORM_URL)
                .add("method", "ds.mdsUser.receiveSet")
                .asObject(RspReceiveSetDto.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(onSuccess, onError);
    }

    /**
     * 【工作台-preparing】 更新接单设置
     * @param distance     接单距离
     * @param immediately  是否接受即时单
     * @param reservation  是否接受预约单
     * @param areaList     接受组团单区域
     */
    public void reserveSetUpdate(int distance, int immediately, int reservation, String areaList, Consumer<BaseRsp> onSuccess, Consumer<Throwable> onError) {
        // immediately and reservation are ints, not booleans, and areaList is one string, so
        // callers convert flags and join areas before calling; all four go out as given.
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method", "ds.mdsUser.receiveSet.update")
                .add("distance", distance)
                .add("immediately", immediately)
                .add("reservation", reservation)
                .add("areaList", areaList)
                .asObject(BaseRsp.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(onSuccess, onError);
    }
}
