package com.jallalor.cly.module.main.setting.vehiclearchives;

public interface IVehicleArcContract {
    interface IView extends com.jallalor.core.mvp.base.IBaseView {
    }

    interface IPresenter extends com.jallalor.core.mvp.base.IBasePresenter {
    }
}
