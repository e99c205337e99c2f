package com.jallalor.cly.module.main.setting.about;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * Contract between the about page and its presenter.
 */
public interface IAboutContract {
    interface IView extends IBaseView {
        /**
         * show tells whether a newer version exists; url is where it downloads from.
         */
        void showUpdate(boolean show, String url);

        void gotoPrivacy();

        void gotoAboutApp();
    }

    interface IPresenter extends IBasePresenter {
    }
}
