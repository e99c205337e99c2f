/*
 * Starts the update check as soon as the presenter is created and reports the result through
 * showUpdate, so the page needs no further call to trigger it.
 */
package com.jallalor.cly.module.main.setting.about;

import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.AppUpdateInfo;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

/**
 * Asks the server for a newer app version when the about page opens.
 */
public class AboutPresenter extends AbsPresenter<IAboutContract.IView, IModel> implements IAboutContract.IPresenter {
    public AboutPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getIModel().checkUpdate()
                .compose(this.<AppUpdateInfo>bindToLifecycle())
                .compose(RxUtils.<AppUpdateInfo>transformer1())
                .subscribe(new HttpSubscriber<AppUpdateInfo>(getIView(), "", false) {
                    @Override
                    public void onNext(AppUpdateInfo info) {
                        super.onNext(info);
                        // A URL is passed only when the server answered ok and flagged an update;
                        // otherwise the view receives false and null.
                        boolean update = info.isOk() && info.isUpdate();
                        getIView().showUpdate(update, update ? info.getUrl() : null);
                    }
                });
    }
}
