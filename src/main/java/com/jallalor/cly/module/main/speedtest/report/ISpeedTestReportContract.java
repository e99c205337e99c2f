package com.jallalor.cly.module.main.speedtest.report;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * Contract between the speed test report page and its presenter; the page shows the report it is
 * handed.
 */
public interface ISpeedTestReportContract {
    interface IView extends IBaseView {
    }

    interface IPresenter extends IBasePresenter {
    }
}
