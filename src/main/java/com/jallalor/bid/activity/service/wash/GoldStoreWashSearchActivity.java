/*
 * Search screen for shops offering one service module, which is passed in at launch. Each edit of
 * the search box issues a page-1 query that replaces the list, and load-more appends the next
 * page; an empty box shows saved history words as tappable chips instead. A buy tap on a shop's
 * item runs two steps: an order-confirm request, whose reply opens a confirm dialog, and then an
 * order-create request, whose success opens the payment screen. businessId and scheme carry the
 * chosen shop and item across those steps, while page, mRefresh and keyWordsResut are shared
 * between the request builders and the result handler.
 */
package com.jallalor.bid.activity.service.wash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.pay.view.CommonPayActivity;
import com.jallalor.bid.activity.service.goldstore.GoldStoreActivity;
import com.jallalor.bid.activity.service.goldstore.view.GoldStoreServiceProfileActivity;
import com.jallalor.bid.activity.service.repair.presenter.RepairOrderConfirmPresenter;
import com.jallalor.bid.activity.service.repair.view.RepairOrderConfirmView;
import com.jallalor.bid.activity.service.wash.presenter.WashBeautyPresenter;
import com.jallalor.bid.activity.service.wash.view.WashBeautyView;
import com.jallalor.bid.activity.set.view.SelfDiagnosisReportActivity;
import com.jallalor.bid.adapter.wash.OnStoreItemclickListener;
import com.jallalor.bid.adapter.wash.WashShopsSearchAdapter;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.dialog.wash.WashOrderConfirmDialogHelper;
import com.jallalor.bid.helper.recycleview.SpaceItemDecoration;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.DeviceUtils;
import com.jallalor.bid.utils.SharedFileHistoryUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.ui.LoginUtil;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.bulletin.GetBulletinBoardResponse;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.order.OrderConfimResponse;
import com.jallalor.cly.sdk.bean.service.CreateOrderResponse;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.cly.sdk.bean.wash.CommonTypeBeans;
import com.jallalor.cly.sdk.bean.wash.ServingItem;
import com.jallalor.cly.sdk.bean.wash.WashBeautyBean;
import com.jallalor.cly.sdk.bean.wash.WashBeautyBeans;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.mds.sdk.okhttp.utils.NetWorkUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * @Description : 商家筛选
 */
public class GoldStoreWashSearchActivity extends BaseMVPActivity<WashBeautyPresenter> implements WashBeautyView, RepairOrderConfirmView {

    /**
     * Bound by ButterKnife in onCreate, after setContentView; they are null before that.
     */
    @BindView(R.id.edtSearch)
    EditText mEdtSearch;
    @BindView(R.id.flowLayout)
    FlowLayout mFlowLayout;
    @BindView(R.id.recyclerViewNewList)
    RecyclerView mRecyclerViewNewList;
    @BindView(R.id.layoutRefresh)
    JbtRefreshLayout layoutRefresh;
    @BindView(R.id.imgWordsDelete)
    ImageView imgWordsDelete;
    @BindView(R.id.layoutHistory)
    RelativeLayout layoutHistory;
    /**
     * Created in initData. It stores searched words and feeds the history chips.
     */
    SharedFileHistoryUtils mSharedFileHistoryUtils;
    private WashShopsSearchAdapter mGoldStoreListSearchAdapter;
    private List<String> mHistoryWords = new ArrayList<>();
    private List<WashBeautyBean> mGoldShopsModelList = new ArrayList<>();
    /**
     * The page number sent in the next request. It is reset to 1 for each new keyword and
     * incremented only when a reply carries a list.
     */
    private int page = 1;
    /**
     * True means the next result replaces the list; load-more sets it to false so the result is
     * appended instead.
     */
    private boolean mRefresh;
    /**
     * The keyword sent by the latest request. The result handler compares it with the current box
     * text.
     */
    private String keyWordsResut;
    private View emptyView;
    private VehicleListBean vehicleListBean;
    private SharedFileUtils sharedFileUtils;
    /**
     * Read from the "serviceMoudule" extra, defaulting to 0. It picks the search hint, the adapter
     * mode and which order parameters are sent.
     */
    private int serviceMoudle;
    private RepairOrderConfirmPresenter repairOrderConfirmPresenter;
    /**
     * Stays null when no vehicle is saved. Such requests omit it, and the service profile screen
     * is given null.
     */
    private String vehicleVin;
    /**
     * businessId and scheme are set by a buy tap, may be overwritten by the confirm dialog, and
     * are then read by commitOrderRequest.
     */
    private String businessId;
    private String scheme;

