/*
 * Presenter for track replay: it advances the view's progress bar once per second, shares a
 * recorded trip and fetches oil prices for the view. startProgressSchedule and
 * pauseProgressScheule share mSubscription, so at most one timer runs at a time and a pause can be
 * followed by a fresh start. Each tick reads the current progress and the max from the view and
 * writes the next value back, so the view holds the position. Both Rx chains are bound to the
 * presenter lifecycle, and results are reported back only through view callbacks.
 */
package com.jallalor.cly4g.module.main.routemanager.record.track;

import android.text.TextUtils;

import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.OilPrice;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.cly.utils.ShareUtils;
import com.jallalor.cly4g.bean.Cly4gJBTTrack;
import com.jallalor.cly4g.bean.TravelTrackDetail;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class Cly4gTrackPresenter extends AbsPresenter<ICly4gTrackContract.IView, IModel> implements ICly4gTrackContract.IPresenter {
    /**
     * Holds the running progress timer; it is null or unsubscribed when playback is stopped, and
     * startProgressSchedule checks this before starting a new timer.
     */
    Subscription mSubscription;

    public Cly4gTrackPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void startProgressSchedule() {
        if (null == mSubscription || mSubscription.isUnsubscribed()) {
            // The first tick fires at once and later ticks every 1000 ms, so a bar going from 0 to
            // max N needs N ticks, roughly N seconds, and the next tick stops it.
            mSubscription = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                    .compose(this.<Long>bindToLifecycle())
                    .compose(RxUtils.<Long>transformer1())
                    .subscribe(new Subscriber<Long>() {
                        @Override
                        public void onStart() {
                            super.onStart();
                            getIView().showPause();
                        }

                        @Override
                        public void onNext(Long id) {
                            int progress = getIView().getProgress();
                            // Example with max 5 and progress 3: the next ticks set 4 and then 5,
                            // and the tick after that finds 5 not below 5, so playback stops and
                            // the bar returns to 0.
                            if (progress < getIView().getMax()) {
                                getIView().setProgress(++progress);
                            } else {
                                // This unsubscribes the timer from inside its own onNext, so no
                                // further ticks arrive, and the view is switched back to the start
                                // button.
                                pauseProgressScheule();
                                getIView().setProgress(0);
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        }
    }

    @Override
    public void pauseProgressScheule() {
        // A pause with no running timer still calls showStart, so the view always ends up showing
        // the start button.
        if (null != mSubscription && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
        getIView().showStart();
    }

    @Override
    public void share(Cly4gJBTTrack track, VehicleListBean bindCarBean) {
        // Only the first track's travel id is shared; a null track, an empty list or an empty
        // first id ends in a failure toast.
        if (null != track
                && null != track.getTracks()
                && track.getTracks().size() > 0
                && !TextUtils.isEmpty(track.getTracks().get(0).getTravelId())) {
            List<String> tracks = new ArrayList<String>();
            tracks.add(track.getTracks().get(0).getTravelId());
            ShareUtils.shareTracksNew(getIView().getActivity(), tracks, bindCarBean);
        }else {
            getIView().showToast("分享失败！");
        }
    }

    @Override
    public void getOilPrice() {
        getIModel().getOilPrice()
                .compose(this.bindToLifecycle())
                .compose(RxUtils.transformer1())
                .subscribe(new HttpSubscriber<OilPrice>(getIView()) {
                    @Override
                    public void onNext(OilPrice oilPrice) {
                        super.onNext(oilPrice);
                        if (null != getIView()) {
                            // A null response reports nothing to the view, while a non-null
                            // response that is not OK reports failure with the server message.
                            if (null != oilPrice && oilPrice.isOk()) {
                                getIView().getOilPriceResult(true, oilPrice.getMessage(), oilPrice);
                            } else {
                                if (null != oilPrice) {
                                    getIView().getOilPriceResult(false, oilPrice.getMessage(), oilPrice);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (null != getIView()) {
                            // Network or parse errors report failure with an empty message and a
                            // null price, so the view must handle a null price.
                            getIView().getOilPriceResult(false, "", null);
                        }
                    }
                });
    }
}
