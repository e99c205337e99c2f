/*
 * Contract for the message home screen: it starts unread-clearing and IM sign requests, then
 * receives each result as a success flag, a status string and a message or payload.
 */
package com.jallalor.bid.activity.message.view;

import com.jallalor.cly.sdk.bean.message.ImUserSignResponse;
import com.jallalor.core.base.view.BaseView;

/**
 * @description 消息列表主页面
 */

public interface MessageHomeListView extends BaseView {
    void clearUnReadMessage();

    void clearUnReadMessageResult(boolean result,String isSuccess,String msg);

    void requestImUserSignInfo();

    void getImUserSignResult(boolean result,String isSuccess, ImUserSignResponse resultContent);

}
