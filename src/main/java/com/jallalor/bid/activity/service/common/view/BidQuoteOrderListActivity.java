/*
 * Hosts a tabbed list of bidding-service orders whose tabs and title depend on the switchFrom code
 * passed to launch. onCreate reads the intent extras; initUI then picks the BidOrderState array
 * and title, and initData builds a BidQuoteOrderListAdapter from those states and attaches the tab
 * strip. In all-orders mode the title and arrow open an OrderFilterWindow of service filters.
 * Picking one updates the title and posts an orderRefreshFilter event on EventBus rather than
 * calling pages directly. initUI must run before initData because the adapter needs states.
 */
package com.jallalor.bid.activity.service.common.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.adapter.BidQuoteOrderListAdapter;
import com.jallalor.bid.model.eums.BidOrderState;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.view.filter.IGetOrderType;
import com.jallalor.bid.view.filter.OrderFilterWindow;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.core.base.presenter.BasePresenter;
import com.jallalor.ui.widget.PagerTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 竞标服务-全部订单
 */
public class BidQuoteOrderListActivity extends BaseMVPActivity {

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.pagerTabStrip)
    PagerTabStrip mPagerTabStrip;
    @BindView(R.id.spinnerOrder)
    Spinner spinnerOrder;
    @BindView(R.id.ivTitleFilter)
    ImageView ivTitleFilter;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.ivMaintainBack)
    ImageView ivMaintainBack;

    /**
     * Raw filter value from the intent, passed unchanged to the adapter; null if the extra was
     * absent.
     */
    private String serviceModuleOrder;
    /**
     * Tab states for the pager, chosen by initUI; for example, in all-orders mode STATE_UN_PAY
     * sits at index 1.
     */
    private BidOrderState[] states;
    private int switchFrom;

    /**
     * Whether the filter popup is treated as open; filterClick toggles it and both popup callbacks
     * reset it.
     */
    private boolean isShowDialog = false;
    OrderFilterWindow selectSinglePopupWindow;

    /**
     * Filter choices for the popup; only initList fills it, so it stays null outside all-orders
     * mode.
     */
    private List<ServiceOrderFilter> list;

    /**
     * @param serviceModuleOrder 过滤条件
     * @param switchFrom         1002 评价，1003 退款，1004/1005 打开对应的标签页，其他为全部订单
     */
    public static void launch(Activity activity, String serviceModuleOrder, int switchFrom) {
        // The extra keys "serviceModule" and "switchFrom" must match the ones read back in
        // onCreate.
        Intent intent = new Intent(activity, BidQuoteOrderListActivity.class);
        intent.putExtra("serviceModule", serviceModuleOrder);
        intent.putExtra("switchFrom", switchFrom);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
    }

    /**
     * No presenter is created; the activity itself makes no requests and only hosts the pages.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bid_quote_order_list);
        ButterKnife.bind(this);
        serviceModuleOrder = getIntent().getStringExtra("serviceModule");
        // Defaults to 1001 when absent, which falls through to the all-orders branch of initUI.
        switchFrom = getIntent().getIntExtra("switchFrom", 1001);
        // initUI must come first because it fills states, which initData hands to the adapter.
        initUI();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void initUI() {
        // Evaluation mode has two tabs, and the title and filter arrow are disabled so they ignore
        // clicks and the filter popup cannot open.
        if (switchFrom == 1002) {
            mTvTitle.setText("评价");
            states = new BidOrderState[]{BidOrderState.STATE_EVALUATE, BidOrderState.STATE_FINISH_EVA};
            ivTitleFilter.setEnabled(false);
            mTvTitle.setEnabled(false);
            spinnerOrder.setVisibility(View.GONE);
        } else if (switchFrom == 1003) {
            mTvTitle.setText("退款");
            ivTitleFilter.setEnabled(false);
            mTvTitle.setEnabled(false);
            states = new BidOrderState[]{BidOrderState.STATE_REFUND};
            spinnerOrder.setVisibility(View.GONE);
            mPagerTabStrip.setVisibility(View.GONE);
        } else {
            ivTitleFilter.setVisibility(View.VISIBLE);
            ivTitleFilter.setEnabled(true);
            initList();
            spinnerOrder.setVisibility(View.GONE);
            mTvTitle.setEnabled(true);
            mTvTitle.setText("全部订单");
            states = new BidOrderState[]{BidOrderState.STATE_ALL, BidOrderState.STATE_UN_PAY, BidOrderState.STATE_UN_SERVICE, BidOrderState.STATE_EVALUATE, BidOrderState.STATE_FAILED};
        }
        ivMaintainBack.setOnClickListener(v -> finish());
        mTvRight.setVisibility(View.GONE);
    }

    private void initList() {
        list = new ArrayList<>();
        list.add(ServiceOrderFilter.SERVICE_ALL);
        list.add(ServiceOrderFilter.SERVICE_1001_1);
        list.add(ServiceOrderFilter.SERVICE_3004_1);
        list.add(ServiceOrderFilter.SERVICE_3005_1);
        list.add(ServiceOrderFilter.SERVICE_1002_1);
        list.add(ServiceOrderFilter.SERVICE_3008_1);
        list.add(ServiceOrderFilter.SERVICE_3030_1);
    }

    private void rotateArrowAnimation(boolean frameLoad, ImageView ivArrow) {
        if (ivArrow == null) {
            return;
        }
        // frameLoad true turns the arrow from 180° back to 0, false from −180° to 0. Both pivot on
        // the view's centre, and setFillAfter keeps the final pose.
        RotateAnimation animation =
                frameLoad ?
                        new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                        : new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        ivArrow.startAnimation(animation);
    }

    @Override
    protected void initData() {
        BidQuoteOrderListAdapter adapter = new BidQuoteOrderListAdapter(activity, getSupportFragmentManager(), serviceModuleOrder, states, switchFrom);
        mViewPager.setAdapter(adapter);
        if (switchFrom == 1002) {//评价页只有两个标签，只缓存两个fragment
            mViewPager.setOffscreenPageLimit(2);
        } else {
            // A limit of five lets the five all-orders pages stay alive; in refund mode there is
            // only one page, so the limit has no effect.
            mViewPager.setOffscreenPageLimit(5);
        }
        initTabsValue();
        // 1004 and 1005 open on zero-based pages 1 and 2 instead of the first tab.
        if (switchFrom == 1004) {
            mViewPager.setCurrentItem(1);
        } else if (switchFrom == 1005) {
            mViewPager.setCurrentItem(2);
        }
    }

    private void initTabsValue() {
        mPagerTabStrip.setViewPager(mViewPager);
        mPagerTabStrip.setIndicatorColor(ContextCompat.getColor(this, R.color.company_color));
        mPagerTabStrip.setDividerColor(0);
        mPagerTabStrip.setBackgroundColor(Color.parseColor("#FFFFFF"));
        mPagerTabStrip.setUnderlineHeight(1);
        // 3 dp converted to pixels for the current display density.
        mPagerTabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
        mPagerTabStrip.setSelectedTextColor(ContextCompat.getColor(this, R.color.company_color));
        mPagerTabStrip.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        mPagerTabStrip.setTextSize(CommonUtils.dip2px(this, 14));
        mPagerTabStrip.setIndicatorMargin(CommonUtils.dip2px(this, 7));
    }

    /**
     * Toggles on isShowDialog. The closing branch only resets the flag and rotates the arrow,
     * while the opening branch builds a new OrderFilterWindow each time.
     */
    @OnClick({R.id.ivTitleFilter, R.id.tv_title})
    public void filterClick() {
        if (isShowDialog) {
            isShowDialog = false;
            rotateArrowAnimation(true, ivTitleFilter);
        } else {
            isShowDialog = true;
            rotateArrowAnimation(false, ivTitleFilter);
            // The popup receives the filter list and the current title text; list is non-null here
            // because both views that trigger this are disabled outside all-orders mode.
            selectSinglePopupWindow = new OrderFilterWindow(activity, activity, list, mTvTitle.getText().toString(), new IGetOrderType() {
                @Override
                public void getSelectType(ServiceOrderFilter serviceModule) {
                    isShowDialog = false;
                    selectSinglePopupWindow.dismiss();
                    mTvTitle.setText(serviceModule.getServiceModuleDesc());
                    // Pages are refreshed through EventBus with the tag orderRefreshFilter and the
                    // chosen filter; apart from the title text, the activity keeps no record of
                    // the selection.
                    EventBus.getDefault().post(EvenTag.build("orderRefreshFilter", serviceModule));
                }

                @Override
                public void dismissSelectType() {
                    // Closing without a choice still resets the flag, so the next click takes the
                    // opening branch again.
                    isShowDialog = false;
                    selectSinglePopupWindow.dismiss();
                }
            });
            selectSinglePopupWindow.showAsDropDown(mTvTitle, 0, 0);
        }
    }
}
