package com.jallalor.cly.module.main.routemanager;

import com.jallalor.cly.event.RouteManagerBottomVisibleEvent;
import com.jallalor.cly.model.IModel;
import com.jallalor.core.mvp.base.AbsPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows or hides the tab bar when a record list enters or leaves edit mode (the record presenters
 * post RouteManagerBottomVisibleEvent).
 */
public class RouteManagerPresenter extends AbsPresenter<IRouteManagerContract.IView, IModel> implements IRouteManagerContract.IPresenter {
    public RouteManagerPresenter(IModel iModel) {
        super(iModel);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBottomVisibleEvent(RouteManagerBottomVisibleEvent event) {
        getIView().setTabBottomVisible(event.isVisible());
    }
}
