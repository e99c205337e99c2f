/*
 * Shows current and last mileage, the gap to the next service, a reminder switch with next-mileage
 * and next-date inputs, and a paged list of records placed under two list headers. When the view
 * is created, initView wires every widget, initDataCurrent fills them from the cache, and a
 * refresh follows. Each refresh goes through getMatainCare, which on success caches and draws the
 * mileage data, resets status to 1 and then asks getMatainCareRecord for page 1; load-more asks
 * for the page held in status. Reminder changes go through getSetWarn, and the record editor is
 * opened with startActivityForResult, whose results can trigger another refresh.
 */
package com.jallalor.bid.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.found.MaintainManualActivity;
import com.jallalor.bid.activity.found.MaintainRecordActivity;
import com.jallalor.bid.base.BaseFragment;
import com.jallalor.bid.dialog.OkDlg;
import com.jallalor.bid.interfaceclass.DtcEnterOnclickToRepair;
import com.jallalor.bid.interfaceclass.IOnTouchListener;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.bid.view.CustomProgress;
import com.jallalor.bid.view.ToastView;
import com.jallalor.bid.view.ViewColor;
import com.jallalor.cly.cache.CacheUtils;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.CareRecord;
import com.jallalor.cly.sdk.bean.MainCareMiles;
import com.jallalor.cly.sdk.bean.MainCareRecord;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;
import com.jallalor.ui.wheelpicker.picker.DateFuturePicker;

import java.math.BigDecimal;
import java.util.Calendar;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Receives its own list scroll and row-click events, and DtcEnterOnclickToRepair callbacks through
 * onclickDtcEnter.
 */
