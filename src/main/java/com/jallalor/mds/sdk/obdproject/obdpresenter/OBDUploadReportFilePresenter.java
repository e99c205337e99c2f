/*
 * Uploads a report file to a server whose address and port come from SharedFileUtils, then reports
 * the outcome as a text message to IOBDUploadPrintFileCallback. uploadReportFile builds the URL
 * and upload name and passes the file to the shared OkHttpRequest with an anonymous
 * DialogOkhttpCallback. Each callback branch, and the catch around the call, sends a message to
 * the callback.
 */
package com.jallalor.mds.sdk.obdproject.obdpresenter;

import android.content.Context;
import android.util.Log;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.okhttp.request.OkHttpRequest;
import com.jallalor.mds.sdk.utils.Function;

import java.io.File;
import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public class OBDUploadReportFilePresenter extends BasePresenter {
    private IOBDUploadPrintFileCallback obdUploadPrintFileCallback;

    /**
     * Sets the mContext and mOkHttpRequest fields inherited from BasePresenter, which the upload
     * call and its dialog callback both use.
     */
    public OBDUploadReportFilePresenter(Context mContext, IOBDUploadPrintFileCallback obdUploadPrintFileCallback) {
        this.mContext = mContext;
        this.mOkHttpRequest = OkHttpRequest.getInstance();
        this.obdUploadPrintFileCallback = obdUploadPrintFileCallback;
    }

    /**
     * The file name must have at least four characters; a shorter name makes substring throw
     * before the try block, so no message is sent.
     */
    public void uploadReportFile(File file, SharedFileUtils sharedFileUtils) {
        String address = sharedFileUtils.getOBDPrintServerAddress();
        String port = sharedFileUtils.getOBDPrintServerPort();
        String fileName = file.getName();
        // Strip the four-character extension and upload under a sanitized ".pdf" name
        String hintFileName = Function.checkSpecialChar(fileName.substring(0, fileName.length() - 4)) + ".pdf";
        String url;
        if (address.contains("http://") || address.contains("https://")) {
            url = address + ":" + port + "/FileUpload/pdf/" + hintFileName;
        } else {
            url = "http://" + address + ":" + port + "/FileUpload/pdf/" + hintFileName;
        }
        Log.i("AnCheResultFragment", "uploadReportFile: fileName:" + hintFileName);
        Log.i("AnCheResultFragment", "uploadReportFile: url:" + url);
        try {
            mOkHttpRequest.uploadObdPrintFile(url, file, new DialogOkhttpCallback<String>(mContext, "") {
                @Override
                public void onSuccess(Response response, String s) {
                    Log.i("AnCheResultFragment", "onSuccess: " + s);
                    // Success is judged only by the substring success appearing anywhere in the
                    // body; any other body gives the failure message.
                    if (s.contains("success")) {
                        obdUploadPrintFileCallback.obdUploadPrintFileCallback("打印报告上传成功");
                    } else {
                        obdUploadPrintFileCallback.obdUploadPrintFileCallback("打印报告上传失败");
                    }
                }

                @Override
                public void onTokenError(Response response, int code) {
                    // The base onTokenError is not called, so the dialog is closed here before the
                    // failure is reported.
                    super.dismissDialog();
                    Log.i("AnCheResultFragment", "onTokenError: " + code);
                    obdUploadPrintFileCallback.obdUploadPrintFileCallback("打印报告上传失败");
                }

                @Override
                public void onError(Response response, int code, Exception e) {
                    super.onError(response, code, e);
                    super.dismissDialog();
                    Log.i("AnCheResultFragment", "onError: code:" + code);
                    // Code 400 gets the service-unreachable message; any other code gets the
                    // failure message, with the exception text appended when there is one.
                    if (code == 400) {
                        obdUploadPrintFileCallback.obdUploadPrintFileCallback("网络不通，请确认服务是否开启");
                    } else {
                        if (e != null) {
                            obdUploadPrintFileCallback.obdUploadPrintFileCallback("打印报告上传失败" + e.getMessage());
                        } else {
                            obdUploadPrintFileCallback.obdUploadPrintFileCallback("打印报告上传失败");
                        }
                    }
                }

                @Override
                public void onRequestFailure(Request request, IOException e) {
                    super.dismissDialog();
                    Log.i("AnCheResultFragment", "onRequestFailure: " + e.getMessage());
                    obdUploadPrintFileCallback.obdUploadPrintFileCallback("打印报告上传失败");
                }
            });
        } catch (Exception e) {
            // Handles exceptions thrown while starting the upload, appending their message to the
            // failure text.
            Log.i("AnCheResultFragment", "Exception:" + e.getMessage());
            obdUploadPrintFileCallback.obdUploadPrintFileCallback("打印报告上传失败" + e.getMessage());
        }
    }
}
