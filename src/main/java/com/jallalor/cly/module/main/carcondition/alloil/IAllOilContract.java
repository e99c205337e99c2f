package com.jallalor.cly.module.main.carcondition.alloil;

public interface IAllOilContract {
    interface IView extends com.jallalor.core.mvp.base.IBaseView {
    }

    interface IPresenter extends com.jallalor.core.mvp.base.IBasePresenter {
    }
}
