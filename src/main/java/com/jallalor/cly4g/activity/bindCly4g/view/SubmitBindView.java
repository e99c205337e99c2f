/*
 * Callback contract for a bind submission: it receives the response bean on success or an error
 * message.
 */
package com.jallalor.cly4g.activity.bindCly4g.view;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.core.base.view.BaseView;

public interface SubmitBindView extends BaseView {
    void submitBindSuccess(BaseBean baseBean);
    void submitBindErrors(String msg);
}
