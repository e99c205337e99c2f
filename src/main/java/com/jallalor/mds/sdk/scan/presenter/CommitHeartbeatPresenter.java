/*
 * Sends one typed heartbeat report to the server through VinUtils.dsMaintainHeartbeat and turns
 * the outcome of the request into a success or failure call on one registered listener. The class
 * is a lazily created singleton, so all callers share the listener set through setCallback.
 * Registering a new listener replaces the old one for every caller, including requests already in
 * flight. Each request's callback captures the heartbeat type and passes it back, so a listener
 * can tell which kind of report finished. Set the callback before calling commitHeartbeat, or
 * results are only logged.
 */
package com.jallalor.mds.sdk.scan.presenter;

import androidx.annotation.IntDef;

import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;
import com.jallalor.mds.sdk.vin.VinUtils;
import com.jallalor.mds.sdk.vin.bean.BaseRsp;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import okhttp3.Request;
import okhttp3.Response;

public class CommitHeartbeatPresenter {

    /**
     * Values of the HeartbeatType annotation; the chosen value is sent with the report and handed
     * back unchanged to the listener.
     */
    public static final  int HEARTBEAT_TYPE_GPS = 0 ;
    public static final int HEARTBEAT_TYPE_DETECTION_STATE = 1 ;
    public static final int HEARTBEAT_TYPE_RUNNING_TIME = 2 ;
    public static final int HEARTBEAT_TYPE_CONFIRM_PUSH = 3 ;
    public static final int HEARTBEAT_TYPE_APP_VERSION = 4 ;
    public static final int HEARTBEAT_TYPE_DS_STATE = 5 ;//提交诊断仪状态

    private static CommitHeartbeatPresenter heartbeatPresenter;
    /**
     * Listener shared by every commit; it is replaced by setCallback and stays null until one is
     * set.
     */
    private ICommitHeartbeatCallback mCallback;

    /**
     * The instance is created on the first call; the second null check inside the class lock means
     * two first callers racing each other still build only one.
     */
    public static CommitHeartbeatPresenter getInstance(){
        if(heartbeatPresenter == null){
            synchronized (CommitHeartbeatPresenter.class){
                if(heartbeatPresenter == null){
                    heartbeatPresenter = new CommitHeartbeatPresenter() ;
                }
            }
        }
        return heartbeatPresenter ;
    }

    private CommitHeartbeatPresenter(){}

    /**
     * synchronized only covers issuing the request; the outcome arrives later in one of the four
     * overrides below, and each of them ends in one callbackSuccess or callbackFailure call.
     */
    public synchronized void commitHeartbeat(@HeartbeatType final int heartbeatType, String commitData){
        LogUtil.de("TAG", "commitHeartbeat : " + commitData);
        VinUtils.dsMaintainHeartbeat(heartbeatType, commitData, new SimpleOkHttpCallback<BaseRsp>() {

            @Override
            public void onRequestFailure(Request request, IOException e) {
                super.onRequestFailure(request, e);
                LogUtil.de("TAG", "commitHeartbeat failure");
                callbackFailure(heartbeatType, e);
            }

            @Override
            public void onSuccess(Response response, BaseRsp rspData) {
                super.onSuccess(response, rspData);
                // A delivered response still counts as a failure unless its body parsed and
                // reports success; a null body fails with a fixed message.
                if(rspData != null && rspData.isSuccess()){
                    LogUtil.de("TAG", "commitHeartbeat success");
                    callbackSuccess(heartbeatType);
                }else{
                    LogUtil.de("TAG", "commitHeartbeat failure");
                    callbackFailure(heartbeatType,new Throwable("服务器数据异常"));
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                super.onError(response, errorCode, e);
                LogUtil.de("TAG", "commitHeartbeat error");
                callbackFailure(heartbeatType,e);
            }

            @Override
            public void onTokenError(Response response, int resultCode) {
                super.onTokenError(response, resultCode);
                LogUtil.de("TAG", "commitHeartbeat error");
                // A token error carries no exception, so the result code is wrapped as the message
                // of a new Throwable; for example, code 7 gives the message "7".
                callbackFailure(heartbeatType,new Throwable(String.valueOf(resultCode)));
            }

        });
    }


    /**
     * Returns this so calls can chain, as in getInstance().setCallback(cb).commitHeartbeat(type,
     * data); passing null silences the results.
     */
    public CommitHeartbeatPresenter setCallback(ICommitHeartbeatCallback callback){
        mCallback = callback ;
        return this ;
    }

    private void callbackSuccess(@HeartbeatType int heartbeatType){
        if(mCallback != null){
            mCallback.commitHeartbeatSuccess(heartbeatType);
        }
    }

    private void callbackFailure(@HeartbeatType int heartbeatType, Throwable e){
        if(mCallback != null){
            mCallback.commitHeartbeatFailure(heartbeatType, e);
        }
    }

    /**
     * Source-retained IntDef: lint checks heartbeatType arguments against the six constants, but
     * nothing is checked at run time.
     */
    @IntDef({HEARTBEAT_TYPE_GPS, HEARTBEAT_TYPE_DETECTION_STATE, HEARTBEAT_TYPE_RUNNING_TIME,
            HEARTBEAT_TYPE_CONFIRM_PUSH, HEARTBEAT_TYPE_APP_VERSION, HEARTBEAT_TYPE_DS_STATE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface HeartbeatType{}


}
