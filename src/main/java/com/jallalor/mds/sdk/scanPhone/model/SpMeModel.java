/*
 * Fetches personal-center data. userPersonalData posts for an RspUserPersonalDataDto, and userData
 * uses a GET for the logged-in user's RspUserDto. Each hands its reply to the caller's consumers
 * on the main thread under the owner's lifecycle.
 */
package com.jallalor.mds.sdk.scanPhone.model;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.scanPhone.bean.RspUserDto;
import com.jallalor.mds.sdk.scanPhone.bean.RspUserPersonalDataDto;
import com.rxjava.rxlife.RxLife;

import io.reactivex.functions.Consumer;

import rxhttp.wrapper.param.RxHttp;

/**
 * <p>SpMeModel</p>
 * <p>个人中心数据仓库实现</p>
 */
public class SpMeModel extends ScanBaseModel {
    public SpMeModel(LifecycleOwner owner) {
        super(owner);
    }

    //【个人中心】获取个人信息
    public void userPersonalData(Consumer<RspUserPersonalDataDto> onSuccess, Consumer<Throwable> onError) {
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method", "ds.user.personal.data")
                .asObject(RspUserPersonalDataDto.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(onSuccess, onError);
    }

    //【信息维护】查看当前登录用户详情
    public void userData(Consumer<RspUserDto> onSuccess, Consumer<Throwable> onError){
        // Same request as SpEditUserInfoModel.userData; keep the two copies in step if the method
        // name or response type changes.
        RxHttp.get(Config.PLATFORM_URL)
                .add("method", "ds.login.userInfo")
                .asObject(RspUserDto.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(onSuccess, onError);
    }
}
