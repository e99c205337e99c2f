/*
 * Declares the calls for the full check tab: the presenter reads the check state for a type and
 * requests a full check, and the view shows the check date or tips, or moves to the record,
 * loading or checking pages.
 */
package com.jallalor.cly.module.main.safecheck.all;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * Contract between the full check tab and its presenter.
 */
public interface IAllCheckContract {
    interface IView extends IBaseView {
        void showCheckDate(String date);

        void gotoCheckRecord();

        void showTipDialog(String message);

        void gotoAllChecking();

        void gotoLoading();
    }

    interface IPresenter extends IBasePresenter {
        void getCheckState(String type);

        void requestCheckAll();
    }
}
