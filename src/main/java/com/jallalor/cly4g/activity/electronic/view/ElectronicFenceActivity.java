/*
 * Shows a car's geofences on a map above a draggable sheet that lists the fence records. On start
 * it loads the record list for the stored vehicle, then fetches the shape of the first record and
 * draws it as a circle or a polygon. Tapping a list item repeats that fetch for the chosen record;
 * the edit action either opens the editor at once or first fetches the shape with isEdit set. An
 * "updateElecFence" event reloads the list. Separate buttons centre the map on the car's reported
 * position or on the device position that the location callback keeps in curLatLng, and each
 * drawing clears earlier overlays first.
 */
package com.jallalor.cly4g.activity.electronic.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.BdLocationHelper;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.share.BaiduInfo;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.view.scroll.ScrollLayout;
import com.jallalor.cly.view.scroll.content.ContentRecyclerView;
import com.jallalor.cly4g.activity.electronic.presenter.ElectronicFencePresenter;
import com.jallalor.cly4g.adapter.ElectronicFenceAdapter;
import com.jallalor.cly4g.base.Cly4gBaseMVPActivity;
import com.jallalor.cly4g.bean.Cly4gCarLocation;
import com.jallalor.cly4g.bean.electronic.ElectronicFenceArea;
import com.jallalor.cly4g.bean.electronic.ElectronicFenceRecord;
import com.jallalor.cly4g.bean.electronic.ElectronicFenceRecords;
import com.jallalor.cly4g.module.main.carlocation.Cly4gCarLocationPresenter;
import com.jallalor.cly4g.module.main.carlocation.ICly4gCarLocationView;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.base.AppActivityManager;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe:   电子围栏
 */

public class ElectronicFenceActivity extends Cly4gBaseMVPActivity<ElectronicFencePresenter> implements ElectronicFenceView, ICly4gCarLocationView {
    @BindView(R.id.mapElectronic)
    TextureMapView mapView;

    @BindView(R.id.linearElectronicFenceLocation)
    LinearLayout linearElectronicFenceLocation;
    @BindView(R.id.tvElectronicLocation)
    TextView tvElectronicLocation;

    private ScrollLayout mScrollLayout;
    private TextView tvFenceListManager;
    private RTextView tvElectronicAdd;
    private TextView tv_title;//标题
    private TextView tv_right;
    private ContentRecyclerView recyclerViewElectronic;

    private ElectronicFenceAdapter mAdapter;
    /**
     * This same list instance is handed to the adapter, so it is cleared and refilled in place.
     * Assigning a new list here would leave the adapter showing the old one.
     */
    private List<ElectronicFenceRecord> lisResult;//电子围栏记录列表

    /**
     * Null until the first location callback arrives. The "my location" button passes it to
     * setPosition as it stands.
     */
    private LatLng curLatLng;//当前位置

    private BdLocationHelper mBdLocationHelper;//定位工具类
    private BaiduMap baiduMap;
    private VehicleListBean mVehicleListBean;

    private Cly4gCarLocationPresenter cly4gCarLocationPresenter;//车辆位置

    /**
     * Fades the sheet's background as it is dragged. Progress 0 gives alpha 255, progress 0.4
     * gives 255 - 102 = 153, and progress 1 or more is capped to give 0. Negative progress is
     * ignored.
     */
    private ScrollLayout.OnScrollChangedListener mOnScrollChangedListener = new ScrollLayout.OnScrollChangedListener() {
        public void onScrollProgressChanged(float progress) {
            if (progress >= 0) {
                int currentAlpha = (int) (255 * progress);
                if (currentAlpha > 255) {
                    currentAlpha = 255;
                } else if (currentAlpha < 0) {
                    currentAlpha = 0;
                }
                mScrollLayout.getBackground().setAlpha(255 - currentAlpha);
            }
        }

        public void onScrollFinished(ScrollLayout.Status currentStatus) {
            if (currentStatus.equals(ScrollLayout.Status.EXIT))
                return;
        }

        @Override
        public void onChildScroll(int top) {

        }
    };

    @Override
    protected ElectronicFencePresenter createPresenter() {
        return new ElectronicFencePresenter(this, lifecycleSubject);
    }

