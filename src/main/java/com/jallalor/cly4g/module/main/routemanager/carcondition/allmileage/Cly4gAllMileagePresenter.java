/*
 * Loads the all-mileage response for the view, first from a local cache and then from a network
 * query. getCache reads the last stored response under TAG and hands it to drawChart.
 * getAllMileage subscribes to the model's query, tied to the lifecycle. On success it stamps the
 * requested range onto the response, draws it and stores it as the new cache, and on error it ends
 * the refresh with code 1.
 */
package com.jallalor.cly4g.module.main.routemanager.carcondition.allmileage;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.cly4g.bean.RspCly4gAllMileage;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

public class Cly4gAllMileagePresenter extends AbsPresenter<ICly4gAllMileageContract.IView, IModel> implements ICly4gAllMileageContract.IPresenter {
    public Cly4gAllMileagePresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void getCache() {
        // The default passed is null, so with no cached entry drawChart receives null and the view
        // must handle that.
        RspCly4gAllMileage allmiles = getIModel().readValue(DataDb.getInstance(), TAG,
                RspCly4gAllMileage.class, null);
        getIView().drawChart(allmiles);
    }

    @Override
    public void getAllMileage(String method, String sn, String carSequence,
                              final String start_year, final String start_month, final String start_day, final String end_year,
                              final String end_month, final String end_day, LifecycleOwner lifecycleOwner) {
        getIModel().getCly4gAllMiles(method, sn, carSequence, start_year, start_month, start_day, end_year,
                end_month, end_day, lifecycleOwner)
                .compose(bindToLifecycle())
                .compose(RxUtils.transformer1())
                .subscribe(new HttpSubscriber<RspCly4gAllMileage>(getIView(), "") {

                    @Override
                    public void onNext(RspCly4gAllMileage allmiles) {
                        super.onNext(allmiles);
                        // The refresh is ended with code 0 for every delivered response, before
                        // isSuccess is checked, so a failed response still stops the spinner.
                        getIView().refreshFinish(0);
                        if (allmiles.isSuccess()) {
                            // Year, month and day are joined with hyphens and stored on the
                            // response, so the view can show the range it was asked for.
                            allmiles.setStartDate(start_year + "-" + start_month + "-" + start_day);
                            allmiles.setEndDate(end_year + "-" + end_month + "-" + end_day);
                            getIView().drawChart(allmiles);
                            //保存缓存
                            getIModel().saveValue(DataDb.getInstance(), TAG, allmiles);

                            // An empty or missing list is still drawn and cached; the toast only
                            // tells the user that nothing came back.
                            if ((null == allmiles.getData() || allmiles.getData().size() <= 0)) {
                                getIView().showToast(getContext().getResources().getString(R.string.nothing));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Code 1 marks a failed refresh, as opposed to the 0 sent from onNext.
                        getIView().refreshFinish(1);
                    }
                });
    }

}