@Deprecated
public class MaintenanceCareFragment extends BaseFragment implements
        AbsListView.OnScrollListener, AdapterView.OnItemClickListener,
        DtcEnterOnclickToRepair {

    /**
     * Record list behind recordAdapter. It is replaced on refresh and appended to on load-more,
     * and its index i sits at list position i + 2 because of the two headers.
     */
    private MainCareRecord mainCareRecord;

    /**
     * The last dialog built by remindDlg; each call replaces it.
     */
    OkDlg okDlg;

    private LinearLayout linearRemindMT;
    private ListView listview;
    private EditText etSetNextMilesMT;
    private ImageButton ibShowReminder;
    private EditText etSetNextTimeMT;
    private TextView tvNextMileage;
    private TextView tvNextDayMT;
    private TextView tvMilesMT;
    private TextView tvLastMilesMT;
    private TextView tvLastTimeMT;
    private LinearLayout linearRecordMT;
    private LinearLayout linearEcplainColorMiles;
    private TextView bnManualMT;
    private ToggleButton tbWarnMB;
    private LinearLayout linearNextMaintainMT;
    private TextView tvUnitMilesMT;
    private TextView tvUnitInfoMT;
    private ImageView ivExplain;
    private PullToRefreshLayout prl;
    /**
     * Page number that the next record request sends. It is reset to 1 when the mileage data
     * refreshes and raised by one after each non-empty page, so a refresh with results leaves 2
     * and each further non-empty load-more adds one. An empty page leaves it unchanged.
     */
    private int status = 1;


    /**
     * The last non-null mileage data drawn by updateMainCareMiles. The mileage checks and the
     * currentMiles extra read it, and it stays null until data arrives.
     */
    private MainCareMiles maincareMiles;

    /**
     * Rows of the held record list, below the two headers; notified whenever that list changes.
     */
    private BaseAdapter recordAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            // A missing record and a missing list both count as zero rows, so nothing is read
            // before the first load.
            return ((mainCareRecord == null) || (mainCareRecord.getData() == null)) ? 0 : mainCareRecord.getData().size();
        }

        @Override
        public Object getItem(int position) {
            // Assumes the list is non-null, which getCount guarantees for every position it
            // reports.
            return mainCareRecord.getData().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row when one is given; a new row is inflated without attaching
            // it to the parent.
            View row = (convertView != null) ? convertView : LayoutInflater.from(context).inflate(R.layout.item_maintain_manager_record, parent, false);
            // Each row shows the store, the mileage with a km suffix and the time formatted by
            // TimeUtils.longToTime2.
            CareRecord careRecord = mainCareRecord.getData().get(position);
            ((TextView) row.findViewById(R.id.tvItemRecordShop)).setText(careRecord.getMaintainStore());
            ((TextView) row.findViewById(R.id.tvItemRecordMiles)).setText(careRecord.getMileage() + "km");
            ((TextView) row.findViewById(R.id.tvItemRecordTime)).setText(TimeUtils.longToTime2(careRecord.getTime(), 5));
            return row;
        }
    };

    /**
     * Hides the colour legend opened by the explain icon on any touch, and returns false so the
     * touch is not consumed.
     */
    private IOnTouchListener mTouchListener = new IOnTouchListener() {
        @Override
        public boolean onTouch(MotionEvent event) {
            if (linearEcplainColorMiles.getVisibility() == View.VISIBLE) {
                linearEcplainColorMiles.setVisibility(View.GONE);
            }
            return false;
        }
    };

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with no parent; initView(View) does the widget lookups once the view exists.
        View view = inflater.inflate(R.layout.fragment_maintenance_care, null);
        ViewColor.setColor(getActivity(), getResources().getColor(R.color.bn_company_color));

        return view;
    }


    @Override
    public void initData(Bundle savedInstanceState) {

    }

    private void initDataCurrent() {
        // Draws the last cached mileage and record data before any network call; both are read
        // under the same TAG key. If a read yields null, the header shows dashes and the list gets
        // an empty record.
        MainCareMiles miles = CacheUtils.getInstance().readGson(getContext(), TAG, MainCareMiles.class);

        updateMainCareMiles(miles);
        MainCareRecord mainCareRecord = CacheUtils.getInstance().readGson(getContext(), TAG, MainCareRecord.class);
        updateMainCareRecord(mainCareRecord, true);
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        // initView must run first, because initDataCurrent writes into the views it looks up, and
        // setting tbWarnMB there reaches the listener it attaches.
        initView(root);
        initDataCurrent();
        // Starts a pull-to-refresh so fresh data replaces the cached view.
        prl.refresh();
    }

    @Override
    public void setListener() {


    }

    public void getMatainCare() {
        // Fetches mileage data on an IO thread and handles the response on the main thread.
        getModel().getMaintainCareMiles()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<MainCareMiles>(this) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        prl.refreshFinish(1);
                    }

                    @Override
                    public void onNext(MainCareMiles mainCareMiles) {
                        super.onNext(mainCareMiles);
                        // A non-OK response ends the refresh without touching the record list.
                        if (mainCareMiles.isOk()) {
                            CacheUtils.getInstance().saveGson(getContext(), TAG, mainCareMiles);
                            updateMainCareMiles(mainCareMiles);
                            // Paging restarts here. Page 1 is requested with isRefresh true, so
                            // its result replaces the list instead of extending it, and that
                            // request is what ends the refresh on success.
                            status = 1;
                            //刷新保养记录
                            getMatainCareRecord(status + "", true);
                        } else {
                            prl.refreshFinish(1);
                        }
                    }
                });
    }

    /**
     * 设置保养提醒和 清楚保养提醒
     *
     * @param flag 0表示设置 1表示清除
     */
    public void getSetWarn(String flag, String maintainMiles,
                           String maintainTime, final boolean isOpen) {
        // isOpen picks the follow-up. With true it shows a toast, refreshes to redraw the mileage
        // data and stores the open flag; with false it hides the next-maintenance section and
        // stores the closed flag. A non-OK response does nothing.
        getModel().setWarnRemind(flag, maintainMiles, maintainTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<BaseBean>(this, "") {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CustomProgress.dismissDialog();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        if (baseBean.isOk()) {
                            if (isOpen) {
                                ToastView.setToast(context, getString(R.string.success_set_warn_maintain));
                                prl.refresh();
                                mSharedFileUtils.setOpenMaintianShow(true);
                            } else {
                                linearNextMaintainMT.setVisibility(View.GONE);
                                mSharedFileUtils.setOpenMaintianShow(false);
                            }
                        }
                    }
                });
    }

    public void getMatainCareRecord(String operationStatus, final boolean isRefresh) {
        // operationStatus carries the page number as text, and isRefresh chooses between replacing
        // the held list and appending to it.
        getModel().getMainCareProgarmRecord(operationStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<MainCareRecord>(this, null, false) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        prl.refreshFinish(1);
                    }

                    @Override
                    public void onNext(MainCareRecord mainCareRecord) {
                        super.onNext(mainCareRecord);
                        // The refresh is ended with 0 on any delivered response, OK or not, while
                        // errors end it with 1.
                        prl.refreshFinish(0);

                        if (mainCareRecord.isOk()) {
                            if (isRefresh) {
                                CacheUtils.getInstance().saveGson(getContext(), TAG, mainCareRecord);
                                // A non-empty first page replaces the held record and moves status
                                // to 2.
                                if ((mainCareRecord.getData() != null) && (mainCareRecord.getData().size() != 0)) {
                                    updateMainCareRecord(mainCareRecord, true);
                                    status++;
                                } else {
                                    // An empty first page empties the held list in place instead
                                    // of swapping in the response, so the adapter shows no rows.
                                    MainCareRecord held = MaintenanceCareFragment.this.mainCareRecord;
                                    if ((held != null) && (held.getData() != null)) {
                                        held.getData().clear();
                                        recordAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                // Load-more appends into the held list, so updateMainCareRecord
                                // needs that list to exist already.
                                if ((mainCareRecord.getData() != null) && (mainCareRecord.getData().size() != 0)) {
                                    updateMainCareRecord(mainCareRecord, false);
                                    status++;
                                } else {
                                    // An empty extra page leaves the list and status unchanged.
                                    ToastView.setToast(context, getString(R.string.nothing_more));
                                }
                            }

                        } else {
                            // Among non-OK results only code 24001 is handled, and it is cached in
                            // the same way as a refresh result.
                            if (mainCareRecord.getRESULT().equals("24001")) {
                                //没有数据需要提示一下用户
                                CacheUtils.getInstance().saveGson(getContext(), TAG, mainCareRecord);
                                if ((mainCareRecord.getData() != null) && (mainCareRecord.getData().size() != 0)) {
                                    // This clears the list of the response that was just cached,
                                    // not the held list shown by the adapter.
                                    mainCareRecord.getData().clear();
                                } else {
                                    ToastView.setToast(context, getString(R.string.nothing_more));
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 更新ui 界面
     */
    private void updateMainCareMiles(MainCareMiles miles) {
        // A zero value counts as absent: the labels show -- and the two inputs are left empty.
        if ((miles != null) && (miles.getData() != null)) {

            tvMilesMT.setText((miles.getData().getCurrentMileage() == 0) ? "--"
                    : miles.getData().getCurrentMileage() + "");
            // Gaps are shown without their sign and coloured by LogicUtils, so a gap of -300
            // displays as 300.
            tvNextMileage.setText((miles.getData().getGapMileage() == 0) ? "--"
                    : Math.abs(miles.getData().getGapMileage()) + "");
            tvNextDayMT.setText((miles.getData().getGapTime() == 0) ? "--"
                    : Math.abs(miles.getData().getGapTime()) + "");
            tvNextMileage.setTextColor(LogicUtils.getMainTainMilesColor(context, miles));
            tvNextDayMT.setTextColor(LogicUtils.getMainTainTimesColor(context, miles));
            tvLastMilesMT.setText((miles.getData().getLastMileage() == 0) ? "--"
                    : miles.getData().getLastMileage() + "");
            tvLastTimeMT.setText((miles.getData().getLastTime() == 0) ? "--"
                    : TimeUtils.longToTime(miles.getData().getLastTime(), 5));
            etSetNextMilesMT.setText((miles.getData().getNextMileage() == 0) ? "" : miles.getData().getNextMileage() + "");
            etSetNextTimeMT.setText((miles.getData().getNextTime() == 0) ? "" : TimeUtils.longToTime(miles.getData().getNextTime(), 5));

            // Alarm status 0 checks the switch and stores the open flag; any other value unchecks
            // it and stores the closed flag. setChecked fires the listener from initView when the
            // state changes, so checking here opens the next-maintenance inputs and unchecking
            // sends the clear request through getSetWarn.
            if (miles.getData().getAlarmStatus() == 0) {
                tbWarnMB.setChecked(true);
                mSharedFileUtils.setOpenMaintianShow(true);
            } else if (miles.getData().getAlarmStatus() == 1) {//关闭提醒
                tbWarnMB.setChecked(false);
                mSharedFileUtils.setOpenMaintianShow(false);
            } else {
                tbWarnMB.setChecked(false);
                mSharedFileUtils.setOpenMaintianShow(false);
            }
            // Kept only when the data is non-null, so the validations never see a miles object
            // without data from this path.
            maincareMiles = miles;
        } else {
            // With no data only the labels are reset; the inputs, the switch and maincareMiles
            // keep their previous values.
            tvMilesMT.setText("--");
            tvNextMileage.setText("--");
            tvNextDayMT.setText("--");
            tvLastMilesMT.setText("--");
            tvLastTimeMT.setText("--");
        }
    }

    /**
     * With isRefresh true the caller's object becomes the held record; appending requires a held
     * record with a non-null list. A null input in either mode installs an empty record, so a null
     * cache read gives zero rows.
     */
    private void updateMainCareRecord(MainCareRecord mainCareRecord, boolean isRefresh) {
        if (mainCareRecord != null) {
            if (isRefresh) {
                this.mainCareRecord = mainCareRecord;
            } else {
                this.mainCareRecord.getData().addAll(mainCareRecord.getData());
            }
        } else {
            this.mainCareRecord = new MainCareRecord();
        }
        recordAdapter.notifyDataSetChanged();
    }


    private void initView(View view) {
        // Title bar setup: the back area and the right image area both route to onClick.
        setBFBack(R.drawable.back_white, view);
        setBFTitle(context.getResources().getString(R.string.tv_title_maintain), view);
        setBFTitleColor(context.getResources().getColor(R.color.white_1), view);
        setBFRightImage(R.drawable.add_new, view);
        setBFTitleBackColor(context.getResources().getColor(R.color.bn_company_color), view);
        view.findViewById(R.id.linearBack).setOnClickListener(this);
        view.findViewById(R.id.linearRight).setOnClickListener(this);


        //listview
        listview = (ListView) view.findViewById(R.id.pullRefreshMainTain);
        listview.setOnItemClickListener(this);
        listview.setOnScrollListener(this);
        // First header: the mileage summary, the reminder switch and the next-maintenance inputs.
        View headViewList = LayoutInflater.from(context).inflate(R.layout.headview_listview_maintaincare, null);
        tvNextMileage = (TextView) headViewList.findViewById(R.id.tvNextMileage);
        tvNextDayMT = (TextView) headViewList.findViewById(R.id.tvNextDayMT);
        tvMilesMT = (TextView) headViewList.findViewById(R.id.tvMilesMT);
        tvLastMilesMT = (TextView) headViewList.findViewById(R.id.tvLastMilesMT);
        tvLastTimeMT = (TextView) headViewList.findViewById(R.id.tvLastTimeMT);
        tvUnitMilesMT = (TextView) headViewList.findViewById(R.id.tvUnitMilesMT);
        tvUnitInfoMT = (TextView) headViewList.findViewById(R.id.tvUnitInfoMT);
        bnManualMT = (TextView) headViewList.findViewById(R.id.bnManualMT);
        ivExplain = (ImageView) headViewList.findViewById(R.id.ivExplain);
        bnManualMT.setOnClickListener(this);
        ivExplain.setOnClickListener(this);

        tbWarnMB = (ToggleButton) headViewList.findViewById(R.id.tbWarnMB);
        linearEcplainColorMiles = (LinearLayout) headViewList.findViewById(R.id.linearEcplainColorMiles);
        etSetNextTimeMT = (EditText) headViewList.findViewById(R.id.etSetNextTimeMT);
        etSetNextMilesMT = (EditText) headViewList.findViewById(R.id.etSetNextMilesMT);
        // Done on the mileage field submits a reminder. Empty mileage shows a dialog; a missing
        // date, or one that CommonUtils.isDateBefore rejects, reopens the date picker; a mileage
        // below a known non-zero current mileage shows a dialog. The action is consumed (true)
        // only when a dialog was shown.
        etSetNextMilesMT.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (TextUtils.isEmpty(etSetNextMilesMT.getText().toString())) {
                    remindDlg(getString(R.string.hint_miles_mtr));
                    return true;
                }
                //判断时间是否为空
                if (TextUtils.isEmpty(etSetNextTimeMT.getText().toString())) {
                    onYearMonthDayPicker();
                } else if (!CommonUtils.isDateBefore(etSetNextTimeMT.getText().toString())) {
                    onYearMonthDayPicker();
                } else {
                    if ((maincareMiles != null) && (maincareMiles.getData().getCurrentMileage() != 0)) {
                        // Example: with a current mileage of 10000 and an input of 9500, the check
                        // stops here with a dialog.
                        if (isBelowCurrentMileage(etSetNextMilesMT.getText().toString())) {
                            remindDlg(getString(R.string.info_message_dialog));
                            return true;
                        }
                    }
                    getSetWarn("0", etSetNextMilesMT.getText().toString(),
                            etSetNextTimeMT.getText().toString(), true);
                }
            }
            return false;
        });

        suggestEdit();
        // TYPE_NULL keeps the keyboard from opening on the date field; a tap opens the picker
        // through onClick instead.
        etSetNextTimeMT.setInputType(InputType.TYPE_NULL);
        etSetNextTimeMT.setOnClickListener(this);
        linearNextMaintainMT = (LinearLayout) headViewList.findViewById(R.id.linearNextMaintainMT);
        tbWarnMB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 当按钮被点击后，动态添加或删除提醒下次保养内容
                if (isChecked) {
                    linearNextMaintainMT.setVisibility(View.VISIBLE);
                    etSetNextMilesMT.setInputType(InputType.TYPE_CLASS_NUMBER);

                    LogicUtils.getTextSelection(etSetNextMilesMT);
                    etSetNextMilesMT.requestFocus();
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Opens the keyboard for the mileage field that just took focus.
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                } else {
                    // Unchecking sends the clear request with whatever the inputs hold; the
                    // section is hidden only after the server confirms.
                    getSetWarn("1", etSetNextMilesMT.getText().toString(),
                            etSetNextTimeMT.getText().toString(), false);
                }
            }
        });
        //选择保养的时候  需要动态添加记录的布局
        View headViewListMaintianDate = LayoutInflater.from(context).inflate(R.layout.view_maintaincare_record, null);
        linearRecordMT = (LinearLayout) headViewListMaintianDate.findViewById(R.id.linearRecordMT);
        // Both headers are added before setAdapter and cannot be selected, so positions 0 and 1
        // are headers and record i sits at position i + 2.
        listview.addHeaderView(headViewList, null, false);
        listview.addHeaderView(headViewListMaintianDate, null, false);
        listview.setHeaderDividersEnabled(false);
        listview.setAdapter(recordAdapter);

        //添加上拉刷新  下拉加载
        prl = (PullToRefreshLayout) view.findViewById(R.id.prl);
        prl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull down reloads the mileage data, which then restarts the records at page 1.
                getMatainCare();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Pull up requests the page held in status and appends it.
                getMatainCareRecord(status + "", false);
            }
        });
        if (mSharedFileUtils.getFirstEnter()) {
            mSharedFileUtils.setFirstEnter(false);
        } else if (ibShowReminder != null) {
            ibShowReminder.setImageResource(R.drawable.up_remind);
        }
    }


    /**
     * Aligns each field to the left when empty and to the right when filled. The first alignment
     * of both fields follows the mileage field's text; after that each watcher follows its own
     * field, and the mileage watcher shows the unit label only when a value is present. Each call
     * adds new watchers, so it runs once, from initView.
     */
    public void suggestEdit() {
        if (TextUtils.isEmpty(etSetNextMilesMT.getText().toString())) {
            etSetNextMilesMT.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        } else {
            etSetNextMilesMT.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
        }
        if (TextUtils.isEmpty(etSetNextMilesMT.getText().toString())) {
            etSetNextTimeMT.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        } else {
            etSetNextTimeMT.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
        }


        etSetNextMilesMT.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(etSetNextMilesMT.getText().toString())) {
                    etSetNextMilesMT.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                    tvUnitMilesMT.setVisibility(View.GONE);
                } else {
                    etSetNextMilesMT.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                    tvUnitMilesMT.setVisibility(View.VISIBLE);
                }

            }
        });
        etSetNextTimeMT.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(etSetNextTimeMT.getText().toString())) {
                    etSetNextTimeMT.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                } else {
                    etSetNextTimeMT.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                }

            }
        });

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.linearBack:
                getActivityF().finish();
                break;
            case R.id.bnManualMT:
                Intent intent = new Intent();
                intent.setClass(context, MaintainManualActivity.class);
                startActivity(intent);
                break;
            case R.id.ivExplain:
                linearEcplainColorMiles.setVisibility(View.VISIBLE);
                break;
            case R.id.etSetNextTimeMT:
                onYearMonthDayPicker();
                break;
            case R.id.linearRight:

                // Opens the record editor in add mode (maintainrecord 0) with request code 101,
                // passing the current mileage when known; onActivityResult refreshes on result
                // 200.
                Intent intentR = new Intent();
                intentR.setClass(context, MaintainRecordActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("maintainrecord", 0);
                if ((maincareMiles != null) && (maincareMiles.getData() != null)) {
                    bundle.putString("currentMiles", maincareMiles.getData().getCurrentMileage() + "");
                }

                intentR.putExtras(bundle);
                startActivityForResult(intentR, 101);
                break;
            default:
                break;
        }
    }

    /**
     * Shows a single-button dialog that cannot be cancelled; the owner-activity cast requires
     * context to be an Activity.
     */
    public void remindDlg(String contentMsg) {
        OkDlg.Builder builder = new OkDlg.Builder(context);
        builder.setMessage(contentMsg)
                .setYesButton(context.getString(R.string.dialog_yes), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        okDlg = builder.create();
        okDlg.setOwnerActivity((Activity) context);
        okDlg.setCancelable(false);
        okDlg.setCanceledOnTouchOutside(false);
        okDlg.show();

    }

    /**
     * Parses the typed text as a decimal and compares it with the current mileage. The caller must
     * make sure maincareMiles and its data are non-null, and non-numeric text makes BigDecimal
     * throw NumberFormatException.
     */
    private boolean isBelowCurrentMileage(String miles) {
        return new BigDecimal(miles).compareTo(BigDecimal.valueOf(maincareMiles.getData().getCurrentMileage())) < 0;
    }

    //建立选择日期的弹出层
    public void onYearMonthDayPicker() {
        // Offers dates from this year through next year and preselects today; Calendar months are
        // zero-based, hence the + 1.
        final DateFuturePicker picker = new DateFuturePicker(getActivity(), 0);
        picker.setRange(Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.YEAR) + 1);
        picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        //选择日期需要至少写里程数  不然不允许
        picker.setOnDatePickListener(new DateFuturePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // A picked date is stored as year-month-day text. If the mileage is empty, focus
                // and the keyboard move to it; otherwise the reminder is submitted, after the
                // current-mileage check when mileage data exists.
                etSetNextTimeMT.setText(year + "-" + month + "-" + day);
                if (TextUtils.isEmpty(etSetNextMilesMT.getText().toString())) {
                    etSetNextMilesMT.setInputType(InputType.TYPE_CLASS_NUMBER);
                    etSetNextTimeMT.setEnabled(true);
                    etSetNextMilesMT.requestFocus();
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                    //判断是否超过当前的里程
                } else if ((maincareMiles != null) && (!TextUtils.isEmpty("" + maincareMiles.getData().getCurrentMileage()))) {
                    // This path checks only that maincareMiles is non-null, so a current mileage
                    // of 0 is still compared.
                    if (isBelowCurrentMileage(etSetNextMilesMT.getText().toString())) {
                        remindDlg(getString(R.string.info_message_dialog));
                        return;
                    }
                    getSetWarn("0", etSetNextMilesMT.getText().toString(),
                            etSetNextTimeMT.getText().toString(), true);
                } else {
                    getSetWarn("0", etSetNextMilesMT.getText().toString(),
                            etSetNextTimeMT.getText().toString(), true);
                }
            }
        });
        picker.show();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        try {
            // The title stays on the maintenance title while the record header's bottom is still
            // on screen and one of the two headers is the first visible item; past that it
            // switches to the record title. Any exception is printed and scrolling carries on.
            if ((linearRecordMT.getBottom() > 0) && (firstVisibleItem < 2)) {
                tvMainTitle.setText(context.getString(R.string.tv_title_maintain));
            } else {
                tvMainTitle.setText(context.getString(R.string.tv_info8_mt));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Positions 0 and 1 are the headers. Position p opens record p - 2 in edit mode
        // (maintainrecord 1) with request code 100, and the index comes back as recordposition.
        // Example: position 4 edits record 2.
        if (position >= 2) {
            Intent intent = new Intent();
            intent.setClass(context, MaintainRecordActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("maintainrecord", 1);
            if ((maincareMiles != null) && (maincareMiles.getData() != null)) {
                bundle.putString("currentMiles", maincareMiles.getData().getCurrentMileage() + "");
            }
            bundle.putSerializable("maintainedit", mainCareRecord.getData().get(position - 2));
            //此处需要把点击的记录信息传过去  一进去就回显
            intent.putExtra("recordposition", position - 2);
            intent.putExtras(bundle);
            startActivityForResult(intent, 100);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that carry no data are ignored.
        if (data != null) {
            switch (requestCode) {
                case 100:
                    if (resultCode == 200) {
                        // For request 100 with result 200, the returned index (default 0) is
                        // removed locally at once and a refresh follows; result 201 only
                        // refreshes.
                        int datalt = data.getIntExtra("recordposition", 0);
                        mainCareRecord.getData().remove(datalt);
                        recordAdapter.notifyDataSetChanged();
                        prl.refresh();
                    } else if (resultCode == 201) {
                        prl.refresh();
                    }
                    break;
                case 101:
                    if (resultCode == 200) {
                        prl.refresh();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onclickDtcEnter(int position) {
        // Position 0 opens the add-record editor, as the title-bar button does, and position 1
        // refreshes; other values do nothing.
        if (position == 0) {
            Intent intentR = new Intent();
            intentR.setClass(context, MaintainRecordActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("maintainrecord", 0);
            if (maincareMiles != null) {
                bundle.putString("currentMiles", maincareMiles.getData().getCurrentMileage() + "");
            }
            intentR.putExtras(bundle);
            startActivityForResult(intentR, 101);
        } else if (position == 1) {
            prl.refresh();
        }
    }

}
