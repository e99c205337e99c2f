/*
 * Shows the ranking information screen, a titled page whose only action is the back layout, which
 * finishes it. launch starts it as a plain activity with no result expected, and createPresenter
 * returns null.
 */
package com.jallalor.cly4g.module.main.routemanager.rankings.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly4g.base.Cly4gBaseMVPActivity;
import com.jallalor.core.base.presenter.BasePresenter;

public class Cly4gRankingsDetailActivity extends Cly4gBaseMVPActivity {

  public static void launch(Activity mActivity) {
    Intent intent = new Intent(mActivity, Cly4gRankingsDetailActivity.class);
    mActivity.startActivity(intent);
  }

  LinearLayout mBackLayout;
  TextView mTtileTV;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_cly4g_rankings_detail);
    initUI();
    initData();
  }

  @Override
  protected void initUI() {
    mTtileTV = findViewById(R.id.tv_top_title);
    // The title comes from string resources here, while the list screen sets literal text.
    mTtileTV.setText(getResources().getString(R.string.ranking_information));
    mBackLayout = findViewById(R.id.layout_left);
    // Passing this as the listener relies on the base activity being a View.OnClickListener, since
    // this class declares no such interface itself and overrides onClick from its parent.
    mBackLayout.setOnClickListener(this);
  }


  @Override
  protected BasePresenter createPresenter() {
    return null;
  }

  @Override
  protected void initData() {

  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.layout_left:
        finish();
        break;
    }
  }
}
