/*
 * Drives the trip-record screen. It shows cached statistics first, then fetches driving logs or 4G
 * travel statistics for a time range and pushes them to the view. Each successful fetch is cached
 * in DataDb, under the inherited TAG key or under TAG_4G. Deleting and sharing act on a selection
 * of logs identified by their IDs. Replay sorts the selected logs by departure time, requests
 * their tracks with a JSON time array, and then totals the logs' mileage, fuel, time and cost into
 * one JBTTrack for the view.
 */
package com.jallalor.cly.module.main.routemanager.record;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.bean.JBTTrack;
import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.event.RouteManagerBottomVisibleEvent;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.DeleteRoute;
import com.jallalor.cly.sdk.bean.DrivelLog;
import com.jallalor.cly.sdk.bean.DrivelLogs;
import com.jallalor.cly.sdk.bean.GPSData;
import com.jallalor.cly.sdk.bean.Track;
import com.jallalor.cly.sdk.bean.Tracks;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.cly.utils.ConvertUtils;
import com.jallalor.cly.utils.ShareUtils;
import com.jallalor.cly4g.bean.RspTravelCycleStatistics;
import com.jallalor.cly4g.bean.RspTravelTrackRecordList;
import com.jallalor.cly4g.bean.TravelCycleStatistics;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Func1;

public class RouteRecordPresenter extends AbsPresenter<IRouteRecordContract.IView, IModel> implements IRouteRecordContract.IPresenter {
    /**
     * Cache key for 4G statistics, kept apart from the inherited TAG so the two kinds of data
     * never overwrite each other; getRouteRecord4G writes under it and getCache reads it back when
     * osType is 2.
     */
    protected String TAG_4G=getClass().getName()+"4G";

    public RouteRecordPresenter(IModel iModel) {
        super(iModel);
    }


    @Override
    public void initData(int osType,String vehicleGuid) {
        // The cache is shown before any request, so the screen has content while the network call
        // (or the date picker) is pending.
        getCache(osType);
        // Boolean.valueOf is true only for the text "true" in any case; null or any other stored
        // value falls through to the date picker.
        if (Boolean.valueOf(SharedFileUtils.getTodayTrip())){
            getRouteRecord(vehicleGuid,vehicleGuid);
        }else {
            getIView().showDatePicker();
        }
    }


    @Override
    public void getCache(int osType) {
        // osType 2 selects the 4G cache
        if (osType== 2){
            RspTravelCycleStatistics rsp = getIModel().readValue(DataDb.getInstance(), TAG_4G, RspTravelCycleStatistics.class, null);
            // With no 4G cache nothing is pushed, so the view keeps whatever it already shows.
            if (rsp!=null){
                getIView().updateView4G(rsp.getData());
            }
            return;
        }
        // The default passed is null, so the view's updateView receives null when nothing was
        // cached yet.
        DrivelLogs drivelLogs = getIModel().readValue(DataDb.getInstance(), TAG, DrivelLogs.class, null);
        getIView().updateView(drivelLogs);
    }

    @Override
    public void getRouteRecord(final String startTime, final String endTime) {

        getIModel().getRouteRecord(startTime, endTime)
                .compose(this.<DrivelLogs>bindToLifecycle())
                .compose(RxUtils.<DrivelLogs>transformer1())
                .subscribe(new HttpSubscriber<DrivelLogs>(getIView(), "") {
                    @Override
                    public void onNext(DrivelLogs drivelLogs) {
                        super.onNext(drivelLogs);
                        // The requested range is stamped onto the response so the cached copy
                        // remembers which range it covers.
                        drivelLogs.setStartTime(startTime);
                        drivelLogs.setEndTime(endTime);
                        // Newest departure comes first; sorting before the save means getCache
                        // later restores the list already in this order.
                        sortDriveLogDesc(drivelLogs.getDRIVELLOGS());
                        getIView().updateView(drivelLogs);
                        getIModel().saveValue(DataDb.getInstance(),TAG,drivelLogs);
                        // The empty-result toast appears only for an OK response whose log list is
                        // null or empty; a failed response shows no toast here.
                        if (drivelLogs.isOk()&&(drivelLogs.getDRIVELLOGS()==null||drivelLogs.getDRIVELLOGS().size()==0)){
                            getIView().showToast(getContext().getResources().getString(R.string.nothing));
                        }
                    }
                });
    }

