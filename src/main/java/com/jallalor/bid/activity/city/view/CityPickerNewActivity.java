/*
 * Lets the user pick a city and returns it to the caller as a CityInfo result. The lists are first
 * filled from the local database. A network request through CityInfoPresenter then replaces the
 * stored cities, and getCityInfoResult rebuilds the adapter from the database again. A pick can
 * come from the alphabetical list, from the keyword search, which queries the database on each
 * edit, or from the current location, which arrives as a handler message. When the caller marks
 * the choice as required, leaving takes two back presses within two seconds and closes the whole
 * app.
 */
package com.jallalor.bid.activity.city.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.baidu.location.BDLocation;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.city.presenter.CityInfoPresenter;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.city.CityListResponse;
import com.jallalor.common.db.DatabaseHelper;
import com.jallalor.common.db.dao.city.CityInfo;
import com.jallalor.common.lbs.BdLocationHelper;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.ui.citypicker.adapter.CityListAdapter;
import com.jallalor.ui.citypicker.adapter.ResultListAdapter;
import com.jallalor.ui.citypicker.view.SideLetterBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.WeakHashMap;

/**
 * 描    述: 获取城市数据
 */
public class CityPickerNewActivity extends BaseMVPActivity<CityInfoPresenter> implements CityInfoView {

    public static final int REQUEST_CODE_SWI_CITY = 0x0b;

    public static final int ACTION_FROM_GOLD_MAP = 101;

    /**
     * 选择城市的key id
     */
    public final static String KEY_PICKED_CITY = "picked_city";

    public final static String KEY_PICKED_CITY_ID = "picked_city_id";

    /**
     * Result extra under which back() returns the chosen CityInfo to the caller.
     */
    public final static String KEY_PICKED_CITY_INFO = "picked_city_info";

    /**
     * 热门城市
     */
    private List<CityInfo> hotCities = null;

    /**
     * Cities loaded from the database with query flag 0 (hotCities uses flag 1). Both lists are
     * shared by reference with mCityAdapter, so they are cleared and refilled in place rather than
     * replaced.
     */
    private List<CityInfo> mAllCities;
    private CityListAdapter mCityAdapter;
    private ResultListAdapter mResultAdapter;

    private ListView mListView;

    private JbtRefreshLayout refreshLayout;

    private EditText searchBox;
    private ImageView clearBtn;
    private SideLetterBar mLetterBar;
    private ViewGroup emptyView;
    private ListView mResultListView;

    private ImageView backBtn;

    private SharedFileUtils sharedFileUtils;

    /**
     * Read from the "placeismust" extra. When true, back needs a second press within two seconds
     * and then closes the app instead of just this screen.
     */
    private boolean placeIsMust = false;

    private BdLocationHelper mBdLocationHelper;

    /**
     * Source screen code from the intent; it is 0 when the launcher did not set it.
     */
    private int actionCode;

    @Override
    protected CityInfoPresenter createPresenter() {
        return new CityInfoPresenter(this, lifecycleSubject);
    }

    /**
     * 跳转
     *
     * @param activity
     * @param placeIsMust 是否必填  true则不可返回 false 则可以返回
     * @param requestCode
     */
    public static void launch(Activity activity, boolean placeIsMust, int requestCode) {
        // Only the four-argument overload sets actionCode, so a screen started here reads 0.
        Intent intent = new Intent(activity, CityPickerNewActivity.class);
        intent.putExtra("placeismust", placeIsMust);
        AppActivityManager.getInstance().goFoResult(activity, intent, requestCode);
    }

    /**
     * 跳转
     *
     * @param activity
     * @param placeIsMust 是否必填  true则不可返回 false 则可以返回
     * @param requestCode
     * @param actionCode  //界面来源
     */
    public static void launch(Activity activity, boolean placeIsMust, int requestCode, int actionCode) {
        Intent intent = new Intent(activity, CityPickerNewActivity.class);
        intent.putExtra("placeismust", placeIsMust);
        intent.putExtra("actionCode", actionCode);
        AppActivityManager.getInstance().goFoResult(activity, intent, requestCode);
    }

