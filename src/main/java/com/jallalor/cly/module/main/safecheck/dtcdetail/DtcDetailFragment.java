/*
 * Shows the details of one fault code in a list. The calling screen passes a DtcDetails object
 * under the "dtc" argument key. Once the view exists, that object goes to a DtcDetailAdapter that
 * feeds the single ListView. The presenter is built on the shared OkttpModel instance.
 */
package com.jallalor.cly.module.main.safecheck.dtcdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.adapter.DtcDetailAdapter;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.sdk.bean.DtcDetails;

public class DtcDetailFragment extends BaseFragment<IDtcDetailContract.IPresenter> implements IDtcDetailContract.IView {

    @BindView(R.id.listView_every)
    ListView mListView;

    private DtcDetailAdapter mAdapter;
    private DtcDetails mDtcDetails;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mvpfragment_dtcdetail, null, false);
    }

    @Override
    public IDtcDetailContract.IPresenter providerPresenter() {
        return new DtcDetailPresenter(OkttpModel.getInstance());
    }

    @Override
    public CharSequence getTitle() {
        return getResources().getString(R.string.text_falut_analysis);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the argument stored under the key "dtc". This is the same key
        // RealTimeCheckFragment.gotoDtcDetail puts into its map before pushing this fragment.
        mDtcDetails = (DtcDetails) getArg("dtc");
        mAdapter = new DtcDetailAdapter(getContext());
        // The adapter gets its data before it is attached to the list, so the first layout pass
        // already has the details to show.
        mAdapter.setDtcDetails(mDtcDetails);
        mListView.setAdapter(mAdapter);
    }
}
