/*
 * Hosts the page that starts a bid. It uses a pager that cannot be swiped: page 0 is the repair
 * and maintenance form, and page 1 is the insurance form. Each static launch overload packs extras
 * into an intent, and onGetBundle reads them back with defaults. initUI hands those values to the
 * two fragments, and initData then picks the page, title, icons and dropdown entries from the bid
 * type. Picking a type from the bottom popup reruns the same switch, and the confirm button asks
 * the visible fragment to submit after a login check.
 */
package com.jallalor.bid.activity.service.repair;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.insurance.view.InsurancePushFragment;
import com.jallalor.bid.activity.service.repair.view.BidPushFragment;
import com.jallalor.bid.utils.ui.LoginUtil;
import com.jallalor.bid.view.repair.BidType;
import com.jallalor.bid.view.repair.IGetSelectType;
import com.jallalor.bid.view.repair.SelectSinglePopupWindow;
import com.jallalor.bid.view.repair.SelectTypeBean;
import com.jallalor.bid.widget.NoScrollViewPager;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceItemsResponse;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.core.base.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞标发起页
 */
public class BiddingPushActivity extends BaseMVPActivity implements ISureCommitEnableState {
    /**
     * Static, so one value is shared by every instance of this activity. onGetBundle sets it from
     * the intent, and switchUiForBidType overwrites it for repair and maintenance.
     */
    private static int actionCodeBidOrFixPrice;//指定某一类单独竞标，or 一口价
    private String orderNumber;
    /**
     * Keys for intent extras and fragment arguments. An insurance launch is recognised by
     * ORDER_NUMBER being present in the intent when no type bean was passed.
     */
    private static final String ORDER_NUMBER = "ordrNumber";
    private static final String SERVICE_MODULE_CODE = "serviceModule";
    private static final String ACTION_CODE_VALUE = "actionCodeValue";
    public static final String INSURANCE_ITEMS = "insuranceItems";
    private static final String DESCRIBE = "describe";//故障描述
    private static final String FROM_CODE = "fromCode";// 0.默认 1.主动体检
    private static final String CHECK_RECORD = "checkRecord";// 体验报告
    private static final String IS_HAS_VEHICLE_FROM_REPORT = "isHasVehicleFromReport";// 进入主动体检+竞标是否有车或者报告

    @BindView(R.id.layoutNotice)
    FrameLayout layoutNotice;//竞标须知
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;

    private BidPushFragment binddingRepairPushFragment;
    private InsurancePushFragment insurancePushFragment;
    /** 是否保险竞标页提示 */
    private boolean isInsuranceNotice = true;
    /**
     * Dropdown entries for the type popup, loaded from a string array by switchUiForBidType;
     * showPopupSelectPopup builds one bean per entry.
     */
    String[] data;
    private GetInsuranceItemsResponse.InsuranceItemsBean insuranceItemsBean;
    private CheckRecord checkRecord;
    private String describe;
    private boolean isHasVehicleFromReport;
    SelectSinglePopupWindow selectSinglePopupWindow;//保养竞标、维修竞标


    @BindView(R.id.tvTitleNew)
    TextView tvTitleNew;//标题
    @BindView(R.id.tvBiddingType)
    TextView tvBiddingType;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    private SelectTypeBean selectTypeBean;
    @BindView(R.id.viewDivider)
    View viewDivider;//分割线
    /**
     * Pages in position order, repair at 0 and insurance at 1. The adapter, pagerFragmentTag and
     * the getCurrentItem checks all depend on this order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private int fromCode = 0;


    /**
     * 维修竞标、保养竞标
     */
    public static void launch(Activity activity, int REQ_CODE) {
        // Adds no extras, so onGetBundle falls back to its defaults and the page opens as repair
        // bidding; the result returns under REQ_CODE.
        Intent intent = new Intent(activity, BiddingPushActivity.class);
        AppActivityManager.getInstance().goFoResult(activity, intent, REQ_CODE);
    }

