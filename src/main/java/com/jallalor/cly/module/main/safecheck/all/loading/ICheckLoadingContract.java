/*
 * Declares the calls for the page that waits on the device: the presenter waits for the checking
 * state, and the view animates, shows a tip or moves to checking.
 */
package com.jallalor.cly.module.main.safecheck.all.loading;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * Contract between the wait-for-the-device page and its presenter.
 */
public interface ICheckLoadingContract {
    interface IView extends IBaseView {
        void startAnim();

        void stopAnim();

        void gotoChecking();

        void showTipDialog(String msg);
    }

    interface IPresenter extends IBasePresenter {
        void waitCheckingState();
    }
}
