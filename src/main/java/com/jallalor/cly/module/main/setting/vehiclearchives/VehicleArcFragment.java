/*
 * Shows the vehicle's device serial, VIN, engine number, plate and model as read from ClySDK, and
 * lets the user change each one by tapping its row. Serial and model changes open BindActivity for
 * a result with request codes 1 and 5, after which the text is reread from ClySDK. VIN, engine
 * number and plate open EditInfoFragment with an input filter and an accept check under codes 2, 3
 * and 4, and the returned text goes to the presenter.
 */
package com.jallalor.cly.module.main.setting.vehiclearchives;

import android.app.Activity;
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
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.bindacitivity.BindActivity;
import com.jallalor.cly.module.edit.EditInfoFragment;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.utils.filter.FilterUtils;
import com.jallalor.cly.utils.filter.TextFilter;

import java.util.HashMap;

public class VehicleArcFragment extends BaseFragment<IVehicleArcContract.IPresenter> implements
        IVehicleArcContract.IView {

    /**
     * Row layouts are the click targets; the text views below show the current values.
     */
    @BindView(R.id.linear_set_sn_bound)
    LinearLayout mLayoutSn;
    @BindView(R.id.linear_set_device_vin)
    LinearLayout mLayoutVin;
    @BindView(R.id.linear_set_device_fadong)
    LinearLayout mLayoutEng;
    @BindView(R.id.linear_set_carinfo_num)
    LinearLayout mLayoutPlat;
    @BindView(R.id.linear_set_device_cartype)
    LinearLayout mLayoutModel;

    @BindView(R.id.textView_register_device_sn)
    TextView mTextViewSn;
    @BindView(R.id.textView_vin)
    TextView mTextViewVin;
    @BindView(R.id.textview_eng)
    TextView mTextViewEng;
    @BindView(R.id.tv_plate)
    TextView mTextViewPlate;
    @BindView(R.id.tv_model)
    TextView mTextViewModel;

    @Override
    public CharSequence getTitle() {
        return "车辆档案";
    }

    @Override
    public IVehicleArcContract.IPresenter providerPresenter() {
        return new VehicleArcPresenter(OkttpModel.getInstance());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mvpfragment_vehiclearc, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Initial values come straight from ClySDK, not from the presenter.
        showSn(ClySDK.getInstance().getSn());
        showVin(ClySDK.getInstance().getVin());
        showEng(ClySDK.getInstance().getEng());
        showPlate(ClySDK.getInstance().getCarPlate());
        showCarModel(ClySDK.getInstance().getVehicle());
    }

    @Override
    public void showSn(String sn) {
        mTextViewSn.setText(sn);
    }

    @Override
    public void showVin(String vin) {
        mTextViewVin.setText(vin);
    }

    @Override
    public void showEng(String eng) {
        mTextViewEng.setText(eng);
    }

    @Override
    public void showPlate(String plate) {
        mTextViewPlate.setText(plate);
    }

    @Override
    public void showCarModel(String carModel) {
        mTextViewModel.setText(carModel);
    }


    /**
     * Each row id maps to exactly one edit method; any other id does nothing.
     */
    @OnClick({R.id.linear_set_carinfo_num, R.id.linear_set_device_cartype, R.id.linear_set_device_fadong, R.id.linear_set_device_vin, R.id.linear_set_sn_bound})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_set_carinfo_num:
                gotoPlateEdit();
                break;
            case R.id.linear_set_device_cartype:
                gotoModelEdit();
                break;
            case R.id.linear_set_device_fadong:
                gotoEngEdit();
                break;
            case R.id.linear_set_device_vin:
                gotoVinEdit();
                break;
            case R.id.linear_set_sn_bound:
                gotoSnEdit();
                break;
            default:
                break;
        }
    }

    @Override
    public void gotoSnEdit() {
        Intent intent = new Intent();
        // The snrebind action with the current serial sends BindActivity into rebinding; request
        // code 1 is matched in onActivityResult.
        intent.setAction("com.jallalor.action.snrebind");
        intent.putExtra("sn", ClySDK.getInstance().getSn());
        intent.setClass(getActivity(), BindActivity.class);
        startActivityForResult(intent, 1);
    }

    @Override
    public void gotoVinEdit() {
        HashMap<String, Object> map = new HashMap<>();
        //过滤验证
        TextFilter filter = new TextFilter() {
            @Override
            public boolean accept(String text) {
                if (text.length() == 17) {
                    return true;
                } else {
                    showToast("请输入17位车架号");
                    return false;
                }
            }
        };
        // The map carries the character filter, title, hint, current value and the check along
        // with the pushed EditInfoFragment; request code 2 routes its result to setVin in
        // onResult.
        map.put("inputfilter", FilterUtils.vinFilters());
        map.put("title", "车架号");
        map.put("hint", "请输入17位车架号");
        map.put("text", mTextViewVin.getText().toString());
        map.put("textfilter", filter);
        pushView(new EditInfoFragment(), map, 2);
    }

    @Override
    public void gotoEngEdit() {
        HashMap<String, Object> map = new HashMap<>();
        // Accepts 7 or more characters with no upper limit; a 6-character number shows the toast
        // and is refused.
        TextFilter filter = new TextFilter() {
            @Override
            public boolean accept(String text) {
                if (text.length() >= 7) {
                    return true;
                } else {
                    showToast("请输入至少7位发动机号");
                    return false;
                }
            }
        };
        map.put("inputfilter", FilterUtils.engFilters());
        map.put("title", "发动机号");
        map.put("hint", "请输入发动机号");
        map.put("text", mTextViewEng.getText().toString());
        map.put("textfilter", filter);
        // Request code 3 routes the result to setEng.
        pushView(new EditInfoFragment(), map, 3);
    }

    @Override
    public void gotoPlateEdit() {
        HashMap<String, Object> map = new HashMap<>();
        TextFilter filter = new TextFilter() {
            @Override
            public boolean accept(String text) {
                final String reg = "^([京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-Z](([DF](?![A-Z0-9]*[IO])[A-Z0-9][0-9]{4})|([0-9]{5}[DF])))|([京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}[A-Z0-9]{4}[A-Z0-9挂学警港澳]{1})$";
                boolean isPlatNum = text.matches(reg);
                if (!isPlatNum) {
                    showToast("请输入正确的车牌号");
                }
                return isPlatNum;
            }
        };
        map.put("inputfilter", FilterUtils.plateFilters());
        map.put("title", "车牌号");
        map.put("hint", "请输入车牌号");
        map.put("text", mTextViewPlate.getText().toString());
        map.put("textfilter", filter);
        // Request code 4 routes the result to setPlate.
        pushView(new EditInfoFragment(), map, 4);
    }

    @Override
    public void gotoModelEdit() {
        Intent intent = new Intent();
        // No extra is sent; on return request code 5 rereads the model from ClySDK.
        intent.setAction("com.jallalor.action.carmodelbind");
        intent.setClass(getActivity(), BindActivity.class);
        startActivityForResult(intent, 5);
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        super.onResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2) {
                String vin = data.getStringExtra("result");
                getIPresenter().setVin(vin);
            } else if (requestCode == 3) {
                String eng = data.getStringExtra("result");
                getIPresenter().setEng(eng);
            } else if (requestCode == 4) {
                String plat = data.getStringExtra("result");
                getIPresenter().setPlate(plat);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                showSn(ClySDK.getInstance().getSn());
            } else if (requestCode == 5) {
                showCarModel(ClySDK.getInstance().getCarModel());
            }
        }
    }
}
