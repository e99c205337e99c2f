/*
 * Shows a rankings screen whose title depends on a page-type extra, with a list of placeholder
 * rows under two inflated header views and a refresh layout that uses a DeliveryHeader. launch
 * puts the type into the intent and starts this screen for a result. onCreate reads the type
 * before initUI, because initUI picks the title from it, and then initData builds the adapter and
 * fills it. The back layout finishes the screen and the top-right icon opens the detail screen.
 */
package com.jallalor.cly4g.module.main.routemanager.rankings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly4g.base.Cly4gBaseMVPActivity;
import com.jallalor.cly4g.bean.RankingsBean;
import com.jallalor.cly4g.module.main.routemanager.rankings.detail.Cly4gRankingsDetailActivity;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class Cly4gRankingsActivity extends Cly4gBaseMVPActivity<Cly4gRankingsPresenter> implements
    Cly4gRankingsContract.IView, View.OnClickListener {

  /**
   * Starts this screen for a result with request code 100, so the caller's onActivityResult sees
   * that code. A pageType of 101 shows the fuel-consumption title, and any other value shows the
   * driving-habit title.
   */
  public static void launch(Activity mActivity, int pageType) {
    Intent intent = new Intent(mActivity, Cly4gRankingsActivity.class);
    intent.putExtra(PAGETYPE, pageType);
    mActivity.startActivityForResult(intent, 100);
  }

  RecyclerView mRankingRv;
  LinearLayout mBackLayout;
  TextView mTtileTV;
  ImageView mInfoIV;

  @Override
  protected Cly4gRankingsPresenter createPresenter() {
    return new Cly4gRankingsPresenter(this, lifecycleSubject);
  }

  private static final String PAGETYPE = "page_type";

  private static final int PAGE_TYPE_FULE = 101;
  private static final int PAGE_TYPE_HABIT = 102;
  private int PAGE_TYPE;
  private Cly4gRankingsAdapter mRankingAdapter;
  private List<RankingsBean> mRankingsList;
  RefreshLayout mRefreshLayout;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_cly4g_rankings);
    // A missing extra falls back to the habit page (102). This must run before initUI, which reads
    // PAGE_TYPE to choose the title.
    PAGE_TYPE = getIntent().getIntExtra(PAGETYPE, PAGE_TYPE_HABIT);
    initUI();
    initData();
  }

  @Override
  protected void initUI() {
    mRankingRv = findViewById(R.id.cly4g_rankings_rv);
    mTtileTV = findViewById(R.id.tv_top_title);
    mBackLayout = findViewById(R.id.layout_left);
    mBackLayout.setOnClickListener(this);
    mInfoIV = findViewById(R.id.tv_top_right);
    mInfoIV.setOnClickListener(this);
    if (PAGE_TYPE == PAGE_TYPE_FULE) {
      mTtileTV.setText("油耗排行榜");
    } else {
      mTtileTV.setText("驾驶习惯排行榜");
    }
    // This id comes from the com.jallalor.ui resources, not this module's R.
    mRefreshLayout = (RefreshLayout) findViewById(com.jallalor.ui.R.id.refreshLayout);
  }

  @Override
  protected void initData() {
    mRankingsList = new ArrayList<>();
    mRankingAdapter = new Cly4gRankingsAdapter(mRankingsList);
    mRankingRv.setLayoutManager(new LinearLayoutManager(this));
    mRankingRv.setAdapter(mRankingAdapter);
    // Each header is inflated with the RecyclerView as parent and attachToRoot false, so it gets
    // list layout params while the adapter does the attaching. They are added in order, so the
    // general header sits above the personal one.
    View headView = getLayoutInflater()
        .inflate(R.layout.headview_rankings, mRankingRv, false);
    mRankingAdapter.addHeaderView(headView);
    View mineHeadView = getLayoutInflater()
        .inflate(R.layout.headview_rankings_mine, mRankingRv, false);
    mRankingAdapter.addHeaderView(mineHeadView);
    // Builds 20 placeholder rows with IDs 4 through 23: i = 0 gives 4 and i = 19 gives 23.
    for (int i = 0; i < 20; i++) {
      RankingsBean bean = new RankingsBean();
      bean.setID(i + 4);
      mRankingsList.add(bean);
    }
    // Needed because the rows were added to the backing list after the adapter was set on the
    // RecyclerView.
    mRankingAdapter.notifyDataSetChanged();
    DeliveryHeader deliveryHeader = new DeliveryHeader(this);
    mRefreshLayout.setRefreshHeader(deliveryHeader);
  }

  private void addHeadView() {

  }

  @Override
  public void onClick(View v) {
    // Only the two views registered in initUI have this activity as their listener, so the switch
    // handles just those two ids.
    switch (v.getId()) {
      case R.id.layout_left:
        finish();
        break;
      case R.id.tv_top_right:
        Cly4gRankingsDetailActivity.launch(this);
        break;
    }
  }
}
