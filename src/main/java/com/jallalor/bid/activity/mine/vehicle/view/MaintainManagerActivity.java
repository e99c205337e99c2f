/*
 * Runs the vehicle maintenance screen: a header with current mileage, the distance and days to the
 * next maintenance, the last maintenance, a reminder toggle and next-maintenance inputs, above a
 * paged list of maintenance records. A refresh first sends the mileage request. Its success
 * callback fills the header and then asks for record page 1, and each record result replaces or
 * extends the list depending on the shared refresh flag and page counter. Changing the reminder
 * goes through requestSetWarnRemind and returns in getSetWarnRemindResult. Adding or editing a
 * record opens MaintainRecordActivity for a result, and a reported change triggers another
 * refresh.
 */
package com.jallalor.bid.activity.mine.vehicle.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.found.MaintainManualActivity;
import com.jallalor.bid.activity.found.MaintainRecordActivity;
import com.jallalor.bid.activity.mine.vehicle.presenter.MaintainManagerPresenter;
import com.jallalor.bid.adapter.faultreport.MaintainManagerAdapter;
import com.jallalor.bid.dialog.OkDlg;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.bid.view.ToastView;
import com.jallalor.bid.view.explain.ExplainWindow;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.CareRecord;
import com.jallalor.cly.sdk.bean.MainCareMiles;
import com.jallalor.cly.sdk.bean.MainCareRecord;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.ui.wheelpicker.picker.DateFuturePicker;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.WeakHashMap;

public class MaintainManagerActivity extends BaseMVPActivity<MaintainManagerPresenter> implements MaintainManagerView {

    @BindView(R.id.layoutSmartC)
    SmartLayout layoutSmartC;
    @BindView(R.id.pullRefreshMainTain)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    JbtRefreshLayout refreshLayout;
    /**
     * Built over listResult, with the two header views from initView at indexes 0 and 1.
     */
    private MaintainManagerAdapter mAdapter;
    @BindView(R.id.tvTitleNew)
    TextView tvTitleNew;
    @BindView(R.id.tvTitleRight)
    TextView tvTitleRight;
    /**
     * Header views, looked up in initView; they are null until initView runs.
     */
    private TextView tvNextMileage, tvNextDayMT, tvLastMilesMT, tvLastTimeMT, tvMilesMT, tvUnitInfoMT,
            bnManualMT, tvSetNextMilesMT;
    private EditText etSetNextMilesMT, etSetNextTimeMT;
    private ToggleButton tbWarnMB;
    private LinearLayout linearRecordMT, linearSetNext, linearEcplainColorMiles;
    private RelativeLayout rlMilesGps;
    private View emptyView;
    /**
     * Replaced by a new dialog on each remindDlg call.
     */
    OkDlg okDlg;
    /**
     * Passed to the adapter when it is built; the code then clears, appends and removes entries in
     * place and calls notifyDataSetChanged.
     */
    private List<CareRecord> listResult;
    /**
     * True makes the next successful record result replace the list; false makes it append, as
     * load-more does.
     */
    private boolean refresh = true;
    /**
     * Record page number sent as "page". Each refresh resets it to 1, and each successful page
     * raises it by one. So after page 1 loads, the next load-more asks for page 2.
     */
    private int status = 1;
    /**
     * Last successful mileage response; null until one arrives. The add and edit paths read it to
     * pass the current mileage, and the mileage check reads it too.
     */
    private MainCareMiles maincareMiles;
    /**
     * True only while updateMainCareMiles sets the toggle, so the toggle listener sends no
     * request.
     */
    private boolean updatingToggle;
    private SharedFileUtils mSharedFileUtils;
    private ImageView ivExplain, ivMainTainRemind;
    @Override
    protected MaintainManagerPresenter createPresenter() {
        return new MaintainManagerPresenter(this, this.lifecycleSubject);
    }

