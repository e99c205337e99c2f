/*
 * Uploads pending check-record files to a fixed HTTP endpoint, then reconciles the local database
 * with the server's answer. uploadRecordData gathers each record's file name and sends the files,
 * with the first name as the dbFile parameter. On success, uploadResult updates the records and
 * deletes their files before the view is told. Token errors and network failures close the dialog
 * and report code 53001 with a null response. The list passed in is the one marked and written
 * back through DBIsuzuJ3CheckRecordsManager, which must already be initialised.
 */
package com.jallalor.mds.sdk.isuzuj3;

import android.content.Context;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.okhttp.request.OkHttpRequest;
import com.jallalor.mds.sdk.utils.FileUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Description: 诊断记录上传
 */
public class IsuzuJ3UploadRecordPresenter extends BasePresenter {

    /**
     * Sets the inherited context and request fields; the context is later handed to the upload
     * callback.
     */
    public IsuzuJ3UploadRecordPresenter(Context context) {
        mContext = context;
        mOkHttpRequest = OkHttpRequest.getInstance();
    }

    /**
     * 上传文件
     *
     * @param uploadFiles 待上传文件
     */
    public void uploadRecordData(final List<IsuzuJ3RecordInfo> uploadFiles, final IIsuzuJ3UploadRecordView view) {
        List<String> files = new ArrayList<>();
        for (IsuzuJ3RecordInfo uploadFile : uploadFiles) {
            files.add(uploadFile.getFileName());
        }
        Map<String, String> params = new HashMap<>();
        // uploadFiles must be non-empty: only the first file's name goes into dbFile, and an empty
        // list throws here before any request is sent.
        params.put("dbFile",files.get(0));
        mOkHttpRequest.uploadFile("http://203.0.113.10:18091/app/upload/dbFile", files,params, new DialogOkhttpCallback<IsuzuJ3UploadRespond>(mContext, "") {
            @Override
            public void onSuccess(Response response, IsuzuJ3UploadRespond respond) {
                // Local marking, file deletion and the database update finish before the view is
                // notified.
                IsuzuJ3UploadRecordPresenter.this.uploadResult(respond, uploadFiles);
                if (view != null) {
                    view.uploadResult(respond.getResult(), respond);
                }
            }

            @Override
            public void onTokenError(Response response, int code) {
                // The dialog is closed explicitly before 53001 is reported with no response
                // object.
                super.dismissDialog();
                if (view != null) {
                    view.uploadResult("53001", null);
                }
            }

            @Override
            public void onRequestFailure(Request request, IOException e) {
                super.dismissDialog();
                if (view != null) {
                    view.uploadResult("53001", null);
                }
            }
        });
    }

    /**
     * 删除已上传的数据文件
     */
    private void uploadResult(IsuzuJ3UploadRespond uploadResult, List<IsuzuJ3RecordInfo> recordData) {
        // Nothing changes locally unless the overall result is 10000 and per-file results are
        // present.
        if (uploadResult.getResult().equals("10000") && uploadResult.getData() != null) {
            for (IsuzuJ3UploadRespond.UploadResult result : uploadResult.getData()) {
                // A non-zero per-file result counts as uploaded. For example, result 1 for name
                // a.db marks and deletes the first record whose path contains a.db, then stops
                // searching, so only one record changes per entry.
                if (result.getResult() != 0) {
                    for (int i = 0; i < recordData.size(); i++) {
                        if (recordData.get(i).getFileName().contains(result.getFileName())) {
                            recordData.get(i).setUpload(true);
                            FileUtil.deleteFile(recordData.get(i).getFileName());
                            break;
                        }
                    }
                }
            }
            try {
                // The whole list is written back, including records whose flag stayed false; a
                // failure is only printed.
                DBIsuzuJ3CheckRecordsManager.getInstance().updateData(recordData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
