/*
 * Links the fault detail view and presenter; the view side holds the argument key used for fault
 * data.
 */
package com.jallalor.cly4g.module.main.routemanager.safecheck.dtcdetail;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

public interface ICly4gDtcDetailContract {
    interface IView extends IBaseView {
        /**
         * The key under which the fragment reads its Tcp768Data argument.
         */
        String EXT_DTC = "dtc";
    }

    interface IPresenter extends IBasePresenter {

    }
}
