/*
 * View contract for the serial-number check; each result echoes the caller's from value.
 */
package com.jallalor.cly4g.activity.common.view;

import com.jallalor.core.base.view.BaseView;

public interface CheckSnBindView extends BaseView {

    void requestCheckSnBind(int from);

    void getCheckSnBindResult(boolean isSuccess, String msg, int from);

}
