/*
 * Shows the car-health report screen as two swipeable pages, each a JXZFaultReportFragment. initUI
 * builds the tab strip from the faultReportTypeStates array and ties it to the ViewPager. initData
 * fills the fragments list that the inner pager adapter reads, and can move the pager to the
 * second page. onCreate calls initUI before initData, and swiFromTab must already be set by
 * onGetBundle for that last step. launch starts the screen for a result with request code 1011.
 */
package com.jallalor.bid.activity.mine.report.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.model.eums.FaultReportTypeState;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.view.ScaleTransitionPagerTitleView;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.core.base.presenter.BasePresenter;
import com.magicindicator.MagicIndicator;
import com.magicindicator.ViewPagerHelper;
import com.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class FalultReportNewActivity extends BaseMVPActivity {

	/**
	 * FaultReportNewPagerAdapter reads this list by position, so its order sets the page order.
	 * That order has to match faultReportTypeStates so that each tab title sits over its own page.
	 */
	private List<JXZFaultReportFragment> fragments;

	private FaultReportTypeState[] faultReportTypeStates;

	private FaultReportNewPagerAdapter mAdapter;

	public static final int RECORD_MINE = 3;

	@BindView(R.id.tv_title)
	TextView mTvTitle;
	@BindView(R.id.tv_right)
	TextView mTvRight;
	@BindView(R.id.ivMaintainBack)
	ImageView ivMaintainBack;
	@BindView(R.id.viewPagerReport)
	ViewPager viewPagerReport;
	@BindView(R.id.magicIndicator)
	MagicIndicator magicIndicator;

	public static final String SHOW_SWI_CODE = "showSwiCode";
	// tab to show first: 2 selects the second page
	private int swiFromTab = 1;

	public static final String actionCode = "actionCode";

	public static final int REQUEST_CODE = 1011;


	/**
	 * The action code is written under FaultReportActivity's key constant, whose string is the
	 * same "actionCode" as this class's constant. REQUEST_CODE goes to goFoResult together with
	 * the intent.
	 */
	public static void launch(Activity activity, int actionCode,int swiCode) {
		Intent intent = new Intent(activity, FalultReportNewActivity.class);
		intent.putExtra(FaultReportActivity.actionCode, actionCode);
		intent.putExtra(SHOW_SWI_CODE,swiCode);
		AppActivityManager.getInstance().goFoResult(activity, intent, REQUEST_CODE);
	}

	@Override
	public void onGetBundle(Bundle bundle) {
		super.onGetBundle(bundle);
		// When the extra is missing, the value defaults to 1, which keeps the first page.
		swiFromTab = getIntent().getIntExtra(SHOW_SWI_CODE,1);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_falult_report_new);
		ButterKnife.bind(this);
		initUI();
		initData();
	}

	@Override
	protected void initUI() {
		mTvTitle.setText("汽车健康检测报告");
		mTvRight.setText("");

		// The array has two entries, so the navigator shows two tabs. getCount and getTitleView
		// index into this array, which is why it is filled before the navigator adapter is set.
		faultReportTypeStates = new FaultReportTypeState[] { FaultReportTypeState.STATE_MY_CAR,
				FaultReportTypeState.STATE_READ};
		CommonNavigator commonNavigator = new CommonNavigator(this);
		commonNavigator.setAdapter(new CommonNavigatorAdapter() {
			@Override
			public int getCount() {
				return faultReportTypeStates.length;
			}

			@Override
			public IPagerTitleView getTitleView(Context context, final int index) {
				ScaleTransitionPagerTitleView pagerTitleView = new ScaleTransitionPagerTitleView(activity);
				pagerTitleView.setText(faultReportTypeStates[index].getStateDesc());
				pagerTitleView.setTextSize(17);
				pagerTitleView.setNormalColor(activity.getResources().getColor(R.color.color_text_little_gray));
				pagerTitleView.setSelectedColor(activity.getResources().getColor(R.color.color_text_little_black));
				// Tapping a tab moves the pager to the same index. The lambda captures the final
				// index of this title view.
				pagerTitleView.setOnClickListener(v -> viewPagerReport.setCurrentItem(index));
				return pagerTitleView;
			}

			@Override
			public IPagerIndicator getIndicator(Context context) {
				LinePagerIndicator indicator = new LinePagerIndicator(activity);
				indicator.setMode(2);
				indicator.setLineHeight(CommonUtils.dip2px(activity, 3));
				indicator.setLineWidth(CommonUtils.dip2px(activity, 10));
				indicator.setTop(10);
				indicator.setRoundRadius(CommonUtils.dip2px(activity, 3));
				indicator.setYOffset(CommonUtils.dip2px(activity, 7));
				indicator.setStartInterpolator(new AccelerateInterpolator());
				indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
				indicator.setColors(activity.getResources().getColor(R.color.company_color));
				return indicator;
			}
		});

		magicIndicator.setBackgroundColor(activity.getResources().getColor(R.color.white_1));
		magicIndicator.setNavigator(commonNavigator);
		// ViewPagerHelper.bind forwards the pager's scroll and selection events to the indicator,
		// keeping the underline in step while swiping.
		ViewPagerHelper.bind(magicIndicator, viewPagerReport);
	}

	@Override
	protected void initData() {
		fragments = new ArrayList<>();

		// Both pages use the MINE_SET record type and differ only by fromCode: 9 for the first
		// page and 10 for the second.
		JXZFaultReportFragment jxzFaultReportFragment = new JXZFaultReportFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("recordType", JXZFaultReportFragment.RecordType.MINE_SET);
		bundle.putInt("fromCode", 9);
		jxzFaultReportFragment.setArguments(bundle);
		fragments.add(jxzFaultReportFragment);


		JXZFaultReportFragment realTimeFragment = new JXZFaultReportFragment();
		Bundle bundle1 = new Bundle();
		bundle1.putSerializable("recordType", JXZFaultReportFragment.RecordType.MINE_SET);
		bundle1.putInt("fromCode", 10);
		realTimeFragment.setArguments(bundle1);
		fragments.add(realTimeFragment);


		mAdapter = new FaultReportNewPagerAdapter(getSupportFragmentManager());
		viewPagerReport.setOffscreenPageLimit(0);
		viewPagerReport.setAdapter(mAdapter);

		// setCurrentItem must come after setAdapter, since the pager has no pages before that. For
		// example, launching with swiCode 2 opens on index 1, while swiCode 1 or any other value
		// stays on index 0.
		if(swiFromTab == 2){
			viewPagerReport.setCurrentItem(1);
		}

	}

	@OnClick(R.id.ivMaintainBack)
	public void reBack(){
		onBackPressed();
	}

	@Override
	protected BasePresenter createPresenter() {
		return null;
	}


	/**
	 * Serves pages from the activity's fragments list instead of creating them, so getItem returns
	 * the same instance every time a position is asked for.
	 */
	private class FaultReportNewPagerAdapter extends FragmentPagerAdapter {
		public FaultReportNewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		/**
		 * POSITION_NONE makes the pager treat every current page as removed when
		 * notifyDataSetChanged is called, and ask the adapter for it again.
		 */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	}

}
