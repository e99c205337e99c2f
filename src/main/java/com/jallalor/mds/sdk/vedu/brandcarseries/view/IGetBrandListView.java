/*
 * Implemented by the brand-list screen; GetBrandListPresenter calls getBrandListSuccess with the
 * data on result "10000".
 */
package com.jallalor.mds.sdk.vedu.brandcarseries.view;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.vedu.brandcarseries.bean.BrandBean;

import java.util.List;

public interface IGetBrandListView extends IBaseView{
    void getBrandListSuccess(List<BrandBean> list);
}
