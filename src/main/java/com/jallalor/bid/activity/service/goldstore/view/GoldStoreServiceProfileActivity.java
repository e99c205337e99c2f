/*
 * Shows the detail page for one service: a banner header, a header with prices, validity, tag
 * chips and rich text, a paged list of reviews, and an order bar at the bottom. initData fires the
 * SmartLayout refresh, which asks the main presenter for the service details. A successful details
 * response fills the headers and then requests a reviews page, so reviews always load after
 * details. Pull-to-refresh resets the pager and runs that same chain again, while load-more asks
 * only for the next reviews page. Ordering takes two steps through a second presenter: a confirm
 * request whose result opens a dialog, then a create request from that dialog whose result
 * launches payment.
 */
package com.jallalor.bid.activity.service.goldstore.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.pay.view.CommonPayActivity;
import com.jallalor.bid.activity.service.goldstore.presenter.GoldStoreServiceProfilePresenter;
import com.jallalor.bid.activity.service.repair.presenter.RepairOrderConfirmPresenter;
import com.jallalor.bid.activity.service.repair.view.RepairOrderConfirmView;
import com.jallalor.bid.activity.set.view.SelfDiagnosisReportActivity;
import com.jallalor.bid.adapter.evaluate.GoldStoreEvaAdapter;
import com.jallalor.bid.dialog.wash.WashOrderConfirmDialogHelper;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.DeviceUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.js.WebSettingUtils;
import com.jallalor.bid.utils.ui.LoginUtil;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.view.MDTextView;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.bid.widget.banner.BannerCreator;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.evaluate.CommentEvaListResponse;
import com.jallalor.cly.sdk.bean.order.OrderConfimResponse;
import com.jallalor.cly.sdk.bean.service.CreateOrderResponse;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.cly.sdk.bean.shops.QueryOtherServiceDetailsResponse;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.mds.sdk.okhttp.utils.NetWorkUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class GoldStoreServiceProfileActivity extends BaseMVPActivity<GoldStoreServiceProfilePresenter> implements GoldStoreServiceProfileView, RepairOrderConfirmView {

    @BindView(R.id.tvTitleNew)
    TextView tvTitleNew;
    @BindView(R.id.layoutSmartC)
    SmartLayout layoutSmartC;
    @BindView(R.id.pullRefreshMainTain)
    RecyclerView recyGoldShopDetailEva;//评价
    @BindView(R.id.refreshLayout)
    JbtRefreshLayout refreshLayout;
    private View emptyView, errorView;
    /**
     * These views live in adapter header and footer layouts rather than in the activity content,
     * so initUI assigns them with findViewById instead of ButterKnife.
     */
    private TextView tvLookMoreEva, tvHeadItemEva, tvPricePro, tvOriPriceSPro, tvNameSPro, tvAppointValue, tvMuTimeValue, tvNameSubPro, tvVipStatePro;
    private View viewLineGSE, viewLineNGSE;
    private WebView webPro;
    private FlowLayout flowlayoutPro;
    private ConvenientBanner ivCommonBanner;
    private GoldStoreEvaAdapter mAdapter;
    private LinearLayout linearItemGoldStoreEva, layoutFeatureContent;
    private List<CommentEvaListResponse.DataBean.ListBean> listResult;
    /**
     * Filled from the launch intent; the confirm dialog's item callback overwrites businessId and
     * schemeNumber, so later requests use the item chosen there.
     */
    private String businessId, schemeNumber, vehicleVin;
    /**
     * pager is the next reviews page to request. It starts at 1 and rises by one after each
     * successful response whose list is non-null.
     */
    private int serviceModule, pager = 1;
    /**
     * True when the next reviews response should replace the list (first load or pull-to-refresh);
     * load-more sets it false so results are appended.
     */
    private boolean isRefresh = true;
    /**
     * Null until the first successful details response; refreshUi and clickCommit return early
     * while it is null.
     */
    private QueryOtherServiceDetailsResponse.DataBean dataBean;
    @BindView(R.id.rlCommitGoldShopSale)
    RelativeLayout rlCommitGoldShopSale;
    @BindView(R.id.tvTotalPriceOrderConfirm)
    TextView tvTotalPriceOrderConfirm;
    /**
     * Handles the confirm and create order requests and shares this activity's lifecycle subject
     * with the main presenter.
     */
    private RepairOrderConfirmPresenter repairOrderConfirmPresenter;
    @BindView(R.id.tvVipStateProDetail)
    TextView tvVipStateProDetail;
    @BindView(R.id.tvOriPriceOrder)
    TextView tvOriPriceOrder;

    @Override
    protected GoldStoreServiceProfilePresenter createPresenter() {
        return new GoldStoreServiceProfilePresenter(this, lifecycleSubject);
    }

    @Override
    public void onGetBundle(Bundle extras) {
        super.onGetBundle(extras);
        // Defaults to SERVICE_3030 when the extra is absent. This value only goes into the reviews
        // request; both order requests always send SERVICE_3030.
        serviceModule = getIntent().getIntExtra("serviceModule", ServiceModule.SERVICE_3030.getServiceModule());
        businessId = getIntent().getStringExtra("businessId");
        schemeNumber = getIntent().getStringExtra("schemeNumber");
        vehicleVin = getIntent().getStringExtra("vehicleVin");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because binding looks views up
        // inside it. initUI must run before initData, since initData triggers the refresh listener
        // that initUI installs.
        setContentView(R.layout.fragment_gold_shop_detail_sale);
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        tvTitleNew.setText("服务简介");

        listResult = new ArrayList<>();
        // OR-ing in the strike-through flag keeps the paint flags already set and crosses out the
        // original price.
        this.tvOriPriceOrder.getPaint().setFlags(this.tvOriPriceOrder.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        repairOrderConfirmPresenter = new RepairOrderConfirmPresenter(this, this.lifecycleSubject);
        mAdapter = new GoldStoreEvaAdapter(listResult, activity);
        GuiHelper.getInstance().initRecycleView(activity, recyGoldShopDetailEva, mAdapter, R.color.white, 0);

        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        errorView = getLayoutInflater().inflate(R.layout.layout_error, null);
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        // The banner layout is added as the first header; its ConvenientBanner is filled later in
        // refreshUi.
        View headView = LayoutInflater.from(activity).inflate(R.layout.item_wash_beauty_banner, null);
        ivCommonBanner = headView.findViewById(R.id.ivCommonBanner);
        mAdapter.addHeaderView(headView);//头部广告

        View headView0 = LayoutInflater.from(activity).inflate(R.layout.headview_service_profile, null);
        tvNameSPro = headView0.findViewById(R.id.tvNameSPro);
        tvOriPriceSPro = headView0.findViewById(R.id.tvOriPriceSPro);
        webPro = headView0.findViewById(R.id.webPro);
        tvOriPriceSPro.getPaint().setFlags(tvOriPriceSPro.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvVipStatePro = headView0.findViewById(R.id.tvVipStatePro);
        tvNameSubPro = headView0.findViewById(R.id.tvNameSubPro);
        tvPricePro = headView0.findViewById(R.id.tvPricePro);
        tvMuTimeValue = headView0.findViewById(R.id.tvMuTimeValue);
        tvAppointValue = headView0.findViewById(R.id.tvAppointValue);
        flowlayoutPro = headView0.findViewById(R.id.flowlayoutPro);
        mAdapter.addHeaderView(headView0);//头部富文本ui

        // This layout is added as a footer despite its variable name. It holds the more-reviews
        // text and the no-reviews block.
        View headView1 = LayoutInflater.from(activity).inflate(R.layout.footview_gold_store_eva, null);
        tvLookMoreEva = headView1.findViewById(R.id.tvLookMoreEva);
        tvLookMoreEva.setOnClickListener(this);
        linearItemGoldStoreEva = headView1.findViewById(R.id.linearItemGoldStoreEva);
        viewLineGSE = headView1.findViewById(R.id.viewLineGSE);
        viewLineNGSE = headView1.findViewById(R.id.viewLineNGSE);
        mAdapter.addFooterView(headView1);//暂无评论

        // Runs when initData calls layoutSmartC.onRefresh: it shows the loading state and requests
        // details, and that response later triggers the reviews request.
        layoutSmartC.setOnRefreshListener(() -> {
            layoutSmartC.showLoadingView();
            getOtherServiceInfo();//商品服务详情
        });
    }

    @Override
    protected void initData() {
        layoutSmartC.onRefresh();
    }

    //平台商品评价
    @Override
    public void getShopEvaInfo(int pager) {
        // Ten reviews per page; "page" goes as the int pager while "pageSize" goes as a string.
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.bid.comment.list");
        map.put("parentId", "0");
        map.put("businessId", businessId);
        map.put("page", pager);
        map.put("ServiceModule", serviceModule);
        map.put("pageSize", "10");
        mvpPresenter.getShopEva(map);
    }

    @Override
    public void getShopEvaResultInfo(boolean isSuccess, String errorMsg, CommentEvaListResponse response) {
        // Both are finished because either a pull-refresh or a load-more may have started this
        // request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (isSuccess) {
            layoutSmartC.showNormal();
            if (response != null && response.getData() != null && response.getData().getList() != null) {
                // A refresh resets to page 1 and clears old reviews; the increment then points at
                // page 2. Example: refresh returns ten items, pager becomes 2, and the next
                // load-more requests page 2. A null list leaves pager and the adapter unchanged.
                if (isRefresh) {
                    this.pager = 1;
                    listResult.clear();
                }
                pager++;
                listResult.addAll(response.getData().getList());
                // With no reviews at all, one divider is swapped for the other and the footer
                // block shows the no-reviews text. Otherwise that block is hidden.
                if (listResult.size() == 0) {
                    viewLineGSE.setVisibility(View.GONE);
                    viewLineNGSE.setVisibility(View.VISIBLE);
                    linearItemGoldStoreEva.setVisibility(View.VISIBLE);
                    tvLookMoreEva.setText("暂无评价");
                } else {
                    linearItemGoldStoreEva.setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();
            }
        } else {
            // A failed reviews request replaces the whole page with the error view, even though
            // the details have already loaded.
            layoutSmartC.showErrorView();
            showToast(errorMsg);
        }
    }

    @Override
    public void getShopEvaResultEmpty() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        layoutSmartC.showNormal();
        // An empty page after earlier pages keeps the loaded reviews and leaves pager unchanged.
        // The no-reviews text appears only when nothing was ever loaded.
        if (listResult.size() == 0) {
            viewLineGSE.setVisibility(View.GONE);
            viewLineNGSE.setVisibility(View.VISIBLE);
            linearItemGoldStoreEva.setVisibility(View.VISIBLE);
            tvLookMoreEva.setText("暂无评价!");
        }
    }

    //平台商品服务详情
    @Override
    public void getOtherServiceInfo() {
        // Details are looked up by schemeNumber alone.
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.bid.other.service.business.details");
        map.put("schemeNumber", schemeNumber);
        mvpPresenter.getOtherServiceDetail(map);
    }

    @Override
    public void getOtherServiceResultInfo(boolean isSuccess, String errorMsg, QueryOtherServiceDetailsResponse response) {
        // The order bar stays hidden until details arrive. The reviews request uses the current
        // pager, which is 1 after a refresh; it is sent even when the data is null and refreshUi
        // returns early.
        if (isSuccess) {
            this.dataBean = response.getData();
            rlCommitGoldShopSale.setVisibility(View.VISIBLE);
            refreshUi();
            getShopEvaInfo(pager);
        } else {
            // On success the refresh spinner is finished later by the reviews callbacks; here no
            // reviews request follows, so it must be finished now.
            refreshLayout.finishRefresh();
            layoutSmartC.showErrorView();
            showToast(errorMsg);
        }
    }

    private void refreshUi() {
        if (dataBean == null) return;

        tvNameSPro.setText(dataBean.getName());
        if (!TextUtils.isEmpty(dataBean.getSubTitle())) {
            tvNameSubPro.setText(dataBean.getSubTitle());
        } else {
            // Clears any subtitle left over from an earlier refresh.
            tvNameSubPro.setText("");
        }
        // For a non-VIP item, the price is shown with the original price crossed out. For a VIP
        // item, the VIP price is shown and the normal price becomes the crossed-out original.
        // Example: price 100 and vipPrice 80 show 80, with 100 struck through.
        if (!dataBean.isVip()) {
            tvVipStatePro.setVisibility(View.GONE);
            tvVipStateProDetail.setVisibility(View.GONE);
            tvPricePro.setText(dataBean.getPrice());
            tvOriPriceSPro.setText("原价" + activity.getResources().getString(R.string.unit_money_en) + dataBean.getOriginalPrice());
            tvTotalPriceOrderConfirm.setText(activity.getResources().getString(R.string.unit_money_en) + dataBean.getPrice());
            tvOriPriceOrder.setText(activity.getResources().getString(R.string.unit_money_en) + dataBean.getOriginalPrice());
        } else {
            tvPricePro.setText(dataBean.getVipPrice());
            tvVipStatePro.setVisibility(View.VISIBLE);
            tvVipStateProDetail.setVisibility(View.VISIBLE);
            tvOriPriceSPro.setText("原价" + activity.getResources().getString(R.string.unit_money_en) + dataBean.getPrice());
            tvTotalPriceOrderConfirm.setText(activity.getResources().getString(R.string.unit_money_en) + dataBean.getVipPrice());
            tvOriPriceOrder.setText(activity.getResources().getString(R.string.unit_money_en) + dataBean.getPrice());
        }
        tvAppointValue.setText(dataBean.getAppointMentTypeName());

        // A maturity time of "0" shows the always-valid text; any other value gets the day unit
        // appended, so "30" becomes "30天". An empty value leaves the old text in place.
        if (!TextUtils.isEmpty(dataBean.getMaturityTime())) {
            if (dataBean.getMaturityTime().equals("0")) {
                tvMuTimeValue.setText("一直有效");
            } else {
                tvMuTimeValue.setText(dataBean.getMaturityTime() + "天");
            }
        }
        WebSettingUtils.webSetting(webPro);
        if (!TextUtils.isEmpty(dataBean.getRichText())) {
            String content = dataBean.getRichText();
            // The HTML loads with a null base URL, so relative links in the rich text have no base
            // to resolve against.
            webPro.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        }

        // Old chips are removed so a refresh does not duplicate them.
        flowlayoutPro.removeAllViews();
        // vehicleType holds comma-separated keys. Each key is mapped through getVehicle, and keys
        // that map to empty text get no chip; "a,b" yields up to two chips.
        String carAlues = dataBean.getVehicleType();
        if (!TextUtils.isEmpty(dataBean.getTypeName())) {
            View itemView0 = LayoutInflater.from(activity).inflate(R.layout.item_wash_shop_scope2, flowlayoutPro, false);
            MDTextView tvScore0 = itemView0.findViewById(R.id.tvScore);
            tvScore0.setMText(dataBean.getTypeName());
            flowlayoutPro.addView(itemView0);
        }
        if (!TextUtils.isEmpty(dataBean.getItemTypeName())) {
            View itemView1 = LayoutInflater.from(activity).inflate(R.layout.item_wash_shop_scope2, flowlayoutPro, false);
            MDTextView tvScore1 = itemView1.findViewById(R.id.tvScore);
            tvScore1.setMText(dataBean.getItemTypeName());
            flowlayoutPro.addView(itemView1);
        }
        if (!android.text.TextUtils.isEmpty(carAlues)) {
            String[] vehicleArr = carAlues.split(",");
            for (int vh = 0; vh < vehicleArr.length; vh++) {
                String vehicle = dataBean.getVehicle(vehicleArr[vh]);
                if (!android.text.TextUtils.isEmpty(vehicle)) {
                    View itemView = LayoutInflater.from(activity).inflate(R.layout.item_wash_shop_scope2, flowlayoutPro, false);
                    MDTextView tvScore = itemView.findViewById(R.id.tvScore);
                    tvScore.setMText(vehicle);
                    flowlayoutPro.addView(itemView);
                }
            }
        }
        // The banner images come from the business info's shop style list, with the same drawable
        // passed for both fallback images.
        BannerCreator.setDefaultAddCircle(ivCommonBanner, (ArrayList) dataBean.getBusinessInfo().getShopStyle(),
                R.drawable.m_auto_banner, R.drawable.m_auto_banner, ImageView.ScaleType.CENTER_CROP, null);
    }

    /**
     * The title text doubles as the back button.
     */
    @OnClick({R.id.tvTitleNew})
    public void reback() {
        onBackPressed();
    }

    @OnClick({R.id.tvOrderConfimCommit})
    public void clickCommit() {
        // Ordering is ignored until details have loaded, and it proceeds only when isLoginSuccess
        // returns true.
        if (dataBean == null) return;
        if (LoginUtil.isLoginSuccess(activity, false)) {
            orderConfirmRequest();
        }
    }

    @Override
    public void orderConfirmRequest() {
        // The loading indicator shown here is hidden in both the success callback and the error
        // callback.
        showLoading("");
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.bid.order.user.confirm");
        map.put("username", SharedFileUtils.getInstance(activity).getUserName());
        map.put("serviceModule", ServiceModule.SERVICE_3030.getServiceModule());
        map.put("businessId", businessId);//商品店铺id
        map.put("schemeNumber", schemeNumber);
        // gps is sent only when a stored location string exists.
        if (!android.text.TextUtils.isEmpty(SharedFileUtils.getInstance(activity).getMineAddressLatLon())) {
            map.put("gps", SharedFileUtils.getInstance(activity).getMineAddressLatLon());
        }
        repairOrderConfirmPresenter.orderConfim(map);
    }

    @Override
    public void commitOrderRequest() {
        // The create request sends the scheme number under the key "items". The VIN and phone
        // number are added only when they are non-empty.
        showLoading("");
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.bid.order.user.create");
        map.put("username", SharedFileUtils.getInstance(activity).getUserName());
        map.put("serviceModule", ServiceModule.SERVICE_3030.getServiceModule());
        map.put("businessId", businessId);/*  商品店铺id*/
        map.put("items", schemeNumber);//商品条目id
        if (!android.text.TextUtils.isEmpty(vehicleVin))
            map.put("vehicleVin", vehicleVin);//车架号
        if (!android.text.TextUtils.isEmpty(ClySDK.getInstance().getPhone()))
            map.put("tel", ClySDK.getInstance().getPhone());//手机号
        repairOrderConfirmPresenter.orderCreate(map);
    }

    @Override
    public void getOrderConfirmResponseSuccess(OrderConfimResponse response) {
        hideLoading();
        if (response.isOk() && response.getData() != null) {
            // The dialog receives the confirm data, the scheme and the user's stored VIP flag. Its
            // item callback goes on to create the order.
            WashOrderConfirmDialogHelper.builder()
                    .withActivity(activity)
                    .withContent(response)
                    .withScheme(schemeNumber)
                    .withServiceMoudle(ServiceModule.SERVICE_3030.getServiceModule())
                    .withVip((SharedFileUtils.getInstance(activity).isUserVip()))
                    .withItemListener(new WashOrderConfirmDialogHelper.OnItemClickListListener() {
                        @Override
                        public void onItemClick(String businessId, String schemeNumber) {
                            // Stores the dialog's choice on the activity before commitOrderRequest
                            // reads these fields.
                            GoldStoreServiceProfileActivity.this.businessId = businessId;
                            GoldStoreServiceProfileActivity.this.schemeNumber = schemeNumber;
                            commitOrderRequest();
                        }

                        @Override
                        public void joinJbt() {
                            // A return of 0 is treated as no network, and the VIP page is not
                            // opened.
                            if (NetWorkUtils.isNetworkAvailable(activity) == 0) {
                                GoldStoreServiceProfileActivity.this.showToast("网络错误");
                                return;
                            }
                            // this one account opens the VIP page without a token
                            String url = SharedFileUtils.getInstance(activity).getUserName().equals("100000000000000001") ?
                                    "https://vippay.example/vip/pay?vip=&token=&app_name=汽修竞价&package_name=" + activity.getPackageName() + "&type=Android&deviceid=" + DeviceUtils.getIMEI(activity)
                                    : "https://vippay.example/vip/pay?vip=&token=" + SharedFileUtils.getToken() + "&app_name=汽修竞价&package_name=" + activity.getPackageName() + "&type=Android&deviceid=" + DeviceUtils.getIMEI(activity);
                            // Opens the VIP upgrade page in SelfDiagnosisReportActivity with
                            // request code 40003.
                            SelfDiagnosisReportActivity.launch(activity, 40003, "升级VIP", url, "");
                        }
                    })
                    .build()
                    .showDialog(activity);
        } else {
            showToast("");
        }
    }

    @Override
    public void getOrderConfirmResponseErrors(String code, String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void orderCommitResponseSuccess(CreateOrderResponse response) {
        hideLoading();
        // A successful create opens the payment screen with request code 1001. A response that is
        // not ok only hides the loading indicator.
        if (response.isOk()) {
            CommonPayActivity.launch(activity, response.getData(), 1001);
        }
    }

    @Override
    public void orderCommitResponseErrors(String msg) {
        hideLoading();
        showToast(msg);
    }

    /**
     * A refresh restarts from page 1 by reloading details first, which then reloads reviews.
     * Load-more skips the details and requests only the current pager page.
     */
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            isRefresh = true;
            pager = 1;
            getOtherServiceInfo();
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            isRefresh = false;
            getShopEvaInfo(pager);
        }
    };

    /**
     * The extra keys here must match the ones read in onGetBundle. Navigation goes through
     * AppActivityManager instead of a direct startActivity.
     */
    public static void launch(Activity activity, int serviceModule, String businessId, String schemeNumber, String vehicleVin) {
        Intent intent = new Intent(activity, GoldStoreServiceProfileActivity.class);
        intent.putExtra("serviceModule", serviceModule);
        intent.putExtra("businessId", businessId);
        intent.putExtra("schemeNumber", schemeNumber);
        intent.putExtra("vehicleVin", vehicleVin);
        AppActivityManager.getInstance().goTo(activity, intent);
    }
}
