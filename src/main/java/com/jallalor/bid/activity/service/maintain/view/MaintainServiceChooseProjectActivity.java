/*
 * Shows one shop's maintenance scheme for the user's car: a header with shop details, then an
 * expandable list of maintenance items whose children are parts with prices, plus totals and an
 * order button. Loading runs in sequence. The shop-info request comes first, and a successful
 * reply both fills the header and requests the scheme details; that reply becomes the list data.
 * The group and child objects in itemListBeans are shared with the adapter and edited in place
 * when the user swaps a part, and the totals are then recomputed. Changing the mileage reloads the
 * details.
 */
package com.jallalor.bid.activity.service.maintain.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.goldstore.GoldStoreActivity;
import com.jallalor.bid.activity.service.maintain.presenter.MaintainServiceDetailPresenter;
import com.jallalor.bid.activity.service.repair.view.RepairOrderConfirmActivity;
import com.jallalor.bid.adapter.maintain.ProjectSchemeExpandMaintainAdapter;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.dialog.maintain.CommonListMaintainDialogHelper;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.KeyboardStateObserver;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.NumberUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.view.nav.SelectNavPopupWindow2;
import com.jallalor.bid.view.scheme.IGetRefreshData;
import com.jallalor.bid.view.scheme.SchemeVehicleWindow;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.bid.widget.banner.BannerCreator;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.maintain.detail.QueryMaintainDetailsBean;
import com.jallalor.cly.sdk.bean.maintain.detail.QueryMaintainDetailsMoreResponse;
import com.jallalor.cly.sdk.bean.maintain.detail.QueryMaintainDetailsMoreScheme;
import com.jallalor.cly.sdk.bean.maintain.detail.QuerySchemeVehicleListResponse;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.cly.sdk.bean.wash.BusinessInfo;
import com.jallalor.cly.utils.BDMapUtils;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.ui.imagepreview.PhotoActivity;
import com.jallalor.ui.imagepreview.ThumbViewInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 保养详情
 */

public class MaintainServiceChooseProjectActivity extends BaseMVPActivity<MaintainServiceDetailPresenter> implements MaintainServiceDetailView, IGetGroupValueCallBack, IGetRefreshData {

    @BindView(R.id.expandListView)
    ExpandableListView expandListView; // 选择列表
    @BindView(R.id.tvOriPriceOrder)
    TextView tvOriPriceOrder; // 原价
    @BindView(R.id.tvTotalPriceOrderConfirm)
    TextView tvTotalPriceOrderConfirm; // 总价
    @BindView(R.id.tvOrderConfimCommit)
    TextView tvOrderConfimCommit; // 提交
    @BindView(R.id.layoutActionBar)
    RelativeLayout layoutActionBar;
    @BindView(R.id.layoutSmart)
    JbtRefreshLayout refreshLayout;
    @BindView(R.id.layoutSmartC)
    SmartLayout layoutSmartC; // 带状态layout
    /**
     * Renders itemListBeans as groups and children. It also receives the two price text views, and
     * this activity is set as its group callback listener.
     */
    private ProjectSchemeExpandMaintainAdapter mAapter;

    private BusinessInfo mBusinessInfo;
    /**
     * Shop id from the launching intent. It is sent with both the shop-info and the scheme-detail
     * requests, and passed to the gold store screen.
     */
    private String businessId;
    /**
     * Scheme number given by the vehicle-matching click. It is kept for later vehicle-list pages,
     * unlike scheme, which comes from the intent and drives the detail request.
     */
    private String schemeNum;
    private String scheme;
    /**
     * Both totals are reset on each successful load, summed again in updateTotalPrice, or set by
     * getPayPriceCheck. goOrder refuses to continue while both are zero.
     */
    private double salePrice; // 原价
    private double payPrice; // 现价
    /**
     * Held as text so it can be compared with the edit box to decide whether a reload is needed.
     * It is sent only when non-empty.
     */
    private String mileage; // 公里数
    private String buyCarTime;
    private String vehicleNumber;
    /**
     * The same list instance is handed to the adapter. It is therefore cleared and refilled on
     * each load, never replaced.
     */
    private List<QueryMaintainDetailsMoreScheme> itemListBeans; //外层适配器
    private HeaderViewHolder headerViewHolder; //头部
    private SelectNavPopupWindow2 menuWindow;
    /**
     * The vehicle popup is built over this same list, so pages added here show up in that window.
     */
    private List<QuerySchemeVehicleListResponse.DataBean> lisVehicleScheme; //匹配车辆集合
    private SchemeVehicleWindow selectSinglePopupWindow; //匹配车辆
    private View viewMatchingVehicle; //匹配车辆点击控件
    private EditText etMilesCP;
    /**
     * Causes the first keyboard-hide event to be ignored, so only later hides can trigger a
     * reload.
     */
    private boolean isFirstEnter = true;
    private String vin;
    private VehicleListBean vehicleListBean;

