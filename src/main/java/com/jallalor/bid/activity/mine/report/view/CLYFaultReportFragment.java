/*
 * Shows a paged, pull-to-refresh list of vehicle fault check records and turns a chosen record
 * into either a report screen or a bidding request. Loading starts in refreshContent, which first
 * requires a stored vehicle with a device serial. The refresh layout's listener then asks the
 * presenter for a page, and the presenter answers through the CLYFaultReportView callbacks, which
 * replace or append to listResultTotal, the list the adapter shares. Tapping a row opens a report,
 * while the bottom button takes the adapter's checked row and builds a fault description from it.
 * Records with a uuid fetch a server report detail, records without one have their fault codes
 * translated first, and the RecordType from the arguments decides the request service, the button
 * text and where navigation ends.
 */
package com.jallalor.bid.activity.mine.report.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.FragmentCommonActivity;
import com.jallalor.bid.activity.mine.report.presenter.CLYFaultReportPresenter;
import com.jallalor.bid.activity.mine.report.presenter.IGetChangeCheckBox;
import com.jallalor.bid.activity.mine.vehicle.view.VehicleHomeListActivity;
import com.jallalor.bid.activity.service.repair.BiddingPushActivity;
import com.jallalor.bid.activity.set.view.SelfDiagnosisReportActivity;
import com.jallalor.bid.adapter.faultreport.FaultCLYReportAdapter;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.fragment.ShopsFragment;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.network.NetWorkWhetherConnect;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.ToastView;
import com.jallalor.bid.view.repair.SelectTypeBean;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.FalutCodeAnalysis;
import com.jallalor.cly.sdk.bean.FaultcodeTranslation;
import com.jallalor.cly.sdk.bean.SystemBean;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.sdk.bean.selfreport.GetDetailResponse;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.appui.BaseMVPFragment;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives recordType, recordId and vehicleVin through the arguments bundle; the refresh that
 * initData starts relies on the refresh listener and adapter that initUI installs.
 */
