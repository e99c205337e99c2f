/*
 * Serves the car wash home screen from two models. WashServiceModule, built in createModel,
 * fetches the shops and the notice board. A CityInfoModule, built in the constructor from the same
 * lifecycle subject, fetches the districts. Shop and notice results go to WashServiceView with a
 * success flag, a message and data. The district result goes only to a view that also implements
 * AreaByCityView. Every callback checks the view before using it, so late answers are dropped.
 */
package com.jallalor.bid.activity.service.wash.presenter;

import com.jallalor.bid.activity.city.model.CityInfoModule;
import com.jallalor.bid.activity.city.view.AreaByCityView;
import com.jallalor.bid.activity.service.wash.WashServiceView;
import com.jallalor.bid.activity.service.wash.module.WashServiceModule;
import com.jallalor.cly.sdk.bean.bulletin.GetBulletinBoardResponse;
import com.jallalor.cly.sdk.bean.city.AreaByCityResponse;
import com.jallalor.cly.sdk.bean.wash.WashShopListBean;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.WeakHashMap;

/**
 * The car wash shop list (ims.bid.carwash.getCarwashBusiness), its notice board (ims.bid.bulletin.board)
 * and the districts of the city for the filter (ims.address.areaByCity, answered to the screen as an
 * AreaByCityView).
 */
public class WashServicePresenter extends BasePresenter<WashServiceView, WashServiceModule> {
    /**
     * Second model, used only by getAreaByCityInfo; it is bound to the lifecycle subject passed to
     * the constructor.
     */
    private final CityInfoModule cityModel;

    public WashServicePresenter(WashServiceView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
        cityModel = new CityInfoModule(lifecycle);
    }

    @Override
    public WashServiceModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new WashServiceModule(lifecycleSubject);
    }

    public void getWashServiceShops(WeakHashMap<String, Object> map) {
        // The model delivers the shop list already unwrapped, so success passes it on with an
        // empty message, and failure passes null.
        mModel.getWashServiceShops(map, new ModelCallBack<List<WashShopListBean.BusinessListBean>>() {
            @Override
            public void onSuccess(List<WashShopListBean.BusinessListBean> response) {
                if (mView != null) mView.getWashServiceShopsResult(true, "", response);
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView != null) mView.getWashServiceShopsResult(false, msg, null);
            }
        });
    }

    public void getBulletinBoard(WeakHashMap<String, Object> map) {
        mModel.getBulletinBoard(map, new ModelCallBack<GetBulletinBoardResponse>() {
            @Override
            public void onSuccess(GetBulletinBoardResponse response) {
                // The whole response, not only its data, goes to the view together with its
                // message.
                if (mView != null) mView.getBulletinBoardResult(true, response.getMessage(), response);
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView != null) mView.getBulletinBoardResult(false, msg, null);
            }
        });
    }

    /**
     * The instanceof test both guards against a null view and skips views that do not implement
     * AreaByCityView, so for such screens the answer is silently dropped.
     */
    public void getAreaByCityInfo(WeakHashMap<String, Object> map) {
        cityModel.getAreaByCityInfo(map, new ModelCallBack<AreaByCityResponse>() {
            @Override
            public void onSuccess(AreaByCityResponse response) {
                if (mView instanceof AreaByCityView) ((AreaByCityView) mView).getAreaByCityResult(true, "", "", response);
            }

            @Override
            public void onErrors(String code, String msg) {
                // Failure puts the error code and message in the two string slots that success
                // fills with empty strings, e.g. (false, code, msg, null) against (true, "", "",
                // response).
                if (mView instanceof AreaByCityView) ((AreaByCityView) mView).getAreaByCityResult(false, code, msg, null);
            }
        });
    }
}
