/*
 * Passes each navigation preference picked on the settings screen straight to the shared
 * BDNaviUtils instance, with no storage or checking of its own.
 */
package com.jallalor.cly.module.main.navi.navisetting;

import com.jallalor.cly.model.IModel;
import com.jallalor.cly.utils.BDNaviUtils;
import com.jallalor.core.mvp.base.AbsPresenter;

/**
 * Stores the navigation preferences that BDNaviUtils uses for the next route.
 */
public class NaviSettingPresenter extends AbsPresenter<INaviSettingContract.IView, IModel> implements INaviSettingContract.IPresenter {
    public NaviSettingPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void setRoutePlan(int routePlan) {
        BDNaviUtils.getInstance().setRouteplan(routePlan);
    }

    @Override
    public void setDayNightMode(int mode) {
        BDNaviUtils.getInstance().setDayNightMode(mode);
    }

    @Override
    public void setVoice(int mode) {
        BDNaviUtils.getInstance().setVoiceMode(mode);
    }
}
