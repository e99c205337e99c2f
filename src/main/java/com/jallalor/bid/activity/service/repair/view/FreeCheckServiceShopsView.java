package com.jallalor.bid.activity.service.repair.view;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.repair.RepairBiddingRequest;
import com.jallalor.cly.sdk.bean.repair.RepairResp;
import com.jallalor.cly.sdk.bean.service.GoldShopsModelParent;
import com.jallalor.core.base.view.BaseView;

/**
 * 服务商view层
 */
public interface FreeCheckServiceShopsView extends BaseView {
    /**
     * 免费检测----获取服务商
     */
    void requestGetShops();

    /**
     * 免费检测获取服务商回调
     */
    void getShopsResultInfo(boolean isSuccess, String showMsg, GoldShopsModelParent modelParent);

    /**
     * 免费检测 商家提交
     */
    void commitFreeCheck(RepairBiddingRequest request);

    /**
     * 提交是否成功 返回数据
     *
     * @param resp
     */
    void commitFreeCheckResultInfo(RepairResp resp);

    /**
     * 返回错误信息
     */
    void commitFreeCheckResultInfoErrors(String showMsg, String errorMessage);

    /**
     * 请求不与询价
     */
    void requestgotoNoQuoteFreeCheck(String supplyId, String carId);

    /**
     * 返回打开不询价返回状态
     *
     * @param isSuccess
     * @param showMsg
     * @param notAsk
     */
    void gotoNoQuoteFreeCheckResult(boolean isSuccess, String showMsg, BaseBean notAsk);

    /**
     * 去询价--重试机制
     * @param tender_id
     * @param carId
     */
    void requestAgainFreeCheck(String tender_id, String carId);

    /**
     * 去询价--重试机制--回调
     * @param isSuccess
     * @param message
     * @param obj
     */
    void againFreeCheckResultInfo(boolean isSuccess, String message, BaseBean obj);
}
