package com.jallalor.mds.sdk.obdproject.webservice.view;

import com.jallalor.mds.sdk.base.IBaseView;

/**
 * Receives the OutCheckCar upload result: a server message or an exception.
 */
public interface IHBOutCheckCarView extends IBaseView {

    /**
     * 上传数据成功
     *
     * @param message 返回的数据
     */
    void uploadOutCheckCarSuccess(String message);

    /**
     * 上传数据失败
     *
     * @param error 错误信息
     */
    void uploadOutCheckCarFailed(Exception error);

}
