/*
 * Replays one recorded trip on a Baidu map. loadData takes the trip from Cly4GConfig.track,
 * converts each GPS point with BDLocationUtils.gpsToBd0911, draws the route with start and end
 * markers and fills the statistics panel. The play button starts a single background thread in
 * moveLooper; it walks segments by the index in ai and calls moveMarker, which steps a car marker
 * along each straight segment, posts position and rotation to the main-looper mHandler and sleeps
 * mSleepTime ms per step. Volatile flags coordinate the threads: isMoving pauses or resumes the
 * walk, state records whether the UI is playing, and mLooperStopped, set in onDestroy, ends the
 * thread. While the thread runs, the seek bars write ai, mSleepTime and mDistance, and myHandler
 * shows each point's time and speed and resets the play icon at the end.
 */
package com.jallalor.cly4g.module.main.routemanager.record.track;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.sdk.bean.GPSData;
import com.jallalor.cly.sdk.bean.OilPrice;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.utils.StringFormatUtils;
import com.jallalor.cly.utils.BDLocationUtils;
import com.jallalor.cly.utils.ConvertUtils;
import com.jallalor.cly4g.bean.Cly4gJBTTrack;
import com.jallalor.cly4g.bean.TrafficStatistics;
import com.jallalor.cly4g.bean.TravelTrackDetail;
import com.jallalor.cly4g.config.Cly4GConfig;
import com.jallalor.common.utils.SystemUtils;
import com.jallalor.common.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 轨迹回放页面
 */

