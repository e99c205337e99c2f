package com.jallalor.cly.module.main.carcondition.hundredoil;

public interface IHundredOilContract {
    interface IView extends com.jallalor.core.mvp.base.IBaseView {
    }

    interface IPresenter extends com.jallalor.core.mvp.base.IBasePresenter {
    }
}
