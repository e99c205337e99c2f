/*
 * Shows a paged list of diagnostic fault-report records and lets the user open, refund or pick
 * one. Each request is built as a parameter map and sent through the presenter, which answers
 * through the result callbacks below. The paging rule is kept by the refresh flag and pager: a
 * refresh replaces listResultTotal, and a load-more appends to it. The filters come from the
 * source code in fromCode: recordTypeNew becomes the reportType parameter, and checkType is sent
 * only with type 3. RecordType decides whether a chosen record's fault description goes back to
 * the calling activity or into a bidding screen.
 */
package com.jallalor.bid.activity.mine.report.view;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.JustifyContent;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.report.presenter.IGetChangeCheckBox;
import com.jallalor.bid.activity.mine.report.presenter.IReportRefundClick;
import com.jallalor.bid.activity.mine.report.presenter.JXZFaultReportPresenter;
import com.jallalor.bid.activity.service.repair.BiddingPushActivity;
import com.jallalor.bid.activity.set.view.SelfDiagnosisReportActivity;
import com.jallalor.bid.adapter.faultreport.FaultReportAdapter;
import com.jallalor.bid.adapter.faultreport.FaultReportTypeAdapter;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.ToastView;
import com.jallalor.bid.view.repair.SelectTypeBean;
import com.jallalor.bid.widget.recycler.flex.ReFlexboxLayoutManager;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.sdk.bean.report.ReportType;
import com.jallalor.cly.sdk.bean.report.ReportTypes;
import com.jallalor.cly.sdk.bean.selfreport.GetDetailResponse;
import com.jallalor.core.appui.BaseMVPFragment;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Reads its settings from the fragment arguments "recordType", "fromCode" and "vehicleVin", so
 * callers must supply that bundle.
 */
public class JXZFaultReportFragment extends BaseMVPFragment<JXZFaultReportPresenter> implements JXZFaultReportView, IGetChangeCheckBox {
    /**
     * Source codes stored in fromCode. Codes 6, 7, 8, 12 and 13 show the row of check-type chips,
     * 9 and 11 load a server-side list of report types, and 10 hides both filter rows and uses
     * report type 0.
     */
    public static final int FROM_CLY_ALL_CHECK = 7;
    public static final int FROM_CLY_DRVING_CHECK = 6;
    public static final int FROM_CLY_CUSTOM_CHECK = 8;
    public static final int FROM_ALL_CAR = 9;
    public static final int FROM_ALL_CAR_READ = 10;
    public static final int FROM_NORMAL = 11;
    public static final int FROM_CLY_ELEC_CHECK = 12;
    public static final int FROM_CLY_CLEAR_CHECK = 13;

    @BindView(R.id.layoutSmart)
    JbtRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Shared with mAapter, and adapter positions index into it. It is therefore cleared and
     * refilled in place, followed by notifyDataSetChanged, and never replaced with a new list.
     */
    List<CheckRecord> listResultTotal = new ArrayList<>();
    private FaultReportAdapter mAapter;
    /**
     * True when the next list result should replace listResultTotal, as on pull-to-refresh, a type
     * change or a chip tap. False when the result should be appended, as on load-more.
     */
    private boolean refresh = true;
    /**
     * Page to ask for on the next load-more. After the first page arrives it is 2, and after page
     * 2 is appended it is 3. A failed or empty response leaves it unchanged.
     */
    private int pager = 1;

    /**
     * Both views are inflated once in initUI and handed to the adapter as its empty view,
     * depending on whether the last response was empty or failed.
     */
    private View emptyView;
    private View errorView;

    @BindView(R.id.bnChooseFaultRreport)
    Button bnChooseFaultRreport;

    @BindView(R.id.rlReportHor)
    RelativeLayout rlReportHor;
    @BindView(R.id.linerClyCheck)
    LinearLayout linerClyCheck;
    @BindView(R.id.recyclerViewHor)
    RecyclerView recyclerViewHor;
    @BindView(R.id.ivReportDown)
    ImageView ivReportDown;
    /**
     * Created only in the last branch of initUI (type-list modes), so it stays null for the chip
     * modes and for source 10. getFaultReportTypeResult checks it for null before notifying it.
     */
    private FaultReportTypeAdapter mTypeAapter;
    /**
     * The same list object is held by mTypeAapter. getFaultReportTypeResult clears it and adds to
     * it rather than reassigning it, so the adapter sees the new items.
     */
    private List<ReportType> listReportType;

