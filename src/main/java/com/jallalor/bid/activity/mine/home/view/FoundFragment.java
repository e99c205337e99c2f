/*
 * Tab fragment titled "发现" that turns taps on its entries into navigation. The navigation entry
 * opens NaviActivity directly, speed test and maintenance open their screens only when
 * isLoginEnter returns true, and three entries just show the toast_build_service text. It has no
 * presenter, and activity results are handed to BindUtils.
 */
package com.jallalor.bid.activity.mine.home.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.jallalor.bid.activity.FragmentSaveActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.BaseBidFragment;
import com.jallalor.cly.module.main.navi.NaviActivity;
import com.jallalor.cly.module.main.speedtest.SpeedTestActivity;
import com.jallalor.cly.utils.BindUtils;
import com.jallalor.core.base.presenter.BasePresenter;

public class FoundFragment extends BaseBidFragment {


    @Override
    public Object setLayout() {
        return R.layout.fragment_found;
    }

    @Override
    public void initUI() {
        super.initUI();
        // The status bar color is set here on first setup and again in onHiddenChanged, because a
        // fragment that is shown again does not rerun initUI.
        initStatusBar(R.color.company_color, activity);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tvMainTitle)).setText("发现");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible, not when it is hidden.
        if (!hidden) {
            initStatusBar(R.color.company_color, activity);
        }
    }

    @OnClick(R.id.tvCarRoadNavFound)
    public void ckRoadNav() {
        gotoNavi();
    }

    @OnClick(R.id.tvUpSpeedFound)
    public void ckUpSpeed() {
        gotoSpeedTest();
    }

    @OnClick(R.id.tvUpDiasFound)
    public void ckBluethooth() {
    }

    @OnClick(R.id.tvCarListFound)
    public void ckCarList() {
        showToast(getString(R.string.toast_build_service));
    }

    @OnClick(R.id.tvCheckReportFound)
    public void ckCheckReport() {
        showToast(getString(R.string.toast_build_service));
    }

    @OnClick(R.id.tvRepairRecordFound)
    public void ckRepairRecord() {
        showToast(getString(R.string.toast_build_service));
    }

    @OnClick(R.id.tvMaintainFound)
    public void ckMaintin() {
        if (isLoginEnter()) {
            // FragmentSaveActivity receives the extra "foundFragment" with value 3.
            Intent intent = new Intent(getActivity(), FragmentSaveActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("foundFragment", 3);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

    public void gotoNavi() {
        startActivity(new Intent(activity, NaviActivity.class));
    }

    public void gotoSpeedTest() {
        // When isLoginEnter returns false, this method starts nothing itself.
        if (isLoginEnter()) {
            startActivity(new Intent(activity, SpeedTestActivity.class));
            return;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to BindUtils.handleResult regardless of requestCode.
        BindUtils.handleResult(requestCode,resultCode,data);
    }

    @Override
    public void setListener() {

    }
}
