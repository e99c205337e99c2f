package com.jallalor.cly.module.main.safecheck.custom;

public interface ICustomCheckContract {
    interface IView extends com.jallalor.core.mvp.base.IBaseView {
    }

    interface IPresenter extends com.jallalor.core.mvp.base.IBasePresenter {
    }
}
