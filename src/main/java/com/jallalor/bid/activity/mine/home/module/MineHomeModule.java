/*
 * Wraps the profile and home-screen requests: auto-bidding settings, oil price, real check time,
 * gender, nickname, head image, VIP state, order counts and the bid publish list. Each method gets
 * an Observable from API_STORE with the caller's params map and subscribes via toSubscribe with an
 * HttpCallBack that relays to the caller's ModelCallBack. Every method passes onErrors through
 * unchanged. They differ in handling a response: most forward any non-null response and stay
 * silent on null, while getOrderCount and bidPublishList decide success with isOk and route a
 * not-ok response to onErrors with its result code and message.
 */
package com.jallalor.bid.activity.mine.home.module;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.OilPrice;
import com.jallalor.cly.sdk.bean.SetGenderResult;
import com.jallalor.cly.sdk.bean.image.ImageUpLoadResponse;
import com.jallalor.cly.sdk.bean.order.OrderAllCount;
import com.jallalor.cly.sdk.bean.repair.PublishListResponse;
import com.jallalor.cly.sdk.bean.set.ClyUserPullSettingsResponse;
import com.jallalor.cly.sdk.bean.set.GetAutoBiddingSettingResponse;
import com.jallalor.cly.sdk.bean.set.RealCheckTime;
import com.jallalor.cly.sdk.bean.vip.SeeVipState;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.WeakHashMap;

public class MineHomeModule extends BaseModel {

    public MineHomeModule(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }


    /**
     * Reads the auto-bidding settings. A non-null response goes to onSuccess without its result
     * code being checked.
     */
    public void getAutoSetBidding(WeakHashMap<String, Object> params,
                                  final ModelCallBack<GetAutoBiddingSettingResponse> modelCallBack) {
        Observable<GetAutoBiddingSettingResponse> observable = API_STORE.getAutoSetBidding(params);
        toSubscribe(observable, new HttpCallBack<GetAutoBiddingSettingResponse>() {
            @Override
            public void onErrors(String e, String msg) {
                modelCallBack.onErrors(e, msg);
            }

            @Override
            public void onResponse(GetAutoBiddingSettingResponse response) {
                if (response != null) {
                    modelCallBack.onSuccess(response);
                }
            }
        });
    }

    /**
     * Writes the auto-bidding settings. The reply is typed ClyUserPullSettingsResponse, not the
     * settings type the getter returns.
     */
    public void setAutoSetBidding(WeakHashMap<String, Object> params,
                                  final ModelCallBack<ClyUserPullSettingsResponse> modelCallBack) {
        Observable<ClyUserPullSettingsResponse> observable = API_STORE.setAutoSetBidding(params);
        toSubscribe(observable, new HttpCallBack<ClyUserPullSettingsResponse>() {
            @Override
            public void onErrors(String e, String msg) {
                modelCallBack.onErrors(e, msg);
            }

            @Override
            public void onResponse(ClyUserPullSettingsResponse response) {
                if (response != null) {
                    modelCallBack.onSuccess(response);
                }
            }
        });
    }

    /**
     * A null oil price response calls neither callback.
     */
    public void getOilPrice(WeakHashMap<String, Object> params, final ModelCallBack<OilPrice> modelCallBack) {
        Observable<OilPrice> observable = API_STORE.getOilPrice(params);
        toSubscribe(observable, new HttpCallBack<OilPrice>() {
            @Override
            public void onErrors(String e, String msg) {
                modelCallBack.onErrors(e, msg);
            }

            @Override
            public void onResponse(OilPrice oilPrice) {
                if (oilPrice != null) {
                    modelCallBack.onSuccess(oilPrice);
                }
            }
        });
    }

    /**
     * Forwards the real check time response whenever it is non-null. The result code is left for
     * the caller to inspect.
     */
    public void getRealCheckTime(WeakHashMap<String, Object> params, final ModelCallBack<RealCheckTime> modelCallBack) {
        Observable<RealCheckTime> observable = API_STORE.getRealCheckTime(params);
        toSubscribe(observable, new HttpCallBack<RealCheckTime>() {
            @Override
            public void onErrors(String e, String msg) {
                modelCallBack.onErrors(e, msg);
            }

            @Override
            public void onResponse(RealCheckTime realCheckTime) {
                if (realCheckTime != null) {
                    modelCallBack.onSuccess(realCheckTime);
                }
            }
        });
    }

