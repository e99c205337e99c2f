/*
 * Hosts a bid-launch screen built on a non-swiping pager with two pages, plus a type selector and
 * a bottom confirm button. The repair or maintenance page sits at index 0 and the insurance page
 * at index 1. initUI creates both child pages, hands each its values, and installs an adapter over
 * the shared fragments list; initData then applies the starting type. switchUiForBidType turns the
 * chosen SelectTypeBean into a title, label, icons, the option list for the selector popup, and
 * the current page. Confirm is sent to whichever page is current, and the repair page toggles it
 * back through setEnableCommit because this fragment registers itself as that page's listener.
 * setSelectTypeBeanData and setFromCode only take effect if called before initUI, since initUI
 * copies their values into the pages' bundles.
 */
package com.jallalor.bid.activity.service.repair;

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
import com.jallalor.bid.base.BaseBidFragment;
import com.jallalor.bid.utils.ui.LoginUtil;
import com.jallalor.bid.view.repair.BidType;
import com.jallalor.bid.view.repair.IGetSelectType;
import com.jallalor.bid.view.repair.SelectSinglePopupWindow;
import com.jallalor.bid.view.repair.SelectTypeBean;
import com.jallalor.bid.widget.NoScrollViewPager;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceItemsResponse;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.core.base.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class BiddingPushNewFragment extends BaseBidFragment implements ISureCommitEnableState {

    /**
     * Bundle keys under which initUI hands values to the child pages.
     */
    private static final String SERVICE_MODULE_CODE = "serviceModule";
    private static final String FROM_CODE = "fromCode";
    private static final String ACTION_CODE_VALUE = "actionCodeValue";
    private static final String DESCRIBE = "describe";
    private static final String IS_HAS_VEHICLE_FROM_REPORT = "isHasVehicleFromReport";
    private static final String CHECK_RECORD = "checkRecord";
    private static final String ORDER_NUMBER = "ordrNumber";
    /**
     * Key for the insurance items bean passed to the insurance page.
     */
    public static final String INSURANCE_ITEMS = "insuranceItems";
    private boolean isHasVehicleFromReport;
    private CheckRecord checkRecord;
    /**
     * Static, so the value is shared by every instance. The repair branch sets it to 1001 and the
     * maintenance branch to 1004; the fix-price and insurance branches leave it as it was.
     */
    private static int actionCodeBidOrFixPrice ;

    //控件
    @BindView(R.id.tvTitleNew)
    TextView tvTitleNew;
    @BindView(R.id.layoutNotice)
    FrameLayout layoutNotice;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tvBiddingType)
    TextView tvBiddingType;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.viewDivider)
    View viewDivider;


    private BidPushFragment binddingRepairPushFragment;
    /**
     * Decides whether the notice banner appears when the insurance type is applied. It becomes
     * false only if the banner is closed while the insurance page is showing, so later switches to
     * insurance keep it hidden.
     */
    private boolean isInsuranceNotice = true;

    SelectSinglePopupWindow selectSinglePopupWindow;
    private SelectTypeBean selectTypeBean;

    //数据
    private List<Fragment> fragments = new ArrayList<>();
    private InsurancePushFragment insurancePushFragment;
    private String orderNumber;
    private GetInsuranceItemsResponse.InsuranceItemsBean insuranceItemsBean;
    /**
     * Stays 0 unless setFromCode runs before initUI; both pages receive it under FROM_CODE.
     */
    private int fromCode = 0;
    private String describe;

    /**
     * Read by initUI and initData. A null bean, or a bean with a null type action, falls back to
     * repair.
     */
    public void setSelectTypeBeanData(SelectTypeBean selectTypeBean) {
        this.selectTypeBean = selectTypeBean;
    }

    public void setFromCode(int fromCode) {
        this.fromCode = fromCode;
    }

    /**
     * Reapplies the white status bar each time this fragment is shown again after being hidden.
     * Nothing is done when it becomes hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initStatusBar(R.color.white_1, activity);

        }
    }

    @Override
    public Object setLayout() {
        return R.layout.act_bid_push;
    }

    @Override
    public void initUI() {
        super.initUI();
        // Fills the @BindView fields; every view use below needs this to have run first.
        ButterKnife.bind(this, contentView);
        initStatusBar(R.color.white_1, activity);
        binddingRepairPushFragment = new BidPushFragment();
        // Lets the repair page enable or disable tvConfirm through setEnableCommit.
        binddingRepairPushFragment.setSureCommitOrderListener(this);
        Bundle bundle = new Bundle();
        // Only a maintenance bean gives 1004. A null bean or any other type gives 1001, so
        // insurance and fix-price both start the repair page with 1001.
        bundle.putInt(SERVICE_MODULE_CODE, selectTypeBean != null && selectTypeBean.getTypeAction() == BidType.BID_TYPE_MAINTAIN
                ? ServiceModule.SERVICE_1004.getServiceModule() : ServiceModule.SERVICE_1001.getServiceModule());
        bundle.putInt(FROM_CODE, fromCode);
        bundle.putString(DESCRIBE, describe);
        bundle.putBoolean(IS_HAS_VEHICLE_FROM_REPORT, isHasVehicleFromReport);
        bundle.putSerializable(CHECK_RECORD, checkRecord);
        binddingRepairPushFragment.setArguments(bundle);

        insurancePushFragment = new InsurancePushFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("orderNumber", orderNumber);
        bundle1.putInt(FROM_CODE, fromCode);
        bundle1.putSerializable(INSURANCE_ITEMS, insuranceItemsBean);
        // The insurance page takes its bundle through onGetBundle rather than setArguments.
        insurancePushFragment.onGetBundle(bundle1);
        fragments.add(binddingRepairPushFragment);
        fragments.add(insurancePushFragment);
        // Uses the child fragment manager, so both pages are owned by this fragment rather than by
        // the activity.
        viewPager.setAdapter(new BiddingPushFragmentAdapter(getChildFragmentManager()));
    }

    @Override
    public void initData() {
        // isFirst is true here, so the repair page is not told to reselect a type it already got
        // as its service code in its arguments.
        switchUiForBidType(selectTypeBean, true);
    }

    /**
     * isFirst is false only for a popup choice. Only the repair and maintenance branches act on
     * it, telling the repair page to switch service code. Example: picking maintenance sets the
     * code to 1004, sets the label and maintain icon, shows page 0 and calls selectType(1004).
     */
    private void switchUiForBidType(SelectTypeBean selectTypeBean, boolean isFirst) {
        BidType typeAction = selectTypeBean == null ? BidType.BID_TYPE_REPAIR : selectTypeBean.getTypeAction();
        typeAction = typeAction == null ? BidType.BID_TYPE_REPAIR : typeAction;
        // The right-hand arrow icon. setCompoundDrawables draws nothing for a drawable without
        // bounds, which is why each branch calls setBounds before it.
        Drawable unable = getResources().getDrawable(R.drawable.icon_next2_new);
        switch (typeAction) {
            case BID_TYPE_REPAIR: {
                //维修竞价
                actionCodeBidOrFixPrice = ServiceModule.SERVICE_1001.getServiceModule();
                tvTitleNew.setText("发起竞价");
                tvBiddingType.setText("维修竞价");
                Drawable student = getResources().getDrawable(R.drawable.icon_type_bid);
                // Options the selector popup will list the next time it is opened.
                data = getResources().getStringArray(R.array.type_bid);
                viewPager.setCurrentItem(0);
                student.setBounds(0, 0, student.getMinimumWidth(), student.getMinimumHeight());
                unable.setBounds(0, 0, unable.getMinimumWidth(), unable.getMinimumHeight());
                tvBiddingType.setCompoundDrawables(student, null, unable, null);
                if (!isFirst) {
                    if (binddingRepairPushFragment != null) {
                        binddingRepairPushFragment.selectType(actionCodeBidOrFixPrice);
                    }
                }
            }
            break;
            case BID_TYPE_FIX_PRICE: {
                //定价维修
                tvTitleNew.setText("发起竞价");
                tvBiddingType.setText("维修竞价");
                // Only the fix-price branch shows the divider here.
                viewDivider.setVisibility(View.VISIBLE);
                data = getResources().getStringArray(R.array.type_fix_price);
                Drawable student = getResources().getDrawable(R.drawable.icon_type_bid);
                viewPager.setCurrentItem(0);
                student.setBounds(0, 0, student.getMinimumWidth(), student.getMinimumHeight());
                unable.setBounds(0, 0, unable.getMinimumWidth(), unable.getMinimumHeight());
                // Fix-price shows only the left icon, with no right-hand arrow.
                tvBiddingType.setCompoundDrawables(student, null, null, null);
            }
            break;
            case BID_TYPE_INSURANCE:
                //车险竞价
                tvTitleNew.setText("发起竞价");
                Drawable student = getResources().getDrawable(R.drawable.icon_insurance_bid);
                data = getResources().getStringArray(R.array.type_bid);
                // The banner appears only while isInsuranceNotice is still true.
                if (isInsuranceNotice) layoutNotice.setVisibility(View.VISIBLE);
                tvBiddingType.setText("车险竞价");
                viewPager.setCurrentItem(1);
                // Confirm is enabled on entering the insurance page. The repair and maintenance
                // branches leave tvConfirm's enabled state as it was.
                tvConfirm.setEnabled(true);
                student.setBounds(0, 0, student.getMinimumWidth(), student.getMinimumHeight());
                unable.setBounds(0, 0, unable.getMinimumWidth(), unable.getMinimumHeight());
                tvBiddingType.setCompoundDrawables(student, null, unable, null);
                break;
            case BID_TYPE_MAINTAIN:
                //保养竞价
                actionCodeBidOrFixPrice = ServiceModule.SERVICE_1004.getServiceModule();
                tvTitleNew.setText("发起竞价");
                tvBiddingType.setText("保养竞价");
                Drawable student1 = getResources().getDrawable(R.drawable.icon_type_maintain);
                data = getResources().getStringArray(R.array.type_bid);
                viewPager.setCurrentItem(0);
                student1.setBounds(0, 0, student1.getMinimumWidth(), student1.getMinimumHeight());
                unable.setBounds(0, 0, unable.getMinimumWidth(), unable.getMinimumHeight());
                tvBiddingType.setCompoundDrawables(student1, null, unable, null);
                if (!isFirst) {
                    if (binddingRepairPushFragment != null) {
                        binddingRepairPushFragment.selectType(actionCodeBidOrFixPrice);
                    }
                }
                break;
        }
    }

    /**
     * Assigned by every branch of switchUiForBidType. showPopupSelectPopup loops over it, so the
     * popup relies on initData having run first.
     */
    String[] data;

    /**
     * Each option string becomes a SelectTypeBean named through setTypeName; the capacity of 3 is
     * only an initial size. Picking an option dismisses the popup and reapplies the UI with
     * isFirst false, while dismissSelectType only closes it.
     */
    private void showPopupSelectPopup() {
        List<SelectTypeBean> selectTypeBeans = new ArrayList<>(3);
        for (String dataStr : data) {
            SelectTypeBean selectTypeBean = new SelectTypeBean();
            selectTypeBean.setTypeName(dataStr, activity);
            selectTypeBeans.add(selectTypeBean);
        }
        // The callbacks read the selectSinglePopupWindow field, which this statement assigns
        // before the popup is shown and can call back.
        selectSinglePopupWindow = new SelectSinglePopupWindow(activity, activity, selectTypeBeans, new IGetSelectType() {
            @Override
            public void getSelectType(SelectTypeBean selectTypeBean) {
                selectSinglePopupWindow.dismiss();
                switchUiForBidType(selectTypeBean, false);
            }

            @Override
            public void dismissSelectType() {
                selectSinglePopupWindow.dismiss();
            }
        });
        // Anchored to the window's decor view at the bottom edge with no offset.
        selectSinglePopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Hides the banner and shows the divider on every page. The banner stays suppressed for later
     * only when it is closed while page 1 is current.
     */
    @OnClick(R.id.imgNoticeDelete)
    public void imgNoticeDeleteClick() {
        layoutNotice.setVisibility(View.GONE);
        viewDivider.setVisibility(View.VISIBLE);
        if (viewPager.getCurrentItem() == 1) isInsuranceNotice = false;
    }

    @OnClick(R.id.tvBiddingType)
    public void tvBiddingTypeClick() {
        showPopupSelectPopup();
    }

    @OnClick(R.id.tvConfirm)
    public void tvConfirmClick() {
        // Dispatches by pager index: 0 is the repair or maintenance page and 1 is the insurance
        // page.
        switch (viewPager.getCurrentItem()) {
            case 0:
                if (LoginUtil.isLoginSuccessUser(activity, true)) {
                    // Confirm stays disabled until the repair page calls setEnableCommit(true).
                    tvConfirm.setEnabled(false);
                    binddingRepairPushFragment.gotoFreeCheck();
                }

                break;
            case 1:
                // The insurance path does not disable confirm, so each tap by a logged-in user
                // runs checkForm again.
                if (LoginUtil.isLoginSuccessUser(activity, true))
                    insurancePushFragment.checkForm();
                break;
        }
    }

    /**
     * Called by the repair page, which received this fragment through setSureCommitOrderListener.
     */
    @Override
    public void setEnableCommit(boolean enable) {
        tvConfirm.setEnabled(enable);
    }

    /**
     * Reads the shared fragments list, so it reports two pages once initUI has added both.
     */
    private class BiddingPushFragmentAdapter extends FragmentPagerAdapter {

        private BiddingPushFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * This screen runs without a presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

}
