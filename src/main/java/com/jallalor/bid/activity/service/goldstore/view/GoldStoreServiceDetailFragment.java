/*
 * Shows one shop's detail page and lets the user order from it. The page is a header (banner,
 * name, rating, distance, vehicle panel), a RecyclerView of service entries built from the server
 * reply, up to three comments, and a tab strip that both jumps the list and follows its scroll.
 * Loading is one chain: getBusinessInfo, then getBusinessInfoResult, then
 * requestShopServiceDetailInfo, then getShopServiceDetailResultInfo, then getShopEvaInfo(1), whose
 * result or empty callback ends the refresh. listResult is shared with the adapter, and
 * serviceLocation carries the tab list and scroll-tracking state between the service reply, the
 * comment reply and the scroll listener. Adapter callbacks record the chosen service and totals,
 * and the bottom bar and order requests read them back.
 */
package com.jallalor.bid.activity.service.goldstore.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.eva.presenter.CommonShopEvaPresenter;
import com.jallalor.bid.activity.common.eva.view.CommonShopEvaView;
import com.jallalor.bid.activity.common.pay.view.CommonPayActivity;
import com.jallalor.bid.activity.im.presenter.IMSayPresenter;
import com.jallalor.bid.activity.im.view.IMSayView;
import com.jallalor.bid.activity.mine.vehicle.view.VehicleHomeListActivity;
import com.jallalor.bid.activity.service.goldstore.GoldStoreActivity;
import com.jallalor.bid.activity.service.goldstore.presenter.GoldStoreServiceDetailPresenter;
import com.jallalor.bid.activity.service.repair.presenter.RepairOrderConfirmPresenter;
import com.jallalor.bid.activity.service.repair.view.RepairOrderConfirmActivity;
import com.jallalor.bid.activity.service.repair.view.RepairOrderConfirmView;
import com.jallalor.bid.activity.service.spraypaint.view.SprayPaintActivity;
import com.jallalor.bid.activity.set.view.SelfDiagnosisReportActivity;
import com.jallalor.bid.activity.vehicle.CarVehicleMaintainServiceActivity;
import com.jallalor.bid.adapter.goldstore.GoldStoreServiceListAdapter;
import com.jallalor.bid.adapter.goldstore.ServiceTypeView;
import com.jallalor.bid.base.BaseBidFragment;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.dialog.maintain.CommonListMaintainDialogHelper;
import com.jallalor.bid.dialog.wash.WashOrderConfirmDialogHelper;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.model.goldshop.MaintainDetailInfo;
import com.jallalor.bid.model.goldshop.MaintainSencondItem;
import com.jallalor.bid.model.goldshop.TreeItem;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.DeviceUtils;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.NumberUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.ui.LoginUtil;
import com.jallalor.bid.view.nav.SelectNavPopupWindow2;
import com.jallalor.bid.view.scheme.IGetRefreshData;
import com.jallalor.bid.view.scheme.SchemeVehicleWindow;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.bid.widget.banner.BannerCreator;
import com.jallalor.bid.widget.recycler.SmoothScrollLayoutManager;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListResponse;
import com.jallalor.cly.sdk.bean.evaluate.CommentEvaListResponse;
import com.jallalor.cly.sdk.bean.maintain.detail.QueryMaintainDetailsBean;
import com.jallalor.cly.sdk.bean.maintain.detail.QuerySchemeVehicleListResponse;
import com.jallalor.cly.sdk.bean.message.ImUserSignBean;
import com.jallalor.cly.sdk.bean.message.ImUserSignResponse;
import com.jallalor.cly.sdk.bean.order.OrderConfimResponse;
import com.jallalor.cly.sdk.bean.service.CreateOrderResponse;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.cly.sdk.bean.shops.BusinessServiceListResponse;
import com.jallalor.cly.sdk.bean.shops.ServiceLocation;
import com.jallalor.cly.sdk.bean.shops.ServiceTypeValue;
import com.jallalor.cly.sdk.bean.wash.BusinessInfo;
import com.jallalor.cly.utils.BDMapUtils;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.utils.NetWorkUtils;
import com.jallalor.ui.imagepreview.PhotoActivity;
import com.jallalor.ui.imagepreview.ThumbViewInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

