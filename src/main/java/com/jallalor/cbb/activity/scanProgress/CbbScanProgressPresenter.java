/*
 * Presenter for a scan-progress screen that turns scan results and clear-code outcomes into
 * network requests and reports each outcome back to the view. The base class holds the view and a
 * model, which createModel builds from the lifecycle subject. The model carries out each request,
 * and its callback forwards the result to mView, with a null check first so that a callback
 * arriving with no view does nothing. One report method prepares and serializes a ScanResult and
 * passes the JSON to the other, which uploads it. Activation path lookups go through a separate
 * read-server presenter instead of the model.
 */
package com.jallalor.cbb.activity.scanProgress;

import android.content.Context;
import android.util.Log;

import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import com.jallalor.mds.sdk.bid.cbb.CbbReadServerSystemPresenter;
import com.jallalor.mds.sdk.bid.cbbbean.CbbDeviceInfoBean;
import com.jallalor.mds.sdk.bid.cbbbean.CbbReportResult;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.scan.bean.ActivateInfo;
import com.jallalor.mds.sdk.scan.bean.ScanResult;
import com.jallalor.mds.sdk.scan.presenter.IGetTestTableSystemCallback;
import com.jallalor.mds.sdk.vin.bean.ActivatePathList;
import com.jallalor.mds.sdk.vin.bean.DsClearSysInfo;
import com.jallalor.mds.sdk.vin.bean.DsDeviceClearCodeRequest;
import com.jallalor.mds.sdk.vin.network.interceptor.LogToFile;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class CbbScanProgressPresenter extends BasePresenter<IScanProgressView, ScanPresenterModule> {

    public CbbScanProgressPresenter(IScanProgressView view, PublishSubject<ActivityLifeCycleEvent> lifeEvent) {
        super(view, lifeEvent);
    }

    /**
     * Supplies the model that the base class stores as mModel; every request method except
     * getActivatePathList goes through it.
     */
    @Override
    public ScanPresenterModule createModel(PublishSubject<ActivityLifeCycleEvent> lifeEvent) {
        return new ScanPresenterModule(lifeEvent);
    }


    /**
     * Returns true only when the report was sent, meaning the result is non-null and has at least
     * one activation entry. A null result returns false with no message, and an empty or null list
     * shows a toast and also returns false.
     */
    public boolean createReport(Context context, ScanResult result, CbbDeviceInfoBean infoBean) {
        boolean isGetReport = false;
        if (result != null) {
            List<ActivateInfo> activateInfoList = result.getActivateInfoList();
            if (activateInfoList != null && activateInfoList.size() > 0) {
                for (ActivateInfo activateInfo : activateInfoList) {
                    // Trims each entry's matched path by clearing the caption tables and dropping
                    // the vehicle series list and parent link before serialization. Any failure
                    // along the getter chain, such as a null link, is logged and skipped, so the
                    // remaining entries are still processed.
                    try {
                        activateInfo.getActivateFunctionPath().getMatchPathInfo().getCaptionTableList().clear();
                        activateInfo.getActivateFunctionPath().getMatchPathInfo().setVehicleSeriesList(null);
                        activateInfo.getActivateFunctionPath().getMatchPathInfo().setParent(null);
                    } catch (Exception e) {
                        Log.e("TAG", "清除无用的路径数据:" + e.toString());
                    }
                }
                // GPS and device serial are set on the result before serialization so that both
                // are part of the uploaded JSON.
                result.setGps(SharedFileUtils.getInstance(context).getMineAddressLatLon());
                result.setDeviceSn(infoBean.getDeviceSn());
                String reportJsonStr = GsonUtils.toJsonStr(result);
                // Maps the finish type onto the upload state: finish type 0 sends state 1, and any
                // other value, for example 2, sends state 0.
                if (result.getFinishType() == 0) {
                    createReport(context, reportJsonStr, 1);
                } else {
                    createReport(context, reportJsonStr, 0);
                }
                // The return is set to true once the upload is started, before the callback
                // reports success or failure.
                isGetReport = true;
            } else {
                ToastUtils.show(context, "检测不到车辆系统，无法生成报告");
            }
        }
        return isGetReport;
    }

    /**
     * Logs the payload to file, then uploads it. A response whose data is null counts as a
     * failure, just like an error callback.
     */
    public void createReport(Context context, final String reportJson, final int state) {
        LogToFile.saveLogFile(context, "上传报告参数 :", reportJson);
        mModel.createReport(context, reportJson, state, new ModelCallBack<CbbReportResult>() {
            @Override
            public void onSuccess(CbbReportResult bean) {
                if (mView != null) {
                    if (bean.getData() != null) {
                        mView.createReportSuccess(bean.getData());
                    } else {
                        mView.createReportFail();
                    }
                }
            }

            @Override
            public void onErrors(String code, String message) {
                if (mView != null) {
                    mView.createReportFail();
                }
            }

        });
    }


    /**
     * 从读直达仓库读线路
     */
    public void getActivatePathList(Context context, String vin) {
        // The VIN is logged before the feature flag is checked, so it is recorded even when the
        // lookup is skipped.
        LogToFile.saveLogFile(context, "读直达 VIN :", vin);
        // When read-through is disabled, the view gets the failure callback straight away and no
        // request is made.
        if (!Config.readThroughEnable) {
            if (mView != null) {
                mView.getActivatePathListFail();
            }
            return;
        }
        CbbReadServerSystemPresenter presenter = new CbbReadServerSystemPresenter();

        presenter.getReadTableSystem(context, vin, new IGetTestTableSystemCallback() {
            @Override
            public void getResourceTestTableResult(ActivatePathList activatePathList) {
                // A null or empty path list is reported as a failure, the same as an explicit
                // error.
                if (activatePathList != null && activatePathList.size() > 0) {
                    if (mView != null) {
                        mView.getActivatePathListSuccess(activatePathList);
                    }
                } else {
                    if (mView != null) {
                        mView.getActivatePathListFail();
                    }
                }
            }

            @Override
            public void getResourceTestTableFailure(String msg) {
                if (mView != null) {
                    mView.getActivatePathListFail();
                }
            }
        });
    }


    /**
     * Sends a VIN change for a user and ignores the outcome, since both callbacks are empty and
     * the view is never told.
     */
    public void updateVehicleVin(String userCode, String oldVin, String newVin) {

        WeakHashMap<String, Object> params = new WeakHashMap<>();
        // The "method" entry names the remote operation; the other three entries are its
        // arguments.
        params.put("method", "ims.bid.passport.vehicle.update.vin");
        params.put("username", userCode);
        params.put("oldVin", oldVin);
        params.put("newVin", newVin);

        mModel.updateVehicleVin(params, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
            }

            @Override
            public void onErrors(String code, String message) {
            }
        });
    }


    /**
     * Builds a clear-code request holding the cleared and not-cleared system lists for the given
     * report and device serial. It sends the request as JSON under a single parameter and reports
     * success or failure to the view as a boolean.
     */
    public void updateAttachment(Context context, String sn, String reportSn, List<DsClearSysInfo> clearedSysList
            , List<DsClearSysInfo> notClearSysList) {

        DsDeviceClearCodeRequest request = new DsDeviceClearCodeRequest();
        request.setNotClearSysList(notClearSysList);
        request.setClearedSysList(clearedSysList);
        // State 2, report type 5 and percentage "100" are fixed values, so every call sends the
        // same three.
        request.setState(2);
        request.setReportSn(reportSn);
        request.setReportType(5);
        request.setPercen("100");
        request.setSn(sn);


        Map<String, Object> params = new HashMap<>();
        params.put("clearCodeRequestJson", GsonUtils.toJsonStr(request));
        // The request is serialized a second time here only for the log, so the logged text
        // matches the sent parameter.
        LogToFile.saveLogFile(context, "修改报告json》》", GsonUtils.toJsonStr(request));
        mModel.updateAttachment(reportSn, params, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String bean) {
                if (mView != null) {
                    mView.updateAttachmentResult(true);
                }
            }

            @Override
            public void onErrors(String code, String message) {
                if (mView != null) {
                    mView.updateAttachmentResult(false);
                }
            }
        });
    }


}
