/*
 * Uploads a scan result as a diagnostic report and polls the server until the report is ready.
 * uploadReport(ScanResult) serialises the result to JSON on a one-off background thread, stores it
 * in mUploadDataJson and posts UPLOAD_REPORT_START to the handler. The handler then calls
 * uploadReport(String), which sends the JSON through DsReportCreateModel. A successful upload
 * returns a ticket that queryReportUpdate sends back: status "preparing" repeats the query after
 * two seconds, "ready" finishes with the report data, and other statuses or responses end in
 * reportCreateFailed. Every end result reaches the callback through callbackUploadError or
 * callbackUploadFinish.
 */
package com.jallalor.mds.sdk.scan.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.scan.DsReportCreateModel;
import com.jallalor.mds.sdk.scan.bean.ReportInfo;
import com.jallalor.mds.sdk.scan.bean.RspQueryReportInfo;
import com.jallalor.mds.sdk.scan.bean.ScanResult;
import com.jallalor.mds.sdk.utils.VINUtil;
import com.jallalor.mds.sdk.vin.bean.RspDiagnoseAsyncUpload;
import com.jallalor.mds.sdk.vin.http.ExceptionHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 检测报告表单提交
 */
public class DsReportCreatePresenter {

    /**
     * Message that tells the handler to upload the JSON just stored in mUploadDataJson.
     */
    public static final int UPLOAD_REPORT_START = 0x101 ;
    private final IDsReportCreateCallback mCallback;
    private final DsReportCreateModel mModel ;
    /**
     * Reset to empty when an upload starts, written by the background thread before the message is
     * posted, then read by the handler.
     */
    private String mUploadDataJson = "";

    /**
     * Carries work back from the serialising thread and schedules the two-second status polls.
     */
    protected Handler mHandler = new UploadHandler(this);
    private LifecycleOwner mLifecycleOwner;

    public DsReportCreatePresenter(LifecycleOwner lifecycleOwner, IDsReportCreateCallback callback){
        mCallback = callback;
        mModel = new DsReportCreateModel(lifecycleOwner);
    }

