/*
 * Shows one day's vehicle safety-check result as two lists, normal codes and fault codes, each
 * with a count. On view creation it shows the cached result and then requests today's data.
 * Pull-to-refresh and the date picker request data again for a chosen day, and every reply arrives
 * through updateView. Tapping a fault entry asks the presenter for its details, which come back
 * through gotoDtcDetail. The order button sends the stored CheckRecord to the presenter, which can
 * lead to gotoRepair and the bidding screen.
 */
package com.jallalor.cly.module.main.safecheck.realtime;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.jallalor.bid.activity.mine.report.view.FaultReportActivity;
import com.jallalor.bid.activity.service.common.view.BidServiceHomeListActivity;
import com.jallalor.bid.activity.service.repair.BiddingPushActivity;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.repair.SelectTypeBean;
import com.jallalor.cly.adapter.DtcAdapter;
import com.jallalor.cly.base.SpinnerFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.safecheck.dtcdetail.DtcDetailFragment;
import com.jallalor.cly.sdk.bean.DTC;
import com.jallalor.cly.sdk.bean.DtcDetails;
import com.jallalor.cly.sdk.bean.FAULTDTC;
import com.jallalor.cly.sdk.bean.FaultcodeTranslation;
import com.jallalor.cly.sdk.bean.NORMALDTC;
import com.jallalor.cly.sdk.bean.SystemBean;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.utils.BindUtils;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.common.utils.DateUtils;
import com.jallalor.msc.R;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;
import com.jallalor.ui.wheelpicker.picker.DateLastPicker;

import java.util.HashMap;
import java.util.List;

public class RealTimeCheckFragment extends SpinnerFragment<IRealTimeCheckContract.IPresenter> implements IRealTimeCheckContract.IView, View.OnClickListener {

    /**
     * Request code given to BiddingPushActivity.launch. The result comes back through
     * onActivityResult, which hands it to BindUtils.handleResult.
     */
    public final static int REQ_CARMODELBIND = 1;
    private ListView mListViewOk, mListViewFault;
    private DtcAdapter mAdapterOk, mAdapterFault;
    private TextView mTextViewDate, mTextViewFault, mTextViewOk;
    private PullToRefreshLayout mPrl;
    private FAULTDTC mFaultDtc;
    /**
     * Set by the presenter through setRecord. It stays null until a result with at least one fault
     * code arrives, and the order button does nothing while it is null.
     */
    private CheckRecord careRecord;

    /**
     * The last result passed to updateView, which may be null. Its DATE is sent with the repair
     * request.
     */
    private DTC mDtc;

