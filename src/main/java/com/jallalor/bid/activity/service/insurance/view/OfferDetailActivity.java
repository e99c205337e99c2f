/*
 * Shows a two-tab screen of quote details. The static launch method puts the order number, bidding
 * id and order state into an Intent, and onGetBundle reads them back into fields. onCreate sets
 * the layout and binds the views, then runs initUI, which sets up the pager adapter, and initData,
 * which hides the right-hand header area. Clicking either title goes through switchTabs, which
 * resets both titles to the plain colour, highlights the chosen one, toggles its indicator view
 * and moves the pager to the matching page without animation.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.insurance.model.OfferDetailModel;
import com.jallalor.bid.adapter.insurance.OfferDetailFragmentAdapter;
import com.jallalor.bid.widget.NoScrollViewPager;
import com.jallalor.cly.sdk.bean.insurance.QuotedPriceDetailsResponse;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.core.base.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 作为报价详情的界面
 */
@Deprecated
public class OfferDetailActivity extends BaseMVPActivity {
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
    @BindView(R.id.linearMaintainTitle)
    RelativeLayout mLinearMaintainTitle;
    @BindView(R.id.scrollView)
    NoScrollViewPager mScrollView;

    /**
     * These extra keys are shared by launch and onGetBundle, so changing one side alone makes the
     * read return null, or 0 for the state.
     */
    private static final String ORDER_NUM = "orderNumber";
    private static final String BID_ID = "biddingId";
    private static final String ORDER_STATE = "orderState";
    //订单状态
    private int orderState;

    private String orderNumber;
    private String biddingId;
    private String businessId;
    private List<QuotedPriceDetailsResponse.QuotedDetailsBean.ItemPriceBean> businessInsuranceList = new ArrayList<>();
    private List<QuotedPriceDetailsResponse.QuotedDetailsBean.ItemPriceBean> businessInsuranceListDeductibles = new ArrayList<>();

    /**
     * Puts the three values into the Intent under the keys above and passes it to
     * AppActivityManager to open this screen; these are the extras onGetBundle expects.
     */
    public static void launch(Activity activity, String orderNumber, String biddingId, int orderState) {
        Intent intent = new Intent(activity, OfferDetailActivity.class);
        intent.putExtra(ORDER_NUM, orderNumber);
        intent.putExtra(BID_ID, biddingId);
        intent.putExtra(ORDER_STATE, orderState);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    public void onGetBundle(Bundle savedInstanceState) {
        super.onGetBundle(savedInstanceState);
        orderNumber = getIntent().getStringExtra(ORDER_NUM);
        biddingId = getIntent().getStringExtra(BID_ID);
        // A missing state extra reads as 0 rather than failing.
        orderState = getIntent().getIntExtra(ORDER_STATE, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wash_orderinfo);
        // Binding must come before initUI and initData because both use the bound views, which
        // would still be null before this call.
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the default EventBus when the screen is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initUI() {
        // Starts with the detail title bold, the same styling switchTabs applies for page 0.
        mTvMainTainTitleDetail.getPaint().setFakeBoldText(true);
        // The pager's pages come from OfferDetailFragmentAdapter, built with businessId as it
        // stands when initUI runs; switchTabs later selects page 0 or 1.
        OfferDetailFragmentAdapter mainTainFragmentAdapte = new OfferDetailFragmentAdapter(getSupportFragmentManager(), businessId);
        mScrollView.setAdapter(mainTainFragmentAdapte);

    }

    @Override
    protected void initData() {
        // INVISIBLE hides the header area but keeps its space in the layout, so the title row does
        // not shift.
        mLinearOrderRight.setVisibility(View.INVISIBLE);

    }

    @Override
    protected BasePresenter<OfferDetailView, OfferDetailModel> createPresenter() {
        return null;
    }


    /**
     * Bound to the back icon and simply finishes this screen.
     */
    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

    @OnClick({R.id.tvMainTainTitleDetail, R.id.tvMainTainTitleShopsInfo})
    public void switchTabs(View view) {
        switchTabs(view.getId());
    }

    private void switchTabs(int viewID) {
        // Both titles are reset to the plain colour first, so only the matching case recolours
        // one. For example, clicking shop info leaves the detail title plain and turns shop info
        // orange.
        mTvMainTainTitleDetail.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        mTvMainTainTitleShopsInfo.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        switch (viewID) {
            case R.id.tvMainTainTitleDetail://订单详情
                mTvMainTainTitleDetail.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mViewOrderForm.setVisibility(View.VISIBLE);
                mViewShopsInfoMine.setVisibility(View.INVISIBLE);
                mTvMainTainTitleDetail.getPaint().setFakeBoldText(true);
                mTvMainTainTitleShopsInfo.getPaint().setFakeBoldText(false);
                // Moves the pager only when it is not already on page 0, and passes false so the
                // switch is immediate rather than animated.
                if (mScrollView.getCurrentItem() != 0) {
                    mScrollView.setCurrentItem(0, false);
                }
                break;

            case R.id.tvMainTainTitleShopsInfo://商家信息
                mTvMainTainTitleShopsInfo.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mViewOrderForm.setVisibility(View.INVISIBLE);
                mViewShopsInfoMine.setVisibility(View.VISIBLE);
                mTvMainTainTitleDetail.getPaint().setFakeBoldText(false);
                mTvMainTainTitleShopsInfo.getPaint().setFakeBoldText(true);
                // Same check for page 1, the shop information page.
                if (mScrollView.getCurrentItem() != 1) {
                    mScrollView.setCurrentItem(1, false);
                }
                break;
            // Any other id leaves both titles in the plain colour set above.
            default:
                break;
        }
    }


}
