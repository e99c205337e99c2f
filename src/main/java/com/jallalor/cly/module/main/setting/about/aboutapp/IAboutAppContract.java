package com.jallalor.cly.module.main.setting.about.aboutapp;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * Contract between the about-the-app page and its presenter.
 */
public interface IAboutAppContract {
    interface IView extends IBaseView {
    }

    interface IPresenter extends IBasePresenter {
    }
}
