/*
 * Sends stored TPMS programming records to the client server and marks them as uploaded on
 * success. uploadTpmsWrtieData reads every record the records manager returns and posts them as
 * one JSON array under the ims.pressure.sensing.upload method. The success callback then passes
 * that same list to uploadResult.
 */
package com.jallalor.mds.sdk.tpms.tpmsPresenter;

import android.content.Context;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.okhttp.request.OkHttpRequest;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class UploadTpmsWriteInfo extends BasePresenter {

    public UploadTpmsWriteInfo(Context mContext) {
        this.mContext = mContext;
        mOkHttpRequest = OkHttpRequest.getInstance();
    }

    public void uploadTpmsWrtieData(){
        final List<TpmsWriteInfo> writeInfos =
                DBTpmsWriteInfoRecordsManager.getInstance().init().getRecordData();
        // A null or empty record list sends no request.
        if (writeInfos != null && writeInfos.size() > 0) {
            final String json = GsonUtils.toJsonStr(writeInfos);
            Map<String, Object> params = new HashMap<>(2);
            params.put("method", "ims.pressure.sensing.upload");
            params.put("dataJson", json);
            mOkHttpRequest.post(Config.NEW_CLIENT_SERVER_BASE_V2, params, new SimpleOkHttpCallback<UploadTpmsWriteRecordRespond>(mContext) {
                @Override
                public void onSuccess(Response response, UploadTpmsWriteRecordRespond data) {
                    uploadResult(data,writeInfos);
                }

                // Network failures and token errors leave the records unchanged.
                @Override
                public void onRequestFailure(Request request, IOException e) {

                }

                @Override
                public void onTokenError(Response response, int code) {

                }
            });
        }
    }

    private void uploadResult(UploadTpmsWriteRecordRespond data,List<TpmsWriteInfo> writeInfos){
        // Only the result code "10000" counts as accepted; any other code leaves the records as
        // they were.
        if (data.getResult().equals("10000")){
            for (TpmsWriteInfo writeInfo:writeInfos){
                writeInfo.setUpload(true);
            }
            // The flags are set in memory first; if the database update throws, the error is only
            // printed and the stored rows keep their old flag.
            try {
                DBTpmsWriteInfoRecordsManager.getInstance().init().updateData(writeInfos);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