    /**
     * The extra key must match the one read in onGetBundle exactly, spelling included.
     */
    public static void launch(Activity activity, int serviceMoudle) {
        Intent intent = new Intent(activity, GoldStoreWashSearchActivity.class);
        intent.putExtra("serviceMoudule", serviceMoudle);
        activity.startActivity(intent);
    }

    @Override
    protected WashBeautyPresenter createPresenter() {
        return new WashBeautyPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base onCreate calls onGetBundle first, so serviceMoudle is already set when initUI
        // runs below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_goldstore_search);
        ButterKnife.bind(this);

        // The order matters: initUI creates the adapter that setListener attaches a listener to,
        // and initData builds chips inside the bound flow layout.
        initUI();
        setListener();
        initData();
    }

    @Override
    public void onGetBundle(Bundle savedInstanceState) {
        super.onGetBundle(savedInstanceState);
        serviceMoudle = getIntent().getIntExtra("serviceMoudule", 0);
    }

    @Override
    protected void initUI() {
        vehicleListBean = SharedFileUtils.getVehicleMessage();
        if (vehicleListBean != null) {
            vehicleVin = vehicleListBean.getCarSequence();
        }
        repairOrderConfirmPresenter = new RepairOrderConfirmPresenter(GoldStoreWashSearchActivity.this, lifecycleSubject);
        sharedFileUtils = SharedFileUtils.getInstance(activity);
        layoutRefresh.setEnableRefresh(false);
        // Any module other than 3008 falls through to the same hint as 3030.
        if (serviceMoudle == ServiceModule.SERVICE_3008.getServiceModule()) {
            mEdtSearch.setHint("搜索洗车店");
        } else if (serviceMoudle == ServiceModule.SERVICE_3030.getServiceModule()) {
            mEdtSearch.setHint("搜索金粉店");
        } else {
            mEdtSearch.setHint("搜索金粉店");
        }

        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_wash, null);
        //间距
        int bottom = getResources().getDimensionPixelSize(R.dimen.dp_05);

