/*
 * One request method and the two outcome callbacks that SingleMessageEditPresenter calls.
 */
package com.jallalor.bid.activity.common.edit.view;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.core.base.view.BaseView;

/**
 * Callbacks of the screen.
 */
public interface SingleMessageEditView extends BaseView {
    void getSaveEditRequest();
    void getSaveVinResultErrors(String errors);
    void getSaveVinResultSuccess(BaseBean baseBean);
}
