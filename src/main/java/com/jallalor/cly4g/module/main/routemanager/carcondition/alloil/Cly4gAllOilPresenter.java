/*
 * Loads whole-period mileage data for the all-oil screen, either from a cached copy or from a
 * network request, and passes it to the view. getCache reads the entry stored under TAG. getAllOil
 * fetches the requested range, stamps it with that range, draws it and overwrites the same entry,
 * so a later getCache returns the last successful response. Every delivered response ends the
 * pull-to-refresh with 0 and an error ends it with 1.
 */
package com.jallalor.cly4g.module.main.routemanager.carcondition.alloil;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.cly4g.bean.RspCly4gAllMileage;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

public class Cly4gAllOilPresenter extends AbsPresenter<ICyl4gAllOilContract.IView, IModel> implements ICyl4gAllOilContract.IPresenter {

    public Cly4gAllOilPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void getCache() {
        // The key is TAG, the same key saveValue uses in getAllOil, so the two methods share one
        // cache entry; drawChart receives whatever readValue returns.
        RspCly4gAllMileage value = getIModel().readValue(DataDb.getInstance(), TAG, RspCly4gAllMileage.class, null);
        getIView().drawChart(value);
    }

    @Override
    public void getAllOil(String sn, String auth, String vehicle,
                          String startYear, String startMonth, String startDay,
                          String endYear, String endMonth, String endDay,
                          LifecycleOwner owner) {
        // The request is bound to the presenter lifecycle and passed through RxUtils.transformer1
        // before subscribing; all nine range and vehicle arguments are forwarded unchanged.
        getIModel().getCly4gAllMiles(sn,auth,vehicle,startYear,startMonth,startDay,endYear,endMonth,endDay,owner)
                .compose(bindToLifecycle())
                .compose(RxUtils.transformer1())
                .subscribe(new HttpSubscriber<RspCly4gAllMileage>(getIView(), "") {
                    @Override
                    public void onNext(RspCly4gAllMileage rspCly4gAllMileage) {
                        super.onNext(rspCly4gAllMileage);
                        // Any delivered response ends the refresh as successful, even one whose
                        // isSuccess is false; only onError reports 1.
                        getIView().refreshFinish(0);
                        if (rspCly4gAllMileage.isSuccess()) {
                            // The dates are rebuilt from the request arguments joined with hyphens
                            // and no padding, so a month passed as "3" stays "3".
                            rspCly4gAllMileage.setStartDate(""+startYear+"-"+startMonth+"-"+startDay);
                            rspCly4gAllMileage.setEndDate(""+endYear+"-"+endMonth+"-"+endDay);
                            getIView().drawChart(rspCly4gAllMileage);
                            // Saving happens only inside the isSuccess branch, so the cache never
                            // holds a failed response.
                            getIModel().saveValue(DataDb.getInstance(), TAG,rspCly4gAllMileage);
                            // An empty or null data list is still drawn and cached; the toast only
                            // tells the user nothing came back.
                            if (rspCly4gAllMileage.getData() == null || rspCly4gAllMileage.getData().size() <= 0) {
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
