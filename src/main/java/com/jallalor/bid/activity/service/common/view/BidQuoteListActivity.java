/*
 * Shows the offers merchants have made on one order as a paged, sortable list, with a countdown
 * and a count of offers and unread offers above it. The intent extras set the service module, the
 * order number and the order state, and these choose the title, which screens item taps open and
 * what the empty page shows. Pull-to-refresh, load-more, the sort tabs and several EventBus tags
 * all lead into getBidQuotePrice, which sends the page, sort key and any stored location to the
 * presenter. The two result methods then replace or extend the one list the adapter shares, guided
 * by the refresh flag and pageNumber.
 */
package com.jallalor.bid.activity.service.common.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.CommonOrderDetailActivity;
import com.jallalor.bid.activity.common.pay.view.CommonPayActivity;
import com.jallalor.bid.activity.service.common.presenter.BidQuoteListPresenter;
import com.jallalor.bid.activity.service.goldstore.GoldStoreActivity;
import com.jallalor.bid.activity.service.insurance.view.InsuranceBidQuoteOrderDetailActivity;
import com.jallalor.bid.activity.service.insurance.view.InsuranceInfoActivity;
import com.jallalor.bid.activity.service.insurance.view.OfferDetailFragment;
import com.jallalor.bid.activity.service.repair.FreeCheckServiceShopsActivity;
import com.jallalor.bid.activity.service.repair.view.RepairBidQuoteOrderDetailActivity;
import com.jallalor.bid.activity.service.repair.view.RepairOfferDetailFragment;
import com.jallalor.bid.activity.service.repair.view.RepairOrderConfirmActivity;
import com.jallalor.bid.adapter.service.BidQuoteListAdapter;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.nav.SelectNavPopupWindow2;
import com.jallalor.cly.sdk.bean.OfferListResponse;
import com.jallalor.cly.sdk.bean.eums.OfferState;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.ui.widget.CountDownView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

