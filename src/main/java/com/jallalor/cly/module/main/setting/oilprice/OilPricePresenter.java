/*
 * Sends oil price reads and writes through the model and reports the results to the view. Each
 * call builds an Rx chain from the model, applies the shared transformer, and subscribes with an
 * HttpSubscriber whose onNext first runs its base handling and then acts only when the result
 * reports ok.
 */
package com.jallalor.cly.module.main.setting.oilprice;

import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.OilPrice;
import com.jallalor.cly.sdk.bean.SetOilPriceResult;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

public class OilPricePresenter extends AbsPresenter<IOilPriceContract.IView, IModel> implements
    IOilPriceContract.IPresenter {
  public OilPricePresenter(IModel iModel) {
    super(iModel);
  }

  @Override
  public void saveOilPrice(String date, double price) {
    getIModel().setOilPrice(date ,price)
        .compose(RxUtils.transformer1())
        .subscribe(new HttpSubscriber<SetOilPriceResult>(getIView(), "正在保存...", true, 1) {
          @Override
          public void onNext(SetOilPriceResult s) {
            super.onNext(s);
            // Only on an ok result does the view get the success toast and the saved result;
            // otherwise nothing here reaches the view.
            if (s.isOk()) {
              OilPricePresenter.this.getIView().showToast("保存成功！");
              OilPricePresenter.this.getIView().setOilSuccess(s);
            }
          }
        });
  }

  @Override
  public void getOilPrice() {
    getIModel().getOilPrice()
        .compose(bindToLifecycle())
        .compose(RxUtils.transformer1())
        .subscribe(new HttpSubscriber<OilPrice>(getIView(), "") {
          @Override
          public void onNext(OilPrice oilPrice) {
            super.onNext(oilPrice);
            if (oilPrice.isOk()) {
              OilPricePresenter.this.getIView().showOilPrice(oilPrice);
            }
          }
        });
  }
}
