/*
 * Screen side of the message list. It requests a list by type and marks one message read by id,
 * then learns of a list, an empty state or a failure, and whether the read worked.
 */
package com.jallalor.bid.activity.message.view;

import com.jallalor.cly.sdk.bean.message.GetClyUserMessageResponse;
import com.jallalor.core.base.view.BaseView;
import java.util.List;

/**
 * Callbacks of the screen.
 */
public interface MessageListView extends BaseView {
    void messageList(String type);
    void messageListResult(boolean isSuccess, String message, List<GetClyUserMessageResponse.MessagesBean> list);
    void messageListWithEmptyResult();
    void readMessage(String msgId, GetClyUserMessageResponse.MessagesBean bean);
    void readMessageResultErrors();
    void readMessageResultSuccess(GetClyUserMessageResponse.MessagesBean bean);
}