    /**
     * 保养管理界面
     *
     * @param serialNo:车辆标识码
     */
    public static void launch(Activity activity, String serialNo) {
        // The serial number travels as the "carSequence" extra and is read back in onGetBundle.
        Intent jbtIntent = new Intent(activity, MaintainManagerActivity.class);
        jbtIntent.putExtra("carSequence", serialNo);
        AppActivityManager.getInstance().goTo(activity, jbtIntent);
    }

    /**
     * 保养管理界面
     */
    public static void launch(Activity activity) {
        // No "carSequence" extra is set here, so carSequence stays null and every request leaves
        // that key out.
        Intent jbtIntent = new Intent(activity, MaintainManagerActivity.class);
        AppActivityManager.getInstance().goTo(activity, jbtIntent);
    }


    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // Reads from getIntent() rather than the bundle argument.
        carSequence = getIntent().getStringExtra("carSequence");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The views must be bound before initUI uses them, and initData runs last so the first
        // load starts only after all listeners are set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintain_manager);
        ButterKnife.bind(this);
        initUI();
        setListener();
        initData();
    }

    private String carSequence;

    @Override
    protected void initUI() {
        mSharedFileUtils = SharedFileUtils.getInstance(activity);
        tvTitleNew.setText("保养管理");
        tvTitleRight.setText("添加");
        tvTitleRight.setVisibility(View.VISIBLE);
        listResult = new ArrayList<>();
        // Inflated with no parent; it is shown only when a refresh gets result code 24001.
        emptyView = LayoutInflater.from(activity).inflate(R.layout.include_nodata_maintainl, null);
        // Opens MaintainRecordActivity with request code 101, the same as the title "添加" button,
        // so onActivityResult treats both the same way.
        emptyView.findViewById(R.id.bnLoadDataMT).setOnClickListener(v -> {
            //传入是修改还是添加
            Intent mIntent = new Intent();
            mIntent.setClass(activity, MaintainRecordActivity.class);
            Bundle mBundle = new Bundle();
            // "maintainrecord" is 0 on both add paths and 1 on the edit path.
            mBundle.putInt("maintainrecord", 0);
            if (maincareMiles != null && maincareMiles.getData() != null) {
                mBundle.putInt("currentMiles", maincareMiles.getData().getCurrentMileage());
            }
            mIntent.putExtra("carSequence", carSequence);
            mIntent.putExtras(mBundle);
            startActivityForResult(mIntent, 101);
        });
        mAdapter = new MaintainManagerAdapter(listResult);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only records whose getRecordTypeClick is true open the editor; the others ignore the
            // click.
            if (listResult.get(position).getRecordTypeClick()) {
                //传入是修改还是添加
                Intent mIntent = new Intent();
                mIntent.setClass(activity, MaintainRecordActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putInt("maintainrecord", 1);
                if (maincareMiles != null) {
                    mBundle.putString("currentMiles", maincareMiles.getData().getCurrentMileage() + "");
                }
                // The record is sent as a Serializable. Its position is also sent, so a result of
                // 200 can remove that entry from listResult.
                mBundle.putSerializable("maintainedit", listResult.get(position));
                mIntent.putExtra("recordposition", position);
                mIntent.putExtra("carSequence", carSequence);
                mIntent.putExtras(mBundle);
                startActivityForResult(mIntent, 100);
            }
        });
        // Must run after mAdapter exists, because initView adds its header views to the adapter.
        initView();
        GuiHelper.getInstance().initRecycleView(activity, mRecyclerView, mAdapter, R.color.white, 0);
        // Shows the loading view and resets to replace-mode page 1. The mileage request then
        // chains into the record request.
        layoutSmartC.setOnRefreshListener(() -> {
            layoutSmartC.showLoadingView();
            refresh = true;
            status = 1;
            requestMaintainCareMiles();
        });
    }

    private void initView() {
        View headView = LayoutInflater.from(activity).inflate(R.layout.headview_listview_maintaincare, null);
        tvNextMileage = (TextView) headView.findViewById(R.id.tvNextMileage);
        ivMainTainRemind = headView.findViewById(R.id.ivMainTainRemind);
        rlMilesGps = (RelativeLayout) headView.findViewById(R.id.rlMilesGps);
        tvNextDayMT = (TextView) headView.findViewById(R.id.tvNextDayMT);
        linearSetNext = (LinearLayout) headView.findViewById(R.id.linearSetNext);
        tvMilesMT = (TextView) headView.findViewById(R.id.tvMilesMT);
        tvLastMilesMT = (TextView) headView.findViewById(R.id.tvLastMilesMT);
        tvLastTimeMT = (TextView) headView.findViewById(R.id.tvLastTimeMT);
        tvUnitInfoMT = (TextView) headView.findViewById(R.id.tvUnitInfoMT);

        bnManualMT = (TextView) headView.findViewById(R.id.bnManualMT);
        ivExplain = headView.findViewById(R.id.ivExplain);
        bnManualMT.setOnClickListener(this);
        ivExplain.setOnClickListener(this);
        ivMainTainRemind.setOnClickListener(this);

        tbWarnMB = (ToggleButton) headView.findViewById(R.id.tbWarnMB);//警告提醒
        linearEcplainColorMiles = (LinearLayout) headView.findViewById(R.id.linearEcplainColorMiles);//颜色说明
        // Acts only on finger-up. If the point lies above the legend's top or left of its left
        // edge, the legend is hidden. Example: legend top 120, left 40, touch getX 30 → y is 30 <
        // 40 → hidden. Returning true consumes every touch on rlMilesGps.
        rlMilesGps.setOnTouchListener((v, event) -> {
            int top = linearEcplainColorMiles.getTop();
            int left = linearEcplainColorMiles.getLeft();
            int x = (int) event.getY();
            int y = (int) event.getX();
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (x < top || y < left) {
                    if (linearEcplainColorMiles.getVisibility() == View.VISIBLE) {
                        linearEcplainColorMiles.setVisibility(View.GONE);
                    }
                }
            }
            return true;
        });
        etSetNextTimeMT = (EditText) headView.findViewById(R.id.etSetNextTimeMT);//下次时间
        etSetNextMilesMT = (EditText) headView.findViewById(R.id.etSetNextMilesMT);//下次里程
        tvSetNextMilesMT = (TextView) headView.findViewById(R.id.tvSetNextMilesMT);//下次里程

        //下次里程输入
        etSetNextMilesMT.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (TextUtils.isEmpty(etSetNextMilesMT.getText().toString())) {
                    remindDlg(getString(R.string.hint_miles_mtr));
                    return true;
                }
                if (!TextUtils.isEmpty(etSetNextTimeMT.getText().toString())) {
                    if (CommonUtils.isDateBefore(etSetNextTimeMT.getText().toString())) {
                        //如果下次保养里程小于当前里程，给予相应提示，不请求
                        if (maincareMiles != null && (maincareMiles.getData().getCurrentMileage() != 0)) {
                            // Example: current mileage 15000 and input "12000" → below → dialog,
                            // and no request is sent.
                            if (isBelowCurrentMileage(etSetNextMilesMT.getText().toString())) {
                                remindDlg(getString(R.string.info_message_dialog));
                                return true;
                            }
                        }
                        requestSetWarnRemind("0", etSetNextMilesMT.getText().toString(),
                                etSetNextTimeMT.getText().toString(), true);
                    } else {
                        onYearMonthDayPicker();
                    }
                } else {
                    onYearMonthDayPicker();
                }
            }
            return false;
        });
        // Mirrors the typed mileage into tvSetNextMilesMT.
        suggestEdit();
        // Input type 0 means no typed input, so the date field can only be filled through the
        // picker, which its click listener opens.
        etSetNextTimeMT.setInputType(0);
        etSetNextTimeMT.setOnClickListener(this);

        // setChecked in updateMainCareMiles also fires this listener whenever it changes the
        // state, but updatingToggle keeps that from sending an update request. Checked sends flag "0"
        // (on) and unchecked sends "1" (off), each with whatever the two fields hold at that
        // moment.
        tbWarnMB.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (checked) {
                if (!updatingToggle) {
                    requestSetWarnRemind("0", etSetNextMilesMT.getText().toString(),
                            etSetNextTimeMT.getText().toString(), true);
                }
                // Checking shows the input row and switches the mileage field to number input,
                // both for user taps and for updateMainCareMiles.
                linearSetNext.setVisibility(View.VISIBLE);
                etSetNextMilesMT.setInputType(InputType.TYPE_CLASS_NUMBER);
                LogicUtils.getTextSelection(etSetNextMilesMT);
            } else if (updatingToggle) {
                // When updateMainCareMiles unchecks the toggle, the row is hidden here. When the
                // user unchecks it, the row is hidden only after a successful response in
                // getSetWarnRemindResult.
                linearSetNext.setVisibility(View.GONE);
            } else {
                requestSetWarnRemind("1", etSetNextMilesMT.getText().toString(),
                        etSetNextTimeMT.getText().toString(), false);
            }
        });

        // Second header, placed below the summary header.
        View recordView = LayoutInflater.from(activity).inflate(R.layout.view_maintaincare_record, null);
        linearRecordMT = (LinearLayout) recordView.findViewById(R.id.linearRecordMT);
        mAdapter.addHeaderView(headView, 0);
        mAdapter.addHeaderView(recordView, 1);
    }

    @Override
    protected void setListener() {
        super.setListener();
        //设置可以自动加载更多
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
    }

    @Override
    protected void initData() {
        // The only load started from onCreate.
        layoutSmartC.onRefresh();
    }

    /**
     * 获取保养里程[获取当前里程等信息]
     */
    @Override
    public void requestMaintainCareMiles() {
        WeakHashMap<String, Object> warnMap = new WeakHashMap();
        warnMap.put("method", "ims.bid.clock.maintainClockInfo");
        warnMap.put("username", SharedFileUtils.getInstance(activity).getUserName());
        // The key is omitted when carSequence is null or empty.
        if (!TextUtils.isEmpty(carSequence)) {
            warnMap.put("carSequence", carSequence);
        }
        mvpPresenter.getMaintainCareMiles(warnMap);
    }

    @Override
    public void getMaintainCareMilesResult(boolean success, String msg, MainCareMiles mairetainCareMiles) {
        // On success the response is stored, the header is filled, and page 1 of the records is
        // requested. On failure the records are never requested and the error view replaces the
        // screen.
        if (success) {
            this.maincareMiles = mairetainCareMiles;
            updateMainCareMiles(mairetainCareMiles);
            // Resets the page so this chained record request always asks for page 1.
            status = 1;
            requestMainCareProgarmRecord();
        } else {
            refreshLayout.finishRefresh();
            layoutSmartC.showErrorView();
        }
    }


    /**
     * 获取保养记录
     */
    @Override
    public void requestMainCareProgarmRecord() {
        WeakHashMap<String, Object> recordMap = new WeakHashMap();
        recordMap.put("method", "ims.bid.clock.maintainRecord");
        recordMap.put("username", SharedFileUtils.getInstance(activity).getUserName());
        if (!TextUtils.isEmpty(carSequence)) {
            recordMap.put("carSequence", carSequence);
        }
        // The page comes from status, and the page size is sent as the string "10".
        recordMap.put("page", status);
        recordMap.put("pageSize", "10");
        mvpPresenter.getMainCareProgarmRecord(recordMap);
    }


    @Override
    public void getMainCareProgarmRecordResult(boolean success, String code, String msg, MainCareRecord mainCareRecord) {
        // Both indicators stop and the normal view shows whatever the result is.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        layoutSmartC.showNormal();
        if (success) {
            // A refresh discards the old list before adding the new page; load-more keeps the list
            // and appends.
            if (refresh) {
                listResult.clear();
            }
            listResult.addAll(mainCareRecord.getData());
            // Advanced only on success, so a failed load-more retries the same page next time.
            status++;
            mAdapter.notifyDataSetChanged();
        } else {
            // On a refresh this code empties the list, removes the footers and shows emptyView
            // while the headers stay visible. On load-more the code changes nothing, and status
            // stays the same.
            if (code.equals("24001")) {//没有返回的保养记录
                if (refresh) {
                    listResult.clear();
                    mAdapter.removeAllFooterView();
                    mAdapter.setFooterViewAsFlow(false);
                    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                    LinearLayout.LayoutParams emptyLayout = new LinearLayout.LayoutParams(-1, -2);
                    emptyView.setLayoutParams(emptyLayout);
                    mAdapter.setEmptyView(emptyView);
                    mAdapter.setHeaderWithEmptyEnable(true);
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                showToast(msg);
            }
        }
    }


    /**
     * 0启用1停用
     */
    @Override
    public void requestSetWarnRemind(String flag, String miles, String time, boolean isSet) {
        // The loading indicator is closed by hideLoading in getSetWarnRemindResult.
        showLoading("");
        WeakHashMap<String, Object> warnMap = new WeakHashMap<>();
        warnMap.put("method", "ims.bid.clock.maintainClockUpdate");
        warnMap.put("username", SharedFileUtils.getInstance(activity).getUserName());
        warnMap.put("alarmStatus", flag);
        // Mileage and time are sent as raw field text and may be empty, for example when the
        // toggle is turned on with blank fields.
        warnMap.put("nextMileage", miles);//里程
        warnMap.put("nextTime", time);//时间
        if (!TextUtils.isEmpty(carSequence)) {
            warnMap.put("carSequence", carSequence);
        }
        // isSet is passed through the presenter and comes back in getSetWarnRemindResult, where it
        // picks the branch.
        mvpPresenter.setWarnRemind(warnMap, isSet);
    }

    @Override
    public void getSetWarnRemindResult(boolean success, String msg, BaseBean baseBean, boolean isSet) {
        // The branch follows isSet, as passed to requestSetWarnRemind: a set shows the toast, a
        // clear hides the input row. The shared flag mirrors the branch. A failed request only
        // shows its message.
        hideLoading();
        if (!success) {
            showToast(msg);
            return;
        }
        if (isSet) {
            ToastView.setToast(activity, getString(R.string.success_set_warn_maintain));
            mSharedFileUtils.setOpenMaintianShow(true);
        } else {
            linearSetNext.setVisibility(View.GONE);
            mSharedFileUtils.setOpenMaintianShow(false);
        }
    }

    @OnClick({R.id.tvTitleNew, R.id.tvTitleRight})
    public void itemClick(View view) {
        switch (view.getId()) {
            // The title text acts as the back button.
            case R.id.tvTitleNew:
                onBackPressed();
                break;
            case R.id.tvTitleRight:
                Intent mIntent = new Intent();
                mIntent.setClass(activity, MaintainRecordActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putInt("maintainrecord", 0);
                if (maincareMiles != null && maincareMiles.getData() != null) {
                    mBundle.putInt("currentMiles", maincareMiles.getData().getCurrentMileage());
                }
                mIntent.putExtra("carSequence", carSequence);
                mIntent.putExtras(mBundle);
                startActivityForResult(mIntent, 101);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that come back without a data Intent are ignored whatever their codes.
        if (data != null) {
            switch (requestCode) {
                case 100:
                    if (resultCode == 200) {
                        // Without the extra, position defaults to 0, so the first record would be
                        // removed. The list is refreshed right after in either case.
                        int position = data.getIntExtra("recordposition", 0);
                        listResult.remove(position);
                        mAdapter.notifyDataSetChanged();
                        refreshLayout.autoRefresh();
                    } else if (resultCode == 201) {
                        refreshLayout.autoRefresh();
                    }
                    break;
                // A new record returns 200, and the list reloads from page 1.
                case 101:
                    if (resultCode == 200) {
                        refreshLayout.autoRefresh();
                    }
                    break;
            }
        }
    }

    /**
     * 页面信息刷新
     */
    private void updateMainCareMiles(MainCareMiles maincareMiles) {
        // Zero values count as missing: the text views show "--" and the inputs are left empty.
        if (maincareMiles != null && maincareMiles.getData() != null) {
            tvMilesMT.setText(maincareMiles.getData().getCurrentMileage() == 0 ? "--" : (maincareMiles.getData().getCurrentMileage() + "KM"));
            // The sign of the gap is dropped, so a gap of -500 shows as "500". Only the colors
            // from LogicUtils can tell an overdue gap from a remaining one.
            tvNextMileage.setText(maincareMiles.getData().getGapMileage() == 0 ? "--" : ("" + Math.abs(maincareMiles.getData().getGapMileage())));
            tvNextDayMT.setText(maincareMiles.getData().getGapTime() == 0 ? "--" : ("" + Math.abs(maincareMiles.getData().getGapTime())));
            tvNextMileage.setTextColor(LogicUtils.getMainTainMilesColor(activity, maincareMiles));
            tvNextDayMT.setTextColor(LogicUtils.getMainTainTimesColor(activity, maincareMiles));
            tvLastMilesMT.setText(maincareMiles.getData().getLastMileage() == 0 ? "--" : maincareMiles.getData().getLastMileage() + "KM");
            tvLastTimeMT.setText(maincareMiles.getData().getLastTime() == 0 ? "--" : TimeUtils.longToTime(maincareMiles.getData().getLastTime(), 5));
            etSetNextMilesMT.setText(maincareMiles.getData().getNextMileage() == 0 ? "" : (maincareMiles.getData().getNextMileage() + ""));
            // Puts the cursor after the filled mileage.
            etSetNextMilesMT.setSelection(etSetNextMilesMT.getText().toString().length());
            etSetNextTimeMT.setText(maincareMiles.getData().getNextTime() == 0 ? "" : (TimeUtils.longToTime(maincareMiles.getData().getNextTime(), 5)));
            // updatingToggle brackets the setChecked calls so the toggle listener sends no
            // request.
            updatingToggle = true;
            // Status 0 checks the toggle; any other status, such as 2, unchecks it. The stored
            // show flag follows the same choice.
            if (maincareMiles.getData().getAlarmStatus() == 0) {
                tbWarnMB.setChecked(true);
                mSharedFileUtils.setOpenMaintianShow(true);
            } else if (maincareMiles.getData().getAlarmStatus() == 1) {
                tbWarnMB.setChecked(false);
                mSharedFileUtils.setOpenMaintianShow(false);
            } else {
                tbWarnMB.setChecked(false);
                mSharedFileUtils.setOpenMaintianShow(false);
            }
            updatingToggle = false;
            this.maincareMiles = maincareMiles;
        } else {
            // Only the text views are reset; the inputs and the toggle keep their previous values.
            tvMilesMT.setText("--");
            tvNextMileage.setText("--");
            tvNextDayMT.setText("--");
            tvLastMilesMT.setText("--");
            tvLastTimeMT.setText("--");
        }
    }

    //提示对话框
    public void remindDlg(String info) {
        //加载对话框
        OkDlg.Builder builder = new OkDlg.Builder(activity);
        // The only way to close the dialog is its yes button, since back and outside touches are
        // disabled below.
        builder.setMessage(info).setYesButton(activity.getString(R.string.dialog_yes), (dialog, which) -> dialog.dismiss());
        okDlg = builder.create();
        okDlg.setOwnerActivity(activity);
        okDlg.setCancelable(false);
        okDlg.setCanceledOnTouchOutside(false);
        okDlg.show();
    }

    private boolean isBelowCurrentMileage(String miles) {
        // Needs maincareMiles and its data to be non-null. The test is strict, so a mileage equal
        // to the current one passes. A non-numeric string makes new BigDecimal throw
        // NumberFormatException.
        return new BigDecimal(miles).compareTo(BigDecimal.valueOf(maincareMiles.getData().getCurrentMileage())) < 0;
    }

    /**
     * 选择时间的公共组件
     */
    public void onYearMonthDayPicker() {
        DateFuturePicker picker = new DateFuturePicker(activity, 0);
        // Years run from this year to next year, and the picker opens on today; Calendar months
        // start at 0, hence the +1.
        picker.setRange(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.YEAR) + 1);// 年份范围
        picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), (Calendar.getInstance().get(Calendar.MONTH) + 1),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        picker.setOnDatePickListener((DateFuturePicker.OnYearMonthDayPickListener) (year, month, day) -> {
            // Month and day are not zero-padded, so month 3 day 7 ends the text with "-3-7".
            etSetNextTimeMT.setText(year + "-" + month + "-" + day);
            if (!TextUtils.isEmpty(etSetNextMilesMT.getText().toString())) {
                // An int joined with "" is never empty, so the mileage check runs whenever a
                // mileage response is present, even when the current mileage is 0.
                if (maincareMiles != null && !TextUtils.isEmpty(maincareMiles.getData().getCurrentMileage() + "")) {
                    if (isBelowCurrentMileage(etSetNextMilesMT.getText().toString())) {
                        remindDlg(getString(R.string.info_message_dialog));
                    } else {
                        requestSetWarnRemind("0", etSetNextMilesMT.getText().toString(), etSetNextTimeMT.getText().toString(), true);
                    }
                } else {
                    requestSetWarnRemind("0", etSetNextMilesMT.getText().toString(), etSetNextTimeMT.getText().toString(), true);
                }
            } else {
                // With no mileage yet, the mileage field gets focus and the keyboard is toggled,
                // so the Done handler can send the request after the user types.
                etSetNextMilesMT.setInputType(InputType.TYPE_CLASS_NUMBER);
                etSetNextTimeMT.setEnabled(true);
                etSetNextMilesMT.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0,
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        picker.show();
    }

    public void suggestEdit() {
        etSetNextMilesMT.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field rather than s. Example: "12000" shows "12000 KM", and blank or
                // whitespace-only text clears the label.
                String filter = etSetNextMilesMT.getText().toString().trim();
                tvSetNextMilesMT.setText(filter + " KM");
                if (filter.length() == 0) {
                    tvSetNextMilesMT.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        /**
         * 刷新
         * @param refreshLayout
         */
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // Pull-to-refresh resets to replace-mode page 1 and starts from the mileage request,
            // as the layoutSmartC refresh does.
            refresh = true;
            status = 1;
            requestMaintainCareMiles();
        }

        /**
         * 加载更多
         * @param refreshLayout
         */
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // Load-more skips the mileage request and asks for the page in status, appending the
            // results.
            refresh = false;
            requestMainCareProgarmRecord();
        }
    };

    @Override
    public void onClick(View v) {
        // Handles the header views that initView registered with this listener, and the date
        // field.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bnManualMT://保养手册
                Intent i = new Intent();
                i.setClass(activity, MaintainManualActivity.class);
                startActivity(i);
                break;
            case R.id.ivExplain://颜色说明
                // The touch handler on rlMilesGps can also hide the legend.
                if (linearEcplainColorMiles.getVisibility() == View.VISIBLE) {
                    linearEcplainColorMiles.setVisibility(View.GONE);
                } else {
                    linearEcplainColorMiles.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ivMainTainRemind:
                List<String> contentList = new ArrayList<>();
                contentList.add("当前里程和距下次保养里程依赖于车里眼，请绑定车里眼设备");
                contentList.add("请打开保养提醒，设置下次保养里程时间");
                // Pops up the two fixed lines of help anchored at the reminder icon.
                new ExplainWindow(activity, contentList, ivMainTainRemind, true)
                        .showAtBottomCenter();
                break;
            case R.id.etSetNextTimeMT:
                // Typed input is off for this field, so a tap is the only way to set the date.
                onYearMonthDayPicker();
                break;
            default:
                break;
        }
    }


}