public class BidQuoteListActivity extends BaseMVPActivity<BidQuoteListPresenter> implements BidQuoteListView {
    /**
     * Intent extra keys written by launch and read back in onGetBundle; both sides must use these
     * same strings.
     */
    private static final String ACTION_CODE = "actionCode";
    private static final String ORDER_NUM = "actionOrderNumCode";
    private static final String ORDER_STATE = "orderState";//订单生命周期
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.layoutSmart)
    JbtRefreshLayout refreshLayout;
    @BindView(R.id.layoutBidQuoteCount)
    RelativeLayout layoutBidQuoteCount;
    @BindView(R.id.countDownView)
    CountDownView mCountDownView;
    @BindView(R.id.tvTabDef)
    TextView tvTabDef;
    @BindView(R.id.tvTabPrice)
    TextView tvTabPrice;
    @BindView(R.id.tvTabDistance)
    TextView tvTabDistance;
    @BindView(R.id.tvTabTime)
    TextView tvTabTime;
    @BindView(R.id.tvOfferCount)
    TextView tvOfferCount;

    private View errorView;
    private View emptyView;
    private SelectNavPopupWindow2 menuWindow;
    private BidQuoteListAdapter mBidQuoteListAdapter;
    /**
     * The single backing list handed to the adapter in initUI; the result handlers clear, refill
     * or append to it in place, so the adapter and this activity work on the same entries.
     */
    private List<OfferListResponse.DataBean.OfferListBean> mOfferListBeanList = new ArrayList<>();
    /**
     * True while the pending request is a pull-to-refresh, which replaces the list and restarts
     * the countdown, and false for load-more, which appends; set by the refresh listener before
     * each request and read when the answer arrives.
     */
    private boolean refresh = true;
    /**
     * One-based page number for the next request; load-more raises it before asking, and both
     * result handlers lower it again when a load-more fails or comes back empty, so the same page
     * is requested next time.
     */
    private int pageNumber = 1;
    private String orderNumber;
    private int orderState;
    private int actionCodeValue;
    /**
     * Sort key sent as the orderBy parameter; empty for the default order, otherwise resetSort
     * sets a field name followed by asc or desc.
     */
    private String orderBy = "";
    //排序类型
    private static final String ORDER_ASE = "ASE";
    private static final String ORDER_DSE = "DSE";
    //报价总数量
    private int totalOfferCount = 0;
    //报价总未读数量
    private int unReadCount = 0;
    //报价当前读取数量
    private int currentReadCount = 0;
    //免费检测入口
    private TextView tvFreeCheck;
    //空数据时，提示内容
    private TextView tvEmptyRemind;
    //空数据时，免费检测文字描述
    private TextView tvFreeCheckDesc;

    /**
     * Reads the extras placed by launch. A missing action code becomes -1 and a missing order
     * state becomes 20, the value the empty-list handler checks before showing the free-check
     * entry. initUI reads actionCodeValue, so these fields must be filled before it runs.
     */
    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        actionCodeValue = getIntent().getIntExtra(ACTION_CODE, -1);
        orderNumber = getIntent().getStringExtra(ORDER_NUM);
        orderState = getIntent().getIntExtra(ORDER_STATE, 20);
    }


    /**
     * @param actionCode 服务模块编号
     * @param orderNum   订单编号
     * @param state      订单状态
     */
    public static void launch(Activity activity, int actionCode, String orderNum, int state) {
        // Packs the module code, order number and state under the keys onGetBundle reads, then
        // starts the screen through AppActivityManager.
        Intent intent = new Intent(activity, BidQuoteListActivity.class);
        intent.putExtra(ACTION_CODE, actionCode);
        intent.putExtra(ORDER_NUM, orderNum);
        intent.putExtra(ORDER_STATE, state);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    /**
     * Passes this activity as the view the presenter reports to, together with lifecycleSubject
     * from the base class.
     */
    @Override
    protected BidQuoteListPresenter createPresenter() {
        return new BidQuoteListPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_offer_message);
        // Order matters here: views must be bound before initUI touches them, initUI must create
        // the adapter and errorView before setListener wires them, and initData's autoRefresh
        // comes last so the first request finds the refresh listener installed.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, pairing with onEventMainThread at the
        // bottom of this class.
        EventBus.getDefault().register(this);
        //初始化
        initUI();
        setListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown view before the base class tears the activity down.
        if (mCountDownView != null) {
            mCountDownView.onDestory();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initUI() {
        // Module SERVICE_2001 gets its own title; every other action code gets the offer title.
        if (actionCodeValue == ServiceModule.SERVICE_2001.getServiceModule()) {
            mTvTitle.setText("抢单信息");
        } else {
            mTvTitle.setText("报价信息");
        }
        mTvRight.setVisibility(View.GONE);
        // The count and countdown strip stays hidden until a result or the empty handler decides
        // to show it.
        layoutBidQuoteCount.setVisibility(View.GONE);
        mBidQuoteListAdapter = new BidQuoteListAdapter(mOfferListBeanList);
        GuiHelper.getInstance().initRecycleView(activity, mRecyclerView, mBidQuoteListAdapter, R.color.page_bg, 8);
        // The error and empty pages are inflated once and handed to the adapter as its empty view
        // by the result handlers; the empty page's free-check link and two texts are kept in
        // fields so the empty handler can show, hide or reword them.
        errorView = getLayoutInflater().inflate(R.layout.layout_error, null);
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        tvFreeCheck = emptyView.findViewById(R.id.tvFreeCheck);
        tvEmptyRemind = emptyView.findViewById(R.id.tvEmptyRemind);
        tvFreeCheckDesc = emptyView.findViewById(R.id.tvFreeCheckDesc);
        tvFreeCheck.setOnClickListener(mOnClickListener);
    }

    /**
     * Refresh and load-more both go through getBidQuotePrice and differ only in the refresh flag
     * and pageNumber they set first. Example: two load-mores after a refresh request pages 2 and
     * then 3, while the next refresh goes back to page 1 and replaces the list.
     */
    private final SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            super.onRefresh(refreshlayout);
            refresh = true;
            pageNumber = 1;
            getBidQuotePrice();
        }

        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            super.onLoadMore(refreshlayout);
            refresh = false;
            pageNumber += 1;
            getBidQuotePrice();
        }
    };

    @Override
    protected void setListener() {
        super.setListener();
        mBidQuoteListAdapter.setOnBiqQuoteListItemClickListener(mOnBiqQuoteListItemClickListener);
        // 刷新
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        // The retry text on the error page shares mOnClickListener, whose tv_tip branch starts a
        // fresh first-page load.
        errorView.findViewById(R.id.tv_tip).setOnClickListener(mOnClickListener);
    }

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Only the views given this listener reach here: the empty page's free-check link
                // opens the free-check shop list for this module and order, and the error page's
                // retry text reruns the refresh.
                case R.id.tvFreeCheck:
                    //进入免费检测
                    FreeCheckServiceShopsActivity.launch(activity, 2, 3, actionCodeValue, orderNumber);
                    break;
                case R.id.tv_tip:
                    refreshLayout.autoRefresh();
                    break;
            }
        }
    };

    @Override
    protected void initData() {
        // Fires the refresh listener's onRefresh, so the first load takes the same path as a
        // pull-down: page 1, replacing the list.
        refreshLayout.autoRefresh();
    }

    @Override
    public void getBidQuotePrice() {
        // Builds one page request: a fixed method name, page size 15, the current pageNumber and
        // orderBy, and the stored latitude and longitude only when each is non-empty, so a missing
        // location just leaves those keys out.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.bidding.offer.list");
        params.put("orderNumber", orderNumber);
        params.put("page", pageNumber);
        params.put("pageSize", 15);
        if (!com.jallalor.common.utils.TextUtils.isEmpty(SharedFileUtils.getLatitude())) {
            params.put("latitude", SharedFileUtils.getLatitude());
        }
        if (!com.jallalor.common.utils.TextUtils.isEmpty(SharedFileUtils.getLongitude())) {
            params.put("longitude", SharedFileUtils.getLongitude());
        }
        params.put("orderBy", orderBy);
        mvpPresenter.quotedPriceList(params);
    }

    @Override
    public void getBidQuotePriceResult(boolean success, String msg, OfferListResponse.DataBean data) {
        // Both the refresh and load-more animations are stopped whichever one started the request,
        // so one handler serves both.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (success) {
            // On a refresh the countdown restarts from the server's expire and now times and the
            // shared list is replaced; on load-more the page is only appended, and the
            // notifyDataSetChanged at the end redraws it.
            if (refresh) {
                mCountDownView.init(data.getExpireTime(), data.getNowTime());
                mOfferListBeanList.clear();
                mOfferListBeanList.addAll(data.getOfferList());
                if (mOfferListBeanList.size() > 0) {
                    // An accepted flag on the first offer puts the adapter in its bided state
                    // before it receives the new data.
                    if (mOfferListBeanList.get(0).isAccepThis()) {
                        mBidQuoteListAdapter.setBided(true);
                    }
                }
                mBidQuoteListAdapter.setNewData(mOfferListBeanList);
            } else {
                mOfferListBeanList.addAll(data.getOfferList());
            }

            // currentReadCount restarts at 0, so the unread figure shown is the server's count
            // until onEventMainThread marks more offers read; judgeButtonFromState then builds its
            // text from these fields.
            totalOfferCount = data.getOfferCount();
            unReadCount = data.getNoReadCount();
            currentReadCount = 0;
            judgeButtonFromState(data.getBiddingState(), data);
        } else {
            showToast(msg);
            // A failed load-more lowers pageNumber so the next attempt asks for the same page;
            // e.g. a failed page 3 leaves pageNumber at 2 and the next load-more requests 3 again.
            if (!refresh) {
                pageNumber -= 1;
            }
            mBidQuoteListAdapter.setEmptyView(errorView);
        }
        mBidQuoteListAdapter.notifyDataSetChanged();
    }

    @Override
    public void getBidQuotePriceWithEmptyResult(OfferListResponse.DataBean dataBean) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A load-more that ends here brings no new page, so pageNumber is lowered just as on
        // failure.
        if (!refresh) {
            pageNumber -= 1;
        }
        // The empty page is set up only for a refresh that returned no offers; an empty load-more
        // leaves the current list untouched.
        if ((dataBean == null || dataBean.getOfferList() == null || dataBean.getOfferList().size() == 0) && refresh) {
            if (mOfferListBeanList != null) {
                mOfferListBeanList.clear();
                mBidQuoteListAdapter.notifyDataSetChanged();
            }
            mBidQuoteListAdapter.setEmptyView(emptyView);
            // The free-check link and its description show only for SERVICE_1001 while orderState
            // is 20. Other states of that module and modules 1002, 1004 and 2001 hide them and
            // still get the countdown strip through judgeButtonFromState2; any other module hides
            // them and leaves the strip alone.
            if (actionCodeValue == ServiceModule.SERVICE_1001.getServiceModule()) {
                //维修保养
                if (orderState == 20) {
                    //当前处于报价阶段
                    //显示免费检测
                    tvFreeCheck.setVisibility(View.VISIBLE);
                    tvFreeCheckDesc.setVisibility(View.VISIBLE);
                    tvEmptyRemind.setText("暂时还没有技师报价，请耐心等待");
                    tvFreeCheckDesc.setText("进店智能检测来获取最精准的诊断结果吧！");
                } else {
                    //当前已经不在报价阶段，则不显示免费检测
                    tvFreeCheck.setVisibility(View.GONE);
                    tvFreeCheckDesc.setVisibility(View.GONE);
                }
                judgeButtonFromState2(dataBean);
            } else if (actionCodeValue == ServiceModule.SERVICE_1002.getServiceModule() ||
                    actionCodeValue == ServiceModule.SERVICE_1004.getServiceModule() ||
                    actionCodeValue == ServiceModule.SERVICE_2001.getServiceModule()) {
                //不显示免费检测
                tvFreeCheck.setVisibility(View.GONE);
                tvFreeCheckDesc.setVisibility(View.GONE);
                judgeButtonFromState2(dataBean);
            } else {
                tvFreeCheck.setVisibility(View.GONE);
                tvFreeCheckDesc.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 根据竞价状态展示报价数量、未读数量和倒计时
     *
     * @param state biddingState
     */
    private void judgeButtonFromState(int state, OfferListResponse.DataBean data) {
        // The default text uses the stored totals; since the result handler has just reset
        // currentReadCount, the unread part equals unReadCount here. Example: 5 offers with 3
        // unread give 共5家报价，3家未读 followed by the remaining-time label.
        String count = "共" + totalOfferCount + "家报价，" + (unReadCount - currentReadCount) + "家未读，报价剩余时间";

        // State 2 hides the countdown and drops the time label, 30 shows the strip with a label
        // for choosing a merchant, 3 hides the strip, and any other state lets the first offer's
        // state decide. The six listed offer states hide the strip and any other shows it; with no
        // offers that branch leaves visibility as it was.
        switch (state) {
            case 2:
                mCountDownView.setVisibility(View.GONE);
                count = "共" + data.getOfferCount() + "家报价，" + data.getNoReadCount() + "家未读";
                break;
            case 30:
                count = "共" + data.getOfferCount() + "家报价，" + data.getNoReadCount() + "家未读，选择商家剩余时间：";
                layoutBidQuoteCount.setVisibility(View.VISIBLE);
                break;
            case 3:
                layoutBidQuoteCount.setVisibility(View.GONE);
                break;
            default:
                if (mOfferListBeanList.size() > 0) {
                    // statusToDesc maps the first offer's raw state number to an OfferState
                    // constant; only the first offer is consulted.
                    OfferState offerState = OfferState.STATE_UNKNOWN.statusToDesc(this.mOfferListBeanList.get(0).getOfferState());
                    switch (offerState) {
                        case STATE_UN_PAY:
                        case STATE_UN_SERVICE:
                        case STATE_UN_FINISH:
                        case STATE_UN_EVALUATE:
                        case STATE_ACCEPT:
                        case STATE_INVALIDATE://隐藏倒计时布局
                            layoutBidQuoteCount.setVisibility(View.GONE);
                            break;
                        case STATE_UNKNOWN:
                        default:
                            layoutBidQuoteCount.setVisibility(View.VISIBLE);
                            break;
                    }
                }
                break;
        }
        // For SERVICE_2001 the text chosen above is replaced whatever the state: one label when
        // offers exist, another when the list is empty.
        if (actionCodeValue == ServiceModule.SERVICE_2001.getServiceModule()) {
            count = "同意商家剩余时间";
            if (mOfferListBeanList.size() == 0) {
                count = "金粉店抢单剩余时间";
            }
        }
        tvOfferCount.setText(count);
    }


    /**
     * 没有报价时，前端展示状态
     */
    private void judgeButtonFromState2(OfferListResponse.DataBean data) {
        // Called only from the empty handler. It restarts the countdown when data is present and
        // always shows the strip, with a plain remaining-time label or, for SERVICE_2001, a label
        // picked by whether the shared list is empty. The empty handler has just cleared that
        // list, so the empty-list label is the one used.
        if (data != null) {
            mCountDownView.init(data.getExpireTime(), data.getNowTime());
        }
        layoutBidQuoteCount.setVisibility(View.VISIBLE);
        String count = "报价剩余时间";
        if (actionCodeValue == ServiceModule.SERVICE_2001.getServiceModule()) {
            if (mOfferListBeanList.size() == 0) {
                count = "金粉店抢单剩余时间";
            } else {
                count = "同意商家剩余时间";
            }
        }
        tvOfferCount.setText(count);
    }


    /**
     * Item actions raised by the adapter; each receives the tapped offer and opens the screen that
     * matches it.
     */
    private final BidQuoteListAdapter.OnBiqQuoteListItemClickListener mOnBiqQuoteListItemClickListener = new BidQuoteListAdapter.OnBiqQuoteListItemClickListener() {
        @Override
        public void onBusinessClick(OfferListResponse.DataBean.OfferListBean offerBean) {
            GoldStoreActivity.launch(activity, offerBean.getBusinessInfo().getId() + "", 1001);
        }

        @Override
        public void onNavigationClick(OfferListResponse.DataBean.OfferListBean offerBean) {
            // The merchant's gps text is split on commas; e.g. "31.23,121.47" gives
            // latArr[0]="31.23" and latArr[1]="121.47", passed as latitude and longitude. Fewer
            // than two parts shows an error toast, and a missing merchant or empty gps does
            // nothing.
            if (offerBean != null && offerBean.getBusinessInfo() != null && !(TextUtils.isEmpty(offerBean.getBusinessInfo().getGps()))) {
                String latLong = offerBean.getBusinessInfo().getGps();
                String[] latArr = latLong.split(",");
                if (latArr.length >= 2) {
                    // The navigation popup is created on first use and afterwards only given new
                    // coordinates, then shown at the bottom centre of the window, anchored through
                    // the title view.
                    if (menuWindow == null) {
                        menuWindow = new SelectNavPopupWindow2(activity, latArr[0], latArr[1]);
                    } else {
                        menuWindow.updateLatLon(latArr[0], latArr[1]);
                    }
                    menuWindow.showAtLocation(mTvTitle, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    showToast("地址信息有误");
                }
            }
        }

        @Override
        public void onPhoneClick(OfferListResponse.DataBean.OfferListBean offerBean) {
            CommonUtils.phoneRelate(activity, offerBean.getBusinessInfo().getTel());
        }

        @Override
        public void onAcceptClick(OfferListResponse.DataBean.OfferListBean offerBean) {
            // Modules 1001, 2001 and 1004 go to the order confirmation screen with the offer id;
            // 1002 goes to the insurance details with this screen's order number and the offer id;
            // any other module does nothing.
            if (offerBean.getServiceModule() == ServiceModule.SERVICE_1001.getServiceModule() ||
                    offerBean.getServiceModule() == ServiceModule.SERVICE_2001.getServiceModule() ||
                    offerBean.getServiceModule() == ServiceModule.SERVICE_1004.getServiceModule()) {
                RepairOrderConfirmActivity.launch(activity, offerBean.getServiceModule(), offerBean.getOfferId() + "");
            } else if (offerBean.getServiceModule() == ServiceModule.SERVICE_1002.getServiceModule()) {
                //保险
                //跳转到保险明细页面
                InsuranceInfoActivity.launch(activity, orderNumber, offerBean.getOfferId() + "");
            }
        }

        @Override
        public void onBidOrderDetailClick(OfferListResponse.DataBean.OfferListBean offerBean) {
            // stateToObj turns the offer's module number into a ServiceModule constant to switch
            // on; modules not listed open nothing.
            switch (ServiceModule.SERVICE_1001.stateToObj(offerBean.getServiceModule())) {
                case SERVICE_1002:
                    //保险
                    InsuranceBidQuoteOrderDetailActivity.launch(activity, offerBean.getOrderNum());
                    break;
                case SERVICE_1001:
                case SERVICE_2001:
                case SERVICE_1004:
                    RepairBidQuoteOrderDetailActivity.launch(activity, offerBean.getServiceModule(), offerBean.getOrderNum());
                    break;
            }
        }

        @Override
        public void onPayClick(OfferListResponse.DataBean.OfferListBean offerBean) {
            CommonPayActivity.launch(activity, offerBean.getOrderNum(), 1000);
        }

        @Override
        public void onBidQuoteDetailClick(OfferListResponse.DataBean.OfferListBean offerBean) {
            OfferDetailFragment fragment;
            Bundle bundle;
            //报价单商家端
            switch (offerBean.getServiceModule()) {
                case 1001:
                case 1004:
                case 2001:
                    RepairOfferDetailFragment repairOfferDetailFragment = new RepairOfferDetailFragment();
                    repairOfferDetailFragment.setOfferId(offerBean.getOfferId() + "");
                    repairOfferDetailFragment.setOrderState(orderState);
                    if (offerBean.getServiceModule() == 2001) {
                        CommonOrderDetailActivity.launch(BidQuoteListActivity.this.activity, repairOfferDetailFragment, offerBean.getBusinessId() + "", "抢单详情");
                    } else {
                        CommonOrderDetailActivity.launch(BidQuoteListActivity.this.activity, repairOfferDetailFragment, offerBean.getBusinessId() + "", "报价详情");
                    }
                    break;
                case 1002:
                    fragment = new OfferDetailFragment();
                    bundle = new Bundle();
                    bundle.putString("orderNumber", orderNumber);
                    bundle.putString("offerId", offerBean.getOfferId() + "");
                    fragment.onGetBundle(bundle);
                    CommonOrderDetailActivity.launch(BidQuoteListActivity.this.activity, fragment, offerBean.getBusinessId() + "", "报价详情");
                    break;
            }

        }
    };

    /**
     * 普通排序
     */
    @OnClick(R.id.tvTabDef)
    public void tvTabDefClick() {
        resetSort(R.id.tvTabDef);
    }

    /**
     * 价格排序
     */
    @OnClick(R.id.tvTabPrice)
    public void tvPriceClick() {
        resetSort(R.id.tvTabPrice);
    }

    /**
     * 距离排序
     */
    @OnClick(R.id.tvTabDistance)
    public void tvDistanceClick() {
        resetSort(R.id.tvTabDistance);
    }

    /**
     * 时间排序
     */
    @OnClick(R.id.tvTabTime)
    public void tvTabTimeClick() {
        resetSort(R.id.tvTabTime);
    }

    /**
     * All tabs return to the normal colour and the three sortable tabs to the neutral icon; then
     * the tapped tab is highlighted, and for price, distance and time its tag flips the direction.
     * The tag starts null, so getTag()+"" is "null" and the first tap sorts ascending, the second
     * sees ASE and sorts descending, and the third sees DSE and returns to ascending. Other tabs
     * keep their tags, so going back to a tab continues its own toggle.
     */
    private void resetSort(int sortAction) {
        tvTabDef.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_black));
        tvTabPrice.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_black));
        tvTabDistance.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_black));
        tvTabTime.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_black));
        // setBounds is required because setCompoundDrawables, unlike the WithIntrinsicBounds
        // variant, draws nothing for a drawable without bounds.
        Drawable defDrawable = ContextCompat.getDrawable(activity, R.drawable.icon_order_def);
        defDrawable.setBounds(0, 0, defDrawable.getMinimumWidth(), defDrawable.getMinimumHeight());
        tvTabPrice.setCompoundDrawables(defDrawable, null, null, null);
        tvTabDistance.setCompoundDrawables(defDrawable, null, null, null);
        tvTabTime.setCompoundDrawables(defDrawable, null, null, null);
        Drawable aseDrawable = ContextCompat.getDrawable(activity, R.drawable.icon_order_ase);
        aseDrawable.setBounds(0, 0, aseDrawable.getMinimumWidth(), aseDrawable.getMinimumHeight());
        Drawable dseDrawable = ContextCompat.getDrawable(activity, R.drawable.icon_order_dse);
        dseDrawable.setBounds(0, 0, dseDrawable.getMinimumWidth(), dseDrawable.getMinimumHeight());
        switch (sortAction) {
            case R.id.tvTabDef:
                orderBy = "";
                tvTabDef.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_orage));
                break;
            case R.id.tvTabPrice:
                if (ORDER_ASE.equals(tvTabPrice.getTag() + "")) {
                    tvTabPrice.setTag(ORDER_DSE);
                    orderBy = "price desc";
                    tvTabPrice.setCompoundDrawables(dseDrawable, null, null, null);
                } else {
                    tvTabPrice.setTag(ORDER_ASE);
                    orderBy = "price asc";
                    tvTabPrice.setCompoundDrawables(aseDrawable, null, null, null);
                }
                tvTabPrice.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_orage));
                break;
            case R.id.tvTabDistance:
                if (ORDER_ASE.equals(tvTabDistance.getTag() + "")) {
                    tvTabDistance.setTag(ORDER_DSE);
                    orderBy = "distance desc";
                    tvTabDistance.setCompoundDrawables(dseDrawable, null, null, null);
                } else {
                    tvTabDistance.setTag(ORDER_ASE);
                    orderBy = "distance asc";
                    tvTabDistance.setCompoundDrawables(aseDrawable, null, null, null);
                }
                tvTabDistance.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_orage));
                break;
            case R.id.tvTabTime:
                if (ORDER_ASE.equals(tvTabTime.getTag() + "")) {
                    tvTabTime.setTag(ORDER_DSE);
                    orderBy = "createTime desc";
                    tvTabTime.setCompoundDrawables(dseDrawable, null, null, null);
                } else {
                    tvTabTime.setTag(ORDER_ASE);
                    orderBy = "createTime asc";
                    tvTabTime.setCompoundDrawables(aseDrawable, null, null, null);
                }
                tvTabTime.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_orage));
                break;
            default:

                break;
        }
        // Reloading through autoRefresh requests page 1 with the new orderBy and replaces the
        // list.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onEventMainThread(EvenTag message) {
        super.onEventMainThread(message);
        // A null message is ignored; each known tag either updates read state locally, reloads the
        // first page or closes the screen.
        if (message == null) {
            return;
        }
        if ("updateOfferCount".equals(message.getTag())) {
            //更新报价单状态
            String offerId = message.getVal() + "";
            // Marks the offer whose id matches the event value as read, but only while it is still
            // unread, so a repeated event for the same offer changes and counts nothing. Example:
            // with 5 offers and 3 unread, reading one sets the text to 5 offers and 2 unread,
            // always with the remaining-time wording.
            for (int i = 0; i < mOfferListBeanList.size(); i++) {
                if (offerId.equals(mOfferListBeanList.get(i).getOfferId() + "") && mOfferListBeanList.get(i).getReadState() == 0) {
                    mOfferListBeanList.get(i).setReadState(1);
                    mBidQuoteListAdapter.notifyItemChanged(i);
                    //更新报价单详情页面
                    EventBus.getDefault().post(EvenTag.build("bidQuoteOrderDetail", null));
                    //更新报价单消息列表
                    EventBus.getDefault().post(EvenTag.build("updateBidMessage", null));
                    // The local count lowers the displayed unread figure until the next result
                    // resets it to 0; the bidQuoteOrderDetail tag posted above is one this method
                    // answers with a refresh.
                    currentReadCount = currentReadCount + 1;
                    String count = "共" + totalOfferCount + "家报价，" + (unReadCount - currentReadCount) + "家未读，报价剩余时间";
                    tvOfferCount.setText(count);
                }
            }
        } else if ("bidQuoteOrderDetail".equals(message.getTag())) {
            //刷新报价单列表
            refreshLayout.autoRefresh();
        } else if ("insuranceBidAgree".equals(message.getTag())) {
            // Agreement on an insurance offer, like a detail update or an order confirmation,
            // reloads the first page with the current sort.
            refreshLayout.autoRefresh();
        } else if ("orderConfirmSuccess".equals(message.getTag())) {
            //刷新报价单列表
            refreshLayout.autoRefresh();
        } else if ("finishBidQuoteList".equals(message.getTag())) {
            activity.finish();
        }
    }

    @OnClick(R.id.iv_left)
    public void reBack() {
        // The back arrow only finishes this screen; no result is set.
        finish();
    }
}
