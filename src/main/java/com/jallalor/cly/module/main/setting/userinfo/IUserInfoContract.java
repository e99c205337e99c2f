package com.jallalor.cly.module.main.setting.userinfo;

public interface IUserInfoContract {
    interface IView extends com.jallalor.core.mvp.base.IBaseView {
    }

    interface IPresenter extends com.jallalor.core.mvp.base.IBasePresenter {
    }
}
