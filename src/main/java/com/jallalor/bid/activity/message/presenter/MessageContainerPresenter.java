/*
 * Clears the unread count for the message container. chearUnReadMessage forwards the map to
 * MessageModule and turns its callback into one clearUnReadMessageResult call on the view.
 */
package com.jallalor.bid.activity.message.presenter;

import com.jallalor.bid.activity.message.module.MessageModule;
import com.jallalor.bid.activity.message.view.MessageContainerView;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import io.reactivex.subjects.PublishSubject;
import java.util.WeakHashMap;

/**
 * Marks all messages read (ims.bid.user.readAll).
 */
public class MessageContainerPresenter extends BasePresenter<MessageContainerView, MessageModule> {
    public MessageContainerPresenter(MessageContainerView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    @Override
    public MessageModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new MessageModule(lifecycleSubject);
    }

    /**
     * Both paths report through the same view method, but the middle argument differs. On success
     * it is the server's result, and on failure it is the error code.
     */
    public void chearUnReadMessage(WeakHashMap<String, Object> map) {
        mModel.chearUnReadMessage(map, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                if (mView == null) return;
                // The view receives isOK true with the reply's own result value and message. The
                // result is not checked here.
                mView.clearUnReadMessageResult(true, response.getResult(), response.getMessage());
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                mView.clearUnReadMessageResult(false, code, msg);
            }
        });
    }
}
