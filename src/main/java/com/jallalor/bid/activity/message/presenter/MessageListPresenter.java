/*
 * Feeds the message list screen from MessageModule. messageList turns each reply into exactly one
 * view call: a list result, an empty result or a failure. readMessage reports a single read call
 * by handing back the bean the caller passed in. Every callback first drops the reply when mView
 * is null.
 */
package com.jallalor.bid.activity.message.presenter;

import com.jallalor.bid.activity.message.module.MessageModule;
import com.jallalor.bid.activity.message.view.MessageListView;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.message.GetClyUserMessageResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import io.reactivex.subjects.PublishSubject;
import java.util.WeakHashMap;

/**
 * Message lists (ims.bid.user.messageList) and marking one read (ims.bid.user.readMessage). A page without messages (or answer 24001) is reported as empty.
 */
public class MessageListPresenter extends BasePresenter<MessageListView, MessageModule> {
    public MessageListPresenter(MessageListView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    @Override
    public MessageModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new MessageModule(lifecycleSubject);
    }

    public void messageList(WeakHashMap<String, Object> map) {
        mModel.messageList(map, new ModelCallBack<GetClyUserMessageResponse>() {
            @Override
            public void onSuccess(GetClyUserMessageResponse response) {
                if (mView == null) return;
                // Null and empty lists both count as empty. For example, a reply whose messages is
                // [] shows the empty state rather than a list result with zero items.
                if (response.getMessages() == null || response.getMessages().isEmpty()) {
                    mView.messageListWithEmptyResult();
                } else {
                    mView.messageListResult(true, response.getMessage(), response.getMessages());
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                if ("24001".equals(code)) { // the server's "no data": no message yet
                    mView.messageListWithEmptyResult();
                    return;
                }
                // Any other error gives a failure with a null list, and the code is not passed on.
                mView.messageListResult(false, msg, null);
            }
        });
    }

    /**
     * bean is final so the anonymous callback can hand the same object back on success. Nothing
     * from the server's reply reaches the view.
     */
    public void readMessage(WeakHashMap<String, Object> map, final GetClyUserMessageResponse.MessagesBean bean) {
        mModel.readMessage(map, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                if (mView == null) return;
                mView.readMessageResultSuccess(bean);
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                // The failure carries neither the code nor the message.
                mView.readMessageResultErrors();
            }
        });
    }
}
