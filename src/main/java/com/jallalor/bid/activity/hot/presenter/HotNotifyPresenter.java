/*
 * Fetches the bulletin board for the hot-notify screen. The view's map goes unchanged to
 * MaintainServiceModule, and the model's callback is turned into a single getBulletinBoardResult
 * call on the view.
 */
package com.jallalor.bid.activity.hot.presenter;

import com.jallalor.bid.activity.hot.view.HotNotifyView;
import com.jallalor.bid.activity.service.maintain.model.MaintainServiceModule;
import com.jallalor.cly.sdk.bean.bulletin.GetBulletinBoardResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import io.reactivex.subjects.PublishSubject;
import java.util.WeakHashMap;

/**
 * The notice board (ims.bid.bulletin.board).
 */
public class HotNotifyPresenter extends BasePresenter<HotNotifyView, MaintainServiceModule> {
    public HotNotifyPresenter(HotNotifyView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    @Override
    public MaintainServiceModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new MaintainServiceModule(lifecycleSubject);
    }

    /**
     * The map is forwarded as is, so the caller must fill in every request key.
     */
    public void getBulletinBoard(WeakHashMap<String, Object> map) {
        mModel.getBulletinBoard(map, new ModelCallBack<GetBulletinBoardResponse>() {
            @Override
            public void onSuccess(GetBulletinBoardResponse response) {
                // A null mView means there is no screen to tell, so the reply is dropped instead
                // of causing a NullPointerException.
                if (mView == null) return;
                // On success the view gets the server's message and the whole response, and reads
                // the board from it.
                mView.getBulletinBoardResult(true, response.getMessage(), response);
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                // The error code is discarded. The view gets only the message and a null response,
                // so it must not read the response when isOk is false.
                mView.getBulletinBoardResult(false, msg, null);
            }
        });
    }
}
