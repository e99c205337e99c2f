package com.jallalor.cly.module.main.carcondition.remainoil;

public interface IRemainOilContract {
    interface IView extends com.jallalor.core.mvp.base.IBaseView {
    }

    interface IPresenter extends com.jallalor.core.mvp.base.IBasePresenter {
    }
}
