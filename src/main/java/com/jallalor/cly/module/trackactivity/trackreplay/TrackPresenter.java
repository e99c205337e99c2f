/*
 * Drives the replay with a timer that ticks once a second, advancing the view's seek bar by one
 * until it reaches the maximum, then stopping and rewinding to 0. mSubscription holds the running
 * timer. Starting does nothing while a timer is active. Pausing cancels and clears the timer and
 * always restores the play icon, even when nothing is running. Sharing passes the track's ids and
 * the vehicle to ShareUtils, or shows a toast when there is no track.
 */
package com.jallalor.cly.module.trackactivity.trackreplay;

import com.jallalor.cly.bean.JBTTrack;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.utils.ShareUtils;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class TrackPresenter extends AbsPresenter<ITrackContract.IView, IModel> implements ITrackContract.IPresenter {

  Subscription mSubscription;

  public TrackPresenter(IModel iModel) {
    super(iModel);
  }

  @Override public void startProgressSchedule() {
    // Guards against starting a second timer while one is still running.
    if (mSubscription == null || mSubscription.isUnsubscribed()) {
      // The first tick fires at once, then one every 1000 ms; the stream is also bound to the
      // presenter's lifecycle.
      mSubscription = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
          .compose(this.<Long>bindToLifecycle())
          .compose(RxUtils.transformer1())
          .subscribe(new Subscriber<Long>() {
            @Override public void onStart() {
              super.onStart();
              // Runs when the subscription is made, switching to the pause icon so isStart reports
              // true while ticking.
              getIView().showPause();
            }

            @Override public void onCompleted() {

            }

            @Override public void onError(Throwable e) {

            }

            @Override public void onNext(Long aLong) {
              int progress = getIView().getProgress();
              int max = getIView().getMax();
              // For example, with max 3 the ticks move progress 0→1→2→3. The next tick sees 3, not
              // below 3, so it pauses and rewinds.
              if (progress < max) {
                progress++;
                getIView().setProgress(progress);
              } else {
                // Pausing first restores the play icon and stops ticks; rewinding to 0 then shows
                // the first point again.
                pauseProgressScheule();
                getIView().setProgress(0);
              }
            }
          });
    }
  }

  @Override public void pauseProgressScheule() {
    if (mSubscription != null && !mSubscription.isUnsubscribed()) {
      mSubscription.unsubscribe();
      mSubscription = null;
    }
    getIView().showStart();
  }

  @Override public void share(JBTTrack ids,VehicleListBean mVehicleListBean) {
      if (ids != null){
        ShareUtils.shareTracksNew(getIView().getActivity(),ids.getIds(),mVehicleListBean);
      }else{
        getIView().showToast("分享失败！");
      }

  }
}
