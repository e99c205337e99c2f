/*
 * Screen for creating a fence around the stored vehicle, or for editing an existing one. A fence
 * is either a circle with a preset or stored radius around a centre point, or a polygon built from
 * points tapped on the map. A new fence starts centred on the vehicle position from the server, or
 * on the phone's own fix when that position is missing. An edit restores shape, radius, points,
 * name and alert setting from the record passed in the intent. In circle mode, dragging the map
 * moves the centre, and a reverse-geocode fills the address line; in polygon mode, map taps
 * collect vertices, and the title-bar button draws or clears them. Submitting sends fence.submit
 * or fence.update through the presenter, and on success posts an updateElecFence event and closes.
 */
package com.jallalor.cly4g.activity.electronic.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.geofence.GeoFence;
import com.baidu.geofence.GeoFenceListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.BdLocationHelper;
import com.jallalor.bid.share.BaiduInfo;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.view.PinCarView;
import com.jallalor.cly4g.activity.electronic.presenter.ElectronicFenceAddPresenter;
import com.jallalor.cly4g.base.Cly4gBaseMVPActivity;
import com.jallalor.cly4g.bean.Cly4gCarLocation;
import com.jallalor.cly4g.bean.electronic.ElecFenceLocation;
import com.jallalor.cly4g.bean.electronic.ElectronicFenceRecord;
import com.jallalor.cly4g.module.main.carlocation.Cly4gCarLocationPresenter;
import com.jallalor.cly4g.module.main.carlocation.ICly4gCarLocationView;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.core.base.AppActivityManager;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 4G 增加电子围栏
 */

public class ElectronicFenceAddActivity extends Cly4gBaseMVPActivity<ElectronicFenceAddPresenter> implements ElectronicFenceAddView, ICly4gCarLocationView, GeoFenceListener, BaiduMap.OnMapClickListener {

    @BindView(R.id.mapElectronicAdd)
    TextureMapView mapView;
    @BindView(R.id.etElecFenceAddName)
    EditText etElecFenceAddName;
    @BindView(R.id.tvCarLocation)
    RTextView tvCarLocation;
    @BindView(R.id.tvMineLocation)
    RTextView tvMineLocation;
    @BindView(R.id.tvElecAdd)
    TextView tvElecAdd;
    @BindView(R.id.tvElectronicLocation)
    TextView tvElectronicLocation;
    @BindView(R.id.rdElAdd200)
    RadioButton rdElAdd200;
    @BindView(R.id.rdElAdd100)
    RadioButton rdElAdd100;
    @BindView(R.id.rdElAdd500)
    RadioButton rdElAdd500;
    @BindView(R.id.rdElAdd1000)
    RadioButton rdElAdd1000;
    /**
     * Preset radius group; the listener attached in initFence maps its buttons to 100, 200, 500 or
     * 1000 meters.
     */
    @BindView(R.id.rgOilSetType)
    RadioGroup rgOilSetType;
    /**
     * Its checked state is mirrored into enterFenceWarn by the listener set in initUI, and
     * together with rbExitFence it decides alertType.
     */
    @BindView(R.id.rbEnterFence)
    CheckBox rbEnterFence;
    @BindView(R.id.rbExitFence)
    CheckBox rbExitFence;

