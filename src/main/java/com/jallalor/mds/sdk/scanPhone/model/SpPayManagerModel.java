/*
 * Lists the user's bound bank cards page by page and unbinds a card by its number. Both calls post
 * form fields to the platform URL and pass parsed replies to the caller's consumers on the main
 * thread under the owner's lifecycle.
 */
package com.jallalor.mds.sdk.scanPhone.model;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.scanPhone.bean.RspBankListDto;
import com.jallalor.mds.sdk.vin.bean.BaseRsp;
import com.rxjava.rxlife.RxLife;

import io.reactivex.functions.Consumer;

import rxhttp.wrapper.param.RxHttp;

/**
 * <p>SpPayManagerModel</p>
 * <p>支付管理数据仓库实现</p>
 */
public class SpPayManagerModel extends ScanBaseModel {
    public SpPayManagerModel(LifecycleOwner owner) {
        super(owner);
    }

    //【个人中心-支付管理】获取银行卡列表
    public void userBindBankList(int page, int pageSize, Consumer<RspBankListDto> onSuccess, Consumer<Throwable> onError) {
        // page and pageSize are posted as given, and the reply parses into RspBankListDto.
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method", "ds.mdsUser.bank.list")
                .add("page", page)
                .add("pageSize", pageSize)
                .asObject(RspBankListDto.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(onSuccess, onError);
    }

    //【个人中心-支付管理】 解绑银行卡
    public void removeBankcard(String bankNumber, Consumer<BaseRsp> onSuccess, Consumer<Throwable> onError) {
        // The card is identified by bankNumber, the same field SpBindCardModel.bindCard posts when
        // adding a card.
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method", "ds.mdsUser.bank.unbind")
                .add("bankNumber", bankNumber)
                .asObject(BaseRsp.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(onSuccess, onError);
    }

}