    /**
     * 4G获取行程里程
     * @param startTime
     * @param endTime
     */
    @Override
    public void getRouteRecord4G(String equipId, final String startTime, final String endTime,LifecycleOwner lifecycleOwner) {
        getIModel().getRouteRecord4G(equipId,startTime,endTime,lifecycleOwner)
                .compose(this.<RspTravelCycleStatistics>bindToLifecycle())
                .compose(RxUtils.<RspTravelCycleStatistics>transformer1())
                .subscribe(new HttpSubscriber<RspTravelCycleStatistics>(getIView(),"") {
                    @Override
                    public void onNext(RspTravelCycleStatistics rspTravelCycleStatistics) {
                        super.onNext(rspTravelCycleStatistics);
                        // A null or unsuccessful response shows the "nothing" toast and leaves the
                        // cache untouched.
                        if (rspTravelCycleStatistics!=null&&rspTravelCycleStatistics.isSuccess()){
                            TravelCycleStatistics data = rspTravelCycleStatistics.getData();
                            data.setBeginTime(startTime);
                            data.setEndTime(endTime);
                            getIView().updateView4G(data);
                            // The whole response is cached, while getCache unwraps it again with
                            // getData before updating the view.
                            getIModel().saveValue(DataDb.getInstance(), TAG_4G,rspTravelCycleStatistics);
                        }else {
                            getIView().showToast(getContext().getResources().getString(R.string.nothing));
                        }

                    }
                });
    }
    /**
     * 4G获取轨迹回放
     * @param startTime
     * @param endTime
     * @param currentPage
     * @param pageSize*/
    @Override
    public void getTravelLog4G(String equipId, final String startTime, final String endTime, int currentPage,
                               int pageSize, LifecycleOwner lifecycleOwner) {
        getIModel().getTravelLog4G(equipId,startTime,endTime,currentPage,pageSize,lifecycleOwner)
                .compose(this.<RspTravelTrackRecordList>bindToLifecycle())
                .compose(RxUtils.<RspTravelTrackRecordList>transformer1())
                .subscribe(new HttpSubscriber<RspTravelTrackRecordList>(getIView(),"") {
                    @Override
                    public void onNext(RspTravelTrackRecordList rspTravelTrackRecordList) {
                        super.onNext(rspTravelTrackRecordList);
                    }
                });
    }



    @Override
    public void deleteRouteRecord(final List<DrivelLog> data) {
        // A null or empty selection shows a prompt and sends no request.
        if (data!=null&&data.size()>0){
            String ids = getIds(data);
            getIModel().deleteRouteRecord(ids)
                    .compose( this.<DeleteRoute>bindToLifecycle())
                    .compose(RxUtils.<DeleteRoute>transformer1())
                    .subscribe(new HttpSubscriber<DeleteRoute>(getIView(),"正在删除...") {
                        @Override
                        public void onNext(DeleteRoute deleteRoute) {
                            super.onNext(deleteRoute);
                            if (deleteRoute.isOk()){
                                // The same list that was sent for deletion is removed from the
                                // view, and only after the server reports OK.
                                getIView().removeRecord(data);
                                getIView().showToast(getContext().getResources().getString(R.string.delete_success));

                            }else {
                                getIView().showToast(getContext().getResources().getString(R.string.delete_fail));
                            }
                        }
                    });
        }else {
            getIView().showToast(getContext().getResources().getString(R.string.route_delete_choose));
        }


    }
    /**
     * Builds the compact JSON array text of the log IDs in list order; for example, IDs "7" and
     * "9" become ["7","9"].
     */
    private String getIds(List<DrivelLog> data) {
        JSONArray array=new JSONArray();
        for (int i = 0; i <data.size() ; i++) {
            array.put(data.get(i).getID());
        }
        return array+"";
    }

    /**
     * 分享轨迹
     * @param drivelLogs drivelLogs*/
    @Override
    public void share(final List<DrivelLog> drivelLogs, VehicleListBean vehicleListBean) {
        // Sharing accepts one to ten logs; more than ten shows a limit toast, and null or empty
        // shows a choose prompt.
        if (drivelLogs != null && drivelLogs.size() > 0) {
            if (drivelLogs.size() > 10) {
                getIView().showToast(getContext().getResources().getString(R.string.toast_share_more));
            } else {

                List<String> ids=new ArrayList<>();
                for (DrivelLog log : drivelLogs) {
                    ids.add(log.getID());
                }
                ShareUtils.shareTracksNew(getIView().getActivity(), ids,vehicleListBean);

            }
        } else {
            getIView().showToast("请选择分享的轨迹");
        }


    }

