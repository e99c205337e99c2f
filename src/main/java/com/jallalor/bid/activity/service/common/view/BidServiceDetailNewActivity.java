/*
 * Shows one bid order as three swipeable tabs (details, merchant quotes, order tracking) and owns
 * the cancel button in the title bar. A launch method packs the order number, start tab and either
 * a serializable bid bean or a service module into the intent. onGetBundle reads these back, and
 * initData builds one fragment per tab from them, so it relies on those fields being filled first.
 * The details fragment reports the bid state through callBidDeatailData, which sets the button's
 * label and visibility. Tapping the button confirms in a dialog, the presenter sends the cancel,
 * and its result updates the bean in place and is posted over EventBus.
 */
package com.jallalor.bid.activity.service.common.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.common.presenter.BidServiceDetailPresenter;
import com.jallalor.bid.adapter.bidding.BidDetailNewAdapter;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.model.eums.BidDetailState;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.cly.sdk.bean.OfferListResponse;
import com.jallalor.cly.sdk.bean.repair.BiddingCancelResponse;
import com.jallalor.cly.sdk.bean.repair.GetBiddingDetailsResponse;
import com.jallalor.cly.sdk.bean.repair.PublishListResponse;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.ui.widget.PagerTabStrip;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

public class BidServiceDetailNewActivity extends BaseMVPActivity<BidServiceDetailPresenter> implements BidServiceDetailView, ICallBidDetailData {

