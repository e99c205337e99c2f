/*
 * Fetches the car's system list through the model and sends the reply to one of the view's
 * callbacks. The model's stream passes through the presenter's lifecycle binding and
 * RxUtils.transformer1 before the HttpSubscriber receives it.
 */
package com.jallalor.cly4g.module.main.routemanager.safecheck.all;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.cly.model.IModel;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.cly4g.bean.RspCly4gCarSystemList;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

public class Cly4gAllCheckPresenter  extends AbsPresenter<ICly4gAllCheckContract.IView, IModel> implements ICly4gAllCheckContract.IPresenter {

    public Cly4gAllCheckPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void getCarSystemList(String sn, String agreement,LifecycleOwner lifecycleOwner) {
        // The second argument is passed through as agreement, and the fragment supplies the car
        // sequence there. Each override calls the subscriber's base method first and then reports
        // to the view.
        getIModel().getCarSystemList(sn, agreement,lifecycleOwner).compose(bindToLifecycle()).compose(RxUtils.transformer1()).subscribe(new HttpSubscriber<RspCly4gCarSystemList>(getIView(), "") {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Every error reports the same fixed message, and the throwable's own text is not
                // passed to the view.
                getIView().getCarSystemListFailed("服务器出了点小差错");
            }

            @Override
            public void onNext(RspCly4gCarSystemList list) {
                super.onNext(list);
                // A successful reply with data goes to getCarSystemListSuccess. A successful reply
                // with null or empty data only shows a toast, so neither view callback runs. Any
                // other reply goes to getCarSystemListFailed.
                if (list != null && list.isSuccess()) {
                    if (list.getData() == null || list.getData().size() == 0){
                        getIView().showToast("获取到的车型列表为空，请重试！");
                        return;
                    }
                    getIView().getCarSystemListSuccess(list.getData());
                } else {
                    getIView().getCarSystemListFailed("无响应数据，请重试");
                }
            }
        });
    }
}
