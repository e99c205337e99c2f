package com.jallalor.cly.module.main.routemanager.monitor;

public interface IMonitorContract {
    interface IView extends com.jallalor.core.mvp.base.IBaseView {
    }

    interface IPresenter extends com.jallalor.core.mvp.base.IBasePresenter {
    }
}
