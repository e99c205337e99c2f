/*
 * Replays a recorded trip on a Baidu map. When the view is created, it reads the trip from the
 * static Cly4GConfig.track and draws it: a polyline and the start and end markers. It turns each
 * track point into a GPSData entry, and the seek bar indexes into that list, so each progress
 * change moves a car marker and shows that point's time and speed. The presenter drives playback
 * through start and pause calls and the getProgress, setProgress and getMax accessors. The
 * statistics panel is filled from the trip, and the fuel cost arrives later through
 * getOilPriceResult.
 */
package com.jallalor.cly4g.module.main.routemanager.record.track;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.sdk.bean.GPSData;
import com.jallalor.cly.sdk.bean.OilPrice;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.utils.StringFormatUtils;
import com.jallalor.cly.utils.BDLocationUtils;
import com.jallalor.cly.utils.BDMapUtils;
import com.jallalor.cly.utils.ConvertUtils;
import com.jallalor.cly4g.bean.Cly4gJBTTrack;
import com.jallalor.cly4g.bean.TrafficStatistics;
import com.jallalor.cly4g.bean.TravelTrackDetail;
import com.jallalor.cly4g.config.Cly4GConfig;
import com.jallalor.common.utils.ColorUtils;
import com.jallalor.common.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Acts as its own click and seek-bar listener, so onClick and onProgressChanged receive all user
 * input.
 */
