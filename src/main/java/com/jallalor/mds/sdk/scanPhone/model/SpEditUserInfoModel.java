/*
 * Wraps four user-info requests: reading the logged-in user, updating profile fields, getting a
 * file-upload signature and checking pictures with the antispam scan. Each call names its endpoint
 * through the method parameter on the platform URL and parses the reply into its own response
 * type. It then delivers that reply to the caller's consumers on the main thread while the owner's
 * lifecycle lasts. The class keeps no state besides the owner.
 */
package com.jallalor.mds.sdk.scanPhone.model;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.scanPhone.bean.RspObsSignature;
import com.jallalor.mds.sdk.scanPhone.bean.RspSpPictureAntispamScan;
import com.jallalor.mds.sdk.scanPhone.bean.RspUserDto;
import com.rxjava.rxlife.RxLife;

import io.reactivex.functions.Consumer;

import rxhttp.wrapper.param.RxHttp;

/**
 * <p>SpEditUserInfoModel</p>
 * <p>数据仓库实现</p>
 */
public class SpEditUserInfoModel extends ScanBaseModel {
    public SpEditUserInfoModel(LifecycleOwner owner) {
        super(owner);
    }

    //【信息维护】查看当前登录用户详情
    public void userData(Consumer<RspUserDto> onSuccess, Consumer<Throwable> onError) {
        // A GET with only the method parameter; no user id is passed, so the request itself does
        // not say which user is meant.
        RxHttp.get(Config.PLATFORM_URL)
                .add("method", "ds.login.userInfo")
                .asObject(RspUserDto.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(onSuccess, onError);

    }

    //【信息维护-编辑】修改用户信息
    public void userInfoUpdate(String identityCard, String nickName, String realName, String headImage, int gender, Consumer<RspUserDto> onSuccess, Consumer<Throwable> onError) {
        // All five fields are posted on each call, with gender as an int form value, and the
        // updated user comes back as RspUserDto.
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method", "ds.user.update")
                .add("identityCard", identityCard)
                .add("nickName", nickName)
                .add("realName", realName)
                .add("headImage", headImage)
                .add("gender", gender)
                .asObject(RspUserDto.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(onSuccess, onError);
    }

    //获取文件上传签名
    public void obsSignature(int type, String fileName, Consumer<RspObsSignature> onSuccess, Consumer<Throwable> onError) {
        // type and fileName go out unchanged, and the reply is parsed into RspObsSignature.
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method", "ds.config.obs")
                .add("type", type)
                .add("fileName", fileName)
                .asObject(RspObsSignature.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(onSuccess, onError);
    }

    //校验图片是否违规违法
    public void pictureAntispamScan(int type, String urlList, Consumer<RspSpPictureAntispamScan> onSuccess, Consumer<Throwable> onError) {
        // urlList is a single String form field, so any joining of several URLs happens before
        // this call; type is passed through as an int.
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method", "ds.picture.antispam.scan")
                .add("type", type)
                .add("urlList", urlList)
                .asObject(RspSpPictureAntispamScan.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(onSuccess, onError);

    }
}
