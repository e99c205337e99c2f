/*
 * Shows an order's details in two pages that the user switches by tapping two title labels. The
 * caller supplies the first page as a ready fragment: launch posts it as a sticky FragmentParams
 * through EvenBusManager. onGetBundle takes it back along with the business id and an optional
 * title, and the pager adapter built in initUI puts it at position 0. Position 1 is a
 * GoldStoreServiceDetailFragment given the business id as "shopId". Because the adapter reads
 * orderDetailFragment, onGetBundle must have run before initUI.
 */
package com.jallalor.bid.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.goldstore.view.GoldStoreServiceDetailFragment;
import com.jallalor.bid.helper.evenbus.EvenBusManager;
import com.jallalor.bid.helper.evenbus.FragmentParams;
import com.jallalor.bid.widget.NoScrollViewPager;
import com.jallalor.core.appui.BaseFragment;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.core.base.presenter.BasePresenter;

/**
 * 公共订单详情页面
 */
public class CommonOrderDetailActivity extends BaseMVPActivity {

    /**
     * Extra keys shared by both launch overloads and onGetBundle; changing one side alone loses
     * the value.
     */
    private static final String BUSINESS_ID = "businessId";
    private static final String TITLE_NAME = "titleName";

    private Fragment orderDetailFragment;
    private String businessId;
    private String titleName;

    public static void launch(Activity activity, BaseFragment fragment, String businessId) {
        Intent intent = new Intent(activity, CommonOrderDetailActivity.class);
        intent.putExtra(BUSINESS_ID, businessId);
        // A fragment object cannot go into an Intent, so it travels as a sticky event that is
        // posted before the new activity starts and reads it.
        EvenBusManager.getInstance().postSticky(new FragmentParams(fragment));
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    /**
     * Same as the three-argument launch, plus a title that replaces the detail tab's label when it
     * is non-empty.
     */
    public static void launch(Activity activity, BaseFragment fragment, String businessId, String titleName) {
        Intent intent = new Intent(activity, CommonOrderDetailActivity.class);
        intent.putExtra(BUSINESS_ID, businessId);
        intent.putExtra(TITLE_NAME, titleName);
        EvenBusManager.getInstance().postSticky(new FragmentParams(fragment));
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    public void onGetBundle(Bundle extras) {
        super.onGetBundle(extras);
        businessId = getIntent().getStringExtra(BUSINESS_ID);
        titleName = getIntent().getStringExtra(TITLE_NAME);
        // If no sticky FragmentParams is found, or it carries no fragment, the screen shows a
        // toast and finishes instead of building a pager with an empty first page.
        FragmentParams fragmentParams = EvenBusManager.getInstance().getSticky(FragmentParams.class);
        if (fragmentParams != null) {
            orderDetailFragment = fragmentParams.getFragment();
        }
        if (orderDetailFragment == null) {
            showToast("详情页面不能为空");
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wash_orderinfo);
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    @BindView(R.id.tvMainTainTitleDetail)
    TextView mTvMainTainTitleDetail;

    @BindView(R.id.viewOrderForm)
    View mViewOrderForm;

    @BindView(R.id.tvMainTainTitleShopsInfo)
    TextView mTvMainTainTitleShopsInfo;

    @BindView(R.id.viewShopsInfoMine)
    View mViewShopsInfoMine;

    @BindView(R.id.linearOrderRight)
    LinearLayout mLinearOrderRight;

    @BindView(R.id.scrollView)
    NoScrollViewPager mScrollView;

    @Override
    protected void initUI() {
        // A null or empty title keeps the label text from the layout.
        if(!TextUtils.isEmpty(titleName)){
            mTvMainTainTitleDetail.setText(titleName);
        }
        // The detail tab starts bold because the pager opens on position 0.
        mTvMainTainTitleDetail.getPaint().setFakeBoldText(true);
        CommonOrderDetailFragmentAdapter fragmentAdapter = new CommonOrderDetailFragmentAdapter(getSupportFragmentManager());
        mScrollView.setAdapter(fragmentAdapter);
        mLinearOrderRight.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.tvMainTainTitleDetail, R.id.tvMainTainTitleShopsInfo})
    public void switchTabs(View view) {
        switchTabs(view.getId());
    }

    /**
     * Both labels are first reset to the default colour, then the tapped one is highlighted
     * together with its indicator view and bold text. An id matching neither case leaves both
     * labels in the default colour and the page unchanged.
     */
    private void switchTabs(int id) {
        mTvMainTainTitleDetail.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        mTvMainTainTitleShopsInfo.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        switch (id) {
            case R.id.tvMainTainTitleDetail:
                mTvMainTainTitleDetail.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mViewOrderForm.setVisibility(View.VISIBLE);
                mViewShopsInfoMine.setVisibility(View.INVISIBLE);
                mTvMainTainTitleDetail.getPaint().setFakeBoldText(true);
                mTvMainTainTitleShopsInfo.getPaint().setFakeBoldText(false);
                // The check skips a redundant page change; passing false switches pages without
                // the scroll animation.
                if(mScrollView.getCurrentItem() != 0){
                    mScrollView.setCurrentItem(0,false);
                }
                break;
            case R.id.tvMainTainTitleShopsInfo:
                mTvMainTainTitleShopsInfo.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mViewOrderForm.setVisibility(View.INVISIBLE);
                mViewShopsInfoMine.setVisibility(View.VISIBLE);
                mLinearOrderRight.setVisibility(View.INVISIBLE);
                mTvMainTainTitleDetail.getPaint().setFakeBoldText(false);
                mTvMainTainTitleShopsInfo.getPaint().setFakeBoldText(true);
                if(mScrollView.getCurrentItem() != 1){
                    mScrollView.setCurrentItem(1,false);
                }
                break;
        }
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    /**
     * Holds exactly two fixed fragment instances and returns the same object for a position every
     * time. FragmentPagerAdapter asks getItem only for a page the fragment manager does not
     * already hold.
     */
    private class CommonOrderDetailFragmentAdapter extends FragmentPagerAdapter {

        private BaseFragment[] tabs = new BaseFragment[2];

        private CommonOrderDetailFragmentAdapter(FragmentManager fm) {
            super(fm);
            // Both launch overloads accept only a BaseFragment, which this cast relies on.
            tabs[0] = (BaseFragment) orderDetailFragment;
            tabs[1] = new GoldStoreServiceDetailFragment();
            // The service page gets the business id as "shopId" and "isShowTitle" set to false,
            // passed directly through onGetBundle rather than as fragment arguments.
            Bundle bundle = new Bundle();
            bundle.putString("shopId", businessId);
            bundle.putBoolean("isShowTitle", false);
            tabs[1].onGetBundle(bundle);
        }

        @Override
        public int getCount() {
            return tabs.length;
        }

        @Override
        public Fragment getItem(int position) {
            return tabs[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
    }
}
