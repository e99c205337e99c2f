package com.jallalor.cly.module.login.privacy;

public interface IPrivacyContract {
    interface IView extends com.jallalor.core.mvp.base.IBaseView {
    }

    interface IPresenter extends com.jallalor.core.mvp.base.IBasePresenter {
    }
}
