/*
 * Covers the message-center calls: the paged notice list and notice detail, the paged
 * system-message list, marking one message read, per-type message counts, and an order's detail
 * opened from a message. Each call posts form fields to the platform URL and parses the reply into
 * its own response type. It passes that reply to the caller's consumers on the main thread and is
 * disposed with the owner's lifecycle. The list calls take page and pageSize from the caller and
 * keep no paging state here, so the caller tracks which page comes next.
 */
package com.jallalor.mds.sdk.scanPhone.model;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.scanPhone.bean.RspActivityMessageDetail;
import com.jallalor.mds.sdk.scanPhone.bean.RspActivityMessageList;
import com.jallalor.mds.sdk.scanPhone.bean.RspGetOrderDetail;
import com.jallalor.mds.sdk.scanPhone.bean.RspMessageCount;
import com.jallalor.mds.sdk.scanPhone.bean.RspSystemMessageList;
import com.jallalor.mds.sdk.vin.bean.BaseRsp;
import com.rxjava.rxlife.RxLife;

import io.reactivex.functions.Consumer;

import rxhttp.wrapper.param.RxHttp;

/**
 * <p>SpMessageModel</p>
 * <p>消息中心数据仓库实现</p>
 */
public class SpMessageModel extends ScanBaseModel {
    public SpMessageModel(LifecycleOwner owner) {
        super(owner);
    }

    //【消息中心->系统公告 查看公告列表
    public void getActivityMessageList(int page, int pageSize, Consumer<RspActivityMessageList> onSuccess, Consumer<Throwable> onError) {
        // type is fixed to the string "1" for this list, while getSystemMessageList uses a
        // different method and sends no type field.
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method", "ds.mdsUser.notice.list")
                .add("type", "1")
                .add("page", page)
                .add("pageSize", pageSize)
                .asObject(RspActivityMessageList.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(onSuccess, onError);
    }

    //【消息中心->系统公告 查看公告详情
    public void getActivityMessageDetail(String noticeId, Consumer<RspActivityMessageDetail> onSuccess, Consumer<Throwable> onError) {
        // noticeId goes out as the String the caller passes, with no other fields.
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method", "ds.mdsUser.notice.detail")
                .add("noticeId", noticeId)
                .asObject(RspActivityMessageDetail.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(onSuccess, onError);
    }

    //【消息中心->系统消息 查看消息列表
    public void getSystemMessageList(int page, int pageSize, Consumer<RspSystemMessageList> onSuccess, Consumer<Throwable> onError) {
        // Takes the same paging fields as the notice list, without a type field, and parses into
        // RspSystemMessageList.
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method", "ds.mdsUser.message.list")
                .add("page", page)
                .add("pageSize", pageSize)
                .asObject(RspSystemMessageList.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(onSuccess, onError);
    }

    //【消息中心->系统消息 设置消息已读
    public void setSystemMessageRead(Long messageId, Consumer<BaseRsp> onSuccess, Consumer<Throwable> onError) {
        // messageId is a boxed Long added to the form as given, unlike the String noticeId used
        // for notices.
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method", "ds.mdsUser.message.read")
                .add("messageId", messageId)
                .asObject(BaseRsp.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(onSuccess, onError);
    }

    //【消息中心-消息通知统计】统计各种消息数量
    public void getMessageCount(Consumer<RspMessageCount> onSuccess, Consumer<Throwable> onError){
        // Takes no arguments besides the consumers, and the counts come back together in one
        // RspMessageCount.
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method","ds.mdsUser.message.count")
                .asObject(RspMessageCount.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(onSuccess,onError);
    }

    //【消息中心-系统消息】查看订单详情
    public void getOrderDetail(String orderNumber,String latitude,String longitude,Consumer<RspGetOrderDetail> onSuccess, Consumer<Throwable> onError){
        // Takes orderNumber first and then latitude and longitude, unlike
        // SpGetOrderModel.getOrderDetail, which takes the coordinates first; both post the same
        // fields.
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method","ds.mdsUser.order.detail")
                .add("orderNumber",orderNumber)
                .add("latitude",latitude)
                .add("longitude",longitude)
                .asObject(RspGetOrderDetail.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(onSuccess,onError);
    }
}
