package com.jallalor.cly.module.main.setting.securitycenter;

public interface ISecurityCenterContract {
    interface IView extends com.jallalor.core.mvp.base.IBaseView {
    }

    interface IPresenter extends com.jallalor.core.mvp.base.IBasePresenter {
    }
}