        mGoldStoreListSearchAdapter = new WashShopsSearchAdapter(activity, mGoldShopsModelList, serviceMoudle);
        mGoldStoreListSearchAdapter.setmOnStoreItemclickListener(new OnStoreItemclickListener() {
            @Override
            public void onAllItemClick(WashBeautyBean washBeautyBean) {
                // Business ids of 0 or -1 open nothing.
                if (washBeautyBean.getBusinessId() != 0 && washBeautyBean.getBusinessId() != -1) {
                    GoldStoreActivity.launch(activity, washBeautyBean.getBusinessId() + "", BaseWashActivity.COMMON_REQUEST_CODE);
                }

            }

            @Override
            public void onBuyClick(ServingItem servingItem, String id) {
                // Ordering continues only when LoginUtil reports a logged-in user. The item's
                // scheme number and the shop id are saved before the confirm request reads them.
                if (LoginUtil.isLoginSuccess(activity, false)) {
                    scheme = servingItem.getSchemeNumber();
                    businessId = id;
                    orderConfirmRequest();
                }
            }

            @Override
            public void onFeatureClick(WashBeautyBean washBeautyBean) {
                CommDialogHelper.builder().withNoticeWords("　　" + washBeautyBean.getFeature()).build().showFeatureDialog(activity);
            }

            @Override
            public void onFeatureMoreClick(WashBeautyBean washBeautyBean) {
                if (washBeautyBean.getBusinessId() != 0 && washBeautyBean.getBusinessId() != -1) {
                    GoldStoreActivity.launch(activity, washBeautyBean.getBusinessId() + "", BaseWashActivity.COMMON_REQUEST_CODE);
                }
            }

            // This overload takes a service item rather than a shop, and opens that item's profile
            // page with the shop id and the saved VIN.
            @Override
            public void onFeatureMoreClick(ServingItem servingItem, String id) {
                GoldStoreServiceProfileActivity.launch(activity, servingItem.getServiceModule(), id, servingItem.getSchemeNumber(), vehicleVin);
            }
        });
        mRecyclerViewNewList.addItemDecoration(new SpaceItemDecoration(bottom));
        mRecyclerViewNewList.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerViewNewList.setAdapter(mGoldStoreListSearchAdapter);
    }

    @Override
    public void initData() {
        mSharedFileHistoryUtils = SharedFileHistoryUtils.getInstance(activity, 0);
        initHistoryData();
    }

    @Override
    public void setListener() {
        layoutRefresh.setOnLoadMoreListener(mOnLoadMoreListener);

        mEdtSearch.setOnEditorActionListener(mOnEditorActionListener);
        mEdtSearch.addTextChangedListener(mTextWatcher);
        // A row tap saves the non-empty trimmed search text to history, then opens the store page
        // for the shop at that position in the shared list.
        mGoldStoreListSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!TextUtils.isEmpty(mEdtSearch.getText().toString().trim()))
                mSharedFileHistoryUtils.setHistoryData(mEdtSearch.getText().toString().trim());
            GoldStoreActivity.launch(activity, mGoldShopsModelList.get(position).getBusinessId() + "", BaseWashActivity.COMMON_REQUEST_CODE);
        });
    }

    /**
     * Appends the stored words to mHistoryWords and then rebuilds every chip from that list, so
     * callers must clear the list first or the words would appear twice.
     */
    private void initHistoryData() {
        List<String> mHistory = mSharedFileHistoryUtils.getHistoryData();
        if (mHistory != null) {
            mHistoryWords.addAll(mHistory);
        }

        mFlowLayout.removeAllViews();
        for (String history : mHistoryWords) {
            TextView textView = (TextView) getLayoutInflater().inflate(R.layout.item_goldstore_search, mFlowLayout, false);
            textView.setText(history);
            // The tag carries the word for mHistoryItemClick to read back.
            textView.setTag(history);
            textView.setOnClickListener(mHistoryItemClick);
            mFlowLayout.addView(textView);
        }

    }

    @OnClick(R.id.tvRight)
    public void tvRightClick() {
        finish();
    }

    @OnClick(R.id.imgWordsDelete)
    public void imgWordsDeleteClick() {
        mEdtSearch.setText("");
    }

    @OnClick(R.id.imgHistoryClear)
    public void imgHistoryClearClick() {
        // With no history, no confirm dialog is shown.
        if (mHistoryWords.size() == 0) return;
        CommDialogHelper.builder().withNoticeWords("确定要清空历史记录吗？").withRightCallBack(() -> {
            // Clears storage and the in-memory list before the rebuild, so the flow layout ends up
            // empty.
            mSharedFileHistoryUtils.clearHistory();
            mHistoryWords.clear();
            initHistoryData();
        }).build().showDialog(activity);
    }

    /**
     * Only the IME search action is handled: blank text shows a toast, while other text is saved
     * to history and starts a fresh page-1 search. Returning false leaves the key event
     * unconsumed.
     */
    private TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String edtTxt = mEdtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(edtTxt)) {
                    showToast("请输入关键字");
                } else {
                    mSharedFileHistoryUtils.setHistoryData(edtTxt);
                    mRefresh = true;
                    page = 1;
                    keyWordsResut = edtTxt;
                    // The empty argument is not the search term; the request sends keyWordsResut,
                    // and the argument only travels to the presenter and back to the result
                    // callback.
                    requestWashBeautyShops("");
                }
            }
            return false;
        }
    };

    /**
     * The chosen scheme goes under "items" for module 3008, under "schemeNumber" for 3030, and is
     * left out for any other module. GPS is sent only when a saved lat-lon string exists.
     */
    @Override
    public void orderConfirmRequest() {
        showLoading("");
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.bid.order.user.confirm");
        map.put("username", SharedFileUtils.getInstance(activity).getUserName());
        map.put("serviceModule", serviceMoudle);
        map.put("businessId", businessId);
        if (serviceMoudle == ServiceModule.SERVICE_3008.getServiceModule()) {
            map.put("items", scheme);
        } else if (serviceMoudle == ServiceModule.SERVICE_3030.getServiceModule()) {
            map.put("schemeNumber", scheme);
        }
        if (!TextUtils.isEmpty(SharedFileUtils.getInstance(activity).getMineAddressLatLon())) {
            map.put("gps", SharedFileUtils.getInstance(activity).getMineAddressLatLon());
        }

        repairOrderConfirmPresenter.orderConfim(map);
    }

    /**
     * Unlike the confirm request, the scheme is always sent under "items". The VIN and phone are
     * added only when they are non-empty.
     */
    @Override
    public void commitOrderRequest() {
        showLoading("");
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.bid.order.user.create");
        map.put("username", SharedFileUtils.getInstance(activity).getUserName());
        map.put("serviceModule", serviceMoudle);
        map.put("businessId", businessId);
        map.put("items", scheme);
        if (!TextUtils.isEmpty(vehicleVin)) {
            map.put("vehicleVin", vehicleVin);
        }
        if (!TextUtils.isEmpty(ClySDK.getInstance().getPhone())) {
            map.put("tel", ClySDK.getInstance().getPhone());
        }

        repairOrderConfirmPresenter.orderCreate(map);
    }

    /**
     * On an ok reply with data, this opens the confirm dialog. Picking an item there replaces
     * businessId and scheme with the dialog's values before the order is created.
     */
    @Override
    public void getOrderConfirmResponseSuccess(OrderConfimResponse infos) {
        hideLoading();
        if (infos.isOk() && infos.getData() != null) {
            WashOrderConfirmDialogHelper.builder()
                    .withActivity(activity)
                    .withContent(infos)
                    .withServiceMoudle(serviceMoudle)
                    .withScheme(scheme)
                    .withVip(SharedFileUtils.getInstance(activity).isUserVip())
                    .withItemListener(new WashOrderConfirmDialogHelper.OnItemClickListListener() {
                        @Override
                        public void onItemClick(String businessid, String items) {
                            businessId = businessid;
                            scheme = items;
                            commitOrderRequest();
                        }

                        @Override
                        public void joinJbt() {
                            // A non-zero result from isNetworkAvailable opens the VIP page. For
                            // one fixed username the token parameter is left empty; for every
                            // other user the saved token is included.
                            if (NetWorkUtils.isNetworkAvailable(activity) != 0) {
                                String url = "";
                                if (SharedFileUtils.getInstance(activity).getUserName().equals("100000000000000001")) {
                                    url = "https://vip.example/vip/pay?vip=&token=&app_name=汽修竞价&package_name=" + activity.getPackageName() + "&type=Android&deviceid=" + DeviceUtils.getIMEI(activity);
                                } else {
                                    url = "https://vip.example/vip/pay?vip=&token=" + SharedFileUtils.getToken() + "&app_name=汽修竞价&package_name=" + activity.getPackageName() + "&type=Android&deviceid=" + DeviceUtils.getIMEI(activity);
                                }
                                SelfDiagnosisReportActivity.launch(activity, 40003, "升级VIP", url, "");
                            } else {
                                showToast("网络错误");
                            }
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
        // Only an ok reply opens payment; otherwise the loading indicator is hidden and nothing
        // else happens.
        if (response.isOk()) {
            CommonPayActivity.launch(activity, response.getData(), BaseWashActivity.COMMON_REQUEST_CODE);
        }
    }

    @Override
    public void orderCommitResponseErrors(String msg) {
        hideLoading();
        showToast(msg);
    }

    private View.OnClickListener mHistoryItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Appending "" turns the Object tag into a String. Setting the text fires
            // mTextWatcher, which starts a search, and the cursor is then moved to the end.
            String tag = v.getTag() + "";
            mEdtSearch.setText(tag);
            mEdtSearch.setSelection(tag.length());
        }
    };

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Every edit reacts here. Blank text shows history and hides the results and the clear
        // icon; any other text shows the results and starts a replace search from page 1. For
        // example, typing "ab" sends two requests, one for "a" and one for "ab".
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (TextUtils.isEmpty(mEdtSearch.getText().toString().trim())) {
                layoutRefresh.setVisibility(View.GONE);
                layoutHistory.setVisibility(View.VISIBLE);
                imgWordsDelete.setVisibility(View.INVISIBLE);
            } else {
                layoutRefresh.setVisibility(View.VISIBLE);
                layoutHistory.setVisibility(View.GONE);
                imgWordsDelete.setVisibility(View.VISIBLE);
                // keyWordsResut is updated only on this branch, so clearing the box leaves it
                // holding the last searched word.
                String edtTxt = mEdtSearch.getText().toString().trim();
                mRefresh = true;
                page = 1;
                keyWordsResut = edtTxt;
                requestWashBeautyShops("");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private OnLoadMoreListener mOnLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // The page is not reset, so the request uses the value the last successful reply
            // advanced to. The keyword is taken again from the box.
            mRefresh = false;
            keyWordsResut = mEdtSearch.getText().toString().trim();
            requestWashBeautyShops("");
        }
    };

    @Override
    public void requestConmonItemType() {

    }

    @Override
    public void requestWashBeautyShops(String keyword) {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.bid.serving.businessList"); //方法
        map.put("username", SharedFileUtils.getInstance(activity).getUserName());
        map.put("keyword", keyWordsResut);
        map.put("cityCode", sharedFileUtils.getShopsCityId()); //城市编码
        map.put("city", sharedFileUtils.getShopsCity()); //区域
        map.put("latitude", SharedFileUtils.getLatitude()); //经纬度
        map.put("longitude", SharedFileUtils.getLongitude());
        map.put("serviceModule", serviceMoudle);//车商服务模块
        map.put("page", page); //页码
        map.put("pageSize", "10"); //每页条数
        mvpPresenter.getWashBeautyShops(map, keyword);
    }

    @Override
    public void requestGetBulletinBoard() {

    }

    @Override
    public void getCommonItemTypeResult(boolean code, String msg, CommonTypeBeans datas) {

    }

    @Override
    public void getWashBeautyShopsResult(boolean code, String msg, WashBeautyBeans washBeautyBeans, String keyword) {
        // Always ends the load-more spinner, including for replies that are dropped below.
        if (layoutRefresh != null) {
            layoutRefresh.finishLoadMore();
        }
        if (mRefresh) {
            // A replace reply is dropped when the box no longer holds the last requested keyword.
            // For example, after searching "ab" and then clearing the box, "ab" and "" differ, so
            // the "ab" result is ignored.
            if (!keyWordsResut.equals(mEdtSearch.getText().toString().trim()))
                return;
            mGoldShopsModelList.clear();
        }
        // The page only advances when a reply has a list. For example, a first search sends page 1
        // and a reply with a list moves it to 2, so the next load-more asks for page 2.
        if (washBeautyBeans != null && washBeautyBeans.getData() != null && washBeautyBeans.getData().getList() != null) {
            page++;
            mGoldShopsModelList.addAll(washBeautyBeans.getData().getList());
        }
        // The empty view is set only when the merged list has no shops, which covers a replace
        // that returned nothing.
        if (mGoldShopsModelList.size() == 0) {
            mGoldStoreListSearchAdapter.setEmptyView(emptyView);
        }
        mGoldStoreListSearchAdapter.notifyDataSetChanged();
    }

    @Override
    public void getWashBeautyShopsResultEmpty(String datas) {

    }

    @Override
    public void getBulletinBoardResult(boolean code, String msg, GetBulletinBoardResponse bulletinBoardBeans) {

    }
}
