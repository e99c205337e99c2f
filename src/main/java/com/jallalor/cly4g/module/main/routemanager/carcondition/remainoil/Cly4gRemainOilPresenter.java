/*
 * Loads remaining-fuel data for the view from two sources: the local store through getCache and
 * the network through getRemainOil. A successful network response is stamped with the requested
 * dates, drawn, and saved under TAG. The next getCache call therefore returns the last successful
 * result together with its dates.
 */
package com.jallalor.cly4g.module.main.routemanager.carcondition.remainoil;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.cly4g.bean.RspCly4gRemainOil;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

public class Cly4gRemainOilPresenter extends AbsPresenter<ICly4gRemainOilContract.IView, IModel>
        implements ICly4gRemainOilContract.IPresenter {

    public Cly4gRemainOilPresenter (IModel model) {
        super(model);
    }

    @Override
    public void getCache(){
        // Returns the null default when nothing has been saved yet, and drawChart ignores that.
        RspCly4gRemainOil rsp = getIModel().readValue(DataDb.getInstance(), TAG, RspCly4gRemainOil.class, null);
        getIView().drawChart(rsp);
    }

    @Override
    public void getRemainOil(String sn, String carSequence,
                             final String startTime, final String endTime,
                             final LifecycleOwner lifecycleOwner) {
        getIModel().getCly4gRemainFuel(sn, carSequence, startTime, endTime, lifecycleOwner).compose(bindToLifecycle())
                .compose(RxUtils.transformer1())
                .subscribe(new HttpSubscriber<RspCly4gRemainOil>(getIView(), "") {
                    @Override
                    public void onNext(RspCly4gRemainOil rsp) {
                        super.onNext(rsp);
                        // The pull gesture is finished with code 0 even when the response is not a
                        // success.
                        getIView().refreshFinish(0);
                        // A response that is not a success is neither drawn nor cached, and it
                        // raises no toast here.
                        if (rsp.isSuccess()){
                            rsp.setStartTime(startTime);
                            rsp.setEndTime(endTime);
                            getIView().drawChart(rsp);
                            //保存数据到数据库
                            getIModel().saveValue(DataDb.getInstance(), TAG, rsp);
                            // Empty data is still drawn and saved, so the chart is cleared before
                            // the toast appears.
                            if (rsp.getData() == null || rsp.getData().size() <= 0){
                                getIView().showToast(getContext().getResources().getString(R.string.nothing));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Code 1 tells the view that the refresh failed.
                        getIView().refreshFinish(1);
                    }
                });
    }

}
