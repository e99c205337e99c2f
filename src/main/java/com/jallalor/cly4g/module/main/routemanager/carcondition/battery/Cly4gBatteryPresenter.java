/*
 * Supplies battery chart data to the view from a cached copy or a network request. getCache draws
 * whatever is stored under TAG. getBattery fetches the given range, stamps it with the requested
 * start and end strings, draws it, stores it under the same TAG, and ends the refresh with 0, or
 * with 1 on error.
 */
package com.jallalor.cly4g.module.main.routemanager.carcondition.battery;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.cly4g.bean.Cly4gBattery;
import com.jallalor.cly4g.bean.RspCly4gBattery;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

import java.util.List;

public class Cly4gBatteryPresenter extends AbsPresenter<ICly4gBatteryContract.IView, IModel> implements ICly4gBatteryContract.IPresenter {

    public Cly4gBatteryPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void getCache() {
        // Uses the same TAG key as the save in getBattery, so it yields the last successful
        // response.
        RspCly4gBattery value = getIModel().readValue(DataDb.getInstance(), TAG, RspCly4gBattery.class, null);
        getIView().drawChart(value);
    }

    @Override
    public void getBattery(String sn, String auth, String startTime, String endTime, LifecycleOwner owner) {
        getIModel().getCly4gBattery(sn, auth, startTime, endTime, owner)
                .compose(bindToLifecycle())
                .compose(RxUtils.transformer1())
                .subscribe(new HttpSubscriber<RspCly4gBattery>(getIView(), "") {
                    @Override
                    public void onNext(RspCly4gBattery rspCly4gBattery) {
                        super.onNext(rspCly4gBattery);
                        // Every delivered response ends the refresh with 0; one whose isSuccess is
                        // false is neither drawn nor cached.
                        getIView().refreshFinish(0);
                        if (rspCly4gBattery.isSuccess()) {
                            // Copying the request range into the response lets drawChart, and a
                            // later getCache, restore the date labels to this range.
                            rspCly4gBattery.setStartTime(startTime);
                            rspCly4gBattery.setEndTime(endTime);
                            getIView().drawChart(rspCly4gBattery);
                            getIModel().saveValue(DataDb.getInstance(), TAG,rspCly4gBattery);
                            List<Cly4gBattery> list = rspCly4gBattery.getData();
                            // An empty or null list is still drawn and cached; the toast only
                            // reports that no data came back.
                            if (list == null || list.size() <= 0) {
                                getIView().showToast(getContext().getResources().getString(R.string.nothing));
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getIView().refreshFinish(1);
                    }
                });
    }
}
