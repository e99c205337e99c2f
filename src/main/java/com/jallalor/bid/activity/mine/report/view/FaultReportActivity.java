/*
 * Shows a single health-report list, a JXZFaultReportFragment in linearContainerRecord, configured
 * from the launch extras. The three launch overloads write the action code and, optionally, a VIN,
 * a title and a record type. onGetBundle reads these into fields that initUI and initData then
 * use, and the action code is mapped to the fragment's fromCode. The activity listens on EventBus
 * between onCreate and onDestroy and closes itself when it receives a "finishCheckReport" event.
 */
package com.jallalor.bid.activity.mine.report.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.report.presenter.FaultReportPresenter;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;

import org.greenrobot.eventbus.EventBus;

public class FaultReportActivity extends BaseMVPActivity<FaultReportPresenter> {

	/**
	 * Defaults to 0, so an intent without the extra behaves as RECORD_ALL.
	 */
	public int actionCodeValue = 0;
	private JXZFaultReportFragment jxzFaultReportFragment;
	private FragmentManager manager;


	@BindView(R.id.tv_title)
	TextView mTvTitle;
	@BindView(R.id.tv_right)
	TextView mTvRight;
	@BindView(R.id.ivMaintainBack)
	ImageView ivMaintainBack;

	public static final int RECORD_ALL = 0;
	public static final int RECORD_CUSTOM = 1;
	public static final int RECORD_MINE = 3;
	public static final int RECORD_BID_SERVICE = 4;
	public static final int RECORD_REALTIME = 5;
	public static final int RECORD_DETAIL_INFO_NO_DEFAULT = 6;
	public static final int RECORD_CLY_ELEC = 7;

	public static final String actionCode = "actionCode";

	private String vehicleVin;
	private JXZFaultReportFragment.RecordType recordType;
	private String title;

	public static final int REQUEST_CODE = 1011;

	public static void launch(Activity activity, int actionCode){
		Intent intent = new Intent(activity, FaultReportActivity.class);
		intent.putExtra(FaultReportActivity.actionCode, actionCode);
		AppActivityManager.getInstance().goFoResult(activity, intent,REQUEST_CODE);
	}

	public static void launch(Activity activity, int actionCode, String vehicleVin, String title){
		Intent intent = new Intent(activity, FaultReportActivity.class);
		intent.putExtra(FaultReportActivity.actionCode, actionCode);
		intent.putExtra("vehicleVin", vehicleVin);
		intent.putExtra("title", title);
		AppActivityManager.getInstance().goFoResult(activity, intent,REQUEST_CODE);
	}

	/**
	 * This overload passes the fragment, rather than the activity, to goFoResult. It is the only
	 * overload that sends a record type; the other two leave it null.
	 */
	public static void launch(Activity activity, Fragment fragment, int actionCode, String vehicleVin, String title, JXZFaultReportFragment.RecordType recordType){
		Intent intent = new Intent(activity, FaultReportActivity.class);
		intent.putExtra(FaultReportActivity.actionCode, actionCode);
		intent.putExtra("vehicleVin", vehicleVin);
		intent.putExtra("title", title);
		intent.putExtra("recordType", recordType);
		AppActivityManager.getInstance().goFoResult(fragment, intent,REQUEST_CODE);
	}


	@Override
	public void onGetBundle(Bundle bundle) {
		super.onGetBundle(bundle);
		actionCodeValue = getIntent().getIntExtra(FaultReportActivity.actionCode, 0);
		vehicleVin = getIntent().getStringExtra("vehicleVin");
		title = getIntent().getStringExtra("title");
		recordType = (JXZFaultReportFragment.RecordType) getIntent().getSerializableExtra("recordType");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fault_report);
		ButterKnife.bind(this);
		// This registration is undone in onDestroy; without that, EventBus would keep holding the
		// finished activity.
		EventBus.getDefault().register(this);
		manager = getSupportFragmentManager();
		initUI();
		initData();
	}

	@Override
	protected void initUI() {
		mTvRight.setText("");
		if(TextUtils.isEmpty(title)){
			mTvTitle.setText("汽车健康检测报告");
		}else{
			mTvTitle.setText(title);
		}
		// This class has no ButterKnife click binding for the back button, so its clicks reach
		// onClick through this listener.
		ivMaintainBack.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void initData() {
		jxzFaultReportFragment = new JXZFaultReportFragment();
		Bundle bundle = new Bundle();
		if(recordType != null){
			bundle.putSerializable("recordType", recordType);
		}else{
			// When the intent carries no record type, MINE_SET is used.
			bundle.putSerializable("recordType", JXZFaultReportFragment.RecordType.MINE_SET);
		}

		bundle.putString("vehicleVin", vehicleVin);
		// Maps the action code to fromCode: RECORD_ALL (0) gives 7, RECORD_CUSTOM (1) gives 8,
		// RECORD_REALTIME (5) gives 6 and RECORD_CLY_ELEC (7) gives 12. Any other value, such as
		// RECORD_MINE (3) or RECORD_BID_SERVICE (4), gives 11.
		if(actionCodeValue == RECORD_ALL){
			bundle.putInt("fromCode", 7);
		}else if(actionCodeValue == RECORD_CUSTOM){
			bundle.putInt("fromCode", 8);

		}else if(actionCodeValue == RECORD_REALTIME){
			bundle.putInt("fromCode", 6);
		}else if(actionCodeValue == RECORD_CLY_ELEC){
			bundle.putInt("fromCode", 12);
		}else{
			bundle.putInt("fromCode", 11);
		}
		jxzFaultReportFragment.setArguments(bundle);
		FragmentTransaction tr = manager.beginTransaction();
		tr.replace(R.id.linearContainerRecord, jxzFaultReportFragment);
		tr.commit();
	}

	@Override
	protected FaultReportPresenter createPresenter() {
		return null;
	}


	@Override
	public void onClick(View view) {
		super.onClick(view);
		if(view.getId() == R.id.ivMaintainBack){
			onBackPressed();
		}
	}

	@Override
	public void onBackPressed() {
		// Every branch ends the screen through super.onBackPressed, except RECORD_BID_SERVICE with
		// a fragment present, which calls finish() directly. initData sets the fragment field
		// during onCreate, so that branch normally takes finish().
		if(actionCodeValue == RECORD_ALL || actionCodeValue == RECORD_CUSTOM || actionCodeValue == RECORD_MINE){
			super.onBackPressed();
		}else if(actionCodeValue == RECORD_BID_SERVICE){
			if(jxzFaultReportFragment != null){
				finish();
			}else{
				super.onBackPressed();
			}
		}else if(actionCodeValue == RECORD_REALTIME){
			super.onBackPressed();
		}else{
			super.onBackPressed();
		}

	}

	@Override
	public void onEventMainThread(EvenTag evenTag) {
		super.onEventMainThread(evenTag);
		// A null event is ignored, and within this method only the "finishCheckReport" tag closes
		// the screen.
		if(evenTag==null){
			return;
		}
		if("finishCheckReport".equals(evenTag.getTag())){
			finish();
		}
	}
}
