/*
 * Presenter for the fault detail screens; it only passes the model on to AbsPresenter.
 */
package com.jallalor.cly4g.module.main.routemanager.safecheck.dtcdetail;

import com.jallalor.cly.model.IModel;
import com.jallalor.core.mvp.base.AbsPresenter;

public class Cly4gDtcDetailPresenter extends AbsPresenter<ICly4gDtcDetailContract.IView, IModel> implements ICly4gDtcDetailContract.IPresenter {

	public Cly4gDtcDetailPresenter(IModel iModel) {
		super(iModel);
	}
}