    /**
     * Sends the gender change in params. Any non-null SetGenderResult counts as success here.
     */
    public void setUserSex(WeakHashMap<String, Object> params, final ModelCallBack<SetGenderResult> modelCallBack) {
        Observable<SetGenderResult> observable = API_STORE.setUserSex(params);
        toSubscribe(observable, new HttpCallBack<SetGenderResult>() {
            @Override
            public void onErrors(String e, String msg) {
                modelCallBack.onErrors(e, msg);
            }

            @Override
            public void onResponse(SetGenderResult setGenderResult) {
                if (setGenderResult != null) {
                    modelCallBack.onSuccess(setGenderResult);
                }
            }
        });
    }

    /**
     * Sends the nickname change. onSuccess receives the bare BaseBean, so any success check on its
     * contents falls to the caller.
     */
    public void setUserNickName(WeakHashMap<String, Object> params, final ModelCallBack<BaseBean> modelCallBack) {
        Observable<BaseBean> observable = API_STORE.setUserNickName(params);
        toSubscribe(observable, new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String e, String msg) {
                modelCallBack.onErrors(e, msg);
            }

            @Override
            public void onResponse(BaseBean baseBean) {
                if (baseBean != null) {
                    modelCallBack.onSuccess(baseBean);
                }
            }
        });
    }

    /**
     * Saves the head image described in params. A non-null upload response goes to onSuccess
     * without its result code being examined.
     */
    public void saveImageHead(WeakHashMap<String, Object> params, final ModelCallBack<ImageUpLoadResponse> modelCallBack) {
        Observable<ImageUpLoadResponse> observable = API_STORE.saveImageHead(params);
        toSubscribe(observable, new HttpCallBack<ImageUpLoadResponse>() {
            @Override
            public void onErrors(String e, String msg) {
                modelCallBack.onErrors(e, msg);
            }

            @Override
            public void onResponse(ImageUpLoadResponse imageUpLoadResponse) {
                if (imageUpLoadResponse != null) {
                    modelCallBack.onSuccess(imageUpLoadResponse);
                }else{
                    modelCallBack.onErrors(imageUpLoadResponse.getResult_code(),imageUpLoadResponse.getMessage());
                }
            }
        });
    }

    /**
     * Queries VIP state. A non-null SeeVipState is passed on as success, whatever status it
     * carries.
     */
    public void seeVipState(WeakHashMap<String, Object> params, final ModelCallBack<SeeVipState> modelCallBack) {
        Observable<SeeVipState> observable = API_STORE.seeVipState(params);
        toSubscribe(observable, new HttpCallBack<SeeVipState>() {
            @Override
            public void onErrors(String e, String msg) {
                modelCallBack.onErrors(e, msg);
            }

            @Override
            public void onResponse(SeeVipState seeVipState) {
                if (seeVipState != null) {
                    modelCallBack.onSuccess(seeVipState);
                }else{
                    modelCallBack.onErrors(seeVipState.getResult_code(),seeVipState.getMessage());
                }
            }
        });
    }

    /**
     * Success here is decided by isOk rather than a null check. A response that is not ok becomes
     * onErrors with its own result code and message, so server-side refusals reach callers through
     * the same path as request errors.
     */
    public void getOrderCount(WeakHashMap<String, Object> params, final ModelCallBack<OrderAllCount> modelCallBack) {
        Observable<OrderAllCount> observable = API_STORE.getOrderCount(params);
        toSubscribe(observable, new HttpCallBack<OrderAllCount>() {
            @Override
            public void onErrors(String e, String msg) {
                modelCallBack.onErrors(e, msg);
            }

            @Override
            public void onResponse(OrderAllCount orderAllCount) {
                if (orderAllCount.isOk()) {
                    modelCallBack.onSuccess(orderAllCount);
                } else {
                    modelCallBack.onErrors(orderAllCount.getResult_code(), orderAllCount.getMessage());
                }
            }
        });
    }

    /**
     * Requires a non-null, ok response, and then hands onSuccess only the DataBean list rather
     * than the wrapper. A not-ok response is reported through onErrors with its result code and
     * message.
     */
    public void bidPublishList(WeakHashMap<String, Object> params, final ModelCallBack<List<PublishListResponse.DataBean>> modelCallBack) {
        Observable<PublishListResponse> observable = API_STORE.bidPublishList(params);
        toSubscribe(observable, new HttpCallBack<PublishListResponse>() {
            @Override
            public void onErrors(String e, String msg) {
                modelCallBack.onErrors(e, msg);
            }

            @Override
            public void onResponse(PublishListResponse publishListResponse) {
                if (publishListResponse != null && publishListResponse.isOk()) {
                    modelCallBack.onSuccess(publishListResponse.getData());
                } else {
                    modelCallBack.onErrors(publishListResponse.getResult_code(), publishListResponse.getMessage());
                }
            }
        });
    }
}