public class CLYFaultReportFragment extends BaseMVPFragment<CLYFaultReportPresenter> implements CLYFaultReportView, IGetChangeCheckBox {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.layoutSmart)
    JbtRefreshLayout refreshLayout;
    @BindView(R.id.bnChooseFaultRreport)
    Button bnChooseFaultRreport;

    //刷新标记
    private boolean refresh = true;
    //列表展示的内容
    List<CheckRecord> listResultTotal = new ArrayList<>();
    private FaultCLYReportAdapter mAapter;
    private View emptyView;
    private View errorView;

    /**
     * Defaults to ALL, but onGetBundle overwrites it with the arguments' recordType; every request
     * and navigation switch branches on it.
     */
    private RecordType mRecordType = RecordType.ALL;

    /**
     * An offset, not a page number: each successful result adds its row count, so a first refresh
     * of 10 rows followed by a load-more of 4 rows leaves it at 14. It is reset to 0 on refresh.
     */
    private int pageId = 0;
    private int pageSize = 10;
    /**
     * Handed to the adapter when initUI builds it.
     */
    private String recordId;
    private String vin;

    @Override
    protected CLYFaultReportPresenter createPresenter() {
        return new CLYFaultReportPresenter(this, lifecycleSubject);
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_fault_report;
    }


    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        mRecordType = (RecordType) getArguments().getSerializable("recordType");
        recordId = (String) getArguments().get("recordId");
        vin = (String) getArguments().get("vehicleVin");
    }

    @Override
    public void initUI() {
        ButterKnife.bind(this, contentView);
        // Registered here and unregistered in onDestroyView, so deviceUpdate events reach
        // onEventMainThread only while the view exists.
        EventBus.getDefault().register(this);
        // Stays disabled until the adapter reports a checked row through chargePosition.
        bnChooseFaultRreport.setEnabled(false);
        // BID_SERVICE hands the choice back to the caller, so its label confirms a selection;
        // every other mode starts a bid.
        switch (mRecordType) {
            case BID_SERVICE:
                bnChooseFaultRreport.setText("确认选择");
                break;
            default:
                bnChooseFaultRreport.setText("发起竞价");
                break;
        }
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        errorView = getLayoutInflater().inflate(R.layout.layout_error, null);
        // Tapping the tip on the error view calls autoRefresh, which runs the listener's onRefresh
        // and reloads from offset 0.
        errorView.findViewById(R.id.tv_tip).setOnClickListener(view ->
                refreshLayout.autoRefresh());
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        // The adapter gets listResultTotal itself, so the result callbacks change this one list in
        // place and then call notifyDataSetChanged; reassigning the field would leave the adapter
        // showing the old list.
        mAapter = new FaultCLYReportAdapter(listResultTotal, true, recordId);
        mAapter.setIgetCheckChage(this);
        // Row taps open a report for the tapped record, separately from the checkbox selection
        // that the bottom button uses.
        mAapter.setOnItemClickListener((adapter, view, position) -> clickToReport(listResultTotal.get(position)));
        GuiHelper.getInstance().initRecycleView(activity, mRecyclerView, mAapter);
    }

    /**
     * Copies the stored vehicle's sequence, name, VIN and number into the record, then picks a
     * route. A record without a uuid has its fault codes translated with chaozuo 0, which ends in
     * CheckRecordDetailActivity. A record with a uuid opens SelfDiagnosisReportActivity with
     * fromType 40001 in BID_SERVICE mode and 40002 otherwise.
     */
    private void clickToReport(CheckRecord report) {
        if (report == null) {
            return;
        }
        if (SharedFileUtils.getVehicleMessage() != null) {
            report.setCarSequence(SharedFileUtils.getVehicleMessage().getCarSequence());
            report.setVehicleName(SharedFileUtils.getVehicleMessage().getVehicleName());
            report.setVin(SharedFileUtils.getVehicleMessage().getVin());
            report.setVehicleNumber(SharedFileUtils.getVehicleMessage().getVehicleNum());
        }
        if (TextUtils.isEmpty(report.getUuid())) {
            getFalutCodeDetail(report, 0);
        } else {
            switch (mRecordType) {
                case BID_SERVICE:
                    gotoReport(40001, report);
                    break;
                default:
                    gotoReport(40002, report);
                    break;
            }
        }
    }

    /**
     * Opens the self-diagnosis report only after READ_PHONE_STATE is granted; on denial it shows a
     * toast and stays on the list.
     */
    private void gotoReport(int fromType, CheckRecord checkRecord) {
        //权限申请
        String[] permission = {Manifest.permission.READ_PHONE_STATE};
        JBTPermissionUtils.checkPermission(activity, permission, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, String[] grantPermissions) {
                SelfDiagnosisReportActivity.launch(activity,fromType,checkRecord);
            }

            @Override
            public void onFailed(int requestCode, String[] deniedPermissions) {
                Toast.makeText(activity, activity.getString(R.string.permiss_no_use), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void initData() {
        // Does not call the presenter directly; refreshContent checks for a bound device and, if
        // one exists, triggers the refresh listener.
        refreshContent();
    }

    @Override
    public void chargePosition(int position) {
        // The adapter signals "no checked row" with -1, which disables the button; any other
        // position enables it.
        if (position == -1 || listResultTotal == null) {
            bnChooseFaultRreport.setEnabled(false);
        } else {
            bnChooseFaultRreport.setEnabled(true);
        }
    }

    @Override
    public void chargeTypePosition(int position) {

    }


    //刷新监听
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            refresh = true;
            pageId = 0;
            getCLYFaultReportRequest(0);
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // Keeps the current offset, so the result is appended after the rows already shown.
            super.onLoadMore(refreshLayout);
            refresh = false;
            getCLYFaultReportRequest(pageId);
        }
    };

    /**
     * Loading requires a stored vehicle with a non-empty sn. Without one, a dialog offers two
     * choices. Binding opens VehicleHomeListActivity with 1. Buying, when the network is
     * available, opens ShopsFragment with devicebuy 0 and finishes this activity; otherwise it
     * shows a no-network toast. With a device present, autoRefresh runs onRefresh.
     */
    private void refreshContent() {
        if (SharedFileUtils.getVehicleMessage() == null || TextUtils.isEmpty(SharedFileUtils.getVehicleMessage().getSn())) {
            CommDialogHelper.builder().withNoticeWords("默认车辆未绑定车里眼设备，您可选定绑定或购买")
                    .withLeftWords("绑定")
                    .withRightWords("购买")
                    .withShowCloseImage(true)
                    .withRightWordsColor(R.color.color_text_little_orage)
                    .withRightWordsColor(R.color.color_text_little_orage)
                    .withRightCallBack(() -> {
                        if (NetWorkWhetherConnect.isNetworkAvailable(activity)) {
                            ShopsFragment shopsFragment = new ShopsFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("devicebuy", 0);
                            shopsFragment.onGetBundle(bundle);
                            FragmentCommonActivity.launch(activity, shopsFragment, false);
                            activity.finish();
                        } else {
                            Toast.makeText(activity, getResources().getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                        }
                    }).withLeftCallBack(() -> VehicleHomeListActivity.launch(activity, 1))
                    .build().showDialog(activity);
        } else {
            refreshLayout.autoRefresh();
        }
    }


    /**
     * Whatever argument is passed, every branch sends the field this.pageId as ID, along with
     * pageSize as COUNT and the user name.
     */
    @Override
    public void getCLYFaultReportRequest(int pageId) {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        // ALL, CUSTOM and REALTIME all use SERVICE 74 through getTypeFaultReport and differ only
        // in CMDTYPE 1, 2 or 3; MINE_SET and BID_SERVICE use SERVICE 110 with no CMDTYPE through
        // getALLFaultReport.
        if (mRecordType == RecordType.ALL) {
            map.put("USER", SharedFileUtils.getInstance(activity).getUserName());
            map.put("ID", this.pageId);
            map.put("COUNT", pageSize);
            map.put("SERVICE", "74");
            map.put("CMDTYPE", "1");
            mvpPresenter.getTypeFaultReport(map);
        } else if (mRecordType == RecordType.CUSTOM) {//自定义数据流
            map.put("USER", SharedFileUtils.getInstance(activity).getUserName());
            map.put("ID", this.pageId);
            map.put("COUNT", pageSize);
            map.put("SERVICE", "74");
            map.put("CMDTYPE", "2");
            mvpPresenter.getTypeFaultReport(map);
        } else if (mRecordType == RecordType.REALTIME) {
            map.put("USER", SharedFileUtils.getInstance(activity).getUserName());
            map.put("ID", this.pageId);
            map.put("COUNT", pageSize);
            map.put("SERVICE", "74");
            map.put("CMDTYPE", "3");
            mvpPresenter.getTypeFaultReport(map);
        } else if (mRecordType == RecordType.MINE_SET || mRecordType == RecordType.BID_SERVICE) {
            map.put("USER", SharedFileUtils.getInstance(activity).getUserName());
            map.put("ID", this.pageId);
            map.put("COUNT", pageSize);
            map.put("SERVICE", "110");
            mvpPresenter.getALLFaultReport(map);
        }
    }

    @Override
    public void getCLYFaultReportDetailRequest(String uuid, CheckRecord checkRecord) {
        // The detail success and error callbacks each hide this loading indicator.
        showLoading("");
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        // The record's uuid is sent as sn for the getDetail method.
        map.put("method", "ims.document.report.list.getDetail");
        map.put("sn", uuid);
        mvpPresenter.getReportDetail(map, checkRecord);
    }

    /**
     * Sends every fault system of the record in one request and passes the record and chaozuo
     * through the presenter. The callbacks then know which record to fill and whether to open a
     * report (0) or go to bidding (1).
     */
    @Override
    public void getFalutCodeDetail(CheckRecord checkRecord, int chaozuo) {
        showLoading("");
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        List<SystemBean> systemBeanList = checkRecord.getFaultSystems();
        String params = "";
        try {
            // Builds one object per fault system, so two systems give a two-element array of
            // SYSTEM and DTC pairs. Each DTC is sent as the system's whole string, which
            // setGetClyDetail later splits on commas.
            JSONArray paramArray = new JSONArray();
            for (int i = 0; i < systemBeanList.size(); i++) {
                SystemBean systemBean = systemBeanList.get(i);
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("SYSTEM", systemBean.getSYSTEMID());
                jsonObject1.put("DTC", systemBean.getDTC());
                paramArray.put(jsonObject1);
            }
            params = paramArray.toString();

            map.put("SERVICE", "4");
            map.put("USER", SharedFileUtils.getInstance(activity).getUserName());
            map.put("CARMODELID", ClySDK.getInstance().getCarModelId());
            map.put("JSONARRAY", params);
            mvpPresenter.getFalutCodeDetail(map, checkRecord, chaozuo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCLYFaultReportResultSuccess(List<CheckRecord> jsonString) {
        // Both finish calls run on every result, so whichever gesture is active stops its
        // indicator.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // On a refresh, an empty result clears the list and shows emptyView without advancing the
        // offset.
        if (refresh) {
            if (jsonString == null || jsonString.size() == 0) {
                listResultTotal.clear();
                mAapter.setEmptyView(emptyView);
            } else {
                pageId += jsonString.size();
                listResultTotal.clear();
                listResultTotal.addAll(jsonString);
            }

        } else {
            // Load-more appends and advances the offset by the row count, for example from 10 to
            // 14 for 4 new rows.
            pageId += jsonString.size();
            listResultTotal.addAll(jsonString);
        }
        mAapter.setCurrentMap();
        mAapter.notifyDataSetChanged();
    }

    @Override
    public void getCLYFaultReportResultErrors(String exceMessage) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (!TextUtils.isEmpty(exceMessage)) {
            showToast(exceMessage);
        }
        //实现刷新或加载失败的按钮逻辑
        if (listResultTotal.size() == 0) {
            // The error view replaces only an empty list; rows already loaded stay visible after a
            // failed load-more.
            mAapter.setEmptyView(errorView);
        }
    }

    @Override
    public void getCLYFaultReportResultEmpty(String emptyMessage) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // 有时候接口返回正确，其实是空数据
        if (listResultTotal.size() == 0){
            mAapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void getCLYFalutCodeDetailResultSuccess(FalutCodeAnalysis falutCodeAnalysis, CheckRecord checkRecord, int chaozuo) {
        // Translations are applied only when the analysis reports isOk; otherwise every code gets
        // the placeholder and navigation still continues.
        if (falutCodeAnalysis.isOk()) {
            setGetClyDetail(checkRecord, chaozuo, falutCodeAnalysis);
        } else {
            setGetClyDetail(checkRecord, chaozuo, null);
        }
    }

    @Override
    public void getCLYFalutCodeDetailResultErrors(String errorMessage, CheckRecord checkRecord, int chaozuo) {
        // Even on error, placeholder translations are built and navigation continues; the message
        // is shown afterwards.
        hideLoading();
        setGetClyDetail(checkRecord, chaozuo, null);
        showToast(errorMessage);
    }

    /**
     * Gives each fault system one translation per comma-separated DTC, so DTC "A,B" yields two
     * entries. An entry comes from the analysis when findFalutcodeTranslation matches both system
     * and code; otherwise it is a placeholder that uses the code as CHECKCODE and FAULTCODE.
     * Systems with a null DTC are left untouched. The record is then marked analysed, and chaozuo
     * picks the destination.
     */
    private void setGetClyDetail(CheckRecord checkRecord, int chaozuo, FalutCodeAnalysis falutCodeAnalysis) {
        List<SystemBean> systemBeans = checkRecord.getFaultSystems();

        List<FalutCodeAnalysis.VALUEBean> valueBeans = null;
        if (falutCodeAnalysis != null) {
            valueBeans = falutCodeAnalysis.getVALUE();
        }
        for (SystemBean systemBean : systemBeans) {
            ArrayList<FaultcodeTranslation> falutcodeTranslations = new ArrayList<>();
            if (systemBean.getDTC() != null) {
                String[] dtcArray = systemBean.getDTC().split(",");
                for (String dtc : dtcArray) {
                    FaultcodeTranslation faultcodeTranslation;
                    if (valueBeans != null) {
                        faultcodeTranslation = findFalutcodeTranslation(systemBean.getSYSTEMID(), dtc, valueBeans);
                    } else {
                        faultcodeTranslation = null;
                    }
                    if (faultcodeTranslation == null) {
                        faultcodeTranslation = new FaultcodeTranslation();
                        faultcodeTranslation.setCHECKCODE(dtc);
                        faultcodeTranslation.setFAULTCODE(dtc);
                        faultcodeTranslation.setTEXT("未定义");
                        falutcodeTranslations.add(faultcodeTranslation);
                    } else {
                        falutcodeTranslations.add(faultcodeTranslation);
                    }
                }
                systemBean.setFalutcodeTranslations(falutcodeTranslations);
            }
        }
        checkRecord.setAnalysed(true);
        // chaozuo 0 opens CheckRecordDetailActivity with request code 1000; BID_SERVICE passes
        // false for both flags and the other modes pass true.
        if (chaozuo == 0) {
            hideLoading();
            VehicleListBean vehicleListBean = SharedFileUtils.getVehicleMessage();
            switch (mRecordType) {
                case BID_SERVICE:
                    CheckRecordDetailActivity.launch(activity, checkRecord, vehicleListBean, false, false, 1000);
                    break;
                case MINE_SET:
                case ALL:
                case CUSTOM:
                case REALTIME:
                    CheckRecordDetailActivity.launch(activity, checkRecord, vehicleListBean, true, true, 1000);
                    break;
                default:
                    break;
            }
        } else {
            //当前为跳转竞价
            String describeText = "";
            StringBuilder describeTextBuilder = new StringBuilder();
            for (SystemBean systemBean : checkRecord.getFaultSystems()) {
                describeTextBuilder.append("故障系统：" + systemBean.getSYSTEMNAME()).append("\n");
                for (FaultcodeTranslation falutcodeTranslation : systemBean.getFalutcodeTranslations()) {
                    describeTextBuilder.append("故障码：" + falutcodeTranslation.getFAULTCODE()).append("\n");
                    describeTextBuilder.append("故障解析：" + falutcodeTranslation.getTEXT().replace("\\n", "\n")).append("\n");
                }
            }

            describeText = describeTextBuilder.toString();
            SelectTypeBean selectTypeBean = new SelectTypeBean();
            selectTypeBean.setTypeName(activity.getString(R.string.bid_repair), activity);
            hideLoading();
            //前往竞价, 需要vhl车辆,车辆型号和故障描述
            switch (mRecordType) {
                // In BID_SERVICE the record and description go back to the calling activity as
                // RESULT_OK extras named checkRecord and describe, and this activity finishes; the
                // other modes open BiddingPushActivity with the bid-repair type.
                case BID_SERVICE:

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("checkRecord", checkRecord);
                    bundle.putString("describe", describeText);
                    intent.putExtras(bundle);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                    break;
                case MINE_SET:
                case ALL:
                case CUSTOM:
                case REALTIME:
                    BiddingPushActivity.launch(activity, selectTypeBean, 1, describeText, checkRecord);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void getCLYFaultReportDetailResultSuccess(GetDetailResponse getDetailResponse, CheckRecord checkRecord) {
        //当前为跳转竞价
        String describeText = "";
        StringBuilder describeTextBuilder = new StringBuilder();
        if (getDetailResponse != null && getDetailResponse.getReportDetail() != null
                && getDetailResponse.getReportDetail().getSystems() != null) {
            for (GetDetailResponse.ReportDetailBean.SystemsBean systemBean : getDetailResponse.getReportDetail().getSystems()) {
                if (systemBean.getFaultcodes() != null && systemBean.getFaultcodes().size() != 0) {
                    describeTextBuilder.append("故障系统：" + systemBean.getSystemName()).append("\n");
                    for (GetDetailResponse.ReportDetailBean.SystemsBean.FaultcodesBeanX faultcodesBeans : systemBean.getFaultcodes()) {
                        if (faultcodesBeans.getFaultcodes() != null) {
                            for (GetDetailResponse.ReportDetailBean.SystemsBean.FaultcodesBeanX.FaultcodesBean faultcodesBean : faultcodesBeans.getFaultcodes()) {
                                describeTextBuilder.append("故障码：" + faultcodesBean.getDisplayCode()).append("\n");
                                describeTextBuilder.append("故障解析：" + faultcodesBean.getExplainCn().replace("\\n", "\n")).append("\n");
                            }
                        }
                    }
                }
            }
        }


        describeText = describeTextBuilder.toString();
        SelectTypeBean selectTypeBean = new SelectTypeBean();
        selectTypeBean.setTypeName(activity.getString(R.string.bid_repair), activity);

        // Hides the loading shown by getCLYFaultReportDetailRequest before leaving the screen.
        hideLoading();
        //前往竞价, 需要vhl车辆,车辆型号和故障描述
        switch (mRecordType) {
            case BID_SERVICE:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("checkRecord", checkRecord);
                bundle.putString("describe", describeText);
                intent.putExtras(bundle);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                break;
            case MINE_SET:
            case ALL:
            case CUSTOM:
            case REALTIME:
                BiddingPushActivity.launch(activity, selectTypeBean, 1, describeText, checkRecord);
                break;
            default:
                break;
        }
    }

    @Override
    public void getCLYFaultReportDetailResultErrors(String errorMessage) {
        // Only hides loading and shows the message; the user stays on the list.
        hideLoading();
        showToast(errorMessage);
    }

    @OnClick(R.id.bnChooseFaultRreport)
    public void setBnChooseFaultRreport() {
        if (mAapter.getCheckedPosition() != -1 && listResultTotal != null) {
            CheckRecord checkRecord = listResultTotal.get(mAapter.getCheckedPosition());
            if (SharedFileUtils.getVehicleMessage() != null && checkRecord != null) {
                VehicleListBean vehicleListBean = SharedFileUtils.getVehicleMessage();
                //1.车里眼设备串号
                checkRecord.setCarSequence(SharedFileUtils.getVehicleMessage().getCarSequence());
                //2.车里眼车辆型号
                checkRecord.setVehicleName(SharedFileUtils.getVehicleMessage().getVehicleName());
                //3.车辆VIN
                checkRecord.setVin(SharedFileUtils.getVehicleMessage().getVin());
                //4.车牌号
                checkRecord.setVehicleNumber(SharedFileUtils.getVehicleMessage().getVehicleNum());
            }
            if (!TextUtils.isEmpty(checkRecord.getUuid())) {
                getCLYFaultReportDetailRequest(checkRecord.getUuid(), checkRecord);
            } else {
                getFalutCodeDetail(checkRecord, 1);
            }
        } else {
            ToastView.setToast(activity, "请选择一条故障报告");
        }
    }

    /**
     * Scans systems in order and returns the first translation whose system equals systemID and
     * whose CHECKCODE equals checkcode. It returns null when nothing matches, and the caller then
     * uses a placeholder.
     */
    private FaultcodeTranslation findFalutcodeTranslation(String systemID, String checkcode, List<FalutCodeAnalysis.VALUEBean> valueBeans) {
        for (FalutCodeAnalysis.VALUEBean valueBean : valueBeans) {
            if (systemID.equals(valueBean.getSYSTEM())) {
                for (FaultcodeTranslation faultcodeTranslation : valueBean.getTRANSLATION()) {
                    if (checkcode.equals(faultcodeTranslation.getCHECKCODE())) {
                        return faultcodeTranslation;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onEventMainThread(EvenTag event) {
        super.onEventMainThread(event);
        if (event==null){
            return;
        }
        if ("deviceUpdate".equals(event.getTag())) {
            refreshContent();
        }
    }

    /**
     * Chosen by the caller through the recordType argument. ALL, CUSTOM and REALTIME select the
     * service 74 request types, while MINE_SET and BID_SERVICE use service 110. BID_SERVICE also
     * returns the selection to the caller instead of opening bidding.
     */
    public enum RecordType {
        ALL, CUSTOM, REALTIME, MINE_SET, BID_SERVICE
    }

    /**
     * Before initUI creates the adapter, this returns a new empty map, so callers never get null.
     */
    public Map<Integer,Boolean> getClyCheckedMap() {
        return  mAapter != null ? mAapter.getCheckedMap() : new HashMap<>(1);
    }
}
