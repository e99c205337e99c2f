package com.jallalor.cly.module.main.safecheck.record;

public interface ICheckRecordContract {
    interface IView extends com.jallalor.core.mvp.base.IBaseView {
    }

    interface IPresenter extends com.jallalor.core.mvp.base.IBasePresenter {
    }
}
