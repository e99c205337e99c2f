/*
 * Sends the two bank-card calls. One posts card details to add a bound card, and the other fetches
 * the issuing-bank dictionary as RspIssuingBankDictDto. Both post form fields to the platform URL
 * and deliver results to the caller's consumers on the main thread, tied to the owner's lifecycle.
 */
package com.jallalor.mds.sdk.scanPhone.model;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.scanPhone.bean.RspIssuingBankDictDto;
import com.jallalor.mds.sdk.vin.bean.BaseRsp;
import com.rxjava.rxlife.RxLife;

import io.reactivex.functions.Consumer;

import rxhttp.wrapper.param.RxHttp;

/**
 * <p>SpBindCardModel</p>
 * <p>绑卡数据仓库实现</p>
 */
public class SpBindCardModel extends ScanBaseModel {
    public SpBindCardModel(LifecycleOwner owner) {
        super(owner);
    }

    /**
     * 【个人中心-绑定银行卡】绑定银行卡
     *
     * @param bankName       卡片所属银行机构名称（不随请求发送）
     * @param bankCode       银行编码
     * @param bankNumber     卡号
     * @param bankSubBranch  开户支行
     * @param cardholderName 持卡人姓名
     * @param bankMobile     手机号
     */
    public void bindCard(String bankName, String bankCode, String bankNumber, String bankSubBranch, String cardholderName, String bankMobile, Consumer<BaseRsp> onSuccess, Consumer<Throwable> onError) {
        // The server identifies the bank by bankCode, and the reply is parsed as a plain BaseRsp.
        // Each field is posted exactly as the caller passes it.
        RxHttp.postForm(Config.PLATFORM_URL).add("method", "ds.mdsUser.bank.add").add("bankCode", bankCode).add("bankNumber", bankNumber).add("bankSubBranch", bankSubBranch).add("cardholderName", cardholderName).add("bankMobile", bankMobile)
                .asObject(BaseRsp.class).as(RxLife.asOnMain(mLifecycleOwner)).subscribe(onSuccess, onError);
    }

    /**
     * 【个人中心-绑定银行卡】发卡行字典集合
     */
    public void bankBrandList(Consumer<RspIssuingBankDictDto> onSuccess, Consumer<Throwable> onError) {
        // Sends only the method name ds.bank.card; no user input goes with it, and the reply is
        // parsed into RspIssuingBankDictDto.
        RxHttp.postForm(Config.PLATFORM_URL).add("method", "ds.bank.card").asObject(RspIssuingBankDictDto.class).as(RxLife.asOnMain(mLifecycleOwner)).subscribe(onSuccess, onError);
    }
}
