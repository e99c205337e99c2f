/*
 * Shows a bidding record in a two-page NoScrollViewPager with two title tabs above it. launch
 * stores the record and technician models as intent extras, onGetBundle reads them back into
 * fields, and initUi hands those fields to the pager adapter, so the extras must be read before
 * initView runs. Clicks on either title go through switchTabs, which restyles both titles, shows
 * the marker view under the chosen one and moves the pager. The back icon finishes the activity.
 */
package com.jallalor.bid.activity.service.biddingprice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.adapter.bidding.BiddingOrderDetailAdapter;
import com.jallalor.bid.model.BiddingRecordModel;
import com.jallalor.bid.widget.NoScrollViewPager;
import com.jallalor.cly.base.BaseActivity;
import com.jallalor.cly.sdk.bean.tech.GoldTechnicianModel;
import com.jallalor.core.base.AppActivityManager;

/**
 * 维修详情
 */

public class BiddingOrderDetailActivity extends BaseWashActivity {
    /**
     * These keys are shared by launch and onGetBundle; renaming one without the other leaves both
     * fields null.
     */
    private static final String RECORD_BEAN = "recordBean";
    private static final String TECHINICAIN_BEAN = "technianBean";
    private BiddingRecordModel biddingRecordModel; // 竞价记录对象
    private GoldTechnicianModel mGoldTechnicianModel; // 金牌技师对象
    @BindView(R.id.tvMainTainTitleDetail)
    TextView mTvMainTainTitleDetail;
    @BindView(R.id.viewOrderForm)
    View mViewOrderForm;
    @BindView(R.id.tvMainTainTitleShopsInfo)
    TextView mTvMainTainTitleShopsInfo;
    @BindView(R.id.viewShopsInfoMine)
    View mViewShopsInfoMine;
    @BindView(R.id.linearMaintainTitle)
    RelativeLayout mLinearMaintainTitle;
    @BindView(R.id.viewPager)
    NoScrollViewPager mScrollView;

    public static void launch(BaseActivity context, BiddingRecordModel recordModel, GoldTechnicianModel technianModel) {
        Intent intent = new Intent(context, BiddingOrderDetailActivity.class);
        // The models go in as Serializable extras, matching the getSerializableExtra casts in
        // onGetBundle; a null model arrives as a null field.
        intent.putExtra(RECORD_BEAN, recordModel);
        intent.putExtra(TECHINICAIN_BEAN, technianModel);
        AppActivityManager.getInstance().goTo(context, intent);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // A missing extra gives null here, and an extra of another type makes the cast throw
        // ClassCastException.
        biddingRecordModel = (BiddingRecordModel) getIntent().getSerializableExtra(RECORD_BEAN);
        mGoldTechnicianModel = (GoldTechnicianModel) getIntent().getSerializableExtra(TECHINICAIN_BEAN);
    }

    @Override
    public void initView(Bundle saveInstanceState) {
        setContentView(R.layout.act_bidding_order_detail);
        // bind must follow setContentView, because it looks the views up in the inflated layout,
        // and initUi needs mScrollView already bound.
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initData() {
    }

    @Override
    public void setListener() {
    }

    /**
     * 初始化界面
     */
    private void initUi() {
        // The adapter gets both models as read in onGetBundle, so a null model reaches the pages
        // unchanged.
        BiddingOrderDetailAdapter adapter = new BiddingOrderDetailAdapter(getSupportFragmentManager(), biddingRecordModel, mGoldTechnicianModel);
        mScrollView.setAdapter(adapter);
    }

    @OnClick({R.id.tvMainTainTitleDetail, R.id.tvMainTainTitleShopsInfo})
    public void switchTabs(View view) {
        // The click handler passes only the view's id to the int overload, which holds all the tab
        // logic.
        switchTabs(view.getId());
    }

    /**
     * 切换标签：高亮所选标签并切换到对应页面
     */
    private void switchTabs(int id) {
        // Both titles are first reset to the default color, so only the chosen one ends up orange;
        // an id matching neither case leaves both in the default color with the marker views and
        // pager untouched.
        mTvMainTainTitleDetail.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        mTvMainTainTitleShopsInfo.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        switch (id) {
            case R.id.tvMainTainTitleDetail:
                mTvMainTainTitleDetail.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mViewOrderForm.setVisibility(View.VISIBLE);
                mViewShopsInfoMine.setVisibility(View.INVISIBLE);
                mTvMainTainTitleDetail.getPaint().setFakeBoldText(true);
                mTvMainTainTitleShopsInfo.getPaint().setFakeBoldText(false);
                // The page is set only when it differs, and false turns off the scroll animation;
                // for example, tapping the detail title while page 0 is showing just restyles the
                // titles.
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
                // Page 1 holds the second tab's content, mirroring page 0 for the detail title.
                if (mScrollView.getCurrentItem() != 1) {
                    mScrollView.setCurrentItem(1, false);
                }
                break;
        }
    }

    /**
     * Bound to the back icon; it only closes this screen.
     */
    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }
}
