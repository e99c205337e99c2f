/*
 * Shows a vehicle scan while it runs: it inflates the detection layout, plays an animated GIF and
 * implements the view callbacks that display the current message and percentage. When the scan
 * ends, gotoUpdateReport hands the ScanResult to an upload screen. The VIN, VCI serial and VCI
 * code sit in plain fields with accessors, and nothing in this class reads them. The text views
 * are bound in onViewCreated, so showMessage and showProgress work only after it has run, and
 * onDestroyView asks the presenter to stop scanning.
 */
package com.jallalor.bid.bluetooth.detection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.bluetooth.uploadreport.UploadReportFragment;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.mds.sdk.scan.bean.ScanResult;
import com.jallalor.mds.sdk.vin.VinUtils;

public class DetectionFragment extends BaseFragment<IDetectionContract.IPresenter> implements IDetectionContract.IView {
    private TextView tvCurrent;

    private TextView tvTotal;

    private TextView tvProgress;

    /**
     * 动画
     */
    private ImageView ivChecking;

    private String scanVin = null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Inflates with a null root and attachToRoot false, so the fragment framework attaches the
        // returned view itself.
        return inflater.inflate(R.layout.fragment_diagnostic_detection, null, false);
    }

    @Override
    public CharSequence getTitle() {
        return getString(R.string.checking);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivChecking = view.findViewById(R.id.ivChecking);
        tvCurrent = view.findViewById(R.id.tvCurrent);
        tvTotal = view.findViewById(R.id.tvTotal);
        tvProgress = view.findViewById(R.id.tvProgress);
        VinUtils.init(getContext(), false);
        Glide.with(this).asGif().load(R.drawable.diagnostic_checking).into(ivChecking);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs on every view teardown, so leaving or replacing this screen ends the scan rather
        // than letting it continue without a display.
        getIPresenter().stopScan();
    }

    @Override
    public IDetectionContract.IPresenter providerPresenter() {
        return null;
    }

    public String getScanVin() {
        return scanVin;
    }

    public void setScanVin(String scanVin) {
        this.scanVin = scanVin;
    }

    private String vciSn;

    private String vciCode;

    public String getVciSn() {
        return vciSn;
    }

    public void setVciSn(String vciSn) {
        this.vciSn = vciSn;
    }

    public String getVciCode() {
        return vciCode;
    }

    public void setVciCode(String vciCode) {
        this.vciCode = vciCode;
    }

    @Override
    public void showTotalSystemCount(int totalSystem) {

    }

    @Override
    public void showMessage(String msg) {
        tvCurrent.setText(msg);
    }

    @Override
    public void gotoUpdateReport(ScanResult scanResult) {
        // The result is set before the push because UploadReportFragment starts its upload in
        // onViewCreated and does nothing if scanResult is still null.
        UploadReportFragment fragment = new UploadReportFragment();
        fragment.setScanResult(scanResult);
        pushView(fragment, null);
        // Removes this screen after pushing the next one, so going back skips the finished scan.
        finish();
    }

    @Override
    public void showProgress(int progress) {
        // Writes the value as given with a percent sign, for example 45 becomes "45%"; there is no
        // clamping to 0..100.
        tvProgress.setText(progress + "%");
    }

    @Override
    public int getHomeAsUpIndicator() {
        return R.drawable.back_new_maintain;
    }
}