    @BindView(R.id.cardViewCleacCode)
    CardView cardViewCleacCode;//一键清码
    @BindView(R.id.tvReportTypeCleacCode)
    TextView tvReportTypeCleacCode;//一键清码


    @BindView(R.id.cardVieAllCheck)
    CardView cardVieAllCheck;//AI全系检测
    @BindView(R.id.tvReportTypeAllCheck)
    TextView tvReportTypeAllCheck;//AI全系检测


    @BindView(R.id.cardViewCustomCheck)
    CardView cardViewCustomCheck;//自定义检测
    @BindView(R.id.tvReportTypeCustomCheck)
    TextView tvReportTypeCustomCheck;//自定义检测


    @BindView(R.id.cardViewDrivingCheck)
    CardView cardViewDrivingCheck;//驾驶测试
    @BindView(R.id.tvReportTypeDrivingCheck)
    TextView tvReportTypeDrivingCheck;//驾驶测试


    @BindView(R.id.cardViewHuanBaoCheck)
    CardView cardViewHuanBaoCheck;//环保测试
    @BindView(R.id.tvReportTypeHuanBaoCheck)
    TextView tvReportTypeHuanBaoCheck;//环保测试

    /**
     * When this is non-empty it is sent as "vin" with every list request, which narrows the
     * records to that vehicle.
     */
    private String vin;//选中车的vin码

    @Override
    protected JXZFaultReportPresenter createPresenter() {
        return new JXZFaultReportPresenter(this, lifecycleSubject);
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_fault_report_new;
    }

    /**
     * Stays MINE_SET until onGetBundle reads "recordType". It decides whether checkboxes are
     * shown, which code is passed when opening a report, and where a fetched detail goes.
     */
    private RecordType mRecordType = RecordType.MINE_SET;
    /**
     * getInt returns 0 when "fromCode" is absent. 0 matches no constant, so initUI shows the type
     * row, but initData never requests the types.
     */
    private int fromCode;//列表页面的来源

