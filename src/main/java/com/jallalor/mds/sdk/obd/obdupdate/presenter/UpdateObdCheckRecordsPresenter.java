/*
 * Uploads the locally stored OBD check records on a background thread and, once the server accepts
 * them, clears the local copy. UpdateObdCheckRecords hands a Runnable to the presenter's own pool,
 * and that Runnable calls VinUtils.updateObdCheckRecords with a callback. Only the onSuccess
 * branch changes state, through the DBCheckRecordsManager singleton. Every other callback just
 * logs.
 */
package com.jallalor.mds.sdk.obd.obdupdate.presenter;

import android.content.Context;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.nmobd.DBCheckRecordsManager;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;
import com.jallalor.mds.sdk.vin.VinUtils;
import com.jallalor.mds.sdk.vin.bean.BaseRsp;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

import okhttp3.Request;
import okhttp3.Response;

public class UpdateObdCheckRecordsPresenter {

    private Context mContext;
    private String mBuildFlavor;
    /**
     * The pool is sized to the device's processor count and belongs to this presenter alone, so
     * each instance runs its uploads separately from other presenters.
     */
    private final ExecutorService mThreadPool = BasePresenter.newIdleTimeoutPool(Runtime.getRuntime().availableProcessors());

    public UpdateObdCheckRecordsPresenter(Context context, String buildFlavor) {
        mContext = context;
        mBuildFlavor = buildFlavor;
    }

    /**
     * Returns as soon as the task is queued. The result arrives later through the callback, so the
     * caller gets no status back.
     */
    public void UpdateObdCheckRecords() {
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                VinUtils.updateObdCheckRecords(new SimpleOkHttpCallback<BaseRsp>(mContext) {

                    @Override
                    public boolean onRequestBefore(Request request) {
                        LogUtil.de("TAG", "onRequestBefore:" + request.toString());
                        // Returns the base class's answer rather than true, so whatever
                        // SimpleOkHttpCallback decides about sending the request still applies.
                        return super.onRequestBefore(request);
                    }

                    @Override
                    public void onRequestFailure(Request request, IOException e) {
                        LogUtil.de("TAG", "requestFailure:" + request.toString());
                    }

                    @Override
                    public void onRequestComplete(Response response) {
                        LogUtil.de("TAG", "onRequestComplete:" + response.toString());
                    }

                    @Override
                    public void onSuccess(Response response, BaseRsp baseRsp) {
                        // A null body is ignored, so the local records stay in place.
                        if (baseRsp == null) return;
                        // Only the result string "10000" clears local records. Any other code is
                        // logged and leaves the database as it was.
                        if (baseRsp.getResult().equals("10000")) {
                            LogUtil.de("TAG", "onSuccess:" + baseRsp.getResult());
                            // Deletion runs before saveLast50Records, so for the one flavor below
                            // the save step operates on the table after it has been cleared.
                            DBCheckRecordsManager.getInstance().deleteCheckRecords();
                            // Compared by exact string, so any other flavor only deletes.
                            if (mBuildFlavor.equals("IMS_JBTOBD_D92T"))
                                DBCheckRecordsManager.getInstance().saveLast50Records();
                        } else {
                            LogUtil.de("TAG", "onSuccess:" + baseRsp.getResult());
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        LogUtil.de("TAG", "onError:");
                    }

                    @Override
                    public void onTokenError(Response response, int code) {
                        LogUtil.de("TAG", "onTokenError:");
                    }
                });
            }
        });
    }

}
