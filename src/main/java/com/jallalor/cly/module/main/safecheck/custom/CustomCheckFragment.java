/*
 * Lets the user pick vehicle systems from a list and request a custom safety check on them.
 * initView runs while the view is inflated; it wires the list and the start button, which starts
 * disabled. onViewCreated then creates the adapter and asks the presenter for the system list. The
 * adapter's checked-change callback keeps the title and the button's enabled state in step with
 * the number of checked systems. A row click toggles that row. The button sends the checked
 * systems to the presenter, which calls back to fill the list, show tips, or open the loading or
 * checking page.
 */
package com.jallalor.cly.module.main.safecheck.custom;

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

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.report.view.FaultReportActivity;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.adapter.CustomSystemAdapter;
import com.jallalor.cly.adapter.EditAbleAdapter;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.safecheck.all.checking.AllCheckingFragment;
import com.jallalor.cly.module.main.safecheck.all.loading.CheckLoadingFragment;
import com.jallalor.cly.sdk.bean.CustomSystemList;
import com.jallalor.cly.utils.BindUtils;
import com.jallalor.cly.utils.DialogUtils;

import java.util.List;

/**
 * 自定义体检
 */
public class CustomCheckFragment extends BaseFragment<ICustomCheckContract.IPresenter> implements ICustomCheckContract.IView, AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Created in onViewCreated, so it is null until then, which onCreateOptionsMenu checks for.
     */
    private CustomSystemAdapter mAdapter;
    private ListView listView_every;
    private Button imageView_check_custom;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View customCheckView = inflater.inflate(R.layout.mvpfragment_customcheck, null, false);
        initView(customCheckView);
        return customCheckView;
    }

    @Override
    public ICustomCheckContract.IPresenter providerPresenter() {
        return new CustomCheckPresenter(OkttpModel.getInstance());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new CustomSystemAdapter(getContext());
        mAdapter.setOnCheckedChangeListener(new EditAbleAdapter.OnCheckedChangeListener<CustomSystemList.SystemInfo>() {
            @Override
            public void onCheckChange(EditAbleAdapter adapter, int count, List<CustomSystemList.SystemInfo> checkedDatas) {
                // With 3 systems checked, the title becomes "选中3项" and the button is enabled; at 0
                // the page title returns and the button is disabled.
                updateTitle(count);
                if (count > 0)
                    imageView_check_custom.setEnabled(true);
                else
                    imageView_check_custom.setEnabled(false);
            }
        });
        listView_every.setAdapter(mAdapter);

        getIPresenter().getCustomSystemList();
    }

    private void updateTitle(int checkedCount) {
        if (checkedCount > 0) {
            setTitle(String.format("选中%s项", checkedCount));
        } else {
            setTitle(getTitle());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.safecheckrecord, menu);
        // Re-applies the checked-count title when the menu is built, and uses 0 if the adapter
        // does not exist yet.
        updateTitle(mAdapter != null ? mAdapter.getCheckedCount() : 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the record item is handled here; any other item goes to the superclass.
        if (item.getItemId() != R.id.checkrecord) {
            return super.onOptionsItemSelected(item);
        } else {
            gotoCheckRecord();
            return true;
        }
    }

    private void initView(View view) {
        listView_every = view.findViewById(R.id.listView_every);
        listView_every.setOnItemClickListener(this);

        imageView_check_custom = view.findViewById(R.id.imageView_check_custom);
        imageView_check_custom.setEnabled(false);
        imageView_check_custom.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CustomSystemList.SystemInfo info = (CustomSystemList.SystemInfo) parent.getItemAtPosition(position);
        if (mAdapter.isChecked(info)) {
            mAdapter.unCheck(info);
        } else {
            mAdapter.check(info);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imageView_check_custom) {
            // The empty-selection and maximum-count checks are made by the presenter, not here.
            getIPresenter().requestCheckCustom(mAdapter.getCheckedDatas());
        }
    }

    @Override
    public void updateSystemList(List<CustomSystemList.SystemInfo> systems) {
        mAdapter.setDatas(systems);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showTipDialog(String msg) {
        // No listener is passed, so confirming this tip leaves the page open, unlike the loading
        // page's tip.
        DialogUtils.showTip(getContext(), msg, "知道了", null);
    }

    @Override
    public void gotoAllChecking() {
        pushView(new AllCheckingFragment(), null);
    }

    @Override
    public void gotoLoading() {
        pushView(new CheckLoadingFragment(), null);
    }

    @Override
    public void gotoCheckRecord() {
        // The record page opens only from the success callback passed to assertNewSn along with
        // the stored vehicle message.
        BindUtils.assertNewSn(CustomCheckFragment.this, SharedFileUtils.getVehicleMessage(), true, new BindUtils.OnAssertSuccessListener() {
            @Override
            public void onAssertSuccess() {
                // The VIN is read only when a vehicle message is stored, so the call does not fail
                // without one.
                String vin = SharedFileUtils.getVehicleMessage() != null ? SharedFileUtils.getVehicleMessage().getVin() : "";
                //跳转至记录集合界面
                FaultReportActivity.launch(getActivity(), 1, vin, "检测记录");
            }
        });
    }

    @Override
    public CharSequence getTitle() {
        return "安全检测";
    }
}
