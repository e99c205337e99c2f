/*
 * Fetches fuel-per-100-km data for the fragment and keeps the last successful reply in DataDb
 * under TAG. getCache draws that stored reply at once. getHundredOil requests fresh data tied to
 * the presenter's lifecycle. On success it dates the reply, draws it and saves it over the cache.
 */
package com.jallalor.cly4g.module.main.routemanager.carcondition.hundredoil;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.cly4g.bean.RspCly4gAllMileage;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

/**
 * 百公里油耗界面
 */
public class Cly4gHundredOilPresenter extends AbsPresenter<ICly4gHundredOilContract.IView, IModel> implements ICly4gHundredOilContract.IPresenter {
    public Cly4gHundredOilPresenter(IModel model) {
        super(model);
    }

    @Override
    public void getCache() {
      // The default argument is null. Whatever readValue returns, null included, goes straight to
      // drawChart, which clears the chart for null.
      RspCly4gAllMileage rspCly4gAllMileage = getIModel().readValue(DataDb.getInstance(),TAG,RspCly4gAllMileage.class,null);
        getIView().drawChart(rspCly4gAllMileage);
    }

    @Override
    public void getHundredOil(String method, String sn, String carSeries,  String startYear, String startMonth, String startDay, String endYear, String endMonth, String endDay, LifecycleOwner owner) {
        // bindToLifecycle ties the subscription to the presenter's lifecycle, and
        // RxUtils.transformer1 is applied after it.
        getIModel().getCly4gAllMiles(method,sn,carSeries,startYear,startMonth, startDay, endYear, endMonth, endDay, owner)
                .compose(bindToLifecycle())
                .compose(RxUtils.transformer1())
                .subscribe(new HttpSubscriber<RspCly4gAllMileage>(getIView(),"") {
                    @Override
                    public void onNext(RspCly4gAllMileage rspCly4gAllMileage) {
                        super.onNext(rspCly4gAllMileage);
                        // The pull indicator finishes with 0 for every reply, successful or not.
                        getIView().refreshFinish(0);
                        if(rspCly4gAllMileage.isSuccess()){
                            // Dates are rebuilt as year-month-day from the request's parts,
                            // because the fragment shows them in its date fields.
                            rspCly4gAllMileage.setStartDate(startYear+"-"+startMonth+"-"+startDay);
                            rspCly4gAllMileage.setEndDate(endYear+"-"+endMonth+"-"+endDay);
                            // Drawn before saving, and empty lists are saved too; a toast then
                            // reports the empty result. Unsuccessful replies are neither drawn nor
                            // saved.
                            getIView().drawChart(rspCly4gAllMileage);
                            getIModel().saveValue(DataDb.getInstance(),TAG,rspCly4gAllMileage);
                            if(rspCly4gAllMileage.getData()==null||rspCly4gAllMileage.getData().size()<=0){
                                getIView().showToast(getContext().getResources().getString(R.string.nothing));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An error finishes the indicator with 1 and leaves both chart and cache
                        // unchanged.
                        getIView().refreshFinish(1);
                    }
                });
    }
}
