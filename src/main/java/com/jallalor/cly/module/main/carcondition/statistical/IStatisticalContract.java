package com.jallalor.cly.module.main.carcondition.statistical;

public interface IStatisticalContract {
    interface IView extends com.jallalor.core.mvp.base.IBaseView {
    }

    interface IPresenter extends com.jallalor.core.mvp.base.IBasePresenter {
    }
}
