package com.jallalor.cly.module.main.carcondition.avgspeed;

public interface IAvgSpeedContract {
    interface IView extends com.jallalor.core.mvp.base.IBaseView {
    }

    interface IPresenter extends com.jallalor.core.mvp.base.IBasePresenter {
    }
}