public class Cly4gTrackNewFragment extends BaseFragment<ICly4gTrackContract.IPresenter>
        implements View.OnClickListener, ICly4gTrackContract.IView {
    public static final String BUNDLE_DATA_MILEAGE_DAILY = "mileageDaily";
    public static final String BUNDLE_PLATENUMBER = "mPlateNumber";
    private static final String TAG = "GoogleTraceActivity";
    //地图
    protected BaiduMap mMap;
    private MapView bmapView;
    private RelativeLayout loadingContainer;
    private LinearLayout mDataContainer;
    private TextView replayDriveValue, tvIdleValue, tvUseTimeValue, tvReplayAverageSpeedValue, replayOilValue,
            tvOilPriceValue, tvHundredOilValue, tvReplayOilPriceMValue, tvReplayFastUpValue, tvReplayFastDownValue,
            tvRepalyMaxSpeedValue, tvReplayMaxRotateSpeedValue, textView_replay_time;
    private ImageView imageView_replay_show, imageView_replay_show_content;
    private LinearLayout linear_replay_qipao, linear_content;
    private TextView textView_replay_speed, textView_replay_time2, textView_replay_fueltime;

    private Cly4gJBTTrack mTrack;
    private TrafficStatistics mTrafficStatistics;
    private VehicleListBean mVehicleListBean;
    //轨迹
    private List<TravelTrackDetail> tracks = null;
    private List<LatLng> polyLineList;
    private Polyline mPolyline;

    //播放
    private ImageView mPlayBtn;
    //播放进度条
    private SeekBar mProgressBar;
    //播放速率条
    private SeekBar mSpeedBar;

    private TextView mReplayDate;//尾部显示栏
    private RelativeLayout mBottomLayout;//尾部显示工具栏
    private LinearLayout mInfoWindowLayout;
    private ProgressBar mProgressBarTv;
    private LayoutInflater factory;


    /**
     * True when the current segment runs toward smaller longitude; it flips the sign of
     * xMoveDistance and the longitude stop test in moveMarker.
     */
    private boolean isXReverse;//标识MARKER标的X是否在返图形过程中地该过
    /**
     * True when the current segment runs toward smaller latitude; it flips the sign of
     * yMoveDistance and the latitude stop test in moveMarker.
     */
    private boolean isYReverse;//标识MARKER标的Y是否在返图形过程中地该过
    /**
     * Latitude change per unit longitude of the current segment. Double.MAX_VALUE marks equal
     * longitudes and 0.0 marks equal latitudes, and moveMarker steps each case differently. These
     * step fields outlive a call, so a paused segment resumes without recomputing them.
     */
    private double slope;//标识坐标点偏移形成的斜率
    /**
     * Value b in lat = slope * lon + b for the current segment, used to derive the longitude of
     * each step on a sloped segment.
     */
    private double intercept;//标识坐标点偏移形成的截距
    /**
     * Signed per-step changes that moveMarker subtracts; heading east or north they are negative,
     * so subtracting moves toward the end point.
     */
    private double xMoveDistance; //标识通过斜率和距离计算x方向轴的移动距离
    private double yMoveDistance; //标识通过斜率和距离计算y方向轴的移动距离

    private BitmapDescriptor currentBmp;
    private BitmapDescriptor endBmp;
    private BitmapDescriptor startBmp;
    private BitmapDescriptor mGreenTexture = BitmapDescriptorFactory.fromAsset("Icon_road_green_arrow.png");

    private Marker mMoveMarker;//用来移动的小车marker
    /**
     * Last position the marker was stepped to; together with lastStartPoint it lets a paused
     * segment resume where it stopped.
     */
    private LatLng mLastLatLng = null;
    /**
     * Converted start of the segment last handed to moveMarker; an equal start on the next pass
     * means the same segment is being resumed.
     */
    private LatLng lastStartPoint;
    /**
     * play starts moveLooper only while this is true, so one worker thread serves every later play
     * and pause.
     */
    private boolean isFirstStartThread = true;//标识是否是第一次开启移动MARKER线程

    /**
     * Top of the speed bar and of the sleep time; the sleep time is this value minus the bar's
     * progress.
     */
    private int mNotChangeTime = 100;//固定时间间隔
    /**
     * Written by the speed bar on the UI thread and read by the worker on every step, so a change
     * takes effect at once.
     */
    volatile int mSleepTime = 100;//运动速度

    /**
     * Step length in coordinate degrees along a segment. It feeds xMoveDistance and yMoveDistance
     * only when a segment starts fresh, so a new speed-bar value changes the step size from the
     * next such segment.
     */
    volatile double mDistance = 0.0001;//移动距离

    /**
     * The worker checks this before each segment and on every step; a pause in mid-segment leaves
     * ai on that segment so it is replayed from mLastLatLng.
     */
    volatile boolean isMoving = true;//停止播放小车


    volatile boolean AnimationEnd = false;//标识动画结束
    /**
     * Set only in onDestroy; it ends the worker's loops and makes myHandler drop any later
     * messages.
     */
    private volatile boolean mLooperStopped = false;
    /**
     * True while playback is stopped or paused, false while playing; play() toggles on it, and
     * releasing a seek bar resumes only when it is false.
     */
    boolean state = true;
    private LinearLayout linearLayout;

    @Override
    public CharSequence getTitle() {
        return "轨迹回放";
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mvp_fragment_track_new2, null, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // loadData needs the views and map that initView bound in onCreateView.
        loadData();
    }

    @Override
    public ICly4gTrackContract.IPresenter providerPresenter() {
        return new Cly4gTrackPresenter(OkttpModel.getInstance());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.share, menu);
    }

    private Menu menuTrack;

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Kept so loadData can hide the share item when the menu was already prepared before the
        // trip loaded.
        menuTrack = menu;
        // Sharing is offered only when a trip with at least one track point is loaded.
        if (mTrack == null || tracks == null || tracks.size() == 0) {
            menu.findItem(R.id.share).setVisible(false);
        } else {
            menu.findItem(R.id.share).setVisible(true);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.share:
                getIPresenter().share(mTrack, mVehicleListBean);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds the views, sets up the map (rotation off, zoom 14, my-location on), loads the marker
     * icons and wires both seek bars. It also creates mHandler, which moveMarker posts to, so
     * playback must not start before this runs.
     */
    public void initView(View v) {
        replayDriveValue = (TextView) v.findViewById(R.id.replayDriveValue);
        tvIdleValue = (TextView) v.findViewById(R.id.tvIdleValue);
        tvUseTimeValue = (TextView) v.findViewById(R.id.tvUseTimeValue);
        tvReplayAverageSpeedValue = (TextView) v.findViewById(R.id.tvReplayAverageSpeedValue);
        replayOilValue = (TextView) v.findViewById(R.id.replayOilValue);
        tvOilPriceValue = (TextView) v.findViewById(R.id.tvOilPriceValue);
        tvHundredOilValue = (TextView) v.findViewById(R.id.tvHundredOilValue);
        tvReplayOilPriceMValue = (TextView) v.findViewById(R.id.tvReplayOilPriceMValue);
        tvReplayFastUpValue = (TextView) v.findViewById(R.id.tvReplayFastUpValue);
        tvReplayFastDownValue = (TextView) v.findViewById(R.id.tvReplayFastDownValue);
        tvRepalyMaxSpeedValue = (TextView) v.findViewById(R.id.tvRepalyMaxSpeedValue);
        tvReplayMaxRotateSpeedValue = (TextView) v.findViewById(R.id.tvReplayMaxRotateSpeedValue);
        linearLayout = (LinearLayout) v.findViewById(R.id.linearLayout);
        mDataContainer = (LinearLayout) v.findViewById(R.id.linearTrack);
        bmapView = (MapView) v.findViewById(R.id.bmapView);
        loadingContainer = (RelativeLayout) v.findViewById(R.id.loading_container);
        mPlayBtn = (ImageView) v.findViewById(R.id.play_btn);
        mPlayBtn.setOnClickListener(this);
        mProgressBar = (SeekBar) v.findViewById(R.id.progress_bar);
        mSpeedBar = (SeekBar) v.findViewById(R.id.speed_bar);
        mReplayDate = (TextView) v.findViewById(R.id.replay_date);
        mBottomLayout = (RelativeLayout) v.findViewById(com.jallalor.ui.R.id.bottom_layout);
        mProgressBarTv = (ProgressBar) v.findViewById(R.id.progress_bar_tv);
        linear_replay_qipao = (LinearLayout) v.findViewById(R.id.linear_replay_qipao);
        linear_content = (LinearLayout) v.findViewById(R.id.linear_content);
        imageView_replay_show = (ImageView) v.findViewById(R.id.imageView_replay_show);
        textView_replay_time = (TextView) v.findViewById(R.id.textView_replay_time);
        textView_replay_speed = (TextView) v.findViewById(R.id.textView_replay_speed);
        imageView_replay_show_content = (ImageView) v.findViewById(R.id.imageView_replay_show_content);
        textView_replay_time2 = (TextView) v.findViewById(R.id.textView_replay_time2);
        textView_replay_fueltime = (TextView) v.findViewById(R.id.textView_replay_fueltime);
        imageView_replay_show.setOnClickListener(this);
        imageView_replay_show_content.setOnClickListener(this);
        // Read once here and passed to the presenter when sharing.
        mVehicleListBean = SharedFileUtils.getVehicleMessage();
        // Filled by loadData with the converted points; drawPolyLine and play read it.
        polyLineList = new ArrayList<LatLng>();

        mDataContainer.setVisibility(View.VISIBLE);
        bmapView.setVisibility(View.VISIBLE);
        bmapView.showZoomControls(false);
        loadingContainer.setVisibility(View.VISIBLE);
        mMap = bmapView.getMap();
        mMap.getUiSettings().setRotateGesturesEnabled(false);//设置地图禁止旋转
        mMap.getUiSettings().setZoomGesturesEnabled(true);
        mMap.getUiSettings().setCompassEnabled(true);
        mMap.setTrafficEnabled(false);
        mMap.setBuildingsEnabled(false);
        mMap.setIndoorEnable(false);
        mMap.getUiSettings().setAllGesturesEnabled(true);
        MapStatusUpdate zoomTo = MapStatusUpdateFactory.zoomTo(14f);
        mMap.setMapStatus(zoomTo);
        mMap.setMyLocationEnabled(true);
        startBmp = BitmapDescriptorFactory.fromResource(R.drawable.manager_start);
        endBmp = BitmapDescriptorFactory.fromResource(R.drawable.replay_end);
        currentBmp = BitmapDescriptorFactory.fromResource(R.drawable.replay_only_car);
        mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every change lands here, including the worker's own setProgress calls. The bar's
                // max is the last point index, e.g. 9 for 10 points.
                if (tracks != null && tracks.size() != 0) {
                    //当进度条拖到最后直接停止播放
                    if (progress == (tracks.size() - 1)) {
                        mPlayBtn.setBackgroundResource(R.drawable.replay_play);
                        isMoving = false;
                        state = true;
                    }
                    // Below the end, the next segment the worker starts is the one at the dragged
                    // index.
                    if (progress < (tracks.size() - 1)) {
                        ai.set(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Pauses the worker while the thumb is dragged.
                isMoving = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (!state) {
                    isMoving = true;
                }
            }
        });

        // The speed bar spans 0..100, matching the sleep range.
        mSpeedBar.setMax(mNotChangeTime);
        mSpeedBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (tracks != null && tracks.size() != 0) {
                    // Worked values: progress 50 gives a 50 ms sleep and a 0.00035 step; progress
                    // 100 gives 0 ms and 0.0006, so a higher value is faster on both counts.
                    if (mSleepTime >= 0) {
                        mSleepTime = mNotChangeTime - progress;
                        mDistance = 0.0001 + (progress * 0.000005);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isMoving = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (!state) {
                    isMoving = true;
                }
            }
        });
        // Main-looper handler that the worker thread posts marker updates to; its callbacks are
        // removed in onDestroy.
        mHandler = new Handler(Looper.getMainLooper());
    }

    private void loadData() {

        // Reads the trip from the static Cly4GConfig.track instead of the fragment arguments.
        mTrack = Cly4GConfig.track;
        tracks = mTrack != null ? mTrack.getTracks() : null;
        if (mTrack != null) {
             showStatistialInfo(mTrack);
        } else if (menuTrack != null) {
            menuTrack.findItem(R.id.share).setVisible(false);
        }

        if (mTrack != null && tracks != null && tracks.size() != 0) {
            for (int i = 0; i < tracks.size(); i++) {

                // Each point is converted to BD09 for the map. The worker converts the same points
                // again per segment, so the line and the car stay aligned.
                LatLng trackSPosition = BDLocationUtils.gpsToBd0911(tracks.get(i).getLatitude(), tracks.get(i).getLongitude());
                polyLineList.add(trackSPosition);
            }
            drawPolyLine();


        } else {
            // With no points, the playback bar, the info bubble and the recenter button are
            // hidden.
            mBottomLayout.setVisibility(View.GONE);
            linear_replay_qipao.setVisibility(View.GONE);
            imageView_replay_show.setVisibility(View.GONE);
            showToast("没有行程轨迹数据！");
        }
        // Hidden on both paths, because conversion and drawing run synchronously above.
        loadingContainer.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play_btn:
                // After a full run the worker leaves ai at the last index, so a tap here restarts
                // from point 0; e.g. with 5 points ai ends at 4.
                if (ai.get() == tracks.size() - 1) {
                    ai.set(0);
                    mProgressBar.setProgress(0);
                }
                play();
                break;
            case R.id.imageView_replay_show:
                if (mMoveMarker != null) {
                    // Recenters on the moving car and keeps the current zoom.
                    MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(mMoveMarker.getPosition());
                    mMap.animateMapStatus(update);
                }
                break;
            case R.id.imageView_replay_show_content:
                if (linear_content.getVisibility() == View.VISIBLE) {
                    showFullScreen();
                } else {
                    showStatistical();
                }

                break;

        }
    }

    /**
     * Toggles between playing and paused by state. The first play also starts the worker thread
     * and zooms to level 18 on the first point.
     */
    private void play() {//播放
        if (state) {
            isMoving = true;
            state = false;
            mPlayBtn.setBackground(getResources().getDrawable(R.drawable.replay_pause));
            if (isFirstStartThread) {
                moveLooper();
                isFirstStartThread = false;
                if (polyLineList != null) {
                    MapStatus mMapStatus = new MapStatus.Builder().target(polyLineList.get(0)).zoom(18).build();
                    mMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
                }
            }

        } else {
            isMoving = false;
            state = true;
            mPlayBtn.setBackground(getResources().getDrawable(R.drawable.replay_play));
        }
    }

    @Override
    public int getProgress() {
        // Fixed stub; the replay position lives in ai and mProgressBar.
        return 0;
    }

    @Override
    public void setProgress(int i) {

    }

    @Override
    public int getMax() {
        return 0;
    }

    @Override
    public boolean isStart() {
        return false;
    }

    @Override
    public void showStart() {

    }

    @Override
    public void showPause() {

    }

    @Override
    public void showProgress(GPSData data) {

    }

    @Override
    public boolean onBackPressed() {
        // Stops the marker's stepping before leaving; the thread itself ends only in onDestroy.
        isMoving = false;
        return super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        bmapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        bmapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flags are set first so that the worker and myHandler stop acting before the map is
        // torn down. mMap becomes null so that a runnable the worker posts after the handlers are
        // cleared returns early.
        mLooperStopped = true;
        isMoving = false;
        mHandler.removeCallbacksAndMessages(null);
        myHandler.removeCallbacksAndMessages(null);
        mMap.clear();
        bmapView.onDestroy();
        mMap = null;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Draws the route, sets the progress bar's max, fits the map to all points and adds the car,
     * start and end markers. Index 0 is read unconditionally, so the list must hold at least one
     * point.
     */
    private void drawPolyLine() {
        // A line and the marker's initial rotation need two points; one point shows only markers.
        if (polyLineList.size() > 1) {
            PolylineOptions mPolylineOptions = new PolylineOptions()
                    .points(polyLineList)
                    .width(10)
                    .color(Color.BLUE);
            mPolyline = (Polyline) mMap.addOverlay(mPolylineOptions);
        }

        // E.g. 10 points give a max of 9, one tick per segment start.
        int size = (polyLineList.size() - 1);
        mProgressBar.setMax(size);

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng latlng : polyLineList) {
            builder.include(latlng);
        }
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngBounds(builder.build());
        mMap.animateMapStatus(msu);

        // The car is flat and anchored at its centre, so a rotation turns it about the point; its
        // first heading is the angle of the first segment.
        MarkerOptions moveMarker = new MarkerOptions().flat(true).anchor(0.5f, 0.5f)
                .icon(currentBmp).position(polyLineList.get(0)).rotate(polyLineList.size() > 1 ? (float) getAngle(0) : 0);
        mMoveMarker = (Marker) mMap.addOverlay(moveMarker);
        MarkerOptions startMarker = new MarkerOptions().icon(startBmp).position(polyLineList.get(0));
        mMap.addOverlay(startMarker);

        MarkerOptions endMarker = new MarkerOptions().icon(endBmp).position(polyLineList.get(polyLineList.size() - 1));
        mMap.addOverlay(endMarker);
        InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick() {
            }
        };
    }

    /**
     * Index of the point where the next segment starts, shared by the worker, both seek-bar
     * callbacks and the play button, which run on different threads.
     */
    AtomicInteger ai = new AtomicInteger(0);

    /**
     * Runs the worker until mLooperStopped. While isMoving is set, each pass reads the segment at
     * ai, moves the car along it and advances ai; while paused, it keeps looping until isMoving is
     * set again.
     */
    public void moveLooper() {
        new Thread() {
            public void run() {
                for (; !mLooperStopped; ) {
                    int iai = 0;
                    // iai stops at size - 2, the start of the last segment, because each pass also
                    // reads point iai + 1.
                    while (!mLooperStopped && iai <= tracks.size() - 2) {
                        if (isMoving) {
                            iai = ai.get();
                            LatLng startPoint = BDLocationUtils.gpsToBd0911(tracks.get(iai).getLatitude(), tracks.get(iai).getLongitude());
                            LatLng endPoint = BDLocationUtils.gpsToBd0911(tracks.get(iai + 1).getLatitude(), tracks.get(iai + 1).getLongitude());

                            // A start equal to the last pass's start means that pass was paused in
                            // mid-segment. moveMarker then decremented ai and this loop
                            // re-incremented it, so the segment repeats and the car resumes from
                            // mLastLatLng with the step fields unchanged.
                            if (mLastLatLng != null && lastStartPoint != null) {
                                if (startPoint.latitude == lastStartPoint.latitude && startPoint.longitude == lastStartPoint.longitude) {
                                    moveMarker(mLastLatLng, endPoint, false, tracks.get(iai));
                                } else {
                                    moveMarker(startPoint, endPoint, true, tracks.get(iai));
                                }

                            } else {
                                moveMarker(startPoint, endPoint, true, tracks.get(iai));
                            }

                            // Copied so the next pass can compare coordinates by value.
                            lastStartPoint = new LatLng(startPoint.latitude, startPoint.longitude);
                            ai.addAndGet(1);

                            // Last segment done (e.g. iai 3 with 5 points): playback stops, ai is
                            // left at 4, and message type 2 tells myHandler to reset the play
                            // icon.
                            if (iai == (tracks.size() - 2)) {
                                isMoving = false;
                                state = true;

                                Message message = new Message();
                                Bundle bundle = new Bundle();
                                bundle.putString("type", "2");
                                message.setData(bundle);
                                myHandler.sendMessage(message);
                                AnimationEnd = true;
                            }
                        }
                    }
                }
            }
        }.start();
    }

    private Handler mHandler;

    /**
     * 沿起点到终点的直线逐步移动小车marker
     *
     * @param startPoint    起点
     * @param endPoint      终点
     * @param resetPosition 是否重置marker位置并重新计算移动参数
     * @param mTrack        当前轨迹点
     */
    public void moveMarker(final LatLng startPoint, final LatLng endPoint, boolean resetPosition, final TravelTrackDetail mTrack) {
        // A call made while paused does nothing.
        if (isMoving) {
            if (resetPosition) {
                // The position is set from the worker thread, while the rotation is posted to the
                // main thread.
                mMoveMarker.setPosition(startPoint);

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mMap == null) {
                            return;
                        }
                        mMoveMarker.setRotate((float) getAngle(startPoint, endPoint));
                    }
                });

                slope = getSlope(startPoint, endPoint);
                isYReverse = startPoint.latitude > endPoint.latitude;
                isXReverse = startPoint.longitude > endPoint.longitude;
                intercept = getInterception(slope, startPoint);

                // Heading east, isXReverse is false, so xMoveDistance is negative and subtracting
                // it increases longitude.
                xMoveDistance = isXReverse ? getXMoveDistance(slope) : -1 * getXMoveDistance(slope);
                yMoveDistance = isYReverse ? getYMoveDistance(slope) : -1 * getYMoveDistance(slope);
                // Type 1 carries this point's speed and collect time for myHandler to display.
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                bundle.putInt("speed", mTrack.getSpeed());
                bundle.putString("time", mTrack.getCollectTime());
                message.setData(bundle);
                myHandler.sendMessage(message);
                // Progress follows ai; the listener then writes the same value back.
                mProgressBar.setProgress(ai.get());

            }

            double moveLatitude = startPoint.latitude;
            double moveLongitude = startPoint.longitude;

            while (true) {
                // Parsed as (moveLatitude > end) XOR isYReverse. Heading north, the loop stops
                // once it passes the end latitude; heading south, it stops once at or below it.
                if (moveLatitude > endPoint.latitude ^ isYReverse) {
                    break;
                }
                // On sloped and vertical segments moveLongitude never changes, so this test never
                // fires there. Latitude alone ends those segments, and longitude alone ends
                // horizontal ones.
                if (moveLongitude > endPoint.longitude ^ isXReverse) {
                    break;
                }
                if (!isMoving) {
                    // Undoes the ai increment that moveLooper makes after this returns, so the
                    // interrupted segment is replayed on resume.
                    ai.addAndGet(-1);
                    break;
                }
                final LatLng mLatLng;
                // Vertical segments step only latitude. Horizontal ones step longitude and show a
                // point one step ahead. Others step latitude and take longitude from lat = slope *
                // lon + intercept.
                if (slope == Double.MAX_VALUE) {
                    mLatLng = new LatLng(moveLatitude, moveLongitude);
                    moveLatitude -= yMoveDistance;
                } else if (slope == 0.0) {
                    mLatLng = new LatLng(moveLatitude, moveLongitude - xMoveDistance);
                    moveLongitude -= xMoveDistance;
                } else {
                    mLatLng = new LatLng(moveLatitude, (moveLatitude - intercept) / slope);
                    moveLatitude -= yMoveDistance;
                }
                mLastLatLng = mLatLng;
                // A (0,0) point is neither drawn nor waited on.
                if (mLatLng.latitude == 0.0 && mLatLng.longitude == 0.0) {
                } else {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // mMap is null after onDestroy.
                            if (mMap == null) {
                                return;
                            }
                            mMoveMarker.setPosition(mLatLng);
                            mMoveMarker.setPositionWithInfoWindow(mLatLng);
                            if (mLatLng != null) {
                                // targetScreen is the screen point of the map centre, so twice it
                                // bounds the view when the centre is mid-screen; once the car
                                // leaves that box, the map pans to it.
                                Point touchPoint = mMap.getMapStatus().targetScreen;
                                Point markerScreenLocation = mMap.getProjection()
                                        .toScreenLocation(mLatLng);
                                if (markerScreenLocation.x < 0
                                        || markerScreenLocation.x > touchPoint.x * 2
                                        || markerScreenLocation.y < 0
                                        || markerScreenLocation.y > touchPoint.y * 2) {
                                    MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(mLatLng);
                                    mMap.animateMapStatus(update);
                                }
                            }
                        }
                    });
                    try {
                        // The delay per step sets the playback speed; e.g. a 0.0001 step every 100
                        // ms covers 0.001 degrees per second along the route.
                        Thread.sleep(mSleepTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Longitude part of a step of length mDistance along slope k: d/|k|/sqrt(1/k²+1) reduces to
     * d/sqrt(1+k²), e.g. about 0.0000707 for k = 1 and d = 0.0001. Axis-aligned segments step the
     * full mDistance.
     */
    private double getXMoveDistance(double slope) {
        if (slope == Double.MAX_VALUE || slope == 0.0) {
            return mDistance;
        }
        return Math.abs((mDistance * 1.00) / slope / Math.sqrt(1.0 / (slope * slope) + 1));
    }

    /**
     * Latitude part, d·|k|/sqrt(1+k²); with the longitude part it makes a step of length d. For k
     * = 1 and d = 0.0001 it is about 0.0000707.
     */
    private double getYMoveDistance(double slope) {
        if (slope == Double.MAX_VALUE || slope == 0.0) {
            return mDistance;
        }
        return Math.abs((mDistance * slope) / Math.sqrt(1 + slope * slope));
    }


    /**
     * Returns Δlat/Δlon. Equal longitudes return Double.MAX_VALUE as the vertical marker, and that
     * also covers two identical points.
     */
    private double getSlope(LatLng fromPoint, LatLng toPoint) {
        if (toPoint.longitude == fromPoint.longitude) {
            return Double.MAX_VALUE;
        }
        double slope = ((toPoint.latitude - fromPoint.latitude) / (toPoint.longitude - fromPoint.longitude));
        return slope;

    }

    /**
     * Solves lat = slope * lon + b for b at the given point; moveMarker reads it only on sloped
     * segments.
     */
    private double getInterception(double slope, LatLng point) {

        double interception = point.latitude - slope * point.longitude;
        return interception;
    }


    /**
     * Heading of the drawn polyline's segment at startIndex; startIndex + 1 must lie within its
     * points, or it throws.
     */
    private double getAngle(int startIndex) {
        if ((startIndex + 1) >= mPolyline.getPoints().size()) {
            throw new RuntimeException("index out of bonds");
        }
        LatLng startPoint = mPolyline.getPoints().get(startIndex);
        LatLng endPoint = mPolyline.getPoints().get(startIndex + 1);
        return getAngle(startPoint, endPoint);
    }

    /**
     * Marker rotation in degrees: north 0, south 180, east -90, west 90. Other headings give
     * atan(slope) - 90, plus 180 when Δlat·slope < 0, which holds exactly when heading west. E.g.
     * northeast at slope 1 gives -45, and southwest at slope 1 gives 135.
     */
    private double getAngle(LatLng fromPoint, LatLng toPoint) {
        double slope = getSlope(fromPoint, toPoint);
        if (slope == Double.MAX_VALUE) {
            if (toPoint.latitude > fromPoint.latitude) {
                return 0;
            } else {
                return 180;
            }
        }
        if (slope == 0.0) {
            if (toPoint.longitude > fromPoint.longitude) {
                return -90;
            } else {
                return 90;
            }
        }
        float deltAngle = 0;
        if ((toPoint.latitude - fromPoint.latitude) * slope < 0) {
            deltAngle = 180;
        }
        double radio = Math.atan(slope);
        double angle = 180 * (radio / Math.PI) + deltAngle - 90;
        return angle;
    }

    /**
     * Applies the worker's messages on the thread that built this fragment: type 1 shows a point's
     * time and speed, and type 2 ends playback in the UI.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mLooperStopped) {
                return;
            }
            Bundle bundle = msg.getData();
            if (bundle.getString("type").equals("1")) {

                String time = bundle.getString("time");
                if (!TextUtils.isEmpty(time)) {
                    // The collect time is split on spaces; the first piece goes to
                    // textView_replay_time2 and the second to textView_replay_time.
                    String str[] = time.split(" ");
                    textView_replay_time2.setText(str[0]);
                    textView_replay_time.setText(str[1]);
                }

                int speed = bundle.getInt("speed");
                textView_replay_speed.setText(String.format(Locale.CHINA, "%d%s", speed, getResources().getString(R.string.unit_kmh)));

            } else if (bundle.getString("type").equals("2")) {
                showLimitTips();
                mPlayBtn.setBackground(getResources().getDrawable(R.drawable.replay_play));
            }

            super.handleMessage(msg);
        }
    };

    private void showLimitTips() {
    }

    //展示详情
    @Override
    public void showStatistialInfo(Cly4gJBTTrack track) {
        // Fills the statistics panel from the trip. When present, the statistics object overrides
        // idle time, acceleration and braking counts, top speed, top RPM and per-100 fuel. The oil
        // price is requested here, and its result arrives in getOilPriceResult.
        if (track == null) {
            return;
        }
        mTrafficStatistics = track.getStatisticalData();
        double distance = 0.0;//区间行驶公里数
        double speedUpCeil = 1.0;
        double speedDownCeil = 1;
        double upSpeed = 0.0;//急加速
        double DownSpeed = 0.0;//急减速
        double speed = 0.0;//最大速度
        double maxRotateSpeed = 0.0;//最大转速
        int idleTime = 0;//怠速时长
        double avgSpeed = 0.0;//平均速度
        double driveTime = 0;//驾驶时长
        double fuelOfArea = 0.0;//区间内总油耗量
        distance = track.getTravelDistance();
        upSpeed = track.getUpspeed();
        if (distance != 0) {
            //换算加速次数
            speedUpCeil = Math.ceil(upSpeed / distance * 100);
        }
        DownSpeed = track.getDownspeed();
        if (distance != 0) {
            //换算减速次数
            speedDownCeil = Math.ceil(DownSpeed / distance * 100);
        }
        speed = track.getTopspeed();
        maxRotateSpeed = track.getMaxturnspeed();
        idleTime = track.getIdletime();

        avgSpeed = track.getAvgspeed();
        driveTime = track.getCostSecondTime();
        fuelOfArea = track.getFuelConsume();
        track.getOilprice();
        double fuelConsume = track.getOil100();//百公里油耗
        String startTime = StringFormatUtils.defaultValueFormat(track.getStartTime(), "");
        String endTime = StringFormatUtils.defaultValueFormat(track.getEndTime(), "");

        if (mTrafficStatistics != null) {//有统计数据时以统计数据为准
            idleTime = Integer.parseInt(StringFormatUtils.defaultIntegerValueFormat(mTrafficStatistics.getIdlingTime()));
            upSpeed = Double.parseDouble(StringFormatUtils.defaultIntegerValueFormat(mTrafficStatistics.getSpeedUp()));
            if (distance != 0) {
                speedUpCeil = Math.ceil(upSpeed / distance * 100);
            }
            DownSpeed = Double.parseDouble(StringFormatUtils.defaultIntegerValueFormat(mTrafficStatistics.getSpeedDown()));
            if (distance != 0) {
                speedDownCeil = Math.ceil(DownSpeed / distance * 100);
            }
            speed = Double.parseDouble(StringFormatUtils.defaultIntegerValueFormat(mTrafficStatistics.getMaxSpeed()));
            maxRotateSpeed = Double.parseDouble(StringFormatUtils.defaultIntegerValueFormat(mTrafficStatistics.getMaxRpm()));
            fuelConsume = Double.parseDouble(StringFormatUtils.defaultNumValueFormat(mTrafficStatistics.getFuelConsume100()));
        }
        //获取油价
        getIPresenter().getOilPrice();
        // Views are filled only while a context is attached; the time spans use 20 dp icons and 9
        // sp text.
        if (getContext() != null) {
            int drawableSize = (int) SystemUtils.convertDpToPixel(20, getContext());
            int textViewSize = SystemUtils.convertSpToPixel(getContext(), 9);
            tvReplayFastUpValue.setText(String.format(Locale.CHINA, "%s", upSpeed));
            tvReplayFastDownValue.setText(String.format(Locale.CHINA, "%s", DownSpeed));
            tvRepalyMaxSpeedValue.setText(String.format(Locale.CHINA, "%s", speed));
            tvReplayMaxRotateSpeedValue.setText(String.format(Locale.CHINA, "%s", maxRotateSpeed));
            tvIdleValue.setText(ConvertUtils.secondToTimeSpan(getContext(), idleTime, drawableSize, textViewSize));
            tvReplayAverageSpeedValue.setText(String.format("%s", ConvertUtils.doubleScale(avgSpeed, 2)));
            replayDriveValue.setText(String.format("%s", distance));
            tvUseTimeValue.setText(ConvertUtils.secondToTimeSpan(getContext(), (int) driveTime, drawableSize, textViewSize));
            replayOilValue.setText(String.format("%s", ConvertUtils.doubleScale(fuelOfArea, 2)));
            tvHundredOilValue.setText(String.format("%s", ConvertUtils.doubleScale(fuelConsume, 2)));
            mReplayDate.setText(String.format("%s 至  %s", startTime, endTime));
        }
    }

    @Override
    public void showFullScreen() {//收起统计信息
        linear_content.setVisibility(View.GONE);
        imageView_replay_show_content.setImageResource(R.drawable.replay_zoom);
    }

    @Override
    public void showStatistical() {//展开统计信息
        linear_content.setVisibility(View.VISIBLE);
        imageView_replay_show_content.setImageResource(R.drawable.replay_fullscreen);
    }

    @Override
    public void showPolyline(List<TravelTrackDetail> list) {

    }

    @Override
    public void requestGetOilPrice() {
    }

    @Override
    public void getOilPriceResult(boolean success, String errMsg, OilPrice price) {
        // Cost is the trip's fuel consumption times the last price in the list, to two decimals;
        // e.g. 5.2 × 7.5 gives 39.00. On failure or an empty list the field keeps its text.
        if (success && price.getPRICES() != null && price.getPRICES().size() != 0 && mTrack != null) {
            double mPrice = price.getPRICES().get(price.getPRICES().size() - 1).getPRICE();//最新油价
            double fuelConsume = mTrack.getFuelConsume();

            tvReplayOilPriceMValue.setText(String.format("%s", ConvertUtils.doubleScale(fuelConsume * mPrice, 2)));
        }
    }
}
