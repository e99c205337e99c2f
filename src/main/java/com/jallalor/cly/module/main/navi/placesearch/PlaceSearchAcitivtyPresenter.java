/*
 * Saves a place the user picked as a search history entry, then hands it back as the activity
 * result. It receives PlacePickerEvent on the main thread, reuses the address if it already is a
 * JBTSearchHistroy or wraps it otherwise, and stamps the current time. It then stores the entry
 * through the model and, on a value or an error, calls the view's returnResult with RESULT_OK and
 * the entry under the "address" extra. The interface's addSearchHistroy method does nothing;
 * entries are added only through this event.
 */
package com.jallalor.cly.module.main.navi.placesearch;

import android.app.Activity;
import android.content.Intent;

import com.jallalor.cly.bean.JBTAddress;
import com.jallalor.cly.bean.JBTSearchHistroy;
import com.jallalor.cly.event.PlacePickerEvent;
import com.jallalor.cly.model.IModel;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class PlaceSearchAcitivtyPresenter extends AbsPresenter<IPlaceSearchActivityContract.IView, IModel> implements
    IPlaceSearchActivityContract.IPresenter {

  public PlaceSearchAcitivtyPresenter(IModel IModel) {
    super(IModel);
  }

  @Override
  public void addSearchHistroy(JBTSearchHistroy histroy) {

  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  @Override
  public void onEventMainThread(PlacePickerEvent event) {
    JBTAddress jbtAddress = event.getJBTAddress();
    // A null address is ignored: nothing is saved and no result is returned, so the activity stays
    // open.
    if (jbtAddress != null) {
      // final so the anonymous subscriber below can put the same entry in its result intent.
      final JBTSearchHistroy histroy;
      // Reusing an existing history entry keeps its fields and only refreshes its time below.
      if (jbtAddress instanceof JBTSearchHistroy) {
        histroy = (JBTSearchHistroy) jbtAddress;
      } else {
        histroy = new JBTSearchHistroy(jbtAddress);
      }
      // Milliseconds since the epoch, set on each pick.
      histroy.setTime(System.currentTimeMillis());
      // bindToLifecycle ties the save to the view's lifecycle, so if the view goes away before the
      // model answers, no result is delivered.
      getIModel().addSearchHistroy(histroy)
          .compose(bindToLifecycle())
          .compose(RxUtils.<Boolean>transformer1())
          .subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
              Intent intent = new Intent();
              intent.putExtra("address", histroy);
              getIView().returnResult(Activity.RESULT_OK, intent);
            }

            // The result is returned only once the model emits. The emitted value is not checked.
            // An error still returns the picked place.
            @Override
            public void onNext(Boolean aBoolean) {
              Intent intent = new Intent();
              intent.putExtra("address", histroy);
              getIView().returnResult(Activity.RESULT_OK, intent);
            }
          });

    }
  }
}
