/*
 * Displays a vehicle's condition figures and routes taps to detail screens. After the view is
 * created, the presenter is asked for cached data and then for a fresh reading; a pull-to-refresh
 * gesture repeats the fetch. The presenter's results come in through updateCondition, which
 * formats each value with its unit or a dash placeholder, and through refreshFinish, which ends
 * the pull state. Seven rows open either a detail fragment or, for fault warnings, a separate
 * activity.
 */
package com.jallalor.cly.module.main.carcondition;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.SpinnerFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.carcondition.allmileage.AllMileageFragment;
import com.jallalor.cly.module.main.carcondition.alloil.AllOilFragment;
import com.jallalor.cly.module.main.carcondition.avgspeed.AvgSpeedFragment;
import com.jallalor.cly.module.main.carcondition.battery.BatteryFragment;
import com.jallalor.cly.module.main.carcondition.hundredoil.HundredOilFragment;
import com.jallalor.cly.module.main.carcondition.remainoil.RemainOilFragment;
import com.jallalor.cly.module.main.safecheck.SafeCheckActivity;
import com.jallalor.cly.sdk.bean.CarCondition;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;

public class  CarconditionFragment extends SpinnerFragment<ICarconditionContract.IPresenter> implements ICarconditionContract.IView {


    /**
     * All fields below are filled by the matching binding class when the view is bound and set
     * back to null on unbind, so they are only valid between those points.
     */
    @BindView(R.id.textView_record_time)
    TextView mTextViewRecordTime;
    @BindView(R.id.linear_record_newtime)
    LinearLayout mLinearRecordNewtime;
    @BindView(R.id.textView_record_battery)
    TextView mTextViewRecordBattery;
    @BindView(R.id.linear_record_battery)
    LinearLayout mLinearRecordBattery;
    @BindView(R.id.textView_record_troublewarn)
    TextView mTextViewRecordTroublewarn;
    @BindView(R.id.linear_record_troublewarn)
    LinearLayout mLinearRecordTroublewarn;
    @BindView(R.id.textView_record_fuel_remain)
    TextView mTextViewRecordFuelRemain;
    @BindView(R.id.linear_record_fuel_remain)
    LinearLayout mLinearRecordFuelRemain;
    @BindView(R.id.textView_record_range)
    TextView mTextViewRecordRange;
    @BindView(R.id.textView_record_starttime)
    TextView mTextViewRecordStarttime;
    @BindView(R.id.textView_record_allmiles)
    TextView mTextViewRecordAllmiles;
    @BindView(R.id.linear_record_allmiles)
    LinearLayout mLinearRecordAllmiles;
    @BindView(R.id.textView_record_allfuel)
    TextView mTextViewRecordAllfuel;
    @BindView(R.id.linear_record_allfuel)
    LinearLayout mLinearRecordAllfuel;
    @BindView(R.id.textView_record_fuel_hundredmiles)
    TextView mTextViewRecordFuelHundredmiles;
    @BindView(R.id.linear_record_fuel_hundredmiles)
    LinearLayout mLinearRecordFuelHundredmiles;
    @BindView(R.id.textView_record_fuelmoney)
    TextView mTextViewRecordFuelmoney;
    /**
     * The fuel money row has a field but no click handler; only its text is updated.
     */
    @BindView(R.id.linear_record_fuelmoney)
    LinearLayout mLinearRecordFuelmoney;
    @BindView(R.id.textView_record_averagespeed)
    TextView mTextViewRecordAveragespeed;
    @BindView(R.id.linear_record_averagespeed)
    LinearLayout mLinearRecordAveragespeed;
    @BindView(R.id.textView_record_maxspeed)
    TextView mTextViewRecordMaxspeed;
    @BindView(R.id.prl)
    PullToRefreshLayout mPrl;
    @BindView(R.id.textViewKm)
    TextView mTextViewKm;

