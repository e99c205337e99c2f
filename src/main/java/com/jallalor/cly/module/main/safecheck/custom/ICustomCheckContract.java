/*
 * Declares the calls for the custom check tab: the presenter fetches the list of systems and
 * requests a check of a given list of them, and the view shows that list or tips, or moves to the
 * loading, checking or record pages.
 */
package com.jallalor.cly.module.main.safecheck.custom;

import com.jallalor.cly.sdk.bean.CustomSystemList;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

import java.util.List;

/**
 * Contract between the custom check tab and its presenter.
 */
public interface ICustomCheckContract {
    interface IView extends IBaseView {
        void updateSystemList(List<CustomSystemList.SystemInfo> systems);

        void showTipDialog(String msg);

        void gotoAllChecking();

        void gotoLoading();

        void gotoCheckRecord();
    }

    interface IPresenter extends IBasePresenter {
        void getCustomSystemList();

        void requestCheckCustom(List<CustomSystemList.SystemInfo> systems);
    }
}
