/*
 * Asks CommonShopEvaModule for a shop's evaluation list and turns its callback into calls on
 * CommonShopEvaView. A success hands the response over with an empty message. Error code 24001
 * goes to the empty-state method, and any other error goes to getShopEvaResultInfo with false and
 * the server message. Every view call is skipped while mView is null.
 */
package com.jallalor.bid.activity.common.eva.presenter;

import com.jallalor.bid.activity.common.eva.model.CommonShopEvaModule;
import com.jallalor.bid.activity.common.eva.view.CommonShopEvaView;
import com.jallalor.cly.sdk.bean.evaluate.CommentEvaListResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class CommonShopEvaPresenter extends BasePresenter<CommonShopEvaView, CommonShopEvaModule> {

    public CommonShopEvaPresenter(CommonShopEvaView view, PublishSubject<ActivityLifeCycleEvent> subject) {
        super(view, subject);
    }

    /**
     * Supplies this presenter's model and passes the same lifecycle subject on to it.
     */
    @Override
    public CommonShopEvaModule createModel(PublishSubject<ActivityLifeCycleEvent> subject) {
        return new CommonShopEvaModule(subject);
    }

    public void getShopEva(WeakHashMap<String, Object> map) {
        mModel.getShopEva(map, new ModelCallBack<CommentEvaListResponse>() {
            @Override
            public void onSuccess(CommentEvaListResponse response) {
                if (mView != null) {
                    mView.getShopEvaResultInfo(true, "", response);
                }
            }

            @Override
            public void onErrors(String code, String message) {
                if (mView != null) {
                    //24001：无评价数据
                    if (code.equals("24001")) {
                        mView.getShopEvaResultEmpty();
                    } else {
                        mView.getShopEvaResultInfo(false, message, null);
                    }
                }
            }
        });
    }

}
