package com.jallalor.cly.module.main.carcondition;

public interface ICarconditionContract {
    interface IView extends com.jallalor.core.mvp.base.IBaseView {
    }

    interface IPresenter extends com.jallalor.core.mvp.base.IBasePresenter {
    }
}
