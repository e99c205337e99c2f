package com.jallalor.cly.module.main.safecheck.dtcdetail;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * Contract between the fault code detail page and its presenter; the page shows the details it is
 * handed.
 */
public interface IDtcDetailContract {
    interface IView extends IBaseView {
    }

    interface IPresenter extends IBasePresenter {
    }
}
