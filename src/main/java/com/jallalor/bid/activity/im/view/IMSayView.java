/*
 * Contract for a screen that requests IM user sign info and receives the outcome as a flag,
 * message and response.
 */
package com.jallalor.bid.activity.im.view;

import com.jallalor.cly.sdk.bean.message.ImUserSignResponse;
import com.jallalor.core.base.view.BaseView;

public interface IMSayView extends BaseView {
    /**获取im聊天用户签名信息*/
    void requestImUserSignInfo();
    void getImUserSignResult(boolean isOk,String resultMsg,ImUserSignResponse response);
}
