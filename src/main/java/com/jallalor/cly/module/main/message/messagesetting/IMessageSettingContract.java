package com.jallalor.cly.module.main.message.messagesetting;

public interface IMessageSettingContract {
    interface IView extends com.jallalor.core.mvp.base.IBaseView {
    }

    interface IPresenter extends com.jallalor.core.mvp.base.IBasePresenter {
    }
}
