/*
 * Manages the withdrawal (cash) password. It can set the password the first time, change it by
 * supplying the old one, or reset it through an SMS code. The reset takes two calls in order:
 * getCode asks the server to send the SMS, then cashPasswordGetBack posts the new password
 * together with the received code. Every reply is parsed into the generic BaseRsp and delivered on
 * the main thread through RxLife.
 */
package com.jallalor.mds.sdk.scanPhone.model;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.vin.bean.BaseRsp;
import com.rxjava.rxlife.RxLife;

import io.reactivex.functions.Consumer;

import rxhttp.wrapper.param.RxHttp;

public class SpSetWithdrawPwdModel extends ScanBaseModel {

    public SpSetWithdrawPwdModel(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * Only the method name is posted; no phone number or user field is sent from here.
     */
    public void getCode(Consumer<BaseRsp> success, Consumer<Throwable> error) {
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method", "ds.mdsUser.cash.password.getBack.sms")
                .asObject(BaseRsp.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(success, error);
    }

    /**
     * This is the second reset step. The password and code are posted exactly as given, with no
     * hashing or format check in this method.
     */
    public void cashPasswordGetBack(String password, String code, Consumer<BaseRsp> success, Consumer<Throwable> error) {
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method", "ds.mdsUser.cash.password.code.verify")
                .add("password", password)
                .add("code", code)
                .asObject(BaseRsp.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(success, error);
    }

    /**
     * This is used for the first-time setup, so unlike updateCashPassword no old password is sent.
     */
    public void setFirstCashPassword(String pwd, Consumer<BaseRsp> success, Consumer<Throwable> error) {
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method", "ds.mdsUser.balance.first.cash.password")
                .add("password", pwd)
                .asObject(BaseRsp.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(success, error);
    }

    /**
     * The new password comes first in the parameter list and maps to the form key password, while
     * the old one maps to oldPassword. Swapping the arguments at a call site would post them the
     * wrong way round.
     */
    public void updateCashPassword(String newPwd,String oldPwd, Consumer<BaseRsp> success, Consumer<Throwable> error) {
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method", "ds.mdsUser.update.cash.password")
                .add("password", newPwd)
                .add("oldPassword", oldPwd)
                .asObject(BaseRsp.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(success, error);
    }
}
