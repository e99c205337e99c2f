/*
 * Shows the latest fault detection result for the stored vehicle as two lists, faulty systems and
 * normal systems, each with a count. From here the user can open a fault's codes or start a repair
 * bid from them. onCreateView reads the stored vehicle and looks up the views, then onViewCreated
 * attaches adapters and asks the presenter for cached data and a fresh result; pull-to-refresh
 * asks again. The presenter answers through updateView and setRecord, and updateView keeps the
 * result in mDtc, which gotoRepair later turns into the repair text. initView must run before
 * onViewCreated, because the adapters and listeners go on the views it finds.
 */
package com.jallalor.cly4g.module.main.routemanager.safecheck.realtime;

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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.jallalor.bid.activity.mine.report.view.FaultReportActivity;
import com.jallalor.bid.activity.service.common.view.BidServiceHomeListActivity;
import com.jallalor.bid.activity.service.repair.BiddingPushActivity;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.repair.SelectTypeBean;
import com.jallalor.cly.base.SpinnerFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.safecheck.dtcdetail.DtcDetailFragment;
import com.jallalor.cly.sdk.bean.DtcDetails;
import com.jallalor.cly.sdk.bean.FAULTDTC;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.utils.BindUtils;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.cly4g.bean.Cly4gCarSystemList;
import com.jallalor.cly4g.bean.DetectLatestResult;
import com.jallalor.cly4g.bean.FaultCodesBean;
import com.jallalor.cly4g.bean.FaultUnitsBean;
import com.jallalor.cly4g.bean.Tcp768Data;
import com.jallalor.cly4g.bean.TcpDtcListData;
import com.jallalor.cly4g.module.main.routemanager.safecheck.dtcdetail.Cly4gDtcDetailFragment;
import com.jallalor.cly4g.module.main.routemanager.safecheck.realtime.adapter.Cly4gDtcAdapter;
import com.jallalor.common.utils.DateUtils;
import com.jallalor.msc.R;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;
import com.jallalor.ui.wheelpicker.picker.DateLastPicker;

import java.util.HashMap;
import java.util.List;

/**
 * Acts as the contract's view for the presenter built in providerPresenter, and as the click
 * listener for the create-order button and the hidden date row.
 */
public class Cly4gRealTimeCheckFragment extends SpinnerFragment<ICly4gRealTimeCheckContract.IPresenter> implements ICly4gRealTimeCheckContract.IView, View.OnClickListener {
    private TextView mTextViewFault;
    private TextView mTextViewOk;
    private TextView mTextViewDate;
    private ListView mListViewFault;
    private ListView mListViewOk;
    private TextView mTextViewUncheck;
    private ListView mListViewTodayUncheck;
    private LinearLayout mLinearCheckDate;
    private PullToRefreshLayout mPrl;
    /**
     * There is one adapter per list; they are created in onViewCreated, so they are null until the
     * view exists.
     */
    private Cly4gDtcAdapter mAdapterFault;
    private Cly4gDtcAdapter mAdapterOk;
    private Cly4gDtcAdapter mAdapterUncheck;
    private FAULTDTC mFaultDtc;
    @BindView(R.id.scrollview)
    ScrollView mScrollView;
    private Button tvCreateOrder;
    /**
     * Check record stored by setRecord; the create-order button does nothing while it is null.
     */
    private CheckRecord careRecord;
    /**
     * Request code passed to BiddingPushActivity when gotoRepair starts a repair bid.
     */
    public static final int REQ_CARMODELBIND = 1;
    /**
     * Vehicle read once in onCreateView; every DTC request uses its serial number and sequence,
     * and no request is sent when it is null.
     */
    private VehicleListBean mVehicleListBean;
    /**
     * Last result given to updateView, possibly null; gotoRepair builds the repair text from it.
     */
    private DetectLatestResult mDtc;

    @Override
    public CharSequence getTitle() {
        return "安全检测";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View onView= inflater.inflate(com.jallalor.bid.activity.R.layout.cly_4g_mvpfragment_realcheck,container,false);
        // The vehicle is read before initView, so it is known by the time onViewCreated sends the
        // first request.
        mVehicleListBean = SharedFileUtils.getVehicleMessage();
        initView(onView);
        return onView;
    }

