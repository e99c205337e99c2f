/*
 * Declares the add-fence screen's operations: requests to add or update a fence, each paired with
 * a callback that receives a success flag, a message and the response.
 */
package com.jallalor.cly4g.activity.electronic.view;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.core.base.view.BaseView;

public interface ElectronicFenceAddView extends BaseView {
    void requestAddFence();

    void getAddFenceResult(boolean isSuccess, String message, BaseBean res);

    void requestUpdateFence();

    void getUpdateFenceResult(boolean isSuccess, String message, BaseBean res);
}
