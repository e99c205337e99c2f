/*
 * Drives the start-scan screen by sending upgrade and unbind requests through StartScanModule and
 * reporting each outcome to IStartScanView. getUpgrade writes the raw server response to a log
 * file before deciding success or failure. A response whose data is null is reported the same way
 * as a network error, so the view sees only success or failure. isHaveDiagnosis works only on
 * local disk. It builds two diagnosis program directories and two path-library directories from
 * the WorkPath roots, using getActivePath for the latter, and reports true only when all four hold
 * files.
 */
package com.jallalor.cbb.activity.startScan;

import android.content.Context;

import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import com.jallalor.mds.sdk.bid.cbbbean.CbbBindDeviceResult;
import com.jallalor.mds.sdk.bid.cbbbean.CbbGradeBean;
import com.jallalor.mds.sdk.bid.cbbbean.CbbGradeResult;
import com.jallalor.mds.sdk.bid.cbbbean.PathLibraryBean;
import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.vin.network.interceptor.LogToFile;

import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.Map;

public class CbbStartScanPresenter extends BasePresenter<IStartScanView,StartScanModule> {
    public CbbStartScanPresenter(IStartScanView mView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(mView, lifecycleSubject);
    }

    @Override
    public StartScanModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        // Builds the model on the same lifecycle subject the presenter was given.
        return new StartScanModule(lifecycleSubject);
    }

    public void getUpgrade(Context context, Map<String,Object> params, String cacheVersions){
        mModel.getUpgrade(params, cacheVersions, new ModelCallBack<CbbGradeResult>() {
            @Override
            public void onSuccess(CbbGradeResult cbbGradeResult) {
                // The whole result is serialised and logged before the data check, so responses
                // with null data also reach the log file.
                LogToFile.saveLogFile(context, "诊断资源服务器返回:", GsonUtils.toJsonStr(cbbGradeResult));
                // A reply that parsed but carries no data is treated as a failure, the same as a
                // transport or token error.
                if (cbbGradeResult.getData() != null){
                    // Each callback into the view is skipped while mView is null.
                    if (mView != null){
                        mView.getUpgradeSuccess(cbbGradeResult.getData());
                    }
                }else {
                    if (mView != null){
                        mView.getUpgradeFail();
                    }
                }
            }

            @Override
            public void onErrors(String errCode, String errMsg) {
                if (mView != null){
                    mView.getUpgradeFail();
                }
            }
        });
    }

    public void unBindDevice(Map<String,Object> params){
        mModel.unBind(params, new ModelCallBack<CbbBindDeviceResult>() {
            @Override
            public void onSuccess(CbbBindDeviceResult cbbBindDeviceResult) {
                // The server's result flag alone decides success; a false flag and a failed
                // request both end in UnBindDeviceFail.
                if (cbbBindDeviceResult.isResult()){
                    mView.UnBindDeviceSuccess();
                }else {
                    mView.UnBindDeviceFail();
                }
            }

            @Override
            public void onErrors(String errCode, String errMsg) {
                mView.UnBindDeviceFail();
            }
        });
    }

    /**
     * Returns the db root when version is null. Otherwise it appends menu/category/country/brand
     * to that root. For example, menu M, category C, country X and brand B give mDsPathDbDir +
     * "M/C/X/B" where File.separator is "/". No separator is inserted between the root and the
     * diagnose menu.
     */
    public String getActivePath(PathLibraryBean version){
        String dir = "";
        if(null == version){
            dir = WorkPath.mDsPathDbDir;
        }else {
            dir = WorkPath.mDsPathDbDir + version.getDiagnoseMenu() + File.separator + version.getCategory() + File.separator + version.getCountry() + File.separator + version.getBrand();
        }
        return dir;
    }

    /***
     * 判断诊断所需文件是否下载并解压完成
     * @return true：下载完成  false：未完成
     */
    public boolean isHaveDiagnosis(CbbGradeBean cbbGradeBean)
    {
        // All five objects must be non-null before any path is built; if any is missing, the
        // method returns false without touching the disk.
        if(null != cbbGradeBean && null != cbbGradeBean.getDiagnosisResources() && null != cbbGradeBean.getPathLibraryVersions()
        && null != cbbGradeBean.getDiagnosisResources().getFunction() && null != cbbGradeBean.getDiagnosisResources().getOBDII()){
            // Program directories are the resources' client paths resolved under
            // mDiagnosisProgramPath.
            String functionPath = WorkPath.mDiagnosisProgramPath + File.separator + cbbGradeBean.getDiagnosisResources().getFunction().getClientPath();
            String OBDIIPath = WorkPath.mDiagnosisProgramPath + File.separator + cbbGradeBean.getDiagnosisResources().getOBDII().getClientPath();
            File functionFile = new File(functionPath);
            File OBDIIFile = new File(OBDIIPath);

            // A null version here resolves to the bare db root, so that check then only needs the
            // root itself to be a non-empty directory.
            String functionActivePath = getActivePath(cbbGradeBean.getPathLibraryVersions().getFunction());
            String OBDIIActivePath = getActivePath(cbbGradeBean.getPathLibraryVersions().getOBDII());
            File functionActiveFile = new File(functionActivePath);
            File OBDIIActiveFile = new File(OBDIIActivePath);
            // File.list() returns null for a non-directory or on an I/O error, so the null checks
            // come before the length checks. Each list() call reads the directory again. One empty
            // or absent directory out of the four makes the result false.
            if (functionFile.isDirectory() && OBDIIFile.isDirectory() && functionActiveFile.isDirectory() && OBDIIActiveFile.isDirectory() &&
                    null != functionFile.list() && null != OBDIIFile.list() && null != functionActiveFile.list() && null != OBDIIActiveFile.list() &&
                    functionFile.list().length > 0 && OBDIIFile.list().length > 0 && functionActiveFile.list().length > 0 && OBDIIActiveFile.list().length > 0){
                return true;
            }
        }
        return false;
    }
}
