/*
 * Lists the manager screen's operations for loading and deleting fence records, each paired with a
 * callback that receives a success flag, a message and the response.
 */
package com.jallalor.cly4g.activity.electronic.view;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly4g.bean.electronic.ElectronicFenceRecords;
import com.jallalor.core.base.view.BaseView;

public interface ElectronicFenceManagerView extends BaseView{
    void requestFenceRecord();

    void getFenceRecordResult(boolean isSuccess, String message, ElectronicFenceRecords data);

    void requestDeleteRecord(String data);

    void deleteRecordResult(boolean isSuccess, String message, BaseBean data);
}
