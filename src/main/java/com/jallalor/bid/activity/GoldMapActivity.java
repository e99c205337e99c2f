/*
 * Shows a set of places on a Baidu map with a swipeable card pager below it, in one of several
 * modes picked by an int action code: gold shops, technicians, free-check shops or self-check
 * piles. A launch overload packs the data and the code into the Intent, and onGetBundle unpacks
 * them into a working list and a full list. initView then draws one marker per item and builds the
 * pager. Each time the map stops moving, the working list is refilled with the items whose markers
 * are on screen. The marker list and the data list share positions, so page i and marker i name
 * the same item.
 */
package com.jallalor.bid.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.jallalor.bid.activity.service.goldstore.GoldStoreListSearchActivity;
import com.jallalor.bid.activity.service.technician.TechnicianListSearchActivity;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.adapter.map.FreeCheckMapAdapter;
import com.jallalor.bid.adapter.map.GoldShopMapAdapter;
import com.jallalor.bid.adapter.map.GoldTechnicianMapAdapter;
import com.jallalor.bid.adapter.map.GoldViewPagerAdapter;
import com.jallalor.bid.adapter.map.MyPageChangeListener;
import com.jallalor.bid.adapter.map.SelfCheckMapAdapter;
import com.jallalor.bid.dialog.PromptDialog;
import com.jallalor.bid.model.GoldModel;
import com.jallalor.bid.share.BaiduInfo;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.view.nav.SelectNavPopupWindow2;
import com.jallalor.cly.sdk.bean.detection.DetectPileListResponse;
import com.jallalor.cly.sdk.bean.detection.SelfDetectPileBean;
import com.jallalor.cly.sdk.bean.entity.RepairFreeCheck;
import com.jallalor.cly.sdk.bean.service.GoldShopsModel;
import com.jallalor.cly.sdk.bean.tech.GoldTechnicianModel;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.base.AppActivityManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Relies on BaseWashActivity for context, activity, meLatLng, setLocation and the progress dialog
 * helpers used below.
 */
