/*
 * Shows orders as five pages in a NoScrollViewPager, chosen by five tab TextViews. Clicks on any
 * tab reach switchTabsClick through the binding class, which hands the clicked view id to
 * switchOrderItem; that method resets every tab to the gray style, highlights the clicked one and
 * jumps to its page. initView must run before initData, since initData uses mScrollView, which the
 * bind call fills in.
 */
package com.jallalor.bid.fragment.mine.orderform;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.adapter.wash.WashOrderListViewPagerAdapter;
import com.jallalor.bid.base.BaseFragment;
import com.jallalor.bid.widget.NoScrollViewPager;
import com.jallalor.ui.R;

/**
 * 维修订单列表
 */
public class MaintainOrderHomeFragment extends BaseFragment {
    /**
     * Four tabs take their ids from the activity module's R class, while the cancel tab's id comes
     * from com.taobao.weex.R; the field binding, the switch case and the OnClick list all name
     * that same constant, so every place referring to this tab must stay in step.
     */
    @BindView(com.jallalor.bid.activity.R.id.tv_all)
    TextView mTvAll;
    @BindView(com.jallalor.bid.activity.R.id.tv_payed)
    TextView mTvPayed;
    @BindView(com.jallalor.bid.activity.R.id.tv_wait_pay)
    TextView mTvWaitPay;
    @BindView(com.taobao.weex.R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(com.jallalor.bid.activity.R.id.tv_finish)
    TextView mTvFinish;
    @BindView(R.id.scrollView)
    NoScrollViewPager mScrollView;
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without a parent, so the layout parameters on the root element of the XML are
        // not applied against container.
        View mContentView = inflater.inflate(com.jallalor.bid.activity.R.layout.frag_maintain_orderhome,null);
        // Fills the @BindView fields and attaches the tab click listeners through
        // MaintainOrderHomeFragment_ViewBinding.
        ButterKnife.bind(this,mContentView);
        return mContentView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        WashOrderListViewPagerAdapter adapter = new WashOrderListViewPagerAdapter(getChildFragmentManager(), activity,true);
        mScrollView.setAdapter(adapter);
        // Tabs map to pages 0 to 4, so a limit of 5 keeps every other page alive whichever one is
        // shown.
        mScrollView.setOffscreenPageLimit(5);
    }

    @Override
    public void setListener() {

    }

    /**
     * The parameter carries a clicked view id, not a page index; for example tv_wait_pay lands in
     * the third case and shows page 2. An id matching no case leaves all tabs gray and the page
     * unchanged.
     */
    private void switchOrderItem(int position) {
        // Clear every tab first so exactly one ends up highlighted after the switch.
        mTvAll.setBackgroundResource(com.jallalor.bid.activity.R.drawable.bn_circle_order_gray);
        mTvPayed.setBackgroundResource(com.jallalor.bid.activity.R.drawable.bn_circle_order_gray);
        mTvWaitPay.setBackgroundResource(com.jallalor.bid.activity.R.drawable.bn_circle_order_gray);
        mTvCancel.setBackgroundResource(com.jallalor.bid.activity.R.drawable.bn_circle_order_gray);
        mTvFinish.setBackgroundResource(com.jallalor.bid.activity.R.drawable.bn_circle_order_gray);


        mTvAll.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_black));
        mTvPayed.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_black));
        mTvWaitPay.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_black));
        mTvCancel.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_black));
        mTvFinish.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_black));

        switch (position) {
            case com.jallalor.bid.activity.R.id.tv_all:
                mTvAll.setBackgroundResource(com.jallalor.bid.activity.R.drawable.bn_circle_order_yellow);
                mTvAll.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_orage));
                // Passing false skips the page-change animation.
                mScrollView.setCurrentItem(0, false);
                break;
            case com.jallalor.bid.activity.R.id.tv_payed:
                mTvPayed.setBackgroundResource(com.jallalor.bid.activity.R.drawable.bn_circle_order_yellow);
                mTvPayed.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_orage));
                mScrollView.setCurrentItem(1, false);
                break;
            case com.jallalor.bid.activity.R.id.tv_wait_pay:
                mTvWaitPay.setBackgroundResource(com.jallalor.bid.activity.R.drawable.bn_circle_order_yellow);
                mTvWaitPay.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_orage));
                mScrollView.setCurrentItem(2, false);
                break;
            case com.taobao.weex.R.id.tv_cancel:
                mTvCancel.setBackgroundResource(com.jallalor.bid.activity.R.drawable.bn_circle_order_yellow);
                mTvCancel.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_orage));
                mScrollView.setCurrentItem(3, false);
                break;
            case com.jallalor.bid.activity.R.id.tv_finish:
                mTvFinish.setBackgroundResource(com.jallalor.bid.activity.R.drawable.bn_circle_order_yellow);
                mTvFinish.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_orage));
                mScrollView.setCurrentItem(4, false);
                break;
            default:
                break;
        }
    }

    @OnClick({com.jallalor.bid.activity.R.id.tv_all, com.jallalor.bid.activity.R.id.tv_payed, com.jallalor.bid.activity.R.id.tv_wait_pay, com.taobao.weex.R.id.tv_cancel, com.jallalor.bid.activity.R.id.tv_finish})
    public void switchTabsClick(View view) {
        switchOrderItem(view.getId());

    }
}