    @Override
    public void onEditModeChange(boolean mode) {
        // The posted flag is the inverse of the mode, so entering edit mode posts false and
        // leaving it posts true.
        getEventBus().post(new RouteManagerBottomVisibleEvent(!mode));
    }

    /**
     * 获取轨迹回放
     * @param drivelLogs
     */
    @Override
    public void getTracks(final List<DrivelLog> drivelLogs) {
        // The list must not be null, since size is read without a check; only one to ten logs go
        // on to the request.
        if (drivelLogs.size() > 10 || drivelLogs.size() == 0) {
            if (drivelLogs.size() == 0) {
                getIView().showToast(getContext().getResources().getString(R.string.toast_replay_replay));
            } else {
                getIView().showToast(getContext().getResources().getString(R.string.toast_replay_more));
            }
            return;
        }
        // Sorts the caller's list in place, oldest departure first; the start and end times taken
        // below rely on this order.
        sortDriveLogAsc(drivelLogs);
        String timeArray = formatTimeArr(drivelLogs);
        // IDs are collected after sorting, so they follow ascending departure order.
        final List<String> ids= new ArrayList<>();
        for (DrivelLog log : drivelLogs) {
            ids.add(log.getID());
        }
        getIModel().getTracks(drivelLogs.size(), timeArray)
                .compose(this.<Tracks>bindToLifecycle())
                .map(new Func1<Tracks, JBTTrack>() {
                    @Override
                    public JBTTrack call(Tracks tracks) {
                        JBTTrack track=null;
                        // A non-OK response leaves track null, which onNext turns into the failure
                        // toast.
                        if (tracks.isOk()){
                            sortTrackList(tracks.getLIST());
                            track = new JBTTrack(ids, tracks.getLIST());

                            double traveltime=0,avgspeed=0,mileage=0,oil=0, oil100=0,oilprice=0;
                            int idltime=0;

                            for (int i = 0; i < drivelLogs.size(); i++) {
                                DrivelLog log = drivelLogs.get(i);
                                // Each field is parsed from text; a null or non-numeric value
                                // throws inside map, ending the stream through onError instead of
                                // onNext.
                                traveltime+=Double.parseDouble(log.getTRAVELTIME());
                                mileage+=Double.parseDouble(log.getMILEAGE());
                                oil+=Double.parseDouble(log.getFUELCONSUMPTION());
                                idltime+=Integer.parseInt(log.getIDLELONG());
                                oilprice+=Double.parseDouble(log.getFUELCOSTS());
                            }

                            track.setMileage(ConvertUtils. doubleScale(mileage, 2));
                            track.setIdletime(idltime);
                            track.setTraveltime(traveltime);
                            // Mileage per second scaled to per hour: 30 mileage over 1800
                            // traveltime gives 30/1800*3600 = 60; zero traveltime yields 0 rather
                            // than an infinite or NaN value.
                            avgspeed=traveltime==0?0:mileage/traveltime*3600;//1小时行驶速度
                            track.setAvgspeed(ConvertUtils.doubleScale(avgspeed,2));
                            track.setOil(ConvertUtils.doubleScale(oil, 2));
                            track.setOilprice(ConvertUtils.doubleScale(oilprice, 2));
                            // Fuel per 100 of mileage: 6 fuel over 50 mileage gives 12; zero
                            // mileage yields 0 instead of dividing by zero.
                            oil100=mileage==0?0:(oil /mileage)*100;
                            // Capped at 30, so 5 fuel over 10 mileage (50) is reported as 30.
                            oil100=oil100 > 30 ? 30 : oil100;
                            track.setOil100(ConvertUtils.doubleScale(oil100, 2));
                            // After the ascending sort, the first log holds the earliest departure
                            // and the last log holds the final arrival.
                            String st = drivelLogs.get(0).getDEPARTURETIME();
                            String et = drivelLogs.get(drivelLogs.size() - 1).getARRIVALTIME();
                            track.setStartTime(st);
                            track.setEndTime(et);
                            track.setTimeArr(formatShareString(drivelLogs));
                        }
                        return track;
                    }
                }).compose(RxUtils.<JBTTrack>transformer1())
                .subscribe(new HttpSubscriber<JBTTrack>(getIView(), "正在获取轨迹...") {
                    @Override
                    public void onNext(JBTTrack jbtTrack) {
                        super.onNext(jbtTrack);
                        if (jbtTrack != null) {
                            getIView().gotoTracksReplay(jbtTrack);
                        }else {
                            getIView().showToast("获取轨迹失败！" );
                        }

                    }
                });
    }



