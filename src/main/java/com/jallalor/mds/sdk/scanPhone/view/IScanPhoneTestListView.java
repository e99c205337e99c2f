/*
 * Callbacks for the test list screen: order lookup, checking the default device, creating a
 * payment code, brand library updates, and the results of finishing, free or paid orders.
 */
package com.jallalor.mds.sdk.scanPhone.view;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.scanPhone.base.ISpBaseView;
import com.jallalor.mds.sdk.scanPhone.bean.MergePayResultInfo;
import com.jallalor.mds.sdk.scanPhone.bean.OrderInfo;
import com.jallalor.mds.sdk.scanPhone.bean.OrderInfoResult;
import com.jallalor.mds.sdk.scanPhone.bean.PayInfoResult;
import com.jallalor.mds.sdk.vin.bean.VinLibDownloadEntity;

public interface IScanPhoneTestListView extends ISpBaseView {

    /**
     * Context and lifecycle owner are redeclared from ISpBaseView, so presenters can use them
     * through this type.
     */
    @Override
    Context getContext();

    @Override
    LifecycleOwner getViewLifecycleOwner();

    /**
     * 获取订单信息
     *
     * @param isOK
     * @param result
     */
    void getOrderInfoResult(boolean isOK, OrderInfoResult result);

    /**
     * Reports whether the default device passed its validity check.
     */
    void defaultDeviceValid(boolean success);

    /**
     * 创建离线支付二维码
     *
     * @param isOK
     * @param result
     */
    void getCreatePayResult(boolean isOK, PayInfoResult result);

    /**
     * 升级brand库
     *
     * @param data
     */
    void showUpdateBrandFromVin(VinLibDownloadEntity data);

    /**
     * Takes no data; it only signals that finishing the order succeeded.
     */
    void setUserOrderFinishSuccess();

    void showFreeOrder(OrderInfo orderInfo);

    /**
     * 支付成功
     * @param info
     */
    void orderPaySuccess(MergePayResultInfo info);

    /**
     * Payment failure carries only a message, unlike success, which carries a MergePayResultInfo.
     */
    void orderPayFailed(String error);
}
