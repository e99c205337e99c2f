package com.jallalor.cly.module.main.carcondition.battery;

public interface IBatteryContract {
    interface IView extends com.jallalor.core.mvp.base.IBaseView {
    }

    interface IPresenter extends com.jallalor.core.mvp.base.IBasePresenter {
    }
}
