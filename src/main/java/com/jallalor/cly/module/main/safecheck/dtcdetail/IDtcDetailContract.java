package com.jallalor.cly.module.main.safecheck.dtcdetail;

public interface IDtcDetailContract {
    interface IView extends com.jallalor.core.mvp.base.IBaseView {
    }

    interface IPresenter extends com.jallalor.core.mvp.base.IBasePresenter {
    }
}