    /**
     * Pin shown over the map centre only while a drag in circle mode is under way; see
     * mMapStatusListener.
     */
    @BindView(R.id.pinView)
    PinCarView pinView;
    @BindView(com.jallalor.ui.R.id.tv_title)
    TextView tv_title;
    /**
     * Title-bar action whose text doubles as polygon state: 完成 draws the collected points, 清空
     * clears them.
     */
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tvRadiusFence)
    TextView tvRadiusFence;
    @BindView(R.id.tvMoreFence)
    TextView tvMoreFence;
    /**
     * Shown only when editing, where it names the fixed shape instead of the shape chooser.
     */
    @BindView(R.id.tvUpdateFence)
    TextView tvUpdateFence;
    /**
     * Shape chooser, hidden when editing because the update request carries no shape.
     */
    @BindView(R.id.linearFenceChoose)
    LinearLayout linearFenceChoose;
    @BindView(R.id.linearElFence)
    LinearLayout linearElFence;
    @BindView(R.id.linearLocationAddress)
    LinearLayout linearLocationAddress;
    @BindView(R.id.tvMoreFenceRemind)
    TextView tvMoreFenceRemind;

    private BaiduMap baiduMap;
    private BdLocationHelper mBdLocationHelper;

    /**
     * Fence radius in meters; 100 matches the preset a new fence starts with, and drawCircle
     * truncates it to whole meters.
     */
    private double radiusMetter = 100;
    /**
     * Current entry mode, also sent as the shape parameter: 1 for circle, 2 for polygon, matching
     * record shape 1 meaning a circle.
     */
    private int fenceState = ADD_REDIUS_FENCE;
    private static int ADD_REDIUS_FENCE = 1;
    private static int ADD_MORE_FENCE = 2;
    private boolean enterFenceWarn = true;
    private boolean exitFenceWarn = true;
    /**
     * Last computed alert code; getAlertType recomputes it from the two flags before each request.
     */
    private int alertType = 3;

    /**
     * Vehicle position from the server; the first phone fix fills it while it is still null.
     */
    private LatLng carLatLng;
    /**
     * Latest phone fix, null until the location helper delivers one.
     */
    private LatLng curLatLng;
    /**
     * Circle centre, set by drawRadiusCircle, by a finished map drag, or from the edited record.
     */
    private LatLng centerFenceLatLng;
    private Cly4gCarLocationPresenter cly4gCarLocationPresenter;
    private boolean userMineLocation = false;   // 定位成功后是否以我的位置绘制围栏

    private VehicleListBean mVehicleListBean;
    /**
     * Points sent to the server: one entry holding the circle centre in circle mode, or the
     * polygon vertices rebuilt at submit time in polygon mode.
     */
    private List<ElecFenceLocation> listPoints;

    private static final String ACTION_CODE_UPDATE = "updateFence";
    /**
     * True in edit mode, read from the intent in onGetBundle.
     */
    private boolean isUpdateFence = false;

    private static final String ACTION_CODE_UPDATE_DATA = "updateFenceRecord";
    /**
     * Record being edited; null when adding a new fence.
     */
    private ElectronicFenceRecord recordUpdate;

    // 电子围栏画点
    private MarkerOptions markerOption = null;
    /**
     * Markers created for each polygon tap.
     */
    private List<Marker> markerList = new ArrayList<>();
    /**
     * Filled by map taps or from the edited record, and emptied by 清空; at least three are needed
     * to submit.
     */
    private List<LatLng> moreFenceLatLng;// 多边形的边界点
    /**
     * Set on any map touch; the status listener reacts only once it is true, so camera moves made
     * in code before any touch draw nothing extra.
     */
    private boolean isOnTouch = false;

    /**
     * True between the start and finish of one map move in circle mode, so the pin and clear
     * happen once per move.
     */
    private boolean mapstatusChange = false;

    @Override
    protected ElectronicFenceAddPresenter createPresenter() {
        return new ElectronicFenceAddPresenter(this, lifecycleSubject);
    }

    /**
     * Opens the screen in add mode; with no extras, isUpdateFence stays false and recordUpdate
     * null.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, ElectronicFenceAddActivity.class);
        AppActivityManager.getInstance().goTo(activity, intent);
    }


    /**
     * Opens the screen in edit mode; the flag and the Serializable record travel as extras that
     * onGetBundle reads back.
     */
    public static void launch(Activity activity, boolean inchUpdateFenceArg, ElectronicFenceRecord arg) {
        Intent intent = new Intent(activity, ElectronicFenceAddActivity.class);
        intent.putExtra(ACTION_CODE_UPDATE, inchUpdateFenceArg);
        intent.putExtra(ACTION_CODE_UPDATE_DATA, arg);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // Missing extras give add mode with a null record.
        isUpdateFence = getIntent().getBooleanExtra(ACTION_CODE_UPDATE, false);
        recordUpdate = (ElectronicFenceRecord) getIntent().getSerializableExtra(ACTION_CODE_UPDATE_DATA);
        // Mode follows the record's shape: 1 is a circle, any other value a polygon.
        if (recordUpdate != null) {
            if (recordUpdate.getShape() == 1) {
                fenceState = ADD_REDIUS_FENCE;
            } else {
                fenceState = ADD_MORE_FENCE;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initUI binds views, and initUI must finish before initData
        // draws on the map.
        setContentView(R.layout.activity_electronic_fence_add);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        ButterKnife.bind(this);
        if (isUpdateFence) {
            tv_title.setText("范围修改");
        } else {
            tv_title.setText("新增围栏");
        }
        // Hidden in circle mode; polygon mode shows it and sets its text.
        tv_right.setVisibility(View.INVISIBLE);
        tv_right.setText("清空");
        tv_right.setOnClickListener(this);
        listPoints = new ArrayList<>();
        moreFenceLatLng = new ArrayList<>();
        // Vehicle whose carSequence every request uses; when it is null, the location, add and
        // update requests stop with a toast.
        mVehicleListBean = SharedFileUtils.getVehicleMessage();
        cly4gCarLocationPresenter = new Cly4gCarLocationPresenter(this, lifecycleSubject);

        tvCarLocation.setOnClickListener(this);
        tvMineLocation.setOnClickListener(this);
        tvElecAdd.setOnClickListener(this);

        tvRadiusFence.setOnClickListener(this);
        tvMoreFence.setOnClickListener(this);

        // 是否进围栏
        rbEnterFence.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                enterFenceWarn = true;
            } else {
                enterFenceWarn = false;
            }
        });

        // 是否出围栏
        rbExitFence.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                exitFenceWarn = true;
            } else {
                exitFenceWarn = false;
            }
        });

        // Map setup: zoom level 17, the my-location layer on, and listeners for status changes,
        // touches and clicks; markerOption is draggable for every polygon marker.
        baiduMap = mapView.getMap();
        mapView.showZoomControls(false);

        BaiduInfo.setPercent(baiduMap, 17);
        markerOption = new MarkerOptions().draggable(true);
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setOnMapStatusChangeListener(mMapStatusListener);
        baiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                isOnTouch = true;
            }
        });
        baiduMap.setOnMapClickListener(this);
        // The helper's callback keeps curLatLng current; its pause and resume follow the activity.
        initLocationClient();
        // The layout checks 100, the radius a new fence starts with. An edited fence's radius is
        // checked by updateRecordUi, through the listener, so the group starts empty then.
        if (isUpdateFence) {
            rgOilSetType.clearCheck();
        }
        // The radius listener is attached after the clearCheck above, so clearing fires nothing;
        // in add mode, updateFenceState(false) then selects circle entry.
        initFence();
        if (!isUpdateFence) {
            updateFenceState(false);
        }
    }

    /**
     * Restores an edited fence into the UI. For a circle, radius and centre come from the record,
     * and the camera moves to the centre. A preset radius is drawn by checking its button, which
     * fires the group listener; any other value, e.g. 300, unchecks all presets and draws a 300 m
     * circle directly. Neither path geocodes, since the address text comes from the record's
     * location. A polygon loads its points, centres on the first point and draws the shape.
     */
    private void updateRecordUi(ElectronicFenceRecord record) {
        if (record == null) {
            return;
        }
        linearFenceChoose.setVisibility(View.GONE);
        tvUpdateFence.setVisibility(View.VISIBLE);
        if (record.getShape() == 1) { // 半径
            tvUpdateFence.setText("半径绘制");
            fenceState = ADD_REDIUS_FENCE;
            linearElFence.setVisibility(View.VISIBLE);
            linearLocationAddress.setVisibility(View.VISIBLE);
            tvMoreFenceRemind.setVisibility(View.GONE);
            tv_right.setVisibility(View.INVISIBLE);

            radiusMetter = record.getRange();
            if (record.getFenceArea() != null && record.getFenceArea().getCenter() != null) {
                centerFenceLatLng = new LatLng(record.getFenceArea().getCenter().getLatDouble(), record.getFenceArea().getCenter().getLngDouble());
                statusUpdate(centerFenceLatLng);
                // Because initUI cleared the group, checking a preset is a change, so the listener
                // draws the circle without moving the camera or geocoding.
                if (radiusMetter == 100) {
                    rdElAdd100.setChecked(true);
                } else if (radiusMetter == 200) {
                    rdElAdd200.setChecked(true);
                } else if (radiusMetter == 500) {
                    rdElAdd500.setChecked(true);
                } else if (radiusMetter == 1000) {
                    rdElAdd1000.setChecked(true);
                } else {
                    rdElAdd100.setChecked(false);
                    rdElAdd200.setChecked(false);
                    rdElAdd500.setChecked(false);
                    rdElAdd1000.setChecked(false);

                    drawRadiusCircle(centerFenceLatLng, true, true);
                }
            }
            tvElectronicLocation.setText(record.getLocation());
        } else {
            tvUpdateFence.setText("手动绘制");
            fenceState = ADD_MORE_FENCE;
            linearElFence.setVisibility(View.GONE);
            linearLocationAddress.setVisibility(View.GONE);

            tvMoreFenceRemind.setVisibility(View.VISIBLE);
            // Set to 清空 because the restored points are drawn already, so the next tap clears
            // them.
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText("清空");
            // Points append to moreFenceLatLng, which initUI created empty; a null or empty point
            // list leaves no polygon.
            if (record.getFenceArea() != null && record.getFenceArea().getPoints() != null && record.getFenceArea().getPoints().size() != 0) {
                for (int i = 0; i < record.getFenceArea().getPoints().size(); i++) {
                    LatLng polyLatLng = new LatLng(record.getFenceArea().getPoints().get(i).getLatDouble(), record.getFenceArea().getPoints().get(i).getLngDouble());
                    moreFenceLatLng.add(polyLatLng);
                }
            }

            if (moreFenceLatLng != null && moreFenceLatLng.size() != 0) {
                statusUpdate(new LatLng(moreFenceLatLng.get(0).latitude, moreFenceLatLng.get(0).longitude));
                drawPolygon();
            }
        }
        // Name and alert checkboxes are restored for both shapes.
        etElecFenceAddName.setText(record.getName());
        alertTypeUpdateUi(record.getAlertType());
    }

    /**
     * Maps the checked preset to radiusMetter and redraws around the current centre, leaving the
     * camera and the address text as they are. clearCheck reports no button, which matches no
     * case, so nothing changes then.
     */
    private void initFence() {
        rgOilSetType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkId) {
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rdElAdd100:
                        radiusMetter = 100;
                        drawRadiusCircle(centerFenceLatLng, false, true);
                        break;
                    case R.id.rdElAdd200:
                        radiusMetter = 200;
                        drawRadiusCircle(centerFenceLatLng, false, true);
                        break;
                    case R.id.rdElAdd500:
                        radiusMetter = 500;
                        drawRadiusCircle(centerFenceLatLng, false, true);
                        break;
                    case R.id.rdElAdd1000:
                        radiusMetter = 1000;
                        drawRadiusCircle(centerFenceLatLng, false, true);
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Edit mode restores from the record; add mode asks for the vehicle position, whose reply
        // draws the first circle.
        if (isUpdateFence) {
            updateRecordUi(recordUpdate);
        } else {
            requestCarLocation();
        }
    }

    /**
     * Switches between polygon entry (true) and circle entry (false). The active tab is disabled,
     * the radius and address rows show only for circles, and the hint and title-bar button only
     * for polygons. Switching neither clears the map nor the collected points.
     */
    private void updateFenceState(boolean isMoreFence) {
        if (isMoreFence) {
            tvRadiusFence.setEnabled(true);
            tvMoreFence.setEnabled(false);
            fenceState = ADD_MORE_FENCE;
            linearElFence.setVisibility(View.GONE);
            linearLocationAddress.setVisibility(View.GONE);
            tvMoreFenceRemind.setVisibility(View.VISIBLE);
            tv_right.setVisibility(View.VISIBLE);
            // Polygon entry starts at 完成, so the first tap on the button draws the tapped points.
            tv_right.setText("完成");

        } else {
            tvRadiusFence.setEnabled(false);
            tvMoreFence.setEnabled(true);
            fenceState = ADD_REDIUS_FENCE;
            linearElFence.setVisibility(View.VISIBLE);
            linearLocationAddress.setVisibility(View.VISIBLE);
            tvMoreFenceRemind.setVisibility(View.GONE);
            tv_right.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The texture map view and the location helper follow the activity's pause and resume; the
        // helper is null only before initLocationClient runs.
        mapView.onPause();
        if (mBdLocationHelper != null) {
            mBdLocationHelper.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        if (mBdLocationHelper != null) {
            mBdLocationHelper.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (baiduMap != null) {
            // Turns off the my-location layer before the map view is destroyed.
            baiduMap.setMyLocationEnabled(false);
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    private void initLocationClient() {
        // Each fix updates curLatLng and the location dot. When getCarLocation found no usable
        // vehicle position before any fix existed, userMineLocation is set; the first fix here
        // clears it and draws the circle around the phone, moving the camera and looking up the
        // address. Exceptions from the map calls are printed and that fix is dropped.
        mBdLocationHelper = BdLocationHelper.builder()
                .withContext(activity)
                .withOnReceiveLocationCallBack(baiduLocation -> {
                    if (baiduLocation == null) {
                        return;
                    }
                    curLatLng = new LatLng(baiduLocation.getLatitude(), baiduLocation.getLongitude());
                    // Without a vehicle position, the phone fix stands in as carLatLng.
                    if (carLatLng == null) {
                        carLatLng = curLatLng;
                    }
                    try {
                        MyLocationData locData = new MyLocationData.Builder()
                                .accuracy(baiduLocation.getRadius())
                                .direction(100).latitude(curLatLng.latitude)
                                .longitude(curLatLng.longitude)
                                .build();
                        baiduMap.setMyLocationData(locData);

                        if (userMineLocation) {
                            userMineLocation = false;
                            drawRadiusCircle(curLatLng, true, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })
                .build();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.tvCarLocation:
                requestCarLocation();
                break;
            case R.id.tvMineLocation:
                // 当前定位坐标
                setPosition(curLatLng);
                break;
            case R.id.tvElecAdd:
                // 执行请求
                addCircleFence();
                break;
            case R.id.tvMoreFence:  // 多边形
                updateFenceState(true);
                break;
            case R.id.tvRadiusFence:    // 半径
                updateFenceState(false);
                break;
            case R.id.tv_right: // 完成 / 清空
                // The button text is the state: 完成 draws the polygon from moreFenceLatLng and
                // flips to 清空; 清空 clears the whole map and both point lists, then flips back to
                // 完成.
                if (tv_right.getText().toString().equals("完成")) {
                    drawPolygon();
                    tv_right.setText("清空");
                } else if (tv_right.getText().toString().equals("清空")) {
                    if (baiduMap != null) {
                        baiduMap.clear();
                        moreFenceLatLng.clear();
                        listPoints.clear();
                        tv_right.setText("完成");
                    }
                }

                break;
        }
    }


    /**
     * Adds one filled polygon over the current points on top of what is already on the map; tap
     * markers stay.
     */
    private void drawPolygon() {
        PolygonOptions polygonOption = new PolygonOptions()
                .points(moreFenceLatLng)
                .fillColor(0x33ED6E00)
                .stroke(new Stroke(5, 0xAAED6C00));
        baiduMap.addOverlay(polygonOption);
    }

    /**
     * Centres the camera on the given point; the my-location button passes curLatLng.
     */
    public void setPosition(LatLng latlng) {
        // 更新定位位置
        MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latlng).build());
        baiduMap.setMapStatus(msu);
    }


    @Override
    public void requestCarLocation() {
        if (mVehicleListBean != null) {
            WeakHashMap<String, Object> params = new WeakHashMap<>(4);
            params.put("method", "state.location.get");
            params.put("carSequence", mVehicleListBean.getCarSequence());
            cly4gCarLocationPresenter.getCarLocation(params, this);
        } else {
            showToast("未获取到车辆信息");
        }
    }

    @Override
    public void getCarLocation(boolean isSuccess, String msg, Cly4gCarLocation locationBean) {
        // Failures do nothing here. A null bean or any zero coordinate counts as no position: the
        // circle is drawn around the phone fix if there is one, otherwise drawing waits for the
        // first fix. A valid position becomes carLatLng and the centre, with the camera moving
        // there and the address looked up.
        if (isSuccess) {
            if (locationBean == null || locationBean.getLatDouble() == 0 || locationBean.getLngDouble() == 0) {
                if (curLatLng != null) {
                    userMineLocation = false;
                    drawRadiusCircle(curLatLng, true, false);
                } else {
                    userMineLocation = true;
                }
                return;
            }
            carLatLng = new LatLng(locationBean.getLatDouble(), locationBean.getLngDouble());
            drawRadiusCircle(carLatLng, true, false);
        }
    }

    @OnClick(R.id.navigation_bar_left_layout)
    public void reBack() {
        finish();
    }

    @Override
    public void onGeoFenceCreateFinished(List<GeoFence> list, int i, String s) {
        Message msg = Message.obtain();
    }


    /**
     * Sets the centre and rebuilds listPoints as that single point, or leaves it empty when latLng
     * is null, then redraws. isStatus moves the camera, and the address lookup runs only when
     * ifGetAddress is false. Example: the preset listener passes (centre, false, true) and does
     * neither, while getCarLocation passes (car, true, false) and does both.
     */
    private void drawRadiusCircle(LatLng latLng, boolean isStatus, boolean ifGetAddress) {
        centerFenceLatLng = latLng;
        listPoints.clear();
        if (centerFenceLatLng != null) {
            ElecFenceLocation locationBean = new ElecFenceLocation();
            // Coordinates become decimal strings by concatenation, the form serialized into the
            // points JSON.
            locationBean.setLatitude(centerFenceLatLng.latitude + "");
            locationBean.setLongitude(centerFenceLatLng.longitude + "");
            listPoints.add(locationBean);
        }
        if (!ifGetAddress) {
            getAddress(latLng);
        }
        drawCircle(latLng, radiusMetter, isStatus);
    }

    /**
     * Same steps as drawRadiusCircle, but the address is always looked up; latLng must be non-null
     * because its coordinates are read directly.
     */
    private void updateRadiusCircle(LatLng latLng, boolean isStatus) {
        centerFenceLatLng = latLng;
        listPoints.clear();
        ElecFenceLocation locationBean = new ElecFenceLocation();
        locationBean.setLatitude(centerFenceLatLng.latitude + "");
        locationBean.setLongitude(centerFenceLatLng.longitude + "");
        listPoints.add(locationBean);
        getAddress(latLng);
        drawCircle(latLng, radiusMetter, isStatus);
    }

    /**
     * Clears every overlay first, polygon shapes and markers included, then draws the circle and a
     * car icon at the centre. The radius is cast to int, so 150.7 becomes 150.
     */
    private void drawCircle(LatLng latLng, double radiusMetter, boolean isStatus) {
        baiduMap.clear();
        CircleOptions circleOptions = new CircleOptions()
                .center(latLng)
                .radius((int) radiusMetter)
                .fillColor(0x33ED6E00)
                .stroke(new Stroke(5, 0xAAED6C00));

        baiduMap.addOverlay(circleOptions);
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_car);
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions().icon(bitmap).yOffset(75).zIndex(75).position(latLng);
        //在地图上添加Marker，并显示
        baiduMap.addOverlay(option);
        // 更新定位位置
        if (isStatus) {
            MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).build());
            baiduMap.setMapStatus(msu);
        }
    }

    /**
     * Moves the camera to the point; used when restoring an edited fence.
     */
    private void statusUpdate(LatLng latlng) {
        // 更新定位位置
        MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latlng).build());
        baiduMap.setMapStatus(msu);
    }

    /**
     * A non-empty name is required, and a polygon needs at least three points, so two taps show
     * the boundary toast. Circles need no further check. Passing both checks, edit mode updates
     * and add mode creates.
     */
    private void addCircleFence() {
        if (TextUtils.isEmpty(etElecFenceAddName.getText().toString())) {
            showToast("请输入围栏名称");
        } else if (fenceState == ADD_MORE_FENCE && moreFenceLatLng.size() < 3) {
            showToast("请选择围栏边界点至少三个点");
        } else {
            if (isUpdateFence) {
                // 执行update
                requestUpdateFence();
            } else {
                // 执行添加
                requestAddFence();
            }
        }
    }


    // 获取地址
    private void getAddress(LatLng center) {
        // Reverse-geocodes the point asynchronously and writes the result into the address line;
        // each call makes its own GeoCoder, which is destroyed in its own callback.
        final StringBuilder sb = new StringBuilder();
        GeoCoder geoCoder = GeoCoder.newInstance();
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                geoCoder.destroy();
                if (reverseGeoCodeResult == null) {
                    return;
                }
                // A missing result or a zero region code leaves the address line as it was.
                if (reverseGeoCodeResult.getAdcode() == 0) {
                    return;
                }
                // 行政区划代码不足六位时不显示
                if (("" + reverseGeoCodeResult.getAdcode()).length() < 6) {
                    return;
                }

                // Street address and the nearby description are joined with no separator; when
                // both are empty, a placeholder shows.
                if (!TextUtils.isEmpty(reverseGeoCodeResult.getAddress())) {
                    sb.append(reverseGeoCodeResult.getAddress());
                }
                if (!TextUtils.isEmpty(reverseGeoCodeResult.getSematicDescription())) {
                    sb.append(reverseGeoCodeResult.getSematicDescription());
                }

                if (!TextUtils.isEmpty(sb.toString())) {
                    tvElectronicLocation.setText(sb.toString());
                } else {
                    tvElectronicLocation.setText("未获取到地址信息");
                }
            }
        };
        // 设置查询结果监听者
        geoCoder.setOnGetGeoCodeResultListener(listener);
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(center));
    }


    /**
     * Builds the fence.submit parameters: shape is fenceState, radius is sent only for circles,
     * and points go as JSON of listPoints. For a circle, listPoints already holds the centre from
     * drawRadiusCircle; for a polygon, it is rebuilt from moreFenceLatLng in tap order. The
     * loading dialog shown here is hidden in getAddFenceResult.
     */
    @Override
    public void requestAddFence() {
        if (mVehicleListBean != null) {
            showLoading("");
            WeakHashMap<String, Object> params = new WeakHashMap<>(4);
            params.put("method", "fence.submit");
            params.put("carSequence", mVehicleListBean.getCarSequence());
            params.put("name", etElecFenceAddName.getText().toString());
            params.put("alertType", getAlertType());
            params.put("shape", fenceState);

            if (fenceState == ADD_REDIUS_FENCE) {
                params.put("radius", radiusMetter);
            }

            if (fenceState == ADD_MORE_FENCE) {
                listPoints.clear();
                for (int i = 0; i < moreFenceLatLng.size(); i++) {
                    ElecFenceLocation locationBean = new ElecFenceLocation();
                    locationBean.setLatitude(moreFenceLatLng.get(i).latitude + "");
                    locationBean.setLongitude(moreFenceLatLng.get(i).longitude + "");
                    listPoints.add(locationBean);
                }
            }
            params.put("points", GsonUtils.toJsonStr(listPoints));

            mvpPresenter.getAddFence4G(params, this);
        } else {
            showToast("未获取到车辆信息");
        }
    }

    @Override
    public void getAddFenceResult(boolean isSuccess, String msg, BaseBean entity) {
        hideLoading();
        if (isSuccess) {
            // Posts updateElecFence over EventBus and closes; on failure, a non-empty server
            // message is shown and the screen stays open.
            EventBus.getDefault().post(EvenTag.build("updateElecFence", null));
            showToast("添加成功");
            finish();
        } else {
            if (!TextUtils.isEmpty(msg)) {
                showToast(msg);
            }
        }
    }

    /**
     * Same build as requestAddFence, but with fence.update, the edited record's fence id, and no
     * shape, which edit mode cannot change.
     */
    @Override
    public void requestUpdateFence() {
        if (mVehicleListBean != null) {
            showLoading("");
            WeakHashMap<String, Object> params = new WeakHashMap<>(4);
            params.put("method", "fence.update");
            params.put("carSequence", mVehicleListBean.getCarSequence());
            if (recordUpdate != null) {
                params.put("fence", recordUpdate.getFence());
            }
            params.put("name", etElecFenceAddName.getText().toString());
            params.put("alertType", getAlertType());

            if (fenceState == ADD_REDIUS_FENCE) {
                params.put("radius", radiusMetter);
            }
            if (fenceState == ADD_MORE_FENCE) {
                listPoints.clear();
                for (int i = 0; i < moreFenceLatLng.size(); i++) {
                    ElecFenceLocation locationBean = new ElecFenceLocation();
                    locationBean.setLatitude(moreFenceLatLng.get(i).latitude + "");
                    locationBean.setLongitude(moreFenceLatLng.get(i).longitude + "");
                    listPoints.add(locationBean);
                }
            }
            params.put("points", GsonUtils.toJsonStr(listPoints));

            mvpPresenter.getUpdateFence4G(params, this);
        } else {
            showToast("未获取到车辆信息");
        }
    }

    @Override
    public void getUpdateFenceResult(boolean isSuccess, String msg, BaseBean entity) {
        hideLoading();
        if (isSuccess) {
            // Handled like getAddFenceResult, with an update toast.
            EventBus.getDefault().post(EvenTag.build("updateElecFence", null));
            showToast("更新成功");
            finish();
        } else {
            if (!TextUtils.isEmpty(msg)) {
                showToast(msg);
            }
        }
    }

    /**
     * Encodes the two checkboxes: 0 none, 1 enter only, 2 exit only, 3 both. Example: enter
     * checked and exit unchecked fall to the last branch and give 1.
     */
    private int getAlertType() {
        if (!enterFenceWarn && !exitFenceWarn) {
            alertType = 0;
        } else if (enterFenceWarn && exitFenceWarn) {
            alertType = 3;
        } else {
            if (enterFenceWarn) {
                alertType = 1;
            }
            if (exitFenceWarn) {
                alertType = 2;
            }
        }
        return alertType;
    }

    /**
     * The flags are set directly as well as through the checkboxes, so they hold even when
     * setChecked leaves the state unchanged and fires no listener.
     */
    private void updateUiCheck(boolean isEnter, boolean isExit) {
        enterFenceWarn = isEnter;
        exitFenceWarn = isExit;
        rbEnterFence.setChecked(isEnter);
        rbExitFence.setChecked(isExit);
    }

    /**
     * Reverse of getAlertType; any code other than 1, 2 or 3 unchecks both boxes.
     */
    private void alertTypeUpdateUi(int alertType) {
        if (alertType == 3) {
            updateUiCheck(true, true);
        } else if (alertType == 2) { // 出围栏
            updateUiCheck(false, true);
        } else if (alertType == 1) {    // 进围栏
            updateUiCheck(true, false);
        } else if (alertType == 0) { // 啥都没有
            updateUiCheck(false, false);
        } else {
            updateUiCheck(false, false);
        }
    }

    /**
     * Moves the circle centre by dragging in circle mode once the map has been touched. A move's
     * start shows and animates the pin and clears the map once per move. Its finish hides the pin,
     * takes the map target as the centre, and redraws without moving the camera while looking up
     * the new address.
     */
    BaiduMap.OnMapStatusChangeListener mMapStatusListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
            if (fenceState == ADD_REDIUS_FENCE && isOnTouch) {
                if (!mapstatusChange) {
                    pinView.setVisibility(View.VISIBLE);
                    baiduMap.clear();
                    pinView.startPinAnimation();
                }
                mapstatusChange = true;
            }
        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            // Requires mapstatusChange, so a finish without a matching circle-mode start does not
            // redraw.
            if (fenceState == ADD_REDIUS_FENCE && isOnTouch && mapstatusChange) {
                mapstatusChange = false;
                pinView.stopPinAnimation();
                pinView.setVisibility(View.INVISIBLE);
                centerFenceLatLng = baiduMap.getMapStatus().target;
                drawRadiusCircle(centerFenceLatLng, false, false);
            }

        }
    };

    /**
     * In polygon mode each tap adds a boundary point; circle mode ignores taps.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        if (fenceState == ADD_MORE_FENCE) {
            addPolygonMarker(latLng);
        }
    }

    @Override
    public void onMapPoiClick(MapPoi mapPoi) {

    }

    /**
     * Appends the point to the boundary list and drops a marker there. The shared markerOption is
     * updated each time, so this marker takes the new icon and position.
     */
    private void addPolygonMarker(LatLng latLng) {
        moreFenceLatLng.add(latLng);
        //在地图上添加Marker，并显示
        markerOption.icon(BitmapDescriptorFactory
                .fromResource(R.drawable.message_new));
        markerOption.position(latLng);
        Marker marker = (Marker) baiduMap.addOverlay(markerOption);
        markerList.add(marker);
    }
}
