package com.jallalor.cly.module.login.privacy;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * Contract between the privacy policy page and its presenter.
 */
public interface IPrivacyContract {
    interface IView extends IBaseView {
        void loadUrl(String url);
    }

    interface IPresenter extends IBasePresenter {
    }
}
