/*
 * Fragment form of the fault screen: it reads a Tcp768Data argument stored under EXT_DTC and hands
 * it to a ListView adapter. onCreateView only inflates the layout. onViewCreated, which runs
 * afterwards when the views exist, reads the argument and sets up the list.
 */
package com.jallalor.cly4g.module.main.routemanager.safecheck.dtcdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.adapter.Cly4gDtcDetailAdapter;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly4g.bean.Tcp768Data;

/**
 * 故障代码页
 *
 */
public class Cly4gDtcDetailFragment extends BaseFragment<ICly4gDtcDetailContract.IPresenter> implements ICly4gDtcDetailContract.IView {
	private Tcp768Data mDtcDetails;
	@BindView(R.id.listView_every)
	ListView mListView;

	private Cly4gDtcDetailAdapter mAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Because the root is null, layout parameters from the container are not applied to the
		// inflated root view.
		return inflater.inflate(R.layout.mvpfragment_dtcdetail, null, false);
	}

	@Override
	public ICly4gDtcDetailContract.IPresenter providerPresenter() {
		return new Cly4gDtcDetailPresenter(OkttpModel.getInstance());
	}

	@Override
	public CharSequence getTitle() {
		// The page title comes from a string resource, not from the fault data.
		return getResources().getString(R.string.text_falut_analysis);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The argument key is EXT_DTC ("dtc") from the contract, and the caller must store the
		// data under the same key.
		mDtcDetails = getArg(ICly4gDtcDetailContract.IView.EXT_DTC);
		mAdapter = new Cly4gDtcDetailAdapter(getContext());
		mAdapter.setDtcDetails(mDtcDetails);
		mListView.setAdapter(mAdapter);
	}
}
