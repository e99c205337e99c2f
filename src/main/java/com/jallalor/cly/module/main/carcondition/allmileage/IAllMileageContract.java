package com.jallalor.cly.module.main.carcondition.allmileage;

public interface IAllMileageContract {
    interface IView extends com.jallalor.core.mvp.base.IBaseView {
    }

    interface IPresenter extends com.jallalor.core.mvp.base.IBasePresenter {
    }
}
