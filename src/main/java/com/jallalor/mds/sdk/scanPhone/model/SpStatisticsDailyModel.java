/*
 * Fetches the user's personal statistics for a time range in one form post. The reply is parsed
 * into RspUserStatisticsDto and delivered on the main thread.
 */
package com.jallalor.mds.sdk.scanPhone.model;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.scanPhone.bean.RspUserStatisticsDto;
import com.rxjava.rxlife.RxLife;

import io.reactivex.functions.Consumer;

import rxhttp.wrapper.param.RxHttp;

public class SpStatisticsDailyModel extends ScanBaseModel{

    public SpStatisticsDailyModel(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * Both range bounds are posted unchanged, with no check that startTime precedes endTime.
     */
    public void statisticsDaily(Long startTime, Long endTime, Consumer<RspUserStatisticsDto> success, Consumer<Throwable> error) {
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method", "ds.mdsUser.personal.statistics")
                .add("startTime", startTime)
                .add("endTime", endTime)
                .asObject(RspUserStatisticsDto.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(success, error);
    }
}
