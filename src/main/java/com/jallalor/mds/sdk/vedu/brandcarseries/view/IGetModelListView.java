/*
 * Implemented by the model-list screen; GetModelListPresenter calls getModelListSuccess with the
 * response data on result "10000".
 */
package com.jallalor.mds.sdk.vedu.brandcarseries.view;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.vedu.brandcarseries.bean.ModelBean;

import java.util.List;

public interface IGetModelListView extends IBaseView{
    void getModelListSuccess(List<ModelBean> modelBeanList);
}
