/*
 * Drives the 4G route-record screen. It forwards requests for cycle statistics, the record list
 * and record deletion to RouteRecordModule, and turns each reply into the matching RouteRecordView
 * call. Replies are told apart three ways: a transport error, a reply whose isSuccess flag is
 * false, and a successful reply. getCache fills the view from locally stored copies keyed by TAG.
 * share checks the user's selection before handing the trip IDs to ShareUtils.
 */
package com.jallalor.cly4g.module.main.routemanager.record.presenter;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.cly.utils.ShareUtils;
import com.jallalor.cly4g.bean.RspTravelTrackRecordList;
import com.jallalor.cly4g.bean.TravelCycleStatistics;
import com.jallalor.cly4g.bean.TravelTrackRecord;
import com.jallalor.cly4g.bean.TravelTrackRecordPage;
import com.jallalor.cly4g.bean.route.RspTravelCycleStatisticsNew;
import com.jallalor.cly4g.bean.route.RspTravelTrackRecordListNew;
import com.jallalor.cly4g.module.main.routemanager.record.module.RouteRecordModule;
import com.jallalor.cly4g.module.main.routemanager.record.view.RouteRecordView;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import com.jallalor.mds.sdk.common.utils.ToastUtils;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class RouteRecordPresenter extends BasePresenter<RouteRecordView, RouteRecordModule> {
    /**
     * getCache uses this as its storage key. Because the value comes from getClass(), a subclass
     * would read under different keys.
     */
    protected String TAG = this.getClass().getName();

    public RouteRecordPresenter(RouteRecordView view, PublishSubject<ActivityLifeCycleEvent> eventPublishSubject) {
        super(view, eventPublishSubject);
    }

    @Override
    public RouteRecordModule createModel(PublishSubject<ActivityLifeCycleEvent> eventPublishSubject) {
        return new RouteRecordModule(eventPublishSubject);
    }


    public void getRouteRecord4G(WeakHashMap<String, Object> map, LifecycleOwner owner) {
        mModel.getRouteRecord4G(map, owner,
                new ModelCallBack<RspTravelCycleStatisticsNew>() {
                    @Override
                    public void onSuccess(RspTravelCycleStatisticsNew data) {
                        if (mView != null) {
                            // isSuccess separates a server-side rejection from a transport error.
                            // A rejection reaches the view with an empty message, while onErrors
                            // passes on the module's fixed text.
                            if (data.isSuccess()) {
                                mView.getRouteTotalRecordSuccess(true, data.getData());
                            } else {
                                mView.getRouteTotalRecordError("");
                            }
                        }
                    }

                    @Override
                    public void onErrors(String errorCode, String errorMsg) {
                        if (mView != null) {
                            mView.getRouteTotalRecordError(errorMsg);
                        }
                    }
                });
    }


    public void getRouteRecord4GList(WeakHashMap<String, Object> map,  LifecycleOwner owner) {
        mModel.getRouteRecord4GList(map, owner,
                new ModelCallBack<RspTravelTrackRecordListNew>() {
                    @Override
                    public void onSuccess(RspTravelTrackRecordListNew data) {
                        // When the reply is not successful, neither list callback runs. Only
                        // transport errors reach getRouteRecordListResultError.
                        if (mView != null && data.isSuccess()) {
                            if (data.getData() != null && data.getData().getList() != null) {
                                mView.getRouteRecordListResultSuccess(true, data.getData().getList());
                            } else {
                                // A successful reply that has no page or no list is shown as a
                                // failure with null data.
                                mView.getRouteRecordListResultSuccess(false, null);
                            }
                        }
                    }

                    @Override
                    public void onErrors(String errorCode, String errorMsg) {
                        if (mView != null) {
                            mView.getRouteRecordListResultError(errorMsg);
                        }
                    }
                });
    }






    public void deleteCly4gRouteRecord(WeakHashMap<String, Object> map,  LifecycleOwner owner) {
        mModel.deleteCly4gRouteRecord(map, owner,
                new ModelCallBack<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean data) {
                        if (mView != null) {
                            // Every deletion outcome goes through one view method. On rejection,
                            // the server's message is shown and the bean is withheld; on a
                            // transport error, the module's fixed text is shown.
                            if (data.isSuccess()) {
                                mView.get4GTracksDeleteResultSuccess(true, "", data);
                            } else {
                                mView.get4GTracksDeleteResultSuccess(false, data.getMessage(), null);
                            }
                        }
                    }

                    @Override
                    public void onErrors(String errorCode, String errorMsg) {
                        if (mView != null) {
                            mView.get4GTracksDeleteResultSuccess(false, errorMsg, null);
                        }
                    }
                });
    }


    /**
     * Only reads the cache. Each part is shown only when it is present, so a missing statistics
     * entry does not stop the list from loading. Call this while the view is attached, since mView
     * is not checked here.
     */
    public void getCache() {
        TravelCycleStatistics statistics = DataDb.getInstance().readValue(TAG, TravelCycleStatistics.class, null);
        if (statistics != null) {
            mView.getRouteTotalRecordSuccess(true, statistics);
        }

        // The list is stored under TAG plus "LOG". It is used only if its stored isSuccess flag is
        // true and it holds a list.
        RspTravelTrackRecordList rspTravelTrackRecordList = DataDb.getInstance().readValue(TAG + "LOG", RspTravelTrackRecordList.class, null);
        if (rspTravelTrackRecordList != null && rspTravelTrackRecordList.isSuccess()) {
            TravelTrackRecordPage data = rspTravelTrackRecordList.getData();
            if (data!=null && data.getList() != null) {
                mView.getRouteRecordListResultSuccess(true, data.getList());
            }
        }
    }

    /**
     * Accepts 1 to 6 records. A null or empty selection, or a selection of 7 or more, each stops
     * with a toast and shares nothing.
     */
    public void share(List<TravelTrackRecord> list, VehicleListBean bean, Activity mActivity) {
        {
            if (list == null || list.size() <= 0) {
                ToastUtils.show(mActivity, "请选择分享的轨迹");
                return;
            }
            if (list.size() > 6) {
                ToastUtils.show(mActivity, mActivity.getResources().getString(R.string.toast_share_more));
            } else {
                List<String> shareTrackIds = new ArrayList<String>();
                // Records with an empty travel ID are skipped. For example, choosing 3 records
                // where one lacks an ID shares 2 IDs along with the vehicle bean.
                for (TravelTrackRecord trackBean : list) {
                    if (!TextUtils.isEmpty(trackBean.getTravelId())) {
                        shareTrackIds.add(trackBean.getTravelId());
                    }
                }
                ShareUtils.shareTracksNew(mActivity, shareTrackIds,bean);
            }
        }
    }
}
