package com.jallalor.cly4g.activity.electronic.view;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly4g.bean.electronic.FenceWarnRecords;
import com.jallalor.core.base.view.BaseView;

/**
 * Contract between the alarm-record screen and its presenter. In the result callbacks isRefresh is
 * used as the success flag.
 */
public interface ElectronicFenceRecordView extends BaseView {
    /**
     * 请求告警记录
     */
    void requestFenceRecord();

    /**
     * 告警记录请求结果
     * @param isRefresh
     * @param msg
     * @param data
     */
    void getFenceRecordResult(boolean isRefresh, String msg, FenceWarnRecords data);

    /**
     * 删除围栏记录
     * @param records
     * @param position
     */
    void requestDeleteFenceRecord(String records, int position);

    /**
     * 删除围栏记录请求结果
     * @param isRefresh
     * @param msg
     * @param data
     * @param position
     */
    void getDeleteFenceRecordResult(boolean isRefresh, String msg, BaseBean data, int position);

}
