/*
 * Pairs the all-check view with its presenter. getCarSystemList answers through one of the view's
 * two callbacks, or with only a toast when the returned list is empty.
 */
package com.jallalor.cly4g.module.main.routemanager.safecheck.all;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.cly4g.bean.Cly4gCarSystemList;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

import java.util.List;

public interface ICly4gAllCheckContract {
    interface IView extends IBaseView {

        void getCarSystemListSuccess(List<Cly4gCarSystemList> list);

        void getCarSystemListFailed(String msg);
    }

    interface IPresenter extends IBasePresenter {

        void getCarSystemList(String sn, String agreement,LifecycleOwner lifecycleOwner);
    }
}
