/*
 * Presenter for the web view screen. It supplies WebViewModule as its model through createModel
 * and passes on the lifecycle subject it was given, so the model's requests follow the same
 * activity events.
 */
package com.jallalor.bid.activity.common.webview.presenter;

import com.jallalor.bid.activity.common.webview.WebViewServiceI;
import com.jallalor.bid.activity.common.webview.module.WebViewModule;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class WebViewPresenter extends BasePresenter<WebViewServiceI, WebViewModule> {

    public WebViewPresenter(WebViewServiceI baseIView, PublishSubject<ActivityLifeCycleEvent> publishSubject) {
        super(baseIView, publishSubject);
    }

    @Override
    public WebViewModule createModel(PublishSubject<ActivityLifeCycleEvent> publishSubject) {
        // Each call builds a new WebViewModule, which in turn builds its own vehicle and sign-in
        // delegates.
        return new WebViewModule(publishSubject);
    }

    public void getVehicleList(WeakHashMap<String, Object> wmap) {
    }


}
