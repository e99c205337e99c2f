/*
 * Shows a live monitoring page for the saved vehicle: a Baidu map with one car marker plus a panel
 * of engine and trip readings. On resume it places the marker at the last cached position, then
 * asks the presenter to poll by the vehicle's sn. Each result comes back through showMonitor,
 * which redraws the marker, caches the new position and fills the text views. Polling stops on
 * pause and again when the view is destroyed, where the shared marker bitmap is also released. The
 * map view receives the resume, pause and destroy calls so it follows the fragment's lifecycle.
 */
package com.jallalor.cly4g.module.main.routemanager.monitor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.base.SpinnerFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.utils.StringFormatUtils;
import com.jallalor.cly.utils.BDLocationUtils;
import com.jallalor.cly.utils.BDMapUtils;
import com.jallalor.cly.utils.ConvertUtils;
import com.jallalor.cly4g.bean.CarMonitor;
import com.jallalor.cly4g.bean.MonitorBaseInfo;
import com.jallalor.cly4g.bean.MonitorLocationInfo;

public class Cly4gMonitorFragment extends SpinnerFragment<ICly4gMonitorContract.IPresenter> implements ICly4gMonitorContract.IView {

    private TextureMapView mMapView;
    private BaiduMap mBaiduMap;
    /**
     * Marker icon built on first use by addCarOverlay and reused for every later marker; recycled
     * and reset to null in onDestroyView.
     */
    BitmapDescriptor mBitmapDescriptor = null;
    /**
     * Vehicle read from shared storage in onViewCreated; when it is null, onResume neither shows a
     * marker nor starts polling.
     */
    private VehicleListBean mVehicleListBean;
    private TextView mTextViewEndurance; // 续驶里程
    private TextView mTextViewMaxspeed; // 最高瞬时转速
    private TextView mTextViewOil100Km; // 百公里油耗
    private TextView mTextViewSpeed; // 实时转速
    private TextView mTextViewMileage; // 当前里程
    private TextView mTextViewVoltage; // 供电电压
    private TextView mTextViewTopSpeed; // 最快车速
    private TextView mTextViewTemperature; // 冷却液温度
    private TextView mTextViewRewingUp; // 急加速
    private TextView mTextViewFuelevery; // 瞬时油耗
    private TextView mTextViewRewingDown; // 急减速
    private TextView mTextViewIdle; // 怠速时间
    private TextView mTextViewOil; // 剩余油量
    private TextView mTextViewStartTime; // 车辆启动时间
    private TextView mTextViewNowTime; // 刷新时间
    private TextView mTextViewSpeedNow; // 当前车速
    private LinearLayout mLayoutNow; // 当前状态布局
    private LinearLayout mLayoutStartTime; // 启动时间布局
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment framework adds the returned view to
        // container itself.
        return inflater.inflate(R.layout.mvpfragment_monitor,container,false);
    }


    @Override
    public ICly4gMonitorContract.IPresenter providerPresenter() {
        // Each fragment builds its own presenter around the shared OkttpModel instance.
        return new Cly4gMonitorPresenter(OkttpModel.getInstance());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMapView = view.findViewById(R.id.bmapView);
        // Must run before any showMonitor call, since every text view and layout field used there
        // is looked up here.
        initView(view);
        mBaiduMap = mMapView.getMap();
        mMapView.showZoomControls(false);
        mBaiduMap.setTrafficEnabled(true);//开启实时路况
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mMapView.removeViewAt(1);//地图logo
        // Read only here, so the fragment keeps the vehicle it saw when its view was created.
        mVehicleListBean = SharedFileUtils.getVehicleMessage();

        // Sets the starting zoom level; addCarOverlay later moves only the map centre.
        BDMapUtils.zoomTo(mBaiduMap,14.0f);
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        if(mVehicleListBean == null){
            return;
        }
        // Both cached coordinates must be non-empty before parsing, so the marker shows at the
        // last known spot before the first poll answers.
        if (!TextUtils.isEmpty(SharedFileUtils.getDeviceLastLatitude())
                && !TextUtils.isEmpty(SharedFileUtils.getDeviceLastLongitude())) {
            addCarOverlay(Double.parseDouble(SharedFileUtils.getDeviceLastLatitude()), Double.parseDouble(SharedFileUtils.getDeviceLastLongitude()));
        }
        // The fragment itself is passed as LifecycleOwner for the requests; startSchedule ignores
        // the call while a timer is running, so repeated resumes do not stack timers.
        getIPresenter().startSchedule(mVehicleListBean.getSn(),this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the page from polling while it is not in front; onResume starts it again.
        getIPresenter().stopSchedule();
        mMapView.onPause();
    }

    public void initView(View view) {
        mTextViewEndurance = view.findViewById(R.id.textView_real_endurancekm);//续驶里程
        mTextViewMaxspeed = view.findViewById(R.id.textView_real_maxspeed);
        mTextViewOil100Km = view.findViewById(R.id.textView_real_oil100km);
        mTextViewSpeed = view.findViewById(R.id.textView_real_speed);
        mTextViewMileage = view.findViewById(R.id.textView_real_mileage);
        mTextViewVoltage = view.findViewById(R.id.textView_real_voltage);
        mTextViewTopSpeed = view.findViewById(R.id.textView_real_carspeed);
        mTextViewTemperature = view.findViewById(R.id.textView_real_temperature);
        mTextViewRewingUp = view.findViewById(R.id.textView_real_rewingup);
        mTextViewFuelevery = view.findViewById(R.id.textView_fragment_monitor_fuelevery);
        mTextViewRewingDown = view.findViewById(R.id.textView_real_rewingdown);
        mTextViewIdle = view.findViewById(R.id.textView_real_idlelong);
        mTextViewOil = view.findViewById(R.id.textView_real_oil);
        mTextViewStartTime = view.findViewById(R.id.textView_monitor_starttime);
        mTextViewNowTime = view.findViewById(R.id.textView_fragment_monitor_nowtime);
        mTextViewSpeedNow = view.findViewById(R.id.textView_fragment_monitor_speednow);
        mLayoutNow = view.findViewById(R.id.linearLayout_monitor_nowshow);
        mLayoutStartTime = view.findViewById(R.id.linear_routemanager_starttime2);
    }

    @Override
    public void showMonitor(CarMonitor carMonitor) {
        // Either part may be null; each block below checks the part it uses.
        MonitorLocationInfo monitorLocationInfo = carMonitor.getMonitorLocationInfo();
        MonitorBaseInfo monitorBaseInfo = carMonitor.getMonitorBaseInfo();
        // The marker and live readings need both a valid GPS fix and an online device; a fix from
        // an offline device is neither cached nor drawn.
        if(monitorLocationInfo!=null && monitorLocationInfo.isGpsVaild() && monitorBaseInfo!=null && monitorBaseInfo.isOnline()){
            //表示车辆已经发车了
            mLayoutNow.setVisibility(View.VISIBLE);
            // Cached as one comma-joined string, e.g. latitude 30.5 and longitude 114.3 become
            // "30.5,114.3".
            SharedFileUtils.getInstance(activity).setDeviceLastLatLon(monitorLocationInfo.getLatitude()+","+monitorLocationInfo.getLongitude());
            // Coordinates arrive as strings and are parsed here; addCarOverlay converts them
            // before drawing.
            addCarOverlay(Double.parseDouble(monitorLocationInfo.getLatitude()), Double.parseDouble(monitorLocationInfo.getLongitude()));
            mTextViewFuelevery.setText(StringFormatUtils.defaultValueFormat(monitorBaseInfo.getMomentFuelConsumption(),"--",getResources().getString(R.string.unit_l)));
            mTextViewSpeedNow.setText(StringFormatUtils.defaultNumValueFormat(monitorBaseInfo.getCurrentSpeed()) + getResources().getString(R.string.unit_kmh));
            mTextViewNowTime.setText(StringFormatUtils.defaultValueFormat(monitorBaseInfo.getRefreshTime(),"--"));
        }else{
            mLayoutNow.setVisibility(View.INVISIBLE);
        }
        // The summary panel needs only an online device, so it fills even without a GPS fix.
        if(monitorBaseInfo != null && monitorBaseInfo.isOnline()){
            mLayoutStartTime.setVisibility(View.VISIBLE);
            mTextViewEndurance.setText(StringFormatUtils.defaultValueFormat(monitorBaseInfo.getLifeDistance(),"--",getResources().getString(R.string.unit_km)));

            if(!TextUtils.isEmpty(monitorBaseInfo.getSpeedUp())){
                // A non-positive count shows as 0: "-2" becomes "0" plus the unit, while "3" stays
                // "3".
                mTextViewRewingUp.setText((Integer.parseInt(monitorBaseInfo.getSpeedUp())>0?monitorBaseInfo.getSpeedUp():0)+getResources().getString(R.string.unit_ci));
            }else{
                mTextViewRewingUp.setText("--" + getResources().getString(R.string.unit_ci));
            }
            if(!TextUtils.isEmpty(monitorBaseInfo.getSpeedDown())){
                mTextViewRewingDown.setText((Integer.parseInt(monitorBaseInfo.getSpeedDown())>0?monitorBaseInfo.getSpeedDown():0)+getResources().getString(R.string.unit_ci));
            }else{
                mTextViewRewingDown.setText("--" + getResources().getString(R.string.unit_ci));
            }

            // getStrFormatValue turns a null or empty value into "--" and the unit is still
            // appended, e.g. "--" followed by the km unit.
            mTextViewMileage.setText(getStrFormatValue(monitorBaseInfo.getDistance()) +getResources().getString(R.string.unit_km));
            if(!TextUtils.isEmpty(monitorBaseInfo.getEngineSpeed())){
                // The unit belongs only to the non-negative branch: "-1" shows "--" alone, while
                // "2500" shows "2500" with the rpm unit.
                mTextViewSpeed.setText(Integer.parseInt(monitorBaseInfo.getEngineSpeed())<0?"--":monitorBaseInfo.getEngineSpeed()+getResources().getString(R.string.unit_rpm));
            }else{
                mTextViewSpeed.setText("--" + getResources().getString(R.string.unit_rpm));
            }

            mTextViewOil100Km.setText(StringFormatUtils.defaultValueFormat(monitorBaseInfo.getFuelConsumptionPer100(),"--",getResources().getString(R.string.unit_l)));
            mTextViewVoltage.setText(getStrFormatValue(monitorBaseInfo.getVoltage())+getResources().getString(R.string.unit_v));
            mTextViewTemperature.setText(getStrFormatValue(monitorBaseInfo.getCoolantTemperature())+getResources().getString(R.string.unit_c));
            // Idle time is taken as seconds; an empty value counts as 0 before conversion to a
            // time string.
            mTextViewIdle.setText(ConvertUtils.secondToTimeStr(TextUtils.isEmpty(monitorBaseInfo.getIdlingCostTime())?0:Integer.parseInt(monitorBaseInfo.getIdlingCostTime())));
            mTextViewOil.setText(getStrFormatValue(monitorBaseInfo.getRemainderOil())+getResources().getString(R.string.unit_l));
            // Start time uses four dashes instead of two, both here and in the offline branch.
            mTextViewStartTime.setText(TextUtils.isEmpty(monitorBaseInfo.getStartTime())?"----":monitorBaseInfo.getStartTime());
            mTextViewMaxspeed.setText(getStrFormatValue(monitorBaseInfo.getFastEngineSpeed())+getResources().getString(R.string.unit_rpm));
            mTextViewTopSpeed.setText(getStrFormatValue(monitorBaseInfo.getFastCarSpeed())+getResources().getString(R.string.unit_kmh));
        }else{
            // Offline: every summary field is reset to dashes with no unit, and the live layout is
            // hidden as the first branch already did.
            mLayoutNow.setVisibility(View.INVISIBLE);
            mTextViewMaxspeed.setText("--"); // 最高瞬时转速
            mTextViewTopSpeed.setText("--"); // 最快车速
            mTextViewEndurance.setText("--"); // 续驶里程
            mTextViewRewingUp.setText("--");
            mTextViewRewingDown.setText("--");
            mTextViewMileage.setText("--"); // 当前里程
            mTextViewSpeed.setText("--"); // 实时转速
            mTextViewOil100Km.setText("--"); // 百公里油耗
            mTextViewVoltage.setText("--"); // 供电电压
            mTextViewTemperature.setText("--"); // 冷却液温度
            mTextViewIdle.setText("--");
            mTextViewOil.setText("--");
            mTextViewStartTime.setText("----");
        }


    }

    /**
     * Returns "--" for null or empty text, otherwise the text unchanged.
     */
    private String getStrFormatValue(String data){
        return TextUtils.isEmpty(data)?"--":data;
    }
    @Override
    public void addCarOverlay(double Latitude, double Longitude) {
        if (null != mBaiduMap) {
            if (null == mBitmapDescriptor) {
                mBitmapDescriptor = BitmapDescriptorFactory
                        .fromResource(R.drawable.main_mycar);
            }

            // The device reports GPS coordinates, so they are converted to the map's coordinate
            // system before the marker is placed.
            LatLng bdPoint = BDLocationUtils.gpsToBd0911(Latitude, Longitude);
            MarkerOptions option = new MarkerOptions().position(bdPoint).icon(mBitmapDescriptor);
            // Clearing every overlay first leaves exactly one car marker on the map after each
            // refresh.
            mBaiduMap.clear();
            mBaiduMap.addOverlay(option);
            // Only the target is set, so each update re-centres the map on the car.
            MapStatus mMapStatus = new MapStatus.Builder().target(bdPoint).build();
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            mBaiduMap.setMapStatus(mapStatusUpdate);
        }

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops polling even if the view is torn down without a pause; stopSchedule does nothing
        // when no timer is running.
        getIPresenter().stopSchedule();
        mMapView.onDestroy();
        if(null != mBitmapDescriptor){
            // Recycled and nulled together so a rebuilt view creates a fresh icon instead of
            // reusing a released one.
            mBitmapDescriptor.recycle();
            mBitmapDescriptor = null;
        }

    }

    @Override
    public CharSequence getTitle() {
        // Page title, meaning real-time monitoring.
        return "实时监控";
    }
}
