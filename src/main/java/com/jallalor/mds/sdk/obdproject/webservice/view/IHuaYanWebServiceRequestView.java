package com.jallalor.mds.sdk.obdproject.webservice.view;

import com.jallalor.mds.sdk.base.IBaseView;

/**
 * Results of HuaYan WebService calls; requestType says which request finished, on success and on
 * failure.
 */
public interface IHuaYanWebServiceRequestView extends IBaseView {

    /**
     * WebService请求成功
     * @param requestType 具体的请求
     * @param data 要通知app的业务数据
     */
    void huaYanWebServiceRequestSuccess(String requestType, String data);

    /**
     * WebService请求失败
     * @param requestType 具体的请求
     * @param error 失败的信息
     */
    void huaYanWebServiceRequestFailed(String requestType, Exception error);

}
