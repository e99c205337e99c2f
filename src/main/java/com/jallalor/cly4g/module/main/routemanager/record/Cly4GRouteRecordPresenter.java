/*
 * Drives the 4G route-record screen: it shows cached statistics and trip-log pages first, then
 * either fetches fresh trip logs or asks the view for a date range, and handles deletion, sharing,
 * single-trip and multi-trip replay, and oil-price lookup for selected records. Each network call
 * goes through the model, is composed with RxUtils.transformer1() and is consumed by an
 * HttpSubscriber built on the view. Most calls are also tied to the presenter's lifecycle through
 * bindToLifecycle(). Successful trip-log responses are written to DataDb under TAG_LOG, so
 * getCache can show them again on the next start. Replay requests turn the server response into
 * one Cly4gJBTTrack with time-sorted points before handing it to the view.
 */
package com.jallalor.cly4g.module.main.routemanager.record;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.event.RouteManagerBottomVisibleEvent;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.DeleteRoute;
import com.jallalor.cly.sdk.bean.DrivelLog;
import com.jallalor.cly.sdk.bean.OilPrice;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.cly.utils.ConvertUtils;
import com.jallalor.cly.utils.ShareUtils;
import com.jallalor.cly4g.bean.Cly4gJBTTrack;
import com.jallalor.cly4g.bean.Multi4gTrackNew;
import com.jallalor.cly4g.bean.RspCly4gJBTTrack;
import com.jallalor.cly4g.bean.RspMulti4gTrackNew;
import com.jallalor.cly4g.bean.RspTravelTrackRecordList;
import com.jallalor.cly4g.bean.TravelCycleStatistics;
import com.jallalor.cly4g.bean.TravelTraceDtoListBean;
import com.jallalor.cly4g.bean.TravelTrackDetail;
import com.jallalor.cly4g.bean.TravelTrackRecord;
import com.jallalor.cly4g.bean.TravelTrackRecordPage;
import com.jallalor.cly4g.bean.TravelTrackStatisticalDataDTOBean;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class Cly4GRouteRecordPresenter extends AbsPresenter<ICly4GRouteRecordContract.IView,IModel> implements ICly4GRouteRecordContract.IPresenter {
    /**
     * Cache key for the trip-log response, built from the inherited TAG so it stays apart from the
     * statistics entry stored under TAG itself.
     */
    private String TAG_LOG = TAG + "LOG";

    public Cly4GRouteRecordPresenter(IModel IModel) {
        super(IModel);
    }

    @Override
    public void initData(String vin, String startTime, String endTime, int pageNum, int pageSize, LifecycleOwner lifecycleOwner) {
        // Cached data is shown before any request, so the screen is filled even if the calls below
        // fail or are skipped.
        getCache();
        // When the today-trip flag is set, the given range is loaded at once; otherwise no request
        // is made and the view must first collect a date range.
        if(SharedFileUtils.getTodayTrip()) {
            getRouteRecord4G(vin, startTime, endTime, lifecycleOwner);
            getTravelLog4G(vin, startTime, endTime, pageNum, pageSize, lifecycleOwner);
        } else {
            getIView().showDatePicker();
        }
    }

    @Override
    public void getCache() {
        // Statistics are read under TAG with null as the fallback, so a missing entry leaves the
        // view untouched.
        TravelCycleStatistics travelCycleStatistics = getIModel().readValue(DataDb.getInstance(),TAG,TravelCycleStatistics.class, null);
        if (travelCycleStatistics != null) getIView().updateView4G(travelCycleStatistics);
        RspTravelTrackRecordList rspTravelTrackRecordList = getIModel().readValue(DataDb.getInstance(),TAG_LOG,RspTravelTrackRecordList.class, null);
        // The cached response is checked exactly like a live one, so a stored failure or empty
        // response is never displayed.
        if (rspTravelTrackRecordList != null && rspTravelTrackRecordList.isSuccess() && rspTravelTrackRecordList.getData() != null) {
            TravelTrackRecordPage travelTrackRecordPage =rspTravelTrackRecordList.getData();
            getIView().updateTravelLog4G(travelTrackRecordPage);
        }
    }

    @Override
    public void getRouteRecord4G(String vin, String process, String isGenerate, LifecycleOwner lifecycleOwner) {
    }

    @Override
    public void getTravelLog4G(String vin, String process, String isGenerate, int pageNum, int pageSize, LifecycleOwner lifecycleOwner) {
        // Fetches one page of trip records; pageNum and pageSize go to the model unchanged.
        getIModel().getTravelLog4G(vin,process,isGenerate,pageNum,pageSize,lifecycleOwner).compose(bindToLifecycle()).compose(RxUtils.transformer1()).subscribe(new HttpSubscriber<RspTravelTrackRecordList>(getIView(),"") {
            @Override
            public void onNext(RspTravelTrackRecordList rspTravelTrackRecordList) {
                super.onNext(rspTravelTrackRecordList);
                // Only a successful response with data updates the view and overwrites the cache;
                // otherwise the cache keeps the previous page and the view receives the localized
                // 'nothing' text.
                if (rspTravelTrackRecordList!=null && rspTravelTrackRecordList.isSuccess() && rspTravelTrackRecordList.getData()!=null){
                    TravelTrackRecordPage travelTrackRecordPage =rspTravelTrackRecordList.getData();
                    getIView().updateTravelLog4G(travelTrackRecordPage);
                    getIModel().saveValue(DataDb.getInstance(),TAG_LOG,rspTravelTrackRecordList);
                }else {
                    getIView().getDataFailed(getContext().getResources().getString(R.string.nothing));
                }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Network errors report a null message, unlike the empty-result case above, which
                // passes a localized string.
                getIView().getDataFailed(null);
            }
        });
    }



    @Override
    public void deleteCly4gRouteRecord(final List<TravelTrackRecord>  data) {
        // A null or empty selection never reaches the model; the user is asked to choose records
        // instead.
        if(data != null && data.size() > 0){
            String id = getIds(data);
            getIModel().deleteRouteRecord(id).compose(bindToLifecycle()).compose(RxUtils.transformer1()).subscribe(new HttpSubscriber<DeleteRoute>(getIView(),"正在删除...") {
                @Override
                public void onNext(DeleteRoute routeRecordForResult) {
                    super.onNext(routeRecordForResult);
                    // The view removes the same list that was sent, and only after the server
                    // reports success.
                    if(routeRecordForResult.isOk()){
                        getIView().removeRecord(data);
                        getIView().showToast(getContext().getResources().getString(R.string.delete_success));
                    }else{
                        getIView().showToast(getContext().getResources().getString(R.string.delete_fail));
                    }
                }
            });
        }else {
            getIView().showToast(getContext().getResources().getString(R.string.route_delete_choose));
        }
    }
    private String getIds(List<TravelTrackRecord> data) {
        JSONArray jsonArray = new JSONArray();
        return "" + jsonArray;
    }

    @Override
    public void share(List<TravelTrackRecord> data, VehicleListBean vehicle) {
        if(data != null && data.size() > 0){
            // More than ten selected trips are refused; exactly ten is still allowed.
            if(data.size()> 10){
                getIView().showToast(getContext().getResources().getString(R.string.toast_share_more));
            }else {
                List<String> tarvelIds= new ArrayList<>();
                for(TravelTrackRecord bean : data){
                    // Records without a travel id are dropped silently, so the shared id list can
                    // be shorter than the selection, or even empty.
                    if (!TextUtils.isEmpty(bean.getTravelId())) {
                        tarvelIds.add(bean.getTravelId());
                    }
                }
                ShareUtils.shareTracksNew(getIView().getActivity(), tarvelIds, vehicle);
            }
        } else {
            getIView().showToast("请选择分享的轨迹");
        }

    }

    private String formatShareString(List<TravelTrackRecord> data) {
        if(data == null || data.size() == 0){
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for(int i = data.size() - 1 ; i >= 0; i--){
            TravelTrackRecord trackRecord = data.get(i);
            stringBuilder.append(trackRecord.getTravelStartTime()+",");
            if(i != 0){
                stringBuilder.append(trackRecord.getTravelEndTime()+",");
            }else{
                stringBuilder.append(trackRecord.getTravelEndTime());
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public void get4GTracks(final List<TravelTrackRecord> data, String vin, LifecycleOwner lifecycleOwner) {
        // Only a single selected trip is replayed here; empty and multiple selections fall through
        // to the toasts below.
        if(data.size() == 1){
            String travelId = data.get(0).getTravelId();
            if(TextUtils.isEmpty(travelId)){
                getIView().showToast("未获取到行程参数");
                return;
            }
            getIModel().get4gTracks(travelId,vin, lifecycleOwner).compose(bindToLifecycle())
                    .map(new Func1<RspCly4gJBTTrack, Cly4gJBTTrack>() {
                @Override
                public Cly4gJBTTrack call(RspCly4gJBTTrack cly4gJBTTrackHttpResult) {
                    Cly4gJBTTrack cly4gJBTTrack = null;
                    // A failed response, missing data or a null track list makes the map return
                    // null, which onNext turns into a failure toast.
                    if(cly4gJBTTrackHttpResult.isSuccess() && cly4gJBTTrackHttpResult.getData() != null && cly4gJBTTrackHttpResult.getData().getTracks() != null){
                        cly4gJBTTrack = cly4gJBTTrackHttpResult.getData();
                        sortTrackList(cly4gJBTTrack.getTracks());

                        double travelDistance = cly4gJBTTrack.getTravelDistance();//里程
                        double fuelConsume = cly4gJBTTrack.getFuelConsume();//单位升
                        double costSecondTime = cly4gJBTTrack.getCostSecondTime();//行驶 时间(秒)
                        cly4gJBTTrack.setTravelDistance(ConvertUtils.doubleScale(travelDistance,2));
                        cly4gJBTTrack.setIdletime(0);
                        cly4gJBTTrack.setCostSecondTime(costSecondTime);
                        // Average speed per hour: distance divided by seconds, times 3600; for
                        // example 30 over 1800 s gives 60.0, and a zero duration yields 0 instead
                        // of dividing by zero.
                        cly4gJBTTrack.setAvgspeed(ConvertUtils.doubleScale(costSecondTime == 0 ? 0 : travelDistance/costSecondTime*3600,2));
                        cly4gJBTTrack.setFuelConsume(ConvertUtils.doubleScale(fuelConsume,2));
                        cly4gJBTTrack.setOilprice(ConvertUtils.doubleScale(0,2));
                        // Consumption per 100 distance units, capped at 30: 6 litres over 40 gives
                        // 15.0, while 6 over 10 gives 60 and is stored as 30; zero distance gives
                        // 0.
                        double oil100 = travelDistance != 0 ? fuelConsume/travelDistance*100 : 0;
                        cly4gJBTTrack.setOil100(ConvertUtils.doubleScale(oil100> 30 ? 30 : oil100,2));
                        // With exactly one record, both the start and the end time come from
                        // data.get(0).
                        String startTime = data.get(0).getTravelStartTime();
                        String endTime = data.get(data.size() -1).getTravelEndTime();
                        cly4gJBTTrack.setStartTime(startTime);
                        cly4gJBTTrack.setEndTime(endTime);
                    }
                    return cly4gJBTTrack;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxUtils.transformer1())
            .subscribe(new HttpSubscriber<Cly4gJBTTrack>(getIView(),"正在获取轨迹...") {
                @Override
                public void onNext(Cly4gJBTTrack cly4gJBTTrack) {
                    super.onNext(cly4gJBTTrack);
                    if(cly4gJBTTrack != null){
                        getIView().gotoTracksReplay(cly4gJBTTrack);
                    }else {
                        getIView().showToast("获取轨迹失败！");
                    }
                }

            });
        }else if(data.size() == 0){
            getIView().showToast(getContext().getResources().getString(R.string.toast_replay_replay));
        }else {
            getIView().showToast("一次允许回放1段行程");
        }
    }

    @Override
    public void multi4GTracks(List<TravelTrackRecord> data, String vin, String type, LifecycleOwner lifecycleOwner) {
        // Valid sizes are 1 to 10; any other size shows a toast and sends no request.
        if(data == null || data.size() > 10 || data.size() <=0 ){
            if(data.size() == 0){
                getIView().showToast(getContext().getResources().getString(R.string.toast_replay_replay));
            }else {
                getIView().showToast("一次允许回放10段行程");
            }
        }else {
            StringBuilder travelIds = new StringBuilder();
            for(int i = 0 ; i < data.size() ; i++){
                TravelTrackRecord record = data.get(i);
                // Ids are joined with commas and empty ones are skipped, so ids a, empty, c become
                // "a,c" with no stray separator.
                if(!TextUtils.isEmpty(record.getTravelId())){
                    if(travelIds.length() > 0){
                        travelIds.append(",");
                    }
                    travelIds.append(record.getTravelId());
                }
            }
            getIModel().multi4GTracks(travelIds.toString(),vin,type,lifecycleOwner)
                    .map(new Func1<RspMulti4gTrackNew, Cly4gJBTTrack>() {
                @Override
                public Cly4gJBTTrack call(RspMulti4gTrackNew multi4gTrackHttpResult) {
                    Cly4gJBTTrack cly4gJBTTrack = null ;
                    // The server's aggregated statistics are copied as they are, with the boxed
                    // counters cut to int by intValue().
                    if(multi4gTrackHttpResult != null && multi4gTrackHttpResult.isSuccess() && multi4gTrackHttpResult.getData() != null){
                        Multi4gTrackNew multi4gTrack = multi4gTrackHttpResult.getData();
                        TravelTrackStatisticalDataDTOBean statistics = multi4gTrack.getTravelTrackStatisticalDataDTO();
                        List<TravelTraceDtoListBean> travelTraceDtoList = multi4gTrack.getTravelTraceDtoList();
                        cly4gJBTTrack = new Cly4gJBTTrack();
                        //统计数据
                        cly4gJBTTrack.setUpspeed(statistics.getTotalSpeedUp().intValue());
                        cly4gJBTTrack.setDownspeed(statistics.getTotalSpeedDown().intValue());
                        cly4gJBTTrack.setTopspeed(statistics.getMaxSpeed().intValue());
                        cly4gJBTTrack.setMaxturnspeed(statistics.getMaxRpm().intValue());
                        cly4gJBTTrack.setTravelDistance(statistics.getDistance());
                        cly4gJBTTrack.setIdletime(statistics.getIdlingTime().intValue());
                        cly4gJBTTrack.setAvgspeed(statistics.getAvgSpeed());
                        cly4gJBTTrack.setCostSecondTime(statistics.getTripTime());
                        cly4gJBTTrack.setFuelConsume(statistics.getFuelConsume());
                        cly4gJBTTrack.setOil100(statistics.getFuelConsume100());
                        //合并轨迹
                        for (TravelTraceDtoListBean bean : travelTraceDtoList) {
                            if (bean.getDetails() != null && bean.getDetails().size() != 0) {
                                cly4gJBTTrack.getTracks().addAll(bean.getDetails());
                            }
                        }
                        sortTrackList(cly4gJBTTrack.getTracks());
                        // Start comes from the first selected record and end from the last, so the
                        // range follows selection order rather than time order.
                        String startTime = data.get(0).getTravelStartTime();
                        String endTime = data.get(data.size() -1).getTravelEndTime();
                        cly4gJBTTrack.setStartTime(startTime);
                        cly4gJBTTrack.setEndTime(endTime);
                    }
                    return cly4gJBTTrack;
                }
            }).compose(RxUtils.transformer1())
            .subscribe(new HttpSubscriber<Cly4gJBTTrack>(getIView(),"正在合并轨迹...") {
                @Override
                public void onNext(Cly4gJBTTrack cly4gJBTTrack) {
                    super.onNext(cly4gJBTTrack);
                    if(cly4gJBTTrack != null){
                        getIView().gotoTracksReplay(cly4gJBTTrack);
                    }else {
                        getIView().showToast("获取轨迹失败！");
                    }
                }

            });
        }
    }

    private void sortDriveLogAsc(List<TravelTrackRecord> trip) {
        if(trip != null){
            Collections.sort(trip, new Comparator<TravelTrackRecord>() {
                @Override
                public int compare(TravelTrackRecord o1, TravelTrackRecord o2) {
                    return 0;
                }
            });
        }
    }
    private void sortDriveLogDesc(List<DrivelLog> trip) {
        if(trip != null){
            Collections.sort(trip, new Comparator<DrivelLog>() {
                @Override
                public int compare(DrivelLog o1, DrivelLog o2) {
                    if(o1.getDEPARTURETIME() != null && o2.getDEPARTURETIME() != null){
                        return o2.getDEPARTURETIME().compareTo(o1.getDEPARTURETIME());
                    }
                    return 0;
                }
            });
        }
    }

    /**
     * Orders points by collectTime using plain string comparison, which matches time order when
     * all times share one fixed-width format; because Collections.sort is stable, points that
     * compare equal keep their incoming order.
     */
    private void sortTrackList(List<TravelTrackDetail> tracks) {
        if(tracks != null){
            Collections.sort(tracks, new Comparator<TravelTrackDetail>() {
                @Override
                public int compare(TravelTrackDetail o1, TravelTrackDetail o2) {
                    String oString1 = o1.getCollectTime();
                    String oString2 = o2.getCollectTime();
                    if(oString1 != null && oString2 != null){
                        return oString1.compareTo(oString2);
                    }
                    return 0;
                }
            });
        }
    }

    private String formatTimeArr(List<TravelTrackRecord> data) {
        JSONObject jsonObject;
        JSONArray jsonArray = new JSONArray();
        try {
            for(int i = data.size() - 1 ; i >= 0; i--){
                TravelTrackRecord trackRecord = data.get(i);
                jsonObject =new JSONObject();
                jsonObject.put("STARTTIME",trackRecord.getTravelStartTime());
                jsonObject.put("ENDTIME",trackRecord.getTravelEndTime());
                jsonArray.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray.toString();
    }



    @Override
    public void onEditModeChange(boolean isEdit) {
        // The event carries the inverse of isEdit, so entering edit mode posts false and leaving
        // it posts true.
        getEventBus().post(new RouteManagerBottomVisibleEvent(!isEdit));
    }

    @Override
    public void getOilPrice() {
        getIModel().getOilPrice().compose(bindToLifecycle()).compose(RxUtils.transformer1()).
                subscribe(new HttpSubscriber<OilPrice>(getIView()) {
                    @Override
                    public void onNext(OilPrice oilPrice) {
                        super.onNext(oilPrice);
                        //http请求能看到view不为空才向activity发起通信，防止activity被回收之后还执行相关操作
                        if (getIView() != null) {
                            if (oilPrice != null && oilPrice.isOk()) {
                                getIView().getOilPriceResult(true, oilPrice.getMessage(), oilPrice);
                            } else if (oilPrice != null) {
                                getIView().getOilPriceResult(false, oilPrice.getMessage(), oilPrice);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (getIView() != null) {
                            // Errors report failure with an empty message and no price object.
                            getIView().getOilPriceResult(false, "", null);
                        }
                    }
                });
    }



}
