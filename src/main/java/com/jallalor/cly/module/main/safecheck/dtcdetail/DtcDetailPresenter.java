package com.jallalor.cly.module.main.safecheck.dtcdetail;

import com.jallalor.cly.model.IModel;
import com.jallalor.core.mvp.base.AbsPresenter;

/**
 * Presenter of the fault code detail page, which shows the details passed in its arguments.
 */
public class DtcDetailPresenter extends AbsPresenter<IDtcDetailContract.IView, IModel> implements IDtcDetailContract.IPresenter {
    public DtcDetailPresenter(IModel iModel) {
        super(iModel);
    }
}
