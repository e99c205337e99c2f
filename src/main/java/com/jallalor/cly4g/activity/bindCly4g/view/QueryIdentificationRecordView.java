/*
 * Callback contract for an identification-record query: it delivers the found record, a query
 * error message, or a separate data-transfer error message.
 */
package com.jallalor.cly4g.activity.bindCly4g.view;

import com.jallalor.cly4g.bean.BindingDetected;
import com.jallalor.core.base.view.BaseView;

public interface QueryIdentificationRecordView extends BaseView {
    void queryIdentificationRecordSuccess(BindingDetected bindingDetected);
    void queryIdentificationRecordErrors(String msg);
    void DataTranferError(String msg);
}
