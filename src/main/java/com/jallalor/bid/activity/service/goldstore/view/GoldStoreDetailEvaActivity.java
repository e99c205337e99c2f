/*
 * Hosts two pages in a NoScrollViewPager under two title tabs: page 0 is a GoldStoreFragment for
 * the given merchant, and page 1 is a fragment supplied by the caller. Callers use launch, which
 * puts the merchant id and either a start tab or a title into the Intent and posts the page-1
 * fragment as a sticky FragmentParams event. onGetBundle reads both back, and initUI builds the
 * pager adapter from them. switchTabs keeps the tab colours, bold text, indicator views and
 * current page in step.
 */
package com.jallalor.bid.activity.service.goldstore.view;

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
import com.jallalor.bid.fragment.wash.GoldStoreFragment;
import com.jallalor.bid.helper.evenbus.EvenBusManager;
import com.jallalor.bid.helper.evenbus.FragmentParams;
import com.jallalor.bid.widget.NoScrollViewPager;
import com.jallalor.core.appui.BaseFragment;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.core.base.presenter.BasePresenter;

public class GoldStoreDetailEvaActivity extends BaseMVPActivity {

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

    private String businessId;// 商家id

    private static final String BUSINESS_ID = "businessId";
    private static final String TITLE_NAME = "titleName";
    private int showIndex = 1;//等于1展示第二页，否则展示第一页
    private String titleName;//页面title
    private Fragment orderDetailFragment;

    /**
     * Start-tab overload: showIndex 1 opens the caller's fragment page, and any other value opens
     * the store page. The fragment travels as a sticky event, not in the Intent.
     */
    public static void launch(Activity fromActi, BaseFragment fragment, String businessId, int showIndex) {
        Intent intent = new Intent(fromActi, GoldStoreDetailEvaActivity.class);
        intent.putExtra(BUSINESS_ID, businessId);
        intent.putExtra("showIndex", showIndex);
        EvenBusManager.getInstance().postSticky(new FragmentParams(fragment));
        AppActivityManager.getInstance().goTo(fromActi, intent);
    }

    /**
     * Title overload: no showIndex is put, so onGetBundle falls back to 1 and the caller's
     * fragment page opens first.
     */
    public static void launch(Activity fromActi, BaseFragment fragment, String businessId, String titleName) {
        Intent intent = new Intent(fromActi, GoldStoreDetailEvaActivity.class);
        intent.putExtra(BUSINESS_ID, businessId);
        intent.putExtra(TITLE_NAME, titleName);
        EvenBusManager.getInstance().postSticky(new FragmentParams(fragment));
        AppActivityManager.getInstance().goTo(fromActi, intent);
    }

    @Override
    public void onGetBundle(Bundle savedInstanceState) {
        super.onGetBundle(savedInstanceState);
        businessId = getIntent().getStringExtra(BUSINESS_ID);
        showIndex = getIntent().getIntExtra("showIndex",1);
        titleName = getIntent().getStringExtra(TITLE_NAME);
        // The sticky event posted by launch is read here; if none carries a fragment,
        // orderDetailFragment stays null and the activity shows a toast and finishes.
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
        // initUI needs the bound views and, through the adapter, businessId and
        // orderDetailFragment as set in onGetBundle.
        setContentView(R.layout.activity_gold_store_detail);
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initUI() {
        // Without a title extra, the title text from the layout stays.
        if(!TextUtils.isEmpty(titleName)){
            mTvMainTainTitleDetail.setText(titleName);
        }
        mTvMainTainTitleDetail.getPaint().setFakeBoldText(true);

        CommonGoldDetailFragmentAdapter adapter = new CommonGoldDetailFragmentAdapter(getSupportFragmentManager());
        mScrollView.setAdapter(adapter);
        if (showIndex ==1){
            switchTabs(R.id.tvMainTainTitleShopsInfo);
        }else {
            switchTabs(R.id.tvMainTainTitleDetail);
        }
        // The right-hand area is hidden whichever tab starts.
        mLinearOrderRight.setVisibility(View.INVISIBLE);
    }


    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        activity.finish();
    }

    @OnClick({R.id.tvMainTainTitleDetail, R.id.tvMainTainTitleShopsInfo})
    public void switchTabs(View v) {
        switchTabs(v.getId());
    }

    private void switchTabs(int viewID) {
        //找到相应的jbt_fragment
        mTvMainTainTitleDetail.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        mTvMainTainTitleShopsInfo.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        switch (viewID) {
            case R.id.tvMainTainTitleDetail:
                mTvMainTainTitleDetail.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mViewOrderForm.setVisibility(View.VISIBLE);
                mViewShopsInfoMine.setVisibility(View.INVISIBLE);
                mTvMainTainTitleDetail.getPaint().setFakeBoldText(true);
                mTvMainTainTitleShopsInfo.getPaint().setFakeBoldText(false);
                if (mScrollView.getCurrentItem() != 0) {
                    // The page changes without animation, and only when it differs from the
                    // current one.
                    mScrollView.setCurrentItem(0, false);
                }
                break;
            case R.id.tvMainTainTitleShopsInfo:
                mTvMainTainTitleShopsInfo.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mViewOrderForm.setVisibility(View.INVISIBLE);
                mViewShopsInfoMine.setVisibility(View.VISIBLE);
                mLinearOrderRight.setVisibility(View.INVISIBLE);
                mTvMainTainTitleDetail.getPaint().setFakeBoldText(false);
                mTvMainTainTitleShopsInfo.getPaint().setFakeBoldText(true);
                if (mScrollView.getCurrentItem() != 1) {
                    mScrollView.setCurrentItem(1, false);
                }
                break;
        }
    }


    private class CommonGoldDetailFragmentAdapter extends FragmentPagerAdapter {

        /**
         * Fixed at two pages, built once in the constructor; getItem returns these same instances
         * rather than new ones.
         */
        private BaseFragment[] tabs = new BaseFragment[2];

        private CommonGoldDetailFragmentAdapter(FragmentManager fm) {
            super(fm);
            // The merchant id reaches the store page by calling onGetBundle directly with a bundle
            // under the key shopId.
            tabs[0] = new GoldStoreFragment();
            Bundle bundle = new Bundle();
            bundle.putString("shopId", businessId);
            tabs[0].onGetBundle(bundle);
            // The caller's fragment must be a BaseFragment, or this cast throws.
            tabs[1] = (BaseFragment) orderDetailFragment;
        }

        @Override
        public int getCount() {
            return tabs.length;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when its FragmentManager holds no fragment for
            // the position yet.
            return tabs[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
    }

}
