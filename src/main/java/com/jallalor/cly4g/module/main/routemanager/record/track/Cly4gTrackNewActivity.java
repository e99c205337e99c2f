/*
 * Replays one or more recorded vehicle travels on a Baidu map, with their driving statistics, tabs
 * to switch travels, a seek bar and a choice of playback speed. onCreate splits the
 * comma-separated travel ids, and initData starts a chain in which each view callback stores one
 * travel and requests the next. After the last travel arrives, an aggregate entry titled 全部 is put
 * in front of the individual travels. Choosing an entry through a tab, the next button or the
 * previous button runs updateUi, which swaps the polyline, markers, statistics and the tracks
 * list. Pressing play starts a single background thread that walks tracks one segment at a time,
 * steps the marker along each straight line and posts map and text updates to the main thread,
 * while isMoving, state and the shared index ai coordinate pausing, seeking and restarting.
 */
package com.jallalor.cly4g.module.main.routemanager.record.track;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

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
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.popup.SpeedReplayPopupWindow;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.ScaleTransitionPagerTitleView;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.cly.TravelCycleStatisticsNew;
import com.jallalor.cly.sdk.bean.cly.TravelDataTotalBean;
import com.jallalor.cly.sdk.bean.cly.TravelDataTrackBean;
import com.jallalor.cly.sdk.utils.StringFormatUtils;
import com.jallalor.cly.utils.BDLocationUtils;
import com.jallalor.cly.utils.ConvertUtils;
import com.jallalor.cly.utils.ShareUtils;
import com.jallalor.cly.widget.SeekBarsTrack;
import com.jallalor.cly4g.base.Cly4gBaseMVPActivity;
import com.jallalor.cly4g.module.main.routemanager.record.presenter.Cly4GTrackNewPresenter;
import com.jallalor.cly4g.module.main.routemanager.record.view.Cly4gTrackView;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.base.AppActivityManager;
import com.magicindicator.MagicIndicator;
import com.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Implements Cly4gTrackView, whose callbacks the presenter uses to deliver each fetched travel.
 * Several playback fields below are volatile because the main thread and the stepping thread both
 * read and write them.
 */
public class Cly4gTrackNewActivity extends Cly4gBaseMVPActivity<Cly4GTrackNewPresenter> implements Cly4gTrackView {
    private ImageView imgRight, ivMaintainBack;
    private TextView tv_title, tv_right;

    private ImageView ivTrackPlay, ivTrackFullScreen, ivTrackNext, ivTrackLast;
    private LinearLayout linear_content;

    private TextView spinnerTrackSpeed;
    private TextView tvTrackTime, tvTrackRealDay, tvTrackRealTime, tvTrackRealSpeed;

    private TextView replayDriveValue, tvIdleValue, tvUseTimeValue, tvReplayAverageSpeedValue;
    private TextView replayOilValue, tvOilPriceValue, tvHundredOilValue, tvReplayOilPriceMKey, tvReplayOilPriceMValue,
            tvReplayFastUpValue, tvReplayFastDownValue, tvRepalyMaxSpeedValue, tvReplayMaxRotateSpeedValue;

    protected BaiduMap mMap;
    /**
     * Recreated by every drawPolyLine call. The stepping thread sets its start position directly
     * and posts rotation and step positions to the main thread.
     */
    private Marker mMoveMarker;
    /**
     * Set only when a drawn list has two or more points; getAngle(int) reads its points.
     */
    private Polyline mPolyline;
    private SeekBarsTrack seekBarsTrack;
    private MagicIndicator magicIndicatorTrack;


    private VehicleListBean mVehicleListBean;
    private List<String> travelIds;
    private TravelDataTotalBean travelBean;

    /**
     * Drawn points of the selected entry. play() refuses to start while this is null or empty.
     */
    private List<LatLng> polyLineList;

    /**
     * listTrack holds each fetched travel in request order. listTrackTotal holds the aggregate at
     * index 0 followed by the same travels, so entry k of listTrack is entry k + 1 of
     * listTrackTotal.
     */
    private List<TravelDataTotalBean> listTrackTotal,listTrack;


    /**
     * Main-looper handler through which the stepping thread posts marker rotation and position
     * changes.
     */
    private Handler mHandler;
    private BitmapDescriptor mGreenTexture = BitmapDescriptorFactory.fromAsset("Icon_road_green_arrow.png");
    private BitmapDescriptor startBmp;
    private BitmapDescriptor endBmp;
    private BitmapDescriptor currentBmp;
    private LayoutInflater factory;
    // 地图控件
    private MapView mMapView;
    // 弹出框
    private LinearLayout mInfoWindowLayout;

    /**
     * Raw track points of the selected entry, replaced by updateUi. The stepping thread converts
     * each point with gpsToBd0911 before moving the marker, and it re-reads this field on every
     * pass.
     */
    private List<TravelDataTrackBean> tracks = null;

    /**
     * True while the stepping thread may advance the marker. It is cleared to pause, on a seek-bar
     * touch, on a travel switch, at the end of a track and on destroy. The separate state flag is
     * true while idle or paused, so the next play press starts playback, and false while playing.
     */
    volatile boolean isMoving = true;
    /**
     * Set only in onDestroy; both loops of the stepping thread exit on it.
     */
    private volatile boolean mLooperStopped = false;
    volatile boolean AnimationEnd = false;
    /**
     * Written on every step, including skipped (0,0) points, so after a pause it holds where the
     * marker stopped and where the next run resumes.
     */
    private LatLng mLastLatLng = null; // 汽车上一次停留的位置
    /**
     * Cleared once moveLooper has started, so later play presses only flip isMoving for the thread
     * that is already running.
     */
    private boolean isFirstStartThread = true; // 是否第一次进入

    /********************
     * 移动动画细节业务
     ****************************/
    private int mNotChangeTime = 100; // 1倍速时每步的休眠时间(ms)
    volatile int mSleepTime = 100; // 每步移动后的休眠时间(ms)
    volatile double mDistance = 0.0001; // 两个点之间的移动距离，相当于移动速度

    // 小车运动开关
    boolean state = true;
    private boolean isFullscreen = false;

