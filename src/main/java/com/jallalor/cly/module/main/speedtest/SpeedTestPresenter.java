package com.jallalor.cly.module.main.speedtest;

import com.jallalor.cly.model.IModel;
import com.jallalor.core.mvp.base.AbsPresenter;

/**
 * Presenter of the speed test start page; the test itself runs in SpeedTestingPresenter.
 */
public class SpeedTestPresenter extends AbsPresenter<ISpeedTestContract.IView, IModel> implements ISpeedTestContract.IPresenter {
    public SpeedTestPresenter(IModel iModel) {
        super(iModel);
    }
}
