/*
 * Declares the single presenter call of the change-password page; the view needs nothing beyond
 * the base view.
 */
package com.jallalor.cly.module.main.setting.securitycenter;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * Contract between the change-password page and its presenter.
 */
public interface ISecurityCenterContract {
    interface IView extends IBaseView {
    }

    interface IPresenter extends IBasePresenter {
        void changePwd(String oldPwd, String newPwd, String confirmPwd);
    }
}
