/*
 * Forwards start-page banner requests and re-sign-in checks to BannerModel. Each outcome is
 * reported back to BannerView. getStartBanner carries isFirst through unchanged so the view can
 * tell which request a success or failure belongs to.
 */
package com.jallalor.bid.activity.main.presenter;

import com.jallalor.bid.activity.main.model.BannerModel;
import com.jallalor.bid.activity.main.view.BannerView;
import com.jallalor.cly.sdk.bean.sign.TokenUpdateResponse;
import com.jallalor.cly.sdk.bean.start.AdvertisementStartPageResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class BannerPresenter extends BasePresenter<BannerView,BannerModel>{
    public BannerPresenter(BannerView iView, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(iView, lifecycle);
    }

    @Override
    public BannerModel createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new BannerModel(lifecycleSubject);
    }
    /**
     * isFirst is captured by the callback and returned in both outcomes; the presenter itself does
     * not use it.
     */
    public void getStartBanner(WeakHashMap<String,Object> map, final boolean isFirst){
        mModel.getStartBanner(map, new ModelCallBack<AdvertisementStartPageResponse>() {
            @Override
            public void onSuccess(AdvertisementStartPageResponse response) {
                if(mView!=null){
                    mView.addlicenseInfosResultSuccess(response,isFirst);
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if(mView!=null){
                    mView.addlicenseInfosResultFail(code,msg,isFirst);
                }
            }
        });
    }

    /**
     * Reports true with the response's result code on success, or false with the error code on
     * failure, so the view gets a code either way.
     */
    public void reSignInCheck(){
        mModel.reSignIn(new ModelCallBack<TokenUpdateResponse>() {
            @Override
            public void onSuccess(TokenUpdateResponse response) {
                mView.reSignInCheckResult(true,response.getResult_code());
            }

            @Override
            public void onErrors(String code, String msg) {
                mView.reSignInCheckResult(false,code);
            }
        });
    }
}
