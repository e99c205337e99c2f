/*
 * Declares a request hook and a result hook for each of the two store-detection calls;
 * GoldStoreDetectionPresenter invokes only the result hooks.
 */
package com.jallalor.bid.fragment.freedetection.view;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.service.GoldShopsModelParent;
import com.jallalor.core.base.view.BaseView;

/**
 * DESC: 门店免费检测
 */
public interface GoldStoreDetectionView extends BaseView {

    //获取免费检测门店
    void requestGetShops();
    /**
     * On failure the presenter passes a null payload.
     */
    void getShopsResultInfo(boolean isOk, String message, GoldShopsModelParent goldShopsParent);

    //提交免费检测订单
    void requestGoldStoreFreeCheck(String Key, String Value);
    void getGoldStoreFreeCheckResult(boolean isOk, String message, BaseBean baseBean);

}
