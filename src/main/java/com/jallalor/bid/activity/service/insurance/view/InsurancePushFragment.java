package com.jallalor.bid.activity.service.insurance.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.widget.NestedScrollView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.common.evenbus.EvenTag;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The insurance page of the bid publishing screens: the renewal form of InsuranceBasicRenewalFragment with a
 * second tab for a new car, whose rows (price, pickup time, brand, frame number, phone contact) replace the
 * licence rows. A vehicle picked on the repair page ("refreshBIdPushVehicleIns") fills this form.
 */
public class InsurancePushFragment extends InsuranceBasicRenewalFragment {
    NestedScrollView scrollView;
    TextView tvTabTypeNew, tvTabTypeReNew, edtCarPriceUnit, tvCarFrameNo, tvGetCarTime;
    View viewLayoutBuyCarPrice, viewLayoutGetCarTime, viewRlCarNumRBI;
    RelativeLayout layoutBuyCarPrice, layoutGetCarTime;
    LinearLayout layoutLicenseNew, layoutLicenseReNew;
    ToggleButton cbPhone;
    EditText edtCarPrice, tvBranchType;

    @Override
    public Object setLayout() {
        return R.layout.fragment_insurance_push;
    }

    @Override
    public void initUI() {
        super.initUI();
        showType(false);
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    /** The two tabs: new car or renewal. */
    public void insuranceTypeClick(View view) {
        showType(view.getId() == R.id.tvTabTypeNew);
    }

    private void showType(boolean newCar) {
        tvTabTypeNew.setSelected(newCar);
        tvTabTypeReNew.setSelected(!newCar);
        int newRows = newCar ? View.VISIBLE : View.GONE, renewRows = newCar ? View.GONE : View.VISIBLE;
        layoutBuyCarPrice.setVisibility(newRows);
        viewLayoutBuyCarPrice.setVisibility(newRows);
        layoutGetCarTime.setVisibility(newRows);
        viewLayoutGetCarTime.setVisibility(newRows);
        layoutLicenseNew.setVisibility(newRows);
        layoutLicenseReNew.setVisibility(renewRows);
        viewRlCarNumRBI.setVisibility(renewRows);
        scrollView.scrollTo(0, 0);
    }

    /** The contact phone row: taps put the cursor into the number. */
    public void tvPlateValueRBIClick() {
        edtPlateValueRBI.requestFocus();
        edtPlateValueRBI.setSelection(edtPlateValueRBI.getText().length());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EvenTag event) {
        if ("refreshBIdPushVehicleIns".equals(event.getTag()) && event.getVal() instanceof VehicleListBean) {
            VehicleListBean vehicle = (VehicleListBean) event.getVal();
            tvVehicleValueRBI.setText(vehicle.getVehicleName());
            tvCarNum.setText(vehicle.getPlateNum());
            tvCarFrameNo.setText(vehicle.getVin());
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
