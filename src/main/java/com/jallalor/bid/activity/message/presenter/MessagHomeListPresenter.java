package com.jallalor.bid.activity.message.presenter;

import com.jallalor.bid.activity.message.module.MessageModule;
import com.jallalor.bid.activity.message.view.MessageHomeListView;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.message.ImUserSignResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

/**
 * 消息首页列表数据请求
 */

public class MessagHomeListPresenter extends BasePresenter<MessageHomeListView,MessageModule> {

    public MessagHomeListPresenter(MessageHomeListView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    @Override
    public MessageModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new MessageModule(lifecycleSubject);
    }



    /**
     * Results are dropped once mView is null, so a closed screen is never touched.
     */
    public void chearUnReadMessage(WeakHashMap<String, Object> params) {
        mModel.chearUnReadMessage(params, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                if(mView!=null){
                    mView.clearUnReadMessageResult(true,"",result.getMessage());
                }
            }

            @Override
            public void onErrors(String result, String message) {
                // Errors with result code "8999" never reach the view. result must be non-null
                // here, or equals throws.
                if(mView!=null&&!(result.equals("8999"))){
                    mView.clearUnReadMessageResult(false,result,message);
                }
            }
        });
    }

    public void getImUserSignInfo(WeakHashMap<String, Object> params) {
        mModel.getImUserSignInfo(params, new ModelCallBack<ImUserSignResponse>() {
            @Override
            public void onSuccess(ImUserSignResponse result) {
                if(mView!=null){
                    // On success the view gets the reply's message and the full response. On
                    // failure it gets the message and null, so the view must check isOK before
                    // using the response.
                    mView.getImUserSignResult(true,result.getMessage(),result);
                }
            }

            @Override
            public void onErrors(String result, String message) {
                if(mView!=null&&!(result.equals("8999"))){
                    mView.getImUserSignResult(false,message,null);
                }
            }
        });
    }
}
