/*
 * Callbacks through which the presenter reports history results to the screen, plus the two
 * request methods the screen exposes; each result carries a success flag, a code, a message and
 * the reply, which is null on failure.
 */
package com.jallalor.bid.activity.common.record.view;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.carinfo.GetHistoryResponse;
import com.jallalor.core.base.view.BaseView;

public interface VehicleFilterView extends BaseView {
    /**
     * 获取历史车型记录结果
     */
    void getHistoryRecordResult(boolean result, String resultCode, String message, GetHistoryResponse response);

    void requetHistoryRecord();

    /**
     * 清空历史车型记录结果
     */
    void getClearHistoryRecordResult(boolean result, String resultCode, String message, BaseBean response);

    void requetClearHistoryRecord();

}