    @Override
    public ICly4gRealTimeCheckContract.IPresenter providerPresenter() {
        // Each new presenter works on the shared OkttpModel instance.
        return new Cly4gRealTimeCheckPresenter(OkttpModel.getInstance());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The date label gets the current date but stays hidden, as does its row in initView;
        // showDatePicker still reads this text as the picker's starting value.
        String date = DateUtils.getDate();
        mTextViewDate.setText(date);
        mTextViewDate.setVisibility(View.GONE);
        mAdapterOk = new Cly4gDtcAdapter(getContext());
        mAdapterFault = new Cly4gDtcAdapter(getContext());
        mAdapterUncheck = new Cly4gDtcAdapter(getContext());
        mListViewOk.setAdapter(mAdapterOk);
        mListViewFault.setAdapter(mAdapterFault);
        mListViewTodayUncheck.setAdapter(mAdapterUncheck);
        mListViewFault.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items in the fault list are FaultUnitsBean objects, as set in updateView; their
                // system name and fault codes are copied into a Tcp768Data for the detail screen.
                FaultUnitsBean unitsBean = (FaultUnitsBean) mAdapterFault.getItem(position);

                Tcp768Data tcp768 = new Tcp768Data();
                tcp768.setSystemName(unitsBean.getSystemName());
                tcp768.setDtcList(unitsBean.getFaultCodes());
                // Each code is stamped with the current time formatted by DateUtils.stampToDate; a
                // null or empty code list skips the stamping, and the detail screen still opens.
                if(tcp768.getDtcList()!=null && tcp768.getDtcList().size()!=0){
                    for(TcpDtcListData tcpDtcListData:tcp768.getDtcList()){
                        tcpDtcListData.setTime(DateUtils.stampToDate(System.currentTimeMillis()));
                    }
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("dtc", tcp768);
                pushView(new Cly4gDtcDetailFragment(), map);
            }
        });
        // The cache is requested on every view creation, before the live request below, but not on
        // refresh.
        getIPresenter().getCache();
        // A zero result delay, together with refreshFinish(0) being called at once in onRefresh,
        // closes the pull indicator right away instead of waiting for the request.
        mPrl.setRefreshResultDelay(0L);
        mPrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.refreshFinish(0);
                 if (mVehicleListBean != null) {
                     getIPresenter().getRealDtc(mVehicleListBean.getSn(), SharedFileUtils.getInstance(activity).getDiagCheckTime(),mVehicleListBean.getCarSequence(), getViewLifecycleOwner());
                 }

            }
        });

        // The first request uses the stored diagnosis check time and the view lifecycle owner, the
        // same arguments as the refresh and date-picker paths.
        if (mVehicleListBean != null) {
            getIPresenter().getRealDtc(mVehicleListBean.getSn(), SharedFileUtils.getInstance(activity).getDiagCheckTime(),mVehicleListBean.getCarSequence(), getViewLifecycleOwner());
        }

    }

    public void initView(View view) {
        mListViewFault = view.findViewById(com.jallalor.bid.activity.R.id.listView_today_fault);
        mListViewOk = view.findViewById(com.jallalor.bid.activity.R.id.listView_today_ok);
        mTextViewFault = view.findViewById(com.jallalor.bid.activity.R.id.textView_today_fault);
        mTextViewDate = view.findViewById(com.jallalor.bid.activity.R.id.textView_date);
        mTextViewOk = view.findViewById(com.jallalor.bid.activity.R.id.textView_today_ok);
        mTextViewUncheck = view.findViewById(com.jallalor.bid.activity.R.id.textView_today_uncheck);
        mListViewTodayUncheck = view.findViewById(com.jallalor.bid.activity.R.id.listView_today_uncheck);

        mLinearCheckDate = view.findViewById(com.jallalor.bid.activity.R.id.linear_check_date);
        mLinearCheckDate.setOnClickListener(this);
        mLinearCheckDate.setVisibility(View.GONE);

        mPrl = view.findViewById(com.jallalor.bid.activity.R.id.prl);

        tvCreateOrder = view.findViewById(com.jallalor.bid.activity.R.id.tvCreateOrderReal);
        tvCreateOrder.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Only the create-order button id is handled, and other clicks are ignored; nothing opens
        // until setRecord has supplied a record.
        int id = v.getId();
        if (id == com.jallalor.bid.activity.R.id.tvCreateOrderReal) {
            if (getRecord() != null){
                gotoRepair(getRecord());
            }
        }
    }

    @Override
    public void showDatePicker() {
        // Opens a picker that starts at the hidden date label's text; on confirm it repeats the
        // same request as a refresh, using the stored check time.
        DialogUtils.showDateLastPickerTime(activity, mTextViewDate.getText().toString(), 0, new DateLastPicker.OnDatePickerBack() {
            @Override
            public void datePickerSure(String string) {
                if (mVehicleListBean != null) {
                    getIPresenter().getRealDtc(mVehicleListBean.getSn(), SharedFileUtils.getInstance(activity).getDiagCheckTime(),mVehicleListBean.getCarSequence(), getViewLifecycleOwner());
                }
            }
        });
    }

    @Override
    public void updateView(DetectLatestResult dtc) {
        // mDtc is stored before the null check, so a null result clears it and gotoRepair then
        // does nothing, while the lists keep their old contents.
        mDtc = dtc;
        if (dtc != null) {
            List<FaultUnitsBean> faultUnitsBeans = dtc.getFaultUnits();
            // The create-order button shows only when at least one faulty unit exists.
            if (faultUnitsBeans == null || faultUnitsBeans.size() == 0){
                tvCreateOrder.setVisibility(View.GONE);
            }else {
                tvCreateOrder.setVisibility(View.VISIBLE);
            }
            List<FaultUnitsBean> normalUnitsBeans = dtc.getNormalUnits();
            // Only the normal-list adapter receives the detection time.
            mAdapterOk.setDetectedTime(dtc.getDetectedTime());
            mAdapterOk.setDatas(normalUnitsBeans);
            mAdapterOk.notifyDataSetChanged();
            // A null list shows a count of 0; for example, 3 normal units and 1 faulty unit give
            // the labels 3 and 1.
            mTextViewOk.setText(String.format("%s", normalUnitsBeans != null ? normalUnitsBeans.size() : 0));
            mTextViewFault.setText(String.format("%s", faultUnitsBeans != null ? faultUnitsBeans.size() : 0));

            mAdapterFault.setDatas(faultUnitsBeans);
            mAdapterFault.notifyDataSetChanged();

            // Scrolls back to the top after each update; mScrollView must already be bound at this
            // point.
            mScrollView.smoothScrollTo(0,0);
        }
    }

    /**
     * 连接车辆失败
     */
    @Override
    public void connectCarFailed(String result) {

    }

    /**
     * 连接车辆成功
     */
    @Override
    public void connectCarSuccess() {

    }

    /**
     * 延时获取dtc
     */
    @Override
    public void connectCarDelay() {

    }

    /**
     * 设置检测记录信息
     */
    @Override
    public void setRecord(CheckRecord record) {
        this.careRecord = record;
    }

    @Override
    public CheckRecord getRecord() {
        return careRecord;
    }

    /**
     * 跳转到报价界面
     *
     * @param record
     */
    @Override
    public void gotoRepair(CheckRecord record) {
        // A repair bid opens only when the last result has at least one faulty unit; otherwise the
        // call does nothing.
        if (mDtc != null){
            if (mDtc.getFaultUnits() != null && mDtc.getFaultUnits().size() != 0){
                StringBuilder text = new StringBuilder();
                for (FaultUnitsBean faultUnitsBean : mDtc.getFaultUnits()){
                    // The text names each faulty system, followed by every one of its codes and
                    // that code's explanation, one item per line.
                    text.append("故障系统：").append(faultUnitsBean.getSystemName()).append("\n");
                    for (FaultCodesBean faultCodesBean : faultUnitsBean.getFaultCodes()){
                        text.append("故障码：").append(faultCodesBean.getFaultCode()).append("\n");
                        // Wherever a description holds a backslash followed by n, it is split at
                        // that point onto a new line.
                        text.append("故障解析：").append(faultCodesBean.getDescription().replace("\\n","\n")).append("\n");
                    }
                }
                SelectTypeBean selectTypeBean = new SelectTypeBean();
                // The type name comes from the bid_repair string resource.
                selectTypeBean.setTypeName(activity.getString(com.jallalor.bid.activity.R.string.bid_repair), activity);
                // Passes the built text and the given record to the bid screen, along with
                // REQ_CARMODELBIND.
                BiddingPushActivity.launch(activity, selectTypeBean, REQ_CARMODELBIND, text.toString(), record);
            }
        }
    }

    @Override
    public void getCarSystemListSuccess(List<Cly4gCarSystemList> carSystemListList) {

    }

    @Override
    public void getCarSystemListFailed(String error) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to BindUtils.handleResult, whatever its request code.
        BindUtils.handleResult(requestCode, resultCode, data);
    }

    /**
     * 跳转到详情界面
     *
     * @param dtcDetails
     */
    @Override
    public void gotoDtcDetail(DtcDetails dtcDetails) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("dtc", dtcDetails);
        // Opens the general DtcDetailFragment with the details under the dtc key, the same key the
        // fault-list click uses for Cly4gDtcDetailFragment.
        pushView(new DtcDetailFragment(), map);
    }

    /**
     * 跳转到竞价记录列表
     */
    @Override
    public void gotoBiddingRecord() {
        BidServiceHomeListActivity.launch(activity, "-1", 100);//跳转到报修竞价记录
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(com.jallalor.bid.activity.R.menu.safecheckrecord, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == com.jallalor.bid.activity.R.id.checkrecord) {
            // The record screen opens only after BindUtils.assertNewSn reports success for the
            // currently stored vehicle.
            BindUtils.assertNewSn(this, SharedFileUtils.getVehicleMessage(), true, new BindUtils.OnAssertSuccessListener() {
                @Override
                public void onAssertSuccess() {
                    // The vehicle is read again here instead of using mVehicleListBean, and if no
                    // vehicle is stored an empty VIN is sent.
                    VehicleListBean userCar = SharedFileUtils.getVehicleMessage();
                    String vin = "";
                    if (userCar!=null){
                        vin = userCar.getVin();
                    }
                    FaultReportActivity.launch(getActivity(), 5, vin, "检测记录");

                }
            });
            // Returning true marks the record item as handled; other items go to the superclass.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
