/*
 * Covers team-account sign-in. It offers a temporary login with account and password, fetching the
 * team's VCI list, a signed login with serial number and access token, and updating the default
 * VCI. Unlike SpRegisterModel, the two signed calls take auth, timestamp and ranstr from the
 * caller rather than computing them, so the caller produces all signing fields. All replies are
 * parsed into beans and delivered on the main thread through RxLife bound to the inherited
 * lifecycle owner.
 */
package com.jallalor.mds.sdk.scanPhone.model;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.scanPhone.bean.RspLoginInfo;
import com.jallalor.mds.sdk.scanPhone.bean.RspTeamVciList;
import com.jallalor.mds.sdk.scanPhone.bean.ScanPhoneVciResult;
import com.rxjava.rxlife.RxLife;

import io.reactivex.functions.Consumer;

import rxhttp.wrapper.param.RxHttp;

public class SpTeamLoginModel extends ScanBaseModel {
    public SpTeamLoginModel(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * This call uses the plain account and password and carries no signing fields, unlike
     * teamLoginInit.
     */
    public void teamLogin(String account,String password,String pushToken, Consumer<RspLoginInfo> success, Consumer<Throwable> error){
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method", "ds.maintain.mdsTeamUser.temporary.login")
                .add("account", account)
                .add("password", password)
                .add("pushToken", pushToken)
                .asObject(RspLoginInfo.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(success, error);
    }

    /**
     * Only the method name is posted, so the server alone decides which VCI list is returned.
     */
    public void getVciLst(Consumer<RspTeamVciList> success, Consumer<Throwable> error){
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method", "ds.maintain.mdsTeamUser.vciList")
                .asObject(RspTeamVciList.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(success, error);
    }

    /**
     * The form key is lower-case accesstoken even though the parameter is accessToken. The key
     * string is what the server reads, so it must not be renamed along with the parameter.
     */
    public void teamLoginInit(String pushToken, String auth, String sn, String accessToken,long timestamp,
                              String ranstr,Consumer<RspLoginInfo> success, Consumer<Throwable> error){
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method", "ds.maintain.mdsTeamUser.login")
                .add("pushToken", pushToken)
                .add("auth", auth)
                .add("sn", sn)
                .add("accesstoken", accessToken)
                .add("timestamp", timestamp)
                .add("ranstr", ranstr)
                .asObject(RspLoginInfo.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(success, error);
    }


    /**
     * Both VCI serial numbers are posted together with the same caller-supplied signing fields as
     * teamLoginInit. The reply is parsed into ScanPhoneVciResult rather than a login bean.
     */
    public void setDefaultVic(String vciEquipmentSn,String vciCheckSn, String pushToken, String auth,long timestamp,String ranstr,
                              Consumer<ScanPhoneVciResult> success, Consumer<Throwable> error){
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method", "ds.mdsTeamUser.vci.default.update")
                .add("vciCheckSn", vciCheckSn)
                .add("vciEquipmentSn", vciEquipmentSn)
                .add("pushToken", pushToken)
                .add("auth", auth)
                .add("timestamp", timestamp)
                .add("ranstr", ranstr)
                .asObject(ScanPhoneVciResult.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(success, error);
    }
}
