/*
 * Feeds the service home screen. The banner, default vehicle, address list, unread message count
 * and bid service list all go through ServiceHomeModule and come back as calls on ServiceHomeView,
 * each guarded by a non-null mView. Results follow the isOk() split, with a null body on onErrors,
 * except where a handler notes otherwise. The WeChat method does not touch the model: it builds a
 * request to open a mini program from the given Context.
 */
package com.jallalor.bid.activity.mine.home.presenter;

import android.content.Context;

import com.jallalor.bid.activity.mine.home.module.ServiceHomeModule;
import com.jallalor.bid.activity.mine.home.view.ServiceHomeView;
import com.jallalor.cly.sdk.bean.address.AddressBean;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListResponse;
import com.jallalor.cly.sdk.bean.main.AdvertisementResponse;
import com.jallalor.cly.sdk.bean.message.ClyUserUnReadMessageResponse;
import com.jallalor.cly.sdk.bean.repair.PublishListResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.WeakHashMap;

public class ServiceHomePresenter extends BasePresenter<ServiceHomeView, ServiceHomeModule> {
    public ServiceHomePresenter(ServiceHomeView baseView, PublishSubject<ActivityLifeCycleEvent> lifeSubject) {
        super(baseView, lifeSubject);
    }

    @Override
    public ServiceHomeModule createModel(PublishSubject<ActivityLifeCycleEvent> lifeSubject) {
        return new ServiceHomeModule(lifeSubject);
    }

    /**
     * Loads the home banner. The view gets the AdvertisementResponse on either server outcome.
     */
    public void getMainBanner(WeakHashMap<String, Object> params) {
        mModel.getMainBanner(params, new ModelCallBack<AdvertisementResponse>() {
            @Override
            public void onSuccess(AdvertisementResponse result) {
                if (null != mView) {
                    if (result.isOk()) {
                        mView.getMainBannerResult(true, result.getMessage(), result);
                    } else {
                        mView.getMainBannerResult(false, result.getMessage(), result);
                    }
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (null != mView) {
                    mView.getMainBannerResult(false, msg, null);
                }
            }
        });
    }

    /**
     * Loads the default vehicle. Both ok and non-ok replies carry the VehicleListResponse to the
     * view.
     */
    public void getDefCarInfo(WeakHashMap<String, Object> params) {
        mModel.getDefCarInfo(params, new ModelCallBack<VehicleListResponse>() {
            @Override
            public void onSuccess(VehicleListResponse result) {
                if (null != mView) {
                    if (result.isOk()) {
                        mView.getDefCarInfoResult(true, result.getMessage(), result);
                    } else {
                        mView.getDefCarInfoResult(false, result.getMessage(), result);
                    }
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (null != mView) {
                    // Code "24001" goes to getDefCarInfoResultEmpty with the code and message, so
                    // the view can tell it apart from other errors. Those other errors arrive
                    // through getDefCarInfoResult with a null body.
                    if ("24001".equals(code)) {
                        mView.getDefCarInfoResultEmpty(false, code, msg);
                    } else {
                        mView.getDefCarInfoResult(false, msg, null);
                    }
                }
            }
        });
    }

    /**
     * The address list arrives as a bare list, so a success passes empty code and message strings.
     * On error, both the code and the message reach the view.
     */
    public void getAddressList(WeakHashMap<String, Object> params) {
        mModel.getAddressList(params, new ModelCallBack<List<AddressBean>>() {
            @Override
            public void onSuccess(List<AddressBean> result) {
                if (null != mView) {
                    mView.getAddressListResult(true, "", "", result);
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (null != mView) {
                    mView.getAddressListResult(false, code, msg, null);
                }
            }
        });
    }

    public void getMessageCount(WeakHashMap<String, Object> params) {
        mModel.getMessageCount(params, new ModelCallBack<ClyUserUnReadMessageResponse>() {
            @Override
            public void onSuccess(ClyUserUnReadMessageResponse result) {
                if (null != mView) {
                    // When isOk() is false, nothing is sent to the view. The count is updated only
                    // on success or on a transport error.
                    if (result.isOk()) {
                        mView.getMessageCountResult(true, "", result);
                    }
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (null != mView) {
                    mView.getMessageCountResult(false, msg, null);
                }
            }
        });
    }

    /**
     * Follows the same flow as the bid list on the mine home screen. A null list is ignored, error
     * code "24001" calls the empty-result handler, and every other code calls the error handler
     * with its message.
     */
    public void bidPublishList(WeakHashMap<String, Object> params) {
        mModel.bidPublishList(params, new ModelCallBack<List<PublishListResponse.DataBean>>() {
            @Override
            public void onSuccess(List<PublishListResponse.DataBean> result) {
                if (null != mView) {
                    if(null != result && null != mView){
                        mView.getBidServiceListResultSuccess(true,"",result);
                    }
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (null != mView) {
                    if("24001".equals(code)){
                        mView.getBidServiceListWithEmptyResult();
                    }else{
                        mView.getBidServiceListResultErrors(msg);
                    }

                }
            }
        });
    }

    /**
     * 跳转微信小程序
     * @param context
     */
    public void gotoWeiXinSmallProgram(Context context){
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        // Builds a mini program launch request for the IWXAPI created from this Context. The
        // request names its target by an id and a page path.
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        // The showTabs=false query is sent as part of the page path string, exactly as written.
        req.path = "pages/index/index?showTabs=false";  //拉起小程序页面的路径
        req.miniprogramType = 0;// 正式版
        // Sending is the last step, so req must be fully filled in before this call.
        api.sendReq(req);
    }
}
