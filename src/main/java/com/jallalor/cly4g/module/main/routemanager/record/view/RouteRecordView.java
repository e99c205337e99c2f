/*
 * Callbacks for the route record screen: each request method, taking a travel id or a start and
 * end time, pairs with a success or error callback that returns a delete result, a record list or
 * cycle statistics.
 */
package com.jallalor.cly4g.module.main.routemanager.record.view;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly4g.bean.TravelCycleStatistics;
import com.jallalor.cly4g.bean.TravelTrackRecord;
import com.jallalor.core.base.view.BaseView;

import java.util.List;

public interface RouteRecordView extends BaseView {

    void request4GTracksDelete(String travelId);

    void get4GTracksDeleteResultSuccess(boolean isSuccess, String message, BaseBean baseBean);

    void getRouteRecordListResultSuccess(boolean isSuccess, List<TravelTrackRecord> trackRecord);

    void getRouteRecordListResultError(String message);

    void requestRouteRecord(String startTime,String endTime);

    void getRouteTotalRecordSuccess(boolean isSuccess,TravelCycleStatistics travelCycleStatistics);

    void getRouteTotalRecordError(String message);

    void requestRouteTotalRecord(String startTime,String endTime);


}
