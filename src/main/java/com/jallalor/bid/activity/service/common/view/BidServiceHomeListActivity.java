/*
 * Shows the bid records home screen: a tabbed pager of four record lists (all, repair, maintain,
 * insurance) and a draggable button to start a new bid. onCreate reads the serviceModule string
 * and switchFrom code from the launch intent and builds the tab states in initUI. initData then
 * hands both values to the adapter and selects the starting tab. The create button opens vehicle
 * setup when no vehicle message is stored; otherwise it opens bid publishing with a service type
 * taken from the current tab.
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
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.repair.BiddingPushActivity;
import com.jallalor.bid.activity.vehicle.CarVehicleMaintainServiceActivity;
import com.jallalor.bid.adapter.bidding.BidServiceHomeListAdapter;
import com.jallalor.bid.model.eums.BidServiceState;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.repair.SelectTypeBean;
import com.jallalor.bid.widget.DragButton;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.core.base.presenter.BasePresenter;
import com.jallalor.ui.widget.PagerTabStrip;

/**
 * description  : 竞价记录首页
 */

public class BidServiceHomeListActivity extends BaseMVPActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;//标题
    @BindView(R.id.tv_right)
    TextView mTvRight;//标题右侧
    @BindView(R.id.pagerTabStrip)
    PagerTabStrip mPagerTabStrip;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tvCreateOrderBidService)
    DragButton tvCreateOrderBidService; //竞价创建服务按钮
    /**
     * Filled in initUI; the order of entries fixes each tab's page index (0 all, 1 repair, 2
     * maintain, 3 insurance), which initData and gotoBIdPushPublish rely on.
     */
    private BidServiceState[] states;//页面集合

    private String serviceModuleOrder;
    /**
     * Caller's origin code, compared with SWI_BID_REPAIR; it is 1001 when the intent has no such
     * extra.
     */
    private int switchFrom;

    public static final int SWI_BID_REPAIR = 101; //维修
    public static final int SWI_BID_INS = 102; //保险
    public static final int SWI_BID_MAINTAIN = 103; //保养
    public static final int SWI_NORMAL = 100;


    /**
     * 启动竞价记录页面
     */
    public static void launch(Activity context, String serviceModule, int switchFrom) {
        // The extra keys must match the ones onCreate reads back, or the screen gets null and the
        // default code instead.
        Intent it = new Intent(context, BidServiceHomeListActivity.class);
        it.putExtra("serviceModule", serviceModule);
        it.putExtra("switchFrom", switchFrom);
        AppActivityManager.getInstance().goTo(context, it);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_bid_home_list);
        ButterKnife.bind(this);

        serviceModuleOrder = getIntent().getStringExtra("serviceModule");
        switchFrom = getIntent().getIntExtra("switchFrom", 1001);

        // initUI must run before initData, because initData passes states to the adapter and would
        // otherwise pass null.
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        mTvTitle.setText("竞价记录");
        states = new BidServiceState[]{
                BidServiceState.STATE_ALL,
                BidServiceState.STATE_BID_REPAIR,
                BidServiceState.STATE_BID_MAINTAIN,
                BidServiceState.STATE_BID_INS,

        };
        mTvRight.setVisibility(View.GONE);
        tvCreateOrderBidService.setText("发起\n竞价");
    }

    @Override
    protected void initData() {
        BidServiceHomeListAdapter adapter = new BidServiceHomeListAdapter(activity, getSupportFragmentManager(),
                serviceModuleOrder, states,switchFrom);
        mViewPager.setAdapter(adapter);
        //设置要预加载的页面数量
        mViewPager.setOffscreenPageLimit(4);

        initTabsValue();

        //根据订单类型跳转指定页面
        if (switchFrom == SWI_BID_REPAIR){
            mViewPager.setCurrentItem(1); //维修的位置
        }else if ("-1".equals(serviceModuleOrder)) {
            mViewPager.setCurrentItem(0); //全部的位置
        } else if ("1002".equals(serviceModuleOrder)) {
            mViewPager.setCurrentItem(3);//--保险的位置
        } else if ("1004".equals(serviceModuleOrder)) {
            mViewPager.setCurrentItem(2);//--保养的位置
        }
    }

    private void initTabsValue() {
        // 绑定ViewPager
        mPagerTabStrip.setViewPager(mViewPager);
        // 底部游标颜色
        mPagerTabStrip.setIndicatorColor(ContextCompat.getColor(this, R.color.company_color));
        // tab的分割线颜色
        mPagerTabStrip.setDividerColor(0);
        // tab背景
        mPagerTabStrip.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // tab底线高度
        mPagerTabStrip.setUnderlineHeight(1);
        // 游标高度
        int indicatorH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0f, this.getResources().getDisplayMetrics());
        mPagerTabStrip.setIndicatorHeight(indicatorH);
        // 选中的文字颜色
        mPagerTabStrip.setSelectedTextColor(ContextCompat.getColor(this, R.color.company_color));
        // tab文字颜色
        mPagerTabStrip.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        // 字体大小
        mPagerTabStrip.setTextSize(CommonUtils.dip2px(this, 14.0f));
        // 游标距离两端距离
        mPagerTabStrip.setIndicatorMargin(CommonUtils.dip2px(this, 7.0f));
    }


    @Override
    protected BasePresenter createPresenter() {
        // This screen makes no requests of its own, so it supplies no presenter.
        return null;
    }

    @OnClick(R.id.ivMaintainBack)
    public void reBack() {
        finish();
    }

    @OnClick(R.id.tvCreateOrderBidService)
    public void creatBidService() {
        // With no stored vehicle message, the user is sent to vehicle setup before any bid can be
        // published.
        if (SharedFileUtils.getVehicleMessage() == null) {
            gotoVehicleNoCar();
        } else {
            gotoBIdPushPublish();
        }
    }


    private void gotoVehicleNoCar() {
        CarVehicleMaintainServiceActivity.launch(activity, 1003);
    }

    private void gotoBIdPushPublish() {
        SelectTypeBean typeBean = new SelectTypeBean();
        // Tabs 0 (all) and 1 both map to repair, tab 3 to insurance and tab 2 to maintain,
        // mirroring the states order. The service module passed below is read back from typeBean
        // after its type name is set.
        if (mViewPager.getCurrentItem() == 0 || mViewPager.getCurrentItem() == 1) {
            typeBean.setTypeName(activity.getString(R.string.bid_repair), activity);
        } else if (mViewPager.getCurrentItem() == 3) {
            typeBean.setTypeName(activity.getString(R.string.bid_insurance), activity);
        } else if (mViewPager.getCurrentItem() == 2) {
            typeBean.setTypeName(activity.getString(R.string.bid_maintain), activity);
        }

        BiddingPushActivity.launch(activity, typeBean.getServiceModule(), typeBean, 100, 0);
    }


}
