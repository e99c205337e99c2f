package com.jallalor.cly.module.main.speedtest.report;

public interface ISpeedTestReportContract {
    interface IView extends com.jallalor.core.mvp.base.IBaseView {
    }

    interface IPresenter extends com.jallalor.core.mvp.base.IBasePresenter {
    }
}
