package com.jallalor.cly.module.main.speedtest.report;

import com.jallalor.cly.model.IModel;
import com.jallalor.core.mvp.base.AbsPresenter;

/**
 * Presenter of the speed test report page, which shows the report passed in its arguments.
 */
public class SpeedTestReportPresenter extends AbsPresenter<ISpeedTestReportContract.IView, IModel> implements ISpeedTestReportContract.IPresenter {
    public SpeedTestReportPresenter(IModel iModel) {
        super(iModel);
    }
}
