package com.jallalor.cly.module.main.setting.about.aboutapp;

public interface IAboutAppContract {
    interface IView extends com.jallalor.core.mvp.base.IBaseView {
    }

    interface IPresenter extends com.jallalor.core.mvp.base.IBasePresenter {
    }
}
