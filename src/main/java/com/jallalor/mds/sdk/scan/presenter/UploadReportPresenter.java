/*
 * Uploads a diagnostic scan report in two stages and reports progress to an IUploadReportCallback
 * through mHandler. uploadReport(ScanResult) serializes on the worker pool and passes the JSON to
 * uploadReport(String), which posts it through VinUtils.diagnoseUpload. A successful response
 * carries a ticket that queryReportUpdate polls with diagnoseUploadQuery, retrying every 2 seconds
 * while the status is "preparing", until "ready" leads to handleUpdateReady. Every outcome becomes
 * a Message (start, success, failure or failure-and-delete), and only UploadHandler turns messages
 * into callback calls. Subclasses override handleUpdateReady and reuse the protected send helpers.
 */
package com.jallalor.mds.sdk.scan.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;
import com.jallalor.mds.sdk.scan.bean.ScanResult;
import com.jallalor.mds.sdk.utils.VINUtil;
import com.jallalor.mds.sdk.vin.VinUtils;
import com.jallalor.mds.sdk.vin.bean.RspDiagnoseAsyncUpload;
import com.jallalor.mds.sdk.vin.bean.RspDiagnoseUploadQuery;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

import okhttp3.Request;
import okhttp3.Response;

public class UploadReportPresenter implements IUploadReportPresenter {
    /**
     * The four what codes for mHandler. UPLOAD_FAILURE_AND_DELETE_FILE is kept apart from plain
     * failure so the caller can tell empty or duplicate uploads from real errors.
     */
    public static final int UPLOAD_REPORT_START = 0x101; //上传报告开始
    public static final int UPLOAD_REPORT_FAILURE = UPLOAD_REPORT_START + 1;//上传报告失败
    public static final int UPLOAD_REPORT_SUCCESS = UPLOAD_REPORT_START + 2;//上传报告成功
    public static final int UPLOAD_FAILURE_AND_DELETE_FILE = UPLOAD_REPORT_START + 3;//数据为空或重复提交，无需再次上传

    /**
     * All callback delivery goes through this handler; the send helpers below only post messages
     * to it.
     */
    protected Handler mHandler = new UploadHandler(this);
    /**
     * Sized from availableProcessors. It runs serialization, every query poll and the ready check,
     * and subclasses use it too.
     */
    protected final ExecutorService mThreadPool;
    protected IUploadReportCallback mCallback;

    public UploadReportPresenter(IUploadReportCallback upCallback) {
        this.mCallback = upCallback;
        //初始化线程池
        mThreadPool = BasePresenter.newIdleTimeoutPool(Runtime.getRuntime().availableProcessors());
    }


    @Override
    public void uploadReport(ScanResult scanResult) {
        // START is sent before the null check, so a null scanResult produces START followed by
        // FAILURE with no message text.
        mThreadPool.execute(() -> {
            sendStartUploadMsg();
            Gson gson = new Gson();
            if (scanResult == null) {
                mHandler.sendEmptyMessage(UPLOAD_REPORT_FAILURE);
                return;
            }

            // The VIN becomes "0" only when it fails checkVIN and isObdVin returns true. Other
            // invalid VINs are sent unchanged.
            if (!VINUtil.checkVIN(scanResult.getVinCode()) && VINUtil.isObdVin(scanResult.getVinCode())) {

                scanResult.setVinCode("0");
            }


            String reportData = gson.toJson(scanResult);
            LogUtil.de("TAG", "reportData : " + reportData);
            if (TextUtils.isEmpty(reportData)) {
                mHandler.sendEmptyMessage(UPLOAD_REPORT_FAILURE);
            } else {
                uploadReport(reportData);
            }
        });
    }

    @Override
    public synchronized void uploadReport(String reportData) {
        // Empty or null data is reported as FAILURE_AND_DELETE_FILE through sendEmptyMessage, so
        // the callback receives a null error text.
        if (TextUtils.isEmpty(reportData)) {
            mHandler.sendEmptyMessage(UPLOAD_FAILURE_AND_DELETE_FILE);
            return;
        }
        upload(reportData);
    }

