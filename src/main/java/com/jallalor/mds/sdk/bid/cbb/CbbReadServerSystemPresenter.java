/*
 * Fetches the testable systems for a code from a server, turns each system into an activation path
 * entry, and delivers either the list or a failure to an IGetTestTableSystemCallback.
 * getReadTableSystem stores the callback and starts an asynchronous GET. A network error, token
 * error, null result or null data becomes a CALLBACK_FAILURE message. A non-null data payload is
 * converted on a new single-thread executor, which posts either a CALLBACK_RESULT message carrying
 * a Parcelable list or a failure. TableHandler turns those messages into calls on the stored
 * callback.
 */
package com.jallalor.mds.sdk.bid.cbb;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.bid.CbbSdkOkHttpRequest;
import com.jallalor.mds.sdk.bid.cbbbean.CbbReadServerSystemResult;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.okhttp.request.BaseOkHttpCallback;
import com.jallalor.mds.sdk.scan.bean.ActivateFunctionPath;
import com.jallalor.mds.sdk.scan.bean.TestableSysInfo;
import com.jallalor.mds.sdk.scan.bean.TestableSystem;
import com.jallalor.mds.sdk.scan.presenter.IGetTestTableSystemCallback;
import com.jallalor.mds.sdk.vin.bean.ActivatePathList;
import com.jallalor.mds.sdk.vin.network.interceptor.LogToFile;
import com.jallalor.mds.sdk.xml.model.FunctionList;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.Response;

public class CbbReadServerSystemPresenter {

    /**
     * Created once in the constructor and shared by the HTTP callbacks, the executor task and
     * TableHandler; every outcome reaches the listener only through this handler.
     */
    private Handler mHandler;

    /**
     * Overwritten by each getReadTableSystem call and read by TableHandler only when a message
     * arrives, so a second request started before the first finishes sends both outcomes to the
     * newer listener.
     */
    private IGetTestTableSystemCallback mCallback;

    private static final String IV = "PLACEHOLDER_IV__";
    private static final String SALT = "PLACEHOLDER_SALT^%s";

    private static final String KEY = "PLACEHOLDER_KEY^%s";


    /**
     * Message codes shared by the senders in this class and TableHandler's switch; a message with
     * any other what value is ignored.
     */
    private static final int CALLBACK_RESULT = 1;
    private static final int CALLBACK_FAILURE = 2;

    public CbbReadServerSystemPresenter() {
        mHandler = new TableHandler(this);
    }

    /**
     * Returns at once; the outcome arrives later through callback. The URL is Config.URL_CBB plus
     * "report/query/system/" plus code, so code "ABC" queries URL_CBB + "report/query/system/ABC",
     * and a null code is appended as the text "null".
     */
    public void getReadTableSystem(Context context, String code, IGetTestTableSystemCallback callback) {
        this.mCallback = callback;
        LogToFile.saveLogFile(context, "读直达 url :", Config.URL_CBB + "report/query/system/" + code);
        CbbSdkOkHttpRequest.getInstance().get(Config.URL_CBB + "report/query/system/" + code,
                new BaseOkHttpCallback<CbbReadServerSystemResult>() {
                    @Override
                    public void onRequestFailure(Request request, IOException exception) {
                        mHandler.sendEmptyMessage(CALLBACK_FAILURE);
                    }

                    @Override
                    public void onSuccess(Response response, CbbReadServerSystemResult result) {
                        // A response that parsed to no object is reported as a failure and is not
                        // passed on.
                        if (result == null) {
                            mHandler.sendEmptyMessage(CALLBACK_FAILURE);
                            return;
                        }
                        LogToFile.saveLogFile(context, "读直达  :", result.toString());
                        handleRspResult(result);
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception exception) {
                        mHandler.sendEmptyMessage(CALLBACK_FAILURE);
                    }

                    @Override
                    public void onTokenError(Response response, int errorCode) {
                        mHandler.sendEmptyMessage(CALLBACK_FAILURE);
                    }

                    @Override
                    public boolean onRequestBefore(Request request) {
                        return true;
                    }

                    @Override
                    public void onRequestComplete(Response response) {
                    }
                });

    }

