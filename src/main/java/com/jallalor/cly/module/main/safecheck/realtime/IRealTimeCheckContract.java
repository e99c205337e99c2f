package com.jallalor.cly.module.main.safecheck.realtime;

public interface IRealTimeCheckContract {
    interface IView extends com.jallalor.core.mvp.base.IBaseView {
    }

    interface IPresenter extends com.jallalor.core.mvp.base.IBasePresenter {
    }
}