    /**
     * onGetBundle reads vehicleListBean without a null check, so callers must pass a vehicle.
     */
    public static void launch(Activity activity, String businessId, String scheme, VehicleListBean vehicleListBean) {
        Intent intent = new Intent(activity, MaintainServiceChooseProjectActivity.class);
        intent.putExtra("businessId", businessId);
        intent.putExtra("scheme", scheme);
        intent.putExtra("vehicleListBean", vehicleListBean);
        activity.startActivity(intent);
    }

    @Override
    protected MaintainServiceDetailPresenter createPresenter() {
        return new MaintainServiceDetailPresenter(this, lifecycleSubject);
    }

    /**
     * Copies the vehicle's mileage, purchase time, vehicle number and frame number into the fields
     * that the requests and the order step read.
     */
    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        businessId = getIntent().getStringExtra("businessId");
        scheme = getIntent().getStringExtra("scheme");
        vehicleListBean = (VehicleListBean) getIntent().getSerializableExtra("vehicleListBean");

        // initUI prefills the mileage box from this field, so the prefill depends on this method
        // having run first.
        mileage = vehicleListBean.getMileage()+"";
        buyCarTime = vehicleListBean.getBuyingTime();
        vehicleNumber = vehicleListBean.getVehicleNum()+"";
        vin = vehicleListBean.getFrameNumber();
    }

    /**
     * Views are bound and EventBus is registered before initUI and initData. initUI uses the bound
     * views, and initData starts the first load that fills them. onDestroy unregisters the bus.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_repair_order_confirm);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initUI();
        initData();
    }

    protected void initUI() {
        tvOrderConfimCommit.setText("去下单");
        itemListBeans = new ArrayList<>();

        // The header inflated below has its own back button (ivBack), so this layout's action bar
        // is hidden.
        layoutActionBar.setVisibility(View.GONE);
        // Retry path for the status layout: it shows the loading state and restarts the whole load
        // from the shop-info request.
        layoutSmartC.setOnRefreshListener(() -> {
            layoutSmartC.showLoadingView();
            getBusinessInfo();
        });

        // ORs the strike-through flag into the existing paint flags so the original price shows
        // crossed out without losing other text styling.
        tvOriPriceOrder.getPaint().setFlags(tvOriPriceOrder.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The header is inflated with no parent and added as a list header, so it scrolls with the
        // groups. etMilesCP is looked up by hand because it is not a HeaderViewHolder field.
        View viewhead = LayoutInflater.from(activity).inflate(R.layout.headview_maintain_service_choose_project, null);
        etMilesCP = viewhead.findViewById(R.id.etMilesCP);
        if (!TextUtils.isEmpty(mileage)){
            etMilesCP.setText(mileage);
        }
        headerViewHolder = new HeaderViewHolder(viewhead);
        expandListView.addHeaderView(viewhead);

        //父列表
        mAapter = new ProjectSchemeExpandMaintainAdapter(activity, ServiceModule.SERVICE_3004.getServiceModule(), tvTotalPriceOrderConfirm, tvOriPriceOrder);
        mAapter.setGroupValueCallBackListener(this);
        //设置刷新样式
        refreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh is kept and load-more is turned off, since the detail request carries no
        // page number.
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        mAapter.setDatas(itemListBeans);
        expandListView.setAdapter(mAapter);

        //公里数
        etMilesCP.setOnEditorActionListener((v, actionId, event) -> {
            // Reloads only on the Done action, and only for a non-empty value that differs from
            // the last one stored. For example, with mileage "5000", Done on "5000" does nothing,
            // while Done on "8000" stores it and requests the details again. Returning false
            // leaves the action unconsumed.
            if (actionId == EditorInfo.IME_ACTION_DONE){
                if (!TextUtils.isEmpty(etMilesCP.getText().toString())){
                    if (mileage == null || !mileage.equals(etMilesCP.getText().toString())){
                        mileage = etMilesCP.getText().toString();
                        showLoading("");
                        requestQueryMaintainServiceDetail();
                    }

                }
            }
            return false;
        });

        KeyboardStateObserver.getKeyboardStateObserver(this)
                .setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
                    @Override
                    public void onKeyboardShow() {
                    }
                    @Override
                    public void onKeyboardHide() {
                        // Applies the same reload rule as the Done action, so closing the keyboard
                        // also picks up a new mileage.
                        if (isFirstEnter){
                            isFirstEnter = false;
                        }else{
                            if (!TextUtils.isEmpty(etMilesCP.getText().toString())){
                                if (mileage == null || !mileage.equals(etMilesCP.getText().toString())){
                                    mileage = etMilesCP.getText().toString();
                                    showLoading("");
                                    requestQueryMaintainServiceDetail();
                                }

                            }
                        }
                    }
                });
    }

    /**
     * Refreshing repeats the whole load starting with shop info.
     * getQueryMaintainServiceDetailResult, or a failed getBusinessInfoResult, ends the refresh
     * animation.
     */
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener(){
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            getBusinessInfo();

        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
        }
    };

    protected void initData() {
        // Starts the first load through the status layout's refresh, the same entry its retry
        // listener in initUI uses.
        layoutSmartC.onRefresh();
    }

    //加载服务方案详情
    @Override
    public void requestQueryMaintainServiceDetail() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.maintain.new.business.details.more");
        params.put("businessId", businessId);
        params.put("schemeNumber", scheme);
        params.put("vehicleNumber", vehicleNumber);
        // Optional mileage and purchase time are left out of the request when empty. The reply
        // arrives in getQueryMaintainServiceDetailResult.
        if (!TextUtils.isEmpty(mileage)){
            params.put("mileage", mileage);
        }

        if (!TextUtils.isEmpty(buyCarTime)){
            params.put("buyCarTime", buyCarTime);
        }

        mvpPresenter.getMaintainServiceDetailShops(params);
    }

    /**
     * Stops every loading indicator first, whatever the outcome. On success it rebuilds each
     * group's children. The parts lists (getDis) of all the group's maintenance items are
     * flattened into one child list, and each child starts with its first candidate part shown,
     * with prices taken from that part.
     */
    @Override
    public void getQueryMaintainServiceDetailResult(boolean success, String errorCode, String errorMsg,
                                                    final QueryMaintainDetailsMoreResponse response) {
        refreshLayout.finishRefresh();
        layoutSmartC.showNormal();
        hideLoading();
        if (success) {

            // Totals are reset because the rebuilt children lose any earlier part choice. The
            // labels show zero until a price is reported or recomputed.
            itemListBeans.clear();
            salePrice = 0;
            payPrice = 0;
            tvOriPriceOrder.setText(activity.getString(R.string.unit_money_eng) + "0.00");
            tvTotalPriceOrderConfirm.setText(activity.getString(R.string.unit_money_eng) + "0.00");
            if (response != null && response.getData() != null && response.getData().size() != 0) {

                //第一个list 大  第二个list 小 每条选项
                itemListBeans.addAll(response.getData());

                for (int i = 0; i < itemListBeans.size(); i++) {
                    List<QueryMaintainDetailsBean.DisBean> qdList = new ArrayList<>();
                    // A group with a null or empty maintenance item list still gets an empty child
                    // list, so later loops over getItemChildData do not meet null.
                    if (itemListBeans.get(i).getMaintainItemList() != null&& itemListBeans.get(i).getMaintainItemList().size() != 0){
                        for (int a = 0; a < itemListBeans.get(i).getMaintainItemList().size(); a++) {
                            //原始定义的list转换成新的 qdList
                            QueryMaintainDetailsBean dtl = itemListBeans.get(i).getMaintainItemList().get(a);
                            qdList.addAll(dtl.getDis());
                        }
                    }


                    for (int b = 0; b < qdList.size(); b++) {
                        List<QueryMaintainDetailsBean.DisBean.DmsBean> mlist = new ArrayList<>();
                        // Each child must carry at least one candidate part, because the first one
                        // is taken as the default choice.
                        QueryMaintainDetailsBean.DisBean.DmsBean dmsBean = qdList.get(b).getDms().get(0);
                        mlist.add(dmsBean);
                        qdList.get(b).setShowCurrent(mlist);

                        // Sale price is cap+hap and original price is cop+hop, each parsed from
                        // text. For example, cap "100" and hap "20" give 120, and cop "150" and
                        // hop "30" give 180, both formatted by DateNow.bumberDouble2. Non-numeric
                        // text makes parseDouble throw.
                        String price = DateNow.bumberDouble2(Double.parseDouble(dmsBean.getCap()) + Double.parseDouble(dmsBean.getHap()));
                        String priceOri = DateNow.bumberDouble2(Double.parseDouble(dmsBean.getCop()) + Double.parseDouble(dmsBean.getHop()));
                        qdList.get(b).setPrice(price);
                        qdList.get(b).setPriceOri(priceOri);
                        // matId records the shown part's id. getGroupValue passes it to the swap
                        // dialog as the current choice.
                        qdList.get(b).setMatId(dmsBean.getId());
                        qdList.get(b).getIsElectN();
                    }
                    itemListBeans.get(i).setItemChildData(qdList);
                }
            }
            //更新UI
            mAapter.setDatas(itemListBeans);
            // Only the first group is opened after a load; the others stay collapsed.
            if (itemListBeans != null && itemListBeans.size() != 0){
                expandListView.expandGroup(0); // 展开选项
            }

            mAapter.notifyDataSetChanged();
        } else {
            layoutSmartC.showErrorView();
        }
    }

    @Override
    public void requestQuerySchemeVehicleList(String scheme, int page, boolean refresh, boolean isFirstPage) {
        // Asks for one page of ten vehicles matching the scheme. The page and the two flags go to
        // the presenter and come back in getQuerySchemeVehicleListResult.
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.bid.maintain.new.scheme.vehicle");
        map.put("schemeNumber", scheme);
        map.put("page", page + "");
        map.put("pageSize", 10 + "");
        mvpPresenter.querySchemeVehicleList(map,refresh, isFirstPage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * On success, merges one page into lisVehicleScheme. With needShow, a new list and window are
     * built starting at page 1. With isRefresh, the list is cleared before adding. Both paths
     * advance the window's page by one after adding, so a first needShow result leaves the page at
     * 2 and the next request asks for the following page. Without needShow, the existing window is
     * redrawn instead of shown.
     */
    @Override
    public void getQuerySchemeVehicleListResult(boolean success, String errorCode, String errorMsg, QuerySchemeVehicleListResponse response,
                                                boolean needShow, boolean isRefresh) {
        hideLoading();
        if (selectSinglePopupWindow != null && selectSinglePopupWindow.getRefresh() != null) {
            selectSinglePopupWindow.getRefresh().finishRefresh();
            selectSinglePopupWindow.getRefresh().finishLoadMore();
        }

        if (success) {
            if (needShow) {
                lisVehicleScheme = new ArrayList<>();
                selectSinglePopupWindow = new SchemeVehicleWindow(activity, activity, lisVehicleScheme, this, viewMatchingVehicle);
                selectSinglePopupWindow.setPage(1);
            }

            // Both branches read selectSinglePopupWindow, so a result without needShow depends on
            // a window built by an earlier needShow result.
            if (isRefresh) {
                lisVehicleScheme.clear();
                int page = selectSinglePopupWindow.getPage() + 1;
                selectSinglePopupWindow.setPage(page);
                lisVehicleScheme.addAll(response.getData()); //数据
            } else {
                int page = selectSinglePopupWindow.getPage() + 1;
                selectSinglePopupWindow.setPage(page);
                lisVehicleScheme.addAll(response.getData()); //数据
            }
            if (needShow) {
                selectSinglePopupWindow.show(); //窗口
            } else {
                if (selectSinglePopupWindow != null) {
                    selectSinglePopupWindow.upDataView();
                }
            }
        }
    }

    /**
     * First step of every load. The reply lands in getBusinessInfoResult.
     */
    @Override
    public void getBusinessInfo() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.getBusinessInfo");
        params.put("businessId", businessId);
        mvpPresenter.getBusinessInfo(params);
    }

    /**
     * On success it starts the detail request, then stores the shop and fills the header. On
     * failure it stops the refresh, shows the error view and never requests the details.
     */
    @Override
    public void getBusinessInfoResult(boolean success, String errorCode, BusinessInfo data) {
        if (success) {
            requestQueryMaintainServiceDetail();
            mBusinessInfo = data;
            refreshUi();
        } else {
            refreshLayout.finishRefresh();
            layoutSmartC.showErrorView();
            showToast("数据加载失败");
        }
    }


    /**
     * Returns without changes until shop info has arrived. Each call rebuilds the header content
     * and sets fresh click listeners, replacing the ones from any earlier load.
     */
    private void refreshUi() {
        if (mBusinessInfo == null) {
            return;
        }
        // 商家轮播图
        BannerCreator.setDefault(activity, headerViewHolder.mIvBanner, (ArrayList<String>) mBusinessInfo.getShopStyle(), new MaintainServiceChooseProjectActivity.BannerClickListener(mBusinessInfo.getShopStyle()));
        //营业时间
        headerViewHolder.mTvTime.setText("营业时间" + " " + mBusinessInfo.getShopHours());
        //店铺属性
        String mTxtShopAttr = mBusinessInfo.getFansAge() + "岁" + getResources().getString(R.string.empty_half) + mBusinessInfo.getLevelDesc() + LogicUtils.getShopsCategoryStateGoldShops(activity, mBusinessInfo.getShopLevel());
        headerViewHolder.tvShopAttris.setText(mTxtShopAttr);
        //店铺名称
        headerViewHolder.mTvStoreName.setText(mBusinessInfo.getCompany());
        //认证状态
        if (TextUtils.isEmpty(mBusinessInfo.getCertifiedStateDesc())) {
            headerViewHolder.tvCertifiedState.setVisibility(View.INVISIBLE);
        } else {
            headerViewHolder.tvCertifiedState.setVisibility(View.VISIBLE);
            headerViewHolder.tvCertifiedState.setText(mBusinessInfo.getCertifiedStateDesc());
        }
        //星级
        String mTxtScore = mBusinessInfo.getEvaluateLevel();
        // An empty score shows zero stars. Otherwise the score text must parse as a float; for
        // example, "4.5" is passed as 4.5f.
        headerViewHolder.ratingBar.setStarCount(5);
        headerViewHolder.ratingBar.setStar(TextUtils.isEmpty(mTxtScore) ? 0f : Float.parseFloat(mTxtScore));
        headerViewHolder.mTvScore.setText(mTxtScore);
        //地址
        headerViewHolder.mTvAdress.setText(mBusinessInfo.getAddress());
        //距离
        String startGps = SharedFileUtils.getInstance(activity).getMineAddressLatLon();
        String shopGps = mBusinessInfo.getGps();
        if (!TextUtils.isEmpty(startGps) && !TextUtils.isEmpty(shopGps)){
            double distance = BDMapUtils.getDistance(Double.parseDouble(startGps.split(",")[1]),  //纬度
                    Double.parseDouble(startGps.split(",")[0]),  //经度
                    Double.parseDouble(shopGps.split(",")[1]),  //纬度
                    Double.parseDouble(shopGps.split(",")[0]));
            headerViewHolder.mTvDistance.setText(NumberUtils.formatNumberofDistance(distance));
            headerViewHolder.mTvDistance.setVisibility(View.VISIBLE);
        }else{
            headerViewHolder.mTvDistance.setVisibility(View.INVISIBLE);
        }
        //店铺分类
        headerViewHolder.mFlGSD.removeAllViews();
        // Old tags are removed first so a reload does not duplicate them. Blank entries are
        // skipped, so "A,,B" yields the tags A and B.
        if (!TextUtils.isEmpty(mBusinessInfo.getBrand())){
            String[] mArrayBrand = mBusinessInfo.getBrand().split(",");
            if (mArrayBrand.length > 0) {
                for (String iTerm : mArrayBrand) {
                    if (!TextUtils.isEmpty(iTerm)) {
                        TextView mTagView = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_flowlayout_new, headerViewHolder.mFlGSD, false);
                        mTagView.setText(iTerm);
                        headerViewHolder.mFlGSD.addView(mTagView);
                    }
                }
            }
        }

        headerViewHolder.ivNextShopDetail.setVisibility(View.VISIBLE);
        // Widens the arrow's touch area by 20 on each side so the small icon is easier to hit.
        CommonUtils.expandViewTouchDelegate(headerViewHolder.ivNextShopDetail,20,20,20,20);

        headerViewHolder.ivNextShopDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                GoldStoreActivity.launch(activity,businessId+"", 1001);
            }
        });

        headerViewHolder.mTvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBusinessInfo == null) {
                    showToast("商家数据加载失败");
                    return;
                }
                CommonUtils.phoneRelate(activity, mBusinessInfo.getTel());
            }
        });

        headerViewHolder.mTvDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation popup opens only for a GPS string with at least two
                // comma-separated parts. It is created once and later given the new coordinates.
                if (mBusinessInfo == null || TextUtils.isEmpty(mBusinessInfo.getGps())) {
                    showToast("商家数据加载失败");
                    return;
                }
                String[] gpsArray = mBusinessInfo.getGps().split(",");
                if (gpsArray.length >= 2) {
                    if (menuWindow == null) {
                        menuWindow = new SelectNavPopupWindow2(activity, gpsArray[0], gpsArray[1]);
                    } else {
                        menuWindow.updateLatLon(gpsArray[0], gpsArray[1]);
                    }
                    //显示窗口
                    menuWindow.showAtLocation(layoutSmartC, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
                }
            }
        });

        headerViewHolder.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Binds its annotated fields from the inflated header view in the constructor, so every listed
     * id must exist in that header layout.
     */
    class HeaderViewHolder {
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_shop_attris)
        TextView tvShopAttris;
        @BindView(R.id.tv_store_name)
        TextView mTvStoreName;
        @BindView(R.id.tvCertifiedState)
        TextView tvCertifiedState;
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;
        @BindView(R.id.tv_score)
        TextView mTvScore;
        @BindView(R.id.tv_order)
        TextView mTvOrder;
        @BindView(R.id.tv_distance)
        TextView mTvDistance;
        @BindView(R.id.tv_adress)
        TextView mTvAdress;
        @BindView(R.id.tv_phone)
        TextView mTvPhone;
        @BindView(R.id.ivNextShopDetail)
        ImageView ivNextShopDetail;
        @BindView(R.id.flGSD)
        FlowLayout mFlGSD;
        @BindView(R.id.ivBanner)
        ConvenientBanner mIvBanner;
        @BindView(R.id.ivBack)
        ImageView ivBack;


        public HeaderViewHolder(View headerView) {
            ButterKnife.bind(this, headerView);
        }
    }

    /**
     * Opens the photo preview over all shop images, starting at the tapped banner position.
     */
    private class BannerClickListener implements OnItemClickListener {

        private List<String> dataBeans;

        public BannerClickListener(List<String> dataBeans) {
            this.dataBeans = dataBeans;
        }

        @Override
        public void onItemClick(int position) {
            ArrayList<ThumbViewInfo> storeImgList = new ArrayList<>();
            for (String sc : dataBeans) {
                storeImgList.add(new ThumbViewInfo(sc));
            }
            PhotoActivity.startActivity(activity, storeImgList, position, true);
        }
    }


    //选项列表点击
    @Override
    public void getGroupValue(int groupPrentPosition, int groupItemPosition) {

        //传list
        List<QueryMaintainDetailsBean.DisBean.DmsBean> dmBeans;
        // A tapped child row opens a dialog listing that child's candidate parts (getDms), with
        // the child's current matId passed along.
        dmBeans = itemListBeans.get(groupPrentPosition).getItemChildData().get(groupItemPosition).getDms();

        //相同配件替换
        CommonListMaintainDialogHelper.builder().
                withTitleName("").withContent(dmBeans).withMatId(itemListBeans.get(groupPrentPosition).getItemChildData().get(groupItemPosition).getMatId())
                //添加点击事件
                .withItemListener(new CommonListMaintainDialogHelper.OnItemClickListListener() {
                    // The chosen part becomes the only entry in showCurrent. Price, original price
                    // and matId are then recomputed from it with the same formulas used on load.
                    @Override
                    public void onItemClick(int itemPosition) {
                        //设置选中的新配件信息
                        //清空原来
                        itemListBeans.get(groupPrentPosition).getItemChildData().get(groupItemPosition).getShowCurrent().clear();
                        QueryMaintainDetailsBean.DisBean.DmsBean dmsBean = itemListBeans.get(groupPrentPosition).getItemChildData().get(groupItemPosition).getDms().get(itemPosition);
                        itemListBeans.get(groupPrentPosition).getItemChildData().get(groupItemPosition).getShowCurrent().add(dmsBean);
                        String price = DateNow.bumberDouble2(Double.parseDouble(dmsBean.getCap()) + Double.parseDouble(dmsBean.getHap()));
                        String priceOri = DateNow.bumberDouble2(Double.parseDouble(dmsBean.getCop()) + Double.parseDouble(dmsBean.getHop()));
                        itemListBeans.get(groupPrentPosition).getItemChildData().get(groupItemPosition).setPrice(price);
                        itemListBeans.get(groupPrentPosition).getItemChildData().get(groupItemPosition).setPriceOri(priceOri);
                        itemListBeans.get(groupPrentPosition).getItemChildData().get(groupItemPosition).setMatId(dmsBean.getId());

                        // Totals change only if the child is selected. The adapter is refreshed
                        // either way so the row shows the new part.
                        if (itemListBeans.get(groupPrentPosition).getItemChildData().get(groupItemPosition).getIsElectN()) {
                            updateTotalPrice();//设置总价
                        }

                        mAapter.notifyDataSetChanged();

                    }
                }).build().showDialog(activity);

    }

    //向Activity传参数
    @Override
    public void getPayPriceCheck(double salePrice, double payPrice) {
        //原价  真实价（左）
        this.salePrice = salePrice;
        // Stores the reported totals without touching the text views; goOrder reads them.
        this.payPrice = payPrice;
    }

    //匹配车辆起点
    @Override
    public void queryVehicleListClick(View viewClicked, String schemeNumber) {
        // Remembers the clicked view as the popup anchor and the scheme number for later pages,
        // then requests page 0 with both flags set.
        showLoading("");
        viewMatchingVehicle = viewClicked; //view
        schemeNum = schemeNumber; //方案编号
        requestQuerySchemeVehicleList(schemeNumber, 0, true, true);
    }


    //匹配车辆刷新
    @Override
    public void getVechileData(boolean refresh, int page) {
        //传递方案编码
        requestQuerySchemeVehicleList(schemeNum, page, false, refresh);
    }



    /**
     * Recomputes both totals over every child whose getIsElectN is true, treating empty price text
     * as 0. For example, selected children with original prices "120.00" and "80.50" and prices
     * "100.00" and "70.00" give salePrice 200.5 and payPrice 170. With no groups it returns early,
     * keeping the previous totals.
     */
    private void updateTotalPrice() {

        if (itemListBeans == null || itemListBeans.size() == 0) return;
        salePrice = 0;
        payPrice = 0;
        //总价
        for (int i = 0; i < itemListBeans.size(); i++) {

            for (int j = 0; j < itemListBeans.get(i).getItemChildData().size(); j++) {
                if (itemListBeans.get(i).getItemChildData().get(j).getIsElectN()) {
                    salePrice += Double.parseDouble(com.jallalor.common.utils.TextUtils.isEmpty(itemListBeans.get(i).getItemChildData().get(j).getPriceOri()) ? "0" : itemListBeans.get(i).getItemChildData().get(j).getPriceOri());
                    payPrice += Double.parseDouble(com.jallalor.common.utils.TextUtils.isEmpty(itemListBeans.get(i).getItemChildData().get(j).getPrice())  ? "0" : itemListBeans.get(i).getItemChildData().get(j).getPrice());
                }
            }
        }

        if (salePrice == 0 && payPrice == 0) {
            tvOriPriceOrder.setText(activity.getString(R.string.unit_money_eng) + "0.00");
            tvTotalPriceOrderConfirm.setText(activity.getString(R.string.unit_money_eng) + "0.00");
        } else {
            tvOriPriceOrder.setText(activity.getString(R.string.unit_money_eng) + DateNow.bumberDouble2(salePrice));
            tvTotalPriceOrderConfirm.setText(activity.getString(R.string.unit_money_eng) + DateNow.bumberDouble2(payPrice));
        }
    }

    /**
     * Checks run in order. There must be groups, and the first group must match the vehicle;
     * otherwise a dialog's right button closes the page. The totals must not both be zero. Only
     * then does the order screen open with the first group's scheme number, the selected part ids,
     * the VIN and the vehicle.
     */
    @OnClick({R.id.tvOrderConfimCommit})
    public void goOrder() {

        if (itemListBeans == null || itemListBeans.isEmpty()) {
            ToastUtils.show(activity, getString(R.string.toast_choose_project));
            return;
        }

        if (!itemListBeans.get(0).isVehicleMatching()){
            CommDialogHelper.builder().withTitleWords("")
                    .withNoticeWords(" 该方案不匹配您的爱车，请进入匹配店铺进行下单")
                    .withRightCallBack(() -> finish()).build().showDialog(activity);

            return;
        }

        if (salePrice == 0 && payPrice == 0) {
            ToastUtils.show(activity, getString(R.string.toast_choose_project));
            return;
        } else {
            RepairOrderConfirmActivity.launch(activity, ServiceModule.SERVICE_3004.getServiceModule(), businessId,
                    itemListBeans.get(0).getSchemeNumber(), getProjectId(), vin, vehicleListBean);
        }

    }

    //获取配件id
    public String getProjectId() {
        // Joins with commas the shown-part ids of the first group's selected children. For
        // children with ids a, b and c where only a and c are selected, i=0 adds "a," and i=2 adds
        // "c", giving "a,c". If c is unselected, "a," loses its trailing comma. Each selected
        // child needs a shown part.
        StringBuilder sbId = new StringBuilder();
        for (int i = 0; i < itemListBeans.get(0).getItemChildData().size(); i++) {
            if (i != itemListBeans.get(0).getItemChildData().size() - 1) {
                if (itemListBeans.get(0).getItemChildData().get(i).getIsElectN()) {
                    sbId.append(itemListBeans.get(0).getItemChildData().get(i).getShowCurrent().get(0).getId() + ",");
                }
            } else {
                if (itemListBeans.get(0).getItemChildData().get(i).getIsElectN()) {
                    sbId.append(itemListBeans.get(0).getItemChildData().get(i).getShowCurrent().get(0).getId());
                }
            }
        }
        if (sbId.length() > 0 && sbId.charAt(sbId.length() - 1) == ',') {
            sbId.setLength(sbId.length() - 1);
        }
        return sbId.toString();
    }

    @Override
    public void onEventMainThread(EvenTag evenTag) {
        // On the vehicleUpdateFunction event, the vehicle fields are replaced but no reload
        // starts. The new values take effect on the next request or order.
        super.onEventMainThread(evenTag);
        if (evenTag == null)return;
        if ("vehicleUpdateFunction".equals(evenTag.getTag())){
            vehicleListBean = (VehicleListBean) evenTag.getVal();
            mileage = vehicleListBean.getMileage()+"";
            buyCarTime = vehicleListBean.getBuyingTime();
            vehicleNumber = vehicleListBean.getVehicleNum()+"";
            vin = vehicleListBean.getFrameNumber()+"";

        }
    }
}
