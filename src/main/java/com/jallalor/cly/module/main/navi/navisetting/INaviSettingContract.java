package com.jallalor.cly.module.main.navi.navisetting;

public interface INaviSettingContract {
    interface IView extends com.jallalor.core.mvp.base.IBaseView {
    }

    interface IPresenter extends com.jallalor.core.mvp.base.IBasePresenter {
    }
}
