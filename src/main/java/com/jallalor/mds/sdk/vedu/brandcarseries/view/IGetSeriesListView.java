/*
 * Implemented by the series-list screen; GetSeriesListPresenter calls getSeriesListSuccess with
 * the response data on result "10000".
 */
package com.jallalor.mds.sdk.vedu.brandcarseries.view;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.vedu.brandcarseries.bean.SeriesBean;

import java.util.List;

public interface IGetSeriesListView extends IBaseView {
    void getSeriesListSuccess(List<SeriesBean> seriesBeanList);
}
