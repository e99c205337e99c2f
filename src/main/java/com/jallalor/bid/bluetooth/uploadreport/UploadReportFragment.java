/*
 * Uploads a finished ScanResult and then opens the self-diagnosis report. When the view is created
 * it plays a GIF and, if a ScanResult was set beforehand, serializes it to JSON and passes the
 * current user, the scan duration and that JSON to a presenter built on OkttpModel. The view
 * callbacks are showRetryDialog, which offers a retry or closes the screen, and
 * gotoSelfDiagnosisReport. That second callback posts a SelfDiagnosis summary on the EventBus and
 * opens the report activity once READ_PHONE_STATE is granted. setScanResult must run before the
 * view is created, and the callbacks also read scanResult.
 */
package com.jallalor.bid.bluetooth.uploadreport;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.set.view.SelfDiagnosisReportActivity;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.selfreport.SelfDiagnosis;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.mds.sdk.scan.bean.ScanResult;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;

import org.greenrobot.eventbus.EventBus;

public class UploadReportFragment extends BaseFragment<IUploadReportContract.IPresenter> implements IUploadReportContract.IView {
    /**
     * 动画
     */
    private ImageView ivUploading;

    // 扫描结果
    private ScanResult scanResult;

    //报告信息
    private String report;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_diagnostic_upload_report, null, false);
    }

    @Override
    public CharSequence getTitle() {
        return getString(R.string.title_report_upload);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivUploading = view.findViewById(R.id.ivUploading);
        Glide.with(this).asGif().load(R.drawable.diagnostic_update).into(ivUploading);
        // The upload starts as soon as the view exists, with no user action needed.
        reportUpload();
    }

    @Override
    public IUploadReportContract.IPresenter providerPresenter() {
        return new UploadReportPresenter(OkttpModel.getInstance());
    }

    private void reportUpload(){
        if (scanResult != null ) {
            // The JSON is rebuilt on every call, so a retry sends the current state of scanResult.
            report = GsonUtils.toJsonStr(scanResult);
            // The duration is sent as text, for example 120 becomes "120".
            getIPresenter().reportUpload(ClySDK.getInstance().getUser(), scanResult.getDuration() + "", report);
        }
    }

    @Override
    public void showRetryDialog() {
        DialogUtils.showPromptDialog(getContext(), getString(R.string.btbox_report_upload_failed), getString(R.string.no), getString(com.jallalor.ui.R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Positive repeats the whole upload and negative closes the screen; any other
                // button value does nothing here.
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        reportUpload();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    public void gotoSelfDiagnosisReport(String uuid) {

        SelfDiagnosis selfDiagnosis = new SelfDiagnosis();
        selfDiagnosis.setUuid(uuid);
        // scanResult is read without a null check, so this callback requires a result to have been
        // set.
        selfDiagnosis.setErrorCount(scanResult.getErrorSystemCount());
        selfDiagnosis.setBrand(scanResult.getVehicleName());
        selfDiagnosis.setSystemCount(scanResult.getTotalSystemCount());

        // Posted before the permission check, so subscribers receive the summary even if the
        // permission is later denied.
        EventBus.getDefault().post(selfDiagnosis);

        String[] PERMISSIONSless23 = new String[]{Manifest.permission.READ_PHONE_STATE};
        JBTPermissionUtils.checkPermission(activity, PERMISSIONSless23, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, String[] grantPermissions) {
                SelfDiagnosisReportActivity.navigate(getContext(), selfDiagnosis, 40011);
                finish();
            }

            @Override
            public void onFailed(int requestCode, String[] deniedPermissions) {
                // On denial only a toast is shown; the fragment stays open and the event has
                // already been posted.
                Toast.makeText(activity, activity.getString(R.string.permiss_no_use), Toast.LENGTH_SHORT).show();

            }
        });
    }

    public ScanResult getScanResult() {
        return scanResult;
    }

    public void setScanResult(ScanResult scanResult) {
        this.scanResult = scanResult;
    }


    @Override
    public int getHomeAsUpIndicator() {
        return R.drawable.back_new_maintain;
    }
}
