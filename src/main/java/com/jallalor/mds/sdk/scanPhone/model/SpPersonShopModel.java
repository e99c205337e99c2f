/*
 * Reads the user's shop offers with a GET into RspUserOfferDetail and exits one offer by offerId
 * with a form POST that returns BaseRsp. Both hand replies to the caller's consumers on the main
 * thread under the owner's lifecycle.
 */
package com.jallalor.mds.sdk.scanPhone.model;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.scanPhone.bean.RspUserOfferDetail;
import com.jallalor.mds.sdk.vin.bean.BaseRsp;
import com.rxjava.rxlife.RxLife;

import io.reactivex.functions.Consumer;

import rxhttp.wrapper.param.RxHttp;

/**
 * <p>SpPersonShopModel</p>
 * <p>开店数据仓库实现</p>
 */
public class SpPersonShopModel extends ScanBaseModel {
    public SpPersonShopModel(LifecycleOwner owner) {
        super(owner);
    }

    //【个人中心-开店】查询已开店铺信息
    public void userOfferList(Consumer<RspUserOfferDetail> onSuccess, Consumer<Throwable> onError) {
        // Sent as a GET with only the method parameter, so no filter or paging is applied here.
        RxHttp.get(Config.PLATFORM_URL)
                .add("method", "ds.mdsUser.offer.list")
                .asObject(RspUserOfferDetail.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(onSuccess, onError);
    }

    //【个人中心-开店】退出开店铺
    public void userOfferDelete(Long offerId, Consumer<BaseRsp> onSuccess, Consumer<Throwable> onError) {
        // offerId is a boxed Long posted as given under method ds.mdsUser.offer.exit.
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method", "ds.mdsUser.offer.exit")
                .add("offerId", offerId)
                .asObject(BaseRsp.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(onSuccess, onError);

    }
}
