/*
 * Starts the whole-vehicle safety check. It reads the stored vehicle when the view is created.
 * When the start button is tapped, it shows a warning dialog, and only after the user confirms
 * does it ask the presenter for the car's system list. On success it turns that list into a scan
 * request, serializes it to JSON and pushes the loading fragment with it. The options menu opens
 * the check-record report after BindUtils checks the stored vehicle, and a back press first closes
 * any progress dialog that is showing.
 */
package com.jallalor.cly4g.module.main.routemanager.safecheck.all;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.report.view.FaultReportActivity;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.utils.BindUtils;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.cly4g.bean.Cly4gCarSystemList;
import com.jallalor.cly4g.bean.ScanSystemsBean;
import com.jallalor.cly4g.bean.SystemsInfoBean;
import com.jallalor.cly4g.module.main.routemanager.safecheck.all.loading.Cly4gCheckLoadingFragment;
import com.jallalor.common.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Cly4gAllCheckFragment extends BaseFragment<ICly4gAllCheckContract.IPresenter> implements ICly4gAllCheckContract.IView {
    @BindView(R.id.textView_check_total_date)
    TextView mTextViewDate;
    @BindView(R.id.imageView_check_total)
    Button mButtonStart;

    /**
     * Read from SharedFileUtils in onCreateView. When it is null, confirming the warning dialog
     * sends no request.
     */
    private VehicleListBean mVehicleListBean;
    /**
     * This and mVehicleInfoJson are set together in getCarSystemListSuccess, just before
     * gotoLoading reads both as the loading screen's parameters.
     */
    private String mType;
    private String mVehicleInfoJson;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cly_4g_mvpfragment_checkall, null, false);
        // Read once each time the view is created, so a vehicle stored later is not used by the
        // start button until the view is created again.
        mVehicleListBean = SharedFileUtils.getVehicleMessage();
        return view;
    }

    @Nullable
    @Override
    public ICly4gAllCheckContract.IPresenter providerPresenter() {
        return new Cly4gAllCheckPresenter(OkttpModel.getInstance());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public CharSequence getTitle() {
        return "安全检测";
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.safecheckrecord, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.checkrecord:
                // The record screen opens only from the success listener. Inside it the vehicle is
                // read again, and a null vehicle gives an empty VIN.
                BindUtils.assertNewSn(this, SharedFileUtils.getVehicleMessage(), true, new BindUtils.OnAssertSuccessListener() {
                    @Override
                    public void onAssertSuccess() {
                        String vin = SharedFileUtils.getVehicleMessage() != null ? SharedFileUtils.getVehicleMessage().getVin() : "";
                        FaultReportActivity.launch(getActivity(), 0, vin, "检测记录");
                    }
                });
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Returning true marks the record item as handled; every other item goes to the base
        // handling above.
        return true;
    }

    @OnClick(R.id.imageView_check_total)
    public void onViewClicked() {
        DialogUtils.showCheckWarning(getContext(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button sends the request. The sn and car sequence come from
                // the vehicle cached at view creation, and the view's lifecycle owner ties the
                // request to this fragment's view.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    if (mVehicleListBean != null) {
                        getIPresenter().getCarSystemList(mVehicleListBean.getSn(), mVehicleListBean.getCarSequence(), getViewLifecycleOwner());
                    }
                }
            }
        });
    }

    @Override
    public void getCarSystemListSuccess(List<Cly4gCarSystemList> list) {
        // A null list shows a retry toast instead of opening the loading screen.
        if (list != null) {
            List<SystemsInfoBean> resultList = new ArrayList<>();
            for (Cly4gCarSystemList data :
                    list) {
                SystemsInfoBean bean = new SystemsInfoBean();
                bean.setSystemId(data.getSystemId());
                bean.setSystemName(data.getSystemName());
                bean.setActivatePath(data.getActivationPath());
                resultList.add(bean);
            }
            ScanSystemsBean scanSystemsBean = new ScanSystemsBean();
            // Detection type 1 matches the mType "1" set below. For example, two returned systems
            // give a ScanSystemsBean with two SystemsInfoBean entries, each copying id, name and
            // activation path.
            scanSystemsBean.setDetectionType(1);
            scanSystemsBean.setSystems(resultList);

            mType = "1";
            mVehicleInfoJson = GsonUtils.toJsonStr(scanSystemsBean);
            gotoLoading();
        } else {
            showToast("未获取到车辆信息，请重试");
        }
    }

    @Override
    public void getCarSystemListFailed(String msg) {
        // Dismisses the progress dialog before showing the message as a toast.
        dismissProgressDialog();
        showToast(msg);
    }

    private void gotoLoading() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", mType);
        params.put("vehicle_info_json", mVehicleInfoJson);
        // The loading fragment receives the keys type and vehicle_info_json, and a new loading
        // fragment is pushed on each successful reply.
        pushView(new Cly4gCheckLoadingFragment(), params);
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the press, so the first back press only closes the dialog and
        // this screen stays.
        if (isProgressDialogShown()) {
            dismissProgressDialog();
            return true;
        }
        return super.onBackPressed();
    }
}
