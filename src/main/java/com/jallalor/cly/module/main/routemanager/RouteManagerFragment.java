/*
 * Shows a bottom bar with two tabs, route record and live monitor, and swaps a child fragment in
 * linearLayout_monitor to match. The vehicle read from SharedFileUtils in onCreateView picks the
 * variant: device type 2 selects the Cly4g fragments, while any other type or no stored vehicle
 * selects the plain ones. Each tab fragment is created lazily once and cached in a field.
 * showFragment adds a tab on first use, shows it otherwise, and hides every other child.
 * onViewCreated reconnects restored children and opens the record tab, and back presses go to the
 * current tab first.
 */
package com.jallalor.cly.module.main.routemanager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.routemanager.monitor.MonitorFragment;
import com.jallalor.cly.module.main.routemanager.record.RouteRecordFragment;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly4g.module.main.routemanager.monitor.Cly4gMonitorFragment;
import com.jallalor.cly4g.module.main.routemanager.record.Cly4GRouteRecordFragment;
import com.jallalor.core.mvp.base.AbsMVPFragment;
import com.jallalor.core.mvp.base.IBaseView;

public class RouteManagerFragment extends BaseFragment<IRouteManagerContract.IPresenter> implements IRouteManagerContract.IView {
    @BindView(R.id.imageView_manager_record)
    ImageView   mImageViewRecord;
    @BindView(R.id.imageView_manager_monitor)
    ImageView   mImageViewMonitor;
    @BindView(R.id.linearLayout_manager)
    ViewGroup   mLayoutBottom;
    /**
     * The tab last shown by showFragment; it is null until the first one. It lets a repeated
     * selection skip the add, show and hide steps, and it receives back presses.
     */
    private Fragment            current;
    private RouteRecordFragment routeRecordFragment;
    private MonitorFragment     monitorFragment;
    /**
     * Read on each onCreateView. Null means no stored vehicle, which selects the non-4G tabs.
     */
    private VehicleListBean mVehicleListBean;
    private Cly4gMonitorFragment mCly4GMonitorFragment;
    private Cly4GRouteRecordFragment mCly4GRouteRecordFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.mvpfragment_routemanager, null, false);
        mVehicleListBean = SharedFileUtils.getVehicleMessage();
        return rootView;
    }

    @Override
    public IRouteManagerContract.IPresenter providerPresenter() {
        return new RouteManagerPresenter(OkttpModel.getInstance());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A non-null state means the child manager has re-added its tabs. Without this scan the
        // fields stay null, and showFragment would add a fresh copy beside each restored one.
        if (savedInstanceState != null) {
            // Reuse the tabs the child manager restored instead of adding new ones.
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof Cly4gMonitorFragment) {
                    mCly4GMonitorFragment = (Cly4gMonitorFragment) child;
                } else if (child instanceof MonitorFragment) {
                    monitorFragment = (MonitorFragment) child;
                } else if (child instanceof Cly4GRouteRecordFragment) {
                    mCly4GRouteRecordFragment = (Cly4GRouteRecordFragment) child;
                } else if (child instanceof RouteRecordFragment) {
                    routeRecordFragment = (RouteRecordFragment) child;
                }
            }
        }
        // The record tab opens on every view creation, including after a restore. When current is
        // null, the record tab is shown and every other child is hidden.
        showRouteRecord();
    }


    @Override
    public void showMonitor() {
        // A disabled icon receives no clicks, so the selected tab cannot be re-triggered; the
        // other icon is enabled again.
        mImageViewMonitor.setEnabled(false);
        mImageViewRecord.setEnabled(true);
        // Device type 2 picks the 4G monitor; for example, a stored vehicle with type 1, or no
        // vehicle at all, falls back to MonitorFragment.
        if(mVehicleListBean != null && mVehicleListBean.getDeviceType()== 2){
            if (mCly4GMonitorFragment==null){
                mCly4GMonitorFragment = new Cly4gMonitorFragment();
            }
            showView(mCly4GMonitorFragment);
        }else {
            if (monitorFragment == null) {
                monitorFragment = new MonitorFragment();
            }
            showView(monitorFragment);
        }
    }

    @Override
    public void showRouteRecord() {
        // This mirrors showMonitor: the record icon is disabled and the monitor icon is enabled.
        mImageViewMonitor.setEnabled(true);
        mImageViewRecord.setEnabled(false);
        if(mVehicleListBean != null && mVehicleListBean.getDeviceType()== 2){
            if (mCly4GRouteRecordFragment == null) {
                mCly4GRouteRecordFragment = new Cly4GRouteRecordFragment();
            }
            showView(mCly4GRouteRecordFragment);
        }else{
            if (routeRecordFragment == null) {
                routeRecordFragment = new RouteRecordFragment();
            }
            showView(routeRecordFragment);
        }
    }

    /**
     * The tab gets the host's navigation before it is shown. Only Fragment implementations are
     * shown; other views only receive the navigation.
     */
    private void showView(IBaseView baseView) {
        if (baseView != null) {
            baseView.setNavigation(getNavigation());
            if (baseView instanceof Fragment) {
                showFragment((Fragment) baseView);
            }
        }
    }

    private void showFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // Selecting the tab that is already current skips add, show and hide, and commits an
            // empty transaction.
            if (fragment != current) {
                if (!fragment.isAdded()) {
                    // On first use the tab is added to linearLayout_monitor. The pending add is
                    // not yet in getFragments, so the loop below hides only tabs added earlier.
                    transaction.add(R.id.linearLayout_monitor, fragment);
                } else {
                    transaction.show(fragment);
                }
                // Every other added child is hidden.
                for (Fragment added : getChildFragmentManager().getFragments()) {
                    if (added != fragment) {
                        transaction.hide(added);
                    }
                }
                current = fragment;
            }
            // commit is asynchronous, and it throws IllegalStateException if called after the
            // host's state has been saved.
            transaction.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false leaves menu item handling to other handlers.
        return false;
    }

    @OnClick({R.id.imageView_manager_record, R.id.imageView_manager_monitor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView_manager_record:
                showRouteRecord();
                break;
            case R.id.imageView_manager_monitor:
                showMonitor();
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        // The visible tab decides when it is an AbsMVPFragment, and its result is returned;
        // otherwise the base class handles the press.
        if(current != null && current instanceof AbsMVPFragment) {
            return ((AbsMVPFragment) current).onBackPressed();
        }
        return super.onBackPressed();
    }

    @Override
    public void setTabBottomVisible(boolean isVisible) {
        // GONE releases the bar's layout space, unlike INVISIBLE, which keeps it.
        mLayoutBottom.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
