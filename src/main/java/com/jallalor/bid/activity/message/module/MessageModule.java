package com.jallalor.bid.activity.message.module;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.message.ClyUserMessageSettingsResponse;
import com.jallalor.cly.sdk.bean.message.GetClyUserMessageResponse;
import com.jallalor.cly.sdk.bean.message.ImUserSignResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

/**
 * 消息module
 */

public class MessageModule extends BaseModel {
    /**
     * Every request here turns one HttpCallBack into one ModelCallBack call. Transport errors and
     * replies whose isOk() is false both end in onErrors with the server's result code and
     * message, so callers handle all failures in one place.
     */
    public MessageModule(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * 拉取消息设置
     * @param params
     * @param modelCallBack
     */
    public void pullMessageSettings(WeakHashMap<String, Object> params,
                                    final ModelCallBack<String> modelCallBack) {
        // Unlike the other calls, success hands back only the reply's message string, not the bean
        // itself.
        toSubscribe(API_STORE.pullMessageSettings(params), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String result, String message) {
                modelCallBack.onErrors(result,message);
            }

            @Override
            public void onResponse(BaseBean jResp) {
                // A reply that arrives but is not OK still counts as a failure. Its result code is
                // passed on unchanged so the caller can match on it.
                if(jResp.isOk()){
                    modelCallBack.onSuccess(jResp.getMessage());
                }else {
                    modelCallBack.onErrors(jResp.getResult(),jResp.getMessage());
                }
            }
        });
    }

    /**
     * 获取消息列表
     * @param params
     * @param modelCallBack
     */
    public void messageList(WeakHashMap<String, Object> params,
                             final ModelCallBack<GetClyUserMessageResponse> modelCallBack) {
        // The whole response object goes to onSuccess, and the caller reads the list from it.
        toSubscribe(API_STORE.messageList(params), new HttpCallBack<GetClyUserMessageResponse>() {

            @Override
            public void onErrors(String result, String message) {
                modelCallBack.onErrors(result, message);
            }

            @Override
            public void onResponse(GetClyUserMessageResponse jResp) {
                if (jResp.isOk()) {
                    modelCallBack.onSuccess(jResp);
                } else {
                    modelCallBack.onErrors(jResp.getResult(), jResp.getMessage());
                }
            }
        });
    }

    /**
     * 设置单个消息已读
     * @param params
     * @param modelCallBack
     */
    public void readMessage(WeakHashMap<String, Object> params,
                            final ModelCallBack<BaseBean> modelCallBack) {
        toSubscribe(API_STORE.readMessage(params), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String result, String message) {
                modelCallBack.onErrors(result,message);
            }

            @Override
            public void onResponse(BaseBean jResp) {
                if(jResp.isOk()){
                    modelCallBack.onSuccess(jResp);
                }else {
                    modelCallBack.onErrors(jResp.getResult(),jResp.getMessage());
                }
            }
        });
    }

    /**
     * 全部设为已读，即不在有未读＼小红点
     * @param params
     * @param modelCallBack
     */
    public void chearUnReadMessage(WeakHashMap<String, Object> params,
                                   final ModelCallBack<BaseBean> modelCallBack) {
        // Success returns the plain bean, and the caller uses only its message.
        toSubscribe(API_STORE.chearUnReadMessage(params), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String result, String message) {
                modelCallBack.onErrors(result,message);
            }

            @Override
            public void onResponse(BaseBean jResp) {
                if(jResp.isOk()){
                    modelCallBack.onSuccess(jResp);
                }else {
                    modelCallBack.onErrors(jResp.getResult(),jResp.getMessage());
                }
            }
        });
    }

    /**
     * 获取IM用户签名信息
     * @param params
     * @param modelCallBack
     */
    public void getImUserSignInfo(WeakHashMap<String, Object> params,
                                       final ModelCallBack<ImUserSignResponse> modelCallBack) {
        // The signature response is passed whole to onSuccess. Nothing is picked out of it here.
        toSubscribe(API_STORE.getImUserSignInfo(params), new HttpCallBack<ImUserSignResponse>() {
            @Override
            public void onErrors(String result, String message) {
                modelCallBack.onErrors(result,message);
            }

            @Override
            public void onResponse(ImUserSignResponse jResp) {
                if(jResp.isOk()){
                    modelCallBack.onSuccess(jResp);
                }else {
                    modelCallBack.onErrors(jResp.getResult(),jResp.getMessage());
                }
            }
        });
    }

    /**
     * 获取消息设置
     */
    public void getMessageSetting(WeakHashMap<String, Object> params,
                                  final ModelCallBack<ClyUserMessageSettingsResponse> modelCallBack) {
        toSubscribe(API_STORE.getMessageSetting(params), new HttpCallBack<ClyUserMessageSettingsResponse>() {
            @Override
            public void onErrors(String result, String message) {
                modelCallBack.onErrors(result, message);
            }

            @Override
            public void onResponse(ClyUserMessageSettingsResponse jResp) {
                if (jResp.isOk()) {
                    modelCallBack.onSuccess(jResp);
                } else {
                    modelCallBack.onErrors(jResp.getResult(), jResp.getMessage());
                }
            }
        });
    }

    /**
     * 清空消息
     */
    public void clearMessage(WeakHashMap<String, Object> params, final ModelCallBack<BaseBean> modelCallBack) {
        toSubscribe(API_STORE.pullMessageSetting(params), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String result, String message) {
                modelCallBack.onErrors(result, message);
            }

            @Override
            public void onResponse(BaseBean jResp) {
                if (jResp.isOk()) {
                    modelCallBack.onSuccess(jResp);
                } else {
                    modelCallBack.onErrors(jResp.getResult(), jResp.getMessage());
                }
            }
        });
    }
}
