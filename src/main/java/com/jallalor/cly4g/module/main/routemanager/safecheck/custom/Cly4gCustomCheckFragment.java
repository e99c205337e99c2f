/*
 * Offers a list-based way to choose vehicle systems and then moves on to a loading screen.
 * onCreateView reads the stored vehicle, and onViewCreated attaches a Cyl4gCustomSystemAdapter and
 * asks the presenter for the system list, which getCarSystemListSuccess hands to the adapter. The
 * adapter holds the checked items, and its change listener updates the title and enables the check
 * button only while something is checked. The button serializes the checked systems to JSON and
 * pushes Cly4gCheckLoadingFragment with it; the contract's connection callbacks are empty.
 */
package com.jallalor.cly4g.module.main.routemanager.safecheck.custom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.report.view.FaultReportActivity;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.adapter.Cyl4gCustomSystemAdapter;
import com.jallalor.cly.adapter.EditAbleAdapter;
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

public class Cly4gCustomCheckFragment extends BaseFragment<ICly4gCustomCheckContract.IPresenter> implements ICly4gCustomCheckContract.IView, AdapterView.OnItemClickListener, View.OnClickListener {
    private ListView listView_every;

    private VehicleListBean mVehicleListBean;
    private Cyl4gCustomSystemAdapter mAdapter;

    private String mType;//检测类型
    private String mVehicleInfoJson;
    private Button imageView_check_custom;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run here, before onViewCreated, because onViewCreated sets the adapter on
        // listView_every and the check listener uses imageView_check_custom.
        View view = inflater.inflate(R.layout.cly_4g_mvpfragment_customcheck, null, false);
        mVehicleListBean = SharedFileUtils.getVehicleMessage();
        initView(view);
        return view;
    }

    @Override
    public ICly4gCustomCheckContract.IPresenter providerPresenter() {
        return new Cly4gCustomCheckPresenter(OkttpModel.getInstance());
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter exists only from this point on, which is why onCreateOptionsMenu checks it
        // for null.
        mAdapter = new Cyl4gCustomSystemAdapter(getContext());

        mAdapter.setOnCheckedChangeListener(new EditAbleAdapter.OnCheckedChangeListener<Cly4gCarSystemList>() {
            @Override
            public void onCheckChange(EditAbleAdapter adapter, int checkCount, List<Cly4gCarSystemList> checkedDatas) {
                // The title and the button follow the checked count: for example, 3 checked gives
                // "选中3项" and an enabled button, while 0 restores the default title and disables
                // the button.
                updateTitle(checkCount);
                if (checkCount > 0) {
                    imageView_check_custom.setEnabled(true);
                } else {
                    imageView_check_custom.setEnabled(false);
                }
            }
        });
        listView_every.setAdapter(mAdapter);
        if (mVehicleListBean != null) {
            // The view's lifecycle owner is passed here, whereas the activity passes itself.
            getIPresenter().getCarSystemList(mVehicleListBean.getSn(), mVehicleListBean.getCarSequence(),
                    getViewLifecycleOwner());
        }
    }

    private void updateTitle(int checkCount) {
        if (checkCount > 0) {
            setTitle(String.format("选中%s项", checkCount));
        } else {
            // getTitle supplies the fixed default title.
            setTitle(getTitle());
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.safecheckrecord, menu);
        // If the menu is built before onViewCreated, mAdapter is still null and the count falls
        // back to 0.
        updateTitle(mAdapter != null ? mAdapter.getCheckedCount() : 0);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.checkrecord:
                //检测记录
                BindUtils.assertNewSn(this, SharedFileUtils.getVehicleMessage(), true, new BindUtils.OnAssertSuccessListener() {
                    @Override
                    public void onAssertSuccess() {
                        String vin = "";
                        if (SharedFileUtils.getVehicleMessage() != null) {
                            vin = SharedFileUtils.getVehicleMessage().getVin();
                        }
                        FaultReportActivity.launch(getActivity(), 1, vin, "检测记录");
                    }
                });
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView(View view) {
        listView_every = view.findViewById(R.id.listView_every);
        listView_every.setOnItemClickListener(this);
        imageView_check_custom = view.findViewById(R.id.imageView_check_custom);
        // Stays disabled until the adapter reports at least one checked item.
        imageView_check_custom.setEnabled(false);
        imageView_check_custom.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Flips the tapped system's checked state in the adapter, which holds the selection.
        Cly4gCarSystemList systemBean = (Cly4gCarSystemList) parent.getItemAtPosition(position);
        if (mAdapter.isChecked(systemBean)) {
            mAdapter.unCheck(systemBean);
        } else {
            mAdapter.check(systemBean);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imageView_check_custom) {
            // A null or an empty checked list both stop at a toast.
            if (mAdapter.getCheckedDatas() == null || mAdapter.getCheckedDatas().size() == 0) {
                showToast("请选择需要检测的系统");
                return;
            }
            List<SystemsInfoBean> mSystemInfoList = new ArrayList<>();
            // Copies the id, name and activation path of each checked system into the request
            // body.
            for (Cly4gCarSystemList subBean : mAdapter.getCheckedDatas()) {
                SystemsInfoBean mInfoBean = new SystemsInfoBean();
                mInfoBean.setSystemId(subBean.getSystemId());
                mInfoBean.setSystemName(subBean.getSystemName());
                mInfoBean.setActivatePath(subBean.getActivationPath());
                mSystemInfoList.add(mInfoBean);
            }
            ScanSystemsBean bean = new ScanSystemsBean();
            // Detection type 1 is used here, while mType, sent alongside it, is "2".
            bean.setDetectionType(1);
            bean.setSystems(mSystemInfoList);
            mType = "2";
            mVehicleInfoJson = GsonUtils.toJsonStr(bean);
            gotoLoading();
        }
    }

    @Override
    public void getCarSystemListSuccess(List<Cly4gCarSystemList> datas) {
        mAdapter.setDatas(datas);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getCarSystemListFailed(String code) {
        showToast(code);
    }

    /**
     * No connection is started from this fragment, and these contract callbacks do nothing.
     */
    @Override
    public void connectCarSuccess() {

    }

    @Override
    public void connectCarDelay() {

    }

    @Override
    public void connectCarFailed(String code) {

    }

    @Override
    public void showTipDialog(String message) {
        DialogUtils.showTip(getContext(), message, "知道了", null);
    }

    @Override
    public CharSequence getTitle() {
        return "安全检测";
    }

    private void gotoLoading() {
        HashMap<String, Object> bundle = new HashMap<String, Object>();
        // The type and the JSON reach the loading fragment through pushView under these two keys.
        bundle.put("type", mType);
        bundle.put("vehicle_info_json", mVehicleInfoJson);
        this.pushView(new Cly4gCheckLoadingFragment(), bundle);
    }
}
