/*
 * Callback contract for an unbind request: it receives the response bean on success or an error
 * message.
 */
package com.jallalor.cly4g.activity.bindCly4g.view;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.core.base.view.BaseView;

public interface RemoveBindView extends BaseView {
    void removeBindSuccess(BaseBean baseBean);
    void removeBindErrors(String msg);
}
