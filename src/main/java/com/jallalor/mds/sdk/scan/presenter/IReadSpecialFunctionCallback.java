/*
 * Receives the SpecialFunctionResult when a special function read ends; this is the interface's
 * only method.
 */
package com.jallalor.mds.sdk.scan.presenter;

import com.jallalor.mds.sdk.scan.bean.SpecialFunctionResult;

public interface IReadSpecialFunctionCallback {
    /**
     * description:完成特殊功能读取
     *
     * @param finishData 完成信息
     */
    void scanSpecialFinish(SpecialFunctionResult finishData);
}