    public CarconditionFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mvpfragment_carcondition, null, false);
    }

    @Override
    public ICarconditionContract.IPresenter providerPresenter() {
        // A new presenter is built each time on the shared OkttpModel instance.
        return new CarconditionPresenter(OkttpModel.getInstance());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPrl.setRefreshResultDelay(100L);
        // Cached data is requested before the fresh fetch at the end of this method.
        getIPresenter().getCache();
        mPrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // The pull state is ended at once with code 0, before the new request goes out,
                // rather than after its result.
                mPrl.refreshFinish(0);
                // 刷新数据
                getIPresenter().getCarCondition();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
        // 获取车况数据
        getIPresenter().getCarCondition();
    }

    @Override
    public void refreshFinish(int succeed) {
        // Passes the caller's result code straight to the pull-to-refresh layout to end its
        // refresh state.
        mPrl.refreshFinish(succeed);
    }

    @Override
    public void updateCondition(CarCondition condition) {
        // A null condition leaves every view as it was, including any earlier values.
        if (null == condition) return;
        // Most values below follow one rule: a non-null field is shown followed by its unit
        // string, and a null one as two dashes. For example, a voltage of "12.6" becomes "12.6"
        // plus the volt unit.
        mTextViewRecordBattery.setText(condition.getVOLTAGE() != null ? condition.getVOLTAGE() + getContext().getResources().getString(R.string.unit_v) : "--");
        if (condition.getFAULT() != null) {
            // Only the exact string "0" counts as no fault; any other non-null value, such as "1"
            // or an empty string, shows the fault text.
            if ("0".equals(condition.getFAULT())) {
                mTextViewRecordTroublewarn.setText(getContext().getResources().getString(R.string.text_record_notrouble));
            } else {
                mTextViewRecordTroublewarn.setText(getContext().getResources().getString(R.string.text_record_havetrouble));
            }
        } else {
            mTextViewRecordTroublewarn.setText("--");
        }
        mTextViewRecordFuelRemain.setText(condition.getOIL() != null ? condition.getOIL() + getContext().getResources().getString(R.string.unit_l) : "--");
        if (condition.getFUELCONSUMPTION100() != null) {
            // The field must parse as a double. Values above 30 are capped, so "45.5" shows as
            // 30.0 while "7.2" stays 7.2; the double is concatenated, so a whole number appears as
            // "30.0".
            double v = Double.parseDouble(condition.getFUELCONSUMPTION100());
            // 百公里油耗最多显示30
            if (v > 30) {
                v = 30;
            }
            mTextViewRecordFuelHundredmiles.setText(v + getContext().getResources().getString(R.string.unit_l100km));
        } else {
            mTextViewRecordFuelHundredmiles.setText("--");
        }
        mTextViewRecordFuelmoney.setText(condition.getFUELCOSTS() != null ? condition.getFUELCOSTS() + getContext().getResources().getString(R.string.unit_money) : "--");
        mTextViewRecordRange.setText(condition.getMILE() != null ? condition.getMILE() + getContext().getResources().getString(R.string.unit_km) : "--");
        mTextViewRecordAllmiles.setText(condition.getSUM_KM() != null ? condition.getSUM_KM() + getContext().getResources().getString(R.string.unit_km) : "--");
        mTextViewRecordAllfuel.setText(condition.getSUM_OIL() != null ? condition.getSUM_OIL() + getContext().getResources().getString(R.string.unit_l) : "--");
        // The null test is on the raw average speed, but the text uses getAVESPEEDDouble.
        mTextViewRecordAveragespeed.setText(condition.getAVESPEED() != null ? condition.getAVESPEEDDouble() + getContext().getResources().getString(R.string.unit_kmh) : "--");
        mTextViewRecordMaxspeed.setText(condition.getTOPSPEED() != null ? condition.getTOPSPEED() + getContext().getResources().getString(R.string.unit_kmh) : "--");
        // Shows the first ten characters of the start time after the total label; the string needs
        // at least ten characters.
        mTextViewRecordStarttime.setText(getContext().getResources().getString(R.string.carbrand_record_total) + (condition.getSTARTTIME() != null ? condition.getSTARTTIME().substring(0, 10) : "--"));
        // The latest-time row is made visible once a non-null condition arrives; nothing in this
        // class hides it again.
        mLinearRecordNewtime.setVisibility(View.VISIBLE);
        // The data time is shown as delivered, with no unit, and the kilometer count after it
        // falls back to "0" rather than dashes.
        mTextViewRecordTime.setText(condition.getDATATIME() != null ? condition.getDATATIME() : "--");
        //公里数
        mTextViewKm.setText(condition.getKILOMETER()!=null?condition.getKILOMETER():"0");
    }


    /**
     * Seven rows are wired here; the fuel money and latest-time rows have no handler. Each case
     * calls the matching goto method, and those methods are also part of the view contract, so
     * they can be reached both from these clicks and through that interface.
     */
    @OnClick({R.id.linear_record_battery, R.id.linear_record_troublewarn, R.id.linear_record_fuel_remain, R.id.linear_record_allmiles,
            R.id.linear_record_allfuel, R.id.linear_record_fuel_hundredmiles, R.id.linear_record_averagespeed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_record_battery:
                gotoBattery();
                break;
            case R.id.linear_record_troublewarn:
                gotoSafeCheck();
                break;
            case R.id.linear_record_fuel_remain:
                gotoRemainOil();
                break;
            case R.id.linear_record_allmiles:
                gotoAllMileage();
                break;
            case R.id.linear_record_allfuel:
                gotoAllOil();
                break;
            case R.id.linear_record_fuel_hundredmiles:
                gotoHundredOil();
                break;
            case R.id.linear_record_averagespeed:
                gotoAvgSpeed();
                break;
        }
    }

    @Override
    public void gotoBattery() {
        // Detail fragments go to pushView with null arguments; nothing from the current condition
        // is passed along.
        pushView(new BatteryFragment(), null);
    }

    @Override
    public void gotoRemainOil() {
        pushView(new RemainOilFragment(), null);
    }

    @Override
    public void gotoSafeCheck() {
        // Fault warnings open a separate activity instead of pushing a fragment.
        startActivity(new Intent(getContext(), SafeCheckActivity.class));
    }

    @Override
    public void gotoAllMileage() {
        pushView(new AllMileageFragment(), null);
    }

    @Override
    public void gotoAllOil() {
        pushView(new AllOilFragment(), null);
    }

    @Override
    public void gotoHundredOil() {
        pushView(new HundredOilFragment(), null);
    }

    @Override
    public void gotoAvgSpeed() {
        pushView(new AvgSpeedFragment(), null);
    }

    @Override
    public CharSequence getTitle() {
        // A fixed literal title, unlike the privacy screen, which reads its title from resources.
        return "车况记录";
    }
}