    /**
     * No extras are passed, because the vehicle is read from shared storage in initUI instead.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, ElectronicFenceActivity.class);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electronic_fence);
        ButterKnife.bind(this);
        // initUI must run before setListener, which attaches listeners to the views it looks up.
        // It must also run before initData, which needs the sheet, the adapter and the vehicle
        // bean.
        initUI();
        setListener();
        initData();
    }

    @Override
    protected void initUI() {
        // Undone in onDestroy. onEventMainThread only receives the "updateElecFence" tag while
        // this registration is active.
        EventBus.getDefault().register(this);
        // The car sequence of this stored vehicle keys every request the screen sends.
        mVehicleListBean = SharedFileUtils.getVehicleMessage();
        cly4gCarLocationPresenter = new Cly4gCarLocationPresenter(this, lifecycleSubject);

        lisResult = new ArrayList<>();

        mScrollLayout = findViewById(R.id.scrollLayoutElectronic);
        tvFenceListManager = findViewById(R.id.tvFenceListManager);
        tvElectronicAdd = findViewById(R.id.tvElectronicAdd);

        tv_title = findViewById(com.jallalor.ui.R.id.tv_title);
        tv_title.setText("电子围栏");

        tv_right = findViewById(R.id.tv_right);
        tv_right.setText("记录");

        recyclerViewElectronic = findViewById(R.id.recyclerViewElectronic);

        initLocationClient();

        initScroll();

        baiduMap = mapView.getMap();
        mapView.showZoomControls(false);//去掉缩放按钮
        BaiduInfo.setPercent(baiduMap, 17f);//缩放地图

        mAdapter = new ElectronicFenceAdapter(lisResult, false);
        // Fetches the tapped record's shape for display (isEdit false) and marks the row as
        // selected. getFence() is turned into a string for the request.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            requestFenceArea(lisResult.get(position).getFence() + "", lisResult.get(position).getLocation(), false, lisResult.get(position));
            mAdapter.setSelectedPosition(position);
        });
        mAdapter.setOnCheckedChangeListener(new ElectronicFenceAdapter.OnCheckedChangeListener<ElectronicFenceRecord>() {
            @Override
            public void onCheckChange(BaseQuickAdapter adapter, int pos, List<ElectronicFenceRecord> bean) {

            }

            @Override
            public void onCheckChangeNotify() {

            }

            @Override
            public void onEditClick(ElectronicFenceRecord item, int pos) {
                // If the record already holds a shape from an earlier fetch, the editor opens at
                // once. Otherwise the shape is fetched with isEdit true, and getFenceAreaResult
                // opens the editor when it arrives.
                if (item != null) {
                    if (item.getFenceArea() != null) {
                        ElectronicFenceAddActivity.launch(activity, true, item);
                    } else {
                        requestFenceArea(item.getFence() + "", "", true, item);
                    }
                }
            }
        });

        GuiHelper.getInstance().initRecycleView(activity, recyclerViewElectronic, mAdapter);
    }

    @Override
    protected void setListener() {
        super.setListener();
        tvFenceListManager.setOnClickListener(this);
        tvElectronicAdd.setOnClickListener(this);
        tv_right.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Opens the sheet so the list is visible, then starts loading the records into it.
        mScrollLayout.setToOpen();
        requestFenceRecord();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The map view and the location helper follow the activity's resume and pause. The helper
        // is only touched when it exists.
        mapView.onResume();
        if (mBdLocationHelper != null) {
            mBdLocationHelper.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        if (mBdLocationHelper != null) {
            mBdLocationHelper.onPause();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Turns off the map's location layer before the map view itself is destroyed.
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);//关闭定位
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The base class sees the click first. Only the three views given this listener in
        // setListener are handled here.
        switch (v.getId()) {
            case R.id.tvFenceListManager://围栏列表管理
                ElectronicFenceManagerActivity.launch(activity);
                break;
            case R.id.tvElectronicAdd://电子围栏新增
                ElectronicFenceAddActivity.launch(activity);
                break;
            case R.id.tv_right://围栏警报记录
                ElectronicFenceRecordActivity.launch(activity);
                break;
        }
    }

    @OnClick({
            R.id.ivMaintainBack
            , R.id.tvCarLocation
            , R.id.tvMineLocation})
    public void itemClick(View view) {
        // These views are wired through the binding class, not through setListener.
        switch (view.getId()) {
            case R.id.ivMaintainBack:
                finish();
                break;
            case R.id.tvCarLocation://车辆位置
                requestCarLocation();
                break;
            case R.id.tvMineLocation://我的位置
                // curLatLng may still be null if no location fix has arrived yet.
                setPosition(curLatLng);
                break;
        }
    }

    //初始化滚动
    private void initScroll() {
        // The sheet can move between offset 0 and 60% of DateNow.py(activity); for example, 1200
        // gives a maximum offset of 720. The background starts fully transparent.
        mScrollLayout.setMinOffset(0);
        mScrollLayout.setMaxOffset((int) (DateNow.py(activity) * 0.60));
        mScrollLayout.setExitOffset(0);
        mScrollLayout.setIsSupportExit(false);
        mScrollLayout.setAllowHorizontalScroll(true);
        mScrollLayout.setOnScrollChangedListener(mOnScrollChangedListener);
        mScrollLayout.setToExit();
        mScrollLayout.getBackground().setAlpha(0);
    }

    @Override
    public void onEventMainThread(EvenTag tag) {
        super.onEventMainThread(tag);
        // Null tags are ignored. Only the "updateElecFence" tag reloads the record list.
        if (tag == null) {
            return;
        }
        if ("updateElecFence".equals(tag.getTag())) {
            requestFenceRecord();
        }
    }

    @Override
    public void requestFenceRecord() {
        // The loading indicator is hidden again in getFenceRecordResult. The request names the
        // "fence.list" method and the current car sequence.
        showLoading("");
        WeakHashMap<String, Object> mapParam = new WeakHashMap<>(4);
        mapParam.put("method", "fence.list");
        mapParam.put("carSequence", mVehicleListBean.getCarSequence());
        mvpPresenter.getFenceRecord(mapParam, this);
    }

    @Override
    public void getFenceRecordResult(boolean isSuccess, String message, ElectronicFenceRecords o) {
        hideLoading();
        // On success with at least one record, the list is replaced and the first record's shape
        // is fetched, so the map starts on that fence. On failure or an empty result the list is
        // simply emptied, and any overlays already on the map stay in place.
        if (isSuccess && o != null && o.getData() != null && o.getData().size() != 0) {
            lisResult.clear();
            lisResult.addAll(o.getData());
            requestFenceArea(lisResult.get(0).getFence() + "", lisResult.get(0).getLocation(), false, lisResult.get(0));
        } else {
            lisResult.clear();
        }
        mAdapter.notifyDataSetChanged();
    }

    //电子围栏信息
    @Override
    public void requestFenceArea(String fence, String location, boolean isEdit, ElectronicFenceRecord item) {
        // The location text and the record are passed through the presenter unchanged. They come
        // back in getFenceAreaResult, which uses isEdit to choose between editing and drawing.
        showLoading("");
        WeakHashMap<String, Object> mapParam = new WeakHashMap<>(4);
        mapParam.put("method", "fence.shape.get");
        mapParam.put("carSequence", mVehicleListBean.getCarSequence());
        mapParam.put("fence", fence);
        mvpPresenter.getFenceArea(mapParam, this, location, isEdit, item);
    }


    @Override
    public void getFenceAreaResult(boolean isSuccess, String message, ElectronicFenceArea o, String location, boolean isEdit, ElectronicFenceRecord item) {
        hideLoading();
        if (isSuccess) {
            // Caches the shape on the record, so a later edit click can skip this request.
            item.setFenceArea(o);
            if (isEdit) {
                ElectronicFenceAddActivity.launch(activity, true, item);
            } else {
                // A fence with a centre is drawn as a circle, and its address row is shown only
                // when location is non-empty. Otherwise the fence is treated as a polygon and the
                // address row is hidden. A polygon with no points draws nothing and leaves the
                // previous overlays in place.
                if (o.getCenter() != null) {//围栏中心点
                    LatLng point = new LatLng(o.getCenter().getLatDouble(), o.getCenter().getLngDouble());
                    if (!TextUtils.isEmpty(location)) {
                        linearElectronicFenceLocation.setVisibility(View.VISIBLE);
                        tvElectronicLocation.setText(location);
                    } else {
                        linearElectronicFenceLocation.setVisibility(View.GONE);
                    }
                    drawCircle(point, o.getRadius());//半径
                } else {
                    linearElectronicFenceLocation.setVisibility(View.GONE);
                    //围栏界点
                    if (o.getPoints() != null && o.getPoints().size() != 0) {
                        List<LatLng> list = new ArrayList<>();
                        for (int i = 0; i < o.getPoints().size(); i++) {
                            list.add(new LatLng(o.getPoints().get(i).getLatDouble(),
                                    o.getPoints().get(i).getLngDouble()));
                        }
                        drawPolygon(list);
                    }
                }
            }
        } else {
            // On failure the presenter's message is shown and the map is not touched.
            showToast(message);
        }
    }


    //画多边形围栏
    private void drawPolygon(List<LatLng> points) {
        // Clears first, so even an empty point list erases the earlier overlays before returning.
        baiduMap.clear();
        if (points == null || points.size() == 0) {
            return;
        }
        OverlayOptions ooPolygon = new PolygonOptions()
                .points(points)
                .fillColor(Color.parseColor("#33ED6E00"))
                .stroke(new Stroke(5, Color.parseColor("#AAED6C00")));
        baiduMap.addOverlay(ooPolygon);
        // Anchors the first vertex at half of DateNow.px(activity) across and
        // DateNow.dip2px(activity, 200) down the screen. The zoom is not changed.
        Point targetScreen = new Point();
        targetScreen.x = DateNow.px(activity) / 2;
        targetScreen.y = DateNow.dip2px(activity, 200);
        MapStatus mapStatus = new MapStatus.Builder()
                .targetScreen(targetScreen)
                .target(points.get(0))
                .build();
        MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(mapStatus);
        baiduMap.setMapStatus(update);
    }

    /**
     * The radius is passed straight to the circle. The car icon marks the fence centre, drawn
     * above the fill and lifted by its y offset.
     */
    private void drawCircle(LatLng point, int radius) {
        baiduMap.clear();
        OverlayOptions ooCircle = new CircleOptions()
                .center(point)
                .radius(radius)
                .fillColor(Color.parseColor("#33ED6E00"))
                .stroke(new Stroke(5, Color.parseColor("#AAED6E00")));
        baiduMap.addOverlay(ooCircle);
        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.ic_car);
        OverlayOptions oo = new MarkerOptions()
                .icon(mCurrentMarker)
                .yOffset(75)
                .zIndex(75)
                .position(point);
        baiduMap.addOverlay(oo);
        Point targetScreen = new Point();
        targetScreen.x = DateNow.px(activity) / 2;
        targetScreen.y = DateNow.dip2px(activity, 200);
        // Uses the same screen anchor as drawPolygon, but centres on the circle's centre instead
        // of a vertex.
        MapStatus mapStatus = new MapStatus.Builder()
                .targetScreen(targetScreen)
                .target(point)
                .build();
        MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(mapStatus);
        baiduMap.setMapStatus(update);
    }


    /* --------------------------------下面是车辆位置-------------------------------*/


    @Override
    public void requestCarLocation() {
        // Without a vehicle no request is sent, and a toast says that no vehicle information was
        // found.
        if (mVehicleListBean != null) {
            WeakHashMap<String, Object> mapParam = new WeakHashMap<>(4);
            mapParam.put("method", "state.location.get");
            mapParam.put("carSequence", mVehicleListBean.getCarSequence());
            cly4gCarLocationPresenter.getCarLocation(mapParam, this);
        } else {
            showToast("未获取到车辆信息");
        }
    }

    @Override
    public void getCarLocation(boolean isSuccess, String message, Cly4gCarLocation o) {
        // A failed or empty response leaves the map unchanged.
        if (isSuccess && o != null) {
            showCarLocation(o.getLatDouble(), o.getLngDouble());
        }
    }


    /**
     * Unlike the fence drawings, this anchors the point at a fixed y of 300 screen pixels,
     * horizontally centred by DateNow.px(activity) / 2. It keeps the current zoom.
     */
    public void setPosition(LatLng point) {
        Point targetScreen = new Point();
        targetScreen.x = DateNow.px(activity) / 2;
        targetScreen.y = 300;
        MapStatus mapStatus = new MapStatus.Builder()
                .targetScreen(targetScreen)
                .target(point)
                .build();
        MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(mapStatus);
        baiduMap.setMapStatus(update);

    }


    //展示车辆位置
    public void showCarLocation(double Latitude, double Lngitude) {
        // A zero latitude or longitude counts as no fix, and nothing is drawn. Otherwise the point
        // is passed through DateNow.jiupian before any overlay uses it.
        if (Latitude != 0 && Lngitude != 0) {
            LatLng point = DateNow.jiupian(new LatLng(Latitude, Lngitude));
            baiduMap.clear();
            BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.ic_car);
            // Draws a fixed 1400-radius circle with a translucent fill (alpha 50) around the car,
            // then the car marker on top of it.
            OverlayOptions ooCircle = new CircleOptions()
                    .fillColor(Color.argb(50, 235, 103, 0))
                    .center(point)
                    .radius(1400);
            baiduMap.addOverlay(ooCircle);
            OverlayOptions oo = new MarkerOptions().icon(mCurrentMarker).yOffset(75).zIndex(75).position(point);
            baiduMap.addOverlay(oo);
            setPosition(point);
            BaiduInfo.setStartCenter(activity, 1, point);
        }
    }

    /* --------------------------------下面是我的位置-------------------------------*/

    private void initLocationClient() {
        // Each non-null fix updates curLatLng first, then pushes accuracy, a fixed direction of
        // 100 and the coordinates to the map's location layer. An exception while building or
        // setting that data is printed and dropped, so curLatLng is still updated.
        mBdLocationHelper = BdLocationHelper.builder()
                .withContext(activity)
                .withOnReceiveLocationCallBack(bdLocation -> {
                    if (bdLocation == null) {
                        return;
                    }
                    curLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                    MyLocationData locationData;
                    try {
                        MyLocationData.Builder builder = new MyLocationData.Builder()
                                .accuracy(bdLocation.getRadius())
                                .direction(100)
                                .latitude(curLatLng.latitude)
                                .longitude(curLatLng.longitude);
                        locationData = builder.build();
                        baiduMap.setMyLocationData(locationData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })
                .build();
    }

}