public class Cly4gTrackFragment extends BaseFragment<ICly4gTrackContract.IPresenter> implements ICly4gTrackContract.IView, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private MapView mMapView;
    private BaiduMap mBaiduMap;

    private SeekBar seekBar_replay;
    private LinearLayout linear_replay_qipao;
    private LinearLayout linear_content;

    private ImageView imageView_replay_play;
    private ImageView imageView_replay_show;
    private ImageView imageView_replay_show_content;
    private TextView textView_replay_time;
    private TextView textView_replay_speed;

    private TextView textView_replay_fastup;
    private TextView textView_replay_fastdown;
    private TextView textView_idle;
    private TextView textView_replay_averagespeed;
    private TextView textView_replay_maxspeed;
    private TextView textView_replay_maxzhuan;
    private TextView textView_replay_time2;
    private TextView replay_date;
    private TextView replay_drive;

    private TextView textView_replay_oil;
    private TextView textView_usetime;
    private TextView textView_replay_oilprice;
    private TextView textView_replay_hundredoil;

    private TextView textView_record_hundred_passup;//百公里加速耗时
    private TextView textView_record_hundred_passdown;
    private TextView textView_replay_fueltime;//瞬时油耗

    /**
     * Created on the first shown point and moved after that; onDestroyView clears it, so a
     * recreated view adds a new marker.
     */
    private Marker mCarMarker;

    private Cly4gJBTTrack mTrack;
    private String unitKmh;
    private VehicleListBean mVehicleListBean;
    private TrafficStatistics mTrafficStatistics;

    /**
     * 轨迹经纬度坐标gps
     */
    private List<GPSData> mGPSDatas = new ArrayList<>();
    /**
     * Also holds the play state: isStart is true while the pause icon is shown, i.e. during
     * playback.
     */
    private int playDrawable = R.drawable.replay_play;

    @Override
    public ICly4gTrackContract.IPresenter providerPresenter() {
        return new Cly4gTrackPresenter(OkttpModel.getInstance());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the container's layout params are not applied here; the
        // fragment framework attaches the returned root.
        View root = inflater.inflate(R.layout.mvpfragment_track, null, false);
        initView(root);
        return root;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.share, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.share) {
            // Sharing is handed to the presenter with the current trip and the vehicle info read
            // in initView.
            getIPresenter().share(mTrack,mVehicleListBean);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private View menuView;

    private void initView(View root) {
        seekBar_replay = root.findViewById(R.id.seekBar_replay);
        seekBar_replay.setOnSeekBarChangeListener(this);
        linear_replay_qipao = root.findViewById(R.id.linear_replay_qipao);
        linear_content = root.findViewById(R.id.linear_content);
        imageView_replay_play = root.findViewById(R.id.imageView_replay_play);
        imageView_replay_show = root.findViewById(R.id.imageView_replay_show);
        imageView_replay_show_content = root.findViewById(R.id.imageView_replay_show_content);
        textView_replay_time = root.findViewById(R.id.textView_replay_time);
        textView_replay_speed = root.findViewById(R.id.textView_replay_speed);
        textView_replay_fastup = root.findViewById(R.id.textView_replay_fastup);
        textView_replay_fastdown = root.findViewById(R.id.textView_replay_fastdown);
        textView_idle = root.findViewById(R.id.textView_idle);
        textView_replay_averagespeed = root.findViewById(R.id.textView_replay_averagespeed);
        textView_replay_maxspeed = root.findViewById(R.id.textView_replay_maxspeed);
        textView_replay_maxzhuan = root.findViewById(R.id.textView_replay_maxzhuan);
        textView_replay_time2 = root.findViewById(R.id.textView_replay_time2);
        replay_date = root.findViewById(R.id.replay_date);
        replay_drive = root.findViewById(R.id.replay_drive);
        textView_replay_oil = root.findViewById(R.id.textView_replay_oil);
        textView_usetime = root.findViewById(R.id.textView_usetime);
        textView_replay_oilprice = root.findViewById(R.id.textView_replay_oilprice);

        textView_replay_hundredoil = root.findViewById(R.id.textView_replay_hundredoil);
        textView_record_hundred_passup = root.findViewById(R.id.textView_record_hundred_passup);
        textView_record_hundred_passdown = root.findViewById(R.id.textView_record_hundred_passdown);
        textView_replay_fueltime = root.findViewById(R.id.textView_replay_fueltime);

        imageView_replay_play.setOnClickListener(this);
        imageView_replay_show.setOnClickListener(this);
        imageView_replay_show_content.setOnClickListener(this);

        mMapView = root.findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();

        // Vehicle info is loaded from shared storage each time the view is built; only the share
        // action uses it.
        mVehicleListBean = SharedFileUtils.getVehicleMessage();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The Baidu MapView needs its lifecycle forwarded: onCreate here, and onResume, onPause
        // and onDestroy in the matching callbacks below.
        mMapView.onCreate(getContext(), savedInstanceState);
        // The trip comes from a static field rather than fragment arguments, so it must be set
        // before this view is created; if it is null, no route is drawn and the bar falls back to
        // a max of 100.
        mTrack = Cly4GConfig.track;
        unitKmh = getResources().getString(R.string.unit_kmh);
        BDMapUtils.initMapView(mMapView);
        if (mTrack != null) {
            showPolyline(mTrack.getTracks());
            showStatistialInfo(mTrack);
        }
        // The max equals the point count: with 250 points the max is 250, but valid indices run 0
        // to 249, and showProgress(int) ignores 250.
        if (mGPSDatas.size()>0) {
            seekBar_replay.setMax(mGPSDatas.size());
            // The first point is shown directly, because setProgress(0) on a bar already at 0 may
            // not fire onProgressChanged.
            showProgress(mGPSDatas.get(0));
        } else {
            seekBar_replay.setMax(100);
        }
        seekBar_replay.setProgress(0);
        // Resets to the play icon so isStart is false when a replay opens.
        showStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mMapView.onDestroy();
        mCarMarker = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the presenter's playback when the fragment leaves the foreground, but only if it
        // was running.
        if(isStart()){
            getIPresenter().pauseProgressScheule();
        }
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static trip is kept across a configuration change, so the recreated fragment can
        // read it again; otherwise it is released. A detached fragment also clears it.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            Cly4GConfig.track = null;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_replay_play:
                // Playing pauses and paused starts; the presenter is expected to update the icon
                // through showStart or showPause.
                if (isStart()) {
                    getIPresenter().pauseProgressScheule();
                } else {
                    getIPresenter().startProgressSchedule();
                }
                break;
            case R.id.imageView_replay_show:
                // The marker exists only after a point has been shown, so this does nothing before
                // then.
                if (mCarMarker != null) {
                    BDMapUtils.animateCenter(mCarMarker.getPosition(), mBaiduMap);
                }
                break;
            case R.id.imageView_replay_show_content:
                // Toggles the statistics panel, and the icon changes to show the opposite action.
                if (linear_content.getVisibility() == View.VISIBLE) {
                    showFullScreen();
                } else {
                    showStatistical();
                }
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so progress set by the presenter moves the marker the same way a
        // drag does.
        showProgress(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }


    @Override
    public void showPolyline(final List<TravelTrackDetail> tracks) {
        // The dialog is dismissed at the end of the worker task below.
        showProgressDialog("提示", "正在加载行程数据");
        // Clears earlier overlays and points, so calling this again does not stack routes or
        // duplicate replay points.
        mBaiduMap.clear();
        mGPSDatas.clear();
        // At least two points are required; with zero or one, nothing is drawn and mGPSDatas stays
        // empty.
        if (tracks != null && tracks.size() > 1) {
            TravelTrackDetail start = tracks.get(0);
            TravelTrackDetail end = tracks.get(tracks.size() - 1);

            // Start and end are converted with gpsToBd0911 before becoming map markers.
            final LatLng startBD = BDLocationUtils.gpsToBd0911(start.getLatitude(), start.getLongitude());
            final LatLng endBD = BDLocationUtils.gpsToBd0911(end.getLatitude(), end.getLongitude());
            for (int i = 0; i < tracks.size(); i++) {
                TravelTrackDetail detail = tracks.get(i);
                GPSData gpsData = new GPSData();
                gpsData.setLATITUDE(detail.getLatitude());
                gpsData.setLONGITUDE(detail.getLongitude());
                gpsData.setSPEED(detail.getSpeed());
                gpsData.setSTATUS(detail.getStatus());
                gpsData.setTIME(detail.getCollectTime());
                // mGPSDatas is filled on the UI thread before the worker starts.
                mGPSDatas.add(gpsData);
            }
            // A single-thread executor runs the conversion and drawing off the UI thread; shutdown
            // lets that one task finish and then releases the thread.
            ExecutorService service = Executors.newSingleThreadExecutor();
            service.execute(new Runnable() {
                @Override
                public void run() {
                    List<LatLng> location = new ArrayList<>();
                    for (int i = 0; i < tracks.size(); i++) {
                        TravelTrackDetail detail = tracks.get(i);
                        location.add(BDLocationUtils.gpsToBd0911(detail.getLatitude(),
                                detail.getLongitude()));
                    }

                    for (int i = 0; i < location.size(); i++) {
                        // ratio falls from 1 toward 0 along the track; with 4 points, i=0 gives
                        // 1.0 and i=3 gives 0.25, and getCurrentColor blends BLUE and RED from
                        // that value.
                        float ratio = (float) (location.size() - i) / location.size();
                        int color = ColorUtils.getCurrentColor(ratio, Color.BLUE, Color.RED);
                        // polylines are drawn in chunks of at most 10000 points
                        int size = location.size() / 10000 + 1;
                        if (size != 1) {
                            for (int j = 0; j < size; j++) {
                                List<LatLng> locations = location.subList(j * 10000,
                                        j == size - 1 ?
                                                location.size() : (j + 1) * 10000);
                                // A one-point piece is padded by repeating the point, so each
                                // polyline gets at least two points.
                                if (locations.size() == 1) {
                                    locations.add(locations.get(0));
                                }
                                // The worker can outlive the fragment, so drawing is skipped once
                                // it is no longer added.
                                if(isAdded()){
                                    BDMapUtils.addPolyline(mBaiduMap,
                                            locations, color, 7);
                                }
                            }
                        } else {
                            if (location.size() == 1) {
                                location.add(location.get(0));
                            }
                            if(isAdded()){
                                BDMapUtils.addPolyline(mBaiduMap,
                                        location, color, 7);
                            }
                        }
                    }
                    dismissProgressDialog();
                }
            });
            service.shutdown();

            // The markers are added on the UI thread right away, before the worker finishes the
            // polylines.
            BDMapUtils.addMarker(mBaiduMap, startBD, R.drawable.manager_start);
            BDMapUtils.addMarker(mBaiduMap, endBD, R.drawable.replay_end);
        }
    }

    @Override
    public void showStatistialInfo(Cly4gJBTTrack track) {
        if (track == null) {
            return;
        }
        // If present, the statistics object overrides most of the trip values read below.
        mTrafficStatistics = track.getStatisticalData();
        double travelDistance = track.getTravelDistance();//行驶距离
        double upspeedInt = track.getUpspeed();//加速时长
        // Counts per hundred units of distance, rounded up: 3 over distance 7 gives 42.86, then
        // 43.0; zero distance gives 0 instead of dividing by zero.
        double passuphundred = travelDistance == 0 ? 0 : (double) ((int) Math.ceil(upspeedInt / travelDistance * 100));//百公里加速耗时
        double downspeedInt = track.getDownspeed();//减速时长
        double passdownhundred = travelDistance == 0 ? 0 : (double) ((int) Math.ceil(downspeedInt / travelDistance * 100));//百公里减速耗时
        double topspeed = track.getTopspeed();//最高车速
        double maxturnspeed = track.getMaxturnspeed();//最高转速
        int idletime = track.getIdletime();//怠速时长
        double avgspeed = track.getAvgspeed();//平均车速

        double costSecondTime = track.getCostSecondTime();//行驶时长
        double fuelConsume = track.getFuelConsume();//油耗
        track.getOilprice();
        double hundredfueltime = track.getOil100();//百公里油耗

        String startTime = StringFormatUtils.defaultValueFormat(track.getStartTime(), "");
        String endTime = StringFormatUtils.defaultValueFormat(track.getEndTime(), "");

        // Idle time, speed-up and speed-down counts, top speed, max rpm and per-hundred fuel are
        // replaced, and both per-hundred counts are recomputed; distance, average speed, duration
        // and fuel stay from the trip.
        if (mTrafficStatistics != null) {
            idletime = Integer.parseInt(StringFormatUtils.defaultIntegerValueFormat(mTrafficStatistics.getIdlingTime()));
            upspeedInt = Double.parseDouble(StringFormatUtils.defaultIntegerValueFormat(mTrafficStatistics.getSpeedUp()));
            passuphundred = travelDistance == 0 ? 0 : (double) ((int) Math.ceil(upspeedInt / travelDistance * 100));//百公里加速耗时
            downspeedInt = Double.parseDouble(StringFormatUtils.defaultIntegerValueFormat(mTrafficStatistics.getSpeedDown()));
            passdownhundred = travelDistance == 0 ? 0 : (double) ((int) Math.ceil(downspeedInt / travelDistance * 100));//百公里减速耗时
            topspeed = Double.parseDouble(StringFormatUtils.defaultIntegerValueFormat(mTrafficStatistics.getMaxSpeed()));
            maxturnspeed = Double.parseDouble(StringFormatUtils.defaultIntegerValueFormat(mTrafficStatistics.getMaxRpm()));
            hundredfueltime = Double.parseDouble(StringFormatUtils.defaultNumValueFormat(mTrafficStatistics.getFuelConsume100()));
        }

        // The price request is sent before the context check; its answer fills the cost field
        // later in getOilPriceResult.
        getIPresenter().getOilPrice();
        if (getContext() == null) {
            // A detached fragment returns here, and no view is touched.
            return;
        }
        // The padding and font size only style the duration spans built by secondToTimeSpan.
        int paddingLeftRight = (int) SystemUtils.convertDpToPixel(20, getContext());
        int fontSize = SystemUtils.convertSpToPixel(getContext(), 9);
        // %s prints the raw double, so a count of 35 shows as "35.0".
        textView_replay_fastup.setText(String.format(Locale.CHINA, "%s", upspeedInt));
        textView_record_hundred_passup.setText(String.format(Locale.CHINA, "%s", passuphundred));
        textView_replay_fastdown.setText(String.format(Locale.CHINA, "%s", downspeedInt));
        textView_record_hundred_passdown.setText(String.format(Locale.CHINA, "%s", passdownhundred));
        textView_replay_maxspeed.setText(String.format(Locale.CHINA, "%s", topspeed));
        textView_replay_maxzhuan.setText(String.format(Locale.CHINA, "%s", maxturnspeed));

        textView_idle.setText(ConvertUtils.secondToTimeSpan(getContext(), idletime, paddingLeftRight, fontSize));
        textView_replay_averagespeed.setText(String.format("%s", ConvertUtils.doubleScale(avgspeed, 2)));
        replay_drive.setText(String.format("%s", travelDistance));
        textView_usetime.setText(ConvertUtils.secondToTimeSpan(getContext(), (int) costSecondTime, paddingLeftRight, fontSize));
        textView_replay_oil.setText(String.format("%s", ConvertUtils.doubleScale(fuelConsume, 2)));
        textView_replay_hundredoil.setText(String.format("%s", ConvertUtils.doubleScale(hundredfueltime, 2)));

        replay_date.setText(String.format("%s 至  %s", startTime, endTime));
    }


    @Override
    public void showFullScreen() {
        linear_content.setVisibility(View.GONE);
        imageView_replay_show_content.setImageResource(R.drawable.replay_zoom);
    }

    @Override
    public void showStatistical() {
        linear_content.setVisibility(View.VISIBLE);
        imageView_replay_show_content.setImageResource(R.drawable.replay_fullscreen);
    }

    @Override
    public void showProgress(GPSData file) {
        if (file != null) {
            // TIME must contain a space: the part before it goes to textView_replay_time2, the
            // part after it to textView_replay_time, and a value with no space makes time[1]
            // throw.
            String time[] = file.getTIME().split(" ");
            textView_replay_time2.setText(time[0]);
            textView_replay_time.setText(time[1]);

            textView_replay_speed.setText(String.format(Locale.CHINA,
                    "%d%s", file.getSPEED(), unitKmh));
            textView_replay_fueltime.setText(file.getOILCONSUM());
            LatLng car = BDLocationUtils.gpsToBd0911(file.getLATITUDE(), file.getLONGITUDE());
            if (mCarMarker == null) {
                // The first shown point creates the marker; later points only move it.
                mCarMarker = (Marker) BDMapUtils.addMarker(mBaiduMap, car, R.drawable.replay_car);
            } else {
                mCarMarker.setPosition(car);
            }
            // The map recentres on the car at every step.
            BDMapUtils.animateCenter(car, mBaiduMap);
        }
    }

    public void showProgress(int progress) {
        System.out.println("###showProgress:" + progress);
        // Out-of-range values, such as a progress equal to the max, are ignored.
        if (progress < 0 || progress >= mGPSDatas.size()) {
            return;
        }
        showProgress(mGPSDatas.get(progress));
    }

    /**
     * These accessors let the presenter read and move the bar; setProgress also moves the marker
     * through onProgressChanged.
     */
    @Override
    public int getProgress() {
        return seekBar_replay.getProgress();
    }

    @Override
    public void setProgress(int progress) {
        seekBar_replay.setProgress(progress);
    }

    @Override
    public int getMax() {
        // Returns the point count, or 100 when the trip had fewer than two points.
        return seekBar_replay.getMax();
    }

    @Override
    public void showStart() {
        // Icon and state are set together; isStart depends on the two staying in step.
        playDrawable = R.drawable.replay_play;
        imageView_replay_play.setImageResource(R.drawable.replay_play);
    }

    @Override
    public void showPause() {
        playDrawable = R.drawable.replay_pause;
        imageView_replay_play.setImageResource(R.drawable.replay_pause);
    }

    @Override
    public boolean isStart() {
        return playDrawable == R.drawable.replay_pause;
    }

    @Override
    public void getOilPriceResult(boolean success, String message, OilPrice data) {
        if (success) {
            if (data.getPRICES() == null || data.getPRICES().size() == 0) {
                return;
            }
            if (mTrack != null) {
                int size = data.getPRICES().size();
                // The last entry's price is used; fuel 6.5 at price 7.2 shows 46.8 after
                // doubleScale rounds to two places.
                double fuelPrice = data.getPRICES().get(size-1).getPRICE();
                double fuelConsume = mTrack.getFuelConsume();
                textView_replay_oilprice.setText(String.format("%s", ConvertUtils.doubleScale(fuelConsume * fuelPrice, 2)));
            }
        }
    }

    @Override
    public CharSequence getTitle() {
        // Fixed title meaning "track replay".
        return "轨迹回放";
    }

    @Override
    public void requestGetOilPrice() {

    }
}
