/*
 * Walks the user through choosing a vehicle one list at a time (brand, series, engine capacity,
 * model year, engine type, model or extra value), shown in one RecyclerView whose adapter is
 * swapped as the step changes. The current step lives in mMatchPathInfo, which holds the choices
 * made so far and a parent link; the left button climbs that chain or asks the listener to
 * restart, and the right button hands the info to MatchPathListPresenter on a background thread.
 * Each list refresh and each row tap writes the chosen row into mMatchPathInfo on a single-thread
 * pool, then counts the matching caption rows in the path database to decide whether the right
 * button reads next or confirm. Worker threads and presenter callbacks report back as messages to
 * DialogHandler, which updates the views, redraws the list for a new step, passes found paths to
 * DialogButtonClickListener, or runs a one-second countdown that submits the OBD path by itself.
 */
package com.jallalor.cbb.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallalor.bid.activity.R;
import com.jallalor.cbb.adapter.ChooseVehicleBrandNameAdapter;
import com.jallalor.cbb.adapter.ChooseVehicleInfoNameAdapter;
import com.jallalor.cbb.adapter.ChooseVehicleInfoSeriesAdapter;
import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.common.utils.ClickState;
import com.jallalor.mds.sdk.dbutils.DbManager;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.dbutils.ex.DbException;
import com.jallalor.mds.sdk.presenter.IMatchPathListCallback;
import com.jallalor.mds.sdk.presenter.MatchPathListPresenter;
import com.jallalor.mds.sdk.recyclerview.BaseRecyclerViewAdapter;
import com.jallalor.mds.sdk.recyclerview.SimpleRecyclerViewAdapter;
import com.jallalor.mds.sdk.scan.bean.ActivateFunctionPath;
import com.jallalor.mds.sdk.scan.config.ScanConfig;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;
import com.jallalor.mds.sdk.vin.PathDBManager;
import com.jallalor.mds.sdk.vin.bean.ActivatePathList;
import com.jallalor.mds.sdk.vin.bean.MatchVin.CaptionTable;
import com.jallalor.mds.sdk.vin.bean.MatchVin.CountryBrandInfo;
import com.jallalor.mds.sdk.vin.bean.MatchVin.MatchPathInfo;
import com.jallalor.mds.sdk.vin.bean.MatchVin.VehicleSeries;
import com.jallalor.mds.sdk.vin.bean.RouteMenuTable;
import com.jallalor.mds.sdk.widget.CustomProgress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * @Description: 手动选择车辆信息
 */
public class ManualMatchVehicleInfoDlg extends ScanBaseDialogFragment implements View.OnClickListener, BaseRecyclerViewAdapter.OnItemEventListener, IMatchPathListCallback {
    /**
     * Message codes for DialogHandler; each is only used as a what tag, so the values just need to
     * differ from one another.
     */
    private static final int MATCH_PATH_ERROR = 300;
    private static final int MATCH_PATH_RESULT = 200;
    private static final int CHOOSE_MATCH_INFO = 100;
    private static final int LOADING_ITEM_CONTENT_RESULT = 400;
    private static final int RESELECT_MATCH_PATH = 500;
    /**
     * When false, the left button is hidden whenever it reads 重选 (reselect). It is read from the
     * can_back argument and defaults to true.
     */
    private boolean mCanBack = true;
    private TextView mLeftButtonBt;
    private TextView mRightButtonBt;
    private TextView mSelectVehicleTitleTv;
    private RecyclerView mSelectVehicleContentRv;
    private ImageView mTopArrow;
    private ImageView mBottomArrow;
    private ChooseVehicleBrandNameAdapter mBrandInfoAdapter;
    private ChooseVehicleInfoNameAdapter mNameListAdapter;
    private ChooseVehicleInfoSeriesAdapter mInfoSeriesAdapter;