    /**
     * 维修竞标、保养竞标、故障车智能自动开启竞标（有车有报告）
     *
     * @param bindderTypeBean 维修竞标 or 保养竞标
     * @param describe        故障描述
     * @param checkRecord     体检意向页，故障车智能诊断跳转过来携带的数据
     */
    public static void launch(Activity activity, SelectTypeBean bindderTypeBean, int fromCode, String describe, CheckRecord checkRecord, boolean isHasVehicleFromReport) {
        Intent intent = new Intent(activity, BiddingPushActivity.class);
        intent.putExtra(ACTION_CODE_VALUE, bindderTypeBean);
        intent.putExtra(FROM_CODE, fromCode);
        intent.putExtra(DESCRIBE, describe);
        intent.putExtra(CHECK_RECORD, checkRecord);
        // Only this overload sets the flag. When the others leave it out, onGetBundle reads true.
        intent.putExtra(IS_HAS_VEHICLE_FROM_REPORT, isHasVehicleFromReport);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    /**
     * 维修竞标、保养竞标、主动体检开启竞标、故障车（无车无报告）
     *
     * @param bindderTypeBean 维修竞标 or 保养竞标
     * @param describe        故障描述
     * @param checkRecord     体检意向页，故障车智能诊断跳转过来携带的数据
     */
    public static void launch(Activity activity, SelectTypeBean bindderTypeBean, int fromCode, String describe, CheckRecord checkRecord) {
        Intent intent = new Intent(activity, BiddingPushActivity.class);
        intent.putExtra(ACTION_CODE_VALUE, bindderTypeBean);
        intent.putExtra(FROM_CODE, fromCode);
        intent.putExtra(DESCRIBE, describe);
        intent.putExtra(CHECK_RECORD, checkRecord);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    /**
     * 维修一口价、保养一口价
     */
    public static void launch(Activity activity, int actionCode, SelectTypeBean bindderTypeBean, int REQ_CODE, int fromCode) {
        Intent intent = new Intent(activity, BiddingPushActivity.class);
        intent.putExtra(FROM_CODE, fromCode);
        intent.putExtra(ACTION_CODE_VALUE, bindderTypeBean);
        // The caller's module code goes under SERVICE_MODULE_CODE. initUI passes SERVICE_1002 on
        // to the repair fragment as SERVICE_1001.
        intent.putExtra(SERVICE_MODULE_CODE, actionCode);
        AppActivityManager.getInstance().goFoResult(activity, intent, REQ_CODE);
    }

    /**
     * 车险竞标
     */
    public static void launch(Activity activity, String ordrNumber, GetInsuranceItemsResponse.InsuranceItemsBean insuranceItemsBean) {
        Intent intent = new Intent(activity, BiddingPushActivity.class);
        // No type bean is added, so switchUiForBidType finds ORDER_NUMBER in the intent and opens
        // the insurance page. The key is present even when ordrNumber is null.
        intent.putExtra(ORDER_NUMBER, ordrNumber);
        intent.putExtra(INSURANCE_ITEMS, insuranceItemsBean);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        selectTypeBean = (SelectTypeBean) getIntent().getSerializableExtra(ACTION_CODE_VALUE);
        // Defaults to SERVICE_1001 when the launch set no module code, which is every overload
        // except the one-price one.
        actionCodeBidOrFixPrice = getIntent().getIntExtra(SERVICE_MODULE_CODE, ServiceModule.SERVICE_1001.getServiceModule());
        fromCode = getIntent().getIntExtra(FROM_CODE, 0);
        describe = getIntent().getStringExtra(DESCRIBE);
        checkRecord = (CheckRecord) getIntent().getSerializableExtra(CHECK_RECORD);
        // Defaults to true when absent, so launches that omit the flag behave as if a vehicle or
        // report exists.
        isHasVehicleFromReport = getIntent().getBooleanExtra(IS_HAS_VEHICLE_FROM_REPORT, true);
        orderNumber = getIntent().getStringExtra(ORDER_NUMBER);
        insuranceItemsBean = (GetInsuranceItemsResponse.InsuranceItemsBean) getIntent().getSerializableExtra(INSURANCE_ITEMS);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bid_push);
        // Views must be bound before initUI, which reads viewPager's id for fragment tags and sets
        // the adapter. initData runs after that, so setCurrentItem has an adapter to act on.
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initUI() {
        //维修保养
        Fragment restoredRepair = getSupportFragmentManager().findFragmentByTag(pagerFragmentTag(0));
        // After recreation, the pager's fragment may already be in the fragment manager under its
        // pager tag. Reusing it puts the listener and arguments below on the instance that is
        // actually shown.
        binddingRepairPushFragment = restoredRepair instanceof BidPushFragment ? (BidPushFragment) restoredRepair : new BidPushFragment();
        // 设置竞标发起页中的提交订单监听
        binddingRepairPushFragment.setSureCommitOrderListener(this);
        Bundle bundle = new Bundle();
        // 值  竞标维修， 一口价的 维修 或者 保养 竞标维修
        if (actionCodeBidOrFixPrice == ServiceModule.SERVICE_1002.getServiceModule()) {
            bundle.putInt(SERVICE_MODULE_CODE, ServiceModule.SERVICE_1001.getServiceModule());
        } else {
            bundle.putInt(SERVICE_MODULE_CODE, actionCodeBidOrFixPrice);
        }
        bundle.putInt(FROM_CODE, fromCode);
        bundle.putString(DESCRIBE, describe);
        bundle.putBoolean(IS_HAS_VEHICLE_FROM_REPORT, isHasVehicleFromReport);
        bundle.putSerializable(CHECK_RECORD, checkRecord);
        binddingRepairPushFragment.setArguments(bundle);
        //车险
        Fragment restoredInsurance = getSupportFragmentManager().findFragmentByTag(pagerFragmentTag(1));
        insurancePushFragment = restoredInsurance instanceof InsurancePushFragment ? (InsurancePushFragment) restoredInsurance : new InsurancePushFragment();
        Bundle insuranceBundle = new Bundle();
        insuranceBundle.putString("orderNumber", orderNumber);
        insuranceBundle.putInt(FROM_CODE, fromCode);
        insuranceBundle.putSerializable(INSURANCE_ITEMS, insuranceItemsBean);
        // The insurance fragment gets its data through onGetBundle rather than setArguments, under
        // the literal key orderNumber for the order number.
        insurancePushFragment.onGetBundle(insuranceBundle);
        fragments.add(binddingRepairPushFragment);
        fragments.add(insurancePushFragment);
        // The adapter serves pages from the fragments list, so both fragments must be added before
        // this point.
        viewPager.setAdapter(new BiddingPushFragmentAdapter(getSupportFragmentManager()));

    }

    private String pagerFragmentTag(int position) {
        // Matches the name FragmentPagerAdapter gives its pages, so a lookup finds a page it added
        // before. For example, position 1 in a pager with id 5 gives android:switcher:5:1.
        return "android:switcher:" + viewPager.getId() + ":" + position;
    }


    @Override
    protected void initData() {
        // isFirst is true here, so the repair fragment is not told the type again; its arguments
        // already carry the code.
        switchUiForBidType(selectTypeBean, true);
    }

    /**
     * 根据选择类型，ui变化
     */
    private void switchUiForBidType(SelectTypeBean selectTypeBean, boolean isFirst) {
        // A missing bean falls back to insurance for the insurance launch, otherwise to repair; a missing type falls back to repair.
        BidType bidType = selectTypeBean == null ? (getIntent().hasExtra(ORDER_NUMBER) ? BidType.BID_TYPE_INSURANCE : BidType.BID_TYPE_REPAIR) : selectTypeBean.getTypeAction();
        if (bidType == null) {
            bidType = BidType.BID_TYPE_REPAIR;
        }
        // setCompoundDrawables draws each drawable at its own bounds, so every case sets the
        // bounds to the minimum size before attaching it.
        Drawable img2 = getResources().getDrawable(R.drawable.icon_next2_new);
        switch (bidType) {
            case BID_TYPE_REPAIR:
                actionCodeBidOrFixPrice = ServiceModule.SERVICE_1001.getServiceModule();
                tvTitleNew.setText("发起竞价");
                tvBiddingType.setText("维修竞价");
                Drawable img = getResources().getDrawable(R.drawable.icon_type_bid);
                //下拉框
                data = getResources().getStringArray(R.array.type_bid);
                viewPager.setCurrentItem(0);
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                img2.setBounds(0, 0, img2.getMinimumWidth(), img2.getMinimumHeight());
                tvBiddingType.setCompoundDrawables(img, null, img2, null);
                // Only a later choice from the popup forwards the new code to the fragment; the
                // first call relies on the fragment arguments.
                if (!isFirst && binddingRepairPushFragment != null)
                    binddingRepairPushFragment.selectType(actionCodeBidOrFixPrice);
                break;
            case BID_TYPE_MAINTAIN:
                // Maintenance switches the shared code to SERVICE_1004 but stays on page 0, so the
                // same repair fragment serves both types.
                actionCodeBidOrFixPrice = ServiceModule.SERVICE_1004.getServiceModule();
                tvTitleNew.setText("发起竞价");
                tvBiddingType.setText("保养竞价");
                img = getResources().getDrawable(R.drawable.icon_type_maintain);
                //下拉框
                data = getResources().getStringArray(R.array.type_bid);
                viewPager.setCurrentItem(0);
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                img2.setBounds(0, 0, img2.getMinimumWidth(), img2.getMinimumHeight());
                tvBiddingType.setCompoundDrawables(img, null, img2, null);
                if (!isFirst && binddingRepairPushFragment != null)
                    binddingRepairPushFragment.selectType(actionCodeBidOrFixPrice);
                break;
            // Fix-price keeps the code read from the intent, loads the fix-price dropdown entries,
            // shows the divider and puts only a leading icon on the type label.
            case BID_TYPE_FIX_PRICE:
                tvTitleNew.setText("发起竞价");
                //下拉框
                tvBiddingType.setText("维修竞价");
                viewDivider.setVisibility(View.VISIBLE);
                data = getResources().getStringArray(R.array.type_fix_price);
                Drawable drawable = getResources().getDrawable(R.drawable.icon_type_bid);
                viewPager.setCurrentItem(0);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                img2.setBounds(0, 0, img2.getMinimumWidth(), img2.getMinimumHeight());
                tvBiddingType.setCompoundDrawables(drawable, null, null, null);
                break;
            case BID_TYPE_INSURANCE:
                tvTitleNew.setText("发起竞价");
                Drawable imgInsurance = getResources().getDrawable(R.drawable.icon_insurance_bid);
                //下拉框
                data = getResources().getStringArray(R.array.type_bid);
                // The notice shows each time insurance is chosen, until the user closes it while
                // the insurance page is showing.
                if (isInsuranceNotice)
                    layoutNotice.setVisibility(View.VISIBLE);
                tvBiddingType.setText("车险竞价");
                viewPager.setCurrentItem(1);
                // The insurance page enables confirm directly, while the repair page's state comes
                // from its fragment through setEnableCommit.
                tvConfirm.setEnabled(true);
                imgInsurance.setBounds(0, 0, imgInsurance.getMinimumWidth(), imgInsurance.getMinimumHeight());
                img2.setBounds(0, 0, img2.getMinimumWidth(), img2.getMinimumHeight());
                tvBiddingType.setCompoundDrawables(imgInsurance, null, img2, null);
                break;
        }
    }

    /**
     * 显示下拉框选择
     */
    private void showPopupSelectPopup() {
        // Rebuilt on each open from the current data array, so the entries follow the last bid
        // type applied; 3 is only the initial capacity.
        List<SelectTypeBean> list = new ArrayList<>(3);
        SelectTypeBean selectTypeBean2;
        for (String data : data) {
            selectTypeBean2 = new SelectTypeBean();
            selectTypeBean2.setTypeName(data, this);
            list.add(selectTypeBean2);
        }
        selectSinglePopupWindow = new SelectSinglePopupWindow(this, activity, list, new IGetSelectType() {
            @Override
            public void getSelectType(SelectTypeBean selectTypeBean) {
                selectSinglePopupWindow.dismiss();
                // Choosing an entry dismisses the popup and reapplies the UI with isFirst false,
                // which also passes the new code to the repair fragment.
                switchUiForBidType(selectTypeBean, false);
            }

            @Override
            public void dismissSelectType() {
                selectSinglePopupWindow.dismiss();
            }
        });
        selectSinglePopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void setEnableCommit(boolean mEnable) {
        // Called back by the repair fragment through the listener registered in initUI.
        tvConfirm.setEnabled(mEnable);
    }


    /**
     * 4 点击监听
     */

    @OnClick(R.id.tvTitleNew)
    public void reback() {
        // The title view acts as the back control and closes the page.
        finish();
    }

    /**
     * 车险竞标，提示语
     */
    @OnClick(R.id.imgNoticeDelete)
    public void imgNoticeDeleteClick() {
        layoutNotice.setVisibility(View.GONE);
        viewDivider.setVisibility(View.VISIBLE);
        // Only closing the notice on the insurance page stops it from reappearing. Closing it on
        // page 0 leaves the flag true.
        if (viewPager.getCurrentItem() == 1) {
            isInsuranceNotice = false;
        }
    }

    /**
     * 竞标类型
     */
    @OnClick(R.id.tvBiddingType)
    public void tvBiddingTypeClick() {
        showPopupSelectPopup();
    }

    /**
     * 提交竞标
     */
    @OnClick(R.id.tvConfirm)
    public void tvConfirmClick() {
        if (viewPager.getCurrentItem() == 0) {
            // With no logged-in user, nothing is submitted and the button state is left unchanged.
            if (LoginUtil.isLoginSuccessUser(activity, true)) {
                // Stays disabled after the hand-off until the fragment turns it back on through
                // setEnableCommit.
                tvConfirm.setEnabled(false);
                binddingRepairPushFragment.gotoFreeCheck();
            }
        } else if (viewPager.getCurrentItem() == 1) {
            if (LoginUtil.isLoginSuccessUser(activity, true)) {
                insurancePushFragment.checkForm();
            }
        }

    }

    private class BiddingPushFragmentAdapter extends FragmentPagerAdapter {
        private BiddingPushFragmentAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            // Positions map straight onto the fragments list, so there are exactly two pages.
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
