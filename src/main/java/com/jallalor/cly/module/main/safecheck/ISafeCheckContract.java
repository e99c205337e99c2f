package com.jallalor.cly.module.main.safecheck;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * Contract between the safety check tabs (real time, full, custom) and their presenter.
 */
public interface ISafeCheckContract {
    interface IView extends IBaseView {
        void showRealTimeCheck();

        void showAllCheck();

        void showCustomCheck();
    }

    interface IPresenter extends IBasePresenter {
    }
}
