/*
 * Hosts the two publishing forms in a NoScrollViewPager, with showTab keeping the tab texts and
 * underline views in step. The Next action casts the current page to its form type and calls its
 * submit method. The forms can read from the launch intent whether this is a re-publish, along
 * with the order's items and its order number.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.ButterKnife;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.NoScrollViewPager;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceItemsResponse;
import com.jallalor.core.appui.BaseActivity;
import com.jallalor.core.base.AppActivityManager;

/**
 * Publishing an insurance bid: a renewal tab and a new-car tab, each a form page. Opened with an order's
 * items it publishes that order again; its forms read the order from here.
 */
public class InsuranceBasicInfoActivity extends BaseActivity {
    private static final String ORDER_NUMBER = "orderNumber";
    private static final String INSURANCE_ITEMS = "insuranceItems";
    TextView mTvTitle, mTvRight, tvRenewalIB, tvNewCarIB;
    View mViewRenewalIB, mViewNewCarIB;
    NoScrollViewPager mViewPagerIB;
    /**
     * Index 0 is the renewal form and index 1 the new-car form; the casts in tvNextClick depend on
     * this order.
     */
    private final Fragment[] pages = {new InsuranceBasicRenewalFragment(), new InsuranceBasicNewCarFragment()};

    public static void launch(Activity activity) {
        // No extras are added here, so a screen opened this way is a fresh publish:
        // getIsActionRepush is false and getOrderNumber returns null.
        AppActivityManager.getInstance().goTo(activity, new Intent(activity, InsuranceBasicInfoActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_basic_info);
        // Binding runs after setContentView and before initUI, which reads the bound views.
        ButterKnife.bind(this);
        // After recreation, the fragment manager already holds the earlier form fragments.
        // Swapping them into pages makes the adapter and tvNextClick use those attached instances
        // instead of the fresh, unattached ones.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof InsuranceBasicRenewalFragment) pages[0] = f;
            else if (f instanceof InsuranceBasicNewCarFragment) pages[1] = f;
        }
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        mTvTitle.setText("车险竞价");
        mTvRight.setVisibility(View.GONE);
        // Only the page being shown is resumed.
        mViewPagerIB.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        showTab(0);
    }

    @Override
    protected void initData() {
    }

    public void switchTabs(View view) {
        // Any view other than tvNewCarIB selects the renewal tab.
        showTab(view.getId() == R.id.tvNewCarIB ? 1 : 0);
    }

    private void showTab(int index) {
        // Passing false switches pages without a scroll animation.
        mViewPagerIB.setCurrentItem(index, false);
        tvRenewalIB.setSelected(index == 0);
        tvNewCarIB.setSelected(index == 1);
        // INVISIBLE rather than GONE keeps the hidden underline's space in the layout.
        mViewRenewalIB.setVisibility(index == 0 ? View.VISIBLE : View.INVISIBLE);
        mViewNewCarIB.setVisibility(index == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    /** "Next" submits the form of the tab shown. */
    public void tvNextClick() {
        if (mViewPagerIB.getCurrentItem() == 0) ((InsuranceBasicRenewalFragment) pages[0]).checkForm();
        else ((InsuranceBasicNewCarFragment) pages[1]).addBaseNewCarInfos("");
    }

    public void reback() {
        finish();
    }

    public boolean getIsActionRepush() {
        return getInsuranceItemsBean() != null;
    }

    public GetInsuranceItemsResponse.InsuranceItemsBean getInsuranceItemsBean() {
        return (GetInsuranceItemsResponse.InsuranceItemsBean) getIntent().getSerializableExtra(INSURANCE_ITEMS);
    }

    public String getOrderNumber() {
        return getIntent().getStringExtra(ORDER_NUMBER);
    }
}
