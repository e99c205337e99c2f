package com.jallalor.cly.module.main.safecheck;

import com.jallalor.cly.model.IModel;
import com.jallalor.core.mvp.base.AbsPresenter;

/**
 * Presenter of the safety check tabs; each tab has its own presenter for its data.
 */
public class SafeCheckPresenter extends AbsPresenter<ISafeCheckContract.IView, IModel> implements ISafeCheckContract.IPresenter {
    public SafeCheckPresenter(IModel iModel) {
        super(iModel);
    }
}