public class GoldMapActivity extends BaseWashActivity {
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.mapViewGoldMap)
    MapView mapViewGoldMap;
    @BindView(R.id.vpGoldMap)
    ViewPager vpGoldMap;
    @BindView(R.id.ibLocationGoldMap)
    ImageButton ibLocationGoldMap;
    @BindView(R.id.ivMaintainBack)
    ImageView ivBackGoldMap;
    private MyPageChangeListener myPageChangeListener;
    private GoldViewPagerAdapter goldViewPagerAdapter;
    private GoldShopMapAdapter mGoldShopMapAdapter;
    private GoldTechnicianMapAdapter mGoldTechnicianMapAdapter;
    private FreeCheckMapAdapter mFreeCheckMapAdapter;
    private SelfCheckMapAdapter mSelfCheckMapAdapter;
    /**
     * Working list shown in the pager; updateMapData rebuilds it from listGoldShopsTotal whenever
     * the visible map area changes.
     */
    private List<GoldShopsModel> listGoldShops = new ArrayList<>();
    /**
     * Every shop received at launch; it is only filled in onGetBundle, so panning back to an area
     * restores shops that were filtered out earlier.
     */
    private List<GoldShopsModel> listGoldShopsTotal = new ArrayList<>();
    /**
     * Technician pair with the same working-list and full-list roles as the shop lists above.
     */
    private List<GoldTechnicianModel> listGoldTechnician = new ArrayList<>();
    private List<GoldTechnicianModel> listGoldTechnicianTotal = new ArrayList<>();
    /**
     * Self-check pile pair, matched to markers by sn rather than id.
     */
    private List<SelfDetectPileBean> mSelfDetectPileBeanList = new ArrayList<>();
    private List<SelfDetectPileBean> mSelfDetectPileBeanListTotal = new ArrayList<>();
    private RepairFreeCheck repairFreeCheck;
    /**
     * Markers in the same order as the working list for the current mode, so index i of both
     * refers to one item; null entries are kept where a marker could not be placed.
     */
    private List<Marker> listMarkerTotal;
    private SelectNavPopupWindow2 menuWindow;
    BaiduMap baiduMap;
    /**
     * The four 300x codes are handled together in onGetBundle, updateMapData and initBizUiData,
     * and FreeCheckMapAdapter receives the exact code.
     */
    public static final int ACTION_CODE_GOLDSHOP = 1000;//金粉店
    public static final int ACTION_CODE_TECHNICIAN = 2000;//金粉师傅
    public static final int ACTION_CODE_FREECHECK = 3000;//免费检测
    public static final int ACTION_CODE_FREECHECK_CREATEBID = 3001;
    public static final int ACTIOIN_CODE_FREECHECK_REAPOINT = 3002;
    public static final int ACTION_CODE_FREECHCK_NODATA = 3003;
    public static final int ACTION_CODE_SELFCHECK = 4000;//自检查询
    private static final String ACTION_CODE = "actionCode";
    /**
     * Read in onGetBundle, falling back to ACTION_CODE_GOLDSHOP when the extra is missing.
     */
    private int actionCode;
    private String oldBusinessId, faultId;

    //收到1000消息时关闭提示框
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1000) {
                PromptDialog.dismissDialog();
            }
        }
    };


    /**
     * Carries only the GoldModel, which is all that the shop and technician branches of
     * onGetBundle read; the extra keys here must match the ones read there.
     */
    public static void launch(Activity activity, GoldModel goldModel, int actionCode) {
        Intent intent;
        intent = new Intent(activity, GoldMapActivity.class);
        intent.putExtra("goldinfo", goldModel);
        intent.putExtra(ACTION_CODE, actionCode);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    /**
     * Adds the extras read by the free-check branches of onGetBundle; fault_id and old_business_id
     * end up in FreeCheckMapAdapter.
     */
    public static void launch(Activity activity, GoldModel goldModel, RepairFreeCheck repairFreeCheck, String fault_id, String oldBusinessId, int actionCode) {
        Intent intent;
        intent = new Intent(activity, GoldMapActivity.class);
        intent.putExtra("goldinfo", goldModel);
        intent.putExtra("freecheck", repairFreeCheck);
        intent.putExtra("fault_id", fault_id);
        intent.putExtra("old_business_id", oldBusinessId);
        intent.putExtra(ACTION_CODE, actionCode);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    /**
     * The pile list goes under its own key and no GoldModel is sent, so goldinfo reads back as
     * null in this mode.
     */
    public static void launch(Activity activity, DetectPileListResponse detectPileListResponse, int actionCode) {
        Intent intent;
        intent = new Intent(activity, GoldMapActivity.class);
        intent.putExtra("selfDetection", detectPileListResponse);
        intent.putExtra(ACTION_CODE, actionCode);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        actionCode = getIntent().getIntExtra(ACTION_CODE, ACTION_CODE_GOLDSHOP);
        GoldModel bundleGoldModel = (GoldModel) getIntent().getSerializableExtra("goldinfo");
        DetectPileListResponse detectPileBeanResponse = (DetectPileListResponse) getIntent().getSerializableExtra("selfDetection");
        // Each branch fills the working list and its Total twin with the same items; a null model
        // or null list leaves both empty, so no markers or pages are drawn.
        switch (actionCode) {
            case ACTION_CODE_GOLDSHOP://将bundleGoldModel添加到listGoldShops和listGoldShopsTotal中
                if (null != bundleGoldModel && null != bundleGoldModel.getListGoldShops()) {
                    listGoldShops.addAll(bundleGoldModel.getListGoldShops());
                    listGoldShopsTotal.addAll(bundleGoldModel.getListGoldShops());
                }
                break;
            case ACTION_CODE_TECHNICIAN:
                if (null != bundleGoldModel && null != bundleGoldModel.getListGoldTechnician()) {
                    listGoldTechnician.addAll(bundleGoldModel.getListGoldTechnician());
                    listGoldTechnicianTotal.addAll(bundleGoldModel.getListGoldTechnician());
                }
                break;
            case ACTION_CODE_FREECHECK:
            case ACTION_CODE_FREECHECK_CREATEBID:
            case ACTIOIN_CODE_FREECHECK_REAPOINT:
            case ACTION_CODE_FREECHCK_NODATA:

                // Only the free-check modes read these extras; in the other modes repairFreeCheck,
                // faultId and oldBusinessId stay null.
                repairFreeCheck = (RepairFreeCheck) getIntent().getSerializableExtra("freecheck");
                faultId = getIntent().getStringExtra("fault_id");
                oldBusinessId = getIntent().getStringExtra("old_business_id");

                if (null != bundleGoldModel && null != bundleGoldModel.getListGoldShops()) {
                    listGoldShops.addAll(bundleGoldModel.getListGoldShops());
                    listGoldShopsTotal.addAll(bundleGoldModel.getListGoldShops());
                }
                break;
            case ACTION_CODE_SELFCHECK:
                if (null != detectPileBeanResponse && null != detectPileBeanResponse.getDetectPileList()) {
                    mSelfDetectPileBeanList.addAll(detectPileBeanResponse.getDetectPileList());
                    mSelfDetectPileBeanListTotal.addAll(detectPileBeanResponse.getDetectPileList());
                    break;
                }
                break;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_gold_map);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Must exist before initView runs, since initBizUiData appends markers to it and the page
        // listener receives this same list object.
        listMarkerTotal = new ArrayList<>();
        initView();
    }

    private void initView() {
        //地图的UI处理
        initMapUiData();
        //和业务逻辑相关的UI新增
        initBizUiData();
        // Built after initBizUiData because it takes the adapter references as they are at this
        // moment; only the adapter for actionCode is non-null, and the other three are passed as
        // null.
        goldViewPagerAdapter = new GoldViewPagerAdapter(activity, actionCode, mGoldShopMapAdapter, mGoldTechnicianMapAdapter, mFreeCheckMapAdapter, mSelfCheckMapAdapter, vpGoldMap);
        // Receives the same listMarkerTotal object that updateMapData later refills in place.
        myPageChangeListener = new MyPageChangeListener(actionCode, mGoldShopMapAdapter, mGoldTechnicianMapAdapter, mFreeCheckMapAdapter, mSelfCheckMapAdapter, baiduMap, listMarkerTotal, vpGoldMap);
        vpGoldMap.setAdapter(goldViewPagerAdapter);
        // A 10 dp gap between cards, converted to pixels for the screen density.
        vpGoldMap.setPageMargin(CommonUtils.dip2px(context, 10.0F));
        // Keeps up to three pages on each side of the current one alive instead of recreating them
        // while swiping.
        vpGoldMap.setOffscreenPageLimit(3);
        // Starts at the first item, matching the pager's initial page 0.
        myPageChangeListener.setCurrentDataPosition(0);
        vpGoldMap.addOnPageChangeListener(myPageChangeListener);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {
        // Centers the map on meLatLng, the user location held by the base class.
        setPosition(meLatLng);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // The MapView gets each lifecycle event forwarded; the EventBus registration made in
        // initView is released here.
        mapViewGoldMap.onDestroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        mapViewGoldMap.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapViewGoldMap.onResume();
        super.onResume();
    }

    private void initMapUiData() {
        baiduMap = mapViewGoldMap.getMap();
        BaiduInfo.zoomInAndOut(mapViewGoldMap);
        BaiduInfo.removeViewLogo(mapViewGoldMap);
        BaiduInfo.getStartCenter(baiduMap, context, 1);
        setLocation(baiduMap);
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Marker i and page i hold the same item, so the marker's list position is the
                // page to show; indexOf gives -1 for a marker that is not in the list.
                if (null != listMarkerTotal && 0 != listMarkerTotal.size()) {
                    int index = listMarkerTotal.indexOf(marker);
                    vpGoldMap.setCurrentItem(index, true);
                }
                return false;
            }
        });
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            // Runs when a pan or zoom ends; it picks the markers inside the new visible bounds and
            // narrows the pager to them.
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                showProgressDialog("", "");
                List<Marker> markerList = baiduMap.getMarkersInBounds(mapStatus.bound);
                // With no markers on screen the lists are left as they were, so the pager keeps
                // the previous set of cards.
                if (null == markerList || 0 == markerList.size()) {
                } else {
                    updateMapData(markerList);
                }
                dismissProgressDialog();

            }
        });
    }

    /**
     * @param markerList
     * 根据待显示的markerList更新显示在屏幕上的数据
     */
    private void updateMapData(List<Marker> markerList) {
        // Each branch matches every on-screen marker's title against the item ids (pile sn in
        // self-check mode) and takes the first match. Example: markers A, B and X are in bounds
        // and Total holds A and B, so the working list becomes [A, B], the markers become [A, B],
        // and X is dropped. Results are built in new lists first and then copied in.
        switch (actionCode) {
            case ACTION_CODE_GOLDSHOP:
                if (null != markerList && 0 != markerList.size()) {
                    List<GoldShopsModel> goldShopsModelList = new ArrayList<>();
                    List<Marker> markerList1 = new ArrayList<>();
                    for (int i = 0; i < markerList.size(); i++) {
                        for (int j = 0; j < listGoldShopsTotal.size(); j++) {
                            if (markerList.get(i).getTitle().equals(listGoldShopsTotal.get(j).getId())) {
                                goldShopsModelList.add(listGoldShopsTotal.get(j));
                                markerList1.add(markerList.get(i));
                                break;
                            }
                        }
                    }
                    // Clears and refills rather than reassigning, so the list object given to the
                    // shop adapter keeps being used.
                    listGoldShops.clear();
                    listGoldShops.addAll(goldShopsModelList);
                    listMarkerTotal.clear();
                    listMarkerTotal.addAll(markerList1);
                    // Resets to the first item because the old position may not exist in the
                    // shorter list.
                    myPageChangeListener.setCurrentDataPosition(0);
                    goldViewPagerAdapter.notifyDataSetChanged();
                }
                break;
            case ACTION_CODE_TECHNICIAN:
                if (null != markerList && 0 != markerList.size()) {
                    List<GoldTechnicianModel> goldTechnicianModelsList = new ArrayList<>();
                    List<Marker> markerList1 = new ArrayList<>();
                    for (int i = 0; i < markerList.size(); i++) {
                        for (int j = 0; j < listGoldTechnicianTotal.size(); j++) {
                            if (markerList.get(i).getTitle().equals(listGoldTechnicianTotal.get(j).getId())) {
                                goldTechnicianModelsList.add(listGoldTechnicianTotal.get(j));
                                markerList1.add(markerList.get(i));
                                break;
                            }
                        }
                    }
                    listGoldTechnician.clear();
                    listGoldTechnician.addAll(goldTechnicianModelsList);
                    listMarkerTotal.clear();
                    listMarkerTotal.addAll(markerList1);
                    myPageChangeListener.setCurrentDataPosition(0);
                    goldViewPagerAdapter.notifyDataSetChanged();
                }
                break;
            case ACTION_CODE_FREECHECK:
            case ACTION_CODE_FREECHECK_CREATEBID:
            case ACTIOIN_CODE_FREECHECK_REAPOINT:
            case ACTION_CODE_FREECHCK_NODATA:
                if (null != markerList && 0 != markerList.size()) {
                    List<GoldShopsModel> goldShopsModelList = new ArrayList<>();
                    List<Marker> markerList1 = new ArrayList<>();
                    for (int i = 0; i < markerList.size(); i++) {
                        for (int j = 0; j < listGoldShopsTotal.size(); j++) {
                            if (markerList.get(i).getTitle().equals(listGoldShopsTotal.get(j).getId())) {
                                goldShopsModelList.add(listGoldShopsTotal.get(j));
                                markerList1.add(markerList.get(i));
                                break;
                            }
                        }
                    }
                    listGoldShops.clear();
                    listGoldShops.addAll(goldShopsModelList);
                    listMarkerTotal.clear();
                    listMarkerTotal.addAll(markerList1);
                    myPageChangeListener.setCurrentDataPosition(0);
                    goldViewPagerAdapter.notifyDataSetChanged();
                }
                break;
            case ACTION_CODE_SELFCHECK:
                if (null != markerList && 0 != markerList.size()) {
                    List<SelfDetectPileBean> selfDetectPileBeanList = new ArrayList<>();
                    List<Marker> markerList1 = new ArrayList<>();
                    for (int i = 0; i < markerList.size(); i++) {
                        for (int j = 0; j < mSelfDetectPileBeanListTotal.size(); j++) {
                            if (markerList.get(i).getTitle().equals(mSelfDetectPileBeanListTotal.get(j).getSn())) {
                                selfDetectPileBeanList.add(mSelfDetectPileBeanListTotal.get(j));
                                markerList1.add(markerList.get(i));
                                break;
                            }
                        }
                    }
                    mSelfDetectPileBeanList.clear();
                    mSelfDetectPileBeanList.addAll(selfDetectPileBeanList);
                    listMarkerTotal.clear();
                    listMarkerTotal.addAll(markerList1);
                    myPageChangeListener.setCurrentDataPosition(0);
                    goldViewPagerAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * 地图加载完成后缩放到包含所有Marker的范围
     */
    private void setCurrentZoom() {
        // Registered once from initBizUiData; the callback reads listMarkerTotal when the map
        // finishes loading, after all markers were added.
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (Marker marker : listMarkerTotal) {
                    // Skips null markers left by failed placements, so only real positions shape
                    // the bounds.
                    if (null == marker || null == marker.getPosition()) {
                        continue;
                    }
                    builder = builder.include(marker.getPosition());
                }
                // Fits the camera to the box around every placed marker, using the MapView's pixel
                // size as the target area.
                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngBounds(builder.build(), mapViewGoldMap.getWidth(), mapViewGoldMap.getHeight());
                baiduMap.animateMapStatus(msu);
            }
        });
    }

    /**
     * 根据actionCode设置标题、适配器并在地图上添加Marker
     */
    private void initBizUiData() {
        // Sets the header for the mode, builds the one adapter for it, and places one marker per
        // item titled with its id (sn for piles); that title is how updateMapData maps markers
        // back to data.
        switch (actionCode) {
            case ACTION_CODE_GOLDSHOP:
                tvSearch.setText("搜索金粉店");
                mGoldShopMapAdapter = GoldShopMapAdapter.build(activity, listGoldShops);
                for (int i = 0; i < listGoldShops.size(); i++) {
                    // getLatLng(i) returns null for a bad gps string; the icon is chosen from the
                    // shop's category.
                    Marker tem = BaiduInfo.setMapPoint(getLatLng(i), LogicUtils.getLocationMapGoldShops(listGoldShops.get(i).getCategory()), baiduMap, false);
                    if (null != tem) {
                        tem.setTitle(listGoldShops.get(i).getId());
                    }
                    // Added even when null, so marker positions stay aligned with listGoldShops
                    // indexes.
                    listMarkerTotal.add(tem);
                }
                break;
            case ACTION_CODE_TECHNICIAN:
                tvSearch.setVisibility(View.VISIBLE);
                tvSearch.setText("搜索金粉技师");
                mGoldTechnicianMapAdapter = GoldTechnicianMapAdapter.build(activity, listGoldShops, listGoldTechnician);
                for (int i = 0; i < listGoldTechnician.size(); i++) {
                    Marker tem = BaiduInfo
                            .setMapPoint(getLatLng(i), LogicUtils
                                            .getLocationMapGoldTechinician(listGoldTechnician.get(i).getGrade()),
                                    baiduMap, false);
                    if (null != tem) {
                        tem.setTitle(listGoldTechnician.get(i).getId());
                    }
                    listMarkerTotal.add(tem);
                }
                break;
            case ACTION_CODE_FREECHECK:
            case ACTION_CODE_FREECHECK_CREATEBID:
            case ACTIOIN_CODE_FREECHECK_REAPOINT:
            case ACTION_CODE_FREECHCK_NODATA:
                tvSearch.setVisibility(View.GONE);
                tvTitle.setVisibility(View.VISIBLE);
                // Also receives the mode, the free-check record, the handler and both ids read in
                // onGetBundle.
                mFreeCheckMapAdapter = FreeCheckMapAdapter.build(activity, listGoldShops, actionCode, repairFreeCheck, mHandler, faultId, oldBusinessId);
                for (int i = 0; i < listGoldShops.size(); i++) {
                    Marker tem = BaiduInfo.setMapPoint(getLatLng(i), LogicUtils.getLocationMapGoldShops(listGoldShops.get(i).getCategory()), baiduMap, false);
                    if (null != tem) {
                        tem.setTitle(listGoldShops.get(i).getId());
                    }
                    listMarkerTotal.add(tem);
                }
                break;
            case ACTION_CODE_SELFCHECK:
                tvSearch.setVisibility(View.GONE);
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText("自助检测桩");
                mSelfCheckMapAdapter = SelfCheckMapAdapter.build(activity, mSelfDetectPileBeanList);
                for (int i = 0; i < mSelfDetectPileBeanList.size(); i++) {
                    Marker tem = BaiduInfo.setMapPoint(getLatLng(i), R.drawable.location_self_check, baiduMap, false);
                    if (null != tem) {
                        tem.setTitle(mSelfDetectPileBeanList.get(i).getSn());
                    }
                    listMarkerTotal.add(tem);
                }
                break;

        }
        // Called after the markers are placed, so the load callback sees the full marker list.
        setCurrentZoom();
    }

    /**
     * 将第index条数据的gps字符串（"纬度,经度"）解析为LatLng，解析失败返回null
     *
     * @param index
     * @return
     */
    public LatLng getLatLng(int index) {
        // Reads from the list that matches actionCode, and the free-check modes use the shop list.
        // For example, "31.2,121.5" splits into latitude 31.2 and longitude 121.5. A missing
        // comma, a non-number, a null gps or an index past the end throws, and the catch returns
        // null.
        LatLng latLng = null;
        try {
            if (ACTION_CODE_TECHNICIAN == actionCode) {
                latLng = new LatLng(Double.parseDouble(listGoldTechnician.get(index).getGps().split(",")[0]), Double.parseDouble(listGoldTechnician.get(index).getGps().split(",")[1]));
            } else if (ACTION_CODE_SELFCHECK == actionCode) {
                latLng = new LatLng(Double.parseDouble(mSelfDetectPileBeanList.get(index).getGps().split(",")[0]), Double.parseDouble(mSelfDetectPileBeanList.get(index).getGps().split(",")[1]));
            } else {
                latLng = new LatLng(Double.parseDouble(listGoldShops.get(index).getGps().split(",")[0]), Double.parseDouble(listGoldShops.get(index).getGps().split(",")[1]));
            }
        } catch (
                Exception e) {
            e.printStackTrace();
        }
        return latLng;
    }


    /**
     * 设置地图中心点
     *
     * @param latLng
     */
    public void setPosition(LatLng latLng) {
        // Builds a status that sets only the target and applies it at once, unlike the animated
        // move in setCurrentZoom.
        MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).build());
        baiduMap.setMapStatus(update);
    }

    /**
     * eventBus刷新收藏信息
     *
     * @param evenTag
     */
    @Override
    public void onEventMainThread(EvenTag evenTag) {
        super.onEventMainThread(evenTag);
        // Only the self-check collection tag redraws the cards; other tags reach only the base
        // class handler.
        if (null != evenTag && "selfCheckCollectionUpDate".equals(evenTag.getTag())) {
            goldViewPagerAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.ivMaintainBack)
    public void ivMaintainBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.ibLocationGoldMap)
    public void ibLocationGoldMapClick() {
        setPosition(meLatLng);
    }

    @OnClick(R.id.tvSearch)
    public void tvSearchClick() {
        // Search opens only in shop and technician modes; the free-check and self-check modes hide
        // the button, and any other code does nothing here.
        if (actionCode == ACTION_CODE_GOLDSHOP) {
            GoldStoreListSearchActivity.launch(activity);
        } else if (actionCode == ACTION_CODE_TECHNICIAN) {
            TechnicianListSearchActivity.launch(activity);
        }
    }
}
