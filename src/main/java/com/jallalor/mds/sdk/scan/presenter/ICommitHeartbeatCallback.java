/*
 * Reports a heartbeat commit as an int on success, or as a code and a throwable on failure.
 */
package com.jallalor.mds.sdk.scan.presenter;

/**
 * description:提交心跳数据回调
 */
public interface ICommitHeartbeatCallback {

    void commitHeartbeatSuccess(int data);

    void commitHeartbeatFailure(int code,Throwable msg);
}
