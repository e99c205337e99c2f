/*
 * Sends the phone registration-login request and the SMS verification-code request to the platform
 * endpoint. Each is a single RxHttp call whose JSON reply is parsed into a bean and handed to the
 * caller's success or error consumer. register builds its own signing fields from a six-character
 * random string and the current time, so callers pass only user data. Every request is bound
 * through RxLife to the inherited mLifecycleOwner, so results arrive on the main thread and the
 * subscription is dropped when that owner's lifecycle ends.
 */
package com.jallalor.mds.sdk.scanPhone.model;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.scanPhone.bean.ScanPhoneLoginBean;
import com.jallalor.mds.sdk.vin.RandomUtils;
import com.jallalor.mds.sdk.vin.bean.BaseRsp;
import com.nordavo.standard.cryptography.Encryptor;
import com.rxjava.rxlife.RxLife;

import io.reactivex.functions.Consumer;

import rxhttp.wrapper.param.RxHttp;

public class SpRegisterModel extends ScanBaseModel {
    public SpRegisterModel(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    public void register(String phone,
                         String authCode,
                         String identityCard,
                         String realName,
                         String pushToken,
                         Consumer<ScanPhoneLoginBean> success, Consumer<Throwable> error) {
        // The random string and timestamp are computed once into locals because the same values
        // are both fed into the MAC below and posted as the ranstr and timestamp form fields.
        String ranstr = RandomUtils.randomString(6);
        long timestamp = System.currentTimeMillis();
        String content = String.format("JBTMDSAPI^%s@%s", ranstr, timestamp);
        // The MAC is an MD5-based digest over the content string, which joins the random string
        // and the millisecond timestamp.
        String auth = Encryptor.MAC.md5Encrypt("<MAC_KEY>", content, false);
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method", "ds.mdsUser.register.login")
                .add("phone", phone)
                .add("authcode", authCode)
                .add("identityCard", identityCard)
                .add("realName", realName)
                .add("auth", auth)
                .add("ranstr", ranstr)
                .add("pushToken", pushToken)
                .add("timestamp",timestamp)
                .asObject(ScanPhoneLoginBean.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(success, error);
    }

    /**
     * This is a GET, unlike register, with type fixed at 1, and the reply is parsed only into the
     * generic BaseRsp.
     */
    public void getPhoneCode(String phone, Consumer<BaseRsp> success, Consumer<Throwable> error) {
        RxHttp.get(Config.PLATFORM_URL)
                .add("method", "ds.user.login.authcode")
                .add("phone", phone)
                .add("type", 1)
                .asObject(BaseRsp.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(success, error);
    }
}