    /**
     * A result without a data payload ends as a failure; otherwise the payload goes on to
     * conversion.
     */
    private void handleRspResult(CbbReadServerSystemResult result) {
        TestableSysInfo data = result.getData();
        if (data == null) {
            mHandler.sendEmptyMessage(CALLBACK_FAILURE);
        } else {
            decryptRspData(data);
        }
    }

    private void decryptRspData(TestableSysInfo data) {
        // Each call creates its own executor so the conversion runs off the calling thread;
        // calling shutdown right after execute still lets the submitted task finish, and then the
        // thread is released.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            // handleRspResult already filters out null data, so this branch matters only if the
            // method is called from elsewhere.
            if (data != null) {
                String country = data.getCountry();
                String brand = data.getBrand();
                String vehicleNumber = data.getVehicleNumber();
                List<TestableSystem> systems = data.getSystems();
                // A null or empty systems list counts as a failure, so the callback never receives
                // an empty list.
                if (systems != null && systems.size() > 0) {
                    ActivatePathList activate_path_list_info = new ActivatePathList();
                    // Each system yields one entry that combines the shared country, brand and
                    // vehicle number with its own path, name and code; three systems give three
                    // entries with identical country, brand and model.
                    for (TestableSystem system : systems) {
                        ActivateFunctionPath activateFunctionPath = new ActivateFunctionPath();
                        activateFunctionPath.setCountry(country);
                        activateFunctionPath.setBrand(brand);
                        activateFunctionPath.setModelNum(vehicleNumber);
                        activateFunctionPath.setActionPath(system.getVciPath());
                        activateFunctionPath.setCaption(system.getSystemName());
                        activateFunctionPath.setGroupNum(system.getSystemCode());
                        activate_path_list_info.add(activateFunctionPath);
                    }
                    // Writes a static value on FunctionList as the string form of the scan type,
                    // so the change is visible to any code that reads FunctionList, not only to
                    // this presenter.
                    FunctionList.setSpecialType(String.valueOf(data.getScanType()));
                    activate_path_list_info.setScanType(data.getScanType());
                    activate_path_list_info.setSystemCode(data.getSystemCode());
                    Bundle bundle = new Bundle();
                    // This key must match the one TableHandler reads back with getParcelable.
                    bundle.putParcelable("activate_path_list_info", activate_path_list_info);
                    // obtainMessage returns a pooled Message already targeted at mHandler.
                    Message message = mHandler.obtainMessage();
                    message.setData(bundle);
                    message.what = CALLBACK_RESULT;
                    mHandler.sendMessage(message);
                } else {
                    mHandler.sendEmptyMessage(CALLBACK_FAILURE);
                }
            } else {
                mHandler.sendEmptyMessage(CALLBACK_FAILURE);
            }
        });
        executor.shutdown();
    }

    /**
     * mRef is a field initializer, so it runs after the BaseHandler constructor and getRef() sees
     * the presenter passed to super.
     */
    private static class TableHandler extends BaseHandler<CbbReadServerSystemPresenter> {

        private final CbbReadServerSystemPresenter mRef = getRef();

        public TableHandler(CbbReadServerSystemPresenter activity) {
            super(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CALLBACK_RESULT:
                    // peekData returns the attached Bundle without creating one; CALLBACK_RESULT
                    // messages always carry the Bundle set in decryptRspData.
                    Bundle bundle = msg.peekData();
                    ActivatePathList activatePathList = bundle.getParcelable("activate_path_list_info");
                    if (mRef.mCallback != null) {
                        mRef.mCallback.getResourceTestTableResult(activatePathList);
                    }
                    break;
                case CALLBACK_FAILURE:
                    if (mRef.mCallback != null) {
                        // Every failure passes an empty string, so the listener cannot tell a
                        // network error, a token error or empty data apart.
                        mRef.mCallback.getResourceTestTableFailure("");
                    }
                    break;
            }
        }
    }
}