    /**
     * Text rows for every step but brand. It is the same list object as the select list in
     * mMatchPathInfo, so worker reads in loadingItemContent index the rows the adapter shows.
     */
    private List<String> mContentList;
    protected DialogButtonClickListener mListener;
    /**
     * Current step and the choices so far. Back replaces it with its parent, chooseMatchInfo
     * replaces it with the presenter's next step, and the worker in loadingItemContent writes
     * choices into it.
     */
    private MatchPathInfo mMatchPathInfo;
    /**
     * Rows for the model step, read by index in loadingItemContent.
     */
    private List<VehicleSeries> mVehicleSeriesList;
    /**
     * Brand rows for the brand step, taken from mMatchPathInfo after null entries are removed.
     */
    private ArrayList<CountryBrandInfo> mBrandInfoList;
    /**
     * Index of the row last chosen. loadingItemContent copies it before queuing work, so a later
     * tap cannot change a load that is already queued.
     */
    private int mPosition;
    /**
     * Receives the results of worker threads and presenter callbacks as messages; DialogHandler
     * applies them to the views.
     */
    private Handler mHandler = new DialogHandler(this);
    private ExecutorService mThreadPool;
    private boolean isChooseBrand = false;
    /**
     * Built on the first right-button press and reused after that; this dialog is its callback.
     */
    private MatchPathListPresenter mMatchPathListPresenter;
    /**
     * Set by setOnlyScanBrandAndSeries. When true, chooseMatchInfo may pass later steps straight
     * to the listener instead of showing them.
     */
    private boolean onlyScanBrandAndSeries;
    private static final int AUTO_INTO_SCAN_MSG = 600;
    /**
     * Countdown start in seconds. The handler shows every value from this down to 0, one per tick,
     * and submits on the tick after that. Example: 30 gives hints at 1 s to 31 s, then the submit
     * at 32 s.
     */
    private static final int AUTO_INTO_SCAN_TIME = 30;
    private TextView mAutoIntoScanTv;
    /**
     * Seconds left in the auto-scan countdown. Each list scroll resets it to the full value, so
     * scrolling delays the automatic submit.
     */
    private int autoIntoScan;

