/*
 * Declares the contract between the 4G route-record presenter and its view. The presenter side
 * takes trip selections, a vehicle identifier and a lifecycle owner, and starts loading, deletion,
 * sharing and replay. The view side receives trip pages, statistics, replay tracks, oil-price
 * results and failure messages, and it exposes its Activity so the presenter can start sharing
 * from it.
 */
package com.jallalor.cly4g.module.main.routemanager.record;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.cly.sdk.bean.OilPrice;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly4g.bean.Cly4gJBTTrack;
import com.jallalor.cly4g.bean.TravelCycleStatistics;
import com.jallalor.cly4g.bean.TravelTrackRecord;
import com.jallalor.cly4g.bean.TravelTrackRecordPage;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

import java.util.List;

public interface ICly4GRouteRecordContract {
    interface IPresenter extends IBasePresenter {

        void initData(String vin, String process, String isGenerate, int page, int pageSize, LifecycleOwner lifecycleOwner);

        void getCache();

        void getRouteRecord4G(String vin, String process, String isGenerate, LifecycleOwner lifecycleOwner);

        void getTravelLog4G(String vin, String process, String isGenerate, int page, int pageSize, LifecycleOwner lifecycleOwner);

        void deleteCly4gRouteRecord(List<TravelTrackRecord> mRecord);


        void share(List<TravelTrackRecord> data, VehicleListBean vehicleListBean);

        void get4GTracks(List<TravelTrackRecord> data, String vin, LifecycleOwner lifecycleOwner);

        void multi4GTracks(List<TravelTrackRecord> data, String vin, String type, LifecycleOwner lifecycleOwner);


        void onEditModeChange(boolean isEdit);

        void getOilPrice();



    }

    interface IView extends IBaseView {

        void updateView4G(TravelCycleStatistics data);

        void updateTravelLog4G(TravelTrackRecordPage data);

        void getDataFailed(String msg);

        /**
         * Receives the exact list passed to deleteCly4gRouteRecord, and only after the server
         * confirms the delete.
         */
        void removeRecord(List<TravelTrackRecord> data);

        void gotoTracksReplay(Cly4gJBTTrack cly4gJBTTrack);

        /**
         * Called instead of any request when the today-trip flag is off, so the user can pick a
         * range first.
         */
        void showDatePicker();

        void getOilPriceResult(boolean result, String msg, OilPrice oilPrice);

        void requestGetOilPrice();

        Activity getActivity();
    }

}
