/*
 * Requests the completed-order list by state and page, and the detail of one order. Both post form
 * fields to the platform URL and deliver parsed replies to the caller's consumers on the main
 * thread under the owner's lifecycle.
 */
package com.jallalor.mds.sdk.scanPhone.model;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.scanPhone.bean.RspGetOrderDetail;
import com.jallalor.mds.sdk.scanPhone.bean.RspWaitingScanOrder;
import com.rxjava.rxlife.RxLife;

import io.reactivex.functions.Consumer;

import rxhttp.wrapper.param.RxHttp;

/**
 * <p>SpHistoryOrderModel</p>
 * <p>数据仓库实现</p>
 */
public class SpHistoryOrderModel extends ScanBaseModel {
    public SpHistoryOrderModel(LifecycleOwner owner) {
        super(owner);
    }

    //【订单大厅-已完成-历史订单】获取扫车端订单列表
    public void getCompletedOrder(String state,  int page, int pageSize, Consumer<RspWaitingScanOrder> onSuccess, Consumer<Throwable> onError) {
        // Uses ds.mdsUser.order.list like SpGetOrderModel.getWaitingScanOrder, but sends no
        // latitude or longitude fields.
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method", "ds.mdsUser.order.list")
                .add("state", state)
                .add("page", page)
                .add("pageSize", pageSize)
                .asObject(RspWaitingScanOrder.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(onSuccess, onError);
    }

    //【已完成-扫车复制订单】订单详情
    public void orderDetail(String orderNumber,Consumer<RspGetOrderDetail> onSuccess, Consumer<Throwable> onError){
        // Calls ds.mdsUser.order.detail with latitude and longitude fixed to empty strings,
        // because this method takes no location arguments.
        RxHttp.postForm(Config.PLATFORM_URL)
            .add("method","ds.mdsUser.order.detail")
            .add("orderNumber",orderNumber)
            .add("latitude","")
            .add("longitude","")
            .asObject(RspGetOrderDetail.class)
            .as(RxLife.asOnMain(mLifecycleOwner))
            .subscribe(onSuccess,onError);
    }

    //【已完成-列表】删除历史订单
    public void deleteOrder (String orderNumber) {
    }

}