    /**
     * Sent as the reportType string. It is -1 for all types, 0 for source 10, 3 for the chip
     * modes, or the value of the report type the user picked.
     */
    private int recordTypeNew = -1;//默认展示全部的筛选类型

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // initUI and initData branch on the three values read here.
        mRecordType = (RecordType) getArguments().getSerializable("recordType");
        fromCode = getArguments().getInt("fromCode");
        vin = (String) getArguments().get("vehicleVin");
    }

    @Override
    public void initUI() {
        // Binding must come before any @BindView field below is touched.
        ButterKnife.bind(this, contentView);

        // Sets the starting report filter by source: 9 and 11 request every type (-1), and 10
        // requests type 0. The chip modes overwrite this with 3 further down.
        if (fromCode == FROM_ALL_CAR) {
            recordTypeNew = -1;
        } else if (fromCode == FROM_ALL_CAR_READ) {
            recordTypeNew = 0;
        } else if (fromCode == FROM_NORMAL) {
            recordTypeNew = -1;
        }

        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        errorView = getLayoutInflater().inflate(R.layout.layout_error, null);
        // Tapping the tip in the error view calls autoRefresh, which reaches onRefresh in
        // mSimpleMultiPurposeListener and requests page 1 again.
        errorView.findViewById(R.id.tv_tip).setOnClickListener(view -> refreshLayout.autoRefresh());
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);

        mAapter = new FaultReportAdapter(listResultTotal, activity);
        mAapter.setIgetCheckChage(this);
        mAapter.setiReportRefundClick(new IReportRefundClick() {
            @Override
            public void reportClickRefund(int position, CheckRecord checkRecord) {
                //得到报告单的uuid
                if (checkRecord != null && !TextUtils.isEmpty(checkRecord.getUuid())) {
                    // A refund request goes out only for a record with a non-empty uuid. Any other
                    // record only shows a toast.
                    getRefundPriceRequest(checkRecord.getUuid());
                } else {
                    ToastUtils.show(activity, "数据异常");
                }

            }
        });
        // BID_SERVICE shows a checkbox on each row and the choose button. MINE_SET, and any other
        // value, hides both.
        switch (mRecordType) {
            case BID_SERVICE:
                mAapter.setShowCheckBox(true);
                bnChooseFaultRreport.setVisibility(View.VISIBLE);
                break;
            case MINE_SET:
            default:
                mAapter.setShowCheckBox(false);
                bnChooseFaultRreport.setVisibility(View.GONE);
                break;
        }
        // A row tap opens the report screen through gotoReport, with code 40001 in BID_SERVICE
        // mode and 40002 otherwise.
        mAapter.setOnItemClickListener((adapter, view, position) -> {
            switch (mRecordType) {
                case BID_SERVICE:
                    gotoReport(40001, listResultTotal.get(position));
                    break;
                case MINE_SET:
                default:
                    gotoReport(40002, listResultTotal.get(position));
                    break;
            }
        });
        GuiHelper.getInstance().initRecycleView(activity, mRecyclerView, mAapter, R.color.page_bg3, 12);
        // Chip modes map the source code to a check type: 6 gives "3", 7 gives "1", 8 gives "2",
        // 12 gives "4" and 13 gives "5".
        if (fromCode == FROM_CLY_DRVING_CHECK || fromCode == FROM_CLY_ALL_CHECK || fromCode == FROM_CLY_CUSTOM_CHECK
                || fromCode == FROM_CLY_ELEC_CHECK || fromCode == FROM_CLY_CLEAR_CHECK
        ) {
            if (fromCode == FROM_CLY_DRVING_CHECK) {
                checkType = "3";
            } else if (fromCode == FROM_CLY_ALL_CHECK) {
                checkType = "1";
            } else if (fromCode == FROM_CLY_CUSTOM_CHECK) {
                checkType = "2";
            } else if (fromCode == FROM_CLY_ELEC_CHECK) {
                checkType = "4";
            }else if (fromCode == FROM_CLY_CLEAR_CHECK) {
                checkType = "5";
            }else {
                //默认驾驶测试
                checkType = "3";
            }
            // Highlights the chip that matches the check type chosen for this source.
            setClyState(checkType);

            rlReportHor.setVisibility(View.GONE);
            linerClyCheck.setVisibility(View.VISIBLE);
            Log.e("TAG", "显示列表页面");
            // Report type 3 is the only reportType with which getJXZFaultReportAllCarRequest sends
            // checkType, so the chip selection only filters because of this value.
            recordTypeNew = 3;

        } else if (fromCode == FROM_ALL_CAR_READ) {
            rlReportHor.setVisibility(View.GONE);
            linerClyCheck.setVisibility(View.GONE);
        } else {
            rlReportHor.setVisibility(View.VISIBLE);
            linerClyCheck.setVisibility(View.GONE);
            mTypeAapter = new FaultReportTypeAdapter(listReportType = new ArrayList<>(), activity);
            mTypeAapter.setIgetCheckChage(this);
            // Enlarges the touch area of the expand arrow by 20 on each side, so the small icon is
            // easier to hit.
            CommonUtils.expandViewTouchDelegate(ivReportDown, 20, 20, 20, 20);
            // showHorList reads mTypeAapter, so it has to run after the adapter is created on the
            // line above.
            showHorList();
            recyclerViewHor.setAdapter(mTypeAapter);
        }
    }


    /**
     * Lays the report types out in wrapping flexbox rows so that every type is visible at once.
     * Used when the expand arrow is opened.
     */
    private void showGridList() {

        ReFlexboxLayoutManager layoutManager = new ReFlexboxLayoutManager(activity);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        recyclerViewHor.setLayoutManager(layoutManager);
    }

    /**
     * Lays the report types out in a single horizontally scrolling row, which is the collapsed
     * state.
     */
    private void showHorList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerViewHor.setLayoutManager(linearLayoutManager);

        // When the checked type sits past index 4 it is likely off screen, so the row is scrolled
        // to it. For example, position 7 ends up aligned at the start edge.
        if (mTypeAapter.getCheckPosition() > 4) {
            smoothMoveToPosition(recyclerViewHor, mTypeAapter.getCheckPosition());
        }
    }

    /**
     * 滚动recycler到指定位置
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // scrollToPosition alone only makes the item visible somewhere. The offset call then pins
        // the item to the start edge with a gap of 0.
        mRecyclerView.scrollToPosition(position);
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (linearLayoutManager != null) {
            linearLayoutManager.scrollToPositionWithOffset(position, 0);
        }

    }

    @Override
    public void initData() {
        // Only sources 9 and 11 use report types. Once the types arrive, their callback requests
        // page 1 on its own.
        if (fromCode == FROM_ALL_CAR || fromCode == FROM_NORMAL) {
            getFaultReportTypeRequest();
        }
        // autoRefresh starts the refresh animation and calls onRefresh, which performs the first
        // list load.
        refreshLayout.autoRefresh();
    }

    /**
     * The report screen opens only after READ_PHONE_STATE is granted. If it is denied, a toast is
     * shown and nothing opens.
     */
    private void gotoReport(int fromA,CheckRecord checkRecord) {
        String[] PERMISSIONS = new String[]{Manifest.permission.READ_PHONE_STATE};
        JBTPermissionUtils.checkPermission(activity, PERMISSIONS, new PermissionListener() {

            @Override
            public void onSucceed(int requestCode, String[] grantPermission) {
                SelfDiagnosisReportActivity.launch(activity, fromA,checkRecord);
            }

            @Override
            public void onFailed(int requestCode, String[] deniedPermission) {
                Toast.makeText(activity, activity.getString(R.string.permiss_no_use), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void chargePosition(int position) {
        // Called by the adapter when a checkbox changes. Position -1 means no row is checked, and
        // the choose button stays disabled until a row is picked.
        if (listResultTotal != null && position != -1) {
            bnChooseFaultRreport.setEnabled(true);
        } else {
            bnChooseFaultRreport.setEnabled(false);
        }
    }

    /**
     * 切换报告单的类型
     */
    @Override
    public void chargeTypePosition(int position) {
        //这里就是根据位置去切换类型，修改请求的类型，然后重新请求列表！！
        //通知adapter改变checkbox
        mTypeAapter.setCurrentPosition(position);
        // Redraws the type items so the new check mark shows. An out-of-range position only shows
        // a toast. An in-range position reloads the list from page 1.
        mTypeAapter.notifyDataSetChanged();
        //请求列表数据
        if (position < listReportType.size()) {
            ReportType reportType = listReportType.get(position);
            if (reportType != null) {
                //开始请求
                if (fromCode != FROM_ALL_CAR_READ) {
                    // Source 10 keeps its fixed type 0 whichever type is tapped. Every other
                    // source switches to the tapped type's value.
                    recordTypeNew = reportType.getReportType();

                }
                showLoading("");
                // Setting refresh before the request makes the success callback replace the rows
                // and reset pager, instead of appending to the old filter's results.
                refresh = true;
                getJXZFaultReportAllCarRequest(1, recordTypeNew + "");
            }
        } else {
            showToast("数据有误");
        }
    }

    /**
     * uuid ：历史报告的主键id
     */
    @Override
    public void getJXZFaultReportDetailRequest(String uuid, CheckRecord checkRecord) {

        // The loading indicator shown here is hidden by whichever detail callback answers.
        showLoading("");
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.document.report.list.getDetail");
        params.put("sn", uuid);
        // The record travels with the request so that the detail callback can return or forward it
        // together with the built description.
        mvpPresenter.getReportDetail(params, checkRecord);

    }

    @Override
    public void getJXZFaultReportResultSuccess(List<CheckRecord> resultList) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        hideLoading();
        // On a refresh, pager is reset to 1 and then advanced to 2, and page 1 replaces the list.
        // On a load-more, pager is advanced and the page is appended. Example: a refresh leaves
        // pager at 2, load-more then asks for page 2, and after it arrives pager is 3.
        if (refresh) {
            pager = 1;
            pager = pager + 1;
            listResultTotal.clear();
            listResultTotal.addAll(resultList);
        } else {
            pager = pager + 1;
            listResultTotal.addAll(resultList);
        }
        mAapter.notifyDataSetChanged();

    }

    /**
     * Follows setUserVisibleHint, so list errors are toasted only while this fragment is the one
     * the user sees.
     */
    private boolean isVisibleToUserState = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisibleToUserState = true;
        } else {
            isVisibleToUserState = false;
        }
    }

    @Override
    public void getJXZFaultReportResultErrors(String msg) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        hideLoading();
        // A failure changes neither pager nor the list, so the next load-more asks for the same
        // page again.
        if (!com.jallalor.common.utils.TextUtils.isEmpty(msg) && isVisibleToUserState) {
            showToast(msg);
        }
        // The error view is shown only when nothing has loaded. Rows that are already loaded stay
        // on screen after a failed load-more.
        if (listResultTotal.size() == 0) mAapter.setEmptyView(errorView);
    }

    @Override
    public void getJXZFaultReportResultEmpty() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        hideLoading();
        // An empty refresh clears the old rows and shows the empty view. An empty load-more keeps
        // the rows already shown, and uses the empty view only if the list is still empty.
        if (refresh) {
            listResultTotal.clear();
            mAapter.setEmptyView(emptyView);
            mAapter.notifyDataSetChanged();
        } else {
            if (listResultTotal.size() == 0) mAapter.setEmptyView(emptyView);
        }
    }


    /**
     * Holds "1" to "5", set from fromCode in initUI or by a chip tap. It stays null in the modes
     * that never set it.
     */
    private String checkType;

    @Override
    public void getJXZFaultReportAllCarRequest(int pageNum, String recordType) {

        // Builds the list request with a page size of 15. The user name comes from stored
        // preferences.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.document.report.list.get.new");
        params.put("pageNumber", pageNum);
        params.put("pageSize", 15);
        params.put("userName", SharedFileUtils.getInstance(activity).getUserName());
        if (!com.jallalor.common.utils.TextUtils.isEmpty(vin)) {
            params.put("vin", vin);
        }
        // When a stored vehicle with a non-empty serial exists, that serial is added as
        // "deviceSn".
        VehicleListBean vehicleListBean = SharedFileUtils.getVehicleMessage();

        // checkType is sent only when reportType is "3" and checkType is set. In the type-row
        // modes checkType stays null, so choosing type 3 there sends no check filter.
        if (!com.jallalor.common.utils.TextUtils.isEmpty(recordType) && recordType.equals("3") && !com.jallalor.common.utils.TextUtils.isEmpty(checkType)) {
            params.put("checkType", checkType);
        }
        params.put("reportType", recordType);
        if (vehicleListBean != null && !com.jallalor.common.utils.TextUtils.isEmpty(vehicleListBean.getSn())) {
            params.put("deviceSn", vehicleListBean.getSn());
        }

        mvpPresenter.jxzFaultReport(params);
    }

    @Override
    public void getJXZFaultReportDetailResultSuccess(GetDetailResponse getDetailResponse, CheckRecord checkRecord) {
        // Builds the fault description text. Each system with at least one fault code adds one
        // system line, then a code line and an explanation line for each code. Systems with a null
        // or empty code list are skipped. For example, one system with two codes gives five lines.
        StringBuilder faultResult = new StringBuilder();

        if (getDetailResponse != null && getDetailResponse.getReportDetail() != null && getDetailResponse.getReportDetail().getSystems() != null) {
            for (GetDetailResponse.ReportDetailBean.SystemsBean systemsBean : getDetailResponse.getReportDetail().getSystems()) {
                if (systemsBean.getFaultcodes() == null || systemsBean.getFaultcodes().size() == 0) {
                    continue;
                }
                faultResult.append("故障系统：").append(systemsBean.getSystemName()).append("\n");
                for (GetDetailResponse.ReportDetailBean.SystemsBean.FaultcodesBeanX faultcodesBeanX : systemsBean.getFaultcodes()) {
                    if (faultcodesBeanX.getFaultcodes() != null) {
                        for (GetDetailResponse.ReportDetailBean.SystemsBean.FaultcodesBeanX.FaultcodesBean faultcodesBean : faultcodesBeanX.getFaultcodes()) {
                            // Turns the literal two-character sequence backslash-n in the
                            // explanation into real line breaks.
                            faultResult.append("故障码：").append(faultcodesBean.getDisplayCode()).append("\n").append("故障解析：").append(faultcodesBean.getExplainCn().replace("\\n", "\n")).append("\n");
                        }
                    }
                }

            }
        }
        hideLoading();
        SelectTypeBean selectTypeBean = new SelectTypeBean();
        selectTypeBean.setTypeName(activity.getString(R.string.bid_repair), activity);
        // BID_SERVICE hands the record and the description back to the calling activity with
        // result code 10111 and closes it. MINE_SET opens the bidding screen with a type named
        // from the bid_repair string, the value 1 and the description.
        switch (mRecordType) {
            case BID_SERVICE:
                //返回
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("checkRecord", checkRecord);
                bundle.putString("describe", faultResult.toString());
                intent.putExtras(bundle);
                getActivity().setResult(10111, intent);
                getActivity().finish();
                break;
            case MINE_SET:
                BiddingPushActivity.launch(activity, selectTypeBean, 1, faultResult.toString(), checkRecord);
                break;
            default:
                break;
        }
    }

    @Override
    public void getJXZFaultReportDetailResultErrors(String msg) {
        // A failed detail request hides the loading indicator and shows the message. There is no
        // navigation.
        hideLoading();
        showToast(msg);
    }


    /**
     * onRefresh sets refresh to true. For sources 9 and 11, it loads the types first until they
     * have succeeded once, and otherwise it loads page 1 directly. onLoadMore sets refresh to
     * false and asks for the page held in pager.
     */
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            refresh = true;
            //刷新分类
            if (fromCode == FROM_ALL_CAR || fromCode == FROM_NORMAL) {
                //全部车辆报告 或者 云报告全部
                if (!isGetTypeSuccess) {
                    // No list request is sent here, because a successful type response requests
                    // page 1 itself.
                    getFaultReportTypeRequest();
                } else {
                    getJXZFaultReportAllCarRequest(1, recordTypeNew + "");
                }
            } else {
                //其他fragment不需要类型查询
                getJXZFaultReportAllCarRequest(1, recordTypeNew + "");
            }

        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            refresh = false;
            // Uses the current filter, so load-more pages always match the rows already shown.
            getJXZFaultReportAllCarRequest(pager, recordTypeNew + "");
        }
    };

    /**
     * Becomes true after the first successful type load and false after a failed one, so the next
     * pull-to-refresh retries the types.
     */
    private boolean isGetTypeSuccess = false;
    /**
     * False when the types are shown in a single row, true when they are shown in the grid. The
     * expand arrow toggles it.
     */
    private boolean isHaveShowMoreOrderType = false;//默认不展示,更多类型的筛选状态

    @Override
    public void getFaultReportTypeResult(boolean isSuccess, String msg, ReportTypes reportTypes) {
        if (isSuccess) {
            isGetTypeSuccess = true;
            if (listReportType == null) {
                listReportType = new ArrayList<>();
            }

            List<ReportType> reportListType = CommonUtils.getReportListType(reportTypes.getList());

            // Refills the list the type adapter already holds, then requests page 1. The refresh
            // flag is left as onRefresh or its initial value set it, so the result replaces the
            // rows.
            listReportType.clear();
            listReportType.addAll(reportListType);
            if (mTypeAapter != null) mTypeAapter.notifyDataSetChanged();
            //请求所有报告列表
            getJXZFaultReportAllCarRequest(1, recordTypeNew + "");
        } else {
            isGetTypeSuccess = false;
            showToast(msg);
        }
    }

    @Override
    public void getFaultReportTypeRequest() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.document.report.type.get");
        mvpPresenter.getReportType(params);
    }

    @Override
    public void getRefundPriceResult(boolean isSuccess, String msg, BaseBean baseBean) {
        // A successful refund shows a toast and calls autoRefresh, so the list reloads from page 1
        // with the record's new state.
        hideLoading();
        if (isSuccess) {
            showToast("申请退款成功");
            refreshLayout.autoRefresh();
        } else {
            showToast(msg);
        }
    }

    @Override
    public void getRefundPriceRequest(String uuid) {
        // Sends the record uuid as "reportSn" together with the fixed type "qxjj".
        showLoading("");
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "h5.report.refund");
        params.put("reportSn", uuid);
        params.put("type", "qxjj");
        mvpPresenter.getRefundPrice(params);
    }

    @OnClick({R.id.tvReportTypeDrivingCheck, R.id.tvReportTypeAllCheck, R.id.tvReportTypeCustomCheck, R.id.ivReportDown, R.id.tvReportTypeCleacCode, R.id.tvReportTypeHuanBaoCheck})
    public void itemClick(View view) {
        // Each chip stores its check type, highlights itself and reloads page 1. The arrow
        // switches the type list between the single row and the wrapping grid and swaps its icon
        // to match.
        switch (view.getId()) {
            case R.id.tvReportTypeCleacCode:
                checkType = "5";
                setClyState(checkType);
                refreshData();
                break;
            case R.id.tvReportTypeDrivingCheck:
                checkType = "3";
                setClyState(checkType);
                refreshData();
                break;
            case R.id.tvReportTypeAllCheck:
                checkType = "1";
                setClyState(checkType);
                refreshData();
                break;
            case R.id.tvReportTypeCustomCheck:
                checkType = "2";
                setClyState(checkType);
                refreshData();
                break;
            case R.id.tvReportTypeHuanBaoCheck:
                checkType = "4";
                setClyState(checkType);
                refreshData();
                break;
            case R.id.ivReportDown:
                if (isHaveShowMoreOrderType) {
                    isHaveShowMoreOrderType = false;
                    ivReportDown.setImageResource(R.drawable.ico_precase_down);
                    showHorList();
                } else {
                    isHaveShowMoreOrderType = true;
                    ivReportDown.setImageResource(R.drawable.ico_precase_up);
                    showGridList();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reloads page 1 and replaces the rows. In chip modes recordTypeNew is 3, so the current
     * checkType goes along with the request.
     */
    private void refreshData() {
        refresh = true;
        showLoading("");
        getJXZFaultReportAllCarRequest(1, recordTypeNew + "");
    }

    /**
     * Resets all five chips, then highlights the one matching checkType. An unknown value leaves
     * none highlighted.
     */
    private void setClyState(String checkType) {
        setTextEnable(false, tvReportTypeDrivingCheck, cardViewDrivingCheck);
        setTextEnable(false, tvReportTypeAllCheck, cardVieAllCheck);
        setTextEnable(false, tvReportTypeCustomCheck, cardViewCustomCheck);
        setTextEnable(false, tvReportTypeCleacCode, cardViewCleacCode);
        setTextEnable(false, tvReportTypeHuanBaoCheck, cardViewHuanBaoCheck);
        switch (checkType) {
            case "3":
                setTextEnable(true, tvReportTypeDrivingCheck, cardViewDrivingCheck);
                break;
            case "1":
                setTextEnable(true, tvReportTypeAllCheck, cardVieAllCheck);
                break;
            case "2":
                setTextEnable(true, tvReportTypeCustomCheck, cardViewCustomCheck);
                break;
            case "4":
                setTextEnable(true, tvReportTypeHuanBaoCheck, cardViewHuanBaoCheck);
                break;
            case "5":
                setTextEnable(true, tvReportTypeCleacCode, cardViewCleacCode);
                break;
            default:
                break;

        }
    }

    /**
     * When able is true, the chip is marked as selected: accent text, light background, and
     * disabled so a second tap does nothing. When able is false, the default look is restored and
     * the chip becomes tappable again.
     */
    private void setTextEnable(boolean able, TextView textView, CardView cardView) {
        if (able) {
            textView.setTextColor(activity.getResources().getColor(R.color.company_color));
            textView.setEnabled(false);
            cardView.setCardBackgroundColor(activity.getResources().getColor(R.color.color_text_FFEBDA));
        } else {
            textView.setTextColor(activity.getResources().getColor(R.color.color_text_little_black));
            textView.setEnabled(true);
            cardView.setCardBackgroundColor(activity.getResources().getColor(R.color.color_text_F0F0F0));
        }

    }

    /**
     * 点击选择故障报告
     * 开始竞价进行提交
     * 1. 获取详情接口
     * - 返回
     */
    @OnClick(R.id.bnChooseFaultRreport)
    public void setBnChooseFaultRreport() {
        // Requires a checked row. A record with a uuid first fetches its detail, and the detail
        // callback then returns it. A record without a uuid is returned at once with an empty
        // description and the same result code 10111.
        if (mAapter.getCheckedPosition() != -1 && listResultTotal != null) {
            CheckRecord checkRecord = listResultTotal.get(mAapter.getCheckedPosition());
            if (!com.jallalor.common.utils.TextUtils.isEmpty(checkRecord.getUuid())) {
                getJXZFaultReportDetailRequest(checkRecord.getUuid(), checkRecord);
            } else {
                //直接返回給竞價
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("checkRecord", checkRecord);
                bundle.putString("describe", "");
                intent.putExtras(bundle);
                getActivity().setResult(10111, intent);
                getActivity().finish();
            }
        } else {
            ToastView.setToast(activity, "请选择一条故障报告");
        }
    }

    /**
     * Passed as the serializable "recordType" argument. BID_SERVICE selects a report to hand back
     * to the calling activity, and MINE_SET browses reports and opens the bidding screen.
     */
    public enum RecordType {
        MINE_SET,
        BID_SERVICE
    }


}
