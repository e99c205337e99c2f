/*
 * Shows the bids for one service order as a paged list, with sort tabs, a countdown header and
 * swap-in empty and error views. initData starts a pull-to-refresh, and the refresh listener sets
 * the shared refresh flag and pageNumber before getBidQuotePrice sends the request through the
 * presenter. The presenter answers through getBidQuotePriceResult or
 * getBidQuotePriceWithEmptyResult, which replace or append rows and set the header with the two
 * judgeButtonFromState methods. The sort tabs change orderBy and trigger a new refresh. EventBus
 * tags update unread counts, reload the list or close the host activity.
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
import com.jallalor.core.appui.BaseMVPFragment;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.ui.widget.CountDownView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

public class BidQuoteListFragment extends BaseMVPFragment<BidQuoteListPresenter> implements BidQuoteListView {

    /**
     * ACTION_CODE and ORDER_NUM are the extra keys written by launch and read back in onGetBundle;
     * ORDER_ASE and ORDER_DSE are stored as view tags on the sort tabs to remember each tab's
     * current direction.
     */
    private static final String ACTION_CODE = "actionCode";
    private static final String ORDER_NUM = "actionOrderNumCode";
    private static final String ORDER_ASE = "ASE";
    private static final String ORDER_DSE = "DSE";

    @BindView(R.id.layoutActionBar)
    RelativeLayout layoutActionBar;
    @BindView(R.id.layoutSmart)
    JbtRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.layoutBidQuoteCount)
    RelativeLayout layoutBidQuoteCount;
    @BindView(R.id.countDownView)
    CountDownView mCountDownView;
    @BindView(R.id.tvOfferCount)
    TextView tvOfferCount;

    @BindView(R.id.tvTabDef)
    TextView tvTabDef;
    @BindView(R.id.tvTabPrice)
    TextView tvTabPrice;
    @BindView(R.id.tvTabDistance)
    TextView tvTabDistance;
    @BindView(R.id.tvTabTime)
    TextView tvTabTime; //距离 时间 tabBar
    /**
     * The adapter is built on this same list and later gets it again through setNewData, so
     * clearing or adding here followed by a notify call is how rows change on screen.
     */
    private List<OfferListResponse.DataBean.OfferListBean> mOfferListBeanList = new ArrayList<>();
    private BidQuoteListAdapter mBidQuoteListAdapter;
    /**
     * Inflated once in initUI and set as the adapter's empty view as needed: errorView after a
     * failed or null load, emptyView after an empty result.
     */
    private View errorView;
    private View emptyView;
    private TextView tvFreeCheck, tvEmptyRemind, tvFreeCheckDesc;

    /**
     * True for a first-page reload, false for load-more; the result callbacks use it to choose
     * replace or append and whether to undo the page step.
     */
    private boolean refresh = true;
    /**
     * One-based page, raised before each load-more request and lowered again when that request
     * fails or comes back empty, so the next load-more asks for the same page. Example: page 2
     * shown, load-more asks for 3, it fails, pageNumber returns to 2.
     */
    private int pageNumber = 1;
    /**
     * Empty means the server's default order; otherwise resetSort sets values such as "price asc"
     * or "distance desc".
     */
    private String orderBy = "";
    /**
     * The header shows unReadCount - currentReadCount as the unread figure; currentReadCount
     * counts rows marked read locally since the last successful load.
     */
    private int totalOfferCount = 0;//报价总数
    private int unReadCount = 0; //未读数
    private int currentReadCount = 0;//点击当前条目已读数
    /**
     * Becomes -1 when the bundle has no action code, which matches no service module branch below.
     */
    private int actionCodeValue;
    private String orderNumber;
    /**
     * Last bidding state sent by the server; it is also passed to the repair offer detail
     * fragment.
     */
    private int orderState;

    /**
     * Created on the first navigation click and reused later with updated coordinates.
     */
    private SelectNavPopupWindow2 menuWindow;

    /**
     * Starts BidQuoteListActivity, not this fragment, with the action code and order number under
     * the same keys that onGetBundle reads.
     */
    public static void launch(Activity activity, int actionCode, String orderNum) {
        Intent intentList = new Intent(activity, BidQuoteListActivity.class);
        intentList.putExtra(ACTION_CODE, actionCode);
        intentList.putExtra(ORDER_NUM, orderNum);
        AppActivityManager.getInstance().goTo(activity, intentList);
    }

    @Override
    public void onGetBundle(Bundle onGetBundle) {
        super.onGetBundle(onGetBundle);
        if (onGetBundle != null) {
            actionCodeValue = onGetBundle.getInt(ACTION_CODE, -1);
            orderNumber = onGetBundle.getString(ORDER_NUM);
        }
    }

    @Override
    protected BidQuoteListPresenter createPresenter() {
        BidQuoteListPresenter quotePresenter = new BidQuoteListPresenter(BidQuoteListFragment.this,
                lifecycleSubject);
        return quotePresenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        if (mCountDownView != null) {
            mCountDownView.onDestory();
        }
        super.onDestroy();
    }

    @Override
    public Object setLayout() {
        return R.layout.act_offer_message;
    }

    @Override
    public void initUI() {
        // Views must be bound before any of the fields below are touched; the count header stays
        // hidden until a result callback decides to show it.
        ButterKnife.bind(this, contentView);
        EventBus.getDefault().register(BidQuoteListFragment.this);
        layoutActionBar.setVisibility(View.GONE);

        layoutBidQuoteCount.setVisibility(View.GONE);

        mBidQuoteListAdapter = new BidQuoteListAdapter(mOfferListBeanList);
        GuiHelper.getInstance().initRecycleView(activity, mRecyclerView, mBidQuoteListAdapter, R.color.page_bg, 8);

        // Both views are inflated with no parent because the adapter attaches them itself when
        // they are set as its empty view.
        errorView = getLayoutInflater().inflate(R.layout.layout_error, null);
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        tvFreeCheck = emptyView.findViewById(R.id.tvFreeCheck);
        tvEmptyRemind = emptyView.findViewById(R.id.tvEmptyRemind);
        tvFreeCheckDesc = emptyView.findViewById(R.id.tvFreeCheckDesc);
        // The free-check button and the error view's retry text share one listener, which tells
        // them apart by view id.
        tvFreeCheck.setOnClickListener(mOnClickListener);
    }

    @Override
    public void setListener() {
        super.setListener();
        mBidQuoteListAdapter.setOnBiqQuoteListItemClickListener(mOnBiqQuoteListItemClickListener);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        errorView.findViewById(R.id.tv_tip).setOnClickListener(mOnClickListener);
    }

    @Override
    public void initData() {
        // Fires the refresh listener's onRefresh, which sends the first-page request.
        refreshLayout.autoRefresh();
    }

    @Override
    public void getBidQuotePrice() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method","ims.bid.bidding.offer.list");
        params.put("orderNumber",orderNumber);
        params.put("page",pageNumber);
        params.put("pageSize",15);
        if (!com.jallalor.common.utils.TextUtils.isEmpty(SharedFileUtils.getLatitude()))
            params.put("latitude",SharedFileUtils.getLatitude());
        if (!com.jallalor.common.utils.TextUtils.isEmpty(SharedFileUtils.getLongitude()))
            params.put("longitude",SharedFileUtils.getLongitude());
        params.put("orderBy",orderBy);
        mvpPresenter.quotedPriceList(params);
    }

    @Override
    public void getBidQuotePriceWithEmptyResult(OfferListResponse.DataBean data) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (!refresh) {
            pageNumber--;
        }
        if (refresh) {
            // Cleared and notified before the empty view is set so rows from the previous load do
            // not stay visible.
            if (mOfferListBeanList!=null){
                mOfferListBeanList.clear();
                mBidQuoteListAdapter.notifyDataSetChanged();
            }
            if (data != null) {
                orderState = data.getBiddingState();
                mBidQuoteListAdapter.setBiddingState(data.getBiddingState());
            }
            mBidQuoteListAdapter.setEmptyView(emptyView);
            if (actionCodeValue == ServiceModule.SERVICE_1001.getServiceModule()) {
                // orderState keeps its previous value when data is null, so this check then uses
                // the state from the last response.
                if (orderState == 20) {
                    tvFreeCheck.setVisibility(View.VISIBLE);
                    tvFreeCheckDesc.setVisibility(View.VISIBLE);
                    tvEmptyRemind.setText("暂时还没有技师报价，请耐心等待");
                    tvFreeCheckDesc.setText("进店智能检测来获取最精准的诊断结果吧！");
                } else {
                    tvFreeCheck.setVisibility(View.GONE);
                    tvFreeCheckDesc.setVisibility(View.GONE);
                }
                judgeButtonFromState2(data);
            } else if (actionCodeValue == ServiceModule.SERVICE_1002.getServiceModule()
                    ||actionCodeValue==ServiceModule.SERVICE_1004.getServiceModule()
                    ||actionCodeValue==ServiceModule.SERVICE_2001.getServiceModule()) {
                tvFreeCheck.setVisibility(View.GONE);
                tvFreeCheckDesc.setVisibility(View.GONE);
                judgeButtonFromState2(data);
            } else {
                tvFreeCheck.setVisibility(View.GONE);
                tvFreeCheckDesc.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getBidQuotePriceResult(boolean success, String message, OfferListResponse.DataBean data) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (success) {
            if (data != null) {
                orderState = data.getBiddingState();
                if (refresh) {
                    mCountDownView.init(data.getExpireTime(), data.getNowTime());
                    mOfferListBeanList.clear();
                    mOfferListBeanList.addAll(data.getOfferList());
                    // Only the first row's accepted flag is checked, and only to switch the
                    // adapter's bided mode on.
                    if (mOfferListBeanList.size() > 0 && mOfferListBeanList.get(0).isAccepThis()){
                        mBidQuoteListAdapter.setBided(true);
                    }
                    mBidQuoteListAdapter.setNewData(mOfferListBeanList);
                } else {
                    // Appended rows reach the screen through the notifyDataSetChanged call at the
                    // end of this method.
                    mOfferListBeanList.addAll(data.getOfferList());
                }
                totalOfferCount = data.getOfferCount();
                unReadCount = data.getNoReadCount();
                // The server's unread count is fresh at this point, so local read marks from
                // before are dropped.
                currentReadCount=0;
                judgeButtonFromState(data.getBiddingState(), data);
            } else {
                // A successful call without data is handled the same way as a failed one.
                mBidQuoteListAdapter.setEmptyView(errorView);
                if (!refresh) {
                    pageNumber--;
                }
            }
        } else {
            mBidQuoteListAdapter.setEmptyView(errorView);
            if (!refresh) {
                pageNumber--;
            }
        }
        mBidQuoteListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEventMainThread(EvenTag tag) {
        super.onEventMainThread(tag);
        if (tag == null) {
            return;
        }
        if ("updateOfferCount".equals(tag.getTag())) {
            // The offer id from the tag and each row's id are both turned into strings before
            // comparing, so a numeric value like 42 matches "42" whatever boxed type it came in
            // as.
            String offerId = tag.getVal() + "";
            for (int i = 0; i < mOfferListBeanList.size(); i++) {
                // Acts only on rows still unread (state 0): marks it 1, redraws that row, posts
                // the two refresh tags and rewrites the header. Example: total 6, unReadCount 4,
                // second row read here gives "共6家报价，2家未读，报价剩余时间".
                if (offerId.equals(mOfferListBeanList.get(i).getOfferId() + "") && mOfferListBeanList.get(i).getReadState() == 0) {
                    mOfferListBeanList.get(i).setReadState(1);
                    mBidQuoteListAdapter.notifyItemChanged(i);
                    //刷新底部订单列表
                    EventBus.getDefault().post(EvenTag.build("bidQuoteOrderDetail", null));
                    //刷新首页消息数
                    EventBus.getDefault().post(EvenTag.build("updateBidMessage", null));
                    currentReadCount++;
                    String tem = "共" + totalOfferCount + "家报价，" + (unReadCount - currentReadCount) + "家未读，报价剩余时间";
                    tvOfferCount.setText(tem);
                }
            }
        } else if ("bidQuoteOrderDetail".equals(tag.getTag()) || "insuranceBidAgree".equals(tag.getTag())
                || "orderConfirmSuccess".equals(tag.getTag())) {
            // A null check is needed because these tags can arrive when no view is bound.
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        } else if ("finishBidQuoteList".equals(tag.getTag())) {
            activity.finish();
        } else if ("cancelBidService".equals(tag.getTag())) {
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        }
    }

    /**
     * Routes each row action to a screen chosen from the row's service module; modules not listed
     * in a branch cause nothing to happen.
     */
    private BidQuoteListAdapter.OnBiqQuoteListItemClickListener mOnBiqQuoteListItemClickListener = new BidQuoteListAdapter.OnBiqQuoteListItemClickListener() {
        @Override
        public void onBidQuoteDetailClick(OfferListResponse.DataBean.OfferListBean item) {
            switch (item.getServiceModule()) {
                case 1001:
                case 2001:
                case 1004:
                    // Modules 1001, 2001 and 1004 share the repair detail screen; its title is
                    // "报价详情" for 1001 and 1004 and "抢单详情" for 2001.
                    RepairOfferDetailFragment fragment = new RepairOfferDetailFragment();
                    fragment.setOfferId("" + item.getOfferId());
                    fragment.setOrderState(orderState);
                    CommonOrderDetailActivity.launch(activity, fragment, ""
                            + item.getBusinessId(), item.getServiceModule() == 1001 || item.getServiceModule() == 1004?"报价详情":"抢单详情");
                    break;
                case 1002:
                    // The insurance detail fragment gets its order number and offer id through a
                    // bundle passed to onGetBundle rather than setters.
                    OfferDetailFragment insuranceOfferDetail = new OfferDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNumber", orderNumber);
                    bundle.putString("offerId", item.getOfferId() + "");
                    insuranceOfferDetail.onGetBundle(bundle);
                    CommonOrderDetailActivity.launch(activity, insuranceOfferDetail, ""
                            + item.getBusinessId(), "报价详情");
                    break;
            }

        }

        @Override
        public void onAcceptClick(OfferListResponse.DataBean.OfferListBean item) {
            // Accepting a repair-type offer opens the confirm screen with the module and offer id;
            // an insurance offer opens the insurance info screen for this order.
            if (item.getServiceModule() == ServiceModule.SERVICE_1001.getServiceModule()
                    || item.getServiceModule() == ServiceModule.SERVICE_2001.getServiceModule()
                    ||item.getServiceModule()==ServiceModule.SERVICE_1004.getServiceModule()) {
                RepairOrderConfirmActivity.launch(activity,item.getServiceModule(), ""+item.getOfferId());
            } else if (item.getServiceModule() == ServiceModule.SERVICE_1002.getServiceModule()) {
                InsuranceInfoActivity.launch(activity, orderNumber, "" + item.getOfferId());
            }
        }

        @Override
        public void onBidOrderDetailClick(OfferListResponse.DataBean.OfferListBean item) {
            // stateToObj turns the row's module number into its ServiceModule constant so the
            // switch can use enum cases.
            switch (ServiceModule.SERVICE_1001.stateToObj(item.getServiceModule())) {
                case SERVICE_1002:
                    InsuranceBidQuoteOrderDetailActivity.launch(activity, item.getOrderNum());
                    break;
                case SERVICE_1001:
                case SERVICE_2001:
                case SERVICE_1004:
                    RepairBidQuoteOrderDetailActivity.launch(activity, item.getServiceModule(), item.getOrderNum());
                    break;
            }

        }

        @Override
        public void onPayClick(OfferListResponse.DataBean.OfferListBean item) {
            CommonPayActivity.launch(activity, item.getOrderNum(), 1000);
        }

        @Override
        public void onBusinessClick(OfferListResponse.DataBean.OfferListBean item) {
            GoldStoreActivity.launch(activity, item.getBusinessInfo().getId() + "",1001);
        }

        @Override
        public void onNavigationClick(OfferListResponse.DataBean.OfferListBean item) {
            // Rows with no business info or an empty GPS string are ignored.
            if (item == null || item.getBusinessInfo() == null || TextUtils.isEmpty(item.getBusinessInfo().getGps())) {
                return;
            }
            // The first two comma-separated parts are passed to the popup as given; fewer than two
            // parts shows an error toast instead.
            String address[] = item.getBusinessInfo().getGps().split(",");
            if (address.length >= 2) {
                if (menuWindow == null) {
                    menuWindow = new SelectNavPopupWindow2(activity,
                            address[0], address[1]);
                } else {
                    menuWindow.updateLatLon(address[0], address[1]);
                }
                menuWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else {
                showToast("地址信息有误");
            }
        }

        @Override
        public void onPhoneClick(OfferListResponse.DataBean.OfferListBean item) {
            CommonUtils.phoneRelate(activity, item.getBusinessInfo().getTel());
        }
    };

    /**
     * Builds the header text and visibility from the bidding state. State 2 hides the countdown
     * and shows totals only. State 30 shows the selection countdown text. State 3 hides the
     * header. Any other state shows or hides it by the first offer's state, and module 2001 always
     * replaces the text. The parameter hides the orderState field.
     */
    private void judgeButtonFromState(int orderState, OfferListResponse.DataBean data) {
        String tem = "共" + totalOfferCount + "家报价，" + (unReadCount - currentReadCount) + "家未读，报价剩余时间";
        if (orderState == 2) {//报价失效
            // Example for state 2 with 5 offers and 2 unread: "共5家报价，2家未读".
            tem = "共" + data.getOfferCount() + "家报价，" + data.getNoReadCount() + "家未读";
            mCountDownView.setVisibility(View.GONE);
        } else if (orderState == 30) {//服务单已进入竞选状态
            tem = "共" + data.getOfferCount() + "家报价，" + data.getNoReadCount() + "家未读，选择商家剩余时间：";
            layoutBidQuoteCount.setVisibility(View.VISIBLE);
        } else if (orderState == 3) {
            layoutBidQuoteCount.setVisibility(View.GONE);
        } else {//竞价状态中
            // With an empty list this branch leaves the header's visibility as it was.
            if (mOfferListBeanList.size() > 0) {
                OfferState messageState = OfferState.STATE_UNKNOWN.statusToDesc(mOfferListBeanList.get(0).getOfferState());
                switch (messageState) {
                    case STATE_UN_PAY:
                    case STATE_UN_SERVICE:
                    case STATE_UN_FINISH:
                    case STATE_UN_EVALUATE:
                    case STATE_ACCEPT:
                    case STATE_INVALIDATE:
                        layoutBidQuoteCount.setVisibility(View.GONE);
                        break;
                    default:
                        layoutBidQuoteCount.setVisibility(View.VISIBLE);
                }
            }
        }
        String str;
        // For module 2001 the text depends only on whether any offers are loaded, not on the
        // counts.
        if (actionCodeValue == ServiceModule.SERVICE_2001.getServiceModule()) {
            if (mOfferListBeanList.size() == 0)
                str = "金粉店抢单剩余时间";
            else
                str = "同意商家剩余时间";

            tvOfferCount.setText(str);
        } else {
            tvOfferCount.setText(tem);
        }
    }

    /**
     * Used for empty results. It restarts the countdown when data is present and always shows the
     * header. Since the list was just cleared on refresh, module 2001 gets "金粉店抢单剩余时间" and all
     * other modules get "报价剩余时间".
     */
    private void judgeButtonFromState2(OfferListResponse.DataBean data) {
        if (data!=null) {
            mCountDownView.init(data.getExpireTime(), data.getNowTime());
        }
        layoutBidQuoteCount.setVisibility(View.VISIBLE);

        String str;
        if (actionCodeValue == ServiceModule.SERVICE_2001.getServiceModule()) {
            if (mOfferListBeanList.size() == 0)
                str = "金粉店抢单剩余时间";
            else
                str = "同意商家剩余时间";
        } else {
            str = "报价剩余时间";
        }

        tvOfferCount.setText(str);

    }

    @OnClick(R.id.tvTabDef)
    public void tvTabDefClick(){
        resetSort(R.id.tvTabDef);
    }

    @OnClick(R.id.tvTabPrice)
    public void tvPriceClick(){
        resetSort(R.id.tvTabPrice);
    }

    @OnClick(R.id.tvTabDistance)
    public void tvDistanceClick(){
        resetSort(R.id.tvTabDistance);
    }

    @OnClick(R.id.tvTabTime)
    public void tvTabTimeClick(){
        resetSort(R.id.tvTabTime);
    }

    /**
     * Resets all four tabs to grey text and sets the default icon on the three sortable tabs, then
     * highlights the clicked tab and reloads from page 1. Each tab's tag holds its last direction:
     * a tab with no tag goes ascending, and each later click flips it. Tags of other tabs are
     * kept, so returning to a tab continues from its last direction.
     */
    private void resetSort(int id) {
        tvTabDef.setTextColor(ContextCompat.getColor(activity, R.color
                .color_text_little_black));
        tvTabPrice.setTextColor(ContextCompat.getColor(activity, R.color
                .color_text_little_black));
        tvTabDistance.setTextColor(ContextCompat.getColor(activity, R.color
                .color_text_little_black));
        tvTabTime.setTextColor(ContextCompat.getColor(activity, R.color
                .color_text_little_black));
        // One drawable instance is set on all three tabs, so its bounds are set once before use.
        Drawable drawableDef = ContextCompat.getDrawable(activity, R.drawable
                .icon_order_def);
        drawableDef.setBounds(0, 0, drawableDef.getMinimumWidth(),
                drawableDef.getMinimumHeight());
        tvTabPrice.setCompoundDrawables(drawableDef, null, null, null);
        tvTabDistance.setCompoundDrawables(drawableDef, null, null, null);
        tvTabTime.setCompoundDrawables(drawableDef, null, null, null);

        Drawable drawableAce = ContextCompat.getDrawable(activity, R.drawable
                .icon_order_ase);
        drawableAce.setBounds(0, 0, drawableAce.getMinimumWidth(),
                drawableAce.getMinimumHeight());
        Drawable drawableDes = ContextCompat.getDrawable(activity, R.drawable
                .icon_order_dse);
        drawableDes.setBounds(0, 0, drawableDes.getMinimumWidth(),
                drawableDes.getMinimumHeight());

        switch (id) {
            case R.id.tvTabDef://默认
                orderBy = "";
                tvTabDef.setTextColor(ContextCompat.getColor(activity, R.color
                        .color_text_little_orage));
                break;
            case R.id.tvTabPrice:
                // The tag is concatenated to a string so an unset tag becomes "null" and falls
                // into the ascending branch.
                if (ORDER_ASE.equals("" + tvTabPrice.getTag())) {
                    tvTabPrice.setTag(ORDER_DSE);
                    orderBy = "price desc";
                    tvTabPrice.setCompoundDrawables(drawableDes, null,
                            null, null);
                } else {
                    tvTabPrice.setTag(ORDER_ASE);
                    orderBy = "price asc";
                    tvTabPrice.setCompoundDrawables(drawableAce, null,
                            null, null);
                }
                tvTabPrice.setTextColor(ContextCompat.getColor(activity,
                        R.color.color_text_little_orage));
                break;
            case R.id.tvTabDistance:
                if (ORDER_ASE.equals("" + tvTabDistance.getTag())) {
                    tvTabDistance.setTag(ORDER_DSE);
                    orderBy = "distance desc";
                    tvTabDistance.setCompoundDrawables(drawableDes, null,
                            null, null);
                } else {
                    tvTabDistance.setTag(ORDER_ASE);
                    orderBy = "distance asc";
                    tvTabDistance.setCompoundDrawables(drawableAce, null,
                            null, null);
                }
                tvTabDistance.setTextColor(ContextCompat.getColor(activity,
                        R.color.color_text_little_orage));
                break;
            case R.id.tvTabTime:
                if (ORDER_ASE.equals("" + tvTabTime.getTag())) {
                    tvTabTime.setTag(ORDER_DSE);
                    orderBy = "createTime desc";
                    tvTabTime.setCompoundDrawables(drawableDes,
                            null, null, null);
                } else {
                    tvTabTime.setTag(ORDER_ASE);
                    orderBy = "createTime asc";
                    tvTabTime.setCompoundDrawables(drawableAce, null,
                            null, null);
                }
                tvTabTime.setTextColor(ContextCompat.getColor(activity,
                        R.color.color_text_little_orage));
                break;
        }
        // The sort change takes effect through the refresh listener, which resets pageNumber to 1
        // before requesting.
        refreshLayout.autoRefresh();
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tvFreeCheck:
                    // Opens the free-check shop list for this order, passing the current action
                    // code.
                    FreeCheckServiceShopsActivity.launch(activity, 2, 3, actionCodeValue, orderNumber);
                    break;
                case R.id.tv_tip:
                    // Retry from the error view reloads the first page.
                    refreshLayout.autoRefresh();
            }
        }
    };

    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // A pull or autoRefresh call always restarts from page 1 and marks the result as a
            // replacement.
            super.onRefresh(refreshLayout);
            refresh = true;
            pageNumber = 1;
            getBidQuotePrice();
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // Raises the page before the request; the result callbacks lower it again if the page
            // fails or comes back empty.
            super.onLoadMore(refreshLayout);
            refresh = false;
            pageNumber ++;
            getBidQuotePrice();
        }
    };

}