    public void uploadReport(ScanResult result){
        // A null result fails at once with "111001", a code distinct from the empty-JSON code
        // "111000" below.
        if(result == null){
            callbackUploadError("111001");
            return;
        }
        mUploadDataJson = "";
        // A new single-thread executor is created for each call; calling shutdown after execute
        // lets the queued task finish, and then the thread ends.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            // A VIN that fails checkVIN but is recognised by isObdVin is sent as "0"; this edit
            // and the cleared path list change the caller's own ScanResult object.
            if(!VINUtil.checkVIN(result.getVinCode()) && VINUtil.isObdVin(result.getVinCode()))
                result.setVinCode("0");
            //检测路径对象不上传至服务器
            result.setFunctionPathList(null);
            // Circular reference detection is disabled, so fastjson writes a repeated object out
            // in full instead of as a $ref marker.
            String json = JSON.toJSONString(result, SerializerFeature.DisableCircularReferenceDetect);
            mUploadDataJson  = json;
            mHandler.sendEmptyMessage(UPLOAD_REPORT_START);
        });
        executor.shutdown();
    }
    /**
     * Entry point for JSON that is already serialised; the handler also calls it.
     */
    public void uploadReport(String uploadDataJson){
        if(TextUtils.isEmpty(uploadDataJson)){
            callbackUploadError("111000");
        }else{
            mModel.uploadReport(uploadDataJson,rspDiagnoseAsyncUpload -> {
                handleUploadResult(rspDiagnoseAsyncUpload);
            },throwable -> {
                handleUploadFailed(throwable);
            });
        }
    }

    /**
     * 上传失败
     */
    private void handleUploadFailed(Throwable throwable) {
        callbackUploadError(ExceptionHelper.handleNetworkException(throwable));
    }

    private void handleUploadResult(RspDiagnoseAsyncUpload rspDiagnoseAsyncUpload) {
        // Only a success flag plus non-null data counts, and the data is the ticket used for
        // polling; a failure with a body reports "message(result)", for example "busy(500)".
        if (rspDiagnoseAsyncUpload != null && rspDiagnoseAsyncUpload.isSuccess() && rspDiagnoseAsyncUpload.getData() != null) {
            queryReportUpdate(rspDiagnoseAsyncUpload.getData());
        } else {
            if (rspDiagnoseAsyncUpload != null) {
                callbackUploadError(String.format("%s(%s)", rspDiagnoseAsyncUpload.getMessage(), rspDiagnoseAsyncUpload.getResult()));
            } else {
                LogUtil.de("TAG", "检测报告上传失败");
                callbackUploadError("111002");
            }
        }
    }

    /**
     * 查询诊断报告上传状态
     * @param ticketCode 上传返回的票据
     */
    private void queryReportUpdate(String ticketCode) {
        mModel.queryReportUpdate(ticketCode, rspQueryReportInfo -> {
            handleQueryReportResult(rspQueryReportInfo,ticketCode);
        },throwable -> handleUploadFailed(throwable));
    }

    private void handleQueryReportResult(RspQueryReportInfo rspQueryReportInfo,String ticketCode) {
        // A response carrying a status is handled by that status. Result "53011" finishes as
        // success, with needPay true and no report data.
        if(rspQueryReportInfo != null && rspQueryReportInfo.getStatus() != null){
            handleUploadQueryRsp(rspQueryReportInfo,ticketCode);
        }else if(rspQueryReportInfo != null && rspQueryReportInfo.getResult().equals("53011")){
            callbackUploadFinish(true,null);
        }else{
            if (rspQueryReportInfo != null) {
                callbackUploadError(String.format("%s(%s)", rspQueryReportInfo.getMessage(), rspQueryReportInfo.getResult()));
            } else {
                LogUtil.de("TAG", "上传诊断报告失败");
                callbackUploadError("111002");
            }
        }
    }

    /**
     * 处理诊断报告上传状态
     */
    private void handleUploadQueryRsp(RspQueryReportInfo queryReportInfo,String ticketCode){
        switch (queryReportInfo.getStatus()){
            case "ready":
                //返回成功的报告数据
                handleUpdateReady(queryReportInfo,ticketCode);
                break;
            case "preparing":
                // Each "preparing" answer schedules one more query on mHandler after 2000 ms; no
                // count is kept, so polling goes on for as long as the server answers "preparing".
                mHandler.postDelayed(() -> {
                    queryReportUpdate(ticketCode);
                }, 2 * 1000);
                break;
            default:
                // Any other status string is passed on as the error code itself.
                callbackUploadError(queryReportInfo.getStatus());
                break;
        }
    }

    private void handleUpdateReady(RspQueryReportInfo rspQueryReportInfo, String ticketCode){
        if(rspQueryReportInfo.getData() != null && rspQueryReportInfo.getData() != null){
            ReportInfo data = rspQueryReportInfo.getData();
            // The ticket is stored on the report, so the callback receives it together with the
            // data.
            data.setTicket(ticketCode);
            callbackUploadFinish(rspQueryReportInfo.isNeedPay(),data);
        } else {
            callbackUploadError("111002");
        }
    }

    private void callbackUploadError(String errorCode) {
        if (mCallback != null) {
            mCallback.reportCreateFailed(errorCode);
        }
    }

    private void callbackUploadFinish(boolean needPay, ReportInfo reportInfo){
        if(mCallback != null){
            mCallback.reportCreateSuccess(needPay, reportInfo);
        }
    }

    /**
     * 提交数据
     */
    private static class UploadHandler extends BaseHandler<DsReportCreatePresenter>{

        private final DsReportCreatePresenter mRef;

        UploadHandler(DsReportCreatePresenter dsReportCreatePresenter){
            super(dsReportCreatePresenter);
            mRef = getRef();
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case UPLOAD_REPORT_START:
                    // Runs the network upload with the JSON the background thread stored just
                    // before it sent this message.
                    mRef.uploadReport(mRef.mUploadDataJson);
                    break;
            }
        }
    }
}
