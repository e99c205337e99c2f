/*
 * Screen contract: getBusinessInfo and publishEva start requests, and the two result methods
 * receive a success flag, a message and the payload.
 */
package com.jallalor.bid.activity.mine.evaluate.view;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.wash.BusinessInfo;
import com.jallalor.core.base.view.BaseView;

/**
 * 评价发布界面
 */
public interface EvaluatePublishView extends BaseView{
    void getBusinessInfoResult(boolean success, String msg, BusinessInfo businessInfo);
    void publishResult(boolean success, String msg, BaseBean baseBean);
    void getBusinessInfo();
    void publishEva();
}
