/*
 * Loads a business's sub-items through SprayPaintItemModel and reports both outcomes through one
 * view method, getBusinessMetakScheme, whose first argument flags success.
 */
package com.jallalor.bid.activity.service.spraypaint.presenter;

import com.jallalor.bid.activity.service.spraypaint.model.SprayPaintItemModel;
import com.jallalor.bid.activity.service.spraypaint.view.SprayPaintView;
import com.jallalor.cly.sdk.bean.spray.MetalBusinessServiceResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class SprayPaintItemPresenter extends BasePresenter<SprayPaintView,SprayPaintItemModel> {
    public SprayPaintItemPresenter(SprayPaintView baseView, PublishSubject<ActivityLifeCycleEvent> subject) {
        super(baseView, subject);
    }

    @Override
    public SprayPaintItemModel createModel(PublishSubject<ActivityLifeCycleEvent> subject) {
        return new SprayPaintItemModel(subject);
    }

    /**
     *获取商家各个子项目
     * @param params
     */
    public void metalBusinessService(WeakHashMap<String, Object> params){

      // The model already turns a not-ok response into onErrors, so onSuccess here only sees ok
      // responses.
      mModel.metalBusinessService(params, new ModelCallBack<MetalBusinessServiceResponse>() {
          @Override
          public void onSuccess(MetalBusinessServiceResponse response) {
              if (mView!=null){
                  // Success passes empty strings for the error code and message, along with the
                  // response.
                  mView.getBusinessMetakScheme(true,"","",response);
              }
          }

          @Override
          public void onErrors(String errorCode, String message) {
              if (mView!=null){
                  // Failure passes both the code and the message, with a null response that the
                  // view must not read.
                  mView.getBusinessMetakScheme(false,errorCode,message,null);
              }
          }
      });
    }
}
