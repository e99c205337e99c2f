/*
 * Shows trip statistics for the selected car, either for one month (position 0) or for one year
 * (any other position), and on the month page also the online and custom oil prices. initUI reads
 * the position and period from the arguments, builds the list with a header of six summary tiles,
 * and sends the record and price requests through the presenter. The presenter answers through the
 * view callbacks: the record result fills the header and rebuilds five chart entries in the shared
 * list, and the price results fill the price row. Tapping a header tile scrolls to the matching
 * chart, and pull-to-refresh or requestHistoryData repeats the record request with the current
 * time and position.
 */
package com.jallalor.cly4g.module.main.routemanager.carcondition;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.OilPriceCityBeans;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.cly.OilPriceBean;
import com.jallalor.cly.sdk.bean.set.CallBackDataBean;
import com.jallalor.cly.sdk.utils.StringFormatUtils;
import com.jallalor.cly.utils.ConvertUtils;
import com.jallalor.cly4g.adapter.CarConditionAdapter;
import com.jallalor.cly4g.bean.BaseRsp;
import com.jallalor.cly4g.bean.RspTravelCycleStatistics;
import com.jallalor.cly4g.bean.TravelCycleStatistics;
import com.jallalor.cly4g.bean.TravelCycleStatisticsChild;
import com.jallalor.cly4g.bean.carcondition.CarConditionRecord;
import com.jallalor.cly4g.module.main.routemanager.carcondition.presenter.CarconditionPresenter;
import com.jallalor.cly4g.module.main.routemanager.view.CarconditionView;
import com.jallalor.core.appui.BaseMVPFragment;
import com.ruffian.library.widget.RRelativeLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class Cly4gCarconditionFragment extends BaseMVPFragment<CarconditionPresenter> implements CarconditionView {

    @BindView(R.id.ivRecordSettings)
    ImageView ivRecordSettings;
    @BindView(R.id.rlRecordPrice)
    RRelativeLayout rlRecordPrice;
    @BindView(R.id.tvRecordCity)
    TextView tvRecordCity;
    @BindView(R.id.tvRecordPriceValue)
    TextView tvRecordPriceValue;
    @BindView(R.id.tvRecordCustomPriceValue)
    TextView tvRecordCustomPriceValue;
    /**
     * The refresh layout id comes from the ui module's R class, not from this app's R.
     */
    @BindView(com.jallalor.ui.R.id.refreshLayout)
    JbtRefreshLayout mRefreshLayout;

    private SharedFileUtils mSharedFileUtils;
    /**
     * Last statistics returned by the server; replaced on every successful record response.
     */
    private TravelCycleStatistics mTravelCycleStatistics;
    private RecyclerView rvCarCondition;
    private CarConditionAdapter mAdapter;
    /**
     * 0 selects month statistics and shows the price row; any other value selects year statistics
     * and hides it.
     */
    private int currentPosition;

    /**
     * Chart entries shown below the header; later updates clear and refill this same list, then
     * notify the adapter.
     */
    private List<CarConditionRecord> listResult;
    private HeaderViewHolder mHeaderViewHolder;
    /**
     * time is sent to the server as the "month" or "year" parameter; timeShow is only handed to
     * the adapter for display.
     */
    private String time, timeShow;
    /**
     * Read from shared storage in initUI; while it is null, no record request is ever sent.
     */
    private VehicleListBean mVehicleListBean;
    /**
     * City price list from the last price response; it stays null until a response carries one,
     * and it is passed to the settings dialog as is.
     */
    private List<OilPriceBean> listOilCity;
    /**
     * Starts as an empty bean, gets grade and price from the price response, and may be replaced
     * by a city entry after a custom price is saved.
     */
    private OilPriceBean oilPriceBeanToday;

    @Override
    protected CarconditionPresenter createPresenter() {
        return new CarconditionPresenter(this, lifecycleSubject);
    }

    @Override
    public Object setLayout() {
        return R.layout.mvpfragment_carcondition_new;
    }

    @Override
    public void initUI() {
        // Binding must happen before any @BindView field below is used.
        ButterKnife.bind(this, contentView);
        // getArguments must be non-null and carry these keys; a missing string key leaves time or
        // timeShow null.
        currentPosition = getArguments().getInt("currentPosition");
        time = getArguments().getString("timeHistory");
        timeShow = getArguments().getString("timeHistoryShow");
        mSharedFileUtils = SharedFileUtils.getInstance(activity);
        oilPriceBeanToday = new OilPriceBean();
        // Only pull-to-refresh is used; loading more is switched off.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        rvCarCondition = contentView.findViewById(R.id.rvCarCondition);
        listResult = new ArrayList<>();
        //创建适配器
        mAdapter = new CarConditionAdapter(listResult, timeShow, currentPosition);
        //设置头部
        View headerView = LayoutInflater.from(activity).inflate(R.layout.item_headview_carcondition, null);
        // The header is the adapter's header view, so the scroll targets 1 to 5 in
        // throttleOnClickListener match record1 to record5 only while the header takes position 0.
        mHeaderViewHolder = new HeaderViewHolder(headerView);
        mAdapter.addHeaderView(headerView);
        GuiHelper.getInstance().initRecycleView(activity, rvCarCondition, mAdapter, 12);
        //只有第一页显示油价设置
        if (currentPosition == 0) {
            rlRecordPrice.setVisibility(View.VISIBLE);
        } else {
            rlRecordPrice.setVisibility(View.GONE);
        }
        //设置城市
        tvRecordCity.setText(mSharedFileUtils.getShopsCity());
        //请求接口，获取数据
        mVehicleListBean = SharedFileUtils.getVehicleMessage();
        if (mVehicleListBean != null) {
            requestRouteRecord(currentPosition);
        }
        //获取今日线上油价以及本地设置的油价、城市油价等
        if (currentPosition == 0) {
            // Prices are fetched only for the month page; the year page never shows them.
            requestOilAllPrice(mSharedFileUtils.getShopsCityId());
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Position 0 asks for one month's statistics, any other position for one year's.
     */
    private void requestRouteRecord(int position) {
        if (position == 0) {
            requestCarConditionRecordMonth4G();
        } else {
            requestCarConditionRecordYear4G();
        }
    }

    public void requestHistoryData(int currentPosition, String time, String timeShow) {
        // Computed before this.currentPosition is overwritten, so prices load only when switching
        // into page 0 from another page: 1 to 0 gives true, 0 to 0 gives false.
        boolean loadPrice = currentPosition == 0 && this.currentPosition != 0;
        this.time = time;
        this.timeShow = timeShow;
        this.currentPosition = currentPosition;
        // The adapter gets the new label and position before the reload so the charts can use them
        // when the result arrives.
        mAdapter.setTimeShow(timeShow, currentPosition);
        rlRecordPrice.setVisibility(currentPosition == 0 ? View.VISIBLE : View.GONE);
        if (loadPrice) {
            requestOilAllPrice(mSharedFileUtils.getShopsCityId());
        }
        if (mVehicleListBean != null) {
            requestRouteRecord(currentPosition);
        }
    }

    @Override
    public void requestOilAllPrice(String cityCode) {
        // Two separate requests, custom price and city price; the presenter answers both in one
        // getOilAllPriceResult call with a combined OilPriceCityBeans.
        WeakHashMap<String, Object> baseRequestCustomPrice = new WeakHashMap<>();
        baseRequestCustomPrice.put("method", "misc.customOilPrice.get");
        WeakHashMap<String, Object> baseRequestBean = new WeakHashMap<>();
        baseRequestBean.put("method", "misc.oilPrice.get");
        baseRequestBean.put("cityCode", cityCode);
        mvpPresenter.getOilCityAndCustomPrice(baseRequestCustomPrice, baseRequestBean, this);
    }

    @Override
    public void getOilAllPriceResult(boolean isSuccess, String errorMessage, OilPriceCityBeans oilPriceCityBeans) {
        //设置自定义油价
        if (oilPriceCityBeans.getDataCustom() != null) {
            // Both grade and price must be present; with either missing, the custom value shows
            // "--".
            if (TextUtils.isEmpty(oilPriceCityBeans.getDataCustom().getGrade()) || TextUtils.isEmpty(oilPriceCityBeans.getDataCustom().getPrice())) {
                tvRecordCustomPriceValue.setText("--");
            } else {
                tvRecordCustomPriceValue.setText(StringFormatUtils.defaultValueFormat(oilPriceCityBeans.getDataCustom().getGrade() + " " + oilPriceCityBeans.getDataCustom().getPrice(), "--"));
            }
        } else {
            tvRecordCustomPriceValue.setText("--");
        }
        //设置今日线上油价及城市列表
        if (oilPriceCityBeans.getDataTodayCity() != null) {
            // The city list is updated only when today's city price is also present; otherwise the
            // previous list is kept.
            if (oilPriceCityBeans.getDataCity() != null) {
                listOilCity = oilPriceCityBeans.getDataCity();
            }
            if (TextUtils.isEmpty(oilPriceCityBeans.getDataTodayCity().getGrade()) || TextUtils.isEmpty(oilPriceCityBeans.getDataTodayCity().getPrice())) {
                tvRecordPriceValue.setText("无法获取");
            } else {
                // Grade and price are copied into the existing bean, so the object later passed to
                // the dialog keeps its identity.
                oilPriceBeanToday.setGrade(oilPriceCityBeans.getDataTodayCity().getGrade());
                oilPriceBeanToday.setPrice(oilPriceCityBeans.getDataTodayCity().getPrice());
                tvRecordPriceValue.setText(StringFormatUtils.defaultValueFormat(oilPriceBeanToday.getGrade() + " " + oilPriceBeanToday.getPrice(), "--"));
            }
        } else {
            tvRecordPriceValue.setText("无法获取");
        }
    }

    @Override
    public void requestCarConditionRecordMonth4G() {
        WeakHashMap<String, Object> baseRequestBean = new WeakHashMap<>();
        baseRequestBean.put("method", "statistic.month.get");
        baseRequestBean.put("carSequence", mVehicleListBean.getCarSequence());
        baseRequestBean.put("month", time);
        mvpPresenter.getCarConditionRecord(baseRequestBean, this);
    }

    @Override
    public void requestCarConditionRecordYear4G() {
        WeakHashMap<String, Object> baseRequestBean = new WeakHashMap<>();
        baseRequestBean.put("method", "statistic.year.get");
        baseRequestBean.put("carSequence", mVehicleListBean.getCarSequence());
        baseRequestBean.put("year", time);
        mvpPresenter.getCarConditionRecord(baseRequestBean, this);
    }

    @Override
    public void getCarConditionRecordResult(boolean isSuccess, String errorMessage, RspTravelCycleStatistics rspTravelCycleStatistics) {
        // Refresh is stopped first so the spinner ends on success and on failure alike.
        mRefreshLayout.finishRefresh();
        if (isSuccess) {
            mTravelCycleStatistics = rspTravelCycleStatistics.getData();
            if (mTravelCycleStatistics != null) {
                mHeaderViewHolder.tvRecordMilesValue.setText(StringFormatUtils.defaultValueFormat(String.valueOf(mTravelCycleStatistics.getMileage()), "--", "km"));
                // turnFormat rounds fuel use to two decimals before the unit is added, e.g. 3.0
                // gives "3.00L".
                mHeaderViewHolder.tvRecordOilsValue.setText(StringFormatUtils.defaultValueFormat(String.valueOf(turnFormat(mTravelCycleStatistics.getFuelConsume())), "--", "L"));
                mHeaderViewHolder.tvRecordHundredMilesValue.setText(StringFormatUtils.defaultValueFormat(String.valueOf(ConvertUtils.doubleScale(mTravelCycleStatistics.getFuelConsume100(), 2)), "--", "L/100km"));
                // A cost of exactly 0 shows "--" instead of "¥0".
                if (mTravelCycleStatistics.getFuelCost() == 0) {
                    mHeaderViewHolder.tvRecordMoneysValue.setText("--");
                } else {
                    mHeaderViewHolder.tvRecordMoneysValue.setText(StringFormatUtils.defaultValueFormat(String.valueOf("¥" + mTravelCycleStatistics.getFuelCost()), "--"));
                }
                mHeaderViewHolder.tvRecordSpeedValue.setText(StringFormatUtils.defaultValueFormat(String.format("%s", ConvertUtils.doubleScale(mTravelCycleStatistics.getAvgSpeed(), 2)), "--", "km/h"));
                mHeaderViewHolder.tvRecordMaxSpeedValue.setText(StringFormatUtils.defaultValueFormat(mTravelCycleStatistics.getMaxSpeed() + "", "--", "km/h"));
                // The month page charts daily values, the year page charts monthly values.
                if (currentPosition == 0) {
                    initListData(mTravelCycleStatistics.getDailies());
                } else {
                    initListData(mTravelCycleStatistics.getMonthlies());
                }
            } else {
                // A successful response without data resets all six tiles and empties the charts.
                mHeaderViewHolder.tvRecordMilesValue.setText("--");
                mHeaderViewHolder.tvRecordOilsValue.setText("--");
                mHeaderViewHolder.tvRecordHundredMilesValue.setText("--");
                mHeaderViewHolder.tvRecordMoneysValue.setText("--");
                mHeaderViewHolder.tvRecordSpeedValue.setText("--");
                mHeaderViewHolder.tvRecordMaxSpeedValue.setText("--");
                listResult.clear();
                mAdapter.notifyDataSetChanged();
            }
        } else {
            // On failure only a toast appears; the header and charts keep their previous values.
            showToast(errorMessage);
        }
    }

    /**
     * Builds five chart entries that all share the same child list and differ in title, type and
     * filedType; their order sets the positions the header tiles scroll to.
     */
    private void initListData(List<TravelCycleStatisticsChild> travelCycleResults) {
        // A null or empty list leaves no charts at all instead of five empty ones.
        if (travelCycleResults == null || travelCycleResults.size() == 0) {
            listResult.clear();
            mAdapter.notifyDataSetChanged();
            return;
        }
        listResult.clear();
        CarConditionRecord record1 = new CarConditionRecord();
        record1.setTitle("里程统计");
        record1.setFiledType(1);
        record1.setType(1);
        record1.setChartData(travelCycleResults);
        CarConditionRecord record2 = new CarConditionRecord();
        record2.setTitle("百公里油耗统计");
        record2.setType(2);
        record2.setFiledType(2);
        record2.setChartData(travelCycleResults);
        CarConditionRecord record3 = new CarConditionRecord();
        record3.setTitle("油费统计");
        record3.setType(3);
        record3.setFiledType(1);
        record3.setChartData(travelCycleResults);
        CarConditionRecord record4 = new CarConditionRecord();
        record4.setTitle("车速统计");
        record4.setType(4);
        record4.setFiledType(3);
        record4.setChartData(travelCycleResults);
        CarConditionRecord record5 = new CarConditionRecord();
        record5.setTitle("累积油耗统计");
        record5.setType(5);
        record5.setFiledType(2);
        record5.setChartData(travelCycleResults);
        listResult.add(record1);
        listResult.add(record2);
        listResult.add(record3);
        listResult.add(record4);
        listResult.add(record5);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestOilSet(String grade, String price) {
        // The loading view stays up until getOilSetResult hides it.
        showLoading("");
        WeakHashMap<String, Object> baseRequestBean = new WeakHashMap<>();
        baseRequestBean.put("method", "misc.customOilPrice.submit");
        baseRequestBean.put("grade", grade);
        baseRequestBean.put("price", price);
        baseRequestBean.put("isUse", true);//固定传true
        // grade and price are passed along so the result callback can show them without reading
        // them back from the response.
        mvpPresenter.getOilSet(baseRequestBean, grade, price, this);
    }

    @Override
    public void getOilSetResult(boolean isSuccess, String errorMessage, BaseRsp baseRsp, String grade, String price) {
        hideLoading();
        if (isSuccess) {
            // Shows the values the user submitted, not values read from baseRsp.
            tvRecordCustomPriceValue.setText(StringFormatUtils.defaultValueFormat(grade + " " + price, "--"));
            if (listOilCity != null) {
                // The first city entry whose grade equals the submitted grade replaces
                // oilPriceBeanToday, so the online price row switches to that grade; with no
                // match, or no list, the previous bean stays.
                for (int i = 0; i < listOilCity.size(); i++) {
                    if (listOilCity.get(i).getGrade().equals(grade)) {
                        oilPriceBeanToday = listOilCity.get(i);
                        break;
                    }
                }
            }
            if (oilPriceBeanToday != null) {
                // An entry or bean missing grade or price shows "无法获取" instead of a half-filled
                // value.
                if (TextUtils.isEmpty(oilPriceBeanToday.getGrade()) || TextUtils.isEmpty(oilPriceBeanToday.getPrice())) {
                    tvRecordPriceValue.setText("无法获取");
                } else {
                    tvRecordPriceValue.setText(StringFormatUtils.defaultValueFormat(oilPriceBeanToday.getGrade() + " " + oilPriceBeanToday.getPrice(), "--"));
                }
            } else {
                tvRecordPriceValue.setText("无法获取");
            }
        } else {
            showToast(errorMessage);
        }
    }

    @OnClick({R.id.ivRecordSettings})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivRecordSettings:
                // The dialog receives the current online price bean and the city list, which is
                // still null if no price response has supplied one.
                CommDialogHelper.builder()
                        .withRightCallBack(new CommDialogHelper.OnRightClickWithResultMoreListener() {
                            @Override
                            public void onRightClick(CallBackDataBean bean) {
                                // A null bean means the dialog returned nothing, so no save
                                // request is sent.
                                if (bean != null) {
                                    requestOilSet(bean.getGrade(), bean.getCustomPrice());
                                }
                            }
                        }).build().shareOilSetDialog(activity, oilPriceBeanToday, listOilCity);
                break;
            default:
                break;
        }
    }

    /**
     * DecimalFormat with "0.00" rounds to two decimals and keeps a leading zero, e.g. 0.5 gives
     * "0.50" and 7.456 gives "7.46"; the BigDecimal carries the exact value of the double.
     */
    private String turnFormat(double value) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        BigDecimal bigDecimal = new BigDecimal(value);
        return decimalFormat.format(bigDecimal);
    }

    /**
     * Non-static so its constructor can use the fragment's throttleOnClickListener, which is
     * assigned when the fragment is constructed and so is already set before initUI creates this
     * holder.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvRecordMilesValue)
        TextView tvRecordMilesValue;
        @BindView(R.id.tvRecordOilsValue)
        TextView tvRecordOilsValue;
        @BindView(R.id.tvRecordHundredMilesValue)
        TextView tvRecordHundredMilesValue;
        @BindView(R.id.tvRecordMoneysValue)
        TextView tvRecordMoneysValue;
        @BindView(R.id.tvRecordSpeedValue)
        TextView tvRecordSpeedValue;
        @BindView(R.id.tvRecordMaxSpeedValue)
        TextView tvRecordMaxSpeedValue;
        @BindView(R.id.rlRecordOils)
        RRelativeLayout rlRecordOils;
        @BindView(R.id.rlRecordMiles)
        RRelativeLayout rlRecordMiles;
        @BindView(R.id.rlRecordMoneys)
        RRelativeLayout rlRecordMoneys;
        @BindView(R.id.rlRecordHundredMiles)
        RRelativeLayout rlRecordHundredMiles;
        @BindView(R.id.rlRecordSpeed)
        RRelativeLayout rlRecordSpeed;
        @BindView(R.id.rlRecordMaxSpeed)
        RRelativeLayout rlRecordMaxSpeed;

        private HeaderViewHolder(View view) {
            super(view);
            // The fields must be bound before listeners are attached, or the calls below would hit
            // null views.
            ButterKnife.bind(this, view);
            rlRecordOils.setOnClickListener(throttleOnClickListener);
            rlRecordMiles.setOnClickListener(throttleOnClickListener);
            rlRecordMoneys.setOnClickListener(throttleOnClickListener);
            rlRecordHundredMiles.setOnClickListener(throttleOnClickListener);
            rlRecordSpeed.setOnClickListener(throttleOnClickListener);
            rlRecordMaxSpeed.setOnClickListener(throttleOnClickListener);
        }
    }

    /**
     * 点击头部查看列表数据（表）
     */
    private View.OnClickListener throttleOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Config.LastClick is a static timestamp, so a click within 1000 ms of the last
            // accepted click is ignored: clicks at 5000 and 5800 ms keep only the first, one at
            // 6001 ms is accepted.
            if (System.currentTimeMillis() - Config.LastClick <= 1000L) {
                return;
            }
            // Only accepted clicks move the timestamp, so ignored taps do not extend the wait.
            Config.LastClick = System.currentTimeMillis();
            switch (view.getId()) {
                case R.id.rlRecordOils:
                    smoothMoveToPosition(rvCarCondition, 5);
                    break;
                case R.id.rlRecordMiles:
                    smoothMoveToPosition(rvCarCondition, 1);
                    break;
                case R.id.rlRecordMoneys:
                    smoothMoveToPosition(rvCarCondition, 3);
                    break;
                case R.id.rlRecordHundredMiles:
                    smoothMoveToPosition(rvCarCondition, 2);
                    break;
                case R.id.rlRecordSpeed:
                // Average and maximum speed both lead to the single speed chart, record4.
                case R.id.rlRecordMaxSpeed:
                    smoothMoveToPosition(rvCarCondition, 4);
                    break;
                default:
                    break;
            }
        }
    };

    //移动到指定位置
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // Jumps without animation; the second call puts the item's top at the list's top, and the
        // cast requires the RecyclerView to use a LinearLayoutManager.
        mRecyclerView.scrollToPosition(position);
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        linearLayoutManager.scrollToPositionWithOffset(position, 0);
    }

    /***
     * 下拉刷新
     */
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            if (mVehicleListBean != null) {
                requestRouteRecord(currentPosition);
            } else {
                refreshLayout.finishRefresh();
            }
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
        }
    };
}