    /**
     * These fields are computed when moveMarker starts a segment with isInit, and reused unchanged
     * when a paused segment resumes with isInit false.
     */
    private double xMoveDistance; // x移动的距离
    private double yMoveDistance; // y移动的距离
    private double slope; // 斜率
    private boolean isXReverse; // 递增x还是递减
    private boolean isYReverse; // 递增y还是递减
    private double intercept; // 截距

    /**
     * Replaced in initUI by the labels from R.array.speed_replay, which the speed popup offers and
     * initSpeed matches.
     */
    private List<String> starArray = new ArrayList<>();

    /**
     * Start of the segment last handed to moveMarker. When the next segment starts at this same
     * point, the run is a resume and continues from mLastLatLng.
     */
    private LatLng lastStartPoint;
    /**
     * -1 selects the aggregate entry. Otherwise this is an index into listTrack, and
     * listTrackTotal is read at indexCurrent + 1.
     */
    private int indexCurrent = -1;

    /**
     * beans is a comma-separated list of travel ids, which onCreate splits again.
     */
    public static void launch(Activity activity, String beans) {
        Intent intent = new Intent(activity, Cly4gTrackNewActivity.class);
        intent.putExtra("travelId", beans);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    protected Cly4GTrackNewPresenter createPresenter() {
        return new Cly4GTrackNewPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cly4g_track_new);
        travelIds = new ArrayList<>();
        // A missing or empty extra leaves travelIds empty, and initData then closes the screen.
        String ids = getIntent().getStringExtra("travelId");
        if (!TextUtils.isEmpty(ids)) {
            String[] split = ids.split(",");
            travelIds.addAll(Arrays.asList(split));
        }
        initUI();
        initData();

    }


    @Override
    protected void initUI() {
        // Both lists must exist before initData starts the fetch chain, because its callback
        // appends to them.
        listTrackTotal = new ArrayList<>();
        listTrack = new ArrayList<>();
        starArray = Arrays.asList(activity.getResources().getStringArray(R.array.speed_replay));
        tv_title = findViewById(com.jallalor.ui.R.id.tv_title);
        imgRight = findViewById(R.id.imgRight);
        imgRight.setVisibility(View.VISIBLE);

        magicIndicatorTrack = findViewById(R.id.magicIndicatorTrack);

        ivMaintainBack = findViewById(R.id.ivMaintainBack);
        replayDriveValue = findViewById(R.id.replayDriveValue);
        tvIdleValue = findViewById(R.id.tvIdleValue);
        tvUseTimeValue = findViewById(R.id.tvUseTimeValue);
        tvReplayAverageSpeedValue = findViewById(R.id.tvReplayAverageSpeedValue);
        replayOilValue = findViewById(R.id.replayOilValue);
        tvOilPriceValue = findViewById(R.id.tvOilPriceValue);
        tvHundredOilValue = findViewById(R.id.tvHundredOilValue);
        tvReplayOilPriceMValue = findViewById(R.id.tvReplayOilPriceMValue);
        tvReplayFastUpValue = findViewById(R.id.tvReplayFastUpValue);
        tvReplayFastDownValue = findViewById(R.id.tvReplayFastDownValue);
        tvRepalyMaxSpeedValue = findViewById(R.id.tvRepalyMaxSpeedValue);
        tvReplayMaxRotateSpeedValue = findViewById(R.id.tvReplayMaxRotateSpeedValue);
        tvReplayOilPriceMKey = findViewById(R.id.tvReplayOilPriceMKey);

        ivTrackNext = findViewById(R.id.ivTrackNext);
        ivTrackLast = findViewById(R.id.ivTrackLast);
        tvTrackTime = findViewById(R.id.tvTrackTime);
        tvTrackRealDay = findViewById(R.id.tvTrackRealDay);
        tvTrackRealTime = findViewById(R.id.tvTrackRealTime);
        tvTrackRealSpeed = findViewById(R.id.tvTrackRealSpeed);

        ivMaintainBack = findViewById(R.id.ivMaintainBack);
        ivTrackPlay = findViewById(R.id.ivTrackPlay);
        linear_content = findViewById(R.id.linear_content);
        ivTrackFullScreen = findViewById(R.id.ivTrackFullScreen);

        spinnerTrackSpeed = findViewById(R.id.spinnerTrackSpeed);
        seekBarsTrack = findViewById(R.id.seekBarsTrack);
        spinnerTrackSpeed.setOnClickListener(throttleOnClickListener);
        ivTrackFullScreen.setOnClickListener(throttleOnClickListener);
        ivTrackNext.setOnClickListener(throttleOnClickListener);
        ivTrackLast.setOnClickListener(throttleOnClickListener);


        mMapView = findViewById(R.id.mapTrack);
        tv_title.setText("轨迹回放");
        tv_right = findViewById(R.id.tv_right);
        tv_right.setVisibility(View.INVISIBLE);
        imgRight.setImageResource(R.drawable.ic_track_share);
        imgRight.setOnClickListener(this);
        ivMaintainBack.setOnClickListener(this);
        ivTrackPlay.setOnClickListener(throttleOnClickListener);


        // Vehicle info is read before initData runs; without it, request4GTracksDelete only shows
        // a toast.
        mVehicleListBean = SharedFileUtils.getVehicleMessage();

        mMapView.setVisibility(View.VISIBLE);
        mMapView.showZoomControls(false);
        mMap = mMapView.getMap();
        mMap.getUiSettings().setRotateGesturesEnabled(false);
        mMap.getUiSettings().setZoomGesturesEnabled(true);
        mMap.getUiSettings().setCompassEnabled(true);
        mMap.setTrafficEnabled(false);
        mMap.setBuildingsEnabled(false);//建筑物不显示3d
        mMap.setIndoorEnable(false);//关闭室内地图
        mMap.getUiSettings().setAllGesturesEnabled(true);//设置图层所有手势是否启用。包括：缩放、平移、单击
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14.0f);
        mMap.setMapStatus(msu);
        mMap.setMyLocationEnabled(true);

        startBmp = BitmapDescriptorFactory.fromResource(R.drawable.ic_track_start);
        endBmp = BitmapDescriptorFactory.fromResource(R.drawable.ic_track_end);
        currentBmp = BitmapDescriptorFactory.fromResource(R.drawable.ic_car_track);