    private void upload(String reportData) {

        LogUtil.de("TAG", "开始上传诊断报告  reportData=" + reportData);
        VinUtils.diagnoseUpload(reportData, new SimpleOkHttpCallback<RspDiagnoseAsyncUpload>() {
            @Override
            public boolean onRequestBefore(Request request) {
                LogUtil.de("TAG", "开始上传诊断报告");
                return super.onRequestBefore(request);
            }

            @Override
            public void onRequestFailure(Request request, IOException e) {
                LogUtil.de("TAG", "检测报告上传失败 ：" + request.toString());
                sendUploadErrorMsg("网络异常，检测报告上传失败", UPLOAD_REPORT_FAILURE);
            }

            @Override
            public void onSuccess(Response response, RspDiagnoseAsyncUpload rspDiagnoseAsyncUpload) {
                // Success needs a non-null body, isSuccess() and non-null data. That data is the
                // ticket used for the query stage.
                if (null != rspDiagnoseAsyncUpload && rspDiagnoseAsyncUpload.isSuccess() && null != rspDiagnoseAsyncUpload.getData()) {
                    LogUtil.de("TAG", "数据上传完成，查询报告上传结果");
                    queryReportUpdate(rspDiagnoseAsyncUpload.getData());
                } else if (null != rspDiagnoseAsyncUpload && rspDiagnoseAsyncUpload.getResult().equals("53011")) {
                    LogUtil.de("TAG", "上传诊断报 重复提交");
                    sendUploadErrorMsg("重复提交，报告已成功上传", UPLOAD_FAILURE_AND_DELETE_FILE);
                } else {
                    LogUtil.de("TAG", "检测报告上传失败");
                    sendUploadErrorMsg("服务器返回错误，检测报告上传失败", UPLOAD_REPORT_FAILURE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                LogUtil.de("TAG", "上传检测报告错误 ： " + response.toString());
                sendUploadErrorMsg("服务器返回错误，检测报告上传失败", UPLOAD_REPORT_FAILURE);
            }

            @Override
            public void onTokenError(Response response, int code) {
                LogUtil.de("TAG", "Token无效");
                sendUploadErrorMsg("Token无效，检测报告上传失败", UPLOAD_REPORT_FAILURE);
            }
        });
    }

    /**
     * 执行查询报告更新
     */
    private void queryReportUpdate(final String ticket) {
        // Each query, retries included, is a new pool task that reuses the same ticket.
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.de("TAG", "ScanResult ticket :" + ticket);

                VinUtils.diagnoseUploadQuery(ticket, new SimpleOkHttpCallback<RspDiagnoseUploadQuery>() {

                    @Override
                    public void onRequestFailure(Request request, IOException e) {
                        LogUtil.de("TAG", "诊断报告上传失败 ：" + request.toString());
                        sendUploadErrorMsg("网络异常，诊断报告上传失败", UPLOAD_REPORT_FAILURE);
                    }

                    @Override
                    public void onSuccess(Response response, RspDiagnoseUploadQuery rspDiagnoseUpload) {
                        LogUtil.de("TAG", "诊断报告上传状态 ：" + (null != rspDiagnoseUpload ? rspDiagnoseUpload.getStatus() : null));
                        // A null response is passed on unchanged; handleQueryReportUpload checks
                        // for it.
                        handleQueryReportUpload(rspDiagnoseUpload, ticket);
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        LogUtil.de("TAG", "上传诊断报告错误 ： " + response.toString());
                        sendUploadErrorMsg("服务器返回错误，诊断报告上传失败", UPLOAD_REPORT_FAILURE);
                    }

                    @Override
                    public void onTokenError(Response response, int code) {
                        LogUtil.de("TAG", "Token无效");
                        sendUploadErrorMsg("Token无效，诊断报告上传失败", UPLOAD_REPORT_FAILURE);
                    }
                });
            }
        });
    }

    private void handleQueryReportUpload(RspDiagnoseUploadQuery rspDiagnoseUpload, String ticket) {
        // The "53011" check comes before the status check, so that code wins even when a status is
        // also set.
        if (null != rspDiagnoseUpload && rspDiagnoseUpload.getResult().equals("53011")) {
            LogUtil.de("TAG", "上传诊断报 重复提交");
            sendUploadErrorMsg("重复提交，报告已成功上传", UPLOAD_FAILURE_AND_DELETE_FILE);
        } else if (null != rspDiagnoseUpload && rspDiagnoseUpload.getStatus() != null) {
            handleUpdateQueryRsp(rspDiagnoseUpload, ticket);
        } else {
            LogUtil.de("TAG", "上传诊断报告失败");
            sendUploadErrorMsg("服务器返回错误，诊断报告上传失败", UPLOAD_REPORT_FAILURE);
        }
    }

    private void handleUpdateQueryRsp(RspDiagnoseUploadQuery rspDiagnoseUpload, final String ticket) {
        // getStatus() is non-null here because handleQueryReportUpload checked it. "preparing"
        // schedules another query after 2000 ms with the same ticket and keeps doing so for as
        // long as the server answers preparing. Any status other than "ready" or "preparing" sends
        // FAILURE with a null text.
        switch (rspDiagnoseUpload.getStatus()) {
            case "ready":
                handleUpdateReady(rspDiagnoseUpload);
                break;
            case "preparing":
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        queryReportUpdate(ticket);
                    }
                }, 2000);
                break;
            default:
                mHandler.sendEmptyMessage(UPLOAD_REPORT_FAILURE);
                break;
        }
    }

    /**
     * Protected so subclasses can replace the ready check; the base version runs it on the pool.
     */
    protected void handleUpdateReady(RspDiagnoseUploadQuery rspDiagnoseUpload) {
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (null != rspDiagnoseUpload && null != rspDiagnoseUpload.getData()) {
                    String reportSn = rspDiagnoseUpload.getData().getSn();

                    LogUtil.de("TAG", "reportSn : " + reportSn);

                    // Failure only when sn is empty and isNeedPay() is false. For example sn ""
                    // with needPay true still counts as success.
                    if (TextUtils.isEmpty(reportSn) && !rspDiagnoseUpload.getData().isNeedPay()) {
                        LogUtil.de("TAG", "上传诊断报告失败");
                        sendUploadErrorMsg("服务器返回错误，诊断报告上传失败", UPLOAD_REPORT_FAILURE);
                    } else {
                        LogUtil.de("TAG", "上传诊断报告成功");

                        sendUploadFinish(rspDiagnoseUpload);
                    }
                } else {
                    LogUtil.de("TAG", "上传诊断报告失败");
                    sendUploadErrorMsg("服务器返回错误，诊断报告上传失败", UPLOAD_REPORT_FAILURE);
                }
            }
        });

    }

    protected void sendStartUploadMsg() {
        mHandler.sendEmptyMessage(UPLOAD_REPORT_START);
    }

    /**
     * action picks the what code, and the text becomes msg.obj, which UploadHandler reads as
     * errorInfo.
     */
    protected void sendUploadErrorMsg(String response, int action) {
        Message msg = mHandler.obtainMessage();
        msg.what = action;
        msg.obj = response;
        mHandler.sendMessage(msg);
    }

    protected void sendUploadFinish(RspDiagnoseUploadQuery rspDiagnoseUpload) {
        Message msg = mHandler.obtainMessage();
        msg.what = UPLOAD_REPORT_SUCCESS;
        msg.obj = rspDiagnoseUpload;
        mHandler.sendMessage(msg);
    }

    /**
     * These callback wrappers are called only from UploadHandler and do nothing when no callback
     * was given.
     */
    private void callbackStartUpload() {
        if (null != mCallback) {
            mCallback.startReportUpload();
        }
    }

    private void callbackUploadError(String errorInfo, int action) {
        if (null != mCallback) {
            mCallback.uploadReportError(errorInfo, action);
        }
    }

    private void callbackUploadFinish(RspDiagnoseUploadQuery rspDiagnoseUpload) {
        if (null != mCallback) {
            mCallback.uploadReportFinish(rspDiagnoseUpload);
        }
    }

    private static class UploadHandler extends BaseHandler<UploadReportPresenter> {
        /**
         * Field initializers run after super(ref), so getRef() is called only after BaseHandler
         * has received the presenter.
         */
        private final UploadReportPresenter mRef = getRef();

        UploadHandler(UploadReportPresenter ref) {
            super(ref);
        }

        @Override
        public void handleMessage(Message msg) {
            int action = msg.what;
            switch (action) {
                case UPLOAD_REPORT_START:
                    mRef.callbackStartUpload();
                    break;

                case UPLOAD_REPORT_SUCCESS:
                    RspDiagnoseUploadQuery rspDiagnoseUpload = (RspDiagnoseUploadQuery) msg.obj;
                    mRef.callbackUploadFinish(rspDiagnoseUpload);
                    break;

                case UPLOAD_REPORT_FAILURE:
                // Both error kinds share one path; action is passed on unchanged so the callback
                // can tell them apart.
                case UPLOAD_FAILURE_AND_DELETE_FILE:
                    String errorInfo = (String) msg.obj;
                    mRef.callbackUploadError(errorInfo, action);
                    break;

                default:
                    // Any other what code reaches the callback with a generic server-error text.
                    mRef.callbackUploadError("上传报告服务器错误", action);
                    break;
            }
        }
    }
}
