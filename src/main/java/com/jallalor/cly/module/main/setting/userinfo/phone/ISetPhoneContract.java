package com.jallalor.cly.module.main.setting.userinfo.phone;

public interface ISetPhoneContract {
    interface IView extends com.jallalor.core.mvp.base.IBaseView {
    }

    interface IPresenter extends com.jallalor.core.mvp.base.IBasePresenter {
    }
}
