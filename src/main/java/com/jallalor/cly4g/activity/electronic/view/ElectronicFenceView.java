package com.jallalor.cly4g.activity.electronic.view;

import com.jallalor.cly4g.bean.electronic.ElectronicFenceArea;
import com.jallalor.cly4g.bean.electronic.ElectronicFenceRecord;
import com.jallalor.cly4g.bean.electronic.ElectronicFenceRecords;
import com.jallalor.core.base.view.BaseView;

/**
 * Contract between the fence screen and its presenter. The area result carries carSequence,
 * operation and the fence record with it, so the handler keeps the request's context.
 */
public interface ElectronicFenceView extends BaseView {
    /**
     * 请求电子围栏
     */
    void requestFenceRecord();

    /**
     * 电子围栏记录请求结果
     * @param isRefresh
     * @param msg
     * @param data
     */
    void getFenceRecordResult(boolean isRefresh, String msg, ElectronicFenceRecords data);

    /**
     * 请求围栏所有点
     * @param fenceId
     * @param carSequence
     * @param operation
     * @param data
     */
    void requestFenceArea(String fenceId, String carSequence, boolean operation, ElectronicFenceRecord data);

    /**
     * 电子围栏区域请求结果
     * @param isRefresh
     * @param msg
     * @param data
     * @param carSequence
     * @param operation
     * @param fence
     */
    void getFenceAreaResult(boolean isRefresh, String msg, ElectronicFenceArea data, String carSequence, boolean operation, ElectronicFenceRecord fence);

}
