package com.jallalor.bid.interfaceclass;

/** Progress and outcome of a network request of the given type. */
public interface NetResponseCallBack {
    void onSuccess(String responseInfo, int requestType);

    void onStart(boolean isFinish);

    void onFailure(boolean isFinish);

    void onFinish(boolean isFinish);

    void onProgress(int progress, int totle);

    void onCancel();
}
