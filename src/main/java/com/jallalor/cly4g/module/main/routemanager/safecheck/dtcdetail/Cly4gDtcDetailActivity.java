/*
 * Shows the fault codes of one vehicle system, parsed from a JSON string passed in the launching
 * Intent. launch stores the JSON under "DtcDetail" and starts the screen for a result with request
 * code 100. onCreate reads the string back and parses it into a FaultUnitsBean. It then shows the
 * system name and passes the fault code list to a RecyclerView adapter. The presenter comes from
 * providerPresenter with the shared OkttpModel instance.
 */
package com.jallalor.cly4g.module.main.routemanager.safecheck.dtcdetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseActivity;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly4g.bean.FaultCodesBean;
import com.jallalor.cly4g.bean.FaultUnitsBean;
import com.jallalor.common.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：故障详情显示
 */
public class Cly4gDtcDetailActivity extends BaseActivity<ICly4gDtcDetailContract.IPresenter> implements ICly4gDtcDetailContract.IView {

	private FaultUnitsBean mDtcDetails;
	@BindView(R.id.listView_every)
	RecyclerView mListView;
	private List<FaultCodesBean> mDataList;

	@BindView(R.id.layout_left)
	LinearLayout leftback;
	@BindView(R.id.tv_top_title)
	TextView titleTv;
	@BindView(R.id.system_name_tv)
	TextView systemName;

	private Cly4gDtcDetailNewAdapter mAdapter;

	/**
	 * The extra key "DtcDetail" must match the key that onCreate reads back.
	 */
	public static void launch(Activity activity, String dtcDetail) {
		Intent intent = new Intent(activity, Cly4gDtcDetailActivity.class);
		intent.putExtra("DtcDetail", dtcDetail);
		activity.startActivityForResult(intent, 100);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cly4g_dtcdetail);
		// Binding has to follow setContentView, because ButterKnife looks up the views in the
		// inflated layout.
		ButterKnife.bind(this);
		leftback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		titleTv.setText("故障解析");
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		String dtcDetail = bundle.getString("DtcDetail");
		// A missing extra or JSON that does not parse into a FaultUnitsBean makes the
		// getSystemName call below fail.
		mDtcDetails = GsonUtils.fromJson(dtcDetail, FaultUnitsBean.class);
		systemName.setText(mDtcDetails.getSystemName());
		mDataList = mDtcDetails.getFaultCodes();
		// A null fault list is replaced by an empty list, so the adapter always receives a list
		// and shows no rows.
		if (mDataList == null) {
			mDataList =  new ArrayList<>();
		}
		mAdapter = new Cly4gDtcDetailNewAdapter(mDataList);
		mListView.setLayoutManager(new LinearLayoutManager(this));
		mListView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();

	}


	@Override
	public ICly4gDtcDetailContract.IPresenter providerPresenter() {
		return new Cly4gDtcDetailPresenter(OkttpModel.getInstance());
	}


}
