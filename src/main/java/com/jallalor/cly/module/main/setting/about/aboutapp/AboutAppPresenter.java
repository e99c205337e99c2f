package com.jallalor.cly.module.main.setting.about.aboutapp;

import com.jallalor.cly.model.IModel;
import com.jallalor.core.mvp.base.AbsPresenter;

/**
 * Presenter of the about-the-app page, which only shows fixed contact details and the version.
 */
public class AboutAppPresenter extends AbsPresenter<IAboutAppContract.IView, IModel> implements IAboutAppContract.IPresenter {
    public AboutAppPresenter(IModel iModel) {
        super(iModel);
    }
}
