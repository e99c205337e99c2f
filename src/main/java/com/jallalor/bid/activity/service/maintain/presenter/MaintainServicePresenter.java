/*
 * Loads maintenance shops and the notice board through MaintainServiceModule. Each caller-built
 * map is passed on unchanged, and each callback becomes one view call. Both calls hand the whole
 * response object to the view rather than just its data.
 */
package com.jallalor.bid.activity.service.maintain.presenter;

import com.jallalor.bid.activity.service.maintain.model.MaintainServiceModule;
import com.jallalor.bid.activity.service.maintain.view.MaintainServiceView;
import com.jallalor.cly.sdk.bean.bulletin.GetBulletinBoardResponse;
import com.jallalor.cly.sdk.bean.maintain.QueryMaintainListResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import io.reactivex.subjects.PublishSubject;
import java.util.WeakHashMap;

/**
 * Maintenance shops for the vehicle (ims.bid.maintain.new.*; the error code goes to the screen) and the notice board.
 */
public class MaintainServicePresenter extends BasePresenter<MaintainServiceView, MaintainServiceModule> {
    public MaintainServicePresenter(MaintainServiceView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    @Override
    public MaintainServiceModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new MaintainServiceModule(lifecycleSubject);
    }

    /**
     * The error code reaches the screen here. Success passes an empty code, the message and the
     * response. Failure passes the code, the message and null, so the screen can branch on the
     * code.
     */
    public void getMaintainServiceShops(WeakHashMap<String, Object> map) {
        mModel.getMaintainServiceShops(map, new ModelCallBack<QueryMaintainListResponse>() {
            @Override
            public void onSuccess(QueryMaintainListResponse response) {
                if (mView == null) return;
                mView.getQueryMaintainServiceShopsResult(true, "", response.getMessage(), response);
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                mView.getQueryMaintainServiceShopsResult(false, code, msg, null);
            }
        });
    }

    /**
     * Success passes the message and the full response. Failure passes the error message and null,
     * dropping the code. Nothing is reported when mView is null.
     */
    public void getBulletinBoard(WeakHashMap<String, Object> map) {
        mModel.getBulletinBoard(map, new ModelCallBack<GetBulletinBoardResponse>() {
            @Override
            public void onSuccess(GetBulletinBoardResponse response) {
                if (mView == null) return;
                mView.getBulletinBoardResult(true, response.getMessage(), response);
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                mView.getBulletinBoardResult(false, msg, null);
            }
        });
    }
}
