/*
 * Shows an insurance-information screen with two form pages, personal and business, held in a
 * pager under a pair of tab labels. When the next button is pressed, it checks the form on
 * whichever page is showing. launch passes the order number and bidding id as extras, and
 * onGetBundle reads them back. onCreate binds views, subscribes to the event bus, then builds the
 * UI, the pages and the listeners in that order. Tab styling is driven both by tab clicks and by
 * pager page changes, and an event-bus tag from elsewhere can close the screen.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.insurance.presenter.InsuranceInfoPresenter;
import com.jallalor.bid.adapter.insurance.InsuranceInfoAdapter;
import com.jallalor.bid.widget.NoScrollViewPager;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseFragment;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InsuranceInfoActivity extends BaseMVPActivity<InsuranceInfoPresenter> implements InsuranceInfoView {

    /**
     * Kept as fields, besides being handed to the adapter, so tvNextClick can call checkForm on
     * the page that is showing.
     */
    private InsuranceInfoPersonalFragment mInsuranceInfoPersonalFragment;
    private InsuranceInfoBusinessFragment mInsuranceInfoBusinessFragment;
    private String orderNumber;
    private String biddingId;
    /**
     * Extra keys shared by launch and onGetBundle; both sides must use these same constants.
     */
    private static final String ORDER_NUM = "orderNumber";
    private static final String BID_ID = "biddingId";

    @BindView(R.id.ivMaintainBack)
    ImageView mIvMaintainBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tvMainTainTitleDetail)
    TextView mTvMainTainTitleDetail;
    @BindView(R.id.viewOrderForm)
    View mViewOrderForm;
    @BindView(R.id.tvMainTainTitleShopsInfo)
    TextView mTvMainTainTitleShopsInfo;
    @BindView(R.id.viewShopsInfoMine)
    View mViewShopsInfoMine;
    @BindView(R.id.scrollView)
    NoScrollViewPager mScrollView;//横向滚动列表

    /**
     * getStringExtra returns null for a missing extra, so both ids are null if a caller starts
     * this activity without going through this method.
     */
    public static void launch(Activity activity, String orderNumber, String bidId) {
        Intent intent = new Intent(activity, InsuranceInfoActivity.class);
        intent.putExtra(ORDER_NUM, orderNumber);
        intent.putExtra(BID_ID, bidId);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // Reads from the launching intent rather than from the bundle argument.
        orderNumber = getIntent().getStringExtra(ORDER_NUM);
        biddingId = getIntent().getStringExtra(BID_ID);
    }

    @Override
    protected InsuranceInfoPresenter createPresenter() {
        return new InsuranceInfoPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_insurance_info);
        // Must follow setContentView, because binding looks views up in the window's decor view;
        // initUI and the later steps rely on the bound fields being set.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; without that, the bus would keep this instance
        // registered after the activity is destroyed.
        EventBus.getDefault().register(this);
        initUI();
        initData();
        setListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initUI() {
        mTvTitle.setText("投保信息");
        mTvRight.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        //添加fragment
        BaseFragment[] mTabList = new BaseFragment[2];
        // Array index is the pager position: 0 is the personal page and 1 the business page. The
        // tab cases in onPageSelected and switchTabs, and the branch in tvNextClick, all rely on
        // this order.
        mTabList[0] = mInsuranceInfoPersonalFragment = new InsuranceInfoPersonalFragment();
        mTabList[1] = mInsuranceInfoBusinessFragment = new InsuranceInfoBusinessFragment();
        InsuranceInfoAdapter mInsuranceInfoAdapter = new InsuranceInfoAdapter(getSupportFragmentManager(), mTabList);
        mScrollView.setAdapter(mInsuranceInfoAdapter);
    }

    @Override
    protected void setListener() {
        super.setListener();
        mScrollView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Both labels are reset to the plain colour first, so only the selected one ends
                // up highlighted; a position other than 0 or 1 leaves both labels plain and the
                // indicators unchanged.
                mTvMainTainTitleDetail.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_black));
                mTvMainTainTitleShopsInfo.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_black));
                switch (position) {
                    case 0:
                        mTvMainTainTitleDetail.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_orage));
                        mViewOrderForm.setVisibility(View.VISIBLE);
                        mViewShopsInfoMine.setVisibility(View.INVISIBLE);
                        // Bold is toggled on the label's paint, so selection changes weight
                        // without swapping the typeface.
                        mTvMainTainTitleDetail.getPaint().setFakeBoldText(true);
                        mTvMainTainTitleShopsInfo.getPaint().setFakeBoldText(false);
                        break;
                    case 1:
                        mTvMainTainTitleShopsInfo.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_orage));
                        mViewOrderForm.setVisibility(View.INVISIBLE);
                        mViewShopsInfoMine.setVisibility(View.VISIBLE);
                        mTvMainTainTitleDetail.getPaint().setFakeBoldText(false);
                        mTvMainTainTitleShopsInfo.getPaint().setFakeBoldText(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Styles the tapped tab and moves the pager without animation. When the page actually changes,
     * the pager also calls onPageSelected, which applies the same styling again. For example,
     * tapping the business label while on page 0 highlights it here, then setCurrentItem(1, false)
     * leads to onPageSelected(1) repeating it.
     */
    private void switchTabs(int viewId) {//tab切换
        mTvMainTainTitleDetail.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        mTvMainTainTitleShopsInfo.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        switch (viewId) {
            case R.id.tvMainTainTitleDetail:
                mTvMainTainTitleDetail.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mViewOrderForm.setVisibility(View.VISIBLE);
                mViewShopsInfoMine.setVisibility(View.INVISIBLE);
                mTvMainTainTitleDetail.getPaint().setFakeBoldText(true);
                mTvMainTainTitleShopsInfo.getPaint().setFakeBoldText(false);
                // Skips the pager call when page 0 is already showing.
                if (mScrollView.getCurrentItem() != 0) {
                    mScrollView.setCurrentItem(0, false);
                }
                break;
            case R.id.tvMainTainTitleShopsInfo:
                mTvMainTainTitleShopsInfo.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mViewOrderForm.setVisibility(View.INVISIBLE);
                mViewShopsInfoMine.setVisibility(View.VISIBLE);
                mTvMainTainTitleDetail.getPaint().setFakeBoldText(false);
                mTvMainTainTitleShopsInfo.getPaint().setFakeBoldText(true);
                if (mScrollView.getCurrentItem() != 1) {
                    mScrollView.setCurrentItem(1, false);
                }
                break;
        }
    }

    @Subscribe
    public void onEvent(EvenTag tag) {
        // Null events are ignored; either of the two tags below closes this screen, and any other
        // tag does nothing.
        if (null == tag) {
            return;
        }
        if ("insuranceBidAgree".equals(tag.getTag())) {
            InsuranceInfoActivity.this.finish();
        }
        if ("bidQuoteOrderDetail".equals(tag.getTag())) {
            InsuranceInfoActivity.this.finish();
        }
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        InsuranceInfoActivity.this.finish();
    }

    @OnClick({R.id.tvMainTainTitleDetail, R.id.tvMainTainTitleShopsInfo})
    public void switchTabs(View v) {
        switchTabs(v.getId());
    }

    @OnClick(R.id.tvNext)
    public void tvNextClick() {
        // Any position other than 0 is treated as the business page, which with two pages means
        // position 1. checkForm receives biddingId, which is null if the activity was started
        // without that extra.
        if (mScrollView.getCurrentItem() == 0) {
            if (mInsuranceInfoPersonalFragment != null) {
                mInsuranceInfoPersonalFragment.checkForm(biddingId);
            }
        } else {
            if (mInsuranceInfoBusinessFragment != null) {
                mInsuranceInfoBusinessFragment.checkForm(biddingId);
            }
        }
    }
}
