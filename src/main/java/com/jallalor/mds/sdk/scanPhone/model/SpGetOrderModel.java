/*
 * Sends the order-taking calls: paged lists of orders open for taking and of the user's own orders
 * by state, one order's detail, accepting an order, and the workbench on-duty call. Location goes
 * to the list and detail calls as latitude and longitude strings. Every call here posts form
 * fields to the platform URL and hands the parsed reply to the caller's consumers on the main
 * thread, bound to the owner's lifecycle.
 */
package com.jallalor.mds.sdk.scanPhone.model;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.scanPhone.bean.RspGetOrderDetail;
import com.jallalor.mds.sdk.scanPhone.bean.RspPendingOrder;
import com.jallalor.mds.sdk.scanPhone.bean.RspUserVo;
import com.jallalor.mds.sdk.scanPhone.bean.RspWaitingScanOrder;
import com.jallalor.mds.sdk.vin.bean.BaseRsp;
import com.rxjava.rxlife.RxLife;

import io.reactivex.functions.Consumer;

import rxhttp.wrapper.param.RxHttp;

/**
 * <p>SpGetOrderModel</p>
 * <p>数据仓库实现</p>
 */
public class SpGetOrderModel extends ScanBaseModel {
    public SpGetOrderModel(LifecycleOwner owner) {
        super(owner);
    }

    //【首页】分页查看自己可接订单
    public void getPendingOrderList(String latitude, String longitude, String orderBy, int page, int pageSize, Consumer<RspPendingOrder> onSuccess, Consumer<Throwable> onError) {
        // latitude, longitude and orderBy are sent as the caller gives them, with page and
        // pageSize as int form values; the reply parses into RspPendingOrder.
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method", "ds.mdsUser.pending.order.list")
                .add("latitude", latitude)
                .add("longitude", longitude)
                .add("orderBy", orderBy)
                .add("page", page)
                .add("pageSize", pageSize)
                .asObject(RspPendingOrder.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(onSuccess, onError);

    }

    //【订单大厅-待扫车、进行中、客户审车】获取扫车端订单列表
    public void getWaitingScanOrder(String latitude, String longitude, String state, int page, int pageSize, Consumer<RspWaitingScanOrder> onSuccess, Consumer<Throwable> onError) {
        // Same endpoint, ds.mdsUser.order.list, as SpHistoryOrderModel.getCompletedOrder, but this
        // call also sends coordinates. The state string selects which list comes back.
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method", "ds.mdsUser.order.list")
                .add("latitude", latitude)
                .add("longitude", longitude)
                .add("state", state)
                .add("page", page)
                .add("pageSize", pageSize)
                .asObject(RspWaitingScanOrder.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(onSuccess, onError);
    }

    //【订单大厅-待扫车】查看订单详情
    public void getOrderDetail(String latitude, String longitude, String orderNumber, Consumer<RspGetOrderDetail> onSuccess, Consumer<Throwable> onError) {
        // SpMessageModel.getOrderDetail posts the same method and fields but takes orderNumber
        // before the coordinates. Check argument positions when moving code between the two.
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method", "ds.mdsUser.order.detail")
                .add("orderNumber", orderNumber)
                .add("latitude", latitude)
                .add("longitude", longitude)
                .asObject(RspGetOrderDetail.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(onSuccess, onError);

    }

    //  【首页】接单
    public void orderAccept(String orderNumber, Consumer<BaseRsp> onSuccess, Consumer<Throwable> onError) {
        // Posts only orderNumber, and the reply parses as a BaseRsp carrying no order data.
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method", "ds.mdsUser.order.accept")
                .add("orderNumber", orderNumber)
                .asObject(BaseRsp.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(onSuccess, onError);
    }

    //工作台-上下班-已上班
    public void getOrderUserAccept(boolean isShare, String empNumber, Consumer<RspUserVo> onSuccess, Consumer<Throwable> onError) {
        // isShare is added as a boolean form value and empNumber as a string; unlike the accept
        // call above, the reply parses into RspUserVo.
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method", "ds.mdsUser.order.scan.accept")
                .add("isShare", isShare)
                .add("empNumber", empNumber)
                .asObject(RspUserVo.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(onSuccess, onError);
    }
}