    /**
     * Extra keys read back in onGetBundle; ORDER_NUMBER and DATA_BEAN are also reused as keys in
     * the bundle handed to the details fragment.
     */
    private static final String ORDER_NUMBER = "orderNumber";
    private static final String DATA_BEAN = "DataBean";
    private static final String SERVICE_MODULE = "serviceModule";
    private static final String TO_TAB = "toTab";
    /**
     * Filled by ButterKnife.bind in onCreate and null until then, which is why initUI and initData
     * run after binding.
     */
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.pagerTabStrip)
    PagerTabStrip mPagerTabStrip;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    private List<Fragment> listFragmet;
    private BidDetailState[] states;
    private String orderNum;
    private String serviceModule;
    private PublishListResponse.DataBean dataBean;
    /**
     * 是否展示取消预约和取消竞价
     */
    private boolean isCancleShow = false;
    //初始tab位置
    private int toTab = 0;

    /**
     * Last bid state, set either by the details fragment's callback or from the bean on a
     * successful cancel; it picks both the dialog title and the cancel mark.
     */
    private int biddingState;

    @Override
    protected BidServiceDetailPresenter createPresenter() {
        return new BidServiceDetailPresenter(this, lifecycleSubject);
    }

    /**
     * The bean goes in as a Serializable extra, and onGetBundle later derives the service module
     * from it.
     */
    public static void launch(Activity context, String number, PublishListResponse.DataBean dataBean, int tab) {
        Intent intent = new Intent(context, BidServiceDetailNewActivity.class);
        intent.putExtra(ORDER_NUMBER, number);
        intent.putExtra(DATA_BEAN, dataBean);
        intent.putExtra(TO_TAB, tab);
        AppActivityManager.getInstance().goTo(context, intent);
    }

    /**
     * Variant without a bean: dataBean stays null, and serviceModule must be a decimal integer
     * string because initData parses it.
     */
    public static void launch(Activity context, String serviceModule, String number, int tab) {
        Intent intent = new Intent(context, BidServiceDetailNewActivity.class);
        intent.putExtra(ORDER_NUMBER, number);
        intent.putExtra(SERVICE_MODULE, serviceModule);
        intent.putExtra(TO_TAB, tab);
        AppActivityManager.getInstance().goTo(context, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_service_detail_new);
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        orderNum = getIntent().getStringExtra(ORDER_NUMBER);
        serviceModule = getIntent().getStringExtra(SERVICE_MODULE);
        toTab = getIntent().getIntExtra(TO_TAB, 0);
        // A present bean overrides any SERVICE_MODULE extra, since this assignment comes after
        // that extra is read.
        dataBean = (PublishListResponse.DataBean) getIntent().getSerializableExtra(DATA_BEAN);
        if (null != dataBean) {
            serviceModule = dataBean.getServiceModule() + "";
        }
    }

    @Override
    protected void initUI() {
        mTvTitle.setText("竞价详情");
        mTvRight.setText("取消竞价");
        mTvRight.setVisibility(View.GONE);
        listFragmet = new ArrayList<>();
    }

    @Override
    protected void initData() {

        states = new BidDetailState[]{BidDetailState.STATE_BID,
                BidDetailState.STATE_BIDDING, BidDetailState.STATE_TRACK};

        //竞价详情
        Bundle bundle = new Bundle();
        bundle.putString(ORDER_NUMBER, orderNum);
        bundle.putSerializable(DATA_BEAN, dataBean);
        // The details fragment receives this activity as its callback before its arguments; the
        // other two fragments use their own key names rather than these constants.
        BidServiceDetailFragment fragment = new BidServiceDetailFragment();
        fragment.setiCallBidDetailData(this);
        fragment.onGetBundle(bundle);
        listFragmet.add(fragment);

        //竞价报价
        Bundle bundleQuote = new Bundle();
        // Integer.parseInt throws NumberFormatException if serviceModule is null or not numeric,
        // so every launch path must end up with a numeric module.
        bundleQuote.putInt("actionCode", Integer.parseInt(serviceModule));
        bundleQuote.putString("actionOrderNumCode", orderNum);
        BidQuoteListFragment quoteListFragment = new BidQuoteListFragment();
        quoteListFragment.onGetBundle(bundleQuote);
        listFragmet.add(quoteListFragment);

        //订单跟踪
        Bundle bundleTrack = new Bundle();
        bundleTrack.putString("orderNumCode", orderNum);
        bundleTrack.putInt("serviceModule", Integer.parseInt(serviceModule));
        OrderTrackingFragment trackingFragment = new OrderTrackingFragment();
        trackingFragment.onGetBundle(bundleTrack);
        listFragmet.add(trackingFragment);

        BidDetailNewAdapter mBidDetailAdapter = new BidDetailNewAdapter(getSupportFragmentManager(), states, listFragmet);
        mViewPager.setAdapter(mBidDetailAdapter);
        initTabsValue();
        // Only 0, 1 and 2 move the pager; any other toTab leaves it on the page the adapter starts
        // on.
        if (toTab == 0) {
            mViewPager.setCurrentItem(0);
        } else if (toTab == 1) {
            mViewPager.setCurrentItem(1);
        } else if (toTab == 2) {
            mViewPager.setCurrentItem(2);
        }
        // With three pages, a limit of 2 keeps every fragment alive from any page (from page 0,
        // pages 1 and 2 are both within two steps), so swiping does not recreate tabs.
        mViewPager.setOffscreenPageLimit(2);

    }

    private void initTabsValue() {
        mPagerTabStrip.setViewPager(mViewPager);
        mPagerTabStrip.setIndicatorColor(ContextCompat.getColor(this, R.color.company_color));
        mPagerTabStrip.setDividerColor(Color.TRANSPARENT);
        mPagerTabStrip.setBackgroundColor(Color.parseColor("#FFFFFF"));
        mPagerTabStrip.setUnderlineHeight(1);
        // The 3dp indicator height is converted to pixels and truncated by the cast, e.g. 9 px at
        // density 3.0; the underline height of 1 above is passed without conversion.
        mPagerTabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
        mPagerTabStrip.setSelectedTextColor(ContextCompat.getColor(this, R.color.company_color));
        mPagerTabStrip.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        mPagerTabStrip.setTextSize(CommonUtils.dip2px(this, 14));
        mPagerTabStrip.setIndicatorMargin(CommonUtils.dip2px(this, 7));

        mPagerTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // The cancel button belongs to the details tab only: returning to page 0 restores it
            // from isCancleShow, and every other page hides it without changing the flag.
            @Override
            public void onPageSelected(int position) {
                //竞价详情界面
                if (position == 0) {
                    if (isCancleShow) {
                        //取消竞价/预约
                        mTvRight.setVisibility(View.VISIBLE);
                    } else {
                        mTvRight.setVisibility(View.GONE);
                    }
                } else {
                    mTvRight.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /**
     * These quote and bidding-details callbacks have empty bodies here; in this activity only the
     * cancel results change anything.
     */
    @Override
    public void getBidQuotePrice() {
    }

    @Override
    public void getBidQuotePriceResult(boolean isSuccess, String msg, OfferListResponse.DataBean dataBean) {
    }

    @Override
    public void getBidQuotePriceWithEmptyResult(OfferListResponse.DataBean dataBean) {
    }

    @Override
    public void cancleAppointRequest(String bidMark, String orderNumber, PublishListResponse.DataBean dataBean) {
        WeakHashMap<String, Object> paramMap = new WeakHashMap<>();
        paramMap.put("method", "ims.bid.bidding.cancel.base");
        paramMap.put("orderNumber", orderNumber);
        /**
         * 1：取消竞价
         * 20：取消预约
         */
        paramMap.put("mark", bidMark);
        // The loading indicator is shown after the presenter call and is hidden by either result
        // callback.
        mvpPresenter.cancleBidding(paramMap, dataBean);
        showLoading("");
    }

    /**
     * Always hides the button and clears isCancleShow, then reads the state from the passed bean
     * before changing it, so biddingState keeps the pre-cancel value. Only when the response is ok
     * and its data is true does a state 10 bean become state 20 with its reservation cleared, or a
     * state 20 bean become state 1. The bean is posted under cancelBidService whatever the
     * outcome.
     */
    @Override
    public void cancleAppointResultSuccess(BiddingCancelResponse response, PublishListResponse.DataBean dataBean) {
        hideLoading();
        EventBus.getDefault().post(EvenTag.build("refreshMainBidNew", ""));
        mTvRight.setVisibility(View.GONE);
        isCancleShow = false;
        biddingState = dataBean.getBiddingState();
        switch (biddingState) {
            case 10://取消预约
                if (response.isOk() && response.isData()) {
                    dataBean.setStateDescription("商家报价中");
                    dataBean.setBiddingState(20);
                    dataBean.setReservationBusiness(0);
                }
                break;
            case 20: //取消竞价
                if (response.isOk() && response.isData()) {
                    dataBean.setStateDescription("已失效");
                    dataBean.setBiddingState(1);
                }
                break;
        }
        EventBus.getDefault().post(EvenTag.build("cancelBidService", dataBean));
    }

    /**
     * On failure the button and isCancleShow keep their values, so the user can try again.
     */
    @Override
    public void cancleAppointResultErrors(String errInfo) {
        hideLoading();
        showToast(errInfo);
    }

    @Override
    public void getBiddingDetailsRequest() {
    }

    @Override
    public void getBiddingDetailsResultSuccess(GetBiddingDetailsResponse response) {
    }

    @Override
    public void getBiddingDetailsResultErrors(String msgCode, String msgInfo) {
    }

    @OnClick({R.id.ivMaintainBack, R.id.tv_right})
    public void itemClick(View view) {
        switch (view.getId()) {
            case R.id.ivMaintainBack:
                finish();
                break;
            case R.id.tv_right:
                // The title stays the bid-cancel string unless the state is 10, which switches it
                // to the appointment string.
                String title = getString(R.string.cancle_bid);
                if (biddingState == 20) {
                    title = getString(R.string.cancle_bid);
                } else if (biddingState == 10) {
                    title = getString(R.string.cancle_appoint);
                }
                // Because && binds tighter than || and ?: binds loosest, the mark is "20" only for
                // states 10 and 11 and "1" for every other state; e.g. state 20 or 5 sends "1",
                // state 11 sends "20".
                CommDialogHelper.builder()
                        .withNoticeWords(title)
                        .withRightCallBack(() -> cancleAppointRequest(
                                biddingState == 20 ||
                                        biddingState == 30 ||
                                        biddingState == 35 ||
                                        biddingState != 10 &&
                                                biddingState != 11 ? "1" : "20",
                                orderNum, dataBean))
                        .build()
                        .showDialog(activity);
                break;
        }
    }

    /**
     * Stores the flag and state first so a later page change or click uses them. The label is set
     * on every call, but the button is shown only when the details page is current and isShow is
     * true.
     */
    @Override
    public void callBidDeatailData(int state, boolean isShow) {
        isCancleShow = isShow;
        biddingState = state;
        if (mViewPager.getCurrentItem() == 0) {
            if (state == 10) {
                mTvRight.setText("取消预约");
            } else {
                mTvRight.setText("取消竞价");
            }
            if (isCancleShow) {
                //取消竞价/预约
                mTvRight.setVisibility(View.VISIBLE);
            } else {
                mTvRight.setVisibility(View.GONE);
            }
        } else {
            if (state == 10) {
                mTvRight.setText("取消预约");
            } else {
                mTvRight.setText("取消竞价");
            }
            mTvRight.setVisibility(View.GONE);
        }
    }

    @Override
    public void lookPrice() {
        // Switches to the quote list, which sits at index 1 of the pager.
        mViewPager.setCurrentItem(1);
    }
}