public class GoldStoreServiceDetailFragment extends BaseBidFragment<GoldStoreServiceDetailPresenter> implements GoldStoreServiceDetailView, IGetRefreshData
        , RepairOrderConfirmView, CommonShopEvaView, IMSayView, View.OnClickListener {

    @BindView(R.id.rlCommitGoldShopSale)
    RelativeLayout rlCommitGoldShopSale;
    @BindView(R.id.tvOriPriceOrder)
    TextView tvOriPriceOrder;
    @BindView(R.id.tvTotalPriceOrderConfirm)
    TextView tvTotalPriceOrderConfirm;
    @BindView(R.id.tvTitleNew)
    TextView tvTitleNew;
    @BindView(R.id.rlActionTitlebarNew)
    RelativeLayout rlActionTitlebarNew;

    /**
     * Read from the bundle key "isShowTitle"; it stays true when the bundle lacks the key or is
     * missing, so the title bar is shown by default.
     */
    private boolean isShowTitle = true;

    /**
     * Shop id from the bundle key "shopId", sent with every request; the order-confirm dialog may
     * overwrite it before an order is created.
     */
    private String businessId;
    private CommonShopEvaPresenter commonShopEvaPresenter;
    private IMSayPresenter imSayPresenter;
    private ImUserSignBean imUserSignBean;
    private RepairOrderConfirmPresenter repairOrderConfirmPresenter;
    private GoldStoreServiceListAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter in initUI, so the code edits it in place and
     * then calls notify; index 0 is always the tab-row TreeItem once a service reply has arrived.
     */
    private List<MultiItemEntity> listResult;
    private RecyclerView recyGoldShopDetailEva;

    //详情条目
    private RatingBar rbItemGSEva;
    private TextView tvItemGSName;
    private TextView tvItemGSEva;
    private TextView tvItemGSOrderValue;
    private TextView tvItemGSDistance;
    private TextView tvItemGSAddress;
    private TextView tvBeautyItemBusinessTime;
    private TextView tvShopDetail;
    private LinearLayout linearStorePhone;
    private LinearLayout linearStoreNav;
    private ImageView img_car_logo;


    private TextView tv_car_type;
    private TextView tv_car_type3;
    private RelativeLayout layoutLogin;
    private RelativeLayout layoutCarTypeAdd;
    private RelativeLayout layoutCarType;


    private TextView tvLookMoreEva;
    private LinearLayout linearItemGoldStoreEva;
    private TextView tvShopServiceTitleFootView;
    private View emptyView;
    private TextView tvEmptyRemind;
    /**
     * State container that switches among loading, error, empty and normal views; its refresh
     * listener starts the load chain.
     */
    private SmartLayout layoutSmartC;
    private JbtRefreshLayout refreshLayout;
    private View viewLineNGSE;
    private View viewLineGSE;

    private SelectNavPopupWindow2 menuWindow;
    private SmoothScrollLayoutManager smoothScrollLayoutManager;

    private BusinessInfo mBusinessInfo;
    /**
     * Created once in initUI and filled by LogicUtils from the service reply; the comment
     * callbacks append a comment tab to its list, and currentFirstVisView keeps the last
     * highlighted item type in it.
     */
    private ServiceLocation serviceLocation;

    /**
     * The last sale and pay totals reported by the adapter; clickCommit refuses to order when both
     * are zero.
     */
    private double salePriceV;
    private double payPriceV;
    /**
     * The vehicle's car sequence, refreshed whenever mVehicleListBean changes; it is sent as
     * vehicleVin when an order is created and passed to the service profile screen.
     */
    private String vehicleVin;


    @Override
    public void onDestroyView() {
        // Pairs with the register call in initUI, so events stop reaching a fragment whose views
        // are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected GoldStoreServiceDetailPresenter createPresenter() {
        return new GoldStoreServiceDetailPresenter(this, lifecycleSubject);
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_gold_shop_detail_sale;
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        // With a null bundle businessId stays null and isShowTitle keeps its default.
        super.onGetBundle(bundle);
        if (null != bundle) {
            businessId = bundle.getString("shopId");
            isShowTitle = bundle.getBoolean("isShowTitle", true);
        }
    }

    @Override
    public void initUI() {
        super.initUI();
        // Binding must run before any @BindView field is touched, such as rlActionTitlebarNew a
        // few lines below.
        ButterKnife.bind(this, contentView);
        // Registered here and released in onDestroyView; onEventMainThread receives the login
        // events.
        EventBus.getDefault().register(this);
        serviceLocation = new ServiceLocation();
        smoothScrollLayoutManager = new SmoothScrollLayoutManager(activity);
        // The strip must exist before the scroll listener below runs, since the listener shows and
        // hides it.
        serviceTypeViewSD = contentView.findViewById(R.id.serviceTypeViewN);
        serviceTypeViewSD.setServiceTypeClickListener(serviceTypeClickListener);

        // Starts from the cached vehicle; a login event or an activity result may replace it
        // later.
        mVehicleListBean = SharedFileUtils.getVehicleMessage();
        if (mVehicleListBean != null) {
            vehicleVin = mVehicleListBean.getCarSequence();
        }
        repairOrderConfirmPresenter = new RepairOrderConfirmPresenter(GoldStoreServiceDetailFragment.this, lifecycleSubject);
        commonShopEvaPresenter = new CommonShopEvaPresenter(this, lifecycleSubject);
        if (isShowTitle) {
            rlActionTitlebarNew.setVisibility(View.VISIBLE);
        } else {
            rlActionTitlebarNew.setVisibility(View.GONE);
        }
        tvTitleNew.setText("商家信息");
        layoutSmartC = contentView.findViewById(R.id.layoutSmartC);
        emptyView = LayoutInflater.from(activity).inflate(R.layout.layout_empty, null);
        tvEmptyRemind = emptyView.findViewById(R.id.tvEmptyRemind);
        layoutSmartC.setEmptyView(emptyView);
        recyGoldShopDetailEva = contentView.findViewById(R.id.pullRefreshMainTain);
        recyGoldShopDetailEva.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // When isHideAll is true the strip's visibility is left as it is. Otherwise the
                // strip appears only after the header, which sits at adapter position 0, has
                // scrolled out: a first visible position of 0 hides it, 1 or more shows it.
                if (!isHideAll) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager == null) {
                        return;
                    }
                    View itemView = layoutManager.getChildAt(0);
                    if (itemView == null) {
                        return;
                    }
                    final int firstVisibleItemPosition = layoutManager.getPosition(itemView);
                    if (firstVisibleItemPosition < 1) {
                        serviceTypeViewSD.setVisibility(View.GONE);
                    } else {
                        serviceTypeViewSD.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only once scrolling stops is the tab highlight synced with the first visible
                // item, and never after a scroll caused by a tab tap, since that tap has already
                // chosen the tab.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        View itemView = layoutManager.getChildAt(0);
                        if (itemView != null) {
                            final int firstVisibleItemPosition = layoutManager.getPosition(itemView);
                            if (!isOnclickLocation) {
                                currentFirstVisView(firstVisibleItemPosition);
                            }
                        }
                    }
                    // The tap flag is cleared at every idle state, so only the first settle after
                    // a tap skips the sync.
                    if (isOnclickLocation = true) {
                        isOnclickLocation = false;
                    }

                }
            }
        });
        refreshLayout = contentView.findViewById(R.id.refreshLayout);
        listResult = new ArrayList<>();
        // The adapter gets the shared list itself, not a copy, which is why the list is mutated in
        // place everywhere.
        mAdapter = new GoldStoreServiceListAdapter(listResult, activity);
        // Nested scrolling is off so the refresh layout and the list do not both react to the same
        // drag.
        recyGoldShopDetailEva.setNestedScrollingEnabled(false);
        recyGoldShopDetailEva.setFocusable(false);

        mAdapter.setIGetServiceDetailValue(new IGetServiceDetailValueCallBack() {
            @Override
            public void getGroupValue(int groupPrentPosition, int groupItemPosition) {
                MaintainSencondItem maintainSencondItem = (MaintainSencondItem) listResult.get(groupPrentPosition);
                List<QueryMaintainDetailsBean.DisBean.DmsBean> dms = maintainSencondItem.getMaintainItemList().get(groupItemPosition).getDms();
                CommonListMaintainDialogHelper.builder()
                        .withTitleName("")
                        .withContent(dms)
                        .withMatId(maintainSencondItem.getMaintainItemList().get(groupItemPosition).getMatId())
                        .withItemListener(new CommonListMaintainDialogHelper.OnItemClickListListener() {
                            @Override
                            public void onItemClick(int position) {
                                // The entry is read again when the option is picked, and the type
                                // check guards against the list having been rebuilt while the
                                // dialog was open.
                                Object item = listResult.get(groupPrentPosition);
                                if (item instanceof MaintainSencondItem) {
                                    ((MaintainSencondItem) item).getMaintainItemList().get(groupItemPosition).getShowCurrent().clear();
                                    QueryMaintainDetailsBean.DisBean.DmsBean dmsBean = ((MaintainSencondItem) item).getMaintainItemList().get(groupItemPosition).getDms().get(position);
                                    ((MaintainSencondItem) item).getMaintainItemList().get(groupItemPosition).getShowCurrent().add(dmsBean);
                                    // The shown price is cap plus hap and the original price is
                                    // cop plus hop, both formatted by DateNow; for example cap
                                    // "100" and hap "20" give the formatted form of 120. Each
                                    // field must parse as a double, or parseDouble throws.
                                    String s = DateNow.bumberDouble2(Double.parseDouble(dmsBean.getCap()) + Double.parseDouble(dmsBean.getHap()));
                                    String s1 = DateNow.bumberDouble2(Double.parseDouble(dmsBean.getCop()) + Double.parseDouble(dmsBean.getHop()));
                                    ((MaintainSencondItem) item).getMaintainItemList().get(groupItemPosition).setPrice(s);
                                    ((MaintainSencondItem) item).getMaintainItemList().get(groupItemPosition).setPriceOri(s1);
                                    ((MaintainSencondItem) item).getMaintainItemList().get(groupItemPosition).setMatId(dmsBean.getId());
                                    // A full refresh is needed because the chosen option, both
                                    // prices and matId of that entry all change together.
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }).build().showDialog(activity);
            }

            @Override
            public void getPayPriceCheck(double salePrice, double payPrice, int position) {
                // The totals and the group position are kept for clickCommit and getProjectId,
                // even when they are zero.
                salePriceV = salePrice;
                payPriceV = payPrice;
                maintainTemp = position;
                // Both totals must be non-zero for the choice to count; for example salePrice 200
                // with payPrice 0 resets the bar to 0.00, hides it and sets chooseType back to -1.
                if (salePrice != 0 && payPrice != 0) {
                    chooseType = 1;
                    // The double is joined to the currency text as it stands, so 150.5 shows as
                    // "150.5" with no extra padding.
                    tvTotalPriceOrderConfirm.setText(contentView.getResources().getString(R.string.unit_money_en) + payPrice);
                    tvOriPriceOrder.setText(contentView.getResources().getString(R.string.unit_money_en) + salePrice);
                    rlCommitGoldShopSale.setVisibility(View.VISIBLE);
                } else {
                    tvTotalPriceOrderConfirm.setText(contentView.getResources().getString(R.string.unit_money_en) + "0.00");
                    tvOriPriceOrder.setText(contentView.getResources().getString(R.string.unit_money_en) + "0.00");
                    chooseType = -1;
                    rlCommitGoldShopSale.setVisibility(View.GONE);
                }
            }

            @Override
            public void queryVehicleListClick(View mView, String schemeNumber) {
                // The anchor view and scheme are kept so that later pages, requested through
                // getVechileData, use the same scheme and the popup opens at the same view.
                showLoading("");
                viewMatchingVehicle = mView;
                schemeNum = schemeNumber;
                // Page 0 with true, true marks a first open; the result callback then creates a
                // new popup.
                requestQuerySchemeVehicleList(schemeNum, 0, true, true);
            }

            @Override
            public void clickMatService() {
                SprayPaintActivity.launch(activity, 1, businessId, mVehicleListBean);
            }

            @Override
            public void clickDisService(String scheme) {
                GoldStoreServiceProfileActivity.launch(activity,
                        ServiceModule.SERVICE_3030.getServiceModule(), businessId, scheme, vehicleVin);
            }

            @Override
            public void buyDisCount(String serviceModule, String scheme) {
                // Nothing happens when the user is not logged in; otherwise the module and scheme
                // are stored for orderConfirmRequest and the later order creation.
                if (LoginUtil.isLoginSuccess(activity, false)) {
                    GoldStoreServiceDetailFragment.this.serviceModule = serviceModule;
                    GoldStoreServiceDetailFragment.this.scheme = scheme;
                    orderConfirmRequest();
                }
            }

            @Override
            public void buyWashService(String scheme, String serviceModule) {
                // The arguments come in the reverse order of buyDisCount (scheme first), so the
                // two assignments are swapped compared with that method.
                if (LoginUtil.isLoginSuccess(activity, false)) {
                    GoldStoreServiceDetailFragment.this.scheme = scheme;
                    GoldStoreServiceDetailFragment.this.serviceModule = serviceModule;
                    orderConfirmRequest();
                }
            }

            @Override
            public void clickServiceType(ServiceTypeValue value, int position) {
                // Setting the tap flag first keeps the idle-scroll listener from overriding the
                // tab the user just picked.
                isOnclickLocation = true;
                // isScroll is false here, so the in-list tab row is not rebound, unlike a tap on
                // the floating strip.
                clickServiceTypeN(value, position, false);
            }

            @Override
            public void dockClick(int groupPosition, int position) {
                isOnclickLocation = true;
                // Only the adapter position is used for the jump.
                smoothMoveToPosition(recyGoldShopDetailEva, position);
            }
        });
        // OR-ing in the strike-through flag keeps the paint's other flags, such as antialiasing.
        tvOriPriceOrder.getPaint().setFlags(tvOriPriceOrder.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        View headerView = LayoutInflater.from(activity).inflate(R.layout.headview_service_detail_sale, null);
        /*店铺详情条目*/
        linearStorePhone = headerView.findViewById(R.id.linearStorePhone);
        linearStoreNav = headerView.findViewById(R.id.linearStoreNav);
        linearCus = headerView.findViewById(R.id.linearCus);
        linearCus.setOnClickListener(v -> {
        });

        linearStorePhone.setOnClickListener(v -> {
            if (null != mBusinessInfo) {
                // The phone action needs the shop info from getBusinessInfoResult; before it
                // arrives a toast is shown.
                CommonUtils.phoneRelate(activity, mBusinessInfo.getTel());
            } else {
                showToast("数据异常");
            }
        });
        linearStoreNav.setOnClickListener(v -> {
            // gps is text of the form "a,b", and its first two parts are passed in that order to
            // the navigation popup.
            if (mBusinessInfo != null && !TextUtils.isEmpty(mBusinessInfo.getGps())) {
                String gps = mBusinessInfo.getGps();
                String[] split = gps.split(",");
                if (split.length >= 2) {
                    // One popup is created and then reused, with only its coordinates updated on
                    // later taps; a gps value with fewer than two parts does nothing and shows no
                    // toast.
                    if (null == menuWindow) {
                        menuWindow = new SelectNavPopupWindow2(activity, split[0], split[1]);
                    } else {
                        menuWindow.updateLatLon(split[0], split[1]);
                    }
                    menuWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            } else {
                showToast("商家数据加载失败");
            }
        });


        tvItemGSName = headerView.findViewById(R.id.tvItemGSName);
        tvItemGSEva = headerView.findViewById(R.id.tvItemGSEva);
        tvItemGSOrderValue = headerView.findViewById(R.id.tvItemGSOrderValue);
        tvItemGSDistance = headerView.findViewById(R.id.tvItemGSDistance);
        tvItemGSAddress = headerView.findViewById(R.id.tvItemGSAddress);
        tvBeautyItemBusinessTime = headerView.findViewById(R.id.tvBeautyItemBusinessTime);
        tvShopDetail = headerView.findViewById(R.id.tvShopDetail);
        tvShopDetail.setOnClickListener(v -> {
            // Concatenation turns a null businessId into the text "null" rather than throwing.
            GoldStoreActivity.launch(activity, "" + businessId, 1002);
        });

        rbItemGSEva = headerView.findViewById(R.id.rbItemGSEva);
        mIvBanner = headerView.findViewById(R.id.ivBannerShopDetail);
        img_car_logo = headerView.findViewById(R.id.img_car_logo);
        tv_car_type = headerView.findViewById(R.id.tv_car_type);
        tv_car_type3 = headerView.findViewById(R.id.tv_car_type3);
        layoutLogin = headerView.findViewById(R.id.layoutLogin);
        layoutLogin.setOnClickListener(this);
        layoutCarTypeAdd = headerView.findViewById(R.id.layout_car_type_add);
        layoutCarTypeAdd.setOnClickListener(this);
        layoutCarType = headerView.findViewById(R.id.layout_car_type);
        layoutCarType.setOnClickListener(this);

        // The header takes adapter position 0, so listResult index i appears at adapter position i
        // + 1; the scroll and tab code rely on this shift.
        mAdapter.addHeaderView(headerView);
        /*商家评论尾部条目*/
        View footView = LayoutInflater.from(activity).inflate(R.layout.footview_gold_store_eva, null);
        tvLookMoreEva = footView.findViewById(R.id.tvLookMoreEva);
        tvShopServiceTitleFootView = footView.findViewById(R.id.tvShopServiceTitleFootView);
        tvLookMoreEva.setOnClickListener(this);
        linearItemGoldStoreEva = footView.findViewById(R.id.linearItemGoldStoreEva);
        viewLineGSE = footView.findViewById(R.id.viewLineGSE);
        viewLineNGSE = footView.findViewById(R.id.viewLineNGSE);
        // The footer holds the comment summary line and its two dividers, which the comment
        // callbacks switch between.
        mAdapter.addFooterView(footView);

        GuiHelper.getInstance().initRecycleView(activity, smoothScrollLayoutManager, recyGoldShopDetailEva, mAdapter, R.color.white, 0);


        // A pull-to-refresh reruns the whole chain from getBusinessInfo; paging is turned off
        // because the list is rebuilt in full each time.
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        refreshLayout.setEnableLoadMore(false);
        // Used both for the first load and for retry from the error view; it shows the loading
        // state before the chain starts.
        layoutSmartC.setOnRefreshListener(() -> {
            layoutSmartC.showLoadingView();
            getBusinessInfo();
        });
    }

    @Override
    public void initData() {
        // Starts the first load through the layout's refresh hook, the same path as a retry.
        layoutSmartC.onRefresh();
    }

    private void initImConversation() {
    }

    private void startConversation() {
        // The presenter must exist before requestImUserSignInfo runs, since that method calls it
        // directly.
        imSayPresenter = new IMSayPresenter(this, lifecycleSubject);
        requestImUserSignInfo();
    }


    private void setatCon(String fromId, String toId) {
    }

    /**
     * 获取商家服务详情
     */
    @Override
    public void requestShopServiceDetailInfo() {
        WeakHashMap<String, Object> paramsMap = new WeakHashMap<>();
        // Fetches the shop's service list; the reply arrives in getShopServiceDetailResultInfo or
        // getShopServiceDetailResultEmpty.
        paramsMap.put("method", "ims.bid.serving.businessDetail");
        paramsMap.put("username", mSharedFileUtils.getUserName());
        paramsMap.put("businessId", businessId);
        // vehicleNum is sent only when a vehicle with a number is known, so a user without a
        // vehicle still gets the list.
        if (null != mVehicleListBean && null != mVehicleListBean.getVehicleNum()) {
            paramsMap.put("vehicleNum", mVehicleListBean.getVehicleNum());
        }
        mvpPresenter.getBusinessServiceDetail(paramsMap);
    }

    @Override
    public void getShopServiceDetailResultInfo(boolean isSuccess, String message, BusinessServiceListResponse businessSeviceListResponse) {
        if (isSuccess) {
            // The list is rebuilt from scratch: first the tab-row item of type 6 that carries
            // serviceLocation, then the entries LogicUtils derives while it fills serviceLocation.
            listResult.clear();
            TreeItem firstEntity = new TreeItem();
            firstEntity.setFieldType(6);
            firstEntity.setType(6);
            firstEntity.setCurrentClickState(0);
            firstEntity.setServiceLocation(serviceLocation);
            listResult.add(firstEntity);

            MaintainDetailInfo maintainDetailInfo = LogicUtils.getItemGoldShopServiceInfo(serviceLocation, businessSeviceListResponse);
            if (maintainDetailInfo != null) {
                listResult.addAll(maintainDetailInfo.getListResult());
            }
            mAdapter.notifyDataSetChanged();
            // On success the refresh is not finished here; it ends when the comment reply arrives,
            // which also appends the comment tab.
            getShopEvaInfo(1);
        } else {
            showToast(message);
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // On failure the refresh indicators are stopped and the error view offers a retry.
            layoutSmartC.showErrorView();
        }
    }

    @Override
    public void getShopServiceDetailResultEmpty() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The list is not cleared here, so it keeps whatever an earlier load put in it, and the
        // bottom bar follows whether that list is empty.
        layoutSmartC.showNormal();

        if (listResult.size() == 0) {
            rlCommitGoldShopSale.setVisibility(View.GONE);
        } else {
            rlCommitGoldShopSale.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取商家信息
     */
    @Override
    public void getBusinessInfo() {
        WeakHashMap<String, Object> paramsMap = new WeakHashMap<>();
        // First step of the load chain; the reply goes to getBusinessInfoResult or
        // getBusinessInfoResultEmpty.
        paramsMap.put("method", "ims.bid.getBusinessInfo");
        paramsMap.put("businessId", businessId);
        mvpPresenter.getBusinessInfo(paramsMap);
    }

    @Override
    public void getBusinessInfoResult(boolean isSuccessful, String message, BusinessInfo businessInfo) {
        if (isSuccessful) {
            // The shop info is stored before refreshUi, which reads it, and before the phone and
            // nav buttons can use it.
            mBusinessInfo = businessInfo;
            refreshUi();
            // Picks the vehicle panel: a login prompt when logged out, an add-vehicle prompt when
            // no vehicle is cached, and otherwise the vehicle held in mVehicleListBean.
            if (isLogin()) {
                if (SharedFileUtils.getVehicleMessage() == null) {
                    carAddShow();
                } else {
                    carTypeShow();
                    updateVehicleUi(mVehicleListBean);
                }
            } else {
                loginShow();
            }
            // Services are requested only after shop info succeeds, which keeps the chain in
            // order.
            requestShopServiceDetailInfo();
        } else {
            showToast(message);
            layoutSmartC.showErrorView();
        }
    }

    @Override
    public void getBusinessInfoResultEmpty(boolean isSuccessful, String message, BusinessInfo businessInfo) {
        // The chain stops here: no services or comments are requested and the empty view shows the
        // "shop removed or missing" message.
        showToast("抱歉,该商家已下架或者不存在");
        tvEmptyRemind.setText("抱歉,该商家已下架或者不存在");
        layoutSmartC.showEmptyView();
    }

    /**
     * Set by tab and dock taps, and cleared when the list next settles.
     */
    private boolean isOnclickLocation;

    @Override
    public void requestQuerySchemeVehicleList(String schemeNumber, int page, boolean isShow, boolean flag) {
        WeakHashMap<String, Object> paramsMap = new WeakHashMap<>();
        paramsMap.put("method", "ims.bid.maintain.new.scheme.vehicle");
        // Pages are sent as text with a fixed size of 10; queryVehicleListClick passes true for
        // both flags, while getVechileData passes false and its loadMore value.
        paramsMap.put("schemeNumber", schemeNumber);
        paramsMap.put("page", page + "");
        paramsMap.put("pageSize", "10");
        mvpPresenter.querySchemeVehicleList(paramsMap, isShow, flag);
    }

    @Override
    public void getQuerySchemeVehicleListResult(boolean isSuccessful, String message,
                                                String schemeNumer, QuerySchemeVehicleListResponse response,
                                                boolean always, boolean isLoadMore) {
        hideLoading();
        // The popup's refresh indicators are stopped before the success check, so a failed page
        // still ends its spinner; a failure shows no message.
        if (selectSinglePopupWindow != null && selectSinglePopupWindow.getRefresh() != null) {
            selectSinglePopupWindow.getRefresh().finishRefresh();
            selectSinglePopupWindow.getRefresh().finishLoadMore();
        }
        if (isSuccessful) {
            // A first open replaces both the backing list and the popup, and sets the page to 1.
            if (always) {
                lisVehicleScheme = new ArrayList<>();
                selectSinglePopupWindow = new SchemeVehicleWindow(activity, activity, lisVehicleScheme, this, viewMatchingVehicle);
                selectSinglePopupWindow.setPage(1);
            }
            // When isLoadMore is true the list keeps only the newest page; otherwise the page is
            // appended. For a first open (true, true) the page goes from 1 to 2 and holds the
            // page-0 data before show() is called.
            if (isLoadMore) {
                lisVehicleScheme.clear();
                selectSinglePopupWindow.setPage(selectSinglePopupWindow.getPage() + 1);
                lisVehicleScheme.addAll(response.getData());
            } else {
                selectSinglePopupWindow.setPage(selectSinglePopupWindow.getPage() + 1);
                lisVehicleScheme.addAll(response.getData());
            }
            // A first open shows the new popup; later pages only ask the existing popup to redraw.
            if (always) {
                selectSinglePopupWindow.show();
            } else {
                if (selectSinglePopupWindow != null) {
                    selectSinglePopupWindow.upDataView();
                }
            }
        }
    }

    /**
     * 获取默认车型
     */
    @Override
    public void requestDefCarInfo() {
        showLoading("");
        WeakHashMap<String, Object> paramsMap = new WeakHashMap<>();
        // Fetches the user's vehicles to choose a default; called after login events.
        paramsMap.put("method", "ims.bid.passport.vehicle.list");
        paramsMap.put("username", mSharedFileUtils.getUserName());
        mvpPresenter.getDefCarInfo(paramsMap);
    }

    @Override
    public void getDefCarInfoResult(boolean isSuccessful, String message, VehicleListResponse vehicleListResponse) {
        hideLoading();
        if (isSuccessful) {
            // No vehicles clears the cached vehicle and shows the add-vehicle prompt.
            if (vehicleListResponse == null || vehicleListResponse.getVehicleList() == null || vehicleListResponse.getVehicleList().size() == 0) {
                SharedFileUtils.setVehicleMessage(null);
                carAddShow();
            } else {
                VehicleListBean vehicleListBean = null;
                // The first vehicle with isDefault 1 wins; if none has it, the first in the list
                // is used.
                for (VehicleListBean bean : vehicleListResponse.getVehicleList()) {
                    if (bean.getIsDefault() == 1) {
                        vehicleListBean = bean;
                        break;
                    }
                }
                if (vehicleListBean == null) {
                    vehicleListBean = vehicleListResponse.getVehicleList().get(0);
                }

                // The total vehicle count is stored on the chosen vehicle before caching, so later
                // readers of the cache see it.
                vehicleListBean.setVehicleCount(vehicleListResponse.getVehicleList().size());
                SharedFileUtils.setVehicleMessage(vehicleListBean);
                mVehicleListBean = vehicleListBean;
                vehicleVin = mVehicleListBean.getCarSequence();
                // The panel is chosen from the cache just written, not from the local variable.
                if (SharedFileUtils.getVehicleMessage() == null) {
                    carAddShow();
                } else {
                    carTypeShow();
                    updateVehicleUi(mVehicleListBean);
                }
            }
        } else {
            showToast(message);
        }
    }

    @Override
    public void getDefCarInfoResultEmpty(boolean isSuccessful, String message, String value) {
        hideLoading();
        carAddShow();
    }

    private void gotoVehicleNoCar() {
        // Launched from the fragment itself with request code 1003.
        CarVehicleMaintainServiceActivity.launch(this, 1003);
    }


    private void refreshUi() {
        // Returns early until getBusinessInfoResult has stored the shop info.
        if (mBusinessInfo == null) {
            return;
        }
        // The cast requires getShopStyle to return an ArrayList; the click listener keeps the same
        // list so a tap can preview every banner image.
        BannerCreator.setDefault(mIvBanner, (ArrayList<String>) mBusinessInfo.getShopStyle(), ImageView.ScaleType.CENTER_CROP, new BannerClickListener(mBusinessInfo.getShopStyle()));
        if (null != mBusinessInfo) {
            if (!TextUtils.isEmpty(mBusinessInfo.getAbbreviation())) {
                // The title prefers the short name and falls back to the full company name.
                tvTitleNew.setText(mBusinessInfo.getAbbreviation());
            } else {
                tvTitleNew.setText(mBusinessInfo.getCompany());
            }
            tvItemGSName.setText(mBusinessInfo.getCompany());
            tvBeautyItemBusinessTime.setText("营业时间：" + mBusinessInfo.getShopHours());
            String evaluateLevel = mBusinessInfo.getEvaluateLevel();
            rbItemGSEva.setStarCount(5);
            // A null or empty evaluateLevel shows no stars. Other text must parse as a float, or
            // Float.parseFloat throws and the rest of the header is not filled.
            rbItemGSEva.setStar(TextUtils.isEmpty(evaluateLevel) ? 0f : Float.parseFloat(evaluateLevel));
            tvItemGSEva.setText(evaluateLevel);
            tvItemGSOrderValue.setText(mBusinessInfo.getCount() + "");
            tvItemGSAddress.setText(mBusinessInfo.getAddress());
            /* 距离 */
            String mineAddressLatLon = SharedFileUtils.getInstance(getContext()).getMineAddressLatLon();
            String gps = mBusinessInfo.getGps();
            // Both the saved user position and the shop gps must be "a,b" text with at least two
            // parts. For each point the second part is passed before the first, so "a,b" goes in
            // as (b, a).
            if (!TextUtils.isEmpty(mineAddressLatLon) && !TextUtils.isEmpty(gps) && mineAddressLatLon.split(",").length >= 2 && gps.split(",").length >= 2) {
                double distance = BDMapUtils.getDistance(Double.parseDouble(mineAddressLatLon.split(",")[1]), Double.parseDouble(mineAddressLatLon.split(",")[0]),
                        Double.parseDouble(gps.split(",")[1]), Double.parseDouble(gps.split(",")[0]));
                tvItemGSDistance.setText(NumberUtils.formatNumberofDistance(distance));/*距离我*/
                tvItemGSDistance.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the header layout from shifting when no
                // distance can be worked out.
                tvItemGSDistance.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 分页获取方案匹配的车型
     */
    @Override
    public void getVechileData(boolean loadMore, int pageEva) {
        // Reuses the scheme stored by queryVehicleListClick; false as the third argument means the
        // existing popup is updated rather than replaced.
        requestQuerySchemeVehicleList(schemeNum, pageEva, false, loadMore);
    }

    /**
     * 提交订单的时候检验需要的参数
     */
    private String serviceModule;
    private String scheme;

    @Override
    public void orderConfirmRequest() {
        showLoading("");
        WeakHashMap<String, Object> paramsMap = new WeakHashMap<>();
        paramsMap.put("method", "ims.bid.order.user.confirm");
        // Asks the server to confirm the order before creating it; the reply goes to
        // getOrderConfirmResponseSuccess or getOrderConfirmResponseErrors.
        paramsMap.put("username", SharedFileUtils.getInstance(activity).getUserName());
        paramsMap.put("serviceModule", serviceModule);
        paramsMap.put("businessId", businessId);
        // The module decides how scheme is sent: as schemeNumber for SERVICE_3030, as items for
        // SERVICE_3008, and not at all for any other module.
        if (serviceModule.equals("" + ServiceModule.SERVICE_3030.getServiceModule())) {
            paramsMap.put("schemeNumber", scheme);
        } else if (serviceModule.equals("" + ServiceModule.SERVICE_3008.getServiceModule())) {
            paramsMap.put("items", scheme);
        }
        // The user's saved position is added only when one exists.
        if (!TextUtils.isEmpty(SharedFileUtils.getInstance(activity).getMineAddressLatLon())) {
            paramsMap.put("gps", SharedFileUtils.getInstance(activity).getMineAddressLatLon());
        }
        repairOrderConfirmPresenter.orderConfim(paramsMap);
    }

    @Override
    public void commitOrderRequest() {
        // Builds the create request with the same module and scheme rules as orderConfirmRequest,
        // plus the vehicle VIN and the SDK phone number when each is non-empty.
        showLoading("");
        WeakHashMap<String, Object> paramsMap = new WeakHashMap<>();
        paramsMap.put("method", "ims.bid.order.user.create");
        paramsMap.put("username", SharedFileUtils.getInstance(activity).getUserName());
        paramsMap.put("serviceModule", serviceModule);
        paramsMap.put("businessId", businessId);
        if (serviceModule.equals("" + ServiceModule.SERVICE_3030.getServiceModule())) {
            paramsMap.put("schemeNumber", scheme);
        } else if (serviceModule.equals("" + ServiceModule.SERVICE_3008.getServiceModule())) {
            paramsMap.put("items", scheme);
        }

        if (!TextUtils.isEmpty(vehicleVin)) {
            paramsMap.put("vehicleVin", vehicleVin);
        }
        if (!TextUtils.isEmpty(ClySDK.getInstance().getPhone())) {
            paramsMap.put("tel", ClySDK.getInstance().getPhone());
        }
        repairOrderConfirmPresenter.orderCreate(paramsMap);
    }

    @Override
    public void getOrderConfirmResponseSuccess(OrderConfimResponse response) {
        hideLoading();
        // The dialog needs both an ok response and data; any other case shows an empty toast.
        if (response.isOk() && response.getData() != null) {
            WashOrderConfirmDialogHelper.builder().withContent(response)
                    .withActivity(activity).withScheme(scheme)
                    .withServiceMoudle(Integer.parseInt(serviceModule))
                    .withVip(SharedFileUtils.getInstance(activity).isUserVip())
                    .withItemListener(new WashOrderConfirmDialogHelper.OnItemClickListListener() {
                        @Override
                        public void onItemClick(String businessId, String scheme) {
                            // The dialog may change the shop and scheme, so both are saved before
                            // commitOrderRequest reads them.
                            GoldStoreServiceDetailFragment.this.businessId = businessId;
                            GoldStoreServiceDetailFragment.this.scheme = scheme;
                            commitOrderRequest();
                        }

                        @Override
                        public void joinJbt() {
                            // A network check result of 0 stops the VIP page and shows a network
                            // error toast.
                            if (NetWorkUtils.isNetworkAvailable(activity) == 0) {
                                showToast("网络错误");
                            } else {
                                String payUrl;
                                // The token is left out of the VIP page URL when the user name
                                // equals the fixed value in the code; otherwise the stored token
                                // is added.
                                if (mSharedFileUtils.getUserName().equals("100000000000000000")) {
                                    payUrl = "https://pay.example/vip/pay?vip=&token=&app_name=汽修竞价&package_name=" + activity.getPackageName() + "&type=Android&deviceid=" + DeviceUtils.getIMEI(activity);
                                } else {
                                    payUrl = "https://pay.example/vip/pay?vip=&token=" + SharedFileUtils.getToken() + "&app_name=汽修竞价&package_name=" + activity.getPackageName() + "&type=Android&deviceid=" + DeviceUtils.getIMEI(activity);
                                }
                                // The VIP page opens in a web activity with request code 40003.
                                SelfDiagnosisReportActivity.launch(activity, 40003, "升级VIP", payUrl, "");
                            }
                        }
                    }).build().showDialog(activity);
        } else {
            showToast("");
        }
    }

    @Override
    public void getOrderConfirmResponseErrors(String code, String message) {
        hideLoading();
        showToast(message);
    }

    @Override
    public void orderCommitResponseSuccess(CreateOrderResponse response) {
        hideLoading();
        if (response.isOk()) {
            // Only an ok response opens the pay screen with request code 1001; any other response
            // just ends the loading state.
            CommonPayActivity.launch(activity, response.getData(), 1001);
        }
    }

    @Override
    public void orderCommitResponseErrors(String message) {
        hideLoading();
        showToast(message);
    }

    private int mToPosition;
    private boolean mShouldScroll;
    private SchemeVehicleWindow selectSinglePopupWindow;
    private List<QuerySchemeVehicleListResponse.DataBean> lisVehicleScheme;
    private String schemeNum;
    private View viewMatchingVehicle;
    /**
     * Copied from serviceLocation after the comment reply; when true the scroll listener stops
     * toggling the strip.
     */
    private boolean isHideAll = false;
    /**
     * -1 means nothing is chosen and 1 means a maintain choice with non-zero totals; set by
     * getPayPriceCheck and read by clickCommit.
     */
    private int chooseType = -1;
    /**
     * listResult index of the maintain entry whose totals were last reported; clickCommit expects
     * the TreeItem holding its scheme at the index just before it.
     */
    private int maintainTemp = 0;
    private VehicleListBean mVehicleListBean;
    private LinearLayout linearCus;

    @Override
    public void getShopEvaInfo(int pages) {
        WeakHashMap<String, Object> paramsMap = new WeakHashMap<>();
        paramsMap.put("method", "ims.bid.comment.list");
        // A page size of 3 keeps at most three comments in the list, which is why the footer
        // counts extra comments as total minus 3.
        paramsMap.put("parentId", "0");
        paramsMap.put("businessId", businessId);
        paramsMap.put("page", pages);
        paramsMap.put("pageSize", "3");
        commonShopEvaPresenter.getShopEva(paramsMap);
    }

    @Override
    public void getShopEvaResultInfo(boolean isSuccessful, String message, CommentEvaListResponse commentEvaBeanResult) {
        if (isSuccessful) {
            if (commentEvaBeanResult != null && commentEvaBeanResult.getData() != null &&
                    commentEvaBeanResult.getData().getList() != null) {
                ServiceTypeValue serviceLocationBeans = new ServiceTypeValue();
                serviceLocationBeans.setTypeName("评论");
                // The comment tab is worked out before the comments are appended, so 1 + size is
                // the adapter position of the first comment. For example, 5 list entries fill
                // adapter positions 1 to 5, and the first comment lands at 6.
                serviceLocationBeans.setLocationPosition(1 + listResult.size());
                // The comment tab is added only when the service reply produced tabs, so a shop
                // with no tabs gets no lone comment tab.
                if (serviceLocation.getList() != null && serviceLocation.getList().size() != 0) {
                    serviceLocation.getList().add(serviceLocationBeans);
                }
                isHideAll = serviceLocation.isHideAll();
                TreeItem firstItem = (TreeItem) listResult.get(0);
                // The tab row's highlight state is taken from serviceLocation once the tab list is
                // complete.
                firstItem.setCurrentClickState(serviceLocation.getFirstCuttentLocationState());
                List<TreeItem> lisShopEva = LogicUtils.evaToListTreeItem(commentEvaBeanResult.getData().getList());
                listResult.addAll(lisShopEva);
                // With 0 comments the footer shows "暂无评论" (no comments) with the empty-state
                // divider. With 1 to 3 comments the summary is hidden, since all of them are
                // already shown. With 4 or more it offers the rest, for example total 10 shows 7.
                if (commentEvaBeanResult.getData().getTotal() < 4) {
                    if (commentEvaBeanResult.getData().getTotal() == 0) {
                        viewLineGSE.setVisibility(View.GONE);
                        viewLineNGSE.setVisibility(View.VISIBLE);
                        tvShopServiceTitleFootView.setVisibility(View.VISIBLE);
                        linearItemGoldStoreEva.setVisibility(View.VISIBLE);
                        tvLookMoreEva.setText("暂无评论");
                    } else {
                        linearItemGoldStoreEva.setVisibility(View.GONE);
                        tvShopServiceTitleFootView.setVisibility(View.GONE);
                    }
                } else {
                    String lookMorEva = "查看更多评论(" + (commentEvaBeanResult.getData().getTotal() - 3) + ")";
                    tvLookMoreEva.setText(lookMorEva);
                    linearItemGoldStoreEva.setVisibility(View.VISIBLE);
                    viewLineGSE.setVisibility(View.VISIBLE);
                    viewLineNGSE.setVisibility(View.GONE);
                    tvShopServiceTitleFootView.setVisibility(View.GONE);
                }
                initServiceTypeAdapter();
                mAdapter.notifyDataSetChanged();
            }
        } else {
            showToast(message);
        }
        // Reached on success and failure alike, ending the loading state and the refresh started
        // by the chain.
        layoutSmartC.showNormal();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    ServiceTypeView serviceTypeViewSD;

    private void initServiceTypeAdapter() {
        // Pushes the now complete tab list, including any comment tab, into the floating strip.
        serviceTypeViewSD.setServieTypeData(serviceLocation.getList());
    }

    /**
     * A tap on the floating strip rebinds the in-list tab row at adapter position 1 (listResult
     * index 0) so both rows highlight the same tab; it does not set the tap flag, so the idle sync
     * still runs.
     */
    private ServiceTypeView.ServiceTypeClickListener serviceTypeClickListener = (value, position) -> {
        clickServiceTypeN(value, position, true);
    };


    private void clickServiceTypeN(ServiceTypeValue value, int position, boolean isScroll) {
        // A null tab is ignored.
        if (value != null) {
            serviceTypeViewSD.setServieTypeCurrentData(position);
            if (isScroll) {
                mAdapter.notifyItemChanged(1);
            }
            smoothMoveToPosition(recyGoldShopDetailEva, value.getLocationPosition());
        }
    }

    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // Jumps without animation; the offset call then puts the target item's top at the list's
        // top edge. The cast requires the list's layout manager to be a LinearLayoutManager.
        mRecyclerView.scrollToPosition(position);
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    private void currentFirstVisView(int firstVisibleItemPosition) {
        // Maps the first visible position to a list entry, which must be a TreeItem, and
        // highlights the tab whose type matches that entry's item type.
        if (serviceLocation == null) {
            return;
        }
        if (firstVisibleItemPosition < listResult.size()) {
            TreeItem treeItem = (TreeItem) listResult.get(firstVisibleItemPosition);
            int itemTypeIndex = treeItem.getItemTypeNew();
            // An unchanged item type returns early, so idle events within the same section neither
            // re-highlight nor rebind.
            if (itemTypeIndex == serviceLocation.getLastItemType()) {
                return;
            }

            List<ServiceTypeValue> serviceTypes = serviceLocation.getList();
            if (serviceTypes == null || serviceTypes.size() == 0) {
                return;
            }
            // The first tab with a matching type wins; its type is remembered and the in-list tab
            // row at adapter position 1 is rebound to match the strip.
            for (int index = 0; index < serviceTypes.size(); index++) {
                int itemType = serviceTypes.get(index).getType();
                if (itemTypeIndex == itemType) {
                    serviceTypeViewSD.setServieTypeCurrentData(index);
                    serviceLocation.setLastItemType(itemTypeIndex);
                    mAdapter.notifyItemChanged(1);
                    break;
                }
            }
        }
    }


    @Override
    public void getShopEvaResultEmpty() {
        layoutSmartC.showNormal();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        ServiceTypeValue serviceLocationBeans = new ServiceTypeValue();
        serviceLocationBeans.setTypeName("评论");
        serviceLocationBeans.setLocationPosition(1 + listResult.size());
        if (serviceLocation.getList() != null && serviceLocation.getList().size() != 0) {
            serviceLocation.getList().add(serviceLocationBeans);
        }

        isHideAll = serviceLocation.isHideAll();
        TreeItem firstItem = (TreeItem) listResult.get(0);
        firstItem.setCurrentClickState(serviceLocation.getFirstCuttentLocationState());
        initServiceTypeAdapter();
        mAdapter.notifyDataSetChanged();

        viewLineGSE.setVisibility(View.GONE);
        viewLineNGSE.setVisibility(View.VISIBLE);
        linearItemGoldStoreEva.setVisibility(View.VISIBLE);
        tvShopServiceTitleFootView.setVisibility(View.VISIBLE);
        tvLookMoreEva.setText("暂无评论");
    }


    @Override
    public void requestImUserSignInfo() {
        showLoading("");
        WeakHashMap<String, Object> paramsMap = new WeakHashMap<>();
        paramsMap.put("method", "ims.bid.im.user.sign");
        paramsMap.put("sequence", SharedFileUtils.getInstance(activity).getUserName());
        // Requires imSayPresenter, which only startConversation creates.
        imSayPresenter.getImUserSignInfo(paramsMap);
    }

    @Override
    public void getImUserSignResult(boolean isSuccessful, String message, ImUserSignResponse response) {
        // Only failure is handled here, hiding the loading state and showing the message; a
        // successful reply leaves the loading state untouched in this method.
        if (!isSuccessful) {
            hideLoading();
            showToast(message);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //登录
            case R.id.layoutLogin:
                goLogin(false, false);
                break;
            // With no cached vehicle this opens the add-vehicle screen; otherwise it opens the
            // vehicle list with request code 14.
            case R.id.layout_car_type:
                if (SharedFileUtils.getVehicleMessage() == null) {
                    gotoVehicleNoCar();
                } else {
                    VehicleHomeListActivity.launch(this, activity, 14);
                }
                break;
            //添加车型
            case R.id.layout_car_type_add:
                gotoVehicleNoCar();
                break;
            //查看更多评论
            case R.id.tvLookMoreEva:
                // The bundle is handed to the new fragment directly through onGetBundle, and the
                // fragment is then passed to the host activity.
                GoldShopDetailEvaFragment goldShopDetailEvaFragment = new GoldShopDetailEvaFragment();
                Bundle bundle = new Bundle();
                bundle.putString("shopId", businessId + "");
                goldShopDetailEvaFragment.onGetBundle(bundle);
                GoldStoreDetailEvaActivity.launch(activity, goldShopDetailEvaFragment, businessId + "", 1);
                break;
        }
    }

    public String getProjectId() {
        // Joins the chosen option ids of every checked item in group maintainTemp, using the
        // adapter's check map for that group, and the last item's id is written without a comma.
        // For example, with three items and checks {0: true, 1: false, 2: true} the result is
        // "id0,id2". Ids follow the map's key order, and each checked item must have a chosen
        // option in showCurrent.
        StringBuilder builder = new StringBuilder();
        MaintainSencondItem maintainSencondItem = (MaintainSencondItem) listResult.get(maintainTemp);
        Map<Integer, Boolean> checkedMap = mAdapter.getMaintainServiceMap().get(maintainTemp);
        Iterator<Integer> iterator = checkedMap.keySet().iterator();
        while (iterator.hasNext()) {
            Integer next = iterator.next();
            if (next != maintainSencondItem.getMaintainItemList().size() - 1) {
                if (checkedMap.get(next)) {
                    builder.append(maintainSencondItem.getMaintainItemList().get(next).getShowCurrent().get(0).getId() + ",");
                }
            } else {
                if (checkedMap.get(next)) {
                    builder.append(maintainSencondItem.getMaintainItemList().get(next).getShowCurrent().get(0).getId());
                }
            }
        }
        return builder.toString();
    }

    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // A pull-to-refresh restarts the whole chain from shop info.
            getBusinessInfo();
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);

        }
    };

    @OnClick(R.id.tvOrderConfimCommit)
    public void clickCommit(View view) {
        switch (view.getId()) {
            case R.id.tvOrderConfimCommit:
                // chooseType -1 means no maintain entry with non-zero totals is chosen, so a
                // prompt is shown instead of an order.
                if (chooseType == -1) {
                    showToast("请选择购买服务");
                } else {
                    if (chooseType == 1) {
                        TreeItem treeItemPaint = (TreeItem) listResult.get(maintainTemp - 1);
                        MaintainSencondItem maintainSencondItem = (MaintainSencondItem) listResult.get(maintainTemp);
                        // An unmatched scheme opens a dialog whose right button closes the host
                        // activity.
                        if (!treeItemPaint.isVehicleMatching()) { //匹配商铺
                            CommDialogHelper.builder()
                                    .withTitleWords("")
                                    .withNoticeWords(" 该方案不匹配您的爱车，请进入匹配店铺进行下单")
                                    .withRightCallBack(() -> {
                                        activity.finish();
                                    }).build().showDialog(activity);
                        } else {
                            // Guards the case where both totals are zero even though chooseType is
                            // set.
                            if (salePriceV == 0 && payPriceV == 0) {
                                ToastUtils.show(activity, getString(R.string.toast_choose_project));
                                return;
                            }
                            //下单
                            RepairOrderConfirmActivity.launch(activity, ServiceModule.SERVICE_3004.getServiceModule(), businessId, treeItemPaint.getSchemeNumber(), getProjectId(), mVehicleListBean.getFrameNumber(), mVehicleListBean);
                        }
                    }
                }
                break;
        }
    }

    @OnClick(R.id.layoutActionLeftNew)
    public void reback() {
        // The title bar's back button closes the host activity.
        activity.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 选择默认车型
            case 108:
                // Re-reads the cached vehicle whatever the result code, and refreshes only when
                // one exists.
                if (SharedFileUtils.getVehicleMessage() != null) {
                    mVehicleListBean = SharedFileUtils.getVehicleMessage();
                    if (mVehicleListBean != null) {
                        vehicleVin = mVehicleListBean.getCarSequence();
                    }
                    refreshLayout.autoRefresh();
                }
                break;
            case 10111:
                // Needs RESULT_OK and a "VehicleInfoBean" extra; the vehicle is shown at once and
                // the page is then reloaded.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    mVehicleListBean = (VehicleListBean) data.getSerializableExtra("VehicleInfoBean");
                    if (mVehicleListBean != null) {
                        vehicleVin = mVehicleListBean.getCarSequence();
                        updateVehicleUi(mVehicleListBean);
                        refreshLayout.autoRefresh();
                    }
                }
                break;
        }

    }


    @Override
    public void onEventMainThread(EvenTag eventTag) {
        super.onEventMainThread(eventTag);
        if (eventTag == null) return;
        // Login and re-sign events refetch the default vehicle; a null tag or any other tag is
        // ignored.
        if ("resignRefresh".equals(eventTag.getTag()) || "loginRefresh".equals(eventTag.getTag())) {
            requestDefCarInfo();
        }
    }

    /**
     * Opens a full-screen preview of every banner image, starting at the tapped index.
     */
    private class BannerClickListener implements OnItemClickListener {
        private List<String> dataBeans;

        public BannerClickListener(List<String> dataBeans) {
            this.dataBeans = dataBeans;
        }

        @Override
        public void onItemClick(int position) {
            ArrayList<ThumbViewInfo> thumbViewInfos = new ArrayList<>();
            for (String image : dataBeans) {
                ThumbViewInfo thumbViewInfo = new ThumbViewInfo(image);
                thumbViewInfos.add(thumbViewInfo);
            }
            PhotoActivity.startActivity(activity, thumbViewInfos, position, true);
        }
    }

    ConvenientBanner<String> mIvBanner;

    private void updateVehicleUi(VehicleListBean bean) {
        if (bean == null) {
            return;
        }
        // Brand/series and year must both be present; otherwise the panel shows prompts to
        // complete the vehicle info.
        if (!TextUtils.isEmpty(bean.getVehicleBrandAndSeries()) && !TextUtils.isEmpty(bean.getVehicleYear())) {
            tv_car_type.setText(bean.getVehicleBrandAndSeries());
            tv_car_type3.setText(bean.getVehicleYear());
        } else {
            tv_car_type.setText("车型信息未录入");
            tv_car_type3.setText("请完善信息以便更好地为您服务");
        }
        // A null image becomes the text "null", and the placeholder and error drawables cover a
        // missing or failed image.
        ImageLoader.build().load(bean.getImage() + "").context(activity).placeholder(R.drawable.auto_head).error(R.drawable.auto_head)
                .into(img_car_logo);
    }

    /**
     * Each of the three panel methods makes exactly one of the login, add-vehicle and vehicle
     * panels visible; this one shows the login prompt.
     */
    private void loginShow() {
        layoutLogin.setVisibility(View.VISIBLE);
        layoutCarTypeAdd.setVisibility(View.GONE);
        layoutCarType.setVisibility(View.GONE);
    }

    /**
     * Shows only the add-vehicle prompt, used when the user is logged in but has no vehicle.
     */
    private void carAddShow() {
        layoutLogin.setVisibility(View.GONE);
        layoutCarTypeAdd.setVisibility(View.VISIBLE);
        layoutCarType.setVisibility(View.GONE);
    }

    /**
     * Shows only the vehicle panel, which updateVehicleUi fills.
     */
    private void carTypeShow() {
        layoutLogin.setVisibility(View.GONE);
        layoutCarTypeAdd.setVisibility(View.GONE);
        layoutCarType.setVisibility(View.VISIBLE);
    }
}
