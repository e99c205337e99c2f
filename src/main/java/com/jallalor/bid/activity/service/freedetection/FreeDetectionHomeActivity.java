/*
 * A deprecated free-detection screen with two pages on a pager: gold-store detection and
 * self-service detection piles. A map button opens GoldMapActivity with the current page's data.
 * initView inflates and binds the layout. initData creates both fragments, hands them to the pager
 * adapter and asks for GPS location permission. Tab clicks go through switchTabs, which restyles
 * both tab labels and moves the pager. mapClick reads the pager's current page to choose which
 * fragment's list to send.
 */
package com.jallalor.bid.activity.service.freedetection;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.GoldMapActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.adapter.detection.FreeDetectionHomeAdapter;
import com.jallalor.bid.fragment.freedetection.GoldStoreDetectionFragment;
import com.jallalor.bid.fragment.freedetection.JbtDetectionFragment;
import com.jallalor.bid.model.GoldModel;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.permission.IGetPermissionResult;
import com.jallalor.bid.utils.permission.PermissionUtils;
import com.jallalor.bid.widget.NoScrollViewPager;
import com.jallalor.cly.sdk.bean.detection.DetectPileListResponse;
import com.jallalor.core.base.AppActivityManager;

@Deprecated
public class FreeDetectionHomeActivity extends BaseWashActivity {

  @BindView(R.id.tvStore)
  TextView mTvStore;
  @BindView(R.id.tv_right)
  ImageView tv_right;
  @BindView(R.id.viewtvStore)
  View mViewtvStore;
  @BindView(R.id.tvMyself)
  TextView mTvMyself;
  @BindView(R.id.viewtvMyself)
  View mViewtvMyself;
  @BindView(R.id.viwePager)
  NoScrollViewPager mScrollView;
  /**
   * Both fragments are created in initData and kept so mapClick can read their lists later.
   * mapClick therefore assumes initData has already run.
   */
  private GoldStoreDetectionFragment mGoldStoreDetectionFragment;
  private JbtDetectionFragment mJbtDetectionFragment;

  public static void launch(Activity act) {
    AppActivityManager.getInstance().goTo(act, FreeDetectionHomeActivity.class);
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    setContentView(R.layout.act_free_detection);
    ButterKnife.bind(this);
    mTvStore.getPaint().setFakeBoldText(true);//加粗
    // Enlarges the map icon's tap area by 40 on each side, so the small icon is easier to hit.
    CommonUtils.expandViewTouchDelegate(tv_right, 40, 40, 40, 40);
  }

  @Override
  public void setListener() {

  }

  @Override
  public void initData() {
    mGoldStoreDetectionFragment = new GoldStoreDetectionFragment();
    mJbtDetectionFragment = new JbtDetectionFragment();
    mJbtDetectionFragment.setArguments(new Bundle()); // the fragment's default action: self check (101)
    // Page 0 is the store fragment and page 1 the self-check fragment, in the order passed here.
    // switchTabs and mapClick depend on that order.
    FreeDetectionHomeAdapter mAdapter = new FreeDetectionHomeAdapter(getSupportFragmentManager(), mGoldStoreDetectionFragment, mJbtDetectionFragment);
    mScrollView.setAdapter(mAdapter);
    // Both callbacks are empty, so granting or denying the permission changes nothing on this
    // screen.
    PermissionUtils.getRequestGpsLocationPermission(context, mSharedFileUtils, new IGetPermissionResult() {
      @Override
      public void getPermissionSuccess() {

      }

      @Override
      public void getPermissionError() {

      }
    });
  }

  /**
   * Both tabs are reset to plain black first, then only the chosen one is highlighted. An unknown
   * id leaves both plain and leaves the indicators and the page unchanged.
   */
  private void switchTabs(int checkedId) { //切换tabs
    mTvStore.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
    mTvMyself.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
    mTvStore.getPaint().setFakeBoldText(false);
    mTvMyself.getPaint().setFakeBoldText(false);
    switch (checkedId) {
      case R.id.tvStore:
        mTvStore.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
        mViewtvStore.setVisibility(View.VISIBLE);
        mViewtvMyself.setVisibility(View.INVISIBLE);
        mTvStore.getPaint().setFakeBoldText(true);
        // The page is set only when it differs, and false switches it without a scroll animation.
        if (mScrollView.getCurrentItem() != 0) mScrollView.setCurrentItem(0, false);
        break;
      case R.id.tvMyself:
        mTvMyself.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
        mViewtvStore.setVisibility(View.INVISIBLE);
        mViewtvMyself.setVisibility(View.VISIBLE);
        mTvMyself.getPaint().setFakeBoldText(true);
        if (mScrollView.getCurrentItem() != 1) mScrollView.setCurrentItem(1, false);
        break;
    }
  }

  @OnClick(R.id.ivMaintainBack)
  public void reback() {
    finish();
  }

  @OnClick(R.id.tv_right)
  public void mapClick() {
    // Page 0 sends the gold-store list with request code 1000; any other page sends the self-check
    // pile list with 4000.
    if (mScrollView.getCurrentItem() == 0) {
      // An empty list shows a toast and returns without opening the map.
      if (mGoldStoreDetectionFragment.getGoldShopsModelList().size() == 0) {
        showToast("无金粉店数据");
        return;
      }
      // The store list is wrapped in a fresh GoldModel because GoldMapActivity.launch takes the
      // model, not the bare list.
      GoldModel mGoldModel = new GoldModel();
      mGoldModel.setListGoldShops(mGoldStoreDetectionFragment.getGoldShopsModelList());
      GoldMapActivity.launch(activity, mGoldModel, 1000);
    } else {
      if (mJbtDetectionFragment.getSelfDetectPileList().size() == 0) {
        showToast("无自助检测桩数据");
        return;
      }
      // The pile list is likewise wrapped in a new DetectPileListResponse for the map launch.
      DetectPileListResponse mDetectPileListResponse = new DetectPileListResponse();
      mDetectPileListResponse.setDetectPileList(mJbtDetectionFragment.getSelfDetectPileList());
      GoldMapActivity.launch(activity, mDetectPileListResponse, 4000);
    }
  }

  @OnClick(R.id.tvStore)
  public void tvStoreClick() {
    switchTabs(R.id.tvStore);
  }

  @OnClick(R.id.tvMyself)
  public void tvMyselfClick() {
    switchTabs(R.id.tvMyself);
  }
}
