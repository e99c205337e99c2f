/*
 * Callbacks for a 4G trip list that deletes trips by id and receives per-index total statistics.
 */
package com.jallalor.cly4g.module.main.routemanager.record.view;

import com.jallalor.cly.sdk.bean.cly.TravelDataTotalBean;
import com.jallalor.core.base.view.BaseView;

import java.util.List;

public interface Cly4gTrackView extends BaseView {
    void request4GTracksDelete(List<String> travelIds, int print);

    void getRouteTotalRecordSuccess(boolean isSuccess, String message, TravelDataTotalBean totalBean,int index);


}