    /**
     * Walks the list from last to first, writing each log's departure and arrival separated by
     * commas, with no trailing comma. For ascending logs A(d1,a1) and B(d2,a2) it returns
     * "d2,a2,d1,a1". Null or empty input returns null.
     */
    private String formatShareString(List<DrivelLog> drivelLogs) {
        if (drivelLogs == null || drivelLogs.size() == 0) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        int size = drivelLogs.size();
        for (int i = size-1; i >=0; i--) {
            DrivelLog log=drivelLogs.get(i);
            builder.append( log.getDEPARTURETIME()+",");
            if (i!=0){
                builder.append(log.getARRIVALTIME()+",");
            }else {
                builder.append(log.getARRIVALTIME());
            }
        }
        return builder.toString();
    }
    /**
     * Compares the time strings lexicographically, so the order is chronological only when all
     * times share one fixed-width format; if either time is null the pair compares as equal and
     * keeps its relative order, because Collections.sort is stable.
     */
    private void sortDriveLogAsc(List<DrivelLog> drivelLogs) {
        if (drivelLogs != null) {
            Collections.sort(drivelLogs, new Comparator<DrivelLog>() {
                @Override
                public int compare(DrivelLog o1, DrivelLog o2) {
                    if (o1.getDEPARTURETIME() != null && o2.getDEPARTURETIME() != null) {
                        return o1.getDEPARTURETIME().compareTo(o2.getDEPARTURETIME());
                    }
                    return 0;
                }
            });
        }
    }

    /**
     * Same comparison with the operands swapped, giving newest first; pairs with a null time
     * compare as equal and keep their relative order.
     */
    private void sortDriveLogDesc(List<DrivelLog> drivelLogs) {
        if (drivelLogs != null) {
            Collections.sort(drivelLogs, new Comparator<DrivelLog>() {
                @Override
                public int compare(DrivelLog o1, DrivelLog o2) {
                    if (o1.getDEPARTURETIME() != null && o2.getDEPARTURETIME() != null) {
                        return o2.getDEPARTURETIME().compareTo(o1.getDEPARTURETIME());
                    }
                    return 0;
                }
            });
        }
    }

    /**
     * Orders tracks by the TIME of their first GPS point, as strings; a track with no GPS data or
     * a null time compares as equal to any other track.
     */
    private void sortTrackList(List<Track> tracks) {
        if (tracks != null) {
            Collections.sort(tracks, new Comparator<Track>() {
                @Override
                public int compare(Track o1, Track o2) {
                    List<GPSData> data1 = o1.getGPSDATA();
                    List<GPSData> data2 = o2.getGPSDATA();
                    if (data1 != null && data1.size() > 0 && data2 != null && data2.size() > 0) {
                        GPSData gpsData1 = data1.get(0);
                        GPSData gpsData2 = data2.get(0);
                        String time = gpsData1.getTIME();
                        String time2 = gpsData2.getTIME();
                        if (time != null && time2 != null) {
                            return time.compareTo(time2);
                        }
                    }
                    return 0;
                }
            });
        }
    }

    /**
     * Produces a JSON array of {STARTTIME, ENDTIME} objects, walking from the end of the list;
     * after getTracks' ascending sort, the newest log comes first.
     */
    private String formatTimeArr(List<DrivelLog> drivelLogs) {
        JSONArray array = new JSONArray();
        try {
            for (int i =  drivelLogs.size()-1; i >=0; i--) {
                DrivelLog log=drivelLogs.get(i);
                JSONObject object = new JSONObject();
                object.put("STARTTIME", log.getDEPARTURETIME());
                object.put("ENDTIME", log.getARRIVALTIME());
                array.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array.toString();
    }

}
