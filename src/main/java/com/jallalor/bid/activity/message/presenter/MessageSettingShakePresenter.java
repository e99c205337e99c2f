package com.jallalor.bid.activity.message.presenter;

import com.jallalor.bid.activity.message.module.MessageModule;
import com.jallalor.bid.activity.message.view.MessageSettingShakeView;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import io.reactivex.subjects.PublishSubject;
import java.util.WeakHashMap;

/**
 * Presenter of the shake/sound settings screen; the screen keeps its choices locally and asks nothing of the server.
 */
public class MessageSettingShakePresenter extends BasePresenter<MessageSettingShakeView, MessageModule> {
    public MessageSettingShakePresenter(MessageSettingShakeView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    @Override
    public MessageModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new MessageModule(lifecycleSubject);
    }
}
