/*
 * Order list screen with three tabs that swap a fragment into one container. initView sets the
 * layout, title and back button, caches the fragment manager, marks the first tab as selected and
 * shows MaintainOrderHomeFragment. It then asks for GPS location permission with callbacks that
 * take no action. Tab clicks reach onClick, which updates the tab states and replaces the
 * container's fragment.
 */
package com.jallalor.bid.activity.mine.orderform;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.fragment.mine.orderform.MaintainOrderHomeFragment;
import com.jallalor.bid.utils.permission.IGetPermissionResult;
import com.jallalor.bid.utils.permission.PermissionUtils;

public class MineOrderFormActivity extends BaseWashActivity {

    private TextView bnMaintainOrderForm;
    private TextView bnRepairOrderForm;
    private TextView bnPriceOrderForm;
    private FragmentManager manager;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mine_order_form);
        initview();
        // Must run before the commit below, which dereferences manager.
        setFramentmanager();
        // A false argument disables that tab, so the tab already showing cannot be clicked again;
        // here the first tab is the current one.
        setStatePressForm(false, true, true);
        manager.beginTransaction().replace(R.id.linearContenerOrderForm, new MaintainOrderHomeFragment()).commit();// 设置默认页
        PermissionUtils.getRequestGpsLocationPermission(context, mSharedFileUtils, new IGetPermissionResult() {
            @Override
            public void getPermissionSuccess() {
            }

            @Override
            public void getPermissionError() {
            }
        });
    }

    @Override
    public void initData() {

    }

    private void initview() {
        setBAMainTainTitle("订单");
        setBAMainTainBack(R.drawable.back_new_maintain);
        setBALeftMaintainListener();

        bnMaintainOrderForm = (TextView) findViewById(R.id.bnMaintainOrderForm);
        bnRepairOrderForm = (TextView) findViewById(R.id.bnRepairOrderForm);
        bnPriceOrderForm = (TextView) findViewById(R.id.bnPriceOrderForm);
    }

    /**
     * Fetches the support fragment manager only while manager is null, so later calls keep the
     * first instance.
     */
    public void setFramentmanager() {
        if (manager == null) {
            manager = getSupportFragmentManager();
        }
    }

    @Override
    public void setListener() {
        bnMaintainOrderForm.setOnClickListener(this);
        bnRepairOrderForm.setOnClickListener(this);
        bnPriceOrderForm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles every click first, then the ids below are checked; other ids fall
        // through with no extra handling.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bnMaintainOrderForm:
                setStatePressForm(false, true, true);
                manager.beginTransaction().replace(R.id.linearContenerOrderForm, new MaintainOrderHomeFragment()).commit();// 设置默认页
                break;
            case R.id.bnRepairOrderForm:
                setStatePressForm(true, false, true);
                manager.beginTransaction().replace(R.id.linearContenerOrderForm, new MaintainOrderHomeFragment()).commit();
                break;
            case R.id.bnPriceOrderForm:
                setStatePressForm(true, true, false);
                manager.beginTransaction().replace(R.id.linearContenerOrderForm, new MaintainOrderHomeFragment()).commit();
                break;

            case R.id.linearMaintainBack:
                onBackPressed();
                break;
        }
    }

    /**
     * Takes one enabled flag per tab in the order maintain, repair, price; one false marks the
     * selected tab, so (true, false, true) selects repair.
     */
    public void setStatePressForm(boolean bstate1, boolean bstate2, boolean bstate3) {
        bnMaintainOrderForm.setEnabled(bstate1);
        bnRepairOrderForm.setEnabled(bstate2);
        bnPriceOrderForm.setEnabled(bstate3);
    }

}
