/*
 * Runs intelligent diagnosis from an Activity. startIntelligentDiagnosis shows a progress dialog
 * and starts a VincScanManager chain rooted at the OBDII program folder. This class then turns the
 * manager's callbacks into the outcomes of IIntelligentDiagnosisCallback. Most end points dismiss
 * the dialog, but a found VIN or a delivered match leaves it showing. As an
 * IVincSelectVehicleCallback it resumes the chain with a chosen vehicle list.
 */
package com.jallalor.mds.sdk.vinc;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.feedback.DiagnoseLogManager;
import com.jallalor.mds.sdk.vin.bean.ActivatePathList;
import com.jallalor.mds.sdk.vin.bean.MatchVin.MatchPathInfo;
import com.jallalor.mds.sdk.widget.CustomProgress;

import java.io.File;

public class IntelligentDiagnosisPresenter implements IVincScanManagerCallback, IVincSelectVehicleCallback {
    private static final String TAG = "IntelligentDiagnosisPresenter";
    private VincScanManager vincScanManager;
    private Context mContext;
    private IIntelligentDiagnosisCallback mCallback;

    public IntelligentDiagnosisPresenter(Context context, SharedFileUtils sharedFileUtils,
                                         IIntelligentDiagnosisCallback callback,
                                         DiagnoseLogManager diagnoseLogManager,
                                         String buildConfigFlavor) {
        mContext = context;
        mCallback = callback;
        if (vincScanManager == null) {
            // The context must be an Activity, or this cast throws ClassCastException.
            vincScanManager = new VincScanManager((Activity) mContext, buildConfigFlavor,
                    diagnoseLogManager, sharedFileUtils, this);
        }
    }

    /**
     * 开始智能诊断
     */
    public void startIntelligentDiagnosis() {
        // The dialog stays up across the whole chain until one of the callbacks below dismisses
        // it.
        CustomProgress.show(mContext, mContext.getString(R.string.str_intelligent_diagnosis_ing), false, false, null);
        //实例化智能诊断相对路径
        String baseDiagnosisProgramPath =
                WorkPath.mDiagnosisProgramPath + "DIAGNOSIS" + File.separator + "OBDII" + File.separator;
        // This must come before readObdVin, because the manager's first OBD read uses this path.
        // For example, a program root of "/p/" gives "/p/DIAGNOSIS/OBDII/" with '/' separators.
        vincScanManager.setBaseDiagnosisProgramPath(baseDiagnosisProgramPath);
        vincScanManager.readObdVin();
    }

    //<editor-fold desc="实现VinScan管理类（VincScanManager）回调">
    @Override
    public void vincScanOBDResult(String vinStr) {
        // A non-empty VIN needs no action here, because the manager has already posted its next
        // matching step.
        if (TextUtils.isEmpty(vinStr)) {
            CustomProgress.dismissDialog();
            mCallback.intelligentDiagnosisVinNotFind();
        }
    }

    @Override
    public void vincScanSystemResult(UIShowData uiShowData) {
        CustomProgress.dismissDialog();
    }

    @Override
    public void vincShowSelectVehicleModel(String country, String brand) {
        CustomProgress.dismissDialog();
    }

    @Override
    public void vincObdMatchInfo(MatchPathInfo matchPathInfo) {
        // A null value comes from an empty match list, a null first path, or chooseMatchInfo
        // passing null, and means no model fits.
        if (matchPathInfo == null) {
            CustomProgress.dismissDialog();
            mCallback.intelligentDiagnosisVinNotMatch();
        } else {
            mCallback.intelligentDiagnosisResult(matchPathInfo);
        }
    }

    @Override
    public void vincBluetoothDisconnect() {
        CustomProgress.dismissDialog();
    }
    //</editor-fold>

    //<editor-fold desc="实现选择车辆回调">
    @Override
    public void selectVehicleCallback(ActivatePathList activatePathList) {
        CustomProgress.dismissDialog();
        if (activatePathList != null) {
            // With a null list, nothing is resumed and the chain stays stopped.
            vincScanManager.readObdVin(activatePathList);
        }
    }

    @Override
    public void unselectVehicleCallback() {
        CustomProgress.dismissDialog();
    }
    //</editor-fold>
}