    /**
     * 跳转(fragment)
     *
     * @param fragment
     * @param activity
     * @param placeIsMust 是否必填  true则不可返回 false 则可以返回
     * @param requestCode
     */
    public static void launch(Fragment fragment, Activity activity, boolean placeIsMust, int requestCode) {
        // Fragment variant: the fragment receives the result, and the activity serves only as the
        // Intent's context.
        Intent intent = new Intent(activity, CityPickerNewActivity.class);
        intent.putExtra("placeismust", placeIsMust);
        AppActivityManager.getInstance().goFoResult(fragment, intent, requestCode);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cp_activity_city_list_new);

        // initUI must run before initData. initView creates sharedFileUtils, which initData reads,
        // and builds mCityAdapter, which getCityInfoResult updates. initLocation only builds the
        // helper; onResume starts it.
        initUI();
        initData();
        initLocation();
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // Missing extras fall back to "not required" and action code 0.
        placeIsMust = getIntent().getBooleanExtra("placeismust", false);
        actionCode = getIntent().getIntExtra("actionCode", 0);
    }

    @Override
    protected void initUI() {
        initView();
    }

    @Override
    protected void initData() {
        // Blanking the city time changes the lastTime value that requetCityInfo sends with the
        // request below.
        if (TextUtils.isEmpty(sharedFileUtils.getShopsCityLat()) || TextUtils.isEmpty(sharedFileUtils.getShopsCityLon())) {
            //未保存店铺城市经纬度时强制刷新城市列表
            sharedFileUtils.setCityTime("");
        }
        requetCityInfo();
    }

    /**
     * Every selection path in this class ends here: the chosen CityInfo goes back with RESULT_OK
     * and the screen closes.
     */
    private void back(CityInfo cityInfo) {
        Intent intent = new Intent();
        intent.putExtra(KEY_PICKED_CITY_INFO, cityInfo);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_search_clear) {
            // setText("") also triggers afterTextChanged, whose empty branch hides the same three
            // views.
            searchBox.setText("");
            clearBtn.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            mResultListView.setVisibility(View.GONE);

        } else if (i == R.id.back) {
            // Routing through onBackPressed makes the on-screen back button follow the same
            // placeIsMust double-press rule.
            onBackPressed();
        }
    }

    private void initView() {
        mAllCities = new ArrayList<>();
        hotCities = new ArrayList<>();
        sharedFileUtils = SharedFileUtils.getInstance(activity);

        mListView = (ListView) findViewById(R.id.listview_all_city);

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        refreshLayout.setEnableLoadMore(false);//上拉加载
        // currentAdapter fills both lists from the database and creates mCityAdapter, so it must
        // run before setAdapter and before the letter bar listener can fire.
        currentAdapter();
        mListView.setAdapter(mCityAdapter);

        // The search adapter starts with no data; afterTextChanged fills it with database matches.
        mResultAdapter = new ResultListAdapter(this, null);

        TextView tvLetter = (TextView) findViewById(R.id.tv_letter_overlay);
        mLetterBar = (SideLetterBar) findViewById(R.id.side_letter_bar);
        mLetterBar.setOverlay(tvLetter);
        mLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // Jumps the list to the first row of the touched letter's section, using the
                // position the adapter reports.
                int position = mCityAdapter.getLetterPosition(letter);
                mListView.setSelection(position);
            }
        });

        searchBox = (EditText) findViewById(R.id.et_search);
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                if (TextUtils.isEmpty(keyword)) {
                    clearBtn.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    mResultListView.setVisibility(View.GONE);
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                    mResultListView.setVisibility(View.VISIBLE);
                    // Each non-empty edit queries the database directly. A null or empty result
                    // shows the empty view; otherwise the adapter's data is replaced with the
                    // matches.
                    List<CityInfo> result = DatabaseHelper.searchCityInfoMessage(keyword);

                    if (result == null || result.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        mResultAdapter.changeData(result);
                    }
                }
            }
        });
        // The watcher above only runs on later edits, by which time emptyView, mResultListView and
        // clearBtn are assigned.
        emptyView = (ViewGroup) findViewById(R.id.empty_view);

        mResultListView = (ListView) findViewById(R.id.listview_search_result);
        mResultListView.setAdapter(mResultAdapter);
        mResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the search adapter's current match list, not the full city
                // list.
                CityInfo cityInfo = mResultAdapter.getItem(position);
                back(cityInfo);
            }
        });

        clearBtn = (ImageView) findViewById(R.id.iv_search_clear);
        backBtn = (ImageView) findViewById(R.id.back);
        // Both buttons route to onClick, which tells them apart by view id.
        clearBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        if (placeIsMust) {
            exitBy2Click();      //调用双击退出函数
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Flag for the double-press exit: set on the first press and cleared by a timer two seconds
     * later.
     */
    private static Boolean isExit = false;

    private void exitBy2Click() {
        Timer tExit = null;
        // Example: a press at t=0 sets the flag and shows the toast. A second press before t=2s
        // takes the else branch and closes every managed activity. After 2s the timer task clears
        // the flag and cancels its own timer.
        if (isExit == false) {
            isExit = true; // 准备退出
            Toast.makeText(this, "请选择城市地址,再按一次退出程序", Toast.LENGTH_SHORT).show();
            final Timer timer = new Timer();
            tExit = timer;
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                    timer.cancel();
                }
            }, 2000); // 2秒后重置退出标记
        } else {
            finish();
            AppActivityManager.getInstance().cleanActivity();
            getApplication().onTerminate();
        }
    }

    private void initLocation() {
        // Builds the location helper without starting it; onResume starts it, onPause pauses it
        // and onDestroy releases it.
        mBdLocationHelper = BdLocationHelper.builder()
                .withContext(this)
                .withOnReceiveLocationCallBack(new BdLocationHelper.OnReceiveLocationCallBack() {
                    @Override
                    public void onReceiveLocation(BDLocation location) {
                        // The adapter is not touched here. The result is posted to handler, which
                        // was created with the activity on the main thread and applies it there.
                        if (location == null) {
                            return;
                        }
                        String city = location.getCity();
                        String district = location.getDistrict();
                        // Both city and district must be present, although only the city name is
                        // stored.
                        if (null != city && null != district) {
                            CityInfo cityInfo = new CityInfo();
                            cityInfo.setCityName(city);
                            // Derives a city-level code by keeping the first four characters of
                            // the area code and appending "00", so "110105" becomes "110100".
                            // Codes of four characters or fewer leave the city code unset.
                            if (!TextUtils.isEmpty(location.getAdCode())
                                    && location.getAdCode().length() > 4) {
                                cityInfo.setCityCode(location.getAdCode().substring(0, 4) + "" +
                                        "00");
                            }
                            // Coordinates are stored as strings by concatenating them with an
                            // empty string.
                            cityInfo.setLat(location.getLatitude() + "");
                            cityInfo.setLng(location.getLongitude() + "");
                            Message mMessage = new Message();
                            // 1000 is the message kind that handleMessage checks for.
                            mMessage.what = 1000;
                            mMessage.obj = cityInfo;
                            handler.sendMessage(mMessage);
                        }
                    }
                }).build();
    }

    public void startMyLocation() {
        if (null != mBdLocationHelper) {
            mBdLocationHelper.onStart();
        }
    }

    @Override
    protected void onResume() {
        // Location restarts on every resume, before the base class onResume runs.
        startMyLocation();
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        if (null != mBdLocationHelper) {
            mBdLocationHelper.onPause();
        }
        super.onPause();
    }

    /**
     * 释放定位
     */
    @Override
    protected void onDestroy() {
        if (null != mBdLocationHelper) {
            mBdLocationHelper.onDestroyView();
        }
        super.onDestroy();
    }

    /**
     * 数据辅助处理
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only the location message from initLocation is handled; any other message kind is
            // ignored.
            if (msg.what == 1000) {
                CityInfo cityInfo = (CityInfo) msg.obj;
                // 888: 定位成功
                mCityAdapter.updateLocateState(888, cityInfo);
            }
        }
    };

    @Override
    public void getCityInfoResult(boolean isSuc, String code, String msg, CityListResponse
            next) {
        // The pull-to-refresh is finished in every outcome. Likewise, hideLoading at the end runs
        // for success, failure and an empty payload.
        refreshLayout.finishRefresh();
        if (isSuc) {
            if (next != null && next.getData() != null) {
                if (next.getData().getHotCity() != null) {
                    // Every hot city is marked with sign 1 before storing, so the database query
                    // with flag 1 returns them as hot cities.
                    for (int i = 0; i < next.getData().getHotCity().size(); i++) {
                        next.getData().getHotCity().get(i).setHotCitySign(1);
                    }
                }
                // The server's lastTime becomes the stored city time sent with the next request.
                sharedFileUtils.setCityTime(next.getData().getLastTime() + "");
                mAllCities.clear();
                hotCities.clear();
                // Order matters here. The table is emptied, then both lists are written, and only
                // then are the in-memory lists refilled with flags 0 and 1. setData rebuilds the
                // adapter's rows before the list is notified.
                DatabaseHelper.deleteCityInfoMessage();
                DatabaseHelper.updateCityInfoMessage(next.getData().getList());
                DatabaseHelper.updateCityInfoMessage(next.getData().getHotCity());
                mAllCities.addAll(DatabaseHelper.queryCityInfoMessage(0));
                hotCities.addAll(DatabaseHelper.queryCityInfoMessage(1));
                mCityAdapter.setData();
                mCityAdapter.notifyDataSetChanged();
            }
        } else {
            // Failures show the server message as a toast, except result code "24010", which
            // produces no toast.
            if (!"24010".equals(code)) {
                showToast(msg);
            }
        }
        hideLoading();
    }

    private void currentAdapter() {
        // Shows whatever the database already holds before the network reply arrives, so the list
        // is usable offline or while loading.
        mAllCities.addAll(DatabaseHelper.queryCityInfoMessage(0));
        hotCities.addAll(DatabaseHelper.queryCityInfoMessage(1));

        mCityAdapter = new CityListAdapter(this, mAllCities, hotCities);
        mCityAdapter.setData();
        mCityAdapter.setOnCityClickListener(new CityListAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(CityInfo cityInfo) {
                back(cityInfo);
            }

            @Override
            public void onCityLocationClick(CityInfo cityInfo) {
                // A located city is matched by name against the database. When a stored record is
                // found it is returned; otherwise the located record is returned, with its derived
                // code and coordinates.
                if (cityInfo != null && !TextUtils.isEmpty(cityInfo.getCityName())) {
                    CityInfo cityInfoTemp = DatabaseHelper.locationCity(cityInfo.getCityName());
                    if (cityInfoTemp != null) {
                        back(cityInfoTemp);
                    } else {
                        back(cityInfo);
                    }
                } else {
                    showToast("数据加载失败");
                }
            }

            @Override
            public void onLocateClick() {
                // 111: 正在定位
                mCityAdapter.updateLocateState(111, null);
            }
        });

    }

    @Override
    public void requetCityInfo() {
        // The loading indicator shown here is hidden at the end of getCityInfoResult.
        showLoading("");
        WeakHashMap<String, Object> initMap = new WeakHashMap<String, Object>();
        initMap.put("method", "ims.bid.home.cityList");
        // lastTime is the value stored after the previous successful reply, or the blank set by
        // initData.
        initMap.put("lastTime", sharedFileUtils.getCityTime());
        mvpPresenter.getCityInfo(initMap);
    }

    /**
     * 刷新的响应
     */
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener
            () {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // Pull-to-refresh reissues the same request, and getCityInfoResult ends the refresh
            // animation.
            requetCityInfo();
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
        }
    };
}