        // Bound to the main looper so that runnables posted from the stepping thread run on the UI
        // thread.
        mHandler = new Handler(Looper.getMainLooper());

        // Ties the seek bar to playback: a touch pauses stepping, and a change can move ai, the
        // index of the next segment's start point.
        seekBarsTrack.setProgressChangeListener(new SeekBarsTrack.ProgressChangeListener() {
            @Override
            public void progressChange(int oldRate, int newRate) {
                if (tracks == null || tracks.size() == 0) {
                    return;
                }
                // Reaching the last point pauses playback and shows the paused icon.
                if (newRate == tracks.size() - 1) {
                    ivTrackPlay.setImageResource(R.drawable.ic_track_suspend);
                    isMoving = false;
                    state = true;
                }
                // ai moves only when a single travel is selected, oldRate matches indexCurrent and
                // the new position is before the last point; otherwise only the pause above
                // applies.
                if (indexCurrent != -1) {
                    if (indexCurrent == oldRate) {
                        if (newRate < tracks.size() - 1) {
                            ai.set(newRate);
                        }
                    }
                }
            }

            @Override
            public void startTrackTouch() {
                isMoving = false;
            }

            @Override
            public void stopTrackTouch() {
                // Only a drag made during playback resumes stepping; a drag made while paused
                // leaves playback paused.
                if (!state) {
                    isMoving = true;
                }
            }
        });


    }

    @Override
    protected void initData() {
        /****************** 获取行驶数据 ****************/
        // With no travel id there is nothing to fetch or replay.
        if (travelIds.size() == 0) {
            showToast("无行驶轨迹");
            finish();
            return;
        }
        // Starts the chain at index 0; each successful callback requests the next id.
        request4GTracksDelete(travelIds, 0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Pauses the stepping thread; mLooperStopped is set later, in onDestroy.
        isMoving = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Halts marker stepping and ends the playback thread before the map is cleared and
        // destroyed.
        mLooperStopped = true;
        isMoving = false;
        mMap.clear();
        mMapView.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivMaintainBack:
                finish();
                break;
            case R.id.imgRight:
                ShareUtils.shareTracksNew(activity, travelIds, mVehicleListBean);
                break;
        }

    }

    /**
     * Guards the next and previous handlers and is set back at the end of each handled click.
     */
    protected boolean isClick = true;

    /**
     * Config.LastClick is a shared timestamp, so a press on any of these buttons within 1000 ms of
     * the last accepted one is ignored. For example, a press 800 ms after an accepted one returns
     * at once and leaves the timestamp unchanged.
     */
    private View.OnClickListener throttleOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            long duration = System.currentTimeMillis() - Config.LastClick;
            if (duration <= 1000) {
                return;
            } else {
                Config.LastClick = System.currentTimeMillis();
            }
            switch (v.getId()) {
                case R.id.spinnerTrackSpeed:
                    try {
                        // The popup lists starArray, and the chosen label goes to initSpeed.
                        SpeedReplayPopupWindow speedReplayPopupWindow = new SpeedReplayPopupWindow(activity, starArray);
                        speedReplayPopupWindow.setOnItemCityClickListener(month -> {
                            initSpeed(month);
                        });
                        speedReplayPopupWindow.showAsDropDown(spinnerTrackSpeed);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.ivTrackPlay:
                    try {
                        play();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.ivTrackFullScreen:
                    try {
                        if (isFullscreen) {
                            isFullscreen = false;
                            showUiScreen(false);
                        } else {
                            isFullscreen = true;
                            showUiScreen(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.ivTrackNext:
                    try {
                        if (isClick) {
                            isClick = false;
                            // With two travels, listTrackTotal is [全部, 1, 2]. From -1, Next shows
                            // travel 1 at indexCurrent 0, then travel 2 at indexCurrent 1. After
                            // that, indexCurrent equals listTrack.size() - 1 and Next does
                            // nothing.
                            if (indexCurrent < listTrack.size() - 1) {
                                indexCurrent++;
                                // A switch pauses playback, and ai.set(0) restarts the new entry
                                // from its first segment. updateUi swaps tracks, and the stepping
                                // thread picks up the new list on its next pass.
                                isMoving = false;
                                state = true;
                                ivTrackPlay.setImageResource(R.drawable.ic_track_suspend);
                                magicIndicatorTrack.onPageSelected(indexCurrent + 1);
                                magicIndicatorTrack.onPageScrolled(indexCurrent + 1, 0, 0);
                                updateUi(listTrackTotal.get(indexCurrent + 1));
                                seekBarsTrack.seekBarCurrentState(indexCurrent);
                                ai.set(0);
                            }
                            isClick = true;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        isClick = true;
                    }
                    break;
                case R.id.ivTrackLast:
                    try {
                        if (isClick) {
                            isClick = false;
                            // Previous stops at -1; from 0 it steps back to the aggregate entry.
                            if (indexCurrent != -1) {
                                indexCurrent--;
                                isMoving = false;
                                state = true;
                                ivTrackPlay.setImageResource(R.drawable.ic_track_suspend);
                                magicIndicatorTrack.onPageSelected(indexCurrent + 1);
                                magicIndicatorTrack.onPageScrolled(indexCurrent + 1, 0, 0);
                                updateUi(listTrackTotal.get(indexCurrent + 1));
                                seekBarsTrack.seekBarCurrentState(indexCurrent);
                                ai.set(0);
                            }
                            isClick = true;

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }

        }
    };

    /**
     * Scales both the pause per step and the step length by the chosen factor, so marker speed
     * grows with the square of the factor. At 2.0X a 0.0002 step every 50 ms covers 0.004 per
     * second, against 0.001 at 1.0X. 1.25X gives (int)(100 / 1.25) = 80 ms. The sleep applies from
     * the next step, but the step length only from the next segment, because moveMarker fixes its
     * step sizes when a segment starts. An unmatched label, or having no tracks, changes nothing.
     */
    private void initSpeed(String month) {
        if (tracks == null || tracks.size() == 0) {
            return;
        }
        if (month.equals("4.0X")) {
            mSleepTime = mNotChangeTime / 4;
            mDistance = 0.0001 * 4;
            spinnerTrackSpeed.setText("x4.0");
        } else if (month.equals("3.0X")) {
            mSleepTime = mNotChangeTime / 3;
            mDistance = 0.0001 * 3;
            spinnerTrackSpeed.setText("x3.0");
        } else if (month.equals("2.0X")) {
            mSleepTime = mNotChangeTime / 2;
            mDistance = 0.0001 * 2;
            spinnerTrackSpeed.setText("x2.0");
        } else if (month.equals("1.25X")) {
            mSleepTime = (int) (mNotChangeTime / 1.25);
            mDistance = 0.0001 * 1.25;
            spinnerTrackSpeed.setText("x1.25");
        } else if (month.equals("1.0X")) {
            mSleepTime = mNotChangeTime / 1;
            mDistance = 0.0001;
            spinnerTrackSpeed.setText("x1.0");
        }
    }

    @Override
    public void request4GTracksDelete(List<String> travelId, int type) {
        showLoading("");
        if (mVehicleListBean != null) {
            WeakHashMap<String, Object> mMap = new WeakHashMap<>();
            mMap.put("method", "travel.detail.get");
            mMap.put("carSequence", mVehicleListBean.getCarSequence());
            mMap.put("travel", travelId.get(type));

            WeakHashMap<String, Object> mMapTrack = new WeakHashMap<>();
            mMapTrack.put("method", "travel.track.get");
            mMapTrack.put("carSequence", mVehicleListBean.getCarSequence());
            mMapTrack.put("travel", travelId.get(type));
            mMapTrack.put("pageIndex", "1");
            mMapTrack.put("pageSize", "100");
            mvpPresenter.getTravelTrack(travelId, type, mMap, mMapTrack, this);
        } else {
            showToast("未获取到车辆信息");
        }
    }

    @Override
    public void getRouteTotalRecordSuccess(boolean isSuccess, String message, TravelDataTotalBean info, int type) {
        if (isSuccess) {
            if (info != null) {
                // The tabs show these titles, so travels are labelled 1, 2 and onward in id order.
                info.setTitle((type + 1) + "");
                listTrack.add(info);
                if (type + 1 > travelIds.size() - 1) {
                    listTrackTotal.add(getTotalData(listTrack));
                    listTrackTotal.addAll(listTrack);
                    seekBarsTrack.initDataView(activity, listTrack, listTrack.size());
                    updateUi(listTrackTotal.get(0));
                    // indexCurrent is still -1 here, which selects the aggregate entry.
                    seekBarsTrack.seekBarCurrentState(indexCurrent);
                    initMagic();
                    hideLoading();
                } else {
                    request4GTracksDelete(travelIds, type + 1);
                }
            }
        } else {
            showToast("获取数据失败");
            finish();
        }
    }

    /**
     * Builds one tab per listTrackTotal entry, so tab 0 is the aggregate and tab k is travel k.
     */
    private void initMagic() {
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return listTrackTotal.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(activity);
                simplePagerTitleView.setText(listTrackTotal.get(index).getTitle());
                simplePagerTitleView.setTextSize(17);
                simplePagerTitleView.setNormalColor(activity.getResources().getColor(com.jallalor.ui.R.color.color_text_little_black));
                simplePagerTitleView.setSelectedColor(activity.getResources().getColor(R.color.company_color));
                simplePagerTitleView.setOnClickListener(v -> {
                    // Tab k shows listTrackTotal entry k, so indexCurrent becomes k - 1. Playback
                    // then pauses and the entry restarts from its first segment.
                    indexCurrent = index - 1;
                    magicIndicatorTrack.onPageSelected(index);
                    magicIndicatorTrack.onPageScrolled(index, 0, 0);
                    ai.set(0);
                    isMoving = false;
                    state = true;
                    ivTrackPlay.setImageResource(R.drawable.ic_track_suspend);
                    updateUi(listTrackTotal.get(index));
                    seekBarsTrack.seekBarCurrentState(indexCurrent);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(activity);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(CommonUtils.dip2px(activity, 3));
                indicator.setLineWidth(CommonUtils.dip2px(activity, 3));
                indicator.setTop(10);
                indicator.setRoundRadius(CommonUtils.dip2px(activity, 3));
                indicator.setYOffset(CommonUtils.dip2px(activity, 7));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(activity.getResources().getColor(R.color.company_color));
                return indicator;
            }
        });

        magicIndicatorTrack.setBackgroundColor(activity.getResources().getColor(R.color.white_1));
        magicIndicatorTrack.setNavigator(commonNavigator);
    }


    /**
     * Combines every fetched travel into one entry. Counts, distance, times, fuel and cost are
     * summed, and speed and rpm take the maximum. Start date and time come from the first travel
     * and end date and time from the last. Track points and drawn points are concatenated in
     * travel order, so the line and the replay run straight from one travel's last point to the
     * next travel's first. At least one travel is required, because oil price and grade are read
     * from listTrack.get(0).
     */
    private TravelDataTotalBean getTotalData(List<TravelDataTotalBean> listTrack) {
        if (listTrack == null) {
            return null;
        }
        double fuelCost = 0;
        double fuelConsume100 = 0;
        double avgSpeed = 0;
        double fuelConsume = 0;
        int idlingTime = 0;
        double maxSpeed = 0;
        double maxRpm = 0;
        int speedDown = 0;
        int speedUp = 0;
        int travelTime = 0;
        double travelDistance = 0;
        List<LatLng> latLngListLatLng = new ArrayList<>();
        List<TravelDataTrackBean> latLngListTrack = new ArrayList<>();
        TravelCycleStatisticsNew travelCycleStatisticsNew = new TravelCycleStatisticsNew();
        for (int i = 0; i < listTrack.size(); i++) {
            TravelCycleStatisticsNew travelData = listTrack.get(i).getTravelData();
            if (travelData != null) {
                maxRpm = Math.max(maxRpm, travelData.getMaxRpm());
                maxSpeed = Math.max(maxSpeed, travelData.getMaxSpeed());
                speedDown += travelData.getSpeedDown();
                speedUp += travelData.getSpeedUp();
                travelDistance += travelData.getTravelDistance();
                idlingTime += travelData.getIdlingTime();
                travelTime += travelData.getTravelTime();
                fuelConsume += travelData.getFuelConsume();
                fuelCost += travelData.getFuelCost();

                // A single travel is both first and last, so it supplies the start and the end
                // together.
                if (listTrack.size() == 1) {
                    travelCycleStatisticsNew.setTravelStartDate(travelData.getTravelStartDate());
                    travelCycleStatisticsNew.setTravelStartTime(travelData.getTravelStartTime());
                    travelCycleStatisticsNew.setTravelEndDate(travelData.getTravelEndDate());
                    travelCycleStatisticsNew.setTravelEndTime(travelData.getTravelEndTime());
                } else {
                    if (i == 0) {
                        travelCycleStatisticsNew.setTravelStartDate(travelData.getTravelStartDate());
                        travelCycleStatisticsNew.setTravelStartTime(travelData.getTravelStartTime());

                    } else if (i == listTrack.size() - 1) {
                        travelCycleStatisticsNew.setTravelEndDate(travelData.getTravelEndDate());
                        travelCycleStatisticsNew.setTravelEndTime(travelData.getTravelEndTime());
                    }
                }

            }
            if (listTrack.get(i).getListTravel() != null && listTrack.get(i).getListTravel().size() != 0) {
                latLngListTrack.addAll(listTrack.get(i).getListTravel());
            }
            if (listTrack.get(i).getLatLngList() != null && listTrack.get(i).getLatLngList().size() != 0) {
                latLngListLatLng.addAll(listTrack.get(i).getLatLngList());
            }
        }

        // Per 100 of distance: for example, 6 L over 60 km gives 6 / 60 * 100 = 10.
        fuelConsume100 = DateNow.bumberDouble(fuelConsume / travelDistance * 100);//百公里油耗
        if (travelTime != 0) {
            // With distance in km and time in seconds, 30 km in 1800 s gives 3600 * 30 / 1800 = 60
            // km/h. Zero time leaves 0, which initDrivingInfo shows as --.
            avgSpeed = DateNow.bumberDouble((3600 * travelDistance) / (travelTime)); //平均车速
        }

        travelCycleStatisticsNew.setTravelDistance(travelDistance);
        travelCycleStatisticsNew.setIdlingTime(idlingTime);
        travelCycleStatisticsNew.setTravelTime(travelTime);
        travelCycleStatisticsNew.setFuelConsume(fuelConsume);
        travelCycleStatisticsNew.setFuelCost(fuelCost);
        travelCycleStatisticsNew.setSpeedUp(speedUp);
        travelCycleStatisticsNew.setSpeedDown(speedDown);
        travelCycleStatisticsNew.setMaxSpeed(maxSpeed);
        travelCycleStatisticsNew.setMaxRpm(maxRpm);
        travelCycleStatisticsNew.setFuelConsume100(fuelConsume100);
        travelCycleStatisticsNew.setAvgSpeed(avgSpeed);
        // Oil price and grade come from the first travel only.
        if (listTrack.get(0).getTravelData() != null) {
            travelCycleStatisticsNew.setOilPrice(listTrack.get(0).getTravelData().getOilPrice());
            travelCycleStatisticsNew.setOilGrade(listTrack.get(0).getTravelData().getOilGrade());
        }

        TravelDataTotalBean bean = new TravelDataTotalBean();

        // Index 0 and the title 全部 mark the aggregate, which initMagic shows as the first tab.
        bean.setIndex(0);
        bean.setTravelData(travelCycleStatisticsNew);
        bean.setListTravel(latLngListTrack);
        bean.setLatLngList(latLngListLatLng);
        bean.setTitle("全部");
        return bean;

    }


    /**
     * Makes bean the selected entry. Its drawn points go to the map, its raw points become tracks
     * for the stepping thread, and its statistics fill the panel. With no points, the toast
     * appears but the fields are still replaced; drawPolyLine then returns early and leaves the
     * previous overlays on the map.
     */
    private void updateUi(TravelDataTotalBean bean) {
        if (bean.getLatLngList() == null || bean.getLatLngList().size() == 0) {
            showToast("无行驶轨迹");
        }
        polyLineList = bean.getLatLngList();
        tracks = bean.getListTravel();
        drawPolyLine(polyLineList);
        initDrivingInfo(bean.getTravelData());
    }


    /**
     * Null statistics set every value to --.
     */
    private void initDrivingInfo(TravelCycleStatisticsNew info) {
        if (info == null) {
            replayDriveValue.setText("--");
            tvIdleValue.setText("--");
            tvUseTimeValue.setText("--");
            tvReplayAverageSpeedValue.setText("--");

            replayOilValue.setText("--");
            tvOilPriceValue.setText("--");
            tvHundredOilValue.setText("--");
            tvReplayOilPriceMValue.setText("--");
            tvReplayFastUpValue.setText("--");
            tvReplayFastDownValue.setText("--");
            tvRepalyMaxSpeedValue.setText("--");
            tvReplayMaxRotateSpeedValue.setText("--");

            tvReplayOilPriceMKey.setText("当前参考油价");
            return;
        }

        // Distance, fuel and cost are formatted with doubleScale at scale 2, and negative times
        // are clamped to 0 before formatting.
        replayDriveValue.setText(StringFormatUtils.defaultValueFormat(String.format("%s", ConvertUtils.doubleScale(info.getTravelDistance(), 2)), "--", "km"));
        tvIdleValue.setText(StringFormatUtils.defaultValueFormat(ConvertUtils.secondToTimeStr(Math.max(info.getIdlingTime(), 0)) + "", "--"));
        tvUseTimeValue.setText(StringFormatUtils.defaultValueFormat(ConvertUtils.secondToTimeStr(Math.max(info.getTravelTime(), 0)) + "", "--"));
        // A zero average, which getTotalData leaves when the time is zero, is shown as --.
        if (info.getAvgSpeed() == 0) {
            tvReplayAverageSpeedValue.setText("--");
        } else {
            tvReplayAverageSpeedValue.setText(StringFormatUtils.defaultValueFormat(info.getAvgSpeed() + "", "--","km/h"));
        }
        replayOilValue.setText(StringFormatUtils.defaultValueFormat(String.format("%s", ConvertUtils.doubleScale(info.getFuelConsume(), 2)), "--", "升"));
        tvOilPriceValue.setText(StringFormatUtils.defaultValueFormat(String.format("%s", ConvertUtils.doubleScale(info.getFuelCost(), 2)), "--", "元"));
        tvHundredOilValue.setText(StringFormatUtils.defaultValueFormat(info.getFuelConsume100() + "", "--", "L"));
        tvReplayOilPriceMValue.setText(StringFormatUtils.defaultValueFormat(info.getOilPrice() + "", "--","元"));
        tvReplayFastUpValue.setText(StringFormatUtils.defaultValueFormat(info.getSpeedUp() + "", "--", "次"));
        tvReplayFastDownValue.setText(StringFormatUtils.defaultValueFormat(info.getSpeedDown() + "", "--", "次"));
        tvRepalyMaxSpeedValue.setText(StringFormatUtils.defaultValueFormat(info.getMaxSpeed() + "", "--","km/h"));
        // The int cast drops the fractional part of the rpm.
        tvReplayMaxRotateSpeedValue.setText(StringFormatUtils.defaultValueFormat((int) info.getMaxRpm() + "", "--","RPM"));
        // The label names the oil grade only when one is present.
        if (TextUtils.isEmpty(info.getOilGrade())) {
            tvReplayOilPriceMKey.setText(StringFormatUtils.defaultValueFormat("当前参考油价", "--"));
        } else {
            tvReplayOilPriceMKey.setText(StringFormatUtils.defaultValueFormat("当前" + info.getOilGrade() + "参考油价", "--"));
        }


        // Builds the text "start 至 end", with each empty part shown as --.
        String content = (TextUtils.isEmpty(info.getTravelStartDate()) ? "--" : info.getTravelStartDate()) + " " +
                (TextUtils.isEmpty(info.getTravelStartTime()) ? "--" : info.getTravelStartTime()) +
                "至" + (TextUtils.isEmpty(info.getTravelEndDate()) ? "--" : info.getTravelEndDate()) + " " +
                (TextUtils.isEmpty(info.getTravelEndTime()) ? "--" : info.getTravelEndTime());
        tvTrackTime.setText(content);

    }

    /**
     * Clearing the map removes the last travel's overlays, so the moving marker is recreated on
     * every call. A line and the initial rotation need at least two points, so a one-point track
     * shows only its markers, unrotated.
     */
    private void drawPolyLine(List<LatLng> points) {
        if (points == null || points.size() == 0) {
            return;
        }
        mMap.clear();
        if (points.size() > 1) {
            OverlayOptions mOption1 = new PolylineOptions()
                    .points(points)
                    .width(10)
                    .color(ContextCompat.getColor(activity, R.color.color_text_008CFF));
            mPolyline = (Polyline) mMap.addOverlay(mOption1);
        }
        // The camera is fitted to every point, including the one-point case.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngBounds(builder.build());
        mMap.animateMapStatus(msu);


        // Flat and anchored at its centre, so rotation turns the car icon around its middle; the
        // stepping thread later moves and rotates this marker.
        OverlayOptions ooA = new MarkerOptions().flat(true)
                .anchor(0.5f, 0.5f)
                .icon(currentBmp)
                .position(points.get(0))
                .rotate(points.size() > 1 ? (float) getAngle(0) : 0);
        mMoveMarker = (Marker) mMap.addOverlay(ooA);

//                        开始、结束、图标
        OverlayOptions ooStart = new MarkerOptions().icon(startBmp).position(points.get(0));
        mMap.addOverlay(ooStart);

        // With a single point, the start and end markers sit at the same place.
        OverlayOptions ooEnd = new MarkerOptions().icon(endBmp).position(points.get(points.size() - 1));
        mMap.addOverlay(ooEnd);

        InfoWindow.OnInfoWindowClickListener xiaoListener;
        xiaoListener = new InfoWindow.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick() {
            }
        };
    }

    /**
     * 根据点获取图标转的角度
     */
    private double getAngle(int startIndex) {
        // Needs a point after startIndex on mPolyline; drawPolyLine calls this only with index 0,
        // after adding a line of two or more points.
        if ((startIndex + 1) >= mPolyline.getPoints().size()) {
            throw new RuntimeException("index out of bonds");
        }
        LatLng startPoint = mPolyline.getPoints().get(startIndex);
        LatLng endPoint = mPolyline.getPoints().get(startIndex + 1);
        return getAngle(startPoint, endPoint);
    }

    /**
     * 根据两点算取图标转的角度
     */
    private double getAngle(LatLng fromPoint, LatLng toPoint) {
        // Angles are in degrees: north is 0, west is 90, south is 180 and east is -90.
        double slope = getSlope(fromPoint, toPoint);
        if (slope == Double.MAX_VALUE) {
            if (toPoint.latitude > fromPoint.latitude) {
                return 0;
            } else {
                return 180;
            }
        }
        if (slope == 0) {
            if (toPoint.longitude > fromPoint.longitude) {
                return -90;
            } else {
                return 90;
            }
        }
        // slope is dLat / dLon, so dLat * slope has the sign of dLon, and a westward move adds 180
        // to the atan result. With latitude first, (0,0) to (1,1) gives slope 1, atan 45 and 45 -
        // 90 = -45, between north and east. (0,0) to (-1,-1) gives 45 + 180 - 90 = 135, between
        // west and south.
        float deltAngle = 0;
        if ((toPoint.latitude - fromPoint.latitude) * slope < 0) {
            deltAngle = 180;
        }
        double radio = Math.atan(slope);
        double angle = 180 * (radio / Math.PI) + deltAngle - 90;
        return angle;
    }

    /**
     * 算取斜率
     */
    private double getSlope(LatLng fromPoint, LatLng toPoint) {
        // Equal longitudes mean a north-south line. Double.MAX_VALUE stands for its unbounded
        // slope, and getAngle, both step helpers and moveMarker test for it.
        if (toPoint.longitude == fromPoint.longitude) {
            return Double.MAX_VALUE;
        }
        double slope = ((toPoint.latitude - fromPoint.latitude) / (toPoint.longitude - fromPoint.longitude));
        return slope;
    }

    /**
     * 计算每次移动的距离(汽车在地图上一次移动的距离(经度))
     */
    private double getXMoveDistance(double slope) {
        // Horizontal and vertical lines move the full mDistance along their single axis.
        if (slope == Double.MAX_VALUE || slope == 0) {
            return mDistance;
        }
        // This reduces to mDistance / sqrt(1 + slope²), the longitude share of a step of length
        // mDistance along the line. Slope 1 at 1.0X gives about 0.0000707.
        return Math.abs((mDistance * 1 / slope) / Math.sqrt(1 / (slope * slope) + 1));
    }

    /**
     * 计算每次移动的距离(汽车 在地图上一次移动的距离(纬度) )
     */
    private double getYMoveDistance(double slope) {
        if (slope == Double.MAX_VALUE || slope == 0) {
            return mDistance;
        }
        // This reduces to mDistance * |slope| / sqrt(1 + slope²), the latitude share. Together
        // with the longitude share it makes a step of length mDistance in the latitude-longitude
        // plane. Slope 1 gives about 0.0000707.
        return Math.abs((mDistance * slope) / Math.sqrt(1 + slope * slope));
    }

    /**
     * 根据点和斜率算取截距
     */
    private double getInterception(double slope, LatLng point) {
        // Describes the segment's line as latitude = slope * longitude + intercept; moveMarker
        // solves it for longitude on each step.
        double interception = point.latitude - slope * point.longitude;
        return interception;
    }

    /**
     * Index of the next segment's start point in tracks. The stepping thread, the seek-bar
     * listener, the travel switches and play() all share it. The thread adds 1 after each segment,
     * and moveMarker takes 1 back when a pause interrupts a segment, so that segment is replayed.
     */
    AtomicInteger ai = new AtomicInteger(0);

    /**
     * Started only once, from play(), and the thread leaves its outer loop only after onDestroy.
     * Pausing is done by clearing isMoving. Switching travel works because tracks and ai are re-read on every
     * pass.
     */
    public void moveLooper() {
        // Without tracks, no thread is started.
        if (tracks == null) {
            return;
        }
        new Thread() {

            @Override
            public void run() {

                while (!mLooperStopped) {
                    // While isMoving is false, the inner loop repeats without advancing; i is
                    // refreshed from ai only during playback.
                    int i = 0;
                    while (!mLooperStopped && i <= tracks.size() - 2) {
                        if (isMoving) {
                            // A tab switch may replace tracks with a shorter list at any time, so
                            // this pass checks and reads one list.
                            List<TravelDataTrackBean> tracks = Cly4gTrackNewActivity.this.tracks;
                            i = ai.get();
                            if (i <= tracks.size() - 2) {
                                // Both ends of the segment are converted with gpsToBd0911 before
                                // the marker uses them.
                                LatLng latlngTemp = BDLocationUtils.gpsToBd0911(tracks.get(i).getLatitude(),
                                        tracks.get(i).getLongitude());
                                LatLng latlngTemp1 = BDLocationUtils.gpsToBd0911(tracks.get(i + 1).getLatitude(),
                                        tracks.get(i + 1).getLongitude());
                                // When this segment starts where the last one handed over started,
                                // the previous run was cut short by a pause. The marker then
                                // resumes from mLastLatLng with the earlier line settings instead
                                // of jumping back to the segment start.
                                if (mLastLatLng != null && lastStartPoint != null) {//是同一个点
                                    if (latlngTemp.latitude == lastStartPoint.latitude
                                            && latlngTemp.longitude == lastStartPoint.longitude) {
                                        moveMarker(mLastLatLng, latlngTemp1, false, tracks.get(i));
                                    } else {
                                        moveMarker(latlngTemp, latlngTemp1, true, tracks.get(i));
                                    }
                                } else {
                                    moveMarker(latlngTemp, latlngTemp1, true, tracks.get(i));
                                }

                                // Recorded after moveMarker returns. ai then moves to the next
                                // segment, which cancels the decrement moveMarker made if it was
                                // paused.
                                lastStartPoint = new LatLng(latlngTemp.latitude, latlngTemp.longitude);
                                ai.addAndGet(1);
                                // Finishing the last segment, at index size - 2, pauses playback,
                                // resets state and asks the main thread to show the paused icon.
                                // ai has just moved to size - 1, which play() turns back to 0.
                                if (i == tracks.size() - 2) {
                                    isMoving = false;
                                    state = true;
                                    Message msg = new Message();
                                    Bundle mBundle = new Bundle();
                                    mBundle.putString("type", "2");
                                    msg.setData(mBundle);
                                    myHandler.sendMessage(msg);
                                    AnimationEnd = true;
                                }
                            }
                        }
                    }
                }
            }
        }.start();
    }


    /**
     * Moves the marker from fromPoint toward toPoint in steps of mDistance, sleeping mSleepTime
     * after each step. With isInit, it first places and rotates the marker, works out the line,
     * the direction and the signed step sizes, posts the point's speed and time, and updates the
     * seek bar. Without isInit, the values from the interrupted segment are reused. Runs on the
     * stepping thread, and any exception ends the segment silently.
     */
    public void moveMarker(LatLng fromPoint, final LatLng toPoint, boolean isInit, TravelDataTrackBean trackBean) {
        try {
            if (isMoving) {
                // 更改图标方向
                if (isInit) {
                    mMoveMarker.setPosition(fromPoint);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mMap == null) {
                                return;
                            }
                            mMoveMarker.setRotate((float) getAngle(fromPoint, toPoint));
                        }
                    });
                    slope = getSlope(fromPoint, toPoint);
                    // 是不是正向的标示（向上设为正向）
                    isYReverse = fromPoint.latitude > toPoint.latitude;
                    isXReverse = fromPoint.longitude > toPoint.longitude;
                    intercept = getInterception(slope, fromPoint);
                    // Steps are subtracted later, so a westward move (isXReverse) subtracts a
                    // positive amount and an eastward move a negative one; latitude works the same
                    // way.
                    xMoveDistance = isXReverse ? getXMoveDistance(slope) : -1 * getXMoveDistance(slope);
                    yMoveDistance = isYReverse ? getYMoveDistance(slope) : -1 * getYMoveDistance(slope);
                    Message msg = new Message();
                    Bundle mBundle = new Bundle();
                    mBundle.putString("type", "1");
                    mBundle.putString("speed", trackBean.getSpeed() + "");
                    mBundle.putString("time", trackBean.getCollectTime());
                    msg.setData(mBundle);
                    myHandler.sendMessage(msg);
                    seekBarsTrack.updateSeekBar(indexCurrent, ai.get());
                }
                // x holds latitude and y holds longitude.
                double x = fromPoint.latitude;
                double y = fromPoint.longitude;

                while (true) {
                    // Stops once the position has passed toPoint in the direction of travel:
                    // moving north it breaks when x exceeds the target latitude, and moving south
                    // when x is at or below it. For a sloped line only x advances, so the latitude
                    // test ends the segment.
                    if ((x > toPoint.latitude) ^ isYReverse) {
                        break;
                    }
                    if ((y > toPoint.longitude) ^ isXReverse) {
                        break;
                    }
                    // A pause ends the segment early and takes back ai's coming increment. The
                    // thread then replays this segment, and the resume check in moveLooper
                    // continues from mLastLatLng.
                    if (!isMoving) {
                        ai.addAndGet(-1);
                        break;
                    }
                    LatLng latlng;
                    if (slope == Double.MAX_VALUE) {
                        latlng = new LatLng(x, y);
                        x -= yMoveDistance;
                    } else {
                        if (slope == 0) {// 斜率为0
                            latlng = new LatLng(x, y - xMoveDistance);
                            y -= xMoveDistance;
                        } else {
                            // Longitude comes from the line equation for the new latitude, which
                            // keeps the point on the segment.
                            latlng = new LatLng(x, (x - intercept) / slope);
                            x -= yMoveDistance;
                        }
                    }
                    mLastLatLng = latlng;
                    // Skipped points get no sleep, so the step after one follows at once.
                    if (!(latlng.latitude == 0 && latlng.longitude == 0)) {// 跳过(0,0)点
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mMap == null) {
                                    return;
                                }

                                mMoveMarker.setPosition(latlng);
                                mMoveMarker.setPositionWithInfoWindow(latlng);
                                if (latlng != null) {
                                    // Re-centres the map when the marker leaves the rectangle from
                                    // 0 to twice the screen position of the map's target point,
                                    // that is, when it goes off a view centred on that target.
                                    Point bearPoint = mMap.getMapStatus().targetScreen;
                                    Point beingPoint = mMap.getProjection().toScreenLocation(latlng);
                                    if (beingPoint.x < 0 || beingPoint.x > bearPoint.x * 2 ||
                                            beingPoint.y < 0 || beingPoint.y > bearPoint.y * 2
                                    ) {
                                        mMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latlng));
                                    }
                                }
                            }
                        });

                        try {
                            // mSleepTime is volatile, so a speed change takes effect at the next
                            // step.
                            Thread.sleep(mSleepTime);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }

                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * 以下是设计动画的点击开始后的方法
     **/
    private Handler myHandler = new Handler() {
        // Handler() binds to the looper of the thread that constructs the activity, and views are
        // updated there. Type 1 carries the collect time and speed of a segment's start point;
        // type 2 marks the end of the track.
        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            if (data.getString("type").equals("1")) {
                String time = data.getString("time");
                if (!TextUtils.isEmpty(time)) {
                    // The time is split on spaces and its date part on '-', and the second and
                    // third date fields are shown. For example, "a-b-c t" shows "b-c" and "t". A
                    // time without a space leaves both labels unchanged.
                    String[] s1 = time.split(" ");
                    if (s1.length >= 2) {
                        String[] s2 = s1[0].split("-");
                        if (s2.length >= 3) {
                            tvTrackRealDay.setText(s2[1] + "-" + s2[2]);
                        } else {
                            tvTrackRealDay.setText("--");
                        }
                        tvTrackRealTime.setText(s1[1]);
                    }
                }
                String speed = data.getString("speed");
                tvTrackRealSpeed.setText(speed);
            } else if (data.getString("type").equals("2")) {
                ivTrackPlay.setImageResource(R.drawable.ic_track_suspend);
            }
            super.handleMessage(msg);
        }


    };

    /**
     * Toggles between playing and paused using state. Only the first start launches moveLooper and
     * zooms to the first drawn point at level 18; later starts only set isMoving, which the
     * running thread sees. A track with fewer than two points cannot start the thread and falls
     * back to paused.
     */
    private void play() {
        if (state) {
            if (polyLineList == null || polyLineList.size() == 0) {
                showToast("无行驶轨迹");
                return;
            }
            isMoving = true;
            state = false;
            ivTrackPlay.setImageResource(R.drawable.ic_track_stop_1);
            // ai equals size - 1 after the final segment has completed, so playback starts again
            // from the first point.
            if (ai.get() == tracks.size() - 1) {
                ai.set(0);
            }
            if (isFirstStartThread) {
                if (ai.get() + 1 >= tracks.size()) {
                    isMoving = false;
                    state = true;
                    ivTrackPlay.setImageResource(R.drawable.ic_track_suspend);
                } else {
                    moveLooper();
                    isFirstStartThread = false;
                    if (polyLineList != null) {
                        MapStatus mMapStatus = new MapStatus.Builder().target(polyLineList.get(0)).zoom(18).build();
                        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                        mMap.animateMapStatus(mMapStatusUpdate);
                    }
                }
            }
        } else {
            isMoving = false;
            state = true;
            ivTrackPlay.setImageResource(R.drawable.ic_track_suspend);
        }
    }


    /**
     * Full screen hides linear_content and swaps the toggle icon; leaving full screen restores
     * both.
     */
    private void showUiScreen(boolean isFull) {
        if (isFull) {
            ivTrackFullScreen.setImageResource(R.drawable.ic_track_zoom);
            linear_content.setVisibility(View.GONE);
        } else {
            ivTrackFullScreen.setImageResource(R.drawable.ic_track_fullscreen);
            linear_content.setVisibility(View.VISIBLE);
        }
    }
}
