/*
 * Shows the car-wash order list as a pager controlled by five filter titles. initView inflates the
 * layout, binds the views, attaches the pager adapter and requests GPS location permission.
 * Tapping a title restyles all five titles and jumps the pager to that title's page without
 * animation. The back view closes the screen.
 */
package com.jallalor.bid.activity.service.wash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.adapter.wash.WashOrderListViewPagerAdapter;
import com.jallalor.bid.utils.permission.IGetPermissionResult;
import com.jallalor.bid.utils.permission.PermissionUtils;
import com.jallalor.bid.widget.NoScrollViewPager;

public class WashOrderListActivity extends BaseWashActivity {

   @BindView(R.id.ivMaintainBack)
   ImageView mIvMaintainBack;
   @BindView(R.id.tv_title)
   TextView mTvTitle;
   @BindView(R.id.tv_right)
   TextView mTvRight;
   @BindView(R.id.tv_all)
   TextView mTvAll;
   @BindView(R.id.tv_payed)
   TextView mTvPayed;
   @BindView(R.id.tv_wait_pay)
   TextView mTvWaitPay;
   @BindView(R.id.tv_cancel)
   TextView mTvCancel;
   @BindView(R.id.tv_finish)
   TextView mTvFinish;
   @BindView(R.id.scrollView)
   NoScrollViewPager mScrollView;

   private WashOrderListViewPagerAdapter mWashOrderListViewPagerAdapter;


   /**
    * Starts the screen with no extras and without waiting for a result.
    */
   public static void luanch(Activity activity) {
      activity.startActivity(new Intent(activity, WashOrderListActivity.class));
   }

   @Override
   public void initView(Bundle savedInstanceState) {
      setContentView(R.layout.act_wahs_orderlist);
      ButterKnife.bind(this);
      iniUi();
      // Requests GPS location permission through the shared helper, using the base class's context
      // and mSharedFileUtils.
      PermissionUtils.getRequestGpsLocationPermission(context, mSharedFileUtils, new IGetPermissionResult() {
         @Override
         public void getPermissionSuccess() {

         }

         @Override
         public void getPermissionError() {

         }
      });
   }

   @Override
   public void initData() {

   }

   private void iniUi() {
      mTvTitle.setText("洗车订单");
      // Hides the right-hand title action on this screen.
      mTvRight.setVisibility(View.INVISIBLE);
      mWashOrderListViewPagerAdapter = new WashOrderListViewPagerAdapter(getSupportFragmentManager(), this);
      mScrollView.setAdapter(mWashOrderListViewPagerAdapter);
      // The five titles map to pages 0 through 4. A limit of 5 keeps every page within five of the
      // current one, so all of these pages stay alive after they are first created instead of
      // being rebuilt.
      mScrollView.setOffscreenPageLimit(5);

   }
   /**
    * Resets all five titles to a gray background and plain text, then highlights the chosen one
    * and selects its page. For example, tv_cancel gets the yellow background, orange text and page
    * 3. An id outside these cases leaves every title gray and the pager where it was.
    */
   private void switchOrderItem(int id) {
      mTvAll.setBackgroundResource(R.drawable.bn_circle_order_gray);
      mTvPayed.setBackgroundResource(R.drawable.bn_circle_order_gray);
      mTvWaitPay.setBackgroundResource(R.drawable.bn_circle_order_gray);
      mTvCancel.setBackgroundResource(R.drawable.bn_circle_order_gray);
      mTvFinish.setBackgroundResource(R.drawable.bn_circle_order_gray);
      mTvAll.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
      mTvPayed.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
      mTvWaitPay.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
      mTvCancel.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
      mTvFinish.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
      switch (id) {
         case R.id.tv_all:
            mTvAll.setBackgroundResource(R.drawable.bn_circle_order_yellow);
            mTvAll.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));

            // Passing false jumps straight to the page with no scroll animation.
            mScrollView.setCurrentItem(0, false);
            break;
         case R.id.tv_payed:
            mTvPayed.setBackgroundResource(R.drawable.bn_circle_order_yellow);
            mTvPayed.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));

            mScrollView.setCurrentItem(1, false);
            break;
         case R.id.tv_wait_pay:
            mTvWaitPay.setBackgroundResource(R.drawable.bn_circle_order_yellow);
            mTvWaitPay.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
            mScrollView.setCurrentItem(2, false);

            break;
         case R.id.tv_cancel:
            mTvCancel.setBackgroundResource(R.drawable.bn_circle_order_yellow);
            mTvCancel.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
            mScrollView.setCurrentItem(3, false);

            break;
         case R.id.tv_finish:
            mTvFinish.setBackgroundResource(R.drawable.bn_circle_order_yellow);
            mTvFinish.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
            mScrollView.setCurrentItem(4, false);

            break;
      }
   }
   @Override
   public void setListener() {

   }

   @OnClick(R.id.ivMaintainBack)
   public void reback() {
      finish();
   }

   /**
    * All five titles share this handler, and the tapped view's id picks the page.
    */
   @OnClick({R.id.tv_all, R.id.tv_payed, R.id.tv_wait_pay, R.id.tv_cancel, R.id.tv_finish})
   public void switchTabsClick(View view) {
      switchOrderItem(view.getId());
   }
}
