/*
 * Live monitoring tab: a map with a car marker and a panel of driving figures. onResume resumes
 * the map and starts the presenter's schedule, and onPause stops it, so updates arrive only while
 * the tab is visible. showMonitor sets the position area from GPS validity and STATUS, then fills
 * or blanks the figures by STATUS, parsing the string fields of each Monitor. The marker bitmap is
 * created once and reused, and it is released with the map in onDestroyView.
 */
package com.jallalor.cly.module.main.routemanager.monitor;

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
import com.jallalor.cly.base.SpinnerFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.sdk.bean.Monitor;
import com.jallalor.cly.utils.BDLocationUtils;
import com.jallalor.cly.utils.BDMapUtils;
import com.jallalor.cly.utils.ConvertUtils;

public class MonitorFragment extends SpinnerFragment<IMonitorContract.IPresenter> implements IMonitorContract.IView {
    private TextView            mTextViewTopSpeed;
    private TextView            mTextViewMaxspeed;
    private TextView            mTextViewEndurance;
    private TextView            mTextViewOil100Km;
    private TextView            mTextViewRewingUp;
    private TextView            mTextViewRewingDown;
    private TextView            mTextViewVoltage;
    private TextView            mTextViewFuelevery;
    private TextView            mTextViewTemperature;
    private TextView            mTextViewMileage;
    private TextView            mTextViewSpeed;
    private TextView            mTextViewIdle;
    private TextView            mTextViewOil;
    private TextView            mTextViewStartTime;
    private TextView            mTextViewNowTime;
    private TextView            mTextViewSpeedNow;
    private LinearLayout        mLayoutNow;
    private LinearLayout        mLayoutStartTime;
    private TextureMapView mMapView;
    private BaiduMap mBaiduMap;
    /**
     * The marker icon, created on the first addCarOverlay and recycled in onDestroyView. Null
     * means it has not been created yet or has been released.
     */
    BitmapDescriptor mBitmapDescriptor = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mvpfragment_monitor,container,false);
    }

    @Override
    public IMonitorContract.IPresenter providerPresenter() {
        return new MonitorPresenter(OkttpModel.getInstance());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The map view is looked up before getMap and the map settings below; the lifecycle
        // methods later assume mMapView is set.
        mMapView = (TextureMapView) view.findViewById(R.id.bmapView);
        initView(view);
        mBaiduMap = mMapView.getMap();
        mMapView.showZoomControls(false);
        mBaiduMap.setTrafficEnabled(true);
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mMapView.removeViewAt(1);
        // Sets the starting zoom level before any marker is placed.
        BDMapUtils.zoomTo(mBaiduMap, 14f);
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        // The map is resumed before the schedule starts, so updates reach a live map. onPause
        // reverses this order.
        getIPresenter().startSchedule();
    }

    @Override
    public void onPause() {
        super.onPause();
        getIPresenter().stopSchedule();
        mMapView.onPause();
    }

    public void initView(View view){
        mTextViewEndurance = view.findViewById(R.id.textView_real_endurancekm);
        mTextViewMaxspeed = view.findViewById(R.id.textView_real_maxspeed);
        mTextViewOil100Km = view.findViewById(R.id.textView_real_oil100km);
        mTextViewSpeed = view.findViewById(R.id.textView_real_speed);
        mTextViewMileage =  view.findViewById(R.id.textView_real_mileage);
        mTextViewVoltage =  view.findViewById(R.id.textView_real_voltage);
        mTextViewTopSpeed = view.findViewById(R.id.textView_real_carspeed);
        mTextViewTemperature = view.findViewById(R.id.textView_real_temperature);

        mTextViewRewingUp =view.findViewById(R.id.textView_real_rewingup);
        mTextViewFuelevery =view.findViewById(R.id.textView_fragment_monitor_fuelevery);
        mTextViewRewingDown =view.findViewById(R.id.textView_real_rewingdown);
        mTextViewIdle =view.findViewById(R.id.textView_real_idlelong);
        mTextViewOil =  view.findViewById(R.id.textView_real_oil);
        mTextViewStartTime = view.findViewById(R.id.textView_monitor_starttime);
        mTextViewNowTime =  view.findViewById(R.id.textView_fragment_monitor_nowtime);

        mTextViewSpeedNow = view.findViewById(R.id.textView_fragment_monitor_speednow);
        mLayoutNow = view.findViewById(R.id.linearLayout_monitor_nowshow);
        mLayoutStartTime = view.findViewById(R.id.linear_routemanager_starttime2);
    }

    @Override
    public void showMonitor(Monitor monitor) {
        // A valid GPS fix shows the position, fuel, speed and time. Otherwise STATUS "0" shows the
        // locating text with empty fields, and any other status hides the area.
        if (monitor.isGpsVaild()){
            mLayoutNow.setVisibility(View.VISIBLE);
            //地图上绘制汽车
            addCarOverlay(Double.parseDouble(monitor.getLATITUDE()),Double.parseDouble(monitor.getLONGITUDE()));
            mTextViewFuelevery.setText(monitor.getOILREALTIME());
            mTextViewSpeedNow.setText(monitor.getSPEED()+getResources().getString(R.string.unit_kmh));
            // An empty time shows "--".
            mTextViewNowTime.setText(android.text.TextUtils.isEmpty(monitor.getTIME())?"--":monitor.getTIME());
        }else if (!TextUtils.isEmpty(monitor.getSTATUS())&& monitor.getSTATUS().equals("0")){
            //定位中
            mLayoutNow.setVisibility(View.VISIBLE);
            mTextViewFuelevery.setText("定位中...");
            mTextViewSpeedNow.setText("");
            mTextViewNowTime.setText("");
        }else {
            mLayoutNow.setVisibility(View.INVISIBLE);
        }

        // Only STATUS "0" fills the figures. STATUS "1" blanks them with "--", and any other
        // status leaves the previous text in place.
        if (!TextUtils.isEmpty(monitor.getSTATUS())&& monitor.getSTATUS().equals("0")) {//当前状态 行车状态
            mLayoutStartTime.setVisibility(View.VISIBLE);
            //百公里
            double perh = com.jallalor.common.utils.TextUtils.isEmpty(monitor.getOIL100KM()) ? 0d : Double.parseDouble(monitor.getOIL100KM());
            //当前油量
            double leftOil = com.jallalor.common.utils.TextUtils.isEmpty(monitor.getOIL()) ? 0d : Double.parseDouble(monitor.getOIL());
            double ride;
            // Range equals remaining oil times 100 divided by consumption per 100 km, and
            // consumption outside (0, 30] is replaced by 30. For example, 45 L at 7.5 gives 600
            // km, while 45 L at 0 or 40 gives 150 km. Empty strings count as 0.
            if (perh>0 && perh<=30){
                 ride =  leftOil * 100 / perh;
            }else {
                 ride =  leftOil * 100 / 30;
            }
            mTextViewEndurance.setText(ConvertUtils.doubleScale(ride,2)+getResources().getString(R.string.unit_km));
            if (!android.text.TextUtils.isEmpty(monitor.getOIL100KM())){
                // The hard-acceleration count is shown only when it is positive, otherwise 0.
                // Whether it appears at all depends on OIL100KM being present. Integer.parseInt
                // throws on non-integer text.
                mTextViewRewingUp.setText((!TextUtils.isEmpty(monitor.getHARDACCELERATIONTIMES()) && Integer.parseInt(monitor.getHARDACCELERATIONTIMES()) > 0 ? monitor.getHARDACCELERATIONTIMES() : 0)
                        +getResources().getString(R.string.unit_ci)); //急加速
            }else {
                mTextViewRewingUp.setText("--"); //急加速
            }

            if (!TextUtils.isEmpty(monitor.getOIL100KM())){
                // The same rule as above, applied to rapid-deceleration counts.
                mTextViewRewingDown.setText((!TextUtils.isEmpty(monitor.getRAPIDDECELERATIONTIMES()) && Integer.parseInt(monitor.getRAPIDDECELERATIONTIMES()) > 0 ? monitor.getRAPIDDECELERATIONTIMES() : 0)
                        +getResources().getString(R.string.unit_ci));
            }else {
                mTextViewRewingDown.setText("--");
            }

            mTextViewMileage.setText(monitor.getMILEAGE()+getResources().getString(R.string.unit_km));
            if (!TextUtils.isEmpty(monitor.getOIL100KM())) {
                // When OIL100KM is present, RPM must be an integer string; a negative value shows
                // "--".
                mTextViewSpeed.setText( (Integer.parseInt(monitor.getRPM()) < 0 ? "--" : (monitor.getRPM() + getResources().getString(R.string.unit_rpm))));
            }else {
                mTextViewSpeed.setText("--");
            }
            if (!TextUtils.isEmpty(monitor.getOIL100KM())){
                // Displayed consumption is capped at 30: "35.2" shows 30 with the unit, and "7.5"
                // shows 7.5. This matches the cap used for range.
                mTextViewOil100Km.setText((Double.parseDouble(monitor.getOIL100KM())< 30? monitor.getOIL100KM():30)+getResources().getString(R.string.unit_l));
            }else {
                mTextViewOil100Km.setText("--");
            }

            mTextViewVoltage.setText(monitor.getVOLTAGE()+getResources().getString(R.string.unit_v));
            mTextViewTemperature.setText(monitor.getTEMPERATURE()+getResources().getString(R.string.unit_c));
            // IDLELONG is a count of seconds passed to secondToTimeStr; an empty value counts as
            // 0.
            mTextViewIdle.setText(ConvertUtils.secondToTimeStr(!com.jallalor.common.utils.TextUtils.isEmpty(monitor.getIDLELONG()) ? Integer.parseInt(monitor.getIDLELONG()) : 0));
            mTextViewOil.setText(monitor.getOIL()+getResources().getString(R.string.unit_l));
            // A DEPARTURETIME of "0" shows "----" instead.
            mTextViewStartTime.setText("0".equals(monitor.getDEPARTURETIME()) ? "----" : monitor.getDEPARTURETIME());
            mTextViewMaxspeed.setText(monitor.getMAXIMUMSPEED()+getResources().getString(R.string.unit_rpm));
            mTextViewTopSpeed.setText(monitor.getTOPSPEED()+getResources().getString(R.string.unit_kmh));
        }else {
            // STATUS "1" hides the position area and blanks the figures. Start time, fuel-every,
            // live speed and live time keep their last text.
            if ("1".equals(monitor.getSTATUS())){
                mLayoutNow.setVisibility(View.INVISIBLE);
                mTextViewMaxspeed.setText("--");
                mTextViewTopSpeed.setText("--");
                mTextViewEndurance.setText("--");
                mTextViewRewingUp.setText("--");
                mTextViewRewingDown.setText("--");
                mTextViewMileage.setText("--");
                mTextViewSpeed.setText("--");
                mTextViewOil100Km.setText("--");
                mTextViewVoltage.setText("--");
                mTextViewTemperature.setText("--");
                mTextViewIdle.setText("--");
                mTextViewOil.setText("--");
            }
        }
    }

    @Override
    public void addCarOverlay(double lat, double lon) {
        // Does nothing until onViewCreated has set mBaiduMap.
        if (mBaiduMap != null) {
            if (mBitmapDescriptor == null) {
                mBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.main_mycar);
            }
            LatLng latLng = BDLocationUtils.gpsToBd0911(lat, lon);
            MarkerOptions mOverlayOptions = new MarkerOptions().position(latLng).icon(mBitmapDescriptor);
            // clear removes every overlay, so only the latest car marker stays on the map.
            mBaiduMap.clear();
            mBaiduMap.addOverlay(mOverlayOptions);
            // Centres the map on the car's converted position.
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).build());
            mBaiduMap.setMapStatus(mapStatusUpdate);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The schedule is stopped again here so that no update reaches views after the map is
        // destroyed.
        getIPresenter().stopSchedule();
        mMapView.onDestroy();
        if (mBitmapDescriptor != null) {
            // The bitmap is freed and the field nulled, so a later view's addCarOverlay creates a
            // new one.
            mBitmapDescriptor.recycle();
            mBitmapDescriptor = null;
        }
    }

    @Override
    public CharSequence getTitle() {
        return "实时监控";
    }
}
