package com.jallalor.cly.module.main.safecheck.all.checking;

public interface IAllCheckingContract {
    interface IView extends com.jallalor.core.mvp.base.IBaseView {
    }

    interface IPresenter extends com.jallalor.core.mvp.base.IBasePresenter {
    }
}
