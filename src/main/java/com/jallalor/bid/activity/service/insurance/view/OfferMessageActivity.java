package com.jallalor.bid.activity.service.insurance.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.insurance.presenter.OfferMessagePresenter;
import com.jallalor.bid.adapter.insurance.OfferMessageAdapter;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.model.OfferMessageSection;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.insurance.QuotedPriceListResponse;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Shows the quoted prices for one order. Read quotes come first, then one separator and the unread
 * quotes. Each refresh reloads the whole list in a single request.
 */
@Deprecated
public class OfferMessageActivity extends BaseMVPActivity<OfferMessagePresenter> implements OfferMessageView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.layoutNotice)
    FrameLayout layoutNotice;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.layoutSmart)
    JbtRefreshLayout mLayoutSmart;
    private String orderNumber;
    private int orderState;

    // data
    private List<OfferMessageSection> data = new ArrayList<>();
    private OfferMessageAdapter mOfferMessageAdapter;
    private List<OfferMessageSection> readData = new ArrayList<>();
    private List<OfferMessageSection> unReadData = new ArrayList<>();
    private boolean isFirstComeIn = true;

    // empty view
    private View errorView; // failure
    private View emptyView; // empty

    private static final String ORDER_NO = "orderNumber";

    /**
     * The order number travels under ORDER_NO and is read back in onGetBundle.
     */
    public static void launch(Activity activity, String orderNumber) {
        Intent intent = new Intent(activity, OfferMessageActivity.class);
        intent.putExtra(ORDER_NO, orderNumber);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        orderNumber = getIntent().getStringExtra(ORDER_NO);
    }

    @Override
    protected OfferMessagePresenter createPresenter() {
        return new OfferMessagePresenter(this, lifecycleSubject);
    }

    /**
     * Views are bound before initUI uses them. setListener runs before initData because
     * autoRefresh fires onRefresh, and onRefresh is what sends the request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_offer_message);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initUI();
        setListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so events stop arriving once the screen is
        // gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initUI() {
        mTvTitle.setText("报价信息");
        mTvRight.setVisibility(View.GONE);

        // tip
        errorView = getLayoutInflater().inflate(R.layout.layout_error, null);
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);

        // list
        mOfferMessageAdapter = new OfferMessageAdapter(data);
        GuiHelper.getInstance().initRecycleView2(activity, mRecyclerView, mOfferMessageAdapter);

        mRecyclerView.setVerticalScrollBarEnabled(false);
        mRecyclerView.setAdapter(mOfferMessageAdapter);
    }

    @Override
    protected void setListener() {
        super.setListener();

        // 智能上拉加载控件
        mLayoutSmart.setEnableAutoLoadMore(true);
        mLayoutSmart.setOnMultiPurposeListener(mSimpleMultiPurposeListener);

        mOfferMessageAdapter.setOnListItemClickListener(mOnItemClickListener);

        // Tapping the error or empty hint retries through the same refresh path as
        // pull-to-refresh.
        errorView.findViewById(R.id.tv_tip).setOnClickListener(mEmpyRefreshClick);
        emptyView.findViewById(R.id.tvEmptyRemind).setOnClickListener(mEmpyRefreshClick);
    }

    @Override
    protected void initData() {
        mLayoutSmart.autoRefresh();
    }

    @Override
    public void quotedPriceList() {
        WeakHashMap<String, Object> map = new WeakHashMap<>(6);
        map.put("method", "ims.carInsurance.quotedPriceList");
        map.put("orderNumber", orderNumber);
        map.put("gps", SharedFileUtils.getInstance(activity).getMineAddressLatLon());
        mvpPresenter.quotedPriceList(map);
    }

    @Override
    public void quotedPriceListResult(boolean result, String message, QuotedPriceListResponse.QuotedListBean bean) {
        mLayoutSmart.finishLoadMore();
        mLayoutSmart.finishRefresh();

        if (result) {
            orderState = bean.getOrderState();
            mOfferMessageAdapter.setOrderState(bean.getOrderState());

            // All three lists are rebuilt from scratch each time, so repeated refreshes never
            // duplicate entries.
            data.clear();

            readData.clear();
            unReadData.clear();
            for (QuotedPriceListResponse.QuotedListBean.QuotedPricesBean price : bean.getQuotedPrices()) {
                // Only readState 1 counts as read. Any other value is unread. Example: states [1,
                // 0, 1] give two read items, a separator and one unread item, 4 entries in all.
                if (price.getReadState() == 1) {
                    // 已读
                    OfferMessageSection info = new OfferMessageSection();
                    readData.add(info);
                } else {
                    // 未读
                    OfferMessageSection info = new OfferMessageSection();
                    unReadData.add(info);
                }
            }
            data.addAll(readData);

            // The separator is added only when at least one unread quote exists. With none, data
            // holds just the read entries.
            if (unReadData.size() > 0) {
                OfferMessageSection separator = new OfferMessageSection();
                data.add(separator);
                data.addAll(unReadData);
            }

            mOfferMessageAdapter.setNewData(data);

            // Everything arrives in one response, so load-more is shut off as soon as anything is
            // shown.
            if (data.size() > 0) {
                // 无更多数据
                mLayoutSmart.setNoMoreData(true);

                // The notice shows only on the first non-empty result. Later refreshes leave it as
                // the user set it.
                if (isFirstComeIn) {
                    layoutNotice.setVisibility(View.VISIBLE);
                }
                isFirstComeIn = false;
            } else {
                // An empty result and a failed request both show emptyView.
                mOfferMessageAdapter.setEmptyView(emptyView);
            }

        } else {
            // 请求失败
            mOfferMessageAdapter.setEmptyView(emptyView);
        }
    }

    /**
     * Agreeing to insure or paying successfully changes the quotes, so the list is reloaded.
     */
    @Subscribe
    public void onEvent(EvenTag evenTag) {
        // 同意投保或支付成功
        if ("insuranceBidAgree".equals(evenTag.getTag())
                || "insurancePaySuccess".equals(evenTag.getTag())) {
            mLayoutSmart.autoRefresh();
        }
    }

    private OfferMessageAdapter.OnListItemClickListener mOnItemClickListener = new OfferMessageAdapter.OnListItemClickListener() {
        @Override
        public void onCompanyClick(OfferMessageSection info) {
        }

        @Override
        public void onBidInsureConfirm(OfferMessageSection info) {
        }

        @Override
        public void onBidInfoClick(OfferMessageSection info) {
        }

        @Override
        public void onPhoneClick(OfferMessageSection info) {
        }

        @Override
        public void onOrderPayClick(OfferMessageSection info) {
        }
    };

    /**
     * Button listener
     */
    private View.OnClickListener mEmpyRefreshClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            mLayoutSmart.autoRefresh();
        }
    };

    /**
     * 智能下拉刷新
     */
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            quotedPriceList();
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            mLayoutSmart.finishRefresh();
            mLayoutSmart.finishLoadMore();
            mLayoutSmart.setNoMoreData(true);
        }
    };

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

    @OnClick(R.id.layoutNotice)
    public void layoutNoticeClick() {
        layoutNotice.setVisibility(View.GONE);
        findViewById(R.id.viewDivider).setVisibility(View.VISIBLE);
    }

}
