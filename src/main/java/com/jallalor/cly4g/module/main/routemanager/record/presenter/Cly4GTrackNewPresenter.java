/*
 * Connects the trip-track view to Cly4gTrackModule. It asks the module for a trip's summary plus
 * track points and turns each callback into one view call, getRouteTotalRecordSuccess, carrying a
 * success flag and the request's index.
 */
package com.jallalor.cly4g.module.main.routemanager.record.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.cly.sdk.bean.cly.TravelDataTotalBean;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.cly4g.module.main.routemanager.record.module.Cly4gTrackModule;
import com.jallalor.cly4g.module.main.routemanager.record.view.Cly4gTrackView;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.WeakHashMap;

public class Cly4GTrackNewPresenter extends BasePresenter<Cly4gTrackView, Cly4gTrackModule> {
    protected String TAG = this.getClass().getName();

    public Cly4GTrackNewPresenter(Cly4gTrackView view, PublishSubject<ActivityLifeCycleEvent> eventPublishSubject) {
        super(view, eventPublishSubject);
    }

    @Override
    public Cly4gTrackModule createModel(PublishSubject<ActivityLifeCycleEvent> eventPublishSubject) {
        return new Cly4gTrackModule(eventPublishSubject);
    }


    /**
     * The same index reaches the view on success and on failure, so the view can match every
     * answer to the request it belongs to.
     */
    public void getTravelTrack(List<String> trackIds, int index, WeakHashMap<String, Object> map, WeakHashMap<String, Object> map2, LifecycleOwner owner) {
        mModel.getTravelTrack(index,map,map2, owner,
                new ModelCallBack<TravelDataTotalBean>() {
                    @Override
                    public void onSuccess(TravelDataTotalBean data) {
                        // mView may be null by the time the reply arrives, so it is checked before
                        // each call.
                        if (mView != null) {
                            // A null bean is reported as a failure with an empty message.
                            if (data != null) {
                                mView.getRouteTotalRecordSuccess(true, "", data,index);
                            } else {
                                mView.getRouteTotalRecordSuccess(false, "", null,index);
                            }
                        }
                    }

                    @Override
                    public void onErrors(String errorCode, String errorMsg) {
                        if (mView != null) {
                            // The module's error message is dropped; the view only gets false and
                            // null data for this index.
                            mView.getRouteTotalRecordSuccess(false, "", null,index);
                        }
                    }
                });
    }


}
