package com.jallalor.cly.module.main.speedtest.testing;

public interface ISpeedTestingContract {
    interface IView extends com.jallalor.core.mvp.base.IBaseView {
    }

    interface IPresenter extends com.jallalor.core.mvp.base.IBasePresenter {
    }
}