    @BindView(R.id.scrollview)
    ScrollView mScrollView;
    private Button tvCreateOrder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up here, before onViewCreated, because onViewCreated immediately uses
        // the date label, both lists and the refresh layout.
        View view = inflater.inflate(com.jallalor.bid.activity.R.layout.mvpfragment_realcheck, container, false);
        initView(view);
        return view;
    }

    @Override
    public IRealTimeCheckContract.IPresenter providerPresenter() {
        return new RealTimeCheckPresenter(OkttpModel.getInstance());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Today's date is shown at once and used for the first request. getCache may replace the
        // label with the cached result's date before the network reply arrives.
        String date = DateUtils.getDate();
        mTextViewDate.setText(date);
        mAdapterOk = new DtcAdapter(getContext());
        mAdapterFault = new DtcAdapter(getContext());
        mListViewOk.setAdapter(mAdapterOk);
        mListViewFault.setAdapter(mAdapterFault);
        mListViewFault.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Null rows are ignored. The cast relies on the fault adapter holding the FAULTDTC
                // list set in updateView.
                if (parent.getItemAtPosition(position) != null) {
                    mFaultDtc = (FAULTDTC) parent.getItemAtPosition(position);
                    getIPresenter().queryFaultCode(mFaultDtc);
                }
            }
        });

        // Shows the stored result first. updateView keeps mDtc as null and leaves the lists
        // untouched when there is no cache.
        getIPresenter().getCache();

        // The refresh gesture is finished at once, before the request is sent. The request uses
        // the date currently in the label, so a refresh repeats the last chosen day.
        mPrl.setRefreshResultDelay(0);
        mPrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.refreshFinish(0);
                getIPresenter().getRealDtc(mTextViewDate.getText().toString());
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
        getIPresenter().getRealDtc(date);
    }


    public void initView(View view) {
        mListViewFault = view.findViewById(com.jallalor.bid.activity.R.id.listView_today_fault);
        mListViewOk = view.findViewById(com.jallalor.bid.activity.R.id.listView_today_ok);
        mTextViewFault = view.findViewById(com.jallalor.bid.activity.R.id.textView_today_fault);
        mTextViewDate = view.findViewById(com.jallalor.bid.activity.R.id.textView_date);
        mTextViewOk = view.findViewById(com.jallalor.bid.activity.R.id.textView_today_ok);
        // The date row opens the picker and the order button starts the repair request; both are
        // handled in onClick.
        view.findViewById(com.jallalor.bid.activity.R.id.linear_check_date).setOnClickListener(this);

        mPrl = view.findViewById(com.jallalor.bid.activity.R.id.prl);
        tvCreateOrder = view.findViewById(com.jallalor.bid.activity.R.id.tvCreateOrderReal);
        tvCreateOrder.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.jallalor.bid.activity.R.id.linear_check_date) {
            showDatePicker();
        } else if (id == com.jallalor.bid.activity.R.id.tvCreateOrderReal) {
            // There is no record until a result with fault codes has been shown, so the button is
            // ignored before that.
            if (getRecord() == null) {
                return;
            }
            // Sends the record, its TYPE and the date of the last shown result. The presenter
            // decides whether an analysis request is needed before repair.
            getIPresenter().getFalutCodeAnalysisToRepair(getRecord(), getRecord().getTYPE(), mDtc.getDATE());
        }
    }

    @Override
    public void showDatePicker() {
        // The picker starts at the label's current date. The label changes only when the
        // presenter's reply reaches updateView, because the presenter sets the chosen date on the
        // result.
        DialogUtils.showDateLastPickerTime(activity, mTextViewDate.getText().toString(), 0, new DateLastPicker.OnDatePickerBack() {
            @Override
            public void datePickerSure(String date) {
                getIPresenter().getRealDtc(date);
            }
        });
    }

    @Override
    public void updateView(DTC data) {
        // Stored even when null, so the order button reads whatever result was shown last.
        mDtc = data;
        if (data != null) {
            mTextViewDate.setText(data.getDATE());

            List<FAULTDTC> faultDtcs = data.getFAULTDTC();

            // The order button is visible only when at least one fault code exists.
            if (faultDtcs != null && faultDtcs.size() != 0) {
                tvCreateOrder.setVisibility(View.VISIBLE);
            } else {
                tvCreateOrder.setVisibility(View.GONE);
            }

            List<NORMALDTC> normalDTCs = data.getNORMALDTC();

            mAdapterOk.setDatas(normalDTCs);
            mAdapterOk.notifyDataSetChanged();
            // A null list is shown as a count of 0. The adapters receive the lists as they are,
            // including null.
            mTextViewOk.setText((normalDTCs == null ? 0 : normalDTCs.size()) + "");
            mTextViewFault.setText((faultDtcs == null ? 0 : faultDtcs.size()) + "");
            mAdapterFault.setDatas(faultDtcs);
            mAdapterFault.notifyDataSetChanged();
            // Scrolls back to the top so that a new result is shown from its first row.
            mScrollView.smoothScrollTo(0, 0);
        }
    }

    @Override
    public void setRecord(CheckRecord record) {
        careRecord = record;
    }

    @Override
    public CheckRecord getRecord() {
        return careRecord;
    }

    @Override
    public void gotoRepair(CheckRecord record) {

        // Builds the remark text. For each fault system it adds a line with the system name, then
        // for each of its fault codes the code and its explanation.
        StringBuilder remark = new StringBuilder();

        List<SystemBean> systemBeanList = record.getFaultSystems();
        for (SystemBean systemBean : systemBeanList) {

            //拼其它描述
            remark.append("\u6545\u969c\u7cfb\u7edf\uff1a" + systemBean.getSYSTEMNAME() + "\n");
            // A literal backslash followed by n in the explanation text becomes a real line break.
            // For example, the text a\nb, stored as four characters, becomes a, a newline, then b.
            List<FaultcodeTranslation> falutcodeTranslations = systemBean.getFalutcodeTranslations();
            for (FaultcodeTranslation faultcodeTranslation : falutcodeTranslations) {
                remark.append("\u6545\u969c\u7801\uff1a" + faultcodeTranslation.getFAULTCODE() +
                        "\n\u6545\u969c\u89e3\u6790\uff1a" + faultcodeTranslation.getTEXT().replace("\\n", "\n") + "\n");
            }
        }

        SelectTypeBean selectTypeBean = new SelectTypeBean();
        selectTypeBean.setTypeName(activity.getString(com.jallalor.bid.activity.R.string.bid_repair), activity);

        // Opens bidding with REQ_CARMODELBIND, the remark and the record, so that the result
        // returns to onActivityResult.
        BiddingPushActivity.launch(activity, selectTypeBean,
                REQ_CARMODELBIND, remark.toString(), record);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BindUtils.handleResult(requestCode, resultCode, data);
    }

    @Override
    public void gotoDtcDetail(DtcDetails dtcDetails) {
        HashMap<String, Object> map = new HashMap<>();
        DtcDetailFragment dtcDetailFragment = new DtcDetailFragment();
        // The detail fragment reads its data back under this same "dtc" key.
        map.put("dtc", dtcDetails);
        pushView(dtcDetailFragment, map);
    }

    @Override
    public void gotoBiddingRecord() {
        BidServiceHomeListActivity.launch(activity, "-1", 100);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(com.jallalor.bid.activity.R.menu.safecheckrecord, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == com.jallalor.bid.activity.R.id.checkrecord) {
            // The report opens only after BindUtils.assertNewSn reports success through the
            // listener. The VIN is read again at that moment and falls back to an empty string
            // when no vehicle message is stored.
            BindUtils.assertNewSn(this, SharedFileUtils.getVehicleMessage(), true, new BindUtils.OnAssertSuccessListener() {
                @Override
                public void onAssertSuccess() {

                    String vin = "";

                    if (SharedFileUtils.getVehicleMessage() != null) {
                        vin = SharedFileUtils.getVehicleMessage().getVin();
                    }

                    FaultReportActivity.launch(getActivity(), 5, vin, "\u68c0\u6d4b\u8bb0\u5f55");
                }
            });
            // The item counts as handled right away. The report itself is opened only from the
            // listener.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public CharSequence getTitle() {
        return "\u5b89\u5168\u68c0\u6d4b";
    }
}
