/*
 * Reads wallet data: the current balance, a paged list of balance records within a time window,
 * and the details of one record whose id the caller supplies. Each request is a form post parsed
 * into its own DTO and delivered on the main thread through RxLife.
 */
package com.jallalor.mds.sdk.scanPhone.model;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.scanPhone.bean.RspBalanceRecordDetailDto;
import com.jallalor.mds.sdk.scanPhone.bean.RspBalanceRecordListDto;
import com.jallalor.mds.sdk.scanPhone.bean.RspUserBalanceDto;
import com.rxjava.rxlife.RxLife;

import io.reactivex.functions.Consumer;

import rxhttp.wrapper.param.RxHttp;

public class SpUserWalletModel extends ScanBaseModel {

    public SpUserWalletModel(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * Only the method name is posted.
     */
    public void userBalanceInfo(Consumer<RspUserBalanceDto> success, Consumer<Throwable> error) {
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method", "ds.mdsUser.balance.info")
                .asObject(RspUserBalanceDto.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(success, error);
    }

    /**
     * page, pageSize and the time bounds are posted as given, with no bounds checking here, so a
     * zero or negative page reaches the server unchanged.
     */
    public void userBalanceRecord(int page,int pageSize,long startTime,long endTime, Consumer<RspBalanceRecordListDto> success, Consumer<Throwable> error){
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method", "ds.mdsUser.balance.record")
                .add("page", page)
                .add("pageSize", pageSize)
                .add("startTime", startTime)
                .add("endTime", endTime)
                .asObject(RspBalanceRecordListDto.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(success, error);
    }
    /**
     * The parameter profitRecordId is sent under the form key recordId.
     */
    public void userBalanceRecordDetail(String profitRecordId, Consumer<RspBalanceRecordDetailDto> success, Consumer<Throwable> error){
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method", "ds.mdsUser.balance.record.detail")
                .add("recordId", profitRecordId)
                .asObject(RspBalanceRecordDetailDto.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(success, error);
    }

}
