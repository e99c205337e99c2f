package com.jallalor.cly.module.main.speedtest.record;

public interface ISpeedTestRecordContract {
    interface IView extends com.jallalor.core.mvp.base.IBaseView {
    }

    interface IPresenter extends com.jallalor.core.mvp.base.IBasePresenter {
    }
}
