/*
 * Pairs the presenter and view interfaces for the safe-check screen. The view adds three
 * tab-switch methods, and the presenter adds nothing beyond IBasePresenter.
 */
package com.jallalor.cly4g.module.main.routemanager.safecheck;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

public class ICly4gSafeCheckContract {
    /**
     * Both interfaces have package access, so only classes in this package can implement or
     * reference them.
     */
    interface IPresenter extends IBasePresenter {

    }

    interface IView extends IBaseView {
        void showRealTimeCheck(); //实时安全体检
        void showAllCheck(); //全车历史体检
        void showCustomCheck(); //自选历史体检

    }

}
