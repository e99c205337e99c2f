package com.jallalor.cly.module.main.safecheck.all;

public interface IAllCheckContract {
    interface IView extends com.jallalor.core.mvp.base.IBaseView {
    }

    interface IPresenter extends com.jallalor.core.mvp.base.IBasePresenter {
    }
}
