/*
 * Each setter sends one field to the model and gives save a callback that displays the value. save
 * runs the request through bindToLifecycle and RxUtils.transformer1 and calls the callback only
 * when the response's isOk is true, so a rejected value never reaches the view.
 */
package com.jallalor.cly.module.main.setting.userinfo;

import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

import rx.Observable;

/**
 * Saves the owner's name, gender and address on the server; the page shows a value once the server
 * accepted it.
 */
public class UserInfoPresenter extends AbsPresenter<IUserInfoContract.IView, IModel> implements IUserInfoContract.IPresenter {
    public UserInfoPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void setName(final String name) {
        // name is final so the callback displays exactly the value that was sent.
        save(getIModel().setName(name), new Runnable() {
            @Override
            public void run() {
                getIView().showName(name);
            }
        });
    }

    @Override
    public void setGender(final String gender) {
        save(getIModel().setGender(gender), new Runnable() {
            @Override
            public void run() {
                getIView().showGender(gender);
            }
        });
    }

    @Override
    public void setAddress(final String address) {
        save(getIModel().setAddress(address), new Runnable() {
            @Override
            public void run() {
                getIView().showAddress(address);
            }
        });
    }

    /**
     * Shared by the three setters; T must extend BaseBean so isOk can be read whatever response
     * type the model returns, and the callback runs only after super.onNext has handled the
     * response.
     */
    private <T extends BaseBean> void save(Observable<T> request, final Runnable onSaved) {
        request.compose(this.<T>bindToLifecycle())
                .compose(RxUtils.<T>transformer1())
                .subscribe(new HttpSubscriber<T>(getIView(), "正在保存...") {
                    @Override
                    public void onNext(T result) {
                        super.onNext(result);
                        if (result.isOk()) {
                            onSaved.run();
                        }
                    }
                });
    }
}
