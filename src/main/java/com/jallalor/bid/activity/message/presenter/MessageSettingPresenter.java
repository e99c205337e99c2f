/*
 * Connects the message settings screen to MessageModule through three calls. Each call forwards
 * the caller's map and answers with one result call on the view. Reading returns the whole
 * settings response, saving hands on the String the model produced, and clearing passes only the
 * server's message. All three drop the error code, and a null mView makes each callback return
 * without effect.
 */
package com.jallalor.bid.activity.message.presenter;

import com.jallalor.bid.activity.message.module.MessageModule;
import com.jallalor.bid.activity.message.view.MessageSettingView;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.message.ClyUserMessageSettingsResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import io.reactivex.subjects.PublishSubject;
import java.util.WeakHashMap;

/**
 * Message settings: read (ims.bid.user.messageSettings), save (ims.bid.user.pullMessageSettings) and clear all messages (ims.bid.user.clearMessage).
 */
public class MessageSettingPresenter extends BasePresenter<MessageSettingView, MessageModule> {
    public MessageSettingPresenter(MessageSettingView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    @Override
    public MessageModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new MessageModule(lifecycleSubject);
    }

    public void getMessageSetting(WeakHashMap<String, Object> map) {
        mModel.getMessageSetting(map, new ModelCallBack<ClyUserMessageSettingsResponse>() {
            @Override
            public void onSuccess(ClyUserMessageSettingsResponse response) {
                if (mView == null) return;
                // The view gets the response object itself and reads the individual settings from
                // it. On error it gets null instead.
                mView.getMessageSettingsResult(true, response.getMessage(), response);
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                mView.getMessageSettingsResult(false, msg, null);
            }
        });
    }

    /**
     * Unlike the other two calls, success here gives the view the String the model produced, not a
     * message taken from a bean.
     */
    public void pullMessageSettings(WeakHashMap<String, Object> map) {
        mModel.pullMessageSettings(map, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                if (mView == null) return;
                mView.pullMessageSettingsResult(true, response);
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                mView.pullMessageSettingsResult(false, msg);
            }
        });
    }

    public void clearMessage(WeakHashMap<String, Object> map) {
        mModel.clearMessage(map, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                if (mView == null) return;
                // Only the message is passed on. The BaseBean's result code is not checked here,
                // so any reply the model treats as success shows as success.
                mView.clearMessageResult(true, response.getMessage());
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                mView.clearMessageResult(false, msg);
            }
        });
    }
}
