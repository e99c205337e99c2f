/*
 * Opens a report-detail screen whose content is a single CheckRecordDetailFragment. launch packs a
 * check record, a vehicle bean, two display flags and a fromSwitch code into the intent. onCreate
 * reads them back and forwards them, under the same keys, as the fragment's arguments, then places
 * the fragment in the linearContent container. There is no presenter and the initUI/initData hooks
 * are empty, so all setup runs inside onCreate.
 */
package com.jallalor.bid.activity.mine.report.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.module.main.safecheck.record.recorddetail.CheckRecordDetailFragment;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.presenter.BasePresenter;

public class CheckRecordDetailActivity extends BaseMVPActivity {

	private boolean isShowShare;
	private boolean isShowBidding;
	private int fromSwitch;
	private CheckRecord checkRecord;
	private VehicleListBean vehicleListBean;
	@BindView(R.id.tv_title)
	TextView mTvTitle;
	@BindView(R.id.tv_right)
	TextView mTvRight;
	@BindView(R.id.ivMaintainBack)
	ImageView ivMaintainBack;

	/**
	 * The extras keys written here must match the ones onCreate reads. The screen is started with
	 * plain startActivity, so no result comes back to the caller.
	 */
	public static void launch(Activity activity, CheckRecord record, VehicleListBean vehicleListBean, boolean showBidding, boolean showShare, int fromSwitch){
		Intent intent = new Intent(activity,CheckRecordDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("record",record);
		bundle.putSerializable("vehicleListBean",vehicleListBean);
		bundle.putBoolean("ShowBidding",showBidding);
		bundle.putBoolean("ShowShare",showShare);
		bundle.putInt("fromSwitch",fromSwitch);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_check_record_detail);
		// Binding has to follow setContentView because the bound views are looked up in that
		// layout. The title and right-hand text can only be set after binding.
		ButterKnife.bind(this);
		mTvTitle.setText("报告详情");
		mTvRight.setText("");

		// getExtras() returns null for an intent with no extras, so this screen expects to be
		// opened through launch.
		checkRecord = (CheckRecord) getIntent().getExtras().getSerializable("record");
		vehicleListBean = (VehicleListBean) getIntent().getExtras().getSerializable("vehicleListBean");
		isShowBidding = getIntent().getExtras().getBoolean("ShowBidding");
		isShowShare = getIntent().getExtras().getBoolean("ShowShare");
		fromSwitch = getIntent().getExtras().getInt("fromSwitch");

		CheckRecordDetailFragment fragment = new CheckRecordDetailFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("record",checkRecord);
		bundle.putSerializable("vehicleListBean",vehicleListBean);
		bundle.putBoolean("ShowBidding",isShowBidding);
		bundle.putSerializable("ShowShare",isShowShare);
		bundle.putInt("fromSwitch",fromSwitch);
		fragment.setArguments(bundle);
		// replace removes whatever fragment the container already holds, so the container shows
		// only this new fragment.
		getSupportFragmentManager().beginTransaction().replace(R.id.linearContent,fragment).commit();

	}


	@Override
	protected void initUI() {

	}

	@Override
	protected void initData() {

	}

	@Override
	protected BasePresenter createPresenter() {
		return null;
	}


	@OnClick(R.id.ivMaintainBack)
	public void reBack(){
		onBackPressed();
	}


}