    /**
     * Inflates the layout, wires both buttons to onClick and the back key to clickLeftButton, then
     * shows the first step through initData before returning the view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_choose_model_or_scope, container, false);
        mLeftButtonBt = rootView.findViewById(R.id.left_button_bt);
        mLeftButtonBt.setOnClickListener(this);
        mRightButtonBt = rootView.findViewById(R.id.right_button_bt);
        mRightButtonBt.setOnClickListener(this);
        // setOnClickListener marks a view clickable, so this call has to come after it. The button
        // stays inert until refreshContentList or a brand-row tap enables it.
        mRightButtonBt.setClickable(false);
        mSelectVehicleTitleTv = rootView.findViewById(R.id.select_vehicle_title);
        mSelectVehicleContentRv = rootView.findViewById(R.id.select_vehicle_content_rv);
        mSelectVehicleContentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mTopArrow = rootView.findViewById(R.id.top_arrow_iv);
        mBottomArrow = rootView.findViewById(R.id.bottom_arrow_iv);
        mAutoIntoScanTv = rootView.findViewById(R.id.auto_into_scan_tv);
        // Shows the up arrow when rows are hidden above and the down arrow when rows are hidden
        // below, judged from the first and last fully visible rows.
        mSelectVehicleContentRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Any scroll restarts the countdown, so a user who is still browsing is not sent
                // to the scan.
                autoIntoScan = AUTO_INTO_SCAN_TIME;
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstPosition = manager.findFirstCompletelyVisibleItemPosition();
                int lastPosition = manager.findLastCompletelyVisibleItemPosition();
                // 是否在最顶部
                if (firstPosition == 0 && lastPosition != manager.getItemCount() - 1) {
                    mBottomArrow.setVisibility(View.VISIBLE);
                    mTopArrow.setVisibility(View.INVISIBLE);
                } else if (firstPosition == 0 && lastPosition == manager.getItemCount() - 1) {
                    mBottomArrow.setVisibility(View.INVISIBLE);
                    mTopArrow.setVisibility(View.INVISIBLE);
                } else if (lastPosition == manager.getItemCount() - 1) {
                    mTopArrow.setVisibility(View.VISIBLE);
                    mBottomArrow.setVisibility(View.INVISIBLE);
                } else {
                    mTopArrow.setVisibility(View.VISIBLE);
                    mBottomArrow.setVisibility(View.VISIBLE);
                }
            }
        });
        setBackKeyDownListener();
        initData();
        return rootView;
    }

    /**
     * Consumes both the down and up events of the back key, so the dialog is never cancelled by
     * it. It acts only on the down event, so one press steps back once.
     */
    private void setBackKeyDownListener() {
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        clickLeftButton();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Reads the path_info and can_back arguments and draws the first step. Without arguments
     * nothing is loaded and the list stays empty.
     */
    private void initData() {
        if (getArguments() != null) {
            // The pool runs the row loads from loadingItemContent one at a time, in order.
            if (mThreadPool != null) {
                // shutdown lets loads already queued on the old pool finish but accepts no new
                // ones.
                mThreadPool.shutdown();
            }
            mThreadPool = Executors.newSingleThreadExecutor();
            mContentList = new ArrayList<>();
            mMatchPathInfo = getArguments().getParcelable("path_info");
            mCanBack = getArguments().getBoolean("can_back", true);
            mPosition = 0;
            refreshContent();
            if(mMatchPathInfo != null && TextUtils.equals("IMS_BID", "IMS_SCAN") && mMatchPathInfo.getSelectType() == MatchPathListPresenter.CHOOSE_BRAND_INFO_LIST){
                mAutoIntoScanTv.setVisibility(View.VISIBLE);
                autoIntoScan = AUTO_INTO_SCAN_TIME;
                // Removing any pending tick first keeps a single countdown chain alive.
                mHandler.removeMessages(AUTO_INTO_SCAN_MSG);
                mHandler.sendEmptyMessageDelayed(AUTO_INTO_SCAN_MSG, 1000L);
            }
        }
    }

    /**
     * Redraws the title and the rows for the current step. The dismiss comes last, after any
     * progress dialog opened by the default-row load inside refreshContentList.
     */
    private void refreshContent() {
        refreshTitleText();
        refreshContentList();
        CustomProgress.dismissDialog();
    }

    /**
     * Builds the adapter for the current step, selects row 0, and queues a silent load of that
     * row, so mMatchPathInfo holds a default choice even if the user presses the right button
     * without tapping a row.
     */
    private void refreshContentList() {
        // The left button is hidden only when it reads 重选 and going back is not allowed; in every
        // other case it is shown.
        if (mLeftButtonBt != null && mLeftButtonBt.getText().equals("重选") && !mCanBack) {
            mLeftButtonBt.setVisibility(View.GONE);
        } else if(mLeftButtonBt != null) {
            mLeftButtonBt.setVisibility(View.VISIBLE);
        }
        if (mMatchPathInfo != null) {
            int selectType = mMatchPathInfo.getSelectType();
            if (selectType == MatchPathListPresenter.CHOOSE_BRAND_INFO_LIST) {
                // Null brand entries are removed in place, so the list inside mMatchPathInfo
                // changes too and row indexes match mBrandInfoList.
                mMatchPathInfo.getCountryAndBrandInfoList().removeAll(Collections.singleton(null));
                mBrandInfoList = mMatchPathInfo.getCountryAndBrandInfoList();
                // With no context or no rows, the old adapter and button state stay as they were.
                if (getContext() != null && mBrandInfoList != null && mBrandInfoList.size() > 0) {
                    mBrandInfoAdapter = new ChooseVehicleBrandNameAdapter(getContext(), mBrandInfoList, R.layout.choose_model_or_scope_list);
                    swapAdapter(mBrandInfoAdapter);
                    mBrandInfoAdapter.setSelectedPosition(0);
                    mSelectVehicleContentRv.scrollToPosition(0);
                    mPosition = 0;
                    // true makes the worker record row 0 without posting a result, so the button
                    // label is not recomputed for the default row.
                    loadingItemContent(true);
                    // The brand step ends with a confirm press, because matchButtonText returns 确认
                    // for every brand-step lookup.
                    mRightButtonBt.setText("确认");
                    mRightButtonBt.setClickable(true);
                }
            } else if (mMatchPathInfo.getSelectInfoList() != null) {
                // Every other step starts with the label 下一步 (next); a row tap may change it
                // later.
                resetRightButton();
                mMatchPathInfo.getSelectInfoList().removeAll(Collections.singleton(null));
                mContentList = mMatchPathInfo.getSelectInfoList();
                if (getContext() != null && mContentList != null && mContentList.size() > 0) {
                    mNameListAdapter = new ChooseVehicleInfoNameAdapter(getContext(), mContentList, R.layout.choose_model_or_scope_list);
                    mNameListAdapter.setShowType(mMatchPathInfo.getSelectType());
                    swapAdapter(mNameListAdapter);
                    mNameListAdapter.setSelectedPosition(0);
                    mSelectVehicleContentRv.scrollToPosition(0);
                    mPosition = 0;
                    loadingItemContent(true);
                    mRightButtonBt.setClickable(true);
                }
            }
        }
    }

    /**
     * Passing false lets the new adapter rebind the row views already on screen; both adapters
     * here inflate the same row layout. The item listener is set on each new adapter so taps still
     * reach onItemClick.
     */
    private void swapAdapter(SimpleRecyclerViewAdapter adapter) {
        mSelectVehicleContentRv.swapAdapter(adapter, false);
        adapter.setItemEventListener(this);
        adapter.notifyDataSetChanged();
    }

    /**
     * 刷新标题内容
     */
    private void refreshTitleText() {
        if (mMatchPathInfo != null) {
            // A step type with no case leaves the title blank, because the switch has no default.
            // The series and model steps share the same title.
            String selectType = "";
            switch (mMatchPathInfo.getSelectType()) {
                case MatchPathListPresenter.CHOOSE_BRAND_INFO_LIST:
                    selectType = "请选择您爱车的品牌";
                    break;
                case MatchPathListPresenter.CHOOSE_SERIES_LIST:
                    selectType = "请选择车系";
                    break;
                case MatchPathListPresenter.CHOOSE_ENG_CAPACITY_LIST:
                    selectType = "请选择发动机排量";
                    break;
                case MatchPathListPresenter.CHOOSE_SCOPE_LIST:
                    selectType = "请选择汽车年款";
                    break;
                case MatchPathListPresenter.CHOOSE_ENG_TYPE_LIST:
                    selectType = "请选择发动机进气类型";
                    break;
                case MatchPathListPresenter.CHOOSE_RESERVE_VALUE_LIST:
                    selectType = "请选择车辆信息";
                    break;
                case MatchPathListPresenter.CHOOSE_MODEL_LIST:
                    selectType = "请选择车系";
                    break;
            }
            if (mSelectVehicleTitleTv != null) {
                mSelectVehicleTitleTv.setText(selectType);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only a result of 1 from ClickState lets the click through. onItemClick makes the same
        // call with the same key and 500 ms value.
        if (ClickState.clickState(this, 500L) != 1) {
            return;
        }

        switch (v.getId()) {
            case R.id.left_button_bt:
                clickLeftButton();
                break;
            case R.id.right_button_bt:
                clickRightButton();
                break;
        }
    }

    /**
     * Steps back by replacing mMatchPathInfo with its parent, provided that parent is a real step
     * (select type not 0); at the first step, or with no parent, it asks the listener to restart.
     * Example: root (type 0), then brand, then series. Back from series goes to brand, whose
     * parent has type 0, so the label falls back to 重选.
     */
    private void clickLeftButton() {
        String selectText = "重选";
        if (mMatchPathInfo != null && mMatchPathInfo.hasParent()) {
            if (mMatchPathInfo.getParent().getSelectType() != 0) {
                mMatchPathInfo = mMatchPathInfo.getParent();

                if (mMatchPathInfo.hasParent()) {
                    if (mMatchPathInfo.getParent().getSelectType() != 0) {
                        selectText = "上一步";
                    }
                }
                refreshContent();
            } else {
                reselectMatchPath();
            }
        } else {
            reselectMatchPath();
        }
        resetRightButton();
        mLeftButtonBt.setText(selectText);
        // Same visibility rule as refreshContentList, now checked against the label set just
        // above.
        if (mLeftButtonBt != null && mLeftButtonBt.getText().equals("重选") && !mCanBack) {
            mLeftButtonBt.setVisibility(View.GONE);
        } else if(mLeftButtonBt != null) {
            mLeftButtonBt.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Only touches the button while the fragment is attached, because this can also run from a
     * handler message.
     */
    private void resetRightButton() {
        if (isAdded()) {
            mRightButtonBt.setText("下一步");
        }
    }

    /**
     * Submits the current step to the presenter on a new single-thread executor. Calling shutdown
     * right after execute still lets that one task run, and the thread is released when it ends.
     * The presenter's answers arrive through the callbacks below.
     */
    private void clickRightButton() {
        // Hiding the hint also stops the countdown, because the handler ends it when the hint is
        // not visible.
        mAutoIntoScanTv.setVisibility(View.GONE);
        mLeftButtonBt.setText("上一步");

        if (mMatchPathListPresenter == null) {
            mMatchPathListPresenter = new MatchPathListPresenter("IMS_BID", this);
        }

        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                mMatchPathListPresenter.matchPath(mMatchPathInfo);
            }
        });
        executor.shutdown();

        // A 确认 label is kept as it is; any other label is reset to 下一步.
        if (!TextUtils.equals(mRightButtonBt.getText().toString(), "确认")) {
            resetRightButton();
        }
    }

    /**
     * Marks the tapped row and queues a load that writes the choice into mMatchPathInfo and posts
     * back a label, so the right button reflects how many paths still match.
     */
    @Override
    public void onItemClick(View itemView, int position) {
        LogUtil.de("TAG", "onItemClick : " + position);
        if (ClickState.clickState(this, 500L) != 1) {
            return;
        }
        mPosition = position;
        switch (mMatchPathInfo.getSelectType()) {
            case MatchPathListPresenter.CHOOSE_BRAND_INFO_LIST:
                mBrandInfoAdapter.setSelectedPosition(mPosition);
                // On the brand step the label becomes 确认 and the button is enabled at once, before
                // the worker finishes.
                mRightButtonBt.setText("确认");
                mRightButtonBt.setClickable(true);
                break;
            default:
                mNameListAdapter.setSelectedPosition(mPosition);
                break;
        }
        // false makes the worker post LOADING_ITEM_CONTENT_RESULT, which can move to the next step
        // through showItemContent.
        loadingItemContent(false);
    }

    @Override
    public boolean onItemLongClick(View itemView, int position) {
        return false;
    }

    /**
     * Queues a task on the single-thread pool that writes the chosen row into the matching field
     * of mMatchPathInfo and asks the path database which caption rows still match the choices so
     * far. More than one match means another step is needed.
     */
    private void loadingItemContent(final boolean defaultSelect) {
        if (mMatchPathInfo != null) {
            showProgress();
            // Copied into a final local so the queued task uses the row chosen now, even if
            // mPosition changes before the task runs.
            final int position = mPosition;
            mThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    // Fields are read when the task runs on the worker thread, so choices written
                    // by an earlier queued task are already seen here.
                    int selectType = mMatchPathInfo.getSelectType();
                    String country = mMatchPathInfo.getCountry();
                    String brand = mMatchPathInfo.getBrand();
                    String series = mMatchPathInfo.getSeries();
                    String engCapacity = mMatchPathInfo.getEngCapacity();
                    String scope = mMatchPathInfo.getScope();
                    // Starts as 确认, so the model and reserve-value steps, which do no lookup,
                    // always report 确认.
                    String text = "确认";
                    switch (selectType) {
                        case MatchPathListPresenter.CHOOSE_BRAND_INFO_LIST:
                            CountryBrandInfo item = mBrandInfoList.get(position);
                            String brandName = item.getBrand();
                            String countryCode = item.getCountry();
                            mMatchPathInfo.setBrand(brandName);
                            mMatchPathInfo.setCountry(countryCode);
                            // The brand step matches by VIN against that brand's active path
                            // database, not by name.
                            ArrayList<CaptionTable> list = getCaptionListFromCheckBrand(countryCode, brandName, mMatchPathInfo.getVin());
                            text = matchButtonText(list);
                            break;
                        case MatchPathListPresenter.CHOOSE_SERIES_LIST:
                            String seriesName = mContentList.get(position);
                            mMatchPathInfo.setSeries(seriesName);
                            // Each deeper step narrows the lookup by one more choice, from three
                            // keys here up to six for engine type.
                            text = matchButtonText(PathDBManager.getCaptionTableList(country, brand, seriesName));
                            break;
                        case MatchPathListPresenter.CHOOSE_ENG_CAPACITY_LIST:
                            String engCapacityName = mContentList.get(position);
                            mMatchPathInfo.setEngCapacity(engCapacityName);
                            text = matchButtonText(PathDBManager.getCaptionTableList(country, brand, series, engCapacityName));
                            break;
                        case MatchPathListPresenter.CHOOSE_SCOPE_LIST:
                            String scopeName = mContentList.get(position);
                            mMatchPathInfo.setScope(scopeName);
                            text = matchButtonText(PathDBManager.getCaptionTableList(country, brand, series, engCapacity, scopeName));
                            break;
                        case MatchPathListPresenter.CHOOSE_ENG_TYPE_LIST:
                            String engTypeName = mContentList.get(position);
                            mMatchPathInfo.setEngType(engTypeName);
                            text = matchButtonText(PathDBManager.getCaptionTableList(country, brand, series, engCapacity, scope, engTypeName));
                            break;
                        case MatchPathListPresenter.CHOOSE_MODEL_LIST:
                            VehicleSeries vehicleSeries = mVehicleSeriesList.get(position);
                            if (vehicleSeries != null) {
                                mMatchPathInfo.setModelNum(vehicleSeries.getModelNum());
                                mMatchPathInfo.setSeries(vehicleSeries.getSeriesName());
                            }
                            break;
                        case MatchPathListPresenter.CHOOSE_RESERVE_VALUE_LIST:
                            String reserveValue = mContentList.get(position);
                            mMatchPathInfo.setReserveValue(reserveValue);
                            break;
                    }

                    // The default-row load for a new list posts nothing, so opening a step never
                    // moves on by itself.
                    if (!defaultSelect) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = LOADING_ITEM_CONTENT_RESULT;
                        msg.arg1 = selectType;
                        msg.obj = text;
                        mHandler.sendMessage(msg);
                    }
                }
            });
        } else {
            // With no step info, the handler replaces the title with a failure text.
            mHandler.sendEmptyMessage(MATCH_PATH_ERROR);
        }
    }

    /**
     * Any label other than 确认 means more choices remain, so the dialog presses the right button
     * itself. Example: tapping a series that matches 3 caption rows gives 下一步, and the step is
     * sent to the presenter without a second press. With 确认, the user has to confirm.
     */
    private void showItemContent(int selectType, String text) {
        if (!text.equals("确认")) {
            clickRightButton();
        } else {
            mRightButtonBt.setText(text);
            mRightButtonBt.setClickable(true);
            CustomProgress.dismissDialog();
        }
    }

    /**
     * Finds the caption rows whose group index matches the VIN under the brand's mask sample, and
     * falls back to matchDefaultVinPath when none match. An empty VIN gives an empty list, and an
     * exception keeps whatever list was built so far. closeDb is called in every case, even when
     * db is still null.
     */
    private ArrayList<CaptionTable> getCaptionListFromCheckBrand(String country, String brand, String vin) {
        ArrayList<CaptionTable> list = new ArrayList<>();

        if (TextUtils.isEmpty(vin)) {
            return list;
        }

        DbManager db = null;
        try {
            db = PathDBManager.getActivePathDb(country, brand);
            if (db != null) {
                RouteMenuTable routeMenuTable = PathDBManager.getRouteMenuTable(country, brand, db);
                if (routeMenuTable != null) {
                    list = PathDBManager.getCaptionTableList(PathDBManager.getGroupIndexList(vin, routeMenuTable.getMaskSample(), db, false), db);
                }
            }

            if (list == null || list.size() == 0) {
                list = matchDefaultVinPath(country, brand, db);
            }
        } catch (DbException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            PathDBManager.closeDb(db);
        }

        return list;
    }

    /**
     * Looks up a default VIN table code for the brand and, depending on it, returns either an
     * empty list or the captions of the brand's active path database.
     */
    private ArrayList<CaptionTable> matchDefaultVinPath(String country, String brand, DbManager db) throws DbException {
        ArrayList<CaptionTable> list = new ArrayList<>();
        String tableCode = PathDBManager.matchBrandDefaultVin(country, brand, db);
        if (!TextUtils.isEmpty(tableCode)) {
            return list;
        }

        return PathDBManager.getCaptionTableList(PathDBManager.getActivePathDb(country, brand));
    }

    /**
     * More than one caption row means the choice does not yet settle on one path, so the label is
     * 下一步. Zero rows, one row, a null list, or the brand step give 确认. Example: 2 rows on the
     * series step gives 下一步; 1 row gives 确认.
     */
    private String matchButtonText(List<CaptionTable> list) {
        if (mMatchPathInfo.getSelectType() != MatchPathListPresenter.CHOOSE_BRAND_INFO_LIST && list != null && list.size() > 1) {
            return "下一步";
        } else {
            return "确认";
        }
    }

    @Override
    public void matchPathError(String errorMsg) {
        mHandler.sendEmptyMessage(MATCH_PATH_ERROR);
    }

    @Override
    public void chooseMatchInfo(MatchPathInfo matchPathInfo) {
        mMatchPathInfo = matchPathInfo;
        if (mMatchPathInfo != null && !ScanConfig.mIgnorePreActivate && mMatchPathInfo.getSelectType() != MatchPathListPresenter.CHOOSE_BRAND_INFO_LIST
                && mMatchPathInfo.getSelectType() != MatchPathListPresenter.CHOOSE_MODEL_LIST && mMatchPathInfo.getSelectType() != MatchPathListPresenter.CHOOSE_SERIES_LIST && onlyScanBrandAndSeries) {
            if (mListener != null) {
                mListener.chooseMatchInfo(matchPathInfo);
                dismiss();
                return;
            }
        }
        mHandler.sendEmptyMessage(CHOOSE_MATCH_INFO);
    }

    @Override
    public void nextStep(int selectType) {
    }

    @Override
    public void matchPathResult(ActivatePathList activatePathList) {
        LogUtil.de("TAG", "matchPathResult()");
        dismiss();
        Message msg = mHandler.obtainMessage();
        msg.what = MATCH_PATH_RESULT;
        msg.obj = activatePathList;
        mHandler.sendMessage(msg);
    }

    /**
     * Stops the countdown before handing control back, so no automatic submit fires after a
     * restart.
     */
    private void reselectMatchPath(){
        mHandler.removeMessages(AUTO_INTO_SCAN_MSG);
        if (mListener != null) {
            mListener.reselectMatchPath();
        }
    }

    /**
     * Stops the countdown, saves the auto-match flag as false through MMKVUtils, then passes the
     * found paths to the listener.
     */
    private void actionScan(ActivatePathList activatePathList){
        mHandler.removeMessages(AUTO_INTO_SCAN_MSG);
        MMKVUtils.INSTANCE.saveIsAutoMatch(false);
        if (mListener != null) {
            mListener.matchPathFinish(activatePathList);
        }
    }

    private void showProgress(){
        // Shows a loading dialog with the text 数据加载中 (loading data), using mContext from
        // ScanBaseDialogFragment.
        CustomProgress.show(mContext, "数据加载中...", false, false, false, null);
    }

    /**
     * Handles every message through mRef and closes any progress dialog first, so each result ends
     * the loading state.
     */
    private static class DialogHandler extends BaseHandler<ManualMatchVehicleInfoDlg> {
        private final ManualMatchVehicleInfoDlg mRef;

        DialogHandler(ManualMatchVehicleInfoDlg ref) {
            super(ref);
            // Takes the dialog reference from BaseHandler once; it stays set for the handler's
            // whole life.
            mRef = getRef();
        }

        @Override
        public void handleMessage(Message msg) {
            CustomProgress.dismissDialog();
            switch (msg.what) {
                case MATCH_PATH_ERROR:
                    CustomProgress.dismissDialog();
                    mRef.mSelectVehicleTitleTv.setText("获取车辆信息失败，请重新选择");
                    break;
                case LOADING_ITEM_CONTENT_RESULT:
                    mRef.showItemContent(msg.arg1, (String) msg.obj);
                    break;
                case MATCH_PATH_RESULT:
                    ActivatePathList activatePathList = (ActivatePathList)msg.obj;
                    mRef.actionScan(activatePathList);
                    break;
                case CHOOSE_MATCH_INFO:
                    mRef.refreshContent();
                    break;
                case RESELECT_MATCH_PATH:
                    mRef.reselectMatchPath();
                    break;
                case AUTO_INTO_SCAN_MSG:
                    // The countdown goes on only while the dialog is visible and the hint is
                    // shown. Once the hint is hidden, as a right-button press does, the next tick
                    // ends the countdown.
                    if(mRef.isVisible() && mRef.mAutoIntoScanTv.getVisibility() == View.VISIBLE){
                        if(mRef.autoIntoScan >= 0){
                            // Example: with autoIntoScan at 30 the hint shows 30, the value drops
                            // to 29, and the next tick comes one second later.
                            String text = String.format(Locale.CHINA, "若无操作，将在%s秒后自动进入默认系统扫描", mRef.autoIntoScan);
                            removeMessages(AUTO_INTO_SCAN_MSG);
                            mRef.mAutoIntoScanTv.setText(text);
                            mRef.autoIntoScan --;
                            sendEmptyMessageDelayed(AUTO_INTO_SCAN_MSG, 1000L);
                        } else {
                            // When the countdown ends, a one-entry path list is built from the OBD
                            // function path and finished the same way a presenter match is.
                            removeMessages(AUTO_INTO_SCAN_MSG);
                            mRef.mAutoIntoScanTv.setVisibility(View.GONE);
                            ActivateFunctionPath obdActivateFunctionPath = mRef.mMatchPathInfo.getObdActivateFunctionPath();
                            ActivatePathList activateList = new ActivatePathList();
                            activateList.add(obdActivateFunctionPath);
                            mRef.matchPathResult(activateList);
                        }
                    } else {
                        removeMessages(AUTO_INTO_SCAN_MSG);
                        mRef.mAutoIntoScanTv.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }


    /**
     * Implemented by the owner of the dialog: matchPathFinish gets the found paths,
     * chooseMatchInfo a step handed off early, and reselectMatchPath a request to start matching
     * again.
     */
    public interface DialogButtonClickListener {
        void matchPathFinish(ActivatePathList activatePathList);

        void chooseMatchInfo(MatchPathInfo matchPathInfo);

        void reselectMatchPath();
    }

    public void setButtonClickListener(DialogButtonClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * commitAllowingStateLoss lets the dialog be shown even after the host has saved its state, at
     * the cost of losing this transaction if that state is restored.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK ){
            return false;
        }
        return true;
    }

    /**
     * Stops pending countdown ticks and lets queued row loads finish without taking new ones.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeMessages(AUTO_INTO_SCAN_MSG);
        if (mThreadPool != null) {
            mThreadPool.shutdown();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        mHandler.removeMessages(AUTO_INTO_SCAN_MSG);
    }

    public void setOnlyScanBrandAndSeries(boolean only) {
        onlyScanBrandAndSeries = only;
    }
}
